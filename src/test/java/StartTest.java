import static org.junit.Assert.*;

import org.junit.Test;

/** The start flow, the splash and its prompt from the sixth paint, and a key to the menu. */
public class StartTest {
	private static final String PROMPT = "Press Any Key/Touch Screen";

	@Test
	public void splashPromptsFromItsSixthPaintAndAKeyThenOpensTheMenu() throws Exception {
		Phone.launch();
		SplashCanvas splash = (SplashCanvas) Phone.waitFor(SplashCanvas.class);
		assertTrue(VservManager.startMainApp);
		assertFalse(Phone.texts(splash).contains(PROMPT));
		Phone.key(Phone.FIRE);
		assertSame(splash, Phone.current());

		Thread.sleep(3500);
		assertTrue(Phone.texts(splash).contains(PROMPT));
		SMSMidlet.midlet.startApp();
		assertSame(splash, Phone.current());
		Phone.key(Phone.DOWN);
		assertTrue(Phone.waitFor(MainCanvas.class) instanceof MainCanvas);
	}
}
