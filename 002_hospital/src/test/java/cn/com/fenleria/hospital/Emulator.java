package cn.com.fenleria.hospital;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;

import cn.com.fenleria.emulator.HeadlessEmulator;

/** Starts the real HospitalMidlet in a headless MicroEmulator at 176x208 and drives it by keys. */
class Emulator extends HeadlessEmulator {
	static final int FIRE = -5;

	final HospitalMidlet midlet;

	Emulator() {
		super(HospitalMidlet.class, 176, 208, FIRE);
		midlet = (HospitalMidlet) MIDletBridge.getCurrentMIDlet();
	}

	protected int frameCount() {
		return midlet.frameCount;
	}

	protected MIDlet midlet() {
		return midlet;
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
		RecordStore store = RecordStore.openRecordStore(HospitalMidlet.LICENSE_STORE, true);
		byte[] record = { 0, 0, 0, (byte) rank };
		store.addRecord(record, 0, record.length);
		store.closeRecordStore();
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

	String mode() {
		return doctor().mode;
	}
}
