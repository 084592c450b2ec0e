import java.util.Hashtable;

/**
 * This is the task to check the ad status and do ping and other http request
 * to server
 * 
 */
final class AdRequestTask implements Runnable {
	/** holds the ping url */
	private final String pingUrl;
	/** holds the adManager class reference */
	private final AdManager adManager;

	/**
     * Initialize the constructor for the Ad Request Task
     */
	AdRequestTask(AdManager adManager, String pingUrl) {
		this.adManager = adManager;
		this.pingUrl = pingUrl;
	}

	/**
     * {@inheritDoc}
     */
	public final void run() {
		try {
			// Cleared first so that a failed or empty request leaves ads disabled. Only "ON", in
			// any case, enables them.
			adManager.statusResponse = null;
			byte[] response = null;
			if ((response = AdManager.sendRequest(adManager, AdManager
					.getStatusUrl(adManager), null)) != null) {
				adManager.statusResponse = new String(response);
				System.out.println("Response byte from " + adManager.statusResponse);
			}
			if ((this.adManager.statusResponse != null)
					&& (this.adManager.statusResponse.equalsIgnoreCase("ON"))) {
				AdManager.setAdsEnabled(adManager, true);
			} else {
				AdManager.setAdsEnabled(adManager, false);
			}
			// do ping to the statistics
			if (this.pingUrl != null) {
				// The statistics requests go out only when ads are enabled and randomBetween
				// returns a multiple of 10.
				if (AdManager.isAdsEnabled(adManager)
						&& (AdManager.randomBetween(adManager, 1,
								100) % 10) == 0) {
					AdManager.sendRequest(adManager, this.pingUrl,
							null);
					Hashtable reqData = new Hashtable();
					reqData.put("SMAppID", "" + AdManager.getAppId(adManager));
					reqData.put("PlatformID", "3");
					reqData.put("AdsNetworkID", adManager.adsNetworkId);
					AdManager.sendRequest(adManager, AdManager
							.getStatsUrl(adManager), reqData);
				}
			}
		} catch (Exception e) {
		}
	}
}
