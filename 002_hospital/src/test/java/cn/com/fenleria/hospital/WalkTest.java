package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WalkTest {
	@Test
	public void wallsStopTheDoctorAndTheViewAndCalendarFollow() {
		Emulator emu = Emulator.newGame();
		emu.hold(Emulator.LEFT, 20);
		assertEquals(-48, emu.doctor().playerX);
		emu.hold(Emulator.UP, 10);
		assertEquals(160, emu.doctor().playerY);
		assertEquals(0, emu.doctor().facing);
		emu.hold(Emulator.LEFT, 30);
		assertEquals(-96, emu.doctor().playerX);
		assertEquals(2, emu.doctor().facing);
		assertEquals(88 + 96, Emulator.field(emu.game(), "cameraX"));
		emu.hold(Emulator.DOWN, 3);
		assertEquals(1, emu.doctor().facing);

		// a direction let go while the menu is open stops the doctor all the same
		emu.letGoInMenu(Emulator.RIGHT);
		int x = emu.doctor().playerX;
		emu.frames(5);
		assertEquals(x, emu.doctor().playerX);

		// the calendar: 800 frames make a day, 30 days a month with its salary
		emu.doctor().dayTicks = 798;
		emu.doctor().day = 30;
		emu.frames(3);
		assertEquals(2, emu.doctor().month);
		assertEquals(1, emu.doctor().day);
		assertEquals(1000 + 1500, emu.doctor().money);
	}
}
