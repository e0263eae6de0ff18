/*
 * Runs the game as a MIDlet that builds its logo, menu and game canvases once in startApp and
 * reuses them. A thread repaints whichever of the three is current every 80 ms frame, and
 * switchScreen then moves between them and the info and purchase forms according to the string
 * state each screen sets. Sound uses the first backend the device offers: MIDI through MMAPI, then
 * Nokia tones, then a silent SoundBase. Two record stores keep data apart, one for fourteen save
 * strings and one for a single int license level.
 */
package cn.com.fenleria.hospital;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * 游戏入口：帧循环、画面切换、存档、许可、声音和游戏文字
 */
public class HospitalMidlet extends MIDlet implements Runnable {
	private static final int FRAME_TIME = 80; // 每帧毫秒数
	private static final String STORE_NAME = "hospital-cn"; // 存档的记录仓库
	/**
	 * Package-visible so other classes can name the same store that getPaidLevel reads and
	 * saveLicense writes.
	 */
	static final String LICENSE_STORE = "hospital-cn-license"; // 已购买的许可等级
	private static Random rand = new Random();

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
	 * An instance field here, filled by resetMap in startApp before any canvas is built.
	 */
	public int[][] collisionMap = new int[MAP.length][MAP[0].length()]; // 碰撞地图，0为可通行

	public int frameCount;
	/**
	 * Counts only the frames during which the logo is current.
	 */
	public int logoTicks;
	public boolean soundEnabled; // 设备能放音乐
	public boolean soundOn = true; // 玩家的声音设置
	/**
	 * startApp assigns a backend in each of its three branches, so this is not null once startApp
	 * has run.
	 */
	public SoundBase sound;
	/**
	 * Fourteen slots; loadData reads exactly this many strings.
	 */
	public String[] data = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
	/**
	 * A single canvas serves every game; a new game only sets its state to WELCOME, and a load
	 * restores its state in place.
	 */
	public HospitalCanvas gameCanvas;

	private Display display;
	private LogoCanvas logo;
	private MenuCanvas menu;
	private volatile boolean running;

	// 内科
	public String[] checkOptions5 = {"病毒检验", "内窥镜", "皮肤检查", "量体温", "心电图", "细菌培养", "粪便检查"};
	/**
	 * Index-parallel with firstWardLines, firstSymptoms, firstExams and firstTreatments, eight
	 * cases each.
	 */
	public String[] confirmOptions5 = {"胃溃疡", "川崎病", "心绞痛", "细菌感染", "心律不整", "德国麻疹", "寄生虫病", "感冒"};
	public String[] treatmentOptions5 = {"口服药物", "注射球蛋白", "心脏用药", "打抗生素"};
	public String[] firstWardLines = {
		"医生，我的胃老是隐隐作痛。",
		"医生，我发烧好几天了，腿上还起了红疹。",
		"医生，我的胸口一阵一阵地绞痛。",
		"医生，我一直发烧，伤口还化脓了。",
		"医生，我的心跳忽快忽慢的。",
		"医生，我发烧，腿上长了好多红疹。",
		"医生，我的肚子老是痛，人也越来越瘦。",
		"医生，我头痛发烧，还流鼻涕。"};
	/**
	 * The same array object as confirmOptions5, not a copy.
	 */
	public String[] firstDiseaseNames = confirmOptions5;
	public String[] firstSymptoms = {"胃部隐隐作痛", "持续发烧，腿上起红疹", "胸口阵阵绞痛", "发烧，伤口化脓",
		"心跳忽快忽慢", "发烧，腿上长红疹", "肚子痛，消瘦", "头痛发烧，流鼻涕"};
	public String[] firstExams = {"病毒检验阳性，内窥镜见溃疡", "病毒检验阳性，皮肤检查见大腿有红疹", "心电图乱跳",
		"细菌培养有细菌，体温38.5度", "心电图乱跳", "病毒检验德国麻疹病毒阳性，大腿有红疹，体温38.5度", "粪便检查有虫卵", "体温38.5度"};
	public String[] firstTreatments = {"口服药物：香蕉", "注射球蛋白（人类球蛋白）", "口服药物：血管扩张剂", "打抗生素",
		"心脏用药（抗心律不整药）", "口服药物：阿斯匹灵", "口服药物：驱虫药", "口服药物：综合感冒药"};

