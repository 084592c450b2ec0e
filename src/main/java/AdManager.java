import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Banner ads from the ad server that the JAD's Ad-Server-URL names. requestAds checks the ad
 * status off the caller's thread and, with ads on, loads one ad for the listener; with ads off or
 * a failed load the listener gets null.
 */
public final class AdManager implements Runnable {
	/** the ad server's answer to the status request, null when it gave none */
	String statusResponse;
	String adsNetworkId = "1";
	private MIDlet midlet;
	private int appId;
	private String serverUrl;
	private String appPath;
	private ResultListener listener;
	private boolean adsEnabled = false;
	private Random random = new Random();

	public AdManager(MIDlet midlet, int appId, int width, int height,
			String appPath, ResultListener listener) {
		this.midlet = midlet;
		this.appId = appId;
		this.appPath = appPath;
		this.listener = listener;
		serverUrl = midlet.getAppProperty("Ad-Server-URL");
	}

	public void requestAds() {
		new Thread(this).start();
	}

	public void run() {
		new AdRequestTask(this, serverUrl + appPath).run();
		if (adsEnabled) {
			new AdLoaderThread(this).start();
		} else {
			listener.onResults(null);
		}
	}

	/**
	 * A GET of url, or a form POST of params when there are any. Returns the response body, or
	 * null when the request failed or was not answered with 200.
	 */
	static byte[] sendRequest(AdManager adManager, String url, Hashtable params) {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			if (params != null) {
				StringBuffer form = new StringBuffer();
				for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
					String key = (String) keys.nextElement();
					form.append(form.length() > 0 ? "&" : "").append(key).append('=').append(params.get(key));
				}
				connection.setRequestMethod(HttpConnection.POST);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.openOutputStream();
				out.write(form.toString().getBytes());
				out.close();
			}
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read()) {
				body.write(b);
			}
			in.close();
			return body.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}

	static String getStatusUrl(AdManager adManager) {
		return adManager.serverUrl + "status?app=" + adManager.appId;
	}

	static String getStatsUrl(AdManager adManager) {
		return adManager.serverUrl + "stats";
	}

	static void setAdsEnabled(AdManager adManager, boolean enabled) {
		adManager.adsEnabled = enabled;
	}

	static boolean isAdsEnabled(AdManager adManager) {
		return adManager.adsEnabled;
	}

	static int randomBetween(AdManager adManager, int low, int high) {
		return low + adManager.random.nextInt(high - low + 1);
	}

	static int getAppId(AdManager adManager) {
		return adManager.appId;
	}

	/**
	 * Loads one ad through AdCanvas, scales its image to the banner slot MainCanvas paints, and
	 * hands the results, or null, to the listener.
	 */
	static void loadAds(AdManager adManager) {
		Vector results = AdCanvas.load(adManager.midlet);
		if (results != null) {
			int bannerHeight = Math.min(ImageUtils.percentOf(ImageUtils.screenHeight, 10), 40);
			results.setElementAt(ImageUtils.scaleImage((Image) results.elementAt(0),
					ImageUtils.screenWidth - 40, bannerHeight), 0);
		}
		adManager.listener.onResults(results);
	}
}
