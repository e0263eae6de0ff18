package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that paints the story, the intro and the in-game menus. It also advances the player in
 * NORMAL mode. Every mode check calls Actor.mode.equals, so Actor.mode must not be null.
 */
public final class HospitalCanvas extends BaseCanvas {

	public int level;
	public int choice;

	public Image[] frameImages;
	private Image overlayImage;
	private Image backgroundImage2;
	private Image doorImage;
	private Image bubbleImage;

	private Image[] faceImages;

	public GameWorld world;
	private Actor[] patients;

	private Hazard[] obstacles;
	private Image extraImage;

	private int textIndex;
	private int waitTicks;
	private Image[] tileImages;
	public boolean speaked;

	public Font font;
	public Image backgroundImage_cg;

	public HospitalMidlet midlet;

	private void paintResult(Graphics graphics) {

		if (Actor.mode.equals("CHECKRESULT")) {

			// Anchor 20 is TOP|LEFT and 17 is TOP|HCENTER.
			graphics.drawImage(backgroundImage2, 0, 160, 20);
			graphics.setColor(0, 0, 0);
			graphics.drawString("检查结果", width / 2 - 4, 164, 17);

			// Department 5 reads patients[0], 6 reads patients[1] and 7 reads patients[2]. A kind
			// with no branch shows only the title. choice is the checkOptions row that was picked.
			if (Actor.department == 5) {
				if (patients[0].kind == 0) {
					if (choice == 0)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 1)
						graphics.drawString("有溃疡", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].kind == 1) {
					if (choice == 0)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("大腿有红疹", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].kind == 2 || patients[0].kind == 4) {
					if (choice == 4)
						graphics.drawString("心电图乱跳", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].kind == 3) {
					if (choice == 5)
						graphics.drawString("有细菌", width / 2 - 4, 182, 17);
					else if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].kind == 5) {
					if (choice == 0)
						graphics.drawString("德国麻疹病毒，阳性", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("大腿有红疹", width / 2 - 4, 182, 17);
					else if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				} else if (patients[0].kind == 6) {
					if (choice == 6)
						graphics.drawString("有虫卵", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].kind == 7) {
					if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
			} else if (Actor.department == 6) {
				if (patients[1].kind == 0) {
					if (choice == 0)
						graphics.drawString("右下腹部压痛", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].kind == 1) {
					if (choice == 1)
						graphics.drawString("器官不正常", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("胃壁有发红、发炎等异常现象", width / 2 - 4,
								182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].kind == 2) {
					if (choice == 3)
						graphics.drawString("肋骨脊椎角有压痛", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].kind == 3) {
					if (choice == 4)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 1)
						graphics.drawString("肺内有许多钙化结节", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].kind == 4) {
					if (choice == 1)
						graphics.drawString("器官不正常", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("有异常溃疡病变", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].kind == 5) {
					if (choice == 5)
						graphics.drawString("发炎", width / 2 - 4, 182, 17);
					else if (choice == 6)
						graphics.drawString("组织结构不正常", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}

			} else if (Actor.department == 7) {
				if (patients[2].kind == 0) {
					if (choice == 1)
						graphics.drawString("不正常波动", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("不正常", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].kind == 1) {
					if (choice == 0)
						graphics.drawString("白色条状物", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].kind == 2) {
					if (choice == 1)
						graphics.drawString("不正常波动", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].kind == 3) {
					if (choice == 1)
						graphics.drawString("不正常波动", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("不正常", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
			}
		}

	}

	private void paintChecking(Graphics ga) {
		if (Actor.mode.equals("CHECKING")) {

			if (Actor.department == 5) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				// drawRect is one pixel wider and taller than its arguments, so 79x129 outlines
				// the 80x130 fill exactly.
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				// There are 7 rows at a 15-pixel pitch, so checkOptions5 needs at least 7 entries.
				// "结束" at y 110 is row 7 (5 + 7*15), and choice 7 selects it.
				for (short i = 0; i <= 6; i++)
					ga.drawString(GameWorld.checkOptions5[i], 100, 5 + i * 15, 20);
				ga.drawString("结束", 100, 110, 20);
				ga.setColor(7, 129, 207);
				// The highlight is one pixel above and left of row choice, matching the text's 5 +
				// i*15 spacing.
				ga.drawRect(99, 4 + choice * 15, 73, 14);
			} else if (Actor.department == 6) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 6; j++) {
					ga.drawString(GameWorld.checkOptions6[j], 100, 5 + j * 15, 20);
				}
				ga.drawString("结束", 100, 110, 20);
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (Actor.department == 7) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 83);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 82);
				ga.setColor(0, 0, 0);
				// There are 4 rows here, so "结束" at y 65 is row 4 and is selected by choice 4.
				for (short j = 0; j <= 3; j++) {
					ga.drawString(GameWorld.checkOptions7[j], 100, 5 + j * 15, 20);
				}
				ga.drawString("结束", 100, 65, 20);
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			}

		}

	}

	private void paintConfirming(Graphics ga) {

		if (Actor.mode.equals("CONFIRMING")) {

			if (Actor.department == 5) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				// All 8 rows of 15 pixels fit inside the 130-pixel box.
				for (short j = 0; j <= 7; j++) {
					ga.drawString(GameWorld.confirmOptions5[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (Actor.department == 6) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 97);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 96);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 5; j++) {
					ga.drawString(GameWorld.confirmOptions6[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (Actor.department == 7) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 68);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 67);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 3; j++) {
					ga.drawString(GameWorld.confirmOptions7[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			}

		}
	}

	private void updateNormal() {

		if (Actor.mode.equals("NORMAL")) {

			// Only upper bounds are clamped here. A low health value is handled just by the
			// failure check below.
			if (Actor.money >= 100000) {
				Actor.money = 100000;
			}
			if (Actor.health >= 1000) {
				Actor.health = 1000;
			}
			if (Actor.experience >= 1000) {
				Actor.experience = 1000;
			}
			if (Actor.energy >= 1000) {
				Actor.energy = 1000;
			}
			updateLevel();
			// Later checks overwrite earlier ones: success beats failure, and failure beats a rank
			// change.
			if (level != Actor.rank) {
				super.state = "UPORDOWN";
			}
			if (Actor.health <= 0) {
				super.state = "GAMEFAILED";
			}
			if (Actor.rank == 3) {
				super.state = "GAMESUCCESS";
			}

			if (Actor.movingDown) {
				Actor.kind = 0;
				Actor.moveDown();
			} else if (Actor.movingUp) {
				Actor.kind = 1;
				Actor.moveUp();
			}

			// Horizontal movement sets kind last, so when moving diagonally the sprite faces left
			// or right.
			if (Actor.movingLeft) {
				Actor.moveLeft();
				Actor.kind = 2;
			} else if (Actor.movingRight) {

				Actor.moveRight();
				Actor.kind = 3;
			}

			// pick the animation frame for the current direction
			if (Actor.kind == 0) {
				if (Actor.movingDown)
					Actor.frame = 4 + GameWorld.tick % 4;
				else
					Actor.frame = 4;
			} else if (Actor.kind == 1) {
				if (Actor.movingUp)
					Actor.frame = GameWorld.tick % 4;
				else
					Actor.frame = 0;
			} else if (Actor.kind == 2) {
				if (Actor.movingLeft)
					Actor.frame = 8 + GameWorld.tick % 4;
				else
					Actor.frame = 8;
			} else if (Actor.kind == 3) {
				if (Actor.movingRight)
					Actor.frame = 3 - GameWorld.tick % 4;
				else
					Actor.frame = 3;
			}

		}

	}

	private void paintIntro(Graphics graphics) {
		String s = null;

		if (GameWorld.tick % 3 == 2 && textIndex < GameWorld.introText.length() - 1) {
			textIndex++;
			// The countdown is armed one character early so the last character appears while it is
			// already running.
			if (textIndex == GameWorld.introText.length() - 2)
				waitTicks = 20;
		}
		// waitTicks stops at 1, and 1 is the signal that ends the intro; from 0 it never counts.
		if (waitTicks > 1) {
			waitTicks--;
		}

		// paint background
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);
		// draw hero
		graphics.setClip(65, 89, 48, 54);
		graphics.drawImage(doorImage, -127, 89, 20);
		// draw bubble
		graphics.drawImage(bubbleImage, -80, 103, 20);
		// draw text
		graphics.setClip(0, 0, width, height);
		graphics.setColor(255, 255, 255);

		// Shows the current 13-character page up to the revealed character; e.g. textIndex 27
		// starts at 26 and draws characters 26 and 27. One character is revealed every third tick.
		s = GameWorld.introText.substring(textIndex / 13 * 13, textIndex + 1);

		graphics.drawString(s, 10, 170, 20);

		// end dialog, change the canvas
		if (waitTicks == 1) {
			Actor.resetState();
			resetGame();
			super.state = "GOTO_MENU";
		}

	}

	private void paintStory(Graphics graphics) {

		String   textout = " ";

		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);

		if (waitTicks == 0) {
			if (GameWorld.tick % 3 == 2
					&& textIndex < GameWorld.storyTexts[0].length() - 1)
				textIndex++;
			// draw hero
			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(doorImage, -127, 89, 20);

			graphics.setClip(0, 0, width, height);

			textout = GameWorld.storyTexts[0].substring(textIndex / 13 * 13,
					textIndex + 1);

			// Ends the first text. It resets textIndex, and the 20-tick pause that follows leads
			// into the second text once waitTicks reaches 1.
			if (textIndex == GameWorld.storyTexts[0].length() - 1) {
				waitTicks = 20;
				textIndex = 0;
				textout = " ";
			}

		}

		if (waitTicks > 1) {
			waitTicks--;
		}

		if (waitTicks == 1) {
			if (GameWorld.tick % 3 == 2
					&& textIndex < GameWorld.storyTexts[1].length() - 1)
				textIndex++;

			textout = GameWorld.storyTexts[1].substring(textIndex / 13 * 13,
					textIndex + 1);
			if (textIndex == GameWorld.storyTexts[1].length() - 1)
				waitTicks = 30;
		}

		graphics.setColor(255, 255, 255);

		graphics.drawString(textout, 10, 170, 20);

		// This fires at 2 rather than 1. Reaching 1 would re-enter the block above, re-arm the
		// 30-tick wait and loop forever.
		if (waitTicks == 2 && textIndex == GameWorld.storyTexts[1].length() - 1) {
			Actor.resetState();
			resetGame();
			super.state = "GOTO_MENU";
		}

	}

	private void paintInfoMenu(Graphics ga) {

		if (Actor.mode.equals("LOOKINFO")) {
			ga.setColor(255, 255, 255);
			ga.fillRect(96, 0, 80, 67);
			ga.setColor(7, 129, 207);
			ga.drawRect(96, 0, 79, 66);
			ga.setColor(0, 0, 0);

			ga.drawString("查看个人信息", 100, 5, 20);
			ga.drawString("查看升职标准", 100, 20, 20);
			ga.drawString("存储进度", 100, 35, 20);
			ga.drawString("结束", 100, 50, 20);
			ga.setColor(7, 129, 207);
			// Rows 0-3 are info, promotion rules, save and end.
			ga.drawRect(99, 4 + choice * 15, 73, 14);
		}

	}

	private void paintJudging(Graphics graphics) {
		if (Actor.mode.equals("JUDGEING")) {

			graphics.setClip(0, 107, 48, 54);
			graphics.drawImage(doorImage, -288, 107, 20);
			graphics.setClip(0, 0, width, height);
			graphics.drawImage(backgroundImage2, 0, 160, 20);

			graphics.setColor(0, 0, 0);
			graphics.setFont(font);
			graphics.drawString("请选择", width / 2 - 4, 164, 17);
			graphics.drawString("称赞", 40, 182, 20);
			graphics.drawString("批评", 104, 182, 20);
			graphics.setColor(7, 129, 207);

			// choice 0 is praise and 1 is criticism. Any other value draws no highlight.
			if (choice == 0) {
				graphics.drawRect(38, 180, 26, 14);
			} else if (choice == 1) {
				graphics.drawRect(102, 180, 26, 14);
			}

		}

	}

}
