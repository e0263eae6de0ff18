/*
 * Checks the paid case records in the library. Fire at the shelf opens LOOKING. Each reading costs
 * 500: 1000 goes to 500 after the surgery records and to 0 after the gynaecology records. A third
 * attempt is refused with NOMONEY. Being broke does not stop praise of the surgeon from adding 10
 * popularity.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class LibraryTest {
	@Test
	public void recordsCostMoneyAndAPoorDoctorIsRefused() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		emu.moveTo(24, -100);
		emu.hold(Emulator.UP, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKING", emu.mode());
		emu.choose(1);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		InfoForm form = (InfoForm) emu.current();
		assertEquals("病历资料", form.getTitle());
		// Item 1 lists the surgery cases, so the first field names case 0 of the surgery table.
		assertEquals("病名：" + emu.midlet.secondPatientDiagnoses[0], ((StringItem) form.get(0)).getText());
		assertEquals(500, emu.doctor().assets);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);

		// the gynaecology records; the cursor the judging choice shares starts at the top again
		emu.key(Emulator.FIRE);
		emu.choose(2);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		assertEquals("病名：" + emu.midlet.thirdPatientDiagnoses[0], ((StringItem) ((InfoForm) emu.current()).get(0)).getText());
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		// With assets at 0, this visit is refused, and one more Fire clears the refusal back to
		// NORMAL.
		emu.key(Emulator.FIRE);
		assertEquals("NOMONEY", emu.mode());
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());
		assertEquals(0, emu.doctor().assets);

		int popularity = emu.doctor().popularity;
		emu.moveTo(48, 66);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 4);
		emu.keys(Emulator.FIRE, Emulator.FIRE, Emulator.FIRE);
		assertEquals(popularity + 10, emu.doctor().popularity);
	}
}
