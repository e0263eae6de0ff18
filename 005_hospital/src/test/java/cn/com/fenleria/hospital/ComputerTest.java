/*
 * Test that walks to the dean's computer after the tutorial and opens the LOOKINFO menu. It checks
 * that the personal-info form shows popularity 50 and monthly pay 1500, that Back keeps LOOKINFO,
 * and that the promotion-criteria form opens. Choice 3 then returns to NORMAL.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComputerTest {
	@Test
	public void personalInfoAndPromotionTable() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		// walking up beside the dean's desk, then holding Left, stops at the computer
		emu.moveTo(-38, -20);
		emu.hold(Emulator.UP, 10);
		emu.hold(Emulator.LEFT, 6);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(0);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		HospitalInfoForm form = (HospitalInfoForm) emu.current();
		assertEquals("Personal info", form.getTitle());
		assertEquals(true, Emulator.text(form).contains("Popularity: 50\n"));
		assertEquals(true, Emulator.text(form).contains("Monthly pay: 1500\n"));
		emu.back();
		// The form closes on the frame thread, so the test waits until the game canvas is current
		// again.
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		assertEquals("LOOKINFO", emu.mode());

		emu.choose(1);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		assertEquals("Promotion criteria", ((HospitalInfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		emu.choose(3);
		assertEquals("NORMAL", emu.mode());
	}
}
