package cn.com.fenleria.hospital;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

import cn.com.fenleria.emulator.HeadlessEmulator;

/** Starts the real HospitalMidlet in a headless MicroEmulator at 128x128 and drives it by keys. */
class Emulator extends HeadlessEmulator {
	static final int FIRE = -10;

	final HospitalMidlet midlet;

	Emulator() {
		super(HospitalMidlet.class, 128, 128, FIRE);
		midlet = (HospitalMidlet) MIDletBridge.getCurrentMIDlet();
	}

	protected int frameCount() {
		return midlet.frameCount;
	}

	protected MIDlet midlet() {
		return midlet;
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

	Player doctor() {
		return midlet.game.gameState;
	}

	/** Finishes the tutorial the way a loaded game does, so patients and rooms are open. */
	void tutorialDone() {
		doctor().metNurse = true;
		doctor().inTutorial = false;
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
		waitFor(() -> doctor().canTalk && doctor().partner == 5 + i);
		key(FIRE);
		assertTrue(mode().equals("TALKING"));
		key(FIRE);
		waitFor(() -> mode().equals("SELECTING"));
	}

	String mode() {
		return doctor().mode;
	}
}
