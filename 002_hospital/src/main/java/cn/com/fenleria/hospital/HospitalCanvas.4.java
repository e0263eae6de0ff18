package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HospitalCanvas extends BaseCanvas {
	public GameState world;
	private Image bubbleImage;
	private Image doorImage;
	private Patient[] patients;
	private Image[] faceImages;
	private Hazard[] obstacles;
	public int choice;
	public Font font;
	private Image backgroundImage2;

	// Draws the dialogue panel and its messages while the game is in the "ASKING" state.
	private void paintAskingPanel(Graphics graphics) {
		if (world.state.equals("ASKING")) {
			// Anchor 20 is Graphics.TOP | Graphics.LEFT (16 + 4), so every x and y here is a
			// top-left corner. Message text always uses two lines at y 170 and 186, inside the
			// panel drawn from y 160.
			graphics.drawImage(backgroundImage2, 0, 160, 20);
			// A stage other than 5, 6 or 7 draws only the panel, and a result value with no branch
			// draws no message.
			if (world.stage == 5) {
				if (world.cured) {
					graphics.drawString("病人接受了你的治疗后看上去", 10, 170, 20);
					graphics.drawString("似乎好了很多。", 10, 186, 20);
				} else {
					// Result 3 is a statement rather than a question, so it gets no patient sprite
					// and no choice buttons.
					if (world.result != 3) {
						// The 48x54 clip shows one frame of a strip of 48-pixel-wide frames.
						// Shifting the image left by 48 * frame puts that frame in the window:
						// frame 2 draws at x 32, showing sheet columns 96 to 143.
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[0].frame, 107, 20);
						// The clip is reset to the full screen so the later text is not cut to the
						// sprite window.
						graphics.setClip(0, 0, width, height);
						graphics.setColor(0, 0, 0);
						graphics.setFont(font);
						graphics.drawString("坚持", 100, 186, 20);
						graphics.drawString("放弃", 130, 186, 20);
						graphics.setColor(7, 129, 207);
						// The highlight box sits 2 pixels left of and above each label. A choice
						// other than 0 or 1 draws no box.
						if (choice == 0) {
							graphics.drawRect(98, 184, 26, 15);
						} else if (choice == 1) {
							graphics.drawRect(128, 184, 26, 15);
						}
					}
					graphics.setColor(0, 0, 0);
					if (world.result == 0) {
						graphics.drawString("医生，你确定这个药能吃么？", 10, 170, 20);
					} else if (world.result == 1) {
						graphics.drawString("医生，你确定使用这个药不会", 10, 170, 20);
						graphics.drawString("有问题么？", 10, 186, 20);
					} else if (world.result == 2) {
						graphics.drawString("医生，你真的决定用这个药么", 10, 170, 20);

						graphics.drawString("？", 10, 186, 20);
					} else if (world.result == 3) {
						graphics.drawString("病人接受了你的治疗后身体感", 10, 170, 20);
						graphics.drawString("觉不适。", 10, 186, 20);
					}
				}
			} else if (world.stage == 6) {
				graphics.setFont(font);
				graphics.setColor(0, 0, 0);
				if (world.cured) {
					graphics.drawString("病人在你的帮助下看上去似乎", 10, 170, 20);
					graphics.drawString("好了很多。", 10, 186, 20);
				} else {
					if (world.result == 0) {
						graphics.drawString("你错误的治疗方法给病人的身", 10, 170, 20);
						graphics.drawString("体造成了巨大的伤害。", 10, 186, 20);
					} else if (world.result == 1) {
						graphics.drawString("你错误的治疗方法差点造成一", 10, 170, 20);
						graphics.drawString("起严重的医疗事故。", 10, 186, 20);
					} else if (world.result == 2) {
						graphics.drawString("病人吃了你开的药后开始胡言", 10, 170, 20);
						graphics.drawString("乱语，精神出现严重问题。", 10, 186, 20);
					} else if (world.result == 3) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[1].frame, 107, 20);
						// The bubble uses the same frame offset, 14 pixels lower, and stays inside
						// the same clip.
						graphics.drawImage(bubbleImage, 128 - 48 * patients[1].frame, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，拜托哦，喝水能治这种", 10, 170, 20);
						graphics.drawString("病吗？", 10, 186, 20);
					} else if (world.result == 4) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[1].frame, 107, 20);
						graphics.drawImage(bubbleImage, 128 - 48 * patients[1].frame, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，你把我的胃搞那里去了", 10, 170, 20);
						graphics.drawString("了啊？哇.......", 10, 186, 20);
					} else if (world.result == 5) {
						graphics.drawString("你的错误治疗给病人的健康留", 10, 170, 20);
						graphics.drawString("下严重隐患。", 10, 186, 20);
					}
				}
			} else if (world.stage == 7) {
				graphics.setFont(font);
				graphics.setColor(0, 0, 0);
				if (world.cured) {
					graphics.drawString("病人渐渐好转，并对你的医术", 10, 170, 20);
					graphics.drawString("给予充分肯定。", 10, 186, 20);
				} else {
					if (world.result == 0) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[2].frame, 107, 20);
						graphics.drawImage(bubbleImage, 128 - 48 * patients[2].frame, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，你给我吃的是什么药啊？", 10, 170, 20);
						graphics.drawString("哇.........", 10, 186, 20);
					} else if (world.result == 1) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[2].frame, 107, 20);
						graphics.drawImage(bubbleImage, 128 - 48 * patients[2].frame, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，麻烦你搞清楚点好不好", 10, 170, 20);
						graphics.drawString("啊？我需要紧急处理吗？", 10, 186, 20);
					} else if (world.result == 2) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(doorImage, 128 - 48 * patients[2].frame, 107, 20);
						graphics.drawImage(bubbleImage, 128 - 48 * patients[2].frame, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);

						graphics.drawString("我的肝，肝呢，医生你把它弄", 10, 170, 20);
						graphics.drawString("到哪去啦？", 10, 186, 20);
					} else if (world.result == 3) {
						graphics.drawString("病人在治疗过程中差点休克，", 10, 170, 20);
						graphics.drawString("家属开始向医院投诉。", 10, 186, 20);
					} else if (world.result == 4) {
						graphics.drawString("病人在手术后感觉严重不适，", 10, 170, 20);
						graphics.drawString("要求你进行解释。", 10, 186, 20);
					}
				}
			}
		}
	}
}
