/*
 * Runs the game as a MIDlet. startApp reads the save record, starts looping MIDI music, shows the
 * splash canvas and starts a thread that ticks about every 80 ms. On each tick, run hands the
 * current canvas to switchScreen, which acts on the string flag that canvas set
 * (splash.nextScreen, menu.screen or game.screen) by replacing canvases or opening info forms. The
 * canvas is repainted only if it is still in use. Starting a new or loaded game first rebuilds
 * obstacleMap from MAP. The save data is 12 strings kept in one RMS record, and the other fields
 * hold the dialogue and case-record texts.
 */
package cn.com.fenleria.hospital;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * 游戏入口：帧循环、画面切换、存档、背景音乐和游戏文字
 */
public class HospitalMidlet extends MIDlet implements Runnable {
	/**
	 * Target length of one loop pass; run sleeps whatever part of it the frame did not use.
	 */
	private static final int FRAME_TIME = 80; // 每帧毫秒数
	/**
	 * Holds a single record, id 1, with the whole save list.
	 */
	private static final String STORE_NAME = "hospital-en"; // 存档的记录仓库

	// 地图：8x8格，第row行第col列 = 世界坐标 (col*8-208, row*8-80)；'#'为墙和家具（院长的电脑桌、图书馆的书架）
	private static final String[] MAP = {
		"################################################",
		"################################################",
		"################################################",
		"#..........#......###..#########...#...........#",
		"#..........#...######..#########...#...........#",
		"#..........#...######..#...........#...........#",
		"#..........#...######..#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"#..........#...........#...........#...........#",
		"######..########....######..############..######",
		"######..########....######..############..######",
		"######..########....######..############..######",
		"#..............................................#",
		"#..............................................#",
		"#..............................................#",
		"####..########.....................#####..######",
		"####..########.....................#####..######",
		"####..########.....................#####..######",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"#............#.....................#...........#",
		"####################........####################",
		"####################........####################",
		"################################################",
	};
	/**
	 * MAP is 36 rows by 48 columns, so the world spans x -208 to 168 and y -80 to 200. resetMap
	 * fills this array: 1 blocks and 0 is free.
	 */
	public int[][] obstacleMap = new int[MAP.length][MAP[0].length()]; // 碰撞地图，0为可通行
	private Random rand = new Random();

	/**
	 * Counts loop passes and is set back to 0 by startApp.
	 */
	public int frameCount;
	public boolean soundOn = true;
	public Player player;
	/**
	 * Twelve entries, matching what readSaveData reads. If a read fails partway, the entries read
	 * before the failure keep their new values and the rest keep the old ones.
	 */
	public String[] saveData = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
	/**
	 * Set to null when the game returns to the menu, because the canvas has released its images by
	 * then.
	 */
	public HospitalCanvas game;

	private Display display;
	private SplashCanvas splash;
	private MenuCanvas menu;
	/**
	 * Written by destroyApp on the application thread and read by the loop thread, so it must be
	 * volatile for the loop to see the stop.
	 */
	private volatile boolean running;

	public String welcomeText = "Welcome, new intern! Ask the nurse at the front desk first, then report to the dean.";
	public String failText = "Your experience is gone. The hospital cannot keep you, and you are fired.";
	public String successText = "Congratulations! You are a skilled doctor, and everybody here likes you. The staff have chosen you as the new dean of our hospital. I am getting old, and I am glad to leave it in your hands. Take good care of them all. From that day on you ran the hospital, and it cured everyone who came.";
	public String levelUpText = "Well done! The hospital has promoted you. Keep up the good work.";
	public String levelDownText = "Your work has let everybody down, so the hospital has demoted you.";

