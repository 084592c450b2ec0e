import static org.junit.Assert.*;

import org.junit.Test;

/** Job 1: the start flow, the splash and its prompt, and a key into the main menu. */
public class StartTest {
	@Test
	public void splashPromptsAndAKeyOpensTheMenu() throws Exception {
		Phone.start();
		assertTrue(VservManager.startMainApp);
		assertTrue(Phone.current() instanceof SplashCanvas);
		System.out.println(Phone.texts((SplashCanvas) Phone.current()));
		Phone.key(Phone.DOWN);
		assertTrue(Phone.waitFor(MainCanvas.class) instanceof MainCanvas);
		System.out.println(Phone.texts((MainCanvas) Phone.current()));
	}
}
