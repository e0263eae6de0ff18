package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class HospitalCanvas extends BaseCanvas {

	public HospitalMidlet midlet;
	public Font font;
	private boolean active = false;
	public GameWorld world;
	private Patient[] patients;
	private Npc[] obstacles;
	public Image [] frameImages;
	private Image [] spriteImages;
	private Image [] iconImages;
	public Image backgroundImage;
	private Image backgroundImage2, chairImage, bubbleImage, extraImage;
	private int cursorY, textIndex, drawX, drawY, saveDelay;
	public int level;
	public int choice;
	public boolean waiting;
	
	
	// Raw key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6/-7 soft keys
	protected final void keyPressed(int keyCode) {
		if (super.state.equals("SET_GAME")) { // 游戏关于声音开关的设置
			if(keyCode == Canvas.KEY_NUM2
					|| keyCode == -1){
				choice = 0;
				// The background track starts only when sound goes from off to on, so pressing up
				// again does not restart it.
				if(!this.midlet.soundOn){
					if(this.midlet.soundEnabled){
						this.midlet.sound.play("/res/sound/bg",-1);
					}
				}
				midlet.soundOn = true;
			}else
			if(keyCode == Canvas.KEY_NUM8
					|| keyCode == -2){
				choice = 1;
				if(this.midlet.soundOn){
					this.midlet.sound.stop();
				}
				midlet.soundOn = false;
			}else
			if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5
					|| keyCode == -6
					|| keyCode == -7){
				// Returning to the menu leaves the cursor on entry 1, the settings entry that led
				// here.
				super.state = "MENU";
				choice = 1;
			}

			return;
		}

		if (super.state.equals("MENU")) { // 游戏菜单
			if(keyCode == Canvas.KEY_NUM2 
					|| keyCode == -1){
				if(choice == 0){
					choice = 3;
				}else{
					choice--;
				}
			}else
			if(keyCode == Canvas.KEY_NUM8
					|| keyCode == -2){
				if(choice == 3){
					choice = 0;
				}else{
					choice++;
				}
			}else
			if(keyCode == Canvas.KEY_NUM5 
					|| keyCode == -5 
					|| keyCode == -6){
				switch(choice){
				case 0:
					super.state = "MAIN_GAME";
					return;
				case 1:
					super.state = "SET_GAME";
					// Preselects the entry that matches the current sound setting.
					if(midlet.soundOn){
						choice = 0;	
					}else{
						choice = 1;
					}
					return;
				case 2:
					choice = 0;
					super.state = "GOTO_HELP";
					return;
				case 3:
					choice = 0;
					super.state = "GOTO_MENU";
					// Resets both the world and the game state before leaving to GOTO_MENU.
					this.world.reset();
					this.resetGame();
					return;
				default:
					return;
				}
			}else
			if(keyCode == -7){
				super.state = "MAIN_GAME";
				choice = 0;
				return;
			}
		}

		if (super.state.equals("MAIN_GAME")) { // 游戏主场景
			// The left soft key opens the menu from any main-game mode before any mode-specific
			// handling.
			if(keyCode == -6){
				super.state = "MENU";
				choice = 0;
				return;
			}
			
			// Modes are plain strings compared with equals, so spellings such as "JUDGEING" and
			// "PERSONINOF" must be identical wherever else they are set or tested.
			if(world.mode.equals("TALKING")){
				if(keyCode == Canvas.KEY_NUM5 
						|| keyCode == -5){// 走出会话
					if(world.talkDone){
						world.talkIndex = 0;
						world.mode = "NORMAL";
						world.talkDone = false;
						waiting = false;
						if(world.talker == 0){
							if(!world.introDone){
								world.introDone = true;
							}
						}
						
						// Talking to talker 1 after the intro unlocks the world once. Because
						// locked is cleared first, the SMS screen can come up only on that first
						// unlock, when credits are below the requirement.
						if(world.talker == 1){
							if(world.introDone){
								if(world.locked){
									world.locked = false;
									if(HospitalMidlet.getCredits() < world.requiredCredits){
										super.state = "SEND_SMS";
									}
								}
							}
						}
						world.talker = -1;
						choice = 0;
						return;
					}
					// 显示下一句
					world.talkIndex++;
					// The dialogue is not finished yet, so fire only steps to the next line.
					return;
				}
			}else
			if(world.mode.equals("LOOKING")){
				if(keyCode == Canvas.KEY_NUM4
						|| keyCode == -3){
					if(choice == 0){
						choice = 3;
					}else{
						choice--;
					}
				}else
				if(keyCode == Canvas.KEY_NUM6
						|| keyCode == -4){
					if(choice == 3){
						choice = 0;
					}else{
						choice++;
					}
				}else
				if(keyCode == Canvas.KEY_NUM5
						|| keyCode == -5){
					switch(choice){
					case 0:
					case 1:
					case 2:
						super.state = "GOTO_FORM";
						world.mode = "NORMAL";
						// NORMAL enters LOOKING only when money is at least 500, so this charge
						// cannot take money below zero along that path. The three paid options all
						// lead to the same form.
						world.money -= 500;
						return;
					case 3:
						world.mode = "NORMAL";
						return;
					}
				}
			}else
			if(world.mode.equals("NOMONEY")){
				if(keyCode == Canvas.KEY_NUM5
						|| keyCode == -5){
					world.mode = "NORMAL";
					return;
				}
			}else
			if(world.mode.equals("JUDGEING")){
				if(keyCode == Canvas.KEY_NUM4 || keyCode == -3) {  
					if(choice == 0){
						choice = 1;
					}else{
						choice--;
					}
				}else
				if(keyCode == Canvas.KEY_NUM6 || keyCode == -4) {  
					if(choice == 1){
						choice = 0;
					}else{
						choice ++;
					}
				}else
				if(keyCode == Canvas.KEY_NUM5 || keyCode == -5){
					// Both answers return to the dialogue one line further on. Choice 0 adds 10
					// favor, and choice 1 trades 5 favor for 5 experience.
					world.mode = "TALKING";
					world.talkIndex += 1; 
					switch(choice) {
					case 0: {
						world.favor += 10;
						return;
					}
					case 1: {
						world.favor -= 5;
						world.experience += 5;
						return;
					}
					}
				}
			}else	
			if(world.mode.equals("SELECTING")){
				if(keyCode == Canvas.KEY_NUM4
						|| keyCode == -3){
					if(choice == 0){
						choice = 3;
					}else{
						choice--;
					}
				}else
				if(keyCode == Canvas.KEY_NUM6
					|| keyCode == -4){
					if(choice == 3){
						choice = 0;
					}else{
						choice++;
					}
				}else
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					switch(choice){
					case 0:
						// A diagnosis can be confirmed only once per patient. Checks are allowed
						// only before it, treatment only after it, and leaving after confirming
						// costs 10 reputation.
						if(!this.active){
							world.mode = "CHECKING";
						}
						return;
					case 1:
						if(!this.active){
							choice = 0;
							world.mode = "CONFIRMING";
							this.active = true;
						}
						return;
					case 2:
						if(this.active){
							world.mode = "TREATMENT";
						}
						choice = 0;
						return;
					case 3: {
						if(this.active){
							world.reputation -= 10;
						}
						this.active = false;
						choice = 0;
						world.talkIndex ++;
						world.mode = "TALKING";
						}
					}
				}
			}else	
			if(world.mode.equals("CONFIRMING")){
				// Each patient has a different number of diagnosis options: talker 5 has 8 (0..7),
				// talker 6 has 6 (0..5) and talker 7 has 4 (0..3). The wrap limits must match
				// those lists.
				if(world.talker == 5){
					if(keyCode == Canvas.KEY_NUM2
						|| keyCode == -1){
						if(choice == 0){
							choice = 7;
						}else{
							choice--;
						}
					}else
					if(keyCode == Canvas.KEY_NUM8
						|| keyCode == -2){
						if(choice == 7){
							choice = 0;
						}else{
							choice++;
						}
					}
				}else
				if(world.talker == 6){
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 5;
							}else{
								choice--;
							}
					}else
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 5){
								choice = 0;
							}else{
								choice++;
							}
					}
				}else
				if(world.talker == 7){
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 3;
							}else{
								choice--;
							}
					}else
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 3){
								choice = 0;
							}else{
								choice++;
							}
					}
				}
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "SELECTING";
					// The diagnosis counts as correct only when the option index equals the
					// patient's disease number.
					if(world.talker == 5){
						if(choice == patients[0].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}else
					if(world.talker == 6){
						if(choice == patients[1].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}else
					if(world.talker == 7){
						if(choice == patients[2].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}
					// Puts the cursor back on the confirm entry of SELECTING.
					choice = 1;
					return;
				}
			}else	
			if(world.mode.equals("TREATMENT")){
				if(world.talker == 5){
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 4){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 4;
							}else{
								choice--;
							}
					}
				}else
				if(world.talker == 6){
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 6){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 6;
							}else{
								choice--;
							}
					}
				}else
				if(world.talker == 7){
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 5){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 5;
							}else{
								choice--;
							}
					}
				}
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					// For talker 5, options 0..2 open a drug list whose verdict comes later.
					// Option 3 is right only for disease 3, and option 4 goes back.
					if(world.talker == 5){
						switch(choice){
						case 0:
						case 1:
						case 2:
							world.mode = "SELECTDRUG";
							world.treatment = choice;
							break;
						case 3:
							world.treatment = 3;
							world.mode = "ASKING";
							if(patients[0].disease == 3){
								world.treatmentCorrect = true;
							}else{
								world.treatmentCorrect = false;
							}
							break;
						case 4:
							world.mode = "SELECTING";
							break;
						}
					}else
					if(world.talker == 6){
						if(choice == 6){
							world.mode = "SELECTING";
						}else{
							// One treatment can cure several diseases, and one disease several
							// treatments. Here treatment 2 cures diseases 2 and 3, and disease 2
							// is cured by treatment 2 or 3.
							world.treatment = choice;
							if(world.treatment == 0 && patients[1].disease == 0){
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 1 && patients[1].disease == 1) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 2 && patients[1].disease == 2) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 2 && patients[1].disease == 3) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 3 && patients[1].disease == 2) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 4 && patients[1].disease == 4) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 5 && patients[1].disease == 5) {
								world.treatmentCorrect = true;
							}else{
								world.treatmentCorrect = false;
							}
							world.mode = "ASKING";
						}
					}else
					if(world.talker == 7){
						if(choice == 5){
							world.mode = "SELECTING";
						}else{
							// Several pairs match here too. For example, treatment 0 cures disease
							// 2 or 3, and disease 0 is cured by treatment 1 or 2.
							world.treatment = choice;
							if(world.treatment == 0 && patients[2].disease == 2){
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 0 && patients[2].disease == 3) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 1 && patients[2].disease == 0) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 2 && patients[2].disease == 0) {
								world.treatmentCorrect = true;
							}else
							if(world.treatment == 2 && patients[2].disease == 2) {
								world.treatmentCorrect = true;
							}else 
							if(world.treatment == 3 && patients[2].disease == 1) {
								world.treatmentCorrect = true;
							}else 
							if(world.treatment == 3 && patients[2].disease == 2) {
								world.treatmentCorrect = true;
							}else 
							if(world.treatment == 4 && patients[2].disease == 3) {
								world.treatmentCorrect = true;
							}else{
								world.treatmentCorrect = false;
							}
							world.mode = "ASKING";
						}
					}
					choice = 0;
					return;
				}
			}else	
			if(world.mode.equals("ASKING")){ // 医生询问病人
				// Only talker 5 may retry a wrong non-surgical treatment. Choice 0 accepts the
				// result, and choice 1 returns to the treatment list with the treatment cleared. A
				// correct treatment or treatment 3 goes straight to the result.
				if(world.talker == 5) {
					if(!world.treatmentCorrect){
						if(world.treatment != 3){
							if(keyCode == Canvas.KEY_NUM4
									|| keyCode == -3){
								choice = 0;
								return;
							}else
							if(keyCode == Canvas.KEY_NUM6
									|| keyCode == -4){
								choice = 1;
								return;
							}else
							if(keyCode == Canvas.KEY_NUM5
									|| keyCode == -5){
								if(choice == 0) {
									world.mode = "TREATRESULT";
									return;
								}else
								if(choice == 1) {
									world.mode = "TREATMENT";
									world.treatment = -1;
									choice = 0;
									return;
								}
							}
						}else{
							if(world.treatment == 3){
								if(keyCode == Canvas.KEY_NUM5
										|| keyCode == -5){
									world.mode = "TREATRESULT";
									return;
								}
							}
						}
					}else{
						if(world.treatmentCorrect){
							if(keyCode == Canvas.KEY_NUM5
									|| keyCode == -5){
								world.mode = "TREATRESULT";
								return;
							}
						}
					}
				}else
				if(world.talker == 6 || world.talker == 7){
					if(keyCode == Canvas.KEY_NUM5
							|| keyCode == -5){
						world.mode = "TREATRESULT";
						return;
					}
				}
			}else
			if(world.mode.equals("TREATRESULT")){
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					//treat result
					patients[world.talker - 5].treated = true;
					// Talkers 5, 6 and 7 are patients 0, 1 and 2, so talker must be in 5..7 here
					// or the index leaves the array. A correct treatment with a correct diagnosis
					// gives +20 reputation and +10 experience, a correct treatment alone gives +10
					// and +5, and a wrong one gives -20 reputation.
					if(world.treatmentCorrect){
						if(world.diagnosisCorrect){
							world.reputation += 20;
							world.experience += 10;
						}else{
							world.reputation += 10;
							world.experience += 5;
						}
						patients[world.talker - 5].cured = true;
					}else{
						world.reputation -= 20;
						patients[world.talker - 5].cured = false;
					}
					// Clears the per-patient flags so the next patient starts undiagnosed, then
					// advances the dialogue past the treatment prompt.
					choice = 0;
					active = false;
					world.treatmentCorrect = false;
					world.diagnosisCorrect = false;
					world.talkIndex ++;
					world.treatment = -1;
					world.mode = "TALKING"; 
					return;
				}
			}else
			if(world.mode.equals("SELECTDRUG")){
				// Only treatment 0 has a five-entry drug list to scroll. For treatments 1 and 2
				// the cursor is ignored and the verdict depends on the disease alone: disease 1
				// for treatment 1, disease 4 for treatment 2.
				if(world.treatment == 0){
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 4){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 4;
							}else{
								choice--;
							}
					}
				}
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "TREATRESULT";
					if(world.treatment == 0){
						if(patients[0].disease == 0 && choice == 0){
							world.treatmentCorrect = true;
						}else
						if(patients[0].disease == 2 && choice == 1) {
							world.treatmentCorrect = true;
						}else
						if(patients[0].disease == 5 && choice == 2) {
							world.treatmentCorrect = true;
						}else
						if(patients[0].disease == 6 && choice == 3) {
							world.treatmentCorrect = true;
						}else
						if(patients[0].disease == 7  && choice == 4){
							world.treatmentCorrect = true;
						}else{
							world.treatmentCorrect = false;
						}
					}else
					if(world.treatment == 1){
						if(patients[0].disease == 1) {
							world.treatmentCorrect = true;
						}else{
							world.treatmentCorrect = false;
						}
					}else
					if(world.treatment == 2){
						if(patients[0].disease == 4) {
							world.treatmentCorrect = true;
						}else{
							world.treatmentCorrect = false;
						}
					}
					// This overrides the mode set above, so a drug pick always ends in ASKING and
					// not straight in the result.
					world.mode = "ASKING";
					choice = 0;
					return;
				}
			}else
			if(world.mode.equals("CHECKING")) {
				// Talkers 5 and 6 have seven tests plus Back at 7, and talker 7 has four tests
				// plus Back at 4. Choice is kept, so after a result the cursor stays on the same
				// test.
				if(world.talker == 5 || world.talker == 6){
					if(keyCode == Canvas.KEY_NUM8
						|| keyCode == -2){
							if(choice == 7){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 7;
							}else{
								choice--;
							}
					}
				}else
				if(world.talker == 7){
					if(keyCode == Canvas.KEY_NUM8
							|| keyCode == -2){
							if(choice == 4){
								choice = 0;
							}else{
								choice++;
							}
					}else
					if(keyCode == Canvas.KEY_NUM2
							|| keyCode == -1){
							if(choice == 0){
								choice = 4;
							}else{
								choice--;
							}
					}
				}
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					if(world.talker == 5 || world.talker == 6){
						switch(choice){
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							world.mode = "CHECKRESULT";
							return;
						case 7:
							choice = 0;
							world.mode = "SELECTING";
							return;
						}
					}else
					if(world.talker == 7){
						switch(choice){
						case 0:
						case 1:
						case 2:
						case 3:
							world.mode = "CHECKRESULT";
							return;
						case 4:
							choice = 0;
							world.mode = "SELECTING";
							return;
						}
					}
				}
			}else
			if(world.mode.equals("CHECKRESULT")){
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "CHECKING";
					return;
				}
			}else
			if(world.mode.equals("LOOKINFO")){
				if(keyCode == Canvas.KEY_NUM8
					|| keyCode == -2){
					if(choice == 3){
						choice = 0;
					}else{
						choice++;
					}
					return;
				}
				
				if(keyCode == Canvas.KEY_NUM2
						|| keyCode == -1){
					if(choice == 0){
						choice = 3;
					}else{
						choice--;
					}
					return;
				}
				
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					switch(choice) {
					case 0:
						world.mode = "PERSONINOF";
						break;
					case 1:
						world.mode = "STANDARD";
						break;
					case 2: // 记录
						super.state = "SAVE_GAME";
						// saveDelay is set together with the SAVE_GAME state.
						saveDelay = 60;
						break;
					case 3: // 离开
						world.mode = "NORMAL";
						break;
					}
					// All four entries reset the cursor, so each submenu opens at its first entry.
					choice = 0;
					return;
				}
			}else			
			if(world.mode.equals("PERSONINOF")){
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "LOOKINFO";
					return;
				}
			}else				
			if(world.mode.equals("STANDARD")){
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "LOOKINFO";
					choice = 0;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM8
						|| keyCode == -2){
					if(choice == 3){
						choice = 0;
					}else{
						choice++;
					}
					return;
				}else
				if(keyCode == Canvas.KEY_NUM2
						|| keyCode == -1){
					if(choice == 0){
						choice = 3;
					}else{
						choice--;
					}
					return;
				}
			}else		
			if(world.mode.equals("NORMAL")){
				// Movement keys only raise flags, and nothing in this handler clears them.
				if(keyCode == Canvas.KEY_NUM4
						|| keyCode == -3) {
					world.moveLeft = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM6
						|| keyCode == -4){
					world.moveRight = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM8
						|| keyCode == -2){
					world.moveDown = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM2
						|| keyCode == -1){
					world.moveUp = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM5
						|| keyCode == -5){
					
					// The registration desk counts only inside posX 8..32 and posY -64..-40, while
					// facing 0 and unlocked.
					if(world.posX >= 8 && world.posX <= 16+16 && world.posY >= -64 && world.posY <= -40){ // 挂号点
						if(!world.locked){
							if(world.facing == 0){
								if(world.money >= 500){
									world.mode = "LOOKING";
									return;
								}else
								if(world.money < 500){
									world.mode = "NOMONEY";
									return;
								}
							}
						}
					}else{
						// The info point is the strip posX -40..-32, posY -64..-40, and is used
						// only while facing 2.
						if(world.posX >= -40 && world.posX <= -32 && world.posY >= -64 && world.posY <= -40){
							if(world.facing == 2){
								if(!world.locked){
									world.mode = "LOOKINFO";
									return;
								}
							}
						}
						
						if(world.canTalk) { // 有谈话
							world.mode = "TALKING";
							// The spoken-to character takes the partner of the player's facing,
							// with 0 and 1 swapping and 2 and 3 swapping. Talker 1 is
							// obstacles[12] and talker 4 is obstacles[6].
							if(world.talker == 1){
								if(world.facing == 0){
									this.obstacles[12].facing = 1;
								}else
								if(world.facing == 1){
									this.obstacles[12].facing = 0;
								}else
								if(world.facing == 2){
									this.obstacles[12].facing = 3;
								}else
								if(world.facing == 3){
									this.obstacles[12].facing = 2;
								}
							}else
							if(world.talker == 4){
								if(world.facing == 0){
									this.obstacles[6].facing = 1;
								}else
								if(world.facing == 1){
									this.obstacles[6].facing = 0;
								}else
								if(world.facing == 2){
									this.obstacles[6].facing = 3;
								}else
								if(world.facing == 3){
									this.obstacles[6].facing = 2;
								}
							}else
							if(world.talker == 5){
								if(world.facing == 0){
									this.patients[0].facing = 1;
								}else
								if(world.facing == 1){
									this.patients[0].facing = 0;
								}else
								if(world.facing == 2){
									this.patients[0].facing = 3;
								}else
								if(world.facing == 3){
									this.patients[0].facing = 2;
								}
							}else
							if(world.talker == 6){
								if(world.facing == 0){
									this.patients[1].facing = 1;
								}else
								if(world.facing == 1){
									this.patients[1].facing = 0;
								}else
								if(world.facing == 2){
									this.patients[1].facing = 3;
								}else
								if(world.facing == 3){
									this.patients[1].facing = 2;
								}
							}else
							if(world.talker == 7){
								if(world.facing == 0){
									this.patients[2].facing = 1;
								}else
								if(world.facing == 1){
									this.patients[2].facing = 0;
								}else
								if(world.facing == 2){
									this.patients[2].facing = 3;
								}else
								if(world.facing == 3){
									this.patients[2].facing = 2;
								}
							}

						}
					}
				}
			}
		}
	}
}