	/**
	 * The order matches the internal* arrays, so index i is the same illness in each of them;
	 * secondPatientTexts matches surgery* and thirdPatientTexts matches women* the same way.
	 */
	public String[] firstPatientTexts = {
		"Doctor, my stomach aches all the time, a dull pain that never goes away.",
		"Doctor, I have had a fever for days, and now there is a rash on my thigh.",
		"Doctor, my chest hurts now and then, as if something squeezes my heart.",
		"Doctor, I keep running a fever, and my wound is full of pus.",
		"Doctor, my heart beats fast, then slow, then fast again.",
		"Doctor, I have a fever and a red rash all over my thigh.",
		"Doctor, my belly hurts all the time, and I keep getting thinner.",
		"Doctor, I have a headache and a fever, and my nose keeps running."};
	public String[] secondPatientTexts = {
		"Doctor, the lower right side of my belly hurts terribly.",
		"Doctor, my stomach hurts and I feel sick whenever I eat.",
		"Doctor, my lower back hurts so much that I cannot stand up straight.",
		"Doctor, I have been coughing for months, and there is blood in it.",
		"Doctor, my stomach hurts, I cannot eat, and I am losing weight.",
		"Doctor, the skin beside my fingernail is red, swollen and sore."};
	public String[] thirdPatientTexts = {
		"Doctor, I am pregnant, and I suddenly have a bad pain in my belly and some bleeding.",
		"Doctor, I itch down there, and there is a lot of white discharge.",
		"Doctor, I am pregnant, and lately the baby hardly moves.",
		"Doctor, my periods are very heavy, and there is a hard lump in my lower belly."};

	// 病历资料：菜单是图片，所以写明菜单中的序号
	public String[] internalDiseaseNames = {"1. Gastric ulcer", "2. Kawasaki disease", "3. Angina", "4. Bacterial infection",
		"5. Arrhythmia", "6. German measles", "7. Parasites", "8. Common cold"};
	public String[] internalSymptoms = {"A dull stomach ache", "Fever for days, a rash on the thigh", "Squeezing chest pain",
		"Fever, a wound full of pus", "The heart beats fast and slow", "Fever, a red rash on the thigh",
		"Belly ache, losing weight", "Headache, fever, running nose"};
	public String[] internalCheckContents = {
		"virus test (check 1) masculine; endoscope (check 2) ulcer",
		"virus test (check 1) masculine; skin check (check 3) thigh roseola",
		"ECG (check 5) flutter",
		"bacteria culture (check 6) bacteria; temperature (check 4) 38.5 degree",
		"ECG (check 5) flutter",
		"virus test (check 1) measles virus; skin check (check 3) thigh roseola; temperature (check 4) 38.5 degree",
		"stool test (check 7) worm egg",
		"temperature (check 4) 38.5 degree"};
	public String[] internalCureMethods = {"oral drug (treatment 1), banana (drug 1)", "globulin injection (treatment 2)",
		"oral drug (treatment 1), vasodilator (drug 2)", "antibiotics (treatment 4)", "heart drug (treatment 3)",
		"oral drug (treatment 1), aspirin (drug 3)", "oral drug (treatment 1), dewormer (drug 4)",
		"oral drug (treatment 1), cold medicine (drug 5)"};
	public String[] surgeryDiseaseNames = {"1. Appendicitis", "2. Acute gastritis", "3. Kidney stone", "4. Tuberculosis",
		"5. Stomach cancer", "6. Whitlow"};
	public String[] surgerySymptoms = {"Pain low on the right of the belly", "Stomach ache and sickness after meals",
		"Strong pain in the lower back", "Long cough with blood", "Stomach ache, no appetite, losing weight",
		"Red, swollen skin beside a nail"};
	public String[] surgeryCheckContents = {
		"press the belly (check 1) acheing",
		"X-ray (check 2) abnormal; gastroscope (check 3) rubefaction",
		"knock on the back (check 4) acheing",
		"tuberculin test (check 5) masculine; X-ray (check 2) many calcified node in lung",
		"X-ray (check 2) abnormal; gastroscope (check 3) ulcer",
		"blood test (check 6) agnail; biopsy (check 7) abnormal"};
	/**
	 * Entry 2 accepts either of two treatments, so one disease can have more than one correct
	 * cure.
	 */
	public String[] surgeryCureMethods = {"appendectomy (treatment 1)", "anti-inflammatory drip (treatment 2)",
		"medicine (treatment 3) or drinking water (treatment 4)", "medicine (treatment 3)",
		"stomach operation (treatment 5)", "cut and drain (treatment 6)"};
	public String[] womenDiseaseNames = {"1. Placental abruption", "2. Vaginitis", "3. Fetal distress", "4. Uterine fibroid"};
	public String[] womenSymptoms = {"Pregnant, sudden belly pain and bleeding", "Itching and white discharge",
		"Pregnant, the baby hardly moves", "Heavy periods, a hard lump in the lower belly"};
	public String[] womenCheckContents = {
		"monitor (check 2) abnormal; B-ultrasound (check 3) abnormal",
		"discharge test (check 1) abnormal",
		"monitor (check 2) abnormal",
		"monitor (check 2) abnormal; B-ultrasound (check 3) abnormal"};
	public String[] womenCureMethods = {"emergency care (treatment 2) or operation (treatment 3)", "IV drip (treatment 4)",
		"oral drug (treatment 1), operation (treatment 3) or IV drip (treatment 4)",
		"oral drug (treatment 1) or fibroid removal (treatment 5)"};

