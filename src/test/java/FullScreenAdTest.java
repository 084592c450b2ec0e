import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The full-screen ad of the start and the end flow; a tap on it, or RIGHT then FIRE, opens
 * its link, and the flow goes on.
 */
public class FullScreenAdTest {
	@Test
	public void startAndEndShowAnAdThatOpens() throws Exception {
		Phone.launchWithAds("ON");
		assertTrue(Phone.waitFor(AdCanvas.class) instanceof AdCanvas);
		// a second start before the main app runs starts nothing twice
		((SMSMidlet) MIDletBridge.getCurrentMIDlet()).startApp();
		Thread.sleep(500);
		assertFalse(VservManager.startMainApp);
		assertFalse(Phone.printed("n=2"));

		Phone.tap(120, 160);
		assertTrue(Phone.printed("handle the following URL: " + Phone.AD_LINK + "1"));
		Phone.toMenu();

		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(AdCanvas.class) instanceof AdCanvas);
		Phone.forgetPrinted();
		Phone.key(Phone.RIGHT, Phone.FIRE);
		assertTrue(Phone.printed("handle the following URL: " + Phone.AD_LINK));
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof SMSMidlet; i++) {
			Thread.sleep(100);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof SMSMidlet);
	}
}
