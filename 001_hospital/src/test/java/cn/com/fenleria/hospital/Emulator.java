package cn.com.fenleria.hospital;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real HospitalMidlet in a headless MicroEmulator at 128x128 and drives it by keys. */
class Emulator {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LSK = -6, RSK = -7, FIRE = -10;

	final HospitalMidlet midlet;

	Emulator() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "128", "128",
				HospitalMidlet.class.getName() });
		long end = System.currentTimeMillis() + 20000;
		while (!(MIDletBridge.getCurrentMIDlet() instanceof HospitalMidlet) && System.currentTimeMillis() < end)
			sleep(20);
		midlet = (HospitalMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the game and waits for the main menu. */
	static Emulator toMenu() {
		Emulator emu = new Emulator();
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		emu.frames(2);
		return emu;
	}

	/** From the menu, starts a new game and waits until it plays. */
	static Emulator newGame() {
		Emulator emu = toMenu();
		emu.key(FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screenName));
		return emu;
	}

	Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	Player doctor() {
		return midlet.game.gameState;
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Presses and releases a key, then lets two frames run. */
	void key(int code) {
		// one access for both: a key that exits the game leaves no display to release it on
		DisplayAccess access = access();
		access.keyPressed(code);
		access.keyReleased(code);
		frames(2);
	}

	/** Takes the Back command of the form on screen. */
	void back() {
		access().commandAction(new Command("Back", Command.BACK, 1), current());
		frames(2);
	}

	void keys(int... codes) {
		for (int code : codes)
			key(code);
	}

	/** Holds a key down for the given number of frames. */
	void hold(int code, int count) {
		DisplayAccess access = access();
		access.keyPressed(code);
		frames(count);
		access.keyReleased(code);
		frames(1);
	}

	/** Presses fire until the condition holds, at most forty times. */
	void fireUntil(Condition condition) {
		for (int i = 0; i < 40 && !condition.holds(); i++)
			key(FIRE);
		assertTrue("still talking", condition.holds());
	}

	/** Finishes the tutorial the way a loaded game does, so patients and rooms are open. */
	void tutorialDone() {
		doctor().moved = true;
		doctor().active = false;
	}

	/** Puts the doctor at a world position. */
	void moveTo(int x, int y) {
		doctor().posX = x;
		doctor().posY = y;
		frames(2);
	}

	Walker patient(int i) {
		return ((Walker[]) field(midlet.game, "patients"))[i];
	}

	/** Waits for patient i at its spot, stands beside it and opens the consultation menu. */
	void consult(int i, int spotX, int spotY) {
		waitFor(() -> patient(i).x == spotX && patient(i).y == spotY);
		moveTo(spotX + 16, spotY);
		waitFor(() -> doctor().paused && doctor().direction == 5 + i);
		key(FIRE);
		assertTrue(mode().equals("TALKING"));
		key(FIRE);
		waitFor(() -> mode().equals("SELECTING"));
	}

	/** Moves a menu cursor down the given number of rows and confirms. */
	void choose(int rows) {
		for (int i = 0; i < rows; i++)
			key(DOWN);
		key(FIRE);
	}

	String mode() {
		return doctor().mode;
	}

	void frames(int count) {
		int target = midlet.frameCount + count;
		long end = System.currentTimeMillis() + 200L * count + 5000;
		while (midlet.frameCount < target && System.currentTimeMillis() < end)
			sleep(5);
	}

	interface Condition {
		boolean holds();
	}

	void waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	/** Reads a private field of the game, such as its patients. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
