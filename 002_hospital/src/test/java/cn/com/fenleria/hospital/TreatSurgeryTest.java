/*
 * Test that plays a new game through the emulator. With the paid licence stored and the tutorial
 * done, the intern cannot talk to surgery patient 1. The test then raises the doctor's stats and
 * waits for the game to pass through UPORDOWN and back to MAIN_GAME. Finally it gives a wrong
 * diagnosis and a wrong cure, and expects the doctor to lose 20 experience and the patient to stay
 * uncured.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TreatSurgeryTest {
	// a treatment item that cures no surgery case in the given step
	private static final int[] WRONG = { 1, 0, 0, 0, 0, 0 };

	@Test
	public void onlyAnAttendingDoctorThenWrongDiagnosisAndWrongCure() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence();
		emu.tutorialDone();
		// an intern may not treat surgery patients
		emu.waitFor(() -> emu.patient(1).x == -160 && emu.patient(1).y == -16);
		emu.moveTo(-144, -16);
		emu.frames(3);
		assertFalse(emu.doctor().canTalk);
		emu.doctor().popularity = 100;
		emu.doctor().fame = 100;
		emu.doctor().experience = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		emu.consult(1, -160, -16);
		int illness = emu.patient(1).disease;
		int experience = emu.doctor().experience;

		emu.choose(0);
		emu.choose(2);
		assertEquals("CHECKRESULT", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("CHECKING", emu.mode());
		emu.choose(5);
		assertEquals("SELECTING", emu.mode());

		emu.pick(Emulator.RIGHT, 1);
		// For illness 0 to 5 this is never the illness itself; illness 5, for example, picks 0.
		emu.choose((illness + 1) % 6);
		assertFalse(emu.doctor().diagnosisCorrect);
		emu.pick(Emulator.RIGHT, 1);
		emu.choose(WRONG[illness]);
		assertEquals("ASKING", emu.mode());
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		assertEquals(experience - 20, emu.doctor().experience);
		assertFalse(emu.patient(1).cured);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
	}
}
