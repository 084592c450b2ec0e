import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network SDK's manager (an ad service, not rebuilt here). It runs the start
 * and the end flow off the caller's thread: with "showAds" "true" and an ad that AdCanvas.load
 * returns, AdCanvas is shown full screen until the ad is opened or dismissed; then the start flow
 * builds and starts the main app, and the end flow ends the MIDlet.
 */
public class VservManager implements Runnable {
	public static boolean startMainApp = false;
	private static final Command OPEN = new Command("OK", Command.OK, 1);
	private static final Command CLOSE = new Command("EXIT", Command.EXIT, 1);
	private MIDlet midlet;
	private Hashtable config;
	private boolean atEnd;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
		this.config = config;
	}

	public void showAtStart() {
		new Thread(this).start();
	}

	public void showAtEnd() {
		atEnd = true;
		new Thread(this).start();
	}

	public void run() {
		if ("true".equals(config.get("showAds")) && (AdCanvas.load(midlet) != null)) {
			AdCanvas ad = AdCanvas.getInstance();
			ad.setFullScreenMode(true);
			ad.addCommand(OPEN);
			ad.addCommand(CLOSE);
			ad.setCommandListener(ad);
			AdCanvas.running = true;
			AdCanvas.threadDisabled = true;
			new Thread(ad).start();
			Display.getDisplay(midlet).setCurrent(ad);
			while (AdCanvas.running) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
		if (atEnd) {
			midlet.notifyDestroyed();
		} else {
			startMainApp = true;
			((SMSMidlet) midlet).constructorMainApp();
			((SMSMidlet) midlet).startMainApp();
		}
	}
}
