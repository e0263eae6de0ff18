/*
 * Draws and drives the title screen as a small state machine held in the inherited state string.
 * MENU shows a walking row of figures and one selectable entry at a time. SET shows a sound on/off
 * panel. Confirming an entry writes GOTO_GAME, LOAD_GAME or HELP_GAME for other code to act on, or
 * exits directly. keyPressed changes selected and state. paint advances the animation on each
 * repaint from the midlet's frame counter and restarts background music that hideNotify stopped.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 欢迎场景
 */
public final class MenuCanvas extends BaseCanvas {
	private Image menuIcons[];
	private Image settingsIcon;
	/**
	 * Left edge of the walking row, starting at 176 to the right of the visible 176-pixel-wide
	 * strip. pauseCounter counts the frames left in the stop partway across.
	 */
	private int scrollX;
	private int selected;
	private int iconIndex = 0;
	private int pauseCounter;
	public Font font;
	public HospitalMidlet midlet;

	public MenuCanvas(HospitalMidlet midlet) {
		this.midlet = midlet;
		super.state = "MENU";
		selected = 0;
		scrollX = 176;
		pauseCounter = 0;
		
		menuIcons = new Image[4];
		for (short i = 0; i <= 3; i++) {
			menuIcons[i] = HospitalMidlet.loadImage(
					new StringBuffer().append("menu/menu").append(i).append(".png")
							.toString());
		}
		settingsIcon = HospitalMidlet.loadImage("set.png");
		font = Font.getFont(32, 0, 8);
	}

	/**
	 * 程序切换至后台时停止背景音乐
	 */

	protected final void hideNotify() {
		if (midlet.soundOn)
			midlet.sound.stop();
	}

	protected final void keyPressed(int keycode) {
		if (super.state.equals("MENU")) {
			// 下键
			if (keycode == -2 || keycode == 56) {
				if (selected == 4) {
					selected = 0;
					return;
				} else {
					selected++;
					return;
				}
			}

			// 上键
			if (keycode == -1 || keycode == 50) {
				if (selected == 0) {
					selected = 4;
					return;
				} else {
					selected--;
					return;
				}
			}

			// 确定键
			if (keycode == -5 || keycode == 53 || keycode == -6) {

				// Entries 0, 1 and 3 only set a state string and return, so the move to the game,
				// load or help happens once other code sees that state. selected is reset to 0 for
				// the first two.
				switch (selected) {
				default:
					break;
				case 0: // 开始游戏
					super.state = "GOTO_GAME";
					selected = 0;
					return;
				case 1: // 载入游戏
					// Load is disabled while data[5] (experience, above 0 in any save) is "0", and paint greys the entry out.
					if (midlet.data[5].equals("0")) {
						return;
					} else {
						super.state = "LOAD_GAME";
						selected = 0;
						return;
					}
				case 2: // 游戏设置
					super.state = "SET";
					// Opening settings highlights the current choice: 0 when sound is on, 1 when
					// it is off.
					if (midlet.soundOn)
						selected = 0;
					else
						selected = 1;
					return;
				case 3: // 游戏帮助
					super.state = "HELP_GAME";					
					return;
				case 4: // 退出游戏
					midlet.exitGame();
					return;
				}
			}
			return;
		} else if (super.state.equals("SET")) {
			if (keycode == -1 || keycode == 50) {
				selected = 0;
				// Music starts only when switching from off to on with sound enabled, so repeated
				// Up presses do not restart the track.
				if ((!midlet.soundOn)
						&& (midlet.soundEnabled))
					midlet.sound.play("/res/sound/bg",
							-1);
				midlet.soundOn = true;
				return;
			}
			if (keycode == -2 || keycode == 56) {
				selected = 1;
				if (midlet.soundOn)
					midlet.sound.stop();
				midlet.soundOn = false;
				return;
			}
			if (keycode == -5 || keycode == 53 || keycode == -6
					|| keycode == -7) {
				// Leaving settings puts the cursor back on the settings entry, index 2.
				resetToMenu();
				selected = 2;
				return;
			}
		}
	}

