/**
 * Task for refresh ading at every 30 seconds
 * 
 */
final class AdRefreshTask implements Runnable {
	/** hold the ads service class reference */
	private final AdService ads;

	AdRefreshTask(AdService ads) {
		this.ads = ads;
	}

	/**
     * {@inheritDoc}
     */
	public final void run() {
		// Refreshes every 30 seconds. An interrupt ends the loop for good.
		try {
			while (true) {
				Thread.sleep(30000);
				AdService.refresh(ads);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
