import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * The gender overlay, the names form and its check, the analysis and the best match, by
 * keys and by taps, on 240x320.
 */
public class MatchMakerTest {
	private static Form fill(String... names) throws Exception {
		Form form = (Form) Phone.waitFor(Form.class);
		for (int i = 0; i < names.length; i++) {
			((TextField) form.get(i)).setString(names[i]);
		}
		return form;
	}

	@Test
	public void namesAreCheckedThenMatchedAgainstTheBest() throws Exception {
		Phone.launch("--resizableDevice", "240", "320");
		MainCanvas menu = Phone.toMenu();

		// keys: Match Maker, then girl, confirmed with fire
		Phone.key(Phone.FIRE);
		assertTrue(Phone.shows(menu, "Select Your Gender"));
		Phone.key(Phone.RIGHT, Phone.FIRE);
		Form form = fill("Alice", "Bob", "Al", "", "");
		assertEquals("Enter 1st Boy name", form.get(1).getLabel());
		Phone.command("Find");
		assertTrue(Phone.current() instanceof Alert);
		Phone.command("OK");
		assertSame(form, Phone.current());

		fill("Alice", "Bob", "Carol", "Alicia", "Dan");
		Phone.command("Find");
		AnalyzerCanvas analyzer = (AnalyzerCanvas) Phone.waitFor(AnalyzerCanvas.class);
		assertTrue(Phone.texts(analyzer).contains("Analyzing....."));
		assertTrue(Phone.shows(analyzer, "Alice Vs Alicia"));
		assertTrue(Phone.texts(analyzer).contains("Carol    (54 %)"));
		assertTrue(Phone.texts(analyzer).contains("Dan    (22 %)"));
		Phone.key(Phone.RIGHT_SOFT);
		assertSame(menu, Phone.waitFor(MainCanvas.class));

		// taps: Match Maker (selected, so one tap opens it), boy chosen, then confirmed
		Phone.tap(120, 72);
		assertTrue(Phone.shows(menu, "Select Your Gender"));
		Phone.tap(60, 100);
		Phone.tap(60, 100);
		assertEquals("Enter 1st Girl name", fill("Alice", "Bob", "Alina", "", "").get(1).getLabel());
		Phone.command("Find");
		analyzer = (AnalyzerCanvas) Phone.waitFor(AnalyzerCanvas.class);
		assertTrue(Phone.shows(analyzer, "Alice Vs Alina"));
		assertTrue(Phone.texts(analyzer).contains("Bob    (0 %)"));
		Phone.tap(230, 315);
		assertSame(menu, Phone.waitFor(MainCanvas.class));

		// the form's Back returns to the menu with the overlay closed
		Phone.key(Phone.FIRE, Phone.FIRE);
		Phone.waitFor(Form.class);
		Phone.command("Back");
		assertSame(menu, Phone.waitFor(MainCanvas.class));
		assertFalse(Phone.texts(menu).contains("Select Your Gender"));
	}
}
