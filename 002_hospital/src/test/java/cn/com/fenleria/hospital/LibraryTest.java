package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibraryTest {
	@Test
	public void recordsCostMoneyAndAPoorDoctorIsRefused() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.moveTo(16, -50);
		emu.hold(Emulator.UP, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKING", emu.mode());
		emu.pick(Emulator.RIGHT, 1);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		InfoForm form = (InfoForm) emu.current();
		assertEquals("病历资料", form.getTitle());
		assertEquals(true, Emulator.text(form).contains(emu.midlet.secondDiseaseNames[5]));
		assertEquals(500, emu.doctor().money);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.game());
		assertEquals("MAIN_GAME", emu.game().state);

		emu.key(Emulator.FIRE);
		emu.pick(Emulator.RIGHT, 0);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.game());
		emu.key(Emulator.FIRE);
		assertEquals("NOMONEY", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());
		assertEquals(0, emu.doctor().money);
	}
}
