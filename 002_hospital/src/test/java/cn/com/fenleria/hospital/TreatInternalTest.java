package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreatInternalTest {
	// right treatment item and drug for each internal-medicine case (drug -1: the item has one)
	private static final int[][] CURE = { { 0, 0 }, { 1, -1 }, { 0, 1 }, { 3, -1 }, { 2, -1 }, { 0, 2 }, { 0, 3 }, { 0, 4 } };

	@Test
	public void rightDiagnosisWrongDrugGiveUpThenRightCure() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.consult(0, 112, -16);
		int illness = emu.patient(0).disease;
		int experience = emu.doctor().experience, fame = emu.doctor().fame;

		emu.choose(0);
		assertEquals("CHECKING", emu.mode());
		emu.choose(7);
		assertEquals("SELECTING", emu.mode());
		emu.pick(Emulator.RIGHT, 1);
		assertEquals("CONFIRMING", emu.mode());
		emu.choose(illness);
		assertTrue(emu.doctor().diagnosisCorrect);
		emu.pick(Emulator.RIGHT, 1);
		assertEquals("TREATMENT", emu.mode());

		// a wrong drug asks to insist or give up; giving up goes back to the treatments
		int wrongDrug = CURE[illness][0] == 0 ? (CURE[illness][1] + 1) % 5 : 0;
		emu.choose(0);
		assertEquals("SELECTDRUG", emu.mode());
		emu.choose(wrongDrug);
		assertEquals("ASKING", emu.mode());
		emu.key(Emulator.RIGHT);
		emu.key(Emulator.FIRE);
		assertEquals("TREATMENT", emu.mode());

		emu.choose(CURE[illness][0]);
		if (CURE[illness][0] != 3)
			emu.choose(Math.max(CURE[illness][1], 0));
		assertEquals("ASKING", emu.mode());
		assertTrue(emu.doctor().treatmentCorrect);
		emu.key(Emulator.FIRE);
		assertEquals("TREATRESULT", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals(experience + 20, emu.doctor().experience);
		assertEquals(fame + 10, emu.doctor().fame);
		assertTrue(emu.patient(0).cured);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		// the cured patient walks out once the doctor steps aside
		emu.moveTo(-24, 180);
		emu.waitFor(() -> emu.patient(0).y > -16);
	}
}
