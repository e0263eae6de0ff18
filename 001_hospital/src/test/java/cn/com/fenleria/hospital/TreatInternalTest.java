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
		emu.consult(0, 72, -64);
		int step = emu.patient(0).step;
		int experience = emu.doctor().experience, fame = emu.doctor().fame;

		emu.choose(0);
		assertEquals("CHECKING", emu.mode());
		emu.choose(7);
		assertEquals("SELECTING", emu.mode());
		emu.choose(1);
		assertEquals("CONFIRMING", emu.mode());
		emu.choose(step);
		assertTrue(emu.doctor().diagnosedRight);
		emu.choose(1);
		assertEquals("TREATMENT", emu.mode());

		// a wrong drug asks to insist or give up; giving up goes back to the treatments
		int wrongDrug = CURE[step][0] == 0 ? (CURE[step][1] + 1) % 5 : 0;
		emu.choose(0);
		assertEquals("SELECTDRUG", emu.mode());
		emu.choose(wrongDrug);
		assertEquals("ASKING", emu.mode());
		emu.key(Emulator.RIGHT);
		emu.key(Emulator.FIRE);
		assertEquals("TREATMENT", emu.mode());

		emu.choose(CURE[step][0]);
		if (CURE[step][0] != 3)
			emu.choose(Math.max(CURE[step][1], 0));
		assertEquals("ASKING", emu.mode());
		assertTrue(emu.doctor().treatedRight);
		emu.key(Emulator.FIRE);
		assertEquals("TREATRESULT", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals(experience + 20, emu.doctor().experience);
		assertEquals(fame + 10, emu.doctor().fame);
		assertTrue(emu.patient(0).arrived);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		// the cured patient walks out once the doctor steps aside
		emu.moveTo(-32, 100);
		emu.waitFor(() -> emu.patient(0).y > -64);
	}
}
