import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ad rules: the status, failed loads, and onResults' alternation of slots;
 * with ads off the program runs on its placeholder ads.
 */
public class AdRulesTest {
	private static MainCanvas menu;

	@BeforeClass
	public static void startWithAdsOff() throws Exception {
		Phone.launchWithAds("OFF");
		menu = Phone.toMenu();
		assertTrue(Phone.printed("adsReceived null"));
	}

	private static boolean enabledBy(String status) {
		Phone.adServer.stop(0);
		Phone.adServer = null;
		try {
			if (status != null) {
				Phone.adServer = AdServer.start(8765, status);
			}
			AdManager manager = new AdManager(SMSMidlet.midlet, 0, 240, 320, "app", menu);
			// Runs the status task on the test thread instead of through requestAds, so the flag
			// is already set when it returns.
			new AdRequestTask(manager, null).run();
			return AdManager.isAdsEnabled(manager);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void onlyOnInAnyCaseEnablesAds() throws Exception {
		assertTrue(enabledBy("ON"));
		assertTrue(enabledBy("on"));
		assertFalse(enabledBy("OFF"));
		assertFalse(enabledBy("ONLINE"));
		assertFalse(enabledBy(null));
		assertNull(AdCanvas.load(SMSMidlet.midlet));
		Phone.adServer = AdServer.start(8765, "ON");
	}

	@Test
	public void resultsAlternateSlotsAndNullOrShortOnesKeepThem() throws Exception {
		assertEquals("", MainCanvas.topAdUrl);
		Image image = Image.createImage(10, 10);
		Vector first = new Vector();
		first.addElement(image);
		first.addElement("http://first");
		Vector shortOne = new Vector();
		shortOne.addElement(image);
		Vector second = new Vector();
		second.addElement(image);
		second.addElement("http://second");

		// the start's null filled nothing, so the next result goes to the bottom slot
		menu.onResults(first);
		menu.onResults(null);
		menu.onResults(shortOne);
		menu.onResults(second);
		// First fills the bottom slot, null and the one-element vector change nothing, and second
		// then fills the top slot.
		assertEquals("http://first", MainCanvas.bottomAdUrl);
		assertEquals("http://second", MainCanvas.topAdUrl);
	}
}
