package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WalkTest {
	@Test
	public void wallsStopTheDoctorAndTheCameraAndClockFollow() {
		Emulator emu = Emulator.newGame();
		// tables stand beside the entrance; above them the lobby's left wall is at world x -88
		emu.hold(Emulator.LEFT, 20);
		assertEquals(-56, emu.doctor().posX);
		emu.hold(Emulator.UP, 10);
		emu.hold(Emulator.LEFT, 25);
		assertEquals(-88, emu.doctor().posX);
		assertEquals(2, emu.doctor().facing);
		assertEquals(64 + 88, Emulator.field(emu.midlet.game, "cameraX"));
		assertEquals(80, emu.doctor().posY);

		// a direction let go while the menu is open stops the doctor all the same
		emu.letGoInMenu(Emulator.RIGHT);
		int x = emu.doctor().posX;
		emu.frames(5);
		assertEquals(x, emu.doctor().posX);

		// the clock: 800 frames make a day, 30 days a month with its salary
		emu.doctor().dayTicks = 798;
		emu.doctor().day = 30;
		emu.frames(3);
		assertEquals(2, emu.doctor().month);
		assertEquals(1, emu.doctor().day);
		assertEquals(1000 + 1500, emu.doctor().assets);
	}
}
