/*
 * Builds two read-only text screens, each with a save command and a back command. One is a help
 * page. The other lists diseases, symptoms, examinations and treatments, taken from one of three
 * array groups on the midlet. Both constructors store the midlet and the mode values.
 * commandAction later reads these to choose where Back leads and whether Save is honoured.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * 游戏帮助以及病历资料窗体
 */
public final class InfoForm extends Form implements CommandListener {
	public InfoForm(HospitalMidlet midlet, int mode, int mode1, int mode2) {
		super("游戏帮助");
		this.midlet = midlet;
		this.mode = mode;
		// The help screen keeps mode1 as subMode, so mode 2 with subMode 0 marks the help page
		// opened from the menu.
		subMode = mode1;
		
		String gameinfo = null;
		
		gameinfo="游戏说明：\n" +
					"这是一款休闲游戏。游戏开始时需向护士咨询。" +
					"游戏模拟医生为病人治病的详细过程。" +
					"若玩家碰到无法确诊的病例可去图书馆查阅相关医学资料。" +
					"玩家还可以在院长的电脑里查看到个人相关的信息或者存储游戏的进度。" +
					"随着玩家经验值、知名度和人缘值的增加，玩家也会升职加薪。" +
					"如果玩家的经验值降为0，则游戏失败，" +
					"如果玩家的人缘值降为0，则将不能为病人整治。" +
					"最终将成为名声显赫、造福造民的院长。" +
					"一路的艰辛历程尽在游戏里展现。\n" +
					//按键说明
					"游戏操作：\n" +
					"方向上键/数字键2：上移\n" +
					"方向下键/数字键8：下移\n" +
					"方向左键/数字键4：左移\n" +
					"方向右键/数字键6：右移\n" +
					"导航键的确定键/数字键5：确认，交谈\n\n" +
					//发行公司信息
					"发行公司：星河发行\n" +
					"客服电话：\n010-55550100\nEmail：\nservice@publisher.example\n"+
					//开发公司信息
					"开发公司：青木软件\n"+
					"www.developer.example\n"+
					"程序：小明\n" +
					"美工：小红";
		append(gameinfo);
		
		addCommand(new Command("存盘", Command.OK, 0));
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}

	public InfoForm(HospitalMidlet midlet, int mode, int mode1) {
		super("病历资料");
		this.mode = mode;
		this.midlet = midlet;
		// The disease form always has subMode 0. With mode 2, its Back therefore leads to the menu
		// and its Save is ignored.
		subMode = 0;
		// mode1 picks the group: 0 lists 8 entries, 1 lists 6 and 2 lists 4. Each array in that
		// group needs at least that many elements. Any other mode1 leaves the form empty apart
		// from its commands.
		if (mode1 == 0) {
			for (short i = 0; i <= 7; i++) {
				append("病名：" + midlet.firstDiseaseNames[i]);
				append("\n症状：" + midlet.firstSymptoms[i]);
				append("\n检查内容：" + midlet.firstExams[i]);
				append("\n治疗方法：" + midlet.firstTreatments[i] + "\n");
			}
		} else if (mode1 == 1) {
			for (short i = 0; i <= 5; i++) {
				append("病名：" + midlet.secondDiseaseNames[i]);
				append("\n症状：" + midlet.secondSymptoms[i]);
				append("\n检查内容：" + midlet.secondExams[i]);
				append("\n治疗方法：" + midlet.secondTreatments[i] + "\n");
			}
		} else if (mode1 == 2) {
			for (short j = 0; j <= 3; j++) {
				append("病名：" + midlet.thirdDiseaseNames[j]);
				append("\n症状：" + midlet.thirdSymptoms[j]);
				append("\n检查内容：" + midlet.thirdExams[j]);
				append("\n治疗方法：" + midlet.thirdTreatments[j] + "\n");
			}
		}
		addCommand(new Command("存盘", Command.OK, 0));
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}

	/**
	 * Back with any other mode/subMode pair does nothing. Save works on the forms opened from a
	 * game; on the help opened from the main menu there is no game to save.
	 */
	public final void commandAction(Command c, Displayable s) {
		// Only the command type is compared, so the two commands are told apart by OK versus BACK,
		// not by their labels.
		int keycode = c.getCommandType();
		if (keycode == Command.BACK) {
			if (mode == 1) {
				midlet.showGame();
				return;
			}
			if (mode == 2) {
				if (subMode == 0) {
					midlet.showMenu();
					return;
				}
				if (subMode == 1) {
					midlet.showGame();
					return;
				}
			}
		} else if (keycode == Command.OK && !(mode == 2 && subMode == 0)) {
			midlet.gameCanvas.saveState();
			return;
		}
	}

	public HospitalMidlet midlet;
	public int mode;
	public int subMode;
}
