package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComputerTest {
	@Test
	public void personalInfoAndPromotionTable() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.moveTo(-38, -50);
		emu.hold(Emulator.LEFT, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(0);
		assertEquals("PERSONINOF", emu.mode());
		emu.frames(3);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(1);
		assertEquals("STANDARD", emu.mode());
		emu.keys(Emulator.DOWN, Emulator.DOWN);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(3);
		assertEquals("NORMAL", emu.mode());
	}
}