	// 新游戏前恢复原始地图
	void resetMap() {
		// Rebuilds every cell: '#' becomes 1 and any other character becomes 0. Row 3 column 0
		// gives 1, and column 1 gives 0.
		for(int row = 0; row < MAP.length; row++)
			for(int col = 0; col < MAP[row].length(); col++)
				obstacleMap[row][col] = MAP[row].charAt(col) == '#' ? 1 : 0;
	}

	/**
	 * Every image is looked up under /res/. Any failure is rethrown unchecked with the image name,
	 * so a missing resource stops the caller instead of returning null.
	 */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/res/" + name);
		} catch(Exception e) {
			throw new RuntimeException("no image " + name);
		}
	}

	// 返回0到n（包括n）的随机数
	public int random(int n) {
		// nextInt is exclusive, so the +1 makes n reachable: random(5) returns 0 to 5. n must be
		// at least 0, because random(-1) calls nextInt(0), which throws.
		return rand.nextInt(n + 1);
	}

	protected void startApp() {
		// startApp runs again after a pause; this guard stops it from starting a second loop
		// thread or reloading the save.
		if(display != null) return;
		display = Display.getDisplay(this);
		readSaveData();
		// A loop count of -1 makes the MMAPI player repeat the music without end.
		if(soundOn) playSound("/res/sound/bg.mid", -1);
		frameCount = 0;
		splash = new SplashCanvas(this);
		display.setCurrent(splash);
		// Set before the thread starts, or the while test in run could fail at once.
		running = true;
		new Thread(this).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
		if(player != null) player.close();
	}

	// 帧循环：先按画面设置的状态切换，画面没有离开才重画（离开的画面已释放图片）
	public void run() {
		while(running) {
			long start = System.currentTimeMillis();
			frameCount++;
			Displayable current = display.getCurrent();
			// Only the three canvases are handled. While an info form is shown, the loop just
			// sleeps.
			if(current != null && (current == splash || current == menu || current == game)) {
				switchScreen(current);
				// current is the screen captured before the switch. It counts as left when
				// switchScreen dropped the field that pointed to it, and a screen that was left is
				// not repainted because its images are gone.
				if(current == splash || current == menu || current == game) {
					((javax.microedition.lcdui.Canvas)current).repaint();
					((javax.microedition.lcdui.Canvas)current).serviceRepaints();
				}
			}
			// If a frame took 30 ms, left is 50.
			long left = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				// A frame that overran, leaving 5 or less, still sleeps 10 ms before the next
				// pass.
				Thread.sleep(left > 10 ? left : 10);
			} catch(InterruptedException e) {
			}
		}
	}

	private void switchScreen(Displayable current) {
		if(current == splash) {
			if(splash.nextScreen.equals("GOTO_MENU")) {
				menu = new MenuCanvas(this);
				display.setCurrent(menu);
				// The splash images are released only after the menu has become current.
				splash.releaseImages();
				splash = null;
			}
		} else if(current == menu) {
			String screen = menu.screen;
			if(screen.equals("GOTO_GAME") || screen.equals("LOAD_GAME")) {
				// 菜单图片已释放，回菜单时重建菜单
				menu = null;
				// Runs before the canvas is built, so both new and loaded games start from the
				// full wall map.
				resetMap();
				game = new HospitalCanvas(this);
				if(screen.equals("LOAD_GAME")) {
					// A loaded game restores its saved state and skips the WELCOME screen.
					game.restoreGame();
					game.screen = "MAIN_GAME";
				} else {
					game.screen = "WELCOME";
				}
				display.setCurrent(game);
			} else if(screen.equals("HELP_GAME")) {
				menu.showMenu();
				display.setCurrent(new HospitalInfoForm(this, 2, 0, 0));
			} else if(screen.equals("GAME_ABOUT")) {
				menu.showMenu();
				display.setCurrent(new HospitalInfoForm(this));
			}
		} else {
			String screen = game.screen;
			// Each flag opens its own form; GOTO_FORM also passes the game's cursor.
			if(screen.equals("GOTO_HELP"))
				showForm(new HospitalInfoForm(this, 2, 1, 0));
			else if(screen.equals("PERSONINOF"))
				showForm(new HospitalInfoForm(this, 1, 0, 0, 0));
			else if(screen.equals("STANDARD"))
				showForm(new HospitalInfoForm(this, 3));
			else if(screen.equals("GOTO_FORM"))
				showForm(new HospitalInfoForm(this, 4, game.cursor));
			else if(screen.equals("GOTO_MENU")) {
				// 游戏已释放图片，不能再重画
				game = null;
				menu = new MenuCanvas(this);
				display.setCurrent(menu);
			}
		}
	}

	/**
	 * The flag is set back to MAIN_GAME before the form appears; otherwise the next pass would
	 * open the same form again.
	 */
	private void showForm(HospitalInfoForm form) {
		game.screen = "MAIN_GAME";
		display.setCurrent(form);
	}

	/**
	 * Makes the game canvas current again, so the loop repaints it from the next pass on; its
	 * cursor starts at 0.
	 */
	public void resumeGame() {
		// 查阅病历后菜单指针仍停在所选科目上
		game.cursor = 0;
		display.setCurrent(game);
	}

	public void showMainMenu() {
		menu.showMenu();
		display.setCurrent(menu);
	}

	/**
	 * destroyApp runs first so the loop ends and the player is closed before the platform is told
	 * the app is done.
	 */
	public void exitGame() {
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * The old player is closed before a new one is made, so only one tune plays. Any failure, such
	 * as a missing file or no MIDI support, is swallowed and the game goes on without music.
	 */
	public void playSound(String name, int loop) {
		try {
			if(player != null) player.close();
			player = Manager.createPlayer(getClass().getResourceAsStream(name), "audio/midi");
			player.setLoopCount(loop);
			player.start();
		} catch(Exception e) {
		}
	}

	public void stopSound() {
		try {
			// A null player throws NullPointerException here, which the catch also swallows.
			player.stop();
		} catch(Exception e) {
		}
	}

	// 读取存档到saveData，没有存档时保持"0"
	public void readSaveData() {
		try {
			// With create set to false a missing store throws, so saveData keeps its "0" defaults.
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, false);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			// Reads one UTF string per entry, in the same order that writeSaveData wrote them.
			for(int i = 0; i < saveData.length; i++)
				saveData[i] = in.readUTF();
			store.closeRecordStore();
		} catch(Exception e) {
		}
	}

	public void writeSaveData(String[] data) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Writes every element of data; readSaveData expects exactly saveData.length strings,
			// 12, in this order.
			for(int i = 0; i < data.length; i++)
				out.writeUTF(data[i]);
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			// The first save adds the record, which gets id 1 in a new store; every later save
			// overwrites record 1.
			if(store.getNumRecords() == 0)
				store.addRecord(record, 0, record.length);
			else
				store.setRecord(1, record, 0, record.length);
			store.closeRecordStore();
		} catch(Exception e) {
		}
	}
}
