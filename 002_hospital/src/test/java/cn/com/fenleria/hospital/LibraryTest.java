/*
 * Uses the bookshelf with the tutorial done: the first read leaves 500 money, and after the second
 * a third is refused with NOMONEY, leaving 0; the surgeon's judging choice is then checked to
 * start at praise.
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
		// Shelf item 1 shows records that name secondDiseaseNames[5]; item 2 further down shows
		// the set with thirdDiseaseNames[0].
		emu.pick(Emulator.RIGHT, 1);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		InfoForm form = (InfoForm) emu.current();
		assertEquals("病历资料", form.getTitle());
		assertEquals(true, Emulator.text(form).contains(emu.midlet.secondDiseaseNames[5]));
		assertEquals(500, emu.doctor().money);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.game());
		assertEquals("MAIN_GAME", emu.game().state);

		// the gynaecology records; the cursor the judging choice shares starts at the top again
		emu.key(Emulator.FIRE);
		emu.pick(Emulator.RIGHT, 2);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		assertEquals(true, Emulator.text((InfoForm) emu.current()).contains(emu.midlet.thirdDiseaseNames[0]));
		emu.back();
		emu.waitFor(() -> emu.current() == emu.game());
		emu.key(Emulator.FIRE);
		assertEquals("NOMONEY", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());
		assertEquals(0, emu.doctor().money);

		int popularity = emu.doctor().popularity;
		emu.moveTo(100, 140);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 4);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("JUDGEING"));
		emu.key(Emulator.FIRE);
		// FIRE straight at JUDGEING takes the first choice, worth 10 popularity, which shows the
		// shared cursor was reset after the shelf menu.
		assertEquals(popularity + 10, emu.doctor().popularity);
	}
}
