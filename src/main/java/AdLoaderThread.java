/** 
 *  Task for load ads from server in separate thread
 */
final class AdLoaderThread extends Thread {
	/** holding the ads manager class reference  */
	private final AdManager adManager;

	AdLoaderThread(AdManager adManager) {
		this.adManager = adManager;
	}

	/**
	 * The load runs on this thread instead of the caller's.
	 */
	public final void run() {
		AdManager.loadAds(adManager);
	}
}
