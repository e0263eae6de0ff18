/*
 * Runs the game as a MIDlet: startApp loads the save record and the background tone, shows the
 * logo canvas and starts a thread whose run loop repaints the current canvas every 80 ms frame.
 * After each repaint, switchScreen moves between logo, menu, game canvas and info forms, according
 * to string states those screens set. The static collision map is rebuilt from MAP by resetMap
 * when the class loads and before each new or loaded game, so cells blocked during one game start
 * clear in the next. The save data is twelve strings stored as UTF strings in record 1 of one
 * record store, and the rest of the class is game text that the screens read by index.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * 游戏入口：帧循环、画面切换、存档、声音和游戏文字
 */
public class HospitalMidlet extends MIDlet implements Runnable {
	//每帧毫秒数
	private static final int FRAME_TIME = 80;
	//存档的记录仓库
	private static final String STORE_NAME = "hospital-128";

	//地图：8x8格，第row行第col列 = 世界坐标 ((col*8)-168, (row*8)-120)；'#'为墙和院长的电脑桌
	private static final String[] MAP = {
		"#####################################",
		"#####################################",
		"#####################################",
		"#........#.#####..#........#........#",
		"#........#.#####..#........#........#",
		"#........#.#####..#........#........#",
		"#........#........#........#........#",
		"#........#........#........#........#",
		"#........#........#........#........#",
		"#........#........#........#........#",
		"#........#........#........#........#",
		"######..######..######..######..#####",
		"######..######..######..######..#####",
		"######..######..######..######..#####",
		"#...................................#",
		"#...................................#",
		"#...................................#",
		"######..##................####..#####",
		"######..##................####..#####",
		"######..##................####..#####",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"#........#................#.........#",
		"##############........###############",
		"##############........###############",
		"#####################################",
	};
	//碰撞地图，0为可通行
	public static byte[][] collisionMap = new byte[ MAP.length ][ MAP[ 0 ].length() ];
	/**
	 * Shared by random(); one generator serves every caller.
	 */
	private static Random rand = new Random();

