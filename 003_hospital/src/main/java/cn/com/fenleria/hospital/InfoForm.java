/*
 * Builds the game's read-only text screens as LCDUI forms: about, help, promotion standards,
 * personal info and the casebook, chosen by constructor signature. Each constructor appends its
 * text, adds one BACK command and registers the form as its own listener. The mode and subMode
 * stored at build time are the only state commandAction reads, and they decide whether BACK goes
 * to the main menu or resumes the game.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class InfoForm extends Form implements CommandListener {

	public HospitalMidlet midlet;

	/**
	 * About screen. Mode is fixed at 0, so BACK always leads to the main menu.
	 */
	public InfoForm(HospitalMidlet owner) {
		super("关于");
		midlet = owner;
		mode = 0;
		String info, empty, mark1;

		mark1 = "";
		empty = "";

		info = "疯狂医院\n"+empty+mark1+"版本号 1.0\n"+empty+mark1+"汉化：Hanizer\n出版：Starlight"+empty+mark1+" Media\n制作：Acme Digital\n版权归Acme所有  2006";

		append(info);
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	} // 关于

	/**
	 * Help screen. subMode is stored so that with mode 2, BACK can go either to the main menu (0)
	 * or back to the game (1).
	 */
	public InfoForm(HospitalMidlet owner, int mode1, int subMode1, int index) {
		super("帮助");
		midlet = owner;
		mode = mode1;
		subMode = subMode1;
		String empty, mark1;

		mark1 = "";
		empty = "";

		append("这个游戏模拟医生如何医治病人的详细过程. 刚开始玩家只是一个普通的实习医生,为病人诊治各种疾病. 如果玩家遇到不会诊治的疾病、可以到图书馆征询有关医学信息,当然 " + "这需要支付一笔费用. 玩家也可到院长办公室的电脑核对个人信息. 如果玩家想存档,也需要使用院长办公室的电脑. 随着经验值、知名度以及声望的积累,玩家可以升职加薪. 随着职务的提高,玩家可以治疗更多的科目." + "最终 玩家将成为知名的热心院长. 辛勤的医疗事业将从这个游戏开始.\n\n      游戏操作指南(按键示意图)\n导航键上/2:向上移动. \n导航键下/8:向下移动.\n导航键左/4:往左移动.\n导航键右/6:向右移动\n导航键中间确定键 /5:确认,交谈.");

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	} // 帮助

	public InfoForm(HospitalMidlet owner, int mode1) {
		super("晋升标准");
		midlet = owner;
		mode = mode1;
		String info, occu, rep, fame, exp, sal, div, empty;

		occu = "职务:";
		rep = "声望:";
		fame = "知名度:";
		exp = "经验值:";
		sal = "月薪:";
		div = "医疗水平:";
		empty = "";

		// Four promotion tiers. Each is appended as its own block starting with a newline: title,
		// reputation, fame, experience, monthly salary and departments.
		info = occu+"实习医生\n"+rep+"50\n"+fame+"0\n"+exp+"100\n"+sal+"1500\n"+div+"内科\n";
		append(info);

		info = "\n"+occu+"主管医生\n"+rep+"100\n"+fame+"100\n"+exp+"300\n"+sal+"2000\n"+div+"内科、外科\n";
		append(info);

		info = "\n"+occu+"专家\n"+rep+"150\n"+fame+"300\n"+exp+"500\n"+sal+"2500\n"+div+"内科、外科、妇科\n";

		append(info);
		info = "\n"+occu+"院长\n"+rep+"200\n"+fame+"500\n"+exp+"800\n"+sal+"3000\n"+div+"负责全院";
		append(info);

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);

	} // 晋升标准

	/**
	 * Personal info screen. It reads midlet.game.gameData, so the game object must already exist
	 * when this form is built.
	 */
	public InfoForm(HospitalMidlet owner, int mode1, int cin, int ho, int tim) {
		super("个人信息");
		midlet = owner;
		mode = mode1;
		this.cin = cin;

		String info, name, emp, mark1, popularityLabel, salaryLabel, experienceLabel, fameLabel, assetsLabel, titleLabel;

		mark1 = "";
		emp = "";

		name = "索特";
		popularityLabel = "声望";
		salaryLabel = "月薪";
		experienceLabel = "经验值";
		fameLabel = "知名度";
		assetsLabel = "资产";
		titleLabel = "职务";

		info = "医生:"+name+"\n";
		append(info);

		info = ""+popularityLabel+":"+midlet.game.gameData.popularity+"\n";
		append(info);
		info = salaryLabel+":"+midlet.game.gameData.salary+"\n";
		append(info);
		info = experienceLabel+":"+midlet.game.gameData.experience+"\n";
		append(info);
		info = fameLabel+":"+midlet.game.gameData.fame+"\n";
		append(info);
		info = assetsLabel+":"+midlet.game.gameData.money+"\n";
		append(info);
		info = titleLabel+":"+midlet.game.gameData.title+"\n";
		append(info);

		// Game date, printed day first: day 5 of month 3 shows as 5/3/ followed by the year.
		info = emp+""+midlet.game.gameData.day+"/"+midlet.game.gameData.month+"/"
				+midlet.game.gameData.year;
		append(info);

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	} // 个人信息

	/**
	 * Casebook screen. Type 0 lists entries 0..7 of the internal-medicine arrays, 1 entries 0..5
	 * of surgery, and 2 entries 0..3 of gynecology, so those arrays need at least 8, 6 and 4
	 * items. Any other type gives a form with only BACK.
	 */
	public InfoForm(HospitalMidlet owner, int mode1, int type) {
		super("病历");
		mode = mode1;
		this.type = type;
		midlet = owner;

		// Reset to 0 so that if mode is 2, BACK returns to the main menu.
		subMode = 0;

		String sym, check, assistance;
		String name, symptom, exam, help;
		String empty, mark1;

		sym = "症状:";
		check = "检查内容:";
		assistance = "治愈方法:";

		mark1 = "";
		empty = "";

		int i;

		if(type==0){

			for(i=0;i<=7;i++){

				name = "疾病名称:"+(midlet.internalDiseaseNames[i]);
				append(name);
				symptom = "\n"+sym+(midlet.internalSymptoms[i]);
				append(symptom);
				exam = "\n"+check+(midlet.internalCheckContents[i]);
				append(exam);
				help = "\n"+assistance+(midlet.internalCureMethods[i])+"\n";
				append(help);
			} // 内科
		} else if(type==1) {

			for(i=0;i<=5;i++){

				name = "疾病名称:"+(midlet.surgeryDiseaseNames[i]);
				append(name);
				symptom = "\n"+sym+(midlet.surgerySymptoms[i]);
				append(symptom);
				exam = "\n"+check+(midlet.surgeryCheckContents[i]);
				append(exam);
				help = "\n"+assistance+(midlet.surgeryCureMethods[i])+"\n";
				append(help);
			} // 外科
		} else if(type==2) {

			for(i=0;i<=3;i++){

				name = "疾病名称:"+(midlet.womenDiseaseNames[i]);
				append(name);
				symptom = "\n"+sym+(midlet.womenSymptoms[i]);
				append(symptom);
				exam = "\n"+check+(midlet.womenCheckContents[i]);
				append(exam);
				help =
						"\n"+assistance
								+(midlet.womenCureMethods[i])+"\n";
				append(help);
			} // 妇科
		} // if
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	} // 病历 

	public int subMode;

	/**
	 * Field initializers run before constructor bodies, so cin starts at 0 and only the
	 * personal-info constructor overwrites it.
	 */
	public int mode, cin = 0;

	public int type;

	public void commandAction(Command c, Displayable s)
	{ // 响应用户操作

		// Only BACK is handled. A mode outside 0..4, or mode 2 with a subMode other than 0 or 1,
		// leaves the form on screen.
		int comm = c.getCommandType(); // 获取用户的命令类型
		if(comm==Command.BACK) // 如果用户操作“返回”
		{
			if(mode==1||mode==3||mode==4) // 返回游戏界面
			{
				midlet.resumeGame(); // 进入游戏界面

			} else if(mode==2){
				if(subMode==0){ // 返回开始界面
					midlet.showMainMenu(); // 回 开始

				} else if(subMode==1){ // 返回游戏界面
					midlet.resumeGame();

				}

			} else if(mode==0){ // 返回开始界面
				midlet.showMainMenu(); // 回 开始
			}
		}
	}

}
