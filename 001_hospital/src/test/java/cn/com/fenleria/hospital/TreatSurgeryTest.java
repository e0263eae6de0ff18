/*
 * Consults surgery patient 1 at (-120, -56). A check (item 0, then item 2) shows CHECKRESULT, Fire
 * returns to CHECKING, and item 5 goes back to SELECTING. A wrong diagnosis followed by a
 * treatment from WRONG costs 20 experience and leaves the patient not arrived.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TreatSurgeryTest {
	// a treatment item that cures no surgery case in the given step
	private static final int[] WRONG = { 1, 0, 0, 0, 0, 0 };

	@Test
	public void checkThenWrongDiagnosisAndWrongCure() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.consult(1, -120, -56);
		int step = emu.patient(1).step;
		int experience = emu.doctor().experience;

		emu.choose(0);
		emu.choose(2);
		assertEquals("CHECKRESULT", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("CHECKING", emu.mode());
		emu.choose(5);
		assertEquals("SELECTING", emu.mode());

		emu.choose(1);
		// With six cases, (step + 1) % 6 is never equal to step, so diagnosedRight must be false.
		emu.choose((step + 1) % 6);
		assertFalse(emu.doctor().diagnosedRight);
		emu.choose(1);
		emu.choose(WRONG[step]);
		assertEquals("ASKING", emu.mode());
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		assertEquals(experience - 20, emu.doctor().experience);
		assertFalse(emu.patient(1).arrived);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
	}
}