	/**
	 * Incremented once per pass of the frame loop, before the repaint, so it counts frames rather
	 * than elapsed time.
	 */
	public int frameCount;
	public boolean soundOn = true;
	public Sound sound;
	/**
	 * Twelve slots that stay "0" until loadRecord overwrites them. loadRecord reads exactly this
	 * many strings, so a record holding fewer leaves the earlier slots replaced and the later ones
	 * untouched.
	 */
	public String[] saveData = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };
	/**
	 * Null until the menu starts or loads a game; switchScreen builds a fresh canvas each time and
	 * sets this back to null on GOTO_MENU.
	 */
	public HospitalCanvas game;

	private Display display;
	private LogoCanvas logo;
	private MenuCanvas menu;
	/**
	 * Written by destroyApp on the system thread and read by the frame loop on its own thread, so
	 * volatile makes the stop visible to the loop.
	 */
	private volatile boolean running;

	//内科
	public String[] firstPatientChecks = { "病毒检验", "内窥镜", "皮肤检查", "量体温", "心电图", "细菌培养", "粪便检查" };
	/**
	 * The index is the case number: entry i here matches complaint i, symptom i, exam i and
	 * treatment i in the arrays that follow, eight cases each.
	 */
	public String[] firstPatientDiagnoses = { "胃溃疡", "川崎病", "心绞痛", "细菌感染", "心律不整", "德国麻疹", "寄生虫病", "感冒" };
	public String[] firstPatientTreatments = { "口服药物", "注射球蛋白", "心脏用药", "打抗生素" };
	public String[] firstPatientComplaints = {
		"医生，我的胃老是隐隐作痛。",
		"医生，我发烧好几天了，腿上还起了红疹。",
		"医生，我的胸口一阵一阵地绞痛。",
		"医生，我一直发烧，伤口还化脓了。",
		"医生，我的心跳忽快忽慢的。",
		"医生，我发烧，腿上长了好多红疹。",
		"医生，我的肚子老是痛，人也越来越瘦。",
		"医生，我头痛发烧，还流鼻涕。" };
	/**
	 * The same array object as firstPatientDiagnoses, not a copy, so a change through either name
	 * shows through both.
	 */
	public String[] internalNames = firstPatientDiagnoses;
	public String[] internalSymptoms = {
		"胃部隐隐作痛",
		"持续发烧，腿上起红疹",
		"胸口阵阵绞痛",
		"发烧，伤口化脓",
		"心跳忽快忽慢",
		"发烧，腿上长红疹",
		"肚子痛，消瘦",
		"头痛发烧，流鼻涕" };
	/**
	 * Entries 2 and 4 have the same exam text, so the exam result alone does not separate those
	 * two cases.
	 */
	public String[] internalExams = {
		"病毒检验阳性，内窥镜见溃疡",
		"病毒检验阳性，皮肤检查见大腿有红疹",
		"心电图乱跳",
		"细菌培养有细菌，体温38.5度",
		"心电图乱跳",
		"病毒检验德国麻疹病毒阳性，大腿有红疹，体温38.5度",
		"粪便检查有虫卵",
		"体温38.5度" };
	public String[] internalTreatments = {
		"口服药物：香蕉",
		"注射球蛋白（人类球蛋白）",
		"口服药物：血管扩张剂",
		"打抗生素",
		"心脏用药（抗心律不整药）",
		"口服药物：阿斯匹灵",
		"口服药物：驱虫药",
		"口服药物：综合感冒药" };

	//外科
	public String[] secondPatientChecks = { "腹部触诊", "X光检查", "胃镜检查", "背部叩诊", "结核菌试验", "验血", "切片检查" };
	/**
	 * Six cases, index-parallel with the complaint, symptom, exam and treatment arrays below.
	 */
	public String[] secondPatientDiagnoses = { "阑尾炎", "急性胃炎", "肾结石", "肺结核", "胃癌", "蜂窝组织炎" };
	public String[] secondPatientTreatments = { "阑尾切除", "输液消炎", "服用药物", "多喝水", "胃切除手术", "切开引流" };
	public String[] secondPatientComplaints = {
		"医生，我的右下腹痛得厉害。",
		"医生，我吃了东西就胃痛想吐。",
		"医生，我的腰背痛得直不起来。",
		"医生，我咳嗽很久了，还咳出血丝。",
		"医生，我胃痛，吃不下东西，人也瘦了。",
		"医生，我的腿又红又肿，还很痛。" };
	public String[] surgeryNames = secondPatientDiagnoses;
	public String[] surgerySymptoms = {
		"右下腹剧痛",
		"进食后胃痛想吐",
		"腰背剧痛",
		"久咳，痰中带血丝",
		"胃痛，食欲差，消瘦",
		"局部红肿疼痛" };
	public String[] surgeryExams = {
		"腹部触诊右下腹部压痛",
		"X光见器官不正常，胃镜见胃壁有发红、发炎现象",
		"背部叩诊肋骨脊椎角有压痛",
		"结核菌试验阳性，X光见肺内有许多钙化结节",
		"X光见器官不正常，胃镜见有异常溃疡病变",
		"验血发炎，切片检查组织结构不正常" };
	public String[] surgeryTreatments = {
		"阑尾切除",
		"输液消炎",
		"服用药物或多喝水",
		"服用药物",
		"胃切除手术",
		"切开引流" };

	//妇产科
	public String[] thirdPatientChecks = { "白带检查", "监护仪", "B超检查", "验尿" };
	/**
	 * Four cases, index-parallel with the gynaecology complaint, symptom, exam and treatment
	 * arrays below.
	 */
	public String[] thirdPatientDiagnoses = { "胎盘早剥", "霉菌阴道炎", "胎儿窘迫", "子宫肌瘤" };
	public String[] thirdPatientTreatments = { "口服药物", "紧急处理", "剖腹手术", "静脉输液", "肌瘤切除" };
	public String[] thirdPatientComplaints = {
		"医生，我怀孕了，肚子突然很痛，还出血。",
		"医生，我下身很痒，白带也多。",
		"医生，我怀孕了，最近觉得胎动很少。",
		"医生，我的月经很多，小腹有硬块。" };
	public String[] gynecologyNames = thirdPatientDiagnoses;
	public String[] gynecologySymptoms = {
		"孕期腹部剧痛，出血",
		"下身瘙痒，白带增多",
		"孕期胎动减少",
		"月经过多，小腹有硬块" };
	public String[] gynecologyExams = {
		"监护仪不正常波动，B超不正常",
		"白带检查见白色条状物",
		"监护仪不正常波动",
		"监护仪不正常波动，B超不正常" };
	public String[] gynecologyTreatments = {
		"紧急处理或剖腹手术",
		"静脉输液",
		"口服药物、剖腹手术或静脉输液",
		"口服药物或肌瘤切除" };

	public String promotionText = "恭喜你！你的表现很出色，医院决定给你升职加薪，继续努力吧！";
	public String demotionText = "你最近的表现让大家很失望，医院决定给你降职，好好反省吧！";
	public String failureText = "你的经验值已经降为零，医院不能再留用你了，你被开除了……";
	public String successText = "恭喜你！你医术高明，人缘又好，大家一致推举你为新的院长，希望你带领医院造福更多的病人！从此，你成为了名声显赫、造福造民的院长，受到所有病人的爱戴。";

	static {
		// Fills collisionMap when the class loads, so it is ready before any canvas reads it.
		resetMap();
	}

	//新游戏前恢复原始地图
	static void resetMap() {
		// Every MAP row must be as long as the first row, because collisionMap's width is taken
		// from MAP[0].
		for( int row = 0; row < MAP.length; row++ )
			for( int col = 0; col < MAP[ row ].length(); col++ )
				collisionMap[ row ][ col ] = (byte)( MAP[ row ].charAt( col ) == '#' ? 1 : 0 );
	}

	/**
	 * The name is prefixed with "/" so it resolves from the root of the application's resources.
	 * Any load failure becomes an unchecked exception that names the image.
	 */
	public static Image loadImage( String name ) {
		try {
			return Image.createImage( "/" + name );
		} catch( Exception e ) {
			throw new RuntimeException( "no image " + name );
		}
	}

	//返回0到n（包括n）的随机数
	public static int random( int n ) {
		// nextInt(n + 1) gives 0..n inclusive; random(3) can return 0, 1, 2 or 3. n must be at
		// least 0.
		return rand.nextInt( n + 1 );
	}

	/**
	 * A non-null display means startApp has already run, so a resume after pauseApp does not
	 * reload data or start a second frame loop.
	 */
	protected void startApp() {
		if( display != null )
			return;
		display = Display.getDisplay( this );
		loadRecord();
		try {
			// The whole tone file is read into one buffer and handed to the Nokia Sound API as a
			// tone sequence. A missing or unreadable file stops start-up with an exception.
			InputStream in = getClass().getResourceAsStream( "/sound/bg.ott" );
			byte[] data = new byte[ in.available() ];
			in.read( data );
			in.close();
			sound = new Sound( data, Sound.FORMAT_TONE );
		} catch( Exception e ) {
			throw new RuntimeException( "no sound" );
		}
		frameCount = 0;
		logo = new LogoCanvas( this );
		display.setCurrent( logo );
		running = true;
		new Thread( this ).start();
	}

	protected void pauseApp() {
	}

	/**
	 * Clearing running ends the frame loop at its next check.
	 */
	protected void destroyApp( boolean unconditional ) {
		running = false;
		if( sound != null )
			sound.stop();
	}

	//帧循环：每帧重画当前画面一次，然后按画面设置的状态切换
	public void run() {
		// Timing example: if a frame's work takes 30 ms, the thread sleeps 50 ms. If it takes 75
		// ms, the computed 5 ms is raised to 10, so the loop always yields for at least 10 ms.
		while( running ) {
			long start = System.currentTimeMillis();
			frameCount++;
			// serviceRepaints blocks until the paint has finished, so switchScreen reads the
			// states that this frame's paint has just set.
			Displayable current = display.getCurrent();
			if( current instanceof Canvas ) {
				( (Canvas)current ).repaint();
				( (Canvas)current ).serviceRepaints();
			}
			switchScreen( current );
			long left = FRAME_TIME - ( System.currentTimeMillis() - start );
			try {
				Thread.sleep( left > 10 ? left : 10 );
			} catch( InterruptedException e ) {
			}
		}
	}

	private void switchScreen( Displayable current ) {
		if( current == null )
			return;
		// The logo is dropped once it asks for the menu, and the menu is only created at that
		// point.
		if( current == logo && logo.nextScreen.equals( "GOTO_MENU" ) ) {
			logo = null;
			menu = new MenuCanvas( this );
			display.setCurrent( menu );
		} else if( current == menu ) {
			if( menu.state.equals( "GOTO_GAME" ) || menu.state.equals( "LOAD_GAME" ) ) {
				boolean load = menu.state.equals( "LOAD_GAME" );
				menu.showMenu();
				// The map is reset before the new canvas is built, so the canvas starts on the
				// original layout.
				resetMap();
				game = new HospitalCanvas( this );
				if( load ) {
					game.loadGame();
					//读档后的职位不算升降职
					game.updateRank();
					// Setting shownRank to the rank just computed leaves no difference for the
					// game to report as a rank change.
					game.shownRank = game.gameState.rank;
				}
				// Each game begins on the BACK screen with a countdown of 30; NewGameTest sees it
				// move on to MAIN_GAME afterwards.
				game.screenName = "BACK";
				game.countdown = 30;
				display.setCurrent( game );
			} else if( menu.state.equals( "HELP_GAME" ) ) {
				menu.showMenu();
				display.setCurrent( new InfoForm( this, 2, 0, 0 ) );
			}
		} else if( current == game ) {
			// Each in-game request opens a form through showForm, which first sets the screen name
			// back to MAIN_GAME. Otherwise the request would still be pending when the game canvas
			// became current again, and the form would reopen on the next frame.
			String name = game.screenName;
			if( name.equals( "GOTO_HELP" ) )
				showForm( new InfoForm( this, 2, 1, 0 ) );
			else if( name.equals( "PERSONINOF" ) )
				showForm( new InfoForm( this, 1, 0, 0, 0 ) );
			else if( name.equals( "STANDARD" ) )
				showForm( new InfoForm( this, 3 ) );
			else if( name.equals( "GOTO_FORM" ) )
				showForm( new InfoForm( this, 4, game.menuIndex ) );
			else if( name.equals( "GOTO_MENU" ) ) {
				// The canvas's images are released before the last reference to the canvas is
				// dropped.
				game.releaseImages();
				game = null;
				returnToMenu();
			}
		}
	}

	private void showForm( InfoForm form ) {
		game.screenName = "MAIN_GAME";
		display.setCurrent( form );
	}

	public void returnToGame() {
		//查阅病历后菜单指针仍停在所选科目上，评价同事的选择也用它
		game.menuIndex = 0;
		display.setCurrent( game );
	}

	public void returnToMenu() {
		menu.showMenu();
		display.setCurrent( menu );
	}

	/**
	 * destroyApp is called here because notifyDestroyed does not call it, and without that call
	 * the frame loop and the tone would keep running.
	 */
	public void exitGame() {
		destroyApp( true );
		notifyDestroyed();
	}

	//读取存档到saveData，没有存档时保持"0"
	public void loadRecord() {
		try {
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, false );
			DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( 1 ) ) );
			for( int i = 0; i < saveData.length; i++ )
				saveData[ i ] = in.readUTF();
			store.closeRecordStore();
		} catch( Exception e ) {
		}
	}

	/**
	 * A fresh record store gives its first record ID 1, so the first save adds record 1 and later
	 * saves overwrite it. Any failure is ignored, and the previous save, if there is one, stays as
	 * it was.
	 */
	public void saveRecord( String[] data ) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream( bytes );
			for( int i = 0; i < data.length; i++ )
				out.writeUTF( data[ i ] );
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, true );
			if( store.getNumRecords() == 0 )
				store.addRecord( record, 0, record.length );
			else
				store.setRecord( 1, record, 0, record.length );
			store.closeRecordStore();
		} catch( Exception e ) {
		}
	}
}
