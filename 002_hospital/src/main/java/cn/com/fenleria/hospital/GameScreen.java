package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {
    public HospitalMidlet midlet;
    public Font font;
    private Image[] faceImages;
    private Image[] tileImages;
    private Patient[] patients;
    private Image bubbleImage;
    private Image extraImage;
    public World world;
    private Npc[] obstacles;
    private Image doorImage;
    private Image backgroundImage2;
    private Image overlayImage;
    private int saveTicks;
    private boolean active = false;
    public int choice;

	private void drawLookMenu(Graphics graphics) {
		if(world.state.equals("LOOKING")){
			// The clip limits drawing to a 48x54 window, so the -288 offset shows one region of
			// doorImage. The clip is then reset to the full screen so later drawing is not cut
			// off. Anchor 20 is TOP|LEFT.
			graphics.setClip(0, 107, 48, 54);
			graphics.drawImage(this.doorImage, -288, 107, 20);
			graphics.setClip(0, 0, this.width, this.height);
			graphics.drawImage(this.backgroundImage2, 0, 160, 20);
			graphics.setFont(this.font);
			graphics.setColor(0,0,0);
			graphics.drawString("请选择你要查阅的病历资料：", 10, 164, 20);
			graphics.drawString("内科", 16, 182, 20);
			graphics.drawString("外科", 52, 182, 20);
			graphics.drawString("妇产科", 88, 182, 20);
			graphics.drawString("结束", 132, 182, 20);
			graphics.setColor(7, 129, 207);
			if (this.choice == 0) {
				graphics.drawRect(14, 180, 26, 15);
			} else if (this.choice == 1) {
				graphics.drawRect(50, 180, 26, 15);
			} else if (this.choice == 2) {
				graphics.drawRect(86, 180, 38, 15);
			} else if (this.choice == 3) {
				graphics.drawRect(130, 180, 26, 15);
			}
		}
	}

	private void drawGameMenu(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 140, 60, 68);
		g.setColor(7, 129, 207);
		g.drawRect(0, 140, 60, 67);
		g.setColor(0,0,0);
		g.drawString("返回游戏", 6, 144, 20);
		g.drawString("游戏设置", 6, 160, 20);
		g.drawString("游戏规则", 6, 176, 20);
		g.drawString("退出游戏", 6, 192, 20);
		g.setColor(7, 129, 207);
		// Highlight y is 142 + choice*16, 2 pixels above each 16-pixel text row. Choice 2 gives
		// 174, under the row at 176.
		g.drawRect(4, 142 + (this.choice * 16), 51, 15);
	}

	private void drawNoMoneyMessage(Graphics graphics) {
		if(world.state.equals("NOMONEY")){
			graphics.drawImage(this.backgroundImage2, 0, 160, 20);
			graphics.setColor(0,0,0);
			graphics.drawString("穷鬼，没钱还想看书，等发工", 10, 170, 20);
			graphics.drawString("资吧你。", 10, 186, 20);
		}
	}

    private void updateSprites() {
        for (short index = (short) 0; index < this.obstacles.length; index = (short) (index + 1)) {
            // An obstacle with a zero move vector is skipped entirely, so it never touches the
            // collision map.
            if (!(this.obstacles[index].moveX == 0 && this.obstacles[index].moveY == 0)) {
                this.obstacles[index].nearPlayer = this.obstacles[index].isNear(this.world.playerX, this.world.playerY);
                // Near the player, the obstacle stops moving and shows frame 0 until the player
                // leaves.
                if (this.obstacles[index].nearPlayer) {
                    this.obstacles[index].frame = 0;
                } else {
                    // Obstacles 12 and 6 are held to a fixed direction whenever their direction is
                    // 0 or 1, before they move.
                    if (index == (short) 12 && this.obstacles[index].direction <= 1) {
                        this.obstacles[index].direction = 2;
                    }
                    if (index == (short) 6 && this.obstacles[index].direction <= 1) {
                        this.obstacles[index].direction = 3;
                    }
                    // Animation and movement advance only on every fourth tick, so one 0..3 frame
                    // cycle takes 16 ticks.
                    if (this.midlet.tick % 4 == 3) {
                        this.obstacles[index].frame++;
                        if (this.obstacles[index].frame > 3) {
                            this.obstacles[index].frame = 0;
                        }
                        // Clear the obstacle's old 2x2 cell footprint before move() and mark the
                        // new one after. Skipping the clear leaves stale blocking cells behind.
                        // Cells are 8 pixels, offset by 80 rows-wise and 208 columns-wise: at x=0,
                        // y=0 the footprint is rows 11–12, columns 26–27.
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 1][(this.obstacles[index].x + 208) / 8] = 0;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 1][((this.obstacles[index].x + 208) / 8) + 1] = 0;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 2][(this.obstacles[index].x + 208) / 8] = 0;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 2][((this.obstacles[index].x + 208) / 8) + 1] = 0;
                        this.obstacles[index].move();
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 1][(this.obstacles[index].x + 208) / 8] = 1;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 1][((this.obstacles[index].x + 208) / 8) + 1] = 1;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 2][(this.obstacles[index].x + 208) / 8] = 1;
                        this.midlet.collisionMap[((this.obstacles[index].y + 80) / 8) + 2][((this.obstacles[index].x + 208) / 8) + 1] = 1;
                    }
                }
            }
        }
    }

	private void drawPersonInfo(Graphics g) {
		// The state is matched with equals, so the value set elsewhere must use this exact
		// spelling.
		if(world.state.equals("PERSONINOF")){
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.width, this.height);
			g.setColor(7,129,207);
			g.drawRect(0, 0, this.width - 1, this.height - 1);
			g.setColor(0,0,0);
			g.drawString("个人信息", 59, 14, 20);
			g.drawString("姓名：索特", 19, 39, 20);
			g.drawString("人缘：", 19, 57, 20);
			g.drawString("" + this.world.popularity, 55, 57, 20);
			g.drawString("月薪：", 19, 75, 20);
			g.drawString("" + this.world.salary, 55, 75, 20);
			g.drawString("经验值：", 19, 93, 20);
			g.drawString("" + this.world.experience, 19 + 49, 93, 20);
			g.drawString("知名度：", 19, 111, 20);
			g.drawString("" + this.world.fame, 19 + 49, 111, 20);
			g.drawString("个人资产：", 19, 129, 20);
			g.drawString("" + this.world.assets, 19 + 62, 129, 20);
			g.drawString("职称：", 19, 147, 20);
			if(this.world.rank==0){
				g.drawString("实习医生", 19 + 36, 147, 20);
			}else if(this.world.rank==1){
				g.drawString("主治医生", 19 + 36, 147, 20);
			}else if(this.world.rank==2){
				g.drawString("医疗主任", 19 + 36, 147, 20);
			}else if(this.world.rank==3){
				g.drawString("院长", 19+36, 147, 20);
			}
			// The clip shows a 48x54 part of doorImage beside the stats and is reset before the
			// date line.
			g.setClip(110, 39, 48, 54);
			g.drawImage(this.doorImage, -178, 39, 20);
			g.setClip(0, 0, this.width, this.height);
			g.drawString(""+this.world.year+"年 "+this.world.month+"月 "+this.world.day+"日", 80, this.height-20, 20);
		}
	}

	private void drawDrugMenu(Graphics g) {
		if(world.state.equals("SELECTDRUG")){
			if(this.world.drugCategory==0){
				g.setColor(255, 255, 255);
				g.fillRect(96, 0, 80, 83);
				g.setColor(7, 129, 207);
				g.drawRect(96, 0, 79, 82);
				g.setColor(0, 0,0);
				g.drawString("香蕉", 100, 5, 20);
				g.drawString("血管扩张剂", 100, 20, 20);
				g.drawString("阿斯匹灵", 100, 35, 20);
				g.drawString("驱虫药", 100, 50, 20);
				g.drawString("综合感冒药", 100, 65, 20);
				g.setColor(7, 129, 207);
				// Rows are 15 pixels apart: choice 1 gives y=19, framing the row drawn at 20.
				g.drawRect(99, 4+this.choice*15, 73, 14);
			}else if(this.world.drugCategory==1){
				g.setColor(255, 255, 255);
				g.fillRect(96, 0, 80, 23);
				g.setColor(7, 129, 207);
				g.drawRect(96, 0, 79, 22);
				g.setColor(0, 0,0);
				g.drawString("人类球蛋白", 100, 5, 20);
				g.setColor(7, 129, 207);
				// This category has one row, so only choice 0 lands inside the panel.
				g.drawRect(99, 4+this.choice*15, 73, 14);
			}else if(this.world.drugCategory==2){
				g.setColor(255, 255, 255);
				g.fillRect(96, 0, 80, 23);
				g.setColor(7, 129, 207);
				g.drawRect(96, 0, 79, 22);
				g.setColor(0, 0,0);
				g.drawString("抗心律不整药", 100, 5, 20);
				g.setColor(7, 129, 207);
				g.drawRect(99, 4+this.choice*15, 73, 14);
			}
		}
	}

	private void drawSaving(Graphics graphics) {
		// The counter drops once per call, and the save runs on the call where it reaches exactly
		// 0. It must be positive when this screen starts, or the save never triggers.
		this.saveTicks--;
		graphics.setColor(255, 255, 255);
		graphics.fillRect(60, 96, 56, 17);
		graphics.setColor(7, 129, 207);
		graphics.drawRect(60, 96, 55, 16);
		graphics.setColor(0,0,0);
		graphics.drawString("存储中........", 62, 98, 20);
		if (this.saveTicks == 0) {
			// The state goes back to MAIN_GAME before saveState() runs, so the next frame no
			// longer draws this box.
			this.state = "MAIN_GAME";
			saveState();
		}
	}

	private void drawSelectingMenu(Graphics g) {
		if(world.state.equals("SELECTING")){
			g.setClip(0, 107, 48, 54);
			g.drawImage(this.doorImage, -288, 107, 20);
			g.setClip(0, 0, this.width, this.height);
			g.setFont(this.font);
			g.drawImage(this.backgroundImage2, 0, 160, 20);
			g.setColor(0,0,0);
			// Anchor 17 is TOP|HCENTER, so the prompt is centred about 4 pixels left of
			// mid-screen.
			g.drawString("请选择", (this.width / 2) - 4, 164, 17);
			// The active flag greys out 检查/诊断 and enables 治疗, and vice versa. 放弃 is always black.
			if (this.active) {
				g.setColor(99, 103, 103);
			} else {
				g.setColor(0,0,0);
			}
			g.drawString("检查", 16, 182, 20);
			g.drawString("诊断", 56, 182, 20);
			if (!this.active) {
				g.setColor(99, 103, 103);
			} else {
				g.setColor(0,0,0);
			}
			g.drawString("治疗", 96, 182, 20);
			g.setColor(0,0,0);
			g.drawString("放弃", 136, 182, 20);
			g.setColor(7, 129, 207);
			if (this.choice == 0) {
				g.drawRect(14, 180, 26, 15);
			} else if (this.choice == 1) {
				g.drawRect(54, 180, 26, 15);
			} else if (this.choice == 2) {
				g.drawRect(94, 180, 26, 15);
			} else if (this.choice == 3) {
				g.drawRect(134, 180, 26, 15);
			}
		}
	}

	private void drawSoundMenu(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 140, 60, 68);
		g.setColor(7, 129, 207);
		g.drawRect(0, 140, 60, 67);
		g.setColor(0, 0, 0);
		g.drawString("声音设置", 6, 144, 20);
		g.drawLine(8, 182, 52, 182);
		if(this.choice==0){
			g.setColor(0xff0000);
		}else {
			g.setColor(0, 0, 0);
		}
		g.drawString("开", 26, 160, 20);
		if(this.choice==1){
			g.setColor(0xff0000);
		}else {
			g.setColor(0, 0, 0);
		}
		g.drawString("关", 26, 192, 20);
	}

	private void drawStandardTable(Graphics g) {
		if(world.state.equals("STANDARD")){
			//先画背景
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.width, this.height);
			g.setColor(7,129,207);
			g.drawRect(0, 0, this.width - 1, this.height - 1);
			g.setColor(0,0,0);
			g.drawString("升职标准", 58, 13, 20);
			//画选中行的底色
			g.setColor(186,251,251);
			// The highlight band sits 2 pixels above each 25-pixel table row. Choice 2 gives 111,
			// under the row at 113.
			g.fillRect(1, 61+this.choice*25, 174, 16);
			//画表格
			g.setColor(254,84,0);
			g.drawString("职位", 5, 38, 20);
			g.drawString("人缘", 35, 38, 20);
			g.drawString("知名度", 65, 38, 20);
			g.drawString("经验值", 106, 38, 20);
			g.drawString("月薪", 148, 38, 20);
			g.setColor(0,0,0);
			g.drawString("实习", 5, 63, 20);
			g.drawString("医生", 5, 88, 20);
			g.drawString("主任", 5, 113, 20);
			g.drawString("院长", 5, 138, 20);
			
			g.drawString("50", 35, 63, 20);
			g.drawString("100", 35, 88, 20);
			g.drawString("150", 35, 113, 20);
			g.drawString("200", 35, 138, 20);
			
			g.drawString("0", 65, 63, 20);
			g.drawString("100", 65, 88, 20);
			g.drawString("300", 65, 113, 20);
			g.drawString("500", 65, 138, 20);
			
			g.drawString("100", 106, 63, 20);
			g.drawString("300", 106, 88, 20);
			g.drawString("500", 106, 113, 20);
			g.drawString("800", 106, 138, 20);
			
			g.drawString("1500", 148, 63, 20);
			g.drawString("2000", 148, 88, 20);
			g.drawString("2500", 148, 113, 20);
			g.drawString("3000", 148, 138, 20);
			g.setColor(254,84,0);
			g.drawString("医疗水准：", 5, 163, 20);
			g.setColor(0,0,0);
			// The same choice index picks both the highlighted row and the department text below.
			// Values outside 0..3 show no text.
			if(this.choice==0){
				g.drawString("内科", 65, 163, 20);
			}else if(this.choice==1){
				g.drawString("内科，外科", 65, 163, 20);
			}else if(this.choice==2){
				g.drawString("内科，外科，妇产科", 65, 163, 20);
			}
			if(this.choice==3)
				g.drawString("掌管整个医院", 65, 163, 20);;
		}
	}
	private void drawTreatResult(Graphics g) {
		// Font and colour are set before the state check, so they change even when nothing else is
		// drawn.
		g.setFont(this.font);
		g.setColor(0,0,0);
		if(world.state.equals("TREATRESULT")){
			
			g.drawImage(this.backgroundImage2, 0, 160, 20);
			// Only case types 5, 6 and 7 get a message. Any other value draws just the background.
			if(this.world.caseType==5){
				if(this.world.treatmentSucceeded==true){
					if(this.world.diagnosisCorrect==true){
						g.drawString("你的经验值增加20，知名度上", 10, 170, 20);
						g.drawString("升10，并得到了院长的嘉奖。", 10, 186, 20);
					}else {
						g.drawString("服了你了，诊断错误也能治？", 10, 170, 20);
						g.drawString("经验值增加10，知名度增加5。", 10, 186, 20);
					}
				}else {
					g.drawString("病人接受你的治疗后身体严重", 10, 170, 20);
					g.drawString("不适。你的经验值降低20。", 10, 186, 20);
				}
			}else if(this.world.caseType==6||this.world.caseType==7){
				if(this.world.treatmentSucceeded==true){
					if(this.world.diagnosisCorrect==true){
						g.drawString("你的经验值增加20，知名度上", 10, 170, 20);
						g.drawString("升10，并得到了院长的嘉奖。", 10, 186, 20);
					}else {
						g.drawString("服了你了，诊断错误也能治？", 10, 170, 20);
						g.drawString("经验值增加10，知名度增加5。", 10, 186, 20);
					}
				}else {
					g.drawString("你的经验值减少20，院长对你", 10, 170, 20);
					g.drawString("进行了口头警告。", 10, 186, 20);
				}
			}
		}
	}
}
