package cn.com.fenleria.hospital;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real HospitalMidlet in a headless MicroEmulator at 176x208 and drives it by keys. */
class Emulator {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

	final HospitalMidlet midlet;

	Emulator() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "176", "208",
				HospitalMidlet.class.getName() });
		long end = System.currentTimeMillis() + 20000;
		while (!(MIDletBridge.getCurrentMIDlet() instanceof HospitalMidlet) && System.currentTimeMillis() < end)
			sleep(20);
		midlet = (HospitalMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the game and waits for the main menu after the logos. */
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
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		return emu;
	}

	Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	HospitalCanvas game() {
		return midlet.gameCanvas;
	}

	GameState doctor() {
		return midlet.gameCanvas.world;
	}

	/** Stores a paid licence for every rank, as the purchase would; test code alone does this. */
	static void storePaidLicence() throws Exception {
		storePaidLicence(3);
	}

	static void storePaidLicence(int rank) throws Exception {
		RecordStore store = RecordStore.openRecordStore("hospital-license", true);
		byte[] record = { 0, 0, 0, (byte) rank };
		store.addRecord(record, 0, record.length);
		store.closeRecordStore();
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
		command(Command.BACK);
	}

	/** Takes a command of the given type on the form on screen. */
	void command(int type) {
		access().commandAction(new Command("", type, 1), current());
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
		doctor().introDone = true;
		doctor().newcomer = false;
	}

	/** Puts the doctor at a world position. */
	void moveTo(int x, int y) {
		doctor().playerX = x;
		doctor().playerY = y;
		frames(2);
	}

	Patient patient(int i) {
		return ((Patient[]) field(midlet.gameCanvas, "patients"))[i];
	}

	/** Waits for patient i at its spot, stands beside it and opens the consultation menu. */
	void consult(int i, int spotX, int spotY) {
		waitFor(() -> patient(i).x == spotX && patient(i).y == spotY);
		moveTo(spotX + 16, spotY);
		waitFor(() -> doctor().canTalk && doctor().dialogId == 5 + i);
		key(FIRE);
		assertTrue(mode().equals("TALKING"));
		// the long complaint of women's case 1 takes two pages
		fireUntil(() -> mode().equals("SELECTING"));
	}

	/** Moves a menu cursor down the given number of rows and confirms. */
	void choose(int rows) {
		pick(DOWN, rows);
	}

	/** Moves a menu cursor with the key the given number of times and confirms. */
	void pick(int key, int times) {
		for (int i = 0; i < times; i++)
			key(key);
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
		long end = System.currentTimeMillis() + 60000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	/** All the text of a form. */
	static String text(Form form) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++)
			text.append(((StringItem) form.get(i)).getText());
		return text.toString();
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
