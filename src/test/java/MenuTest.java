import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

/**
 * The main menu on 240x320, by keys and by taps; past its ends the focus goes to an ad, or
 * wraps where there is none.
 */
public class MenuTest {
	/** the top of button i, as MainCanvas lays out 32 px buttons 5 px apart */
	private static int buttonY(int i) {
		return (320 - 37 * 5) / 2 + 37 * i;
	}

	@Test
	public void keysAndTapsMoveTheSelectionAndActivateItems() throws Exception {
		Phone.launch("--resizableDevice", "240", "320");
		Phone.waitFor(SplashCanvas.class);
		Thread.sleep(3500);
		Phone.tap(120, 160);
		MainCanvas menu = (MainCanvas) Phone.waitFor(MainCanvas.class);
		assertEquals(5, Phone.texts(menu).size());

		// above the first item the top ad takes the focus; fire opens its link (none yet: mainUrl)
		Phone.key(Phone.UP, Phone.FIRE);
		assertTrue(Phone.printed("iOpenUrl " + Phone.MAIN_URL));
		// down from the top ad: Match Maker, then Disclaimer, which shows every line on 320 px
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		List<String> disclaimer = Phone.texts(menu);
		assertTrue(disclaimer.get(0).startsWith("This application"));
		assertTrue(disclaimer.get(disclaimer.size() - 1).endsWith("application"));
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.shows(menu, "Exit"));

		// past Exit the bottom ad takes the focus, and fire opens it instead of exiting
		Phone.forgetPrinted();
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.printed("iOpenUrl " + Phone.MAIN_URL));
		assertSame(menu, Phone.current());

		// a first tap on About's lower half selects it, a second opens it
		Phone.tap(120, buttonY(3) + 25);
		assertEquals(5, Phone.texts(menu).size());
		Phone.tap(120, buttonY(3) + 25);
		assertTrue(Phone.shows(menu, "Bluefern Apps"));
		// About takes no taps for the menu hidden under it, Exit among them
		Phone.tap(120, buttonY(4) + 10);
		Phone.tap(120, buttonY(4) + 10);
		assertSame(menu, Phone.current());
		Phone.tap(230, 315);
		assertTrue(Phone.shows(menu, "Exit"));

		// with no bottom ad, down from About past Exit wraps to Match Maker
		MainCanvas.bottomAdImage = null;
		Phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertTrue(Phone.shows(menu, "Select Your Gender"));
	}
}
