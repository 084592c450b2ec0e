import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode, as the phone does, drives it by
 * keys, taps and commands, and reads what it draws and prints.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;
	static final String MAIN_URL = "http://www.mobilestudio.example/page_1.html";
	static final String AD_LINK = "http://localhost:8765/click/";
	static HttpServer adServer;
	/** what the program prints, kept for the tests to read */
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

	static {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				synchronized (PRINTED) {
					PRINTED.write(b);
				}
			}
		}, true));
	}

	/** starts SMSMidlet as the phone does, with these emulator options */
	static void launch(String... options) throws Exception {
		List<String> args = new ArrayList<String>();
		args.add("--appclassloader");
		args.add("system");
		for (String option : options) {
			args.add(option);
		}
		args.add("SMSMidlet");
		Headless.main(args.toArray(new String[0]));
	}

	/** launches on 240x320 with the project's JAD, and the ad server stand-in answering status */
	static void launchWithAds(String status) throws Exception {
		adServer = AdServer.start(8765, status);
		launch("--propertiesjad", "MatchMaker.jad", "--resizableDevice", "240", "320");
	}

	/** from the start to the main menu, dismissing the start's full-screen ad where one shows */
	static MainCanvas toMenu() throws Exception {
		if (waitFor(AdCanvas.class, SplashCanvas.class) instanceof AdCanvas) {
			command("EXIT");
		}
		waitFor(SplashCanvas.class);
		Thread.sleep(3500);
		key(FIRE);
		return (MainCanvas) waitFor(MainCanvas.class);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
	}

	/** the current screen; read without Display.getDisplay, whose first call must be the MIDlet's */
	static Displayable current() {
		DisplayAccess display = display();
		return display == null ? null : display.getCurrent();
	}

	static void key(int... keyCodes) throws InterruptedException {
		for (int keyCode : keyCodes) {
			display().keyPressed(keyCode);
			display().keyReleased(keyCode);
			Thread.sleep(200);
		}
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		Thread.sleep(200);
	}

	/** gives the command of that label on the current screen, as its soft key would */
	static void command(String label) throws Exception {
		Displayable screen = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector) commands.invoke(screen)) {
			if (((Command) command).getLabel().equals(label)) {
				display().commandAction((Command) command, screen);
				Thread.sleep(300);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** selects an item of a form, which gives its default command */
	static void select(Item item) throws Exception {
		Field command = Item.class.getDeclaredField("defaultCommand");
		Field listener = Item.class.getDeclaredField("commandListener");
		command.setAccessible(true);
		listener.setAccessible(true);
		((ItemCommandListener) listener.get(item)).commandAction((Command) command.get(item), item);
	}

	/** waits up to 10 s for one of these screens to be current, and returns the current one */
	static Displayable waitFor(Class<?>... screens) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Class<?> screen : screens) {
				if (screen.isInstance(current())) {
					return current();
				}
			}
			Thread.sleep(100);
		}
		return current();
	}

	/** whether the program has printed text, waiting up to 5 s for it */
	static boolean printed(String text) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			synchronized (PRINTED) {
				if (PRINTED.toString().contains(text)) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	static void forgetPrinted() {
		synchronized (PRINTED) {
			PRINTED.reset();
		}
	}

	/** a graphics of width x height that adds each string drawn to texts */
	static Graphics recorder(final List<String> texts, int width, int height) {
		J2SEMutableImage image = new J2SEMutableImage(width, height);
		Graphics2D g = (Graphics2D) image.getImage().getGraphics();
		g.setClip(0, 0, width, height);
		return new J2SEDisplayGraphics(g, image) {
			public void drawString(String text, int x, int y, int anchor) {
				texts.add(text);
				super.drawString(text, x, y, anchor);
			}
		};
	}

	/** whether the canvas draws text, waiting up to 5 s for it */
	static boolean shows(Canvas canvas, String text) throws Exception {
		for (int i = 0; i < 50; i++) {
			if (texts(canvas).contains(text)) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** the strings that one paint of the canvas draws */
	static List<String> texts(Canvas canvas) throws Exception {
		List<String> texts = new ArrayList<String>();
		Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(canvas, recorder(texts, canvas.getWidth(), canvas.getHeight()));
		return texts;
	}
}
