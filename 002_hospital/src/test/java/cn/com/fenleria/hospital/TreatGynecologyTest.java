/*
 * Promotes a licensed doctor to head of department with 150 popularity, 300 fame and 600
 * experience, then treats patient 2 twice. Giving up after a right diagnosis costs 10 experience,
 * while a wrong diagnosis followed by the right CURE item earns back 10 experience and 5 fame and
 * cures her.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreatGynecologyTest {
	// one right treatment item for each gynaecology case
	private static final int[] CURE = { 1, 3, 0, 4 };

	@Test
	public void giveUpCostsExperienceThenCureAfterWrongDiagnosis() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence();
		emu.tutorialDone();
		// only a head of department may treat women's patients
		emu.doctor().popularity = 150;
		emu.doctor().fame = 300;
		emu.doctor().experience = 600;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		emu.consult(2, -176, 120);
		int illness = emu.patient(2).disease;
		int experience = emu.doctor().experience, fame = emu.doctor().fame;

		emu.pick(Emulator.RIGHT, 1);
		emu.choose(illness);
		emu.pick(Emulator.RIGHT, 2);
		assertEquals("TALKING", emu.mode());
		assertEquals(experience - 10, emu.doctor().experience);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.consult(2, -176, 120);
		emu.pick(Emulator.RIGHT, 1);
		// (illness + 1) % 4 always names a different one of the four cases; for example, illness 3
		// gives 0.
		emu.choose((illness + 1) % 4);
		emu.pick(Emulator.RIGHT, 1);
		emu.choose(CURE[illness]);
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		assertEquals(experience - 10 + 10, emu.doctor().experience);
		assertEquals(fame + 5, emu.doctor().fame);
		assertTrue(emu.patient(2).cured);
	}
}
