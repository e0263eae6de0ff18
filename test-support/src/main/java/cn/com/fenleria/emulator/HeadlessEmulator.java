package cn.com.fenleria.emulator;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts a MIDlet in a headless MicroEmulator and drives it by raw key codes, frame by frame. */
public abstract class HeadlessEmulator {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LSK = -6, RSK = -7;

	private final int fire;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	protected HeadlessEmulator(Class<? extends MIDlet> midlet, int width, int height, int fire) {
		this.fire = fire;
		// keeps what the emulator prints of exceptions it catches, such as one thrown by paint
		final PrintStream err = System.err;
		System.setErr(new PrintStream(new OutputStream() {
			public void write(int b) {
				err.write(b);
				printed.write(b);
			}
		}, true));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "" + width,
				"" + height, midlet.getName() });
		long end = System.currentTimeMillis() + 20000;
		while (!midlet.isInstance(MIDletBridge.getCurrentMIDlet()) && System.currentTimeMillis() < end)
			sleep(20);
	}

	/** The exceptions printed so far, apart from the host's missing sound card. */
	public String exceptions() {
		StringBuffer found = new StringBuffer();
		for (String line : printed.toString().split("\n"))
			if (line.matches("\\S+(Exception|Error)\\b.*") && !line.startsWith("javax.sound.midi."))
				found.append(line).append('\n');
		return found.toString();
	}

	/** The MIDlet's frame counter. */
	protected abstract int frameCount();

	protected abstract MIDlet midlet();

	public Displayable current() {
		return Display.getDisplay(midlet()).getCurrent();
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
	}

	/** Presses and releases a key, then lets two frames run. */
	public void key(int code) {
		// one access for both: a key that exits the game leaves no display to release it on
		DisplayAccess access = access();
		access.keyPressed(code);
		access.keyReleased(code);
		frames(2);
	}

	public void keys(int... codes) {
		for (int code : codes)
			key(code);
	}

	/** Holds a key down for the given number of frames. */
	public void hold(int code, int count) {
		DisplayAccess access = access();
		access.keyPressed(code);
		frames(count);
		access.keyReleased(code);
		frames(1);
	}

	/** Puts a key down, opens the in-game menu, lets the key go there and goes back to the game. */
	public void letGoInMenu(int code) {
		access().keyPressed(code);
		key(LSK);
		access().keyReleased(code);
		key(RSK);
	}

	/** Takes the Back command of the form on screen. */
	public void back() {
		command(Command.BACK);
	}

	/** Takes a command of the given type on the form on screen. */
	public void command(int type) {
		access().commandAction(new Command("", type, 1), current());
		frames(2);
	}

	/** Presses fire until the condition holds, at most forty times. */
	public void fireUntil(Condition condition) {
		for (int i = 0; i < 40 && !condition.holds(); i++)
			key(fire);
		assertTrue("still talking", condition.holds());
	}

	/** Moves a menu cursor down the given number of rows and confirms. */
	public void choose(int rows) {
		pick(DOWN, rows);
	}

	/** Moves a menu cursor with the key the given number of times and confirms. */
	public void pick(int key, int times) {
		for (int i = 0; i < times; i++)
			key(key);
		key(fire);
	}

	public void frames(int count) {
		int target = frameCount() + count;
		long end = System.currentTimeMillis() + 200L * count + 5000;
		while (frameCount() < target && System.currentTimeMillis() < end)
			sleep(5);
	}

	public interface Condition {
		boolean holds();
	}

	public void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	/** All the text of a form. */
	public static String text(Form form) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++)
			text.append(((StringItem) form.get(i)).getText());
		return text.toString();
	}

	/** Reads a private field of the game, such as its patients. */
	public static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
