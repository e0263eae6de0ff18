package cn.com.fenleria.hospital;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HospitalCanvas extends BaseCanvas {
	public HospitalMidlet midlet;
	public int level;
	public int choice;

	public boolean soundPlayed;

	public GameState world;

	public Image[] frameImages;

	private Image[] faceImages;

	private Patient[] patients;
	private int textIndex;
	private Entry[] obstacles;

	private Image doorImage;
	private Image chairImage;
	private Image bubbleImage;
	private Image backgroundImage2;
	private Image overlayImage;
	private int drawY;

	
	private void drawTreatmentMenu(Graphics g)
	{
		if(Patient.scene.equals("TREATMENT"))
		{
			if(Patient.treatmentType==5)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,83);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,82);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=3;idx++)
					g.drawString(GameState.treatmentOptions5[idx],100,5+(15*idx),16|4);
				g.drawString("放弃",100,65,16|4);
				
				
				g.setColor(0x0781CF);
				// The highlight box sits one pixel above each text row (5+15*idx), so the last
				// choice frames "放弃".
				g.drawRect(99,4+choice*15,73,14);
				
			}
			else if(Patient.treatmentType==6)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,112);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,111);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=5;idx++)
					g.drawString(GameState.treatmentOptions6[idx],100,5+(15*idx),16|4);
				g.drawString("放弃",100,95,16|4);
				
				
				g.setColor(0x0781CF);
				g.drawRect(99,4+choice*15,73,14);
				
				
			}
			else if(Patient.treatmentType==7)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,98);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,97);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=4;idx++)
					g.drawString(GameState.treatmentOptions7[idx],100,5+(15*idx),16|4);
				g.drawString("放弃",100,80,16|4);
				
				
				g.setColor(0x0781CF);
				g.drawRect(99,4+choice*15,73,14);
				
				
			}
		}
	}

	private void drawTextScene(Graphics graphics) { // level change text, typed out character by character
		String text = " ";
		String fullText;

		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, super.width, super.height);

		if (level < Patient.stage) {

			if (world.soundEnabled && !world.soundPlaying) {
				if (!soundPlayed) {
					world.sound.play("/res/sound/up",1);
					soundPlayed = true;
				}
			}

			// Types one more character every third frame and stops at the last one.
			if (world.frameCount%3 == 2) {
				if (textIndex < world.levelUpText.length() - 1)
					textIndex++;
			}
			// Shows the current 13-character page up to the typed cursor; with textIndex 27 this
			// is substring(26, 28).
			text = world.levelUpText.substring(13 * (textIndex / 13), textIndex + 1);
			fullText = world.levelUpText;

			// Once the last character is shown, level catches up with the stage so this branch is
			// not entered again. The next state then depends on the paid level.
			if (textIndex == fullText.length() - 1) {
				level = Patient.stage;
				textIndex = 0;

				if (midlet.getPaidLevel() >= Patient.stage) {
					super.state = "MAIN_GAME";
				} else {
					super.state = "SEND_SMS";
				}
				// Cleared so the level-up sound plays again on the next stage change.
				soundPlayed = false;
			}

			// The door image is clipped to a small window, and the clip is reset afterwards so
			// later drawing is not cut off.
			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(this.doorImage, -127, 89, 16|4);
			graphics.setClip(0, 0, super.width, super.height);
		} else if (level > Patient.stage) {
			if (world.frameCount%3 == 2) {
				if (textIndex < world.levelDownText.length() - 1)
					textIndex++;
			}
			text = world.levelDownText.substring(13 * (textIndex / 13), textIndex + 1);
			fullText = world.levelDownText;

			if (textIndex == fullText.length() - 1) {
				level = Patient.stage;
				textIndex = 0;
				super.state = "MAIN_GAME";
			}

			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(this.doorImage, -127, 89, 16|4);
			graphics.drawImage(this.bubbleImage, -80, 103, 16|4);
			graphics.setClip(0, 0, super.width, super.height);
		}

		graphics.setColor(0xffffff);
		graphics.drawString(text, 10, 170, 16|4);
	}

	private void drawTextBanner(Graphics graphics) { // 对白横幅
		String fullText;

		graphics.drawImage(this.backgroundImage2, 0, 160, 16|4);

		// The banner types one character every fourth frame.
		if (world.frameCount%4 == 3) {
			if (textIndex < world.dialogText.length() - 1)
				textIndex++;
		}

		fullText = world.dialogText;
		String text = fullText.substring(13 * (textIndex / 13), textIndex + 1);

		graphics.setColor(0x000000);
		graphics.drawString(text, 10, 176, 16|4);

		if (textIndex == fullText.length() - 1) {
			super.state = "MAIN_GAME";
			textIndex = 0;
		}
	}

	private void updateActors() {
		// Assumes exactly three patients.
		for (short i = 0; i <= 2; ++i) {
			if (patients[i].done) {
				patients[i].mode = 1;
			}

			patients[i].blocked = patients[i].isBlocked(Patient.targetX,
					Patient.targetY);

			// free the 2x2 map cells the patient occupies before it moves
			if (patients[i].mode != 2
					&& patients[i].posY >= -200 && patients[i].posY < 160) {
				world.blockMap[(patients[i].posX + 80) / 8 + 1][(patients[i].posY + 208) / 8] = 0;
				world.blockMap[(patients[i].posX + 80) / 8 + 1][(patients[i].posY + 208) / 8 + 1] = 0;
				world.blockMap[(patients[i].posX + 80) / 8 + 2][(patients[i].posY + 208) / 8] = 0;
				world.blockMap[(patients[i].posX + 80) / 8 + 2][(patients[i].posY + 208) / 8 + 1] = 0;
			}
		}

		if (world.frameCount %3 == 2) {  //控制病人的移动方向
			// Reaching the walk-away target re-creates the slot.
			if (patients[0].posY >= 222) {
				initSlot0();
			}
			if (patients[1].posY <= -282) {
				initSlot1();
			}
			if (patients[2].posY <= -282) {
				initSlot2();
			}

			if (!patients[0].blocked) {
				if (patients[0].mode == 0) {
					patients[0].walkTo(112, -16);
				} else if (patients[0].mode == 1) {
					patients[0].walkAway(48, 222);
				}
			}
			if (!patients[1].blocked) {
				if (patients[1].mode == 0) {
					patients[1].walkTo(-160, -16);
				} else if (patients[1].mode == 1) {
					patients[1].walkAway(48, -282);
				}
			}
			if (!patients[2].blocked) {
				if (patients[2].mode == 0) {
					patients[2].walkTo(-176, 120);
				} else if (patients[2].mode == 1) {
					patients[2].walkAway(56, -282);
				}
			}
		}

		for (short i = 0; i <= 2; ++i) {
			// mark the 2x2 map cells at the patient's new position
			if (patients[i].posY >= -200 && patients[i].posY < 160) {
				world.blockMap[(patients[i].posX + 80) / 8 + 1][(patients[i].posY + 208) / 8] = 1;
				world.blockMap[(patients[i].posX + 80) / 8 + 1][(patients[i].posY + 208) / 8 + 1] = 1;
				world.blockMap[(patients[i].posX + 80) / 8 + 2][(patients[i].posY + 208) / 8] = 1;
				world.blockMap[(patients[i].posX + 80) / 8 + 2][(patients[i].posY + 208) / 8 + 1] = 1;
			}

			if (world.frameCount%3 == 2) {
				// waitTicks counts 1 to 4 while the patient moves freely. It is reset on the
				// fourth tick, or whenever the patient is blocked or in mode 2.
				if (!patients[i].blocked && patients[i].mode != 2) {
					patients[i].waitTicks++;
					if (patients[i].waitTicks <= 3)
						continue;
				}
				patients[i].waitTicks = 0;
			}
		}
	}

}
