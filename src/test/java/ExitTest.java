import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The Exit item ends the MIDlet through midpStop, destroyApp and VservManager.showAtEnd. */
public class ExitTest {
	@Test
	public void exitItemEndsTheMidlet() throws Exception {
		Phone.launch();
		Phone.toMenu();
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == SMSMidlet.midlet; i++) {
			Thread.sleep(100);
		}
		assertNotSame(SMSMidlet.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
