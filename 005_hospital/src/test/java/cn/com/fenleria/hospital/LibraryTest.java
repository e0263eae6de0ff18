/*
 * Buys records at the bookshelf until the money runs out: money reads 500 after the first record
 * and 0 once Fire at the shelf is refused with NOMONEY, and the game's menu cursor starts over
 * after each form.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibraryTest {
	@Test
	public void recordsCostMoneyAndAPoorDoctorIsRefused() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		// holding Up stops at the bookshelf
		emu.moveTo(8, -20);
		emu.hold(Emulator.UP, 20);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKING", emu.mode());
		// Row 1 of the LOOKING menu opens a record whose text names surgery disease 5.
		emu.choose(1);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		HospitalInfoForm form = (HospitalInfoForm) emu.current();
		assertEquals("Medical record", form.getTitle());
		assertEquals(true, Emulator.text(form).contains(emu.midlet.surgeryDiseaseNames[5]));
		assertEquals(500, emu.doctor().money);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		assertEquals("the menu cursor starts at the top again", 0, emu.midlet.game.cursor);

		emu.key(Emulator.FIRE);
		emu.choose(0);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		// With the money spent, Fire at the shelf goes straight to NOMONEY instead of LOOKING.
		emu.key(Emulator.FIRE);
		assertEquals("NOMONEY", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());
		assertEquals(0, emu.doctor().money);
	}
}