	// 外科
	public String[] checkOptions6 = {"腹部触诊", "X光检查", "胃镜检查", "背部叩诊", "结核菌试验", "验血", "切片检查"};
	/**
	 * Six cases, index-parallel with the surgery line, symptom, exam and treatment arrays.
	 */
	public String[] confirmOptions6 = {"阑尾炎", "急性胃炎", "肾结石", "肺结核", "胃癌", "蜂窝组织炎"};
	public String[] treatmentOptions6 = {"阑尾切除", "输液消炎", "服用药物", "多喝水", "胃切除手术", "切开引流"};
	public String[] secondWardLines = {
		"医生，我的右下腹痛得厉害。",
		"医生，我吃了东西就胃痛想吐。",
		"医生，我的腰背痛得直不起来。",
		"医生，我咳嗽很久了，还咳出血丝。",
		"医生，我胃痛，吃不下东西，人也瘦了。",
		"医生，我的腿又红又肿，还很痛。"};
	public String[] secondDiseaseNames = confirmOptions6;
	public String[] secondSymptoms = {"右下腹剧痛", "进食后胃痛想吐", "腰背剧痛", "久咳，痰中带血丝", "胃痛，食欲差，消瘦", "局部红肿疼痛"};
	public String[] secondExams = {"腹部触诊右下腹部压痛", "X光见器官不正常，胃镜见胃壁有发红、发炎等异常现象", "背部叩诊肋骨脊椎角有压痛",
		"结核菌试验阳性，X光见肺内有许多钙化结节", "X光见器官不正常，胃镜见有异常溃疡病变", "验血发炎，切片检查组织结构不正常"};
	public String[] secondTreatments = {"阑尾切除", "输液消炎", "服用药物或多喝水", "服用药物", "胃切除手术", "切开引流"};

	// 妇产科
	public String[] checkOptions7 = {"白带检查", "监护仪", "B超检查", "验尿"};
	/**
	 * Four cases, index-parallel with the gynaecology line, symptom, exam and treatment arrays.
	 */
	public String[] confirmOptions7 = {"胎盘早剥", "霉菌阴道炎", "胎儿窘迫", "子宫肌瘤"};
	public String[] treatmentOptions7 = {"口服药物", "紧急处理", "剖腹手术", "静脉输液", "肌瘤切除"};
	public String[] thirdWardLines = {
		"医生，我怀孕了，肚子突然很痛，还出血。",
		"医生，我下身很痒，白带也多，已经好几天了，晚上都睡不好觉，真担心是得了什么病。",
		"医生，我怀孕了，最近觉得胎动很少。",
		"医生，我的月经很多，小腹有硬块。"};
	public String[] thirdDiseaseNames = confirmOptions7;
	public String[] thirdSymptoms = {"孕期腹部剧痛，出血", "下身瘙痒，白带增多", "孕期胎动减少", "月经过多，小腹有硬块"};
	public String[] thirdExams = {"监护仪不正常波动，B超不正常", "白带检查见白色条状物", "监护仪不正常波动", "监护仪不正常波动，B超不正常"};
	public String[] thirdTreatments = {"紧急处理或剖腹手术", "静脉输液", "口服药物、剖腹手术或静脉输液", "口服药物或肌瘤切除"};

	// 对白：0-3护士，4-21院长，22-27、28-33、34-38三位同事
	public String[] dialogLines = {
		"护士：你好，你是新来的医生吧？",
		"索特：是的，我该做些什么？",
		"护士：请先去院长办公室报到。",
		"护士：有什么事吗？",
		"院长：你就是新来的实习医生？",
		"索特：是的，院长，我叫索特。",
		"院长：好，我来介绍一下医院。",
		"院长：左上是外科，右上是内科。",
		"院长：左下是妇产科。",
		"院长：实习医生只能看内科。",
		"院长：主治医生才能看外科。",
		"院长：医疗主任才能看妇产科。",
		"院长：先检查，再诊断，后治疗。",
		"院长：诊断不出可以去图书馆。",
		"院长：查一次资料要花500元。",
		"院长：我的电脑可以查个人信息。",
		"院长：也可以在电脑里存储进度。",
		"院长：经验值为零就会被开除。",
		"院长：好好工作就会升职加薪。",
		"索特：明白了，我一定努力！",
		"院长：好，去工作吧！",
		"院长：好好干，有问题就问护士小姐。",
		"医生：最近流感流行，咳嗽的病人先留院观察再诊断。",
		"索特：嗯……",
		"索特：不对，标准的步骤是先诊断再治疗。",
		"医生：哼，你一个实习医生懂什么？",
		"索特：你工作认真，真是称职的好医生。",
		"医生：哪里哪里，大家互相学习嘛。",
		"医生：有个内科病人跑来看外科，真无聊。",
		"索特：嗯……",
		"索特：病人不懂，应该耐心地引导他。",
		"医生：说得轻巧，你来试试看。",
		"索特：确实，要严格把关病人的病情。",
		"医生：对吧！",
		"医生：缝线打结了，最好剪掉重新缝合，你说对吧？",
		"索特：嗯……",
		"索特：不要乱来，这样会导致大出血的。",
		"索特：想得周到，可见你非常细心。",
		"医生：谢谢夸奖！"};

