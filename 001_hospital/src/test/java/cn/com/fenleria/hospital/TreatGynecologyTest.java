/*
 * Consults gynaecology patient 2 at (-120, 40). Item 1, then the right diagnosis (the patient's
 * step), then item 2 gives the case up for a loss of 10 experience. A second consultation with a
 * wrong diagnosis still cures with CURE[step], giving 10 experience, 5 fame and the patient's
 * arrived flag.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreatGynecologyTest {
	// one right treatment item for each gynaecology case
	private static final int[] CURE = { 1, 3, 0, 4 };

	@Test
	public void giveUpCostsExperienceThenCureAfterWrongDiagnosis() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.consult(2, -120, 40);
		int step = emu.patient(2).step;
		int experience = emu.doctor().experience, fame = emu.doctor().fame;

		emu.choose(1);
		emu.choose(step);
		emu.choose(2);
		assertEquals("TALKING", emu.mode());
		assertEquals(experience - 10, emu.doctor().experience);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.consult(2, -120, 40);
		emu.choose(1);
		// With four cases, (step + 1) % 4 is never equal to step, so this diagnosis is always
		// wrong.
		emu.choose((step + 1) % 4);
		emu.choose(1);
		emu.choose(CURE[step]);
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		// Back to the starting experience: minus 10 for giving up, plus 10 for the cure.
		assertEquals(experience - 10 + 10, emu.doctor().experience);
		assertEquals(fame + 5, emu.doctor().fame);
		assertTrue(emu.patient(2).arrived);
	}
}
