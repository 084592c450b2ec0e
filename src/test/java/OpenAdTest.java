import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;

import org.junit.Test;

/**
 * Opening ads through SMSMidlet.iOpenUrl: a focused ad by fire, an ad by a tap, mainUrl
 * for an empty or non-http link, and the names form's ad item.
 */
public class OpenAdTest {
	@Test
	public void adsOpenTheirLinksOrMainUrl() throws Exception {
		Phone.launchWithAds("ON");
		Phone.waitFor(AdCanvas.class);
		Phone.command("OK");
		assertTrue(Phone.printed("handle the following URL: " + Phone.AD_LINK + "1"));
		MainCanvas menu = Phone.toMenu();
		assertTrue(Phone.printed("topAddURL recive " + Phone.AD_LINK));

		Phone.key(Phone.UP, Phone.FIRE);
		assertTrue(Phone.printed("iOpenUrl " + MainCanvas.topAdUrl));
		Phone.tap(100, 305);
		assertTrue(Phone.printed("iOpenUrl " + Phone.MAIN_URL));

		// the names form's ad item opens the link AdService took at its last refresh
		AdService.refresh(SMSMidlet.midlet.supportCanvas);
		Phone.forgetPrinted();
		Phone.key(Phone.DOWN, Phone.FIRE, Phone.FIRE);
		Form form = (Form) Phone.waitFor(Form.class);
		Phone.select(form.get(5));
		assertTrue(Phone.printed("iOpenUrl " + MainCanvas.topAdUrl));
		Phone.command("Back");

		MainCanvas.topAdUrl = "market://details";
		Phone.forgetPrinted();
		Phone.tap(120, 10);
		assertTrue(Phone.printed("iOpenUrl " + Phone.MAIN_URL));
		assertSame(menu, Phone.current());
	}
}
