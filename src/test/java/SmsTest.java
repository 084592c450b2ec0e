import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/**
 * The SMS store, its number box, and numbers sent to 10021 through the SMS network
 * stand-in, which refuses a message with no text.
 */
public class SmsTest {
	/** from the store: fire, the number typed, Send; returns what the next screen tells */
	private static String send(String number) throws Exception {
		Phone.key(Phone.FIRE);
		Form numberBox = (Form) Phone.waitFor(Form.class);
		((TextField) numberBox.get(0)).setString(number);
		Phone.command("Send");
		Form smsScreen = (Form) Phone.current();
		assertNotSame(numberBox, smsScreen);
		return ((StringItem) smsScreen.get(0)).getText();
	}

	@Test
	public void numbersAreSentFromTheStoreAndAnEmptyOneFails() throws Exception {
		Phone.launch("--resizableDevice", "240", "320");
		MainCanvas menu = Phone.toMenu();
		SMSMidlet.midlet.callSmsStoreCanvas();
		AdService store = (AdService) Phone.waitFor(AdService.class);
		assertTrue(Phone.texts(store).contains("Press Fire to send SMS"));

		assertEquals("Message: 9876543210\nTo: 10021\nMessage Sent", send("9876543210"));
		Phone.command("Back");
		assertSame(store, Phone.current());
		assertTrue(send("9123456789").endsWith("Message Sent"));
		assertEquals("[sms://10021 9876543210, sms://10021 9123456789]", Connection.SENT.toString());
		Phone.command("Back");

		assertTrue(send("").endsWith("Sending Failed"));
		assertEquals(2, Connection.SENT.size());
		Phone.command("Back");
		Phone.key(Phone.FIRE);
		Phone.waitFor(javax.microedition.lcdui.Form.class);
		Phone.command("Back");
		assertSame(store, Phone.current());

		Phone.key(Phone.RIGHT_SOFT);
		assertSame(menu, Phone.current());
		SMSMidlet.midlet.callSmsStoreCanvas();
		Phone.tap(230, 315);
		assertSame(menu, Phone.current());
	}
}