	protected final void paint(Graphics g) {
		g.setFont(font);
		if ((midlet.soundOn) && (midlet.soundEnabled)){
			if (!midlet.sound.isPlaying())
				midlet.sound.play("/res/sound/bg",
						-1);
		}
		if (midlet.frameCount % 80 == 79)
			System.gc();

		String s = "";
		if (super.state.equals("MENU")) {
			// The row moves 2 px every third frame and steps iconIndex through 0 to 3. From 176 it
			// reaches 54 after 61 steps and stops for 50 frames. It then continues from the odd
			// value 53, so it never hits 54 again, and it resets to 176 once it reaches -81.
			if (pauseCounter == 0) {
				if (midlet.frameCount % 3 == 2) {
					scrollX -= 2;
					if (scrollX <= -80) {
						scrollX = 176;
					}
					iconIndex++;
					if (iconIndex > 3)
						iconIndex = 0;
				}
			}
			
			if (pauseCounter > 0) {
				pauseCounter--;
				// During the pause iconIndex is -8, which makes the offset below select frame 0 of
				// each strip. It returns to 0 on the last pause frame.
				iconIndex = -8;
				if (pauseCounter == 0){
					iconIndex = 0;
				}
			} 			
			if (scrollX == 54) {
				pauseCounter = 50;
				scrollX = 53;
			}

			if (selected == 0)
				s = "开 始 游 戏";
			else if (selected == 1)
				s = "载 入 游 戏";
			else if (selected == 2)
				s = "游 戏 设 置 ";
			else if (selected == 3)
				s = "游 戏 帮 助";
			else if (selected == 4)
				s = "退 出 游 戏";
		}

		// 22 tiles, each 8 px wide, cover x 0 to 175 along the top.
		for (short s1 = 0; s1 <= 21; s1++) {
			g.drawImage(menuIcons[0], s1 * 8, 0, 20);
		}

		g.drawImage(menuIcons[1], 10, 27, 20);
		if (super.state.equals("MENU")) {
			g.drawImage(menuIcons[2], 31, 160, 20);
			if (midlet.frameCount % 6 < 3) {
				// Both arrows swap between two positions 2 px apart every three frames. The left
				// one shows columns 0 to 10 of the image. The right one is drawn 11 px left of its
				// clip, so it shows columns 11 to 21.
				g.setClip(15, 163, 11, 22);
				g.drawImage(menuIcons[3], 15, 163, 20);
			} else {
				g.setClip(17, 163, 11, 22);
				g.drawImage(menuIcons[3], 17, 163, 20);
			}
			if (midlet.frameCount % 6 < 3) {
				g.setClip(150, 163, 11, 22);
				g.drawImage(menuIcons[3], 139, 163, 20);
			} else {
				g.setClip(148, 163, 11, 22);
				g.drawImage(menuIcons[3], 137, 163, 20);
			}
			g.setClip(scrollX + 60, 141, 14, 20);
			// Each figure is a 14 by 20 clip window, and the figures sit 20 px apart from scrollX.
			// The image is drawn at clip x minus 14 times (iconIndex + 8), so iconIndex 0 to 3
			// shows frames 8 to 11 of a strip of 14-pixel frames.
			g.drawImage(midlet.gameCanvas.frameImages[1]
					, scrollX - 14 * iconIndex - 112 + 60,
					141, 20);
			g.setClip(scrollX + 40, 141, 14, 20);
			g.drawImage(midlet.gameCanvas.frameImages[2], scrollX
					- 14 * iconIndex - 112 + 40,
					141, 20);
			g.setClip(scrollX + 20, 141, 14, 20);
			g.drawImage(midlet.gameCanvas.doctorImage
					, scrollX - 14 * iconIndex - 112 + 20,
					141, 20);
			g.setClip(scrollX, 141, 14, 20);
			g.drawImage(midlet.gameCanvas.frameImages[5]
					, scrollX - 14 * iconIndex - 112, 141,
					20);
			// The clip must be reset before the label is drawn, or the text would be cut to the
			// last figure's window.
			g.setClip(0, 0, width, height);
			g.setFont(font);
			if (selected != 1) {
				g.setColor(0, 0, 0);
				g.drawString(s, 59, 163, 20);
			} else if (selected == 1) {
				if (midlet.data[5].equals("0")) {
					g.setColor(99, 103, 103);
				} else {
					g.setColor(0, 0, 0);
				}
				g.drawString(s, 59, 163, 20);
			}
		}
		
		if (super.state.equals("SET")) {
			// A 6 by 9 grid of 8 px tiles makes a 48 by 72 panel starting at width/2 - 24,
			// height/2 - 11. Anchor 33 (bottom, horizontal centre) places each label's bottom edge
			// at the given y.
			for (short s2 = 0; s2 <= 5; s2++) {
				for (short s3 = 0; s3 <= 8; s3++)
					g.drawImage(
									settingsIcon,
									width / 2 - 24 + s2 * 8,
									height / 2 + 5 + s3 * 8 - 16, 20);
			}

			g.setColor(0, 0, 0);
			g.drawString("声音设置", width / 2, height / 2 + 5, 33);
			if (selected == 0)
				g.setColor(0xff0000);
			else
				g.setColor(0, 0, 0);
			g.drawString("开", width / 2, height / 2 + 5 + 20, 33);
			g.setColor(0, 0, 0);
			g.drawLine(width / 2 - 20, height / 2 + 15 + 20, width / 2 + 20,
					height / 2 + 15 + 20);
			if (selected == 1)
				g.setColor(0xff0000);
			else
				g.setColor(0, 0, 0);
			g.drawString("关", width / 2, height / 2 + 35 + 20, 33);
		}
	}
	
	public final void resetToMenu() {
		super.state = "MENU";
	}
}