	public String introText = "你的经验值降为零，医院不能再留用你了。";
	public String[] storyTexts = {"恭喜你，大家推举你当新的院长！", "从此你掌管医院，造福了无数病人。"};
	public String levelUpText = "恭喜你，医院决定给你升职加薪！";
	public String levelDownText = "你的表现太差，医院决定给你降职。";
	public String dialogText = "欢迎来到医院，请先去找护士。";

	// 新游戏前恢复原始地图
	public void resetMap() {
		for(int row = 0; row < MAP.length; row++)
			for(int col = 0; col < MAP[row].length(); col++)
				collisionMap[row][col] = MAP[row].charAt(col) == '#' ? 1 : 0;
	}

	public static Image loadImage(String name) {
		try {
			// Images are looked up under /res/; any failure becomes an unchecked exception that
			// names the file.
			return Image.createImage("/res/" + name);
		} catch(Exception e) {
			throw new RuntimeException("no image " + name);
		}
	}

	// 返回0到n（包括n）的随机数
	public static int random(int n) {
		// random(4) returns 0 to 4 inclusive; n must be at least 0.
		return rand.nextInt(n + 1);
	}

	protected void startApp() {
		// Prevents a second loop and second set of canvases when the system calls startApp again
		// after a pause.
		if(display != null) return;
		display = Display.getDisplay(this);
		// 有MMAPI就用MIDI，否则用诺基亚的铃声
		try {
			// Throwable is caught because a missing API can surface as an Error such as
			// NoClassDefFoundError, not only as ClassNotFoundException, and a backend's
			// constructor may fail too.
			Class.forName("javax.microedition.media.Player");
			sound = new MidiSound();
			soundEnabled = true;
		} catch(Throwable e) {
			try {
				Class.forName("com.nokia.mid.sound.Sound");
				sound = new NokiaSound();
				soundEnabled = true;
			} catch(Throwable e2) {
				// Falls back to the base class with soundEnabled left false when neither audio API
				// is present.
				sound = new SoundBase();
			}
		}
		// Saved data is read and the map reset before the canvases are constructed.
		loadData();
		resetMap();
		gameCanvas = new HospitalCanvas(this);
		menu = new MenuCanvas(this);
		logo = new LogoCanvas(this);
		display.setCurrent(logo);
		running = true;
		new Thread(this).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
		// Not null-checked, since every branch of startApp's sound setup assigns a backend.
		sound.stop();
	}

