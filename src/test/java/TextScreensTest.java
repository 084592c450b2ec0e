/*
 * Opens the menu entries below the first one in turn: Disclaimer, Help and About. Each is reached
 * with DOWN then FIRE and left with the right soft key, which brings back the menu showing Exit.
 */
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

/** Disclaimer and Help through TextScroller on the 176x220 screen, and About. */
public class TextScreensTest {
	@Test
	public void disclaimerAndHelpScrollAndAboutShowsTheCredits() throws Exception {
		Phone.launch();
		MainCanvas menu = Phone.toMenu();

		Phone.key(Phone.DOWN, Phone.FIRE);
		List<String> top = Phone.texts(menu);
		assertTrue(top.get(0).startsWith("This application"));
		Phone.key(Phone.DOWN);
		List<String> scrolled = Phone.texts(menu);
		// One DOWN moves the text by exactly one line.
		assertEquals(top.get(1), scrolled.get(0));
		Phone.key(Phone.UP);
		assertEquals(top, Phone.texts(menu));
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.shows(menu, "Exit"));

		Phone.key(Phone.DOWN, Phone.FIRE);
		top = Phone.texts(menu);
		assertTrue(top.get(0).startsWith("Enter the name"));
		Phone.key(Phone.DOWN);
		assertEquals(top.get(1), Phone.texts(menu).get(0));
		Phone.key(Phone.RIGHT_SOFT);

		Phone.key(Phone.DOWN, Phone.FIRE);
		// About paints these four fixed lines, with no scrolling.
		assertEquals(java.util.Arrays.asList("MatchMaker", "Version 2.0", "Developed By", "Bluefern Apps"),
				Phone.texts(menu));
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.shows(menu, "Exit"));
	}
}