	// 帧循环：每帧重画当前画面一次，然后按画面设置的状态切换
	public void run() {
		while(running) {
			long start = System.currentTimeMillis();
			frameCount++;
			Displayable current = display.getCurrent();
			if(current == logo) logoTicks++;
			// Only the three canvases are repainted and checked. While an InfoForm or PurchaseForm
			// is current, the loop just keeps time and sleeps.
			if(current == logo || current == menu || current == gameCanvas) {
				((Canvas)current).repaint();
				((Canvas)current).serviceRepaints();
				switchScreen(current);
			}
			// Example: 30 ms of work leaves a 50 ms sleep, while 75 ms of work is raised to the 10
			// ms minimum.
			long left = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(left > 10 ? left : 10);
			} catch(InterruptedException e) {
			}
		}
	}

	private void switchScreen(Displayable current) {
		if(current == logo) {
			if(logo.state.equals("GOTO_MENU")) {
				// The logo is reset before the menu is shown, because the same logo object is
				// kept.
				logo.reset();
				display.setCurrent(menu);
			}
		} else if(current == menu) {
			if(menu.state.equals("GOTO_GAME")) {
				// The menu is reset before leaving it, so the same request is not acted on again
				// when the menu is next current.
				menu.resetToMenu();
				gameCanvas.state = "WELCOME";
				display.setCurrent(gameCanvas);
			} else if(menu.state.equals("LOAD_GAME")) {
				menu.resetToMenu();
				// Order matters: the canvas's state is restored first, updateLevel then works out
				// the level, and copying world.level into the canvas's level makes the two equal
				// before play resumes.
				gameCanvas.restoreState();
				// 载入的职称不是升职：画布把它当作已经显示过
				gameCanvas.updateLevel();
				gameCanvas.level = gameCanvas.world.level;
				showGame();
			} else if(menu.state.equals("HELP_GAME")) {
				menu.resetToMenu();
				display.setCurrent(new InfoForm(this, 2, 0, 0));
			}
		} else {
			// Only the game canvas can reach this branch, because run calls switchScreen only for
			// the logo, the menu and the game canvas.
			String state = gameCanvas.state;
			if(state.equals("GOTO_MENU"))
				showMenu();
			else if(state.equals("GOTO_HELP"))
				display.setCurrent(new InfoForm(this, 2, 1, 0));
			else if(state.equals("GOTO_FORM"))
				display.setCurrent(new InfoForm(this, 1, gameCanvas.choice));
			else if(state.equals("SEND_SMS"))
				display.setCurrent(new PurchaseForm(this, 0));
		}
	}

	/**
	 * choice is cleared before startGame and before the canvas becomes current again.
	 */
	public void showGame() {
		gameCanvas.choice = 0; // 查阅病历后菜单指针仍停在所选科目上，评价同事的选择也用它
		gameCanvas.startGame();
		display.setCurrent(gameCanvas);
	}

	public void showMenu() {
		menu.resetToMenu();
		display.setCurrent(menu);
	}

	public void exitGame() {
		destroyApp(true);
		notifyDestroyed();
	}

	// 发送购买短信，号码取自应用属性SMS-Number，然后显示结果
	public void sendPurchaseSms() {
		// Runs on its own thread so that opening the connection and sending, which can block or
		// wait for user permission, stall neither the frame loop nor the UI thread. Any exception
		// leaves sent false.
		new Thread() {
			public void run() {
				boolean sent = false;
				try {
					MessageConnection connection = (MessageConnection)Connector.open("sms://" + getAppProperty("SMS-Number"));
					TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
					// The message body is always the same fixed word.
					message.setPayloadText("HOSPITAL");
					connection.send(message);
					connection.close();
					sent = true;
				} catch(Exception e) {
				}
				// The result form is shown whether or not the send worked, with the outcome passed
				// to it.
				display.setCurrent(new PurchaseForm(HospitalMidlet.this, 1, sent));
			}
		}.start();
	}

	// 已购买的许可等级，没有时为-1，低于所有职位
	public int getPaidLevel() {
		try {
			RecordStore store = RecordStore.openRecordStore(LICENSE_STORE, false);
			// The level is the first four bytes of record 1, read as a big-endian int. A missing
			// store, missing record or short record returns -1 through the catch.
			int level = new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt();
			store.closeRecordStore();
			return level;
		} catch(Exception e) {
			return -1;
		}
	}

	/**
	 * Overwrites record 1 of the license store with the level as a 4-byte int. Failures are
	 * ignored, which leaves any earlier level in place.
	 */
	public static void saveLicense(int level) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(level);
			writeRecord(LICENSE_STORE, bytes.toByteArray());
		} catch(Exception e) {
		}
	}

	// 读取存档到data，没有存档时保持"0"
	public void loadData() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, false);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			for(int i = 0; i < data.length; i++)
				data[i] = in.readUTF();
			store.closeRecordStore();
		} catch(Exception e) {
		}
	}

	/**
	 * The caller's array is written in order, one UTF string per slot. For loadData to refill all
	 * fourteen slots, the array must hold at least fourteen entries.
	 */
	public static void saveData(String[] data) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for(int i = 0; i < data.length; i++)
				out.writeUTF(data[i]);
			writeRecord(STORE_NAME, bytes.toByteArray());
		} catch(Exception e) {
		}
	}

	/**
	 * A new store's first record gets ID 1, so the first write adds record 1 and each later write
	 * replaces it.
	 */
	private static void writeRecord(String name, byte[] record) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		if(store.getNumRecords() == 0)
			store.addRecord(record, 0, record.length);
		else
			store.setRecord(1, record, 0, record.length);
		store.closeRecordStore();
	}
}
