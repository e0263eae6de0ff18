/*
 * Runs a hospital role-playing game on a MIDP Canvas, in which a doctor walks a 384 by 288 pixel
 * map, talks to staff and treats three patients. keyPressed drives two levels of state: the canvas
 * state string (MENU, MAIN_GAME, SET_GAME and others) and, inside MAIN_GAME, world.mode. Each
 * frame, paint advances the clock, the walking patients and staff and the doctor, then draws the
 * cached scene, the sprites sorted by depth and the panel for the current mode. Several draw
 * methods also write game state; drawDialog picks the talk target, finishes conversations and
 * switches into menus, so a key press acts on what the last paint left behind. Patients and
 * walking staff share midlet.collisionMap, and saveState and restoreState copy progress to and
 * from midlet.data as fourteen strings in a fixed order.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * BaseCanvas supplies state, width and height. The state string selects what paint draws and how
 * keyPressed reacts, while world.mode selects the sub-screen inside MAIN_GAME. Both are compared
 * with equals, so a misspelt literal in one place silently matches nothing.
 */
public final class HospitalCanvas extends BaseCanvas {
    /**
     * Five sheets loaded by loadImages, in the order bg0, things, bg1, nurse and bg2. drawScene
     * cuts floor and wall cells out of entries 0 and 2 and props out of entry 1, and paint redraws
     * a few pieces of entry 1 directly on screen.
     */
    private Image[] tileImages;
    public Image doctorImage;
    private Image faceImage;
    private Image failImage;
    private Image headImage;
    /**
     * Off-screen buffer that drawScene fills with the map around the camera at the moment
     * updateView runs. paint copies it in one drawImage call instead of redrawing every tile each
     * frame.
     */
    private Image overlayImage;
    /**
     * Six walking strips, indexed by an obstacle's type or a patient's imageIndex. Each frame is a
     * 14 by 20 cell, so column n starts 14 * n pixels into the strip.
     */
    public Image[] frameImages;
    private Image[] idleImages;
    private Image nurseHeadImage;
    private Image successImage;
    private Image backgroundImage2;
    /**
     * Three ward patients. Slot i is talked to as dialogId 5 + i, and TREATRESULT writes the
     * outcome back through index world.dialogId - 5.
     */
    private Patient[] patients;
    public GameState world;
    /**
     * Thirteen staff and visitors placed by initObstacles. Those with a nonzero range walk in
     * updateSprites, and most of them are talk targets tested in drawDialog.
     */
    private Entry[] obstacles;
    public HospitalMidlet midlet;
    /**
     * drawX and drawY hold 176 - cameraX and 48 - cameraY as they were when the overlay was last
     * rendered, so paint can shift the buffer by however far the camera has moved since.
     */
    private int drawX;
    private int drawY;
    /**
     * Screen position of a world point is worldX + cameraX and worldY + cameraY;
     * computeCameraOffset recomputes both every frame.
     */
    private int cameraX;
    private int cameraY;
    /**
     * Player position at the last overlay render. paint re-renders once the player is exactly 32
     * pixels away from it on either axis while the camera scrolls.
     */
    private int lastPlayerX;
    private int lastPlayerY;
    /**
     * Index of the last character shown by the typewriter screens. paintIntro, paintStory,
     * drawTextScene and drawTextBanner share it, and each sets it back to 0 when its text finishes
     * so the next screen starts clean.
     */
    private int textIndex;
    /**
     * Cursor for whichever menu is open. Every mode reuses it, so each transition in keyPressed
     * sets it to the entry the next screen should start on; a stale value would put the highlight
     * box on the wrong row.
     */
    public int choice;
    /**
     * True from choosing Diagnose until the treatment result or Give up. It disables Check and
     * Diagnose and enables Treat in SELECTING, and drawSelectingMenu greys the entries to match.
     */
    private boolean active = false;
    /**
     * Limits a result or level-up jingle to one play per screen, since the screen is repainted
     * many times. It is cleared when a conversation closes or the level text ends.
     */
    public boolean soundPlayed = false;
    /**
     * Level the player has last been shown. updateNormal compares it with world.level to open the
     * UPORDOWN screen, and drawTextScene copies world.level into it when that text ends.
     */
    public int level;
    public Font font;
	/**
	 * Frames left on the saving screen; drawSaving counts it down and writes the save at 0.
	 */
	private int saveTicks;
    private int backgrounds;
	/**
	 * Countdown used by paintIntro and paintStory to hold the screen after the text ends. Those
	 * methods decrement it only while it is above 1, so it rests at 1, and the values 1 or 2
	 * trigger the next step.
	 */
	private int waitTicks;
	public Image backgroundImage_cg;

    /**
     * Renders the map into the overlay for the current camera and records the camera and player
     * position used. computeCameraOffset must run first, because drawScene and drawX and drawY
     * read cameraX and cameraY.
     */
    private void updateView() {
        drawScene(overlayImage.getGraphics());
        drawX = 176 - cameraX;
        drawY = 48 - cameraY;
        lastPlayerX = world.playerX;
        lastPlayerY = world.playerY;
    }

    /**
     * Keeps the player centred until the view would pass a map edge, then pins the camera. For
     * example, with a width of 176, playerX 100 gives cameraX 0 (the right edge). playerX 0 gives
     * 88 - 0 = 88. playerX -150 is at or below 264 - 384 = -120 and pins cameraX at 384 - 176 =
     * 208.
     */
    private void computeCameraOffset() {
        if (world.playerX >= width / 2) {
            cameraX = 0;
        } else if (world.playerX < width / 2 && world.playerX > 3 * width / 2 - 384) {
            cameraX = width / 2 - world.playerX;
        } else if (world.playerX <= 3 * width / 2 - 384) {
            cameraX = 384 - width;
        }
        // The vertical axis follows the same three cases with 288 as the map height. For example,
        // a height of 208 keeps cameraY between 0 and 80.
        if (world.playerY >= height / 2) {
            cameraY = 0;
        } else if (world.playerY < height / 2 && world.playerY > 3 * height / 2 - 288) {
            cameraY = height / 2 - world.playerY;
        } else if (world.playerY <= 3 * height / 2 - 288) {
            cameraY = 288 - height;
        }
    }

    /**
     * Sound is stopped only when it is enabled, since sound is used only then.
     */
    protected final void hideNotify() {
        if (midlet.soundEnabled) {
            midlet.sound.stop();
        }
    }

    /**
     * Builds the canvas in a dependent order: world first, then obstacles and patients, whose
     * cells go into the collision map, then the camera, the images and finally the first render
     * that needs all of them.
     */
    public HospitalCanvas(HospitalMidlet midlet) {
        this.midlet = midlet;
        // GameState is given the midlet. world is read by every later step, including
        // computeCameraOffset and updateView, so it is created first.
        world = new GameState(midlet);
        obstacles = new Entry[13];
        for (short index = 0; index < obstacles.length; index++) {
            obstacles[index] = new Entry();
        }
        // Writes into midlet.collisionMap, so midlet must be set and every Entry created before this call.
        initObstacles();
        // Exactly three patient slots. Loops elsewhere run index 0..2, and dialogIds 5..7 map onto
        // these slots.
        patients = new Patient[3];
        for (short index = 0; index <= 2; index++) {
            patients[index] = new Patient();
        }
        initSlots();
        // The camera must be known before updateView, because drawScene places every tile relative
        // to cameraX and cameraY.
        computeCameraOffset();
        // loadImages also creates the overlay buffer that updateView draws into, so it has to
        // precede the render.
        loadImages();
        updateView();
        // Copying world.level here means updateNormal sees no change on the first frame and does
        // not open the level screen.
        level = world.level;
        // Font.getFont(32, 0, 8) asks for FACE_PROPORTIONAL, STYLE_PLAIN and SIZE_SMALL; paint
        // sets this font at the start of every frame.
        font = Font.getFont(32, 0, 8);
    }

    /**
     * Sets no fields, so world, midlet, patients, obstacles and all images stay null on an
     * instance built this way.
     */
    public HospitalCanvas() {
    }

    /**
     * Puts patient 0 back at its spawn point x 220, y 48, walking in (state 0) on frame 0 with all
     * outcome flags cleared. The disease chosen here selects its firstWardLines complaint and is
     * what CONFIRMING, CHECKRESULT and the treatment rules compare against. updateActors calls
     * this once the leaving patient reaches x 222.
     */
    private void initSlot0() {
        patients[0].imageIndex = HospitalMidlet.random(2);
        patients[0].blocked = false;
        patients[0].cured = false;
        patients[0].done = false;
        patients[0].state = 0;
        patients[0].disease = HospitalMidlet.random(7);
        patients[0].x = 220;
        patients[0].y = 48;
        patients[0].frame = 0;
    }

    /**
     * Same reset for patient 1 at x -280, y 48. Its disease indexes secondWardLines and the
     * dialogId 6 rules, and updateActors calls this once the patient is at x -282 or less.
     */
    private void initSlot1() {
        patients[1].imageIndex = HospitalMidlet.random(2);
        patients[1].blocked = false;
        patients[1].cured = false;
        patients[1].done = false;
        patients[1].state = 0;
        patients[1].disease = HospitalMidlet.random(5);
        patients[1].x = -280;
        patients[1].y = 48;
        patients[1].frame = 0;
    }

    /**
     * Same reset for patient 2 at x -280, y 56, with thirdWardLines and the dialogId 7 rules.
     * Disease 1 here takes the longer four-part complaint in drawDialog.
     */
    private void initSlot2() {
        patients[2].imageIndex = HospitalMidlet.random(2);
        patients[2].blocked = false;
        patients[2].cured = false;
        patients[2].done = false;
        patients[2].state = 0;
        patients[2].disease = HospitalMidlet.random(3);
        patients[2].x = -280;
        patients[2].y = 56;
        patients[2].frame = 0;
    }

    /**
     * Resets all three patients, then overrides their random portraits so the first group uses
     * images 0, 1 and 2. A later respawn through a single initSlot call keeps the random
     * imageIndex picked there.
     */
    private void initSlots() {
        initSlot0();
        initSlot1();
        initSlot2();
        patients[0].imageIndex = 0;
        patients[1].imageIndex = 1;
        patients[2].imageIndex = 2;
    }

    /**
     * Sets each obstacle's position and start point, its sprite strip (type indexes frameImages,
     * 0..5) and its walking range; entries with both ranges 0 never move in updateSprites. It also
     * runs from resetGame, so every obstacle returns to these start values on a new game.
     */
    private void initObstacles() {
        Entry ob1 = obstacles[0];
        obstacles[0].x = -184;
        ob1.startX = -184;
        Entry ob2 = obstacles[0];
        obstacles[0].y = -56;
        ob2.startY = -56;
        obstacles[0].type = 3;
        obstacles[0].rangeHeight = 16;
        obstacles[0].rangeWidth = 0;

        Entry ob3 = obstacles[1];
        obstacles[1].x = 24;
        ob3.startX = 24;
        Entry ob4 = obstacles[1];
        obstacles[1].y = -56;
        ob4.startY = -56;
        obstacles[1].type = 3;
        obstacles[1].variant = 0;
        obstacles[1].rangeWidth = 0;
        obstacles[1].rangeHeight = 0;

        Entry ob5 = obstacles[2];
        obstacles[2].x = -8;
        ob5.startX = -8;
        Entry ob6 = obstacles[2];
        obstacles[2].y = -56;
        ob6.startY = -56;
        obstacles[2].type = 4;
        obstacles[2].variant = 0;
        obstacles[2].rangeWidth = 0;
        obstacles[2].rangeHeight = 0;

        Entry ob7 = obstacles[3];
        obstacles[3].x = 96;
        ob7.startX = 96;
        Entry ob8 = obstacles[3];
        obstacles[3].y = -56;
        ob8.startY = -56;
        obstacles[3].type = 5;
        obstacles[3].rangeWidth = 32;
        obstacles[3].rangeHeight = 0;

        Entry ob9 = obstacles[4];
        obstacles[4].x = -200;
        ob9.startX = -200;
        Entry ob10 = obstacles[4];
        obstacles[4].y = 114;
        ob10.startY = 114;
        obstacles[4].type = 5;
        obstacles[4].rangeHeight = 16;

        Entry ob11 = obstacles[5];
        obstacles[5].x = 86;
        ob11.startX = 86;
        Entry ob12 = obstacles[5];
        obstacles[5].y = 108;
        ob12.startY = 108;
        obstacles[5].type = 4;
        obstacles[5].variant = 1;
        obstacles[5].rangeWidth = 0;
        obstacles[5].rangeHeight = 0;

        Entry ob13 = obstacles[6];
        obstacles[6].x = 88;
        ob13.startX = 88;
        Entry ob14 = obstacles[6];
        obstacles[6].y = 152;
        ob14.startY = 152;
        obstacles[6].type = 3;
        obstacles[6].rangeWidth = 48;
        obstacles[6].rangeHeight = 0;

        Entry ob15 = obstacles[7];
        obstacles[7].x = 144;
        ob15.startX = 144;
        Entry ob16 = obstacles[7];
        obstacles[7].y = 104;
        ob16.startY = 104;
        obstacles[7].type = 4;
        obstacles[7].variant = 2;
        obstacles[7].rangeWidth = 0;
        obstacles[7].rangeHeight = 0;

        Entry ob17 = obstacles[8];
        obstacles[8].x = -80;
        ob17.startX = -80;
        Entry ob18 = obstacles[8];
        obstacles[8].y = 88;
        ob18.startY = 88;
        obstacles[8].type = 0;
        obstacles[8].rangeHeight = 8;
        obstacles[8].rangeWidth = 0;

        Entry ob19 = obstacles[9];
        obstacles[9].x = -80;
        ob19.startX = -80;
        Entry ob20 = obstacles[9];
        obstacles[9].y = 136;
        ob20.startY = 136;
        obstacles[9].type = 1;
        obstacles[9].rangeHeight = 16;
        obstacles[9].rangeWidth = 0;

        Entry ob21 = obstacles[10];
        obstacles[10].x = -32;
        ob21.startX = -32;
        Entry ob22 = obstacles[10];
        obstacles[10].y = 96;
        ob22.startY = 96;
        obstacles[10].type = 2;
        obstacles[10].rangeWidth = 64;
        obstacles[10].rangeHeight = 0;

        Entry ob23 = obstacles[11];
        obstacles[11].x = -8;
        ob23.startX = -8;
        Entry ob24 = obstacles[11];
        obstacles[11].y = 136;
        ob24.startY = 136;
        obstacles[11].type = 5;
        obstacles[11].rangeHeight = 32;
        obstacles[11].rangeWidth = 0;

        Entry ob25 = obstacles[12];
        obstacles[12].x = -96;
        ob25.startX = -96;
        Entry ob26 = obstacles[12];
        obstacles[12].y = -32;
        ob26.startY = -32;
        obstacles[12].type = 5;
        obstacles[12].rangeWidth = 30;
        obstacles[12].rangeHeight = 0;

        // mark the 2x2 grid cells covered by each obstacle as blocked
        for (short index = 0; index < obstacles.length; index++) {
            // Worked example for obstacles[1] at x 24, y -56: row 24 / 8 + 1 = 4 and column 232 /
            // 8 = 29, so cells [4][29], [4][30], [5][29] and [5][30] become 1. The offsets 208 and
            // 80 shift the map's top-left corner to cell 0, and the + 1 makes the block cover the
            // 16 pixels starting 8 below the sprite's y.
            midlet.collisionMap[(obstacles[index].y + 80) / 8 + 1][(obstacles[index].x + 208) / 8] = 1;
            midlet.collisionMap[(obstacles[index].y + 80) / 8 + 1][(obstacles[index].x + 208) / 8 + 1] = 1;
            midlet.collisionMap[(obstacles[index].y + 80) / 8 + 2][(obstacles[index].x + 208) / 8] = 1;
            midlet.collisionMap[(obstacles[index].y + 80) / 8 + 2][(obstacles[index].x + 208) / 8 + 1] = 1;
        }
    }

    /**
     * The salary set here is added to money at every month wrap in paint. The level is read back
     * by updateNormal for the level screen and by drawDialog to unlock patients 1 and 2.
     */
    public final void updateLevel() {
        // Tiers are tested from highest to lowest, and all three scores must meet a tier.
        // 200/500/700 falls to level 2 because experience is under 800.
        if (world.popularity >= 200 && world.fame >= 500 && world.experience >= 800) {
            world.level = 3;
            world.salary = 3000;
        } else if (world.popularity >= 150 && world.fame >= 300 && world.experience >= 500) {
            world.level = 2;
            world.salary = 2500;
        } else if (world.popularity >= 100 && world.fame >= 100 && world.experience >= 300) {
            world.level = 1;
            world.salary = 2000;
        } else {
            world.level = 0;
            world.salary = 1500;
        }
    }
	// Raw key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6/-7 soft keys
	protected final void keyPressed(int keyCode) {
		// Each screen's branch returns once it has handled the key. Branches that switch the state
		// to MAIN_GAME return at once, so the same press is not handled again by the game block
		// further down.
		if (super.state.equals("SET_GAME")) { // 游戏关于声音开关的设置
			// Up selects On. Music starts only when it was off and the device supports sound, so
			// repeated presses do not restart the track.
			if(keyCode == Canvas.KEY_NUM2
					|| keyCode == -1){
				choice = 0;
				if(!this.midlet.soundOn){
					if(this.midlet.soundEnabled){
						this.midlet.sound.play("/res/sound/bg",-1);
					}
				}
				midlet.soundOn = true;
			}else
			if(keyCode == Canvas.KEY_NUM8
					|| keyCode == -2){
				// Down selects Off; the track is stopped only if it was playing.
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
				// Confirm or either soft key closes the settings back to the menu, with the cursor
				// on the settings entry (1).
				super.state = "MENU";
				choice = 1;
			}

			return;
		}

		if (super.state.equals("MENU")) { // 游戏菜单
			// The menu cursor wraps over four entries: 0 resumes, 1 opens SET_GAME, 2 goes to
			// GOTO_HELP and 3 goes to GOTO_MENU.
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
					// Settings open with the cursor on the current sound setting, 0 for on and 1
					// for off, which drawSoundMenu shows in red.
					super.state = "SET_GAME";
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
					// Leaving wipes the world and rebuilds patients, obstacles and the collision
					// map, so coming back starts a fresh game unless a save is restored.
					this.world.reset();
					this.resetGame();
					return;
				default:
					return;
				}
			}else
			if(keyCode == -7){
				// The right soft key (-7) resumes from any entry, while confirm or -6 acts on the
				// highlighted entry.
				super.state = "MAIN_GAME";
				choice = 0;
				return;
			}
		}

		if (super.state.equals("MAIN_GAME")) { // 游戏主场景
			// The left soft key opens the menu from every mode, before the mode is checked, with
			// the cursor on resume.
			if(keyCode == -6){
				super.state = "MENU";
				choice = 0;
				return;
			}
			
			// In TALKING, confirm either closes the talk or moves to the next line. drawDialog
			// sets dialogDone while painting a conversation's last line, so the close happens on
			// the first press after that line has appeared.
			if(world.mode.equals("TALKING")){
				if(keyCode == Canvas.KEY_NUM5 
						|| keyCode == -5){// 走出会话
					if(world.dialogDone){
						world.lineIndex = 0;
						world.mode = "NORMAL";
						world.dialogDone = false;
						soundPlayed = false;
						// Closing dialogId 0 marks the intro as done; from then on drawDialog
						// shows the one-line repeat instead of the intro.
						if(world.dialogId == 0){
							if(!world.introDone){
								world.introDone = true;
							}
						}
						
						// Talking to dialogId 1 after the intro unlocks the world once. Because
						// locked is cleared first, the SMS screen can come up only on that first
						// unlock, when credits are below the requirement.
						if(world.dialogId == 1){
							// Closing the long talk clears newcomer, which unlocks the desk, the
							// info point and the patients' ward talks.
							if(world.introDone){
								if(world.newcomer){
									world.newcomer = false;
									if(midlet.getPaidLevel() < world.level){
										super.state = "SEND_SMS";
									}
								}
							}
						}
						// dialogId goes back to -1 until drawDialog picks a new target in NORMAL.
						// choice is reset so the next menu starts on its first entry.
						world.dialogId = -1;
						choice = 0;
						return;
					}
					// 显示下一句
					world.lineIndex++;
					return;
				}
			}else
			if(world.mode.equals("LOOKING")){
				// The records menu has four entries along the bottom, moved by left and right and
				// wrapping 0..3.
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
						// Any of the three departments costs 500 and moves to GOTO_FORM. NORMAL
						// enters LOOKING only with money at least 500, so for example 1500 becomes
						// 1000, and this charge does not take money below 0.
						super.state = "GOTO_FORM";
						world.mode = "NORMAL";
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
					// Confirm dismisses the message; no money is spent.
					world.mode = "NORMAL";
					return;
				}
			}else
			if(world.mode.equals("JUDGEING")){
				// Two options, praise (0) and criticise (1), toggled with left and right.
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
					// Confirm returns to TALKING one line on. For dialogIds 2 and 3, drawDialog
					// then shows the reply for the chosen option at lineIndex 3 and 4 and the
					// score change at 5. Example: praise takes popularity from 40 to 50; criticism
					// takes it to 35 and fame from 20 to 25.
					world.mode = "TALKING";
					world.lineIndex += 1; 
					switch(choice) {
					case 0: {
						world.popularity += 10;
						return;
					}
					case 1: {
						world.popularity -= 5;
						world.fame += 5;
						return;
					}
					}
				}
			}else	
			if(world.mode.equals("SELECTING")){
				// The patient menu has four entries: 0 check, 1 diagnose, 2 treat and 3 give up,
				// wrapping with left and right.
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
						// Checks are allowed only before a diagnosis; once active is set the entry
						// does nothing.
						if(!this.active){
							world.mode = "CHECKING";
						}
						return;
					case 1:
						// A diagnosis can be made once per patient. It sets active and opens the
						// disease list with the cursor at the top.
						if(!this.active){
							choice = 0;
							world.mode = "CONFIRMING";
							this.active = true;
						}
						return;
					case 2:
						// Treatment needs a diagnosis first; without one the press only resets the
						// cursor.
						if(this.active){
							world.mode = "TREATMENT";
						}
						choice = 0;
						return;
					case 3: {
						// Giving up after diagnosing costs 10 experience, for example 50 becomes
						// 40, while giving up before costs nothing. Either way the talk moves on
						// one line without marking the patient done.
						if(this.active){
							world.experience -= 10;
						}
						this.active = false;
						choice = 0;
						world.lineIndex ++;
						world.mode = "TALKING";
						}
					}
				}
			}else	
			if(world.mode.equals("CONFIRMING")){
				// Each patient has a different number of diagnosis options: dialogId 5 has 8 (0..7),
				// dialogId 6 has 6 (0..5) and dialogId 7 has 4 (0..3). The wrap limits must match
				// those lists.
				if(world.dialogId == 5){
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
				if(world.dialogId == 6){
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
				if(world.dialogId == 7){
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
					// Confirming only records whether the chosen disease matches the patient's. A
					// wrong diagnosis does not block treatment; it halves the reward in
					// TREATRESULT. The cursor then rests on entry 1 in SELECTING.
					world.mode = "SELECTING";
					if(world.dialogId == 5){
						if(choice == patients[0].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}else
					if(world.dialogId == 6){
						if(choice == patients[1].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}else
					if(world.dialogId == 7){
						if(choice == patients[2].disease){
							world.diagnosisCorrect = true;
						}else{
							world.diagnosisCorrect = false;
						}
					}
					// choice 1 puts the SELECTING highlight on Diagnose, which is now greyed out
					// because active is set.
					choice = 1;
					return;
				}
			}else	
			if(world.mode.equals("TREATMENT")){
				// Treatment lists wrap at their back entry: 4 for dialogId 5, 6 for dialogId 6 and
				// 5 for dialogId 7, matching the rows drawTreatmentMenu draws.
				if(world.dialogId == 5){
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
				if(world.dialogId == 6){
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
				if(world.dialogId == 7){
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
					// For dialogId 5, options 0..2 open a drug list whose verdict comes later.
					// Option 3 is right only for disease 3, and option 4 goes back.
					if(world.dialogId == 5){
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
					if(world.dialogId == 6){
						// Choice 6 goes back; any other choice becomes the treatment and is judged
						// at once. Treatment equal to disease is right, and so are treatment 2 for
						// disease 3 and treatment 3 for disease 2. Example: disease 4 with
						// treatment 2 is wrong.
						if(choice == 6){
							world.mode = "SELECTING";
						}else{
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
					if(world.dialogId == 7){
						// Choice 5 goes back. Here a disease can accept several treatments:
						// disease 0 takes 1 or 2, disease 1 takes 3, disease 2 takes 0, 2 or 3,
						// and disease 3 takes 0 or 4.
						if(choice == 5){
							world.mode = "SELECTING";
						}else{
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
					// The cursor restarts at 0 for the next screen, which in the dialogId 5 retry
					// prompt is the first of its two choices.
					choice = 0;
					return;
				}
			}else	
			if(world.mode.equals("ASKING")){ // 医生询问病人
				// Only dialogId 5 may retry a wrong non-surgical treatment. Choice 0 accepts the
				// result, and choice 1 returns to the treatment list with the treatment cleared. A
				// correct treatment or treatment 3 goes straight to the result.
				if(world.dialogId == 5) {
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
				if(world.dialogId == 6 || world.dialogId == 7){
					if(keyCode == Canvas.KEY_NUM5
							|| keyCode == -5){
						world.mode = "TREATRESULT";
						return;
					}
				}
			}else
			if(world.mode.equals("TREATRESULT")){
				// The outcome is applied only on confirm, after drawTreatResult has shown the
				// message stating the amounts.
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					//treat result
					patients[world.dialogId - 5].done = true;
					// Dialogs 5, 6 and 7 are patients 0, 1 and 2, so dialogId must be in 5..7 here
					// or the index leaves the array. A correct treatment with a correct diagnosis
					// gives +20 reputation and +10 experience, a correct treatment alone gives +10
					// and +5, and a wrong one gives -20 reputation.
					if(world.treatmentCorrect){
						// Worked numbers: experience 100 and fame 50 become 120 and 60 when
						// diagnosis and treatment are both right, and 110 and 55 when only the
						// treatment is right. A wrong treatment gives experience 80 and leaves
						// fame unchanged.
						if(world.diagnosisCorrect){
							world.experience += 20;
							world.fame += 10;
						}else{
							world.experience += 10;
							world.fame += 5;
						}
						// cured selects the success or fail marker paint draws above the patient
						// and the closing line drawDialog shows.
						patients[world.dialogId - 5].cured = true;
					}else{
						world.experience -= 20;
						patients[world.dialogId - 5].cured = false;
					}
					// All treatment flags are cleared so the next patient starts undiagnosed, and
					// lineIndex moves on to the patient's closing line.
					choice = 0;
					active = false;
					world.treatmentCorrect = false;
					world.diagnosisCorrect = false;
					world.lineIndex ++;
					world.treatment = -1;
					world.mode = "TALKING"; 
					return;
				}
			}else
			if(world.mode.equals("SELECTDRUG")){
				// Only drug group 0 has entries to scroll. Groups 1 and 2 list a single drug, so
				// choice stays 0 there.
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
					// In group 0 the drug must match the disease: drug 0 for disease 0, 1 for 2, 2
					// for 5, 3 for 6 and 4 for 7. Groups 1 and 2 are right only for disease 1 and
					// disease 4 respectively. Example: disease 5 with drug 2 is right; with drug 0
					// it is wrong.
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
					// The verdict is then shown in ASKING, where a wrong drug for dialogId 5 can
					// still be retried.
					world.mode = "ASKING";
					choice = 0;
					return;
				}
			}else
			if(world.mode.equals("CHECKING")) {
				// Dialogs 5 and 6 have seven tests plus Back at 7, and dialogId 7 has four tests
				// plus Back at 4. Choice is kept, so after a result the cursor stays on the same
				// test.
				if(world.dialogId == 5 || world.dialogId == 6){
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
				if(world.dialogId == 7){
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
					if(world.dialogId == 5 || world.dialogId == 6){
						switch(choice){
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
							// A test opens CHECKRESULT with choice unchanged, so paintResult knows
							// which test was run.
							world.mode = "CHECKRESULT";
							return;
						case 7:
							choice = 0;
							world.mode = "SELECTING";
							return;
						}
					}else
					if(world.dialogId == 7){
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
				// Returns to the test list with the cursor still on the test just shown.
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "CHECKING";
					return;
				}
			}else
			if(world.mode.equals("LOOKINFO")){
				// Four entries top to bottom: 0 personal info, 1 promotion table, 2 save and 3
				// leave. Moving the cursor returns at once, so a press cannot both move and
				// select.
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
						// saveTicks is set together with the SAVE_GAME state.
						saveTicks = 60;
						break;
					case 3: // 离开
						world.mode = "NORMAL";
						break;
					}
					// choice is reset for whichever screen comes next; STANDARD uses it as the
					// highlighted table row.
					choice = 0;
					return;
				}
			}else			
			if(world.mode.equals("PERSONINOF")){
				// Returning keeps choice, which LOOKINFO reset to 0 when this screen opened.
				if(keyCode == Canvas.KEY_NUM5
					|| keyCode == -5){
					world.mode = "LOOKINFO";
					return;
				}
			}else				
			if(world.mode.equals("STANDARD")){
				// Confirm returns to the info menu on its first entry. Up and down move the
				// highlighted row over the four levels.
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
				// Direction keys only set flags. updateNormal moves the doctor on every frame
				// while a flag stays set, and keyReleased clears it.
				if(keyCode == Canvas.KEY_NUM4
						|| keyCode == -3) {
					world.movingLeft = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM6
						|| keyCode == -4){
					world.movingRight = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM8
						|| keyCode == -2){
					world.movingDown = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM2
						|| keyCode == -1){
					world.movingUp = true;
					return;
				}else
				if(keyCode == Canvas.KEY_NUM5
						|| keyCode == -5){
					
					// The registration desk counts only inside playerX 8..32 and playerY -64..-40, while
					// facing 0 and unlocked.
					if(world.playerX >= 8 && world.playerX <= 16+16 && world.playerY >= -64 && world.playerY <= -40){ // 挂号点
						if(!world.newcomer){
							if(world.facing == 0){
								// Inside the desk box, a newcomer or a player not facing 0 gets no
								// response, and the talk checks in the else branch are skipped.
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
						// The info point is the strip playerX -40..-32, playerY -64..-40, and is used
						// only while facing 2.
						if(world.playerX >= -40 && world.playerX <= -32 && world.playerY >= -64 && world.playerY <= -40){
							if(world.facing == 2){
								if(!world.newcomer){
									// Opens the info menu; the player's position is kept.
									world.mode = "LOOKINFO";
									return;
								}
							}
						}
						
						// canTalk and dialogId were set by drawDialog on the last painted frame,
						// so the press opens whatever target the player was standing at then.
						if(world.canTalk) { // 有谈话
							world.mode = "TALKING";
							// The spoken-to character takes the partner of the player's facing,
							// with 0 and 1 swapping and 2 and 3 swapping. Talker 1 is
							// obstacles[12] and dialogId 4 is obstacles[6].
							if(world.dialogId == 1){
								if(world.facing == 0){
									this.obstacles[12].direction = 1;
								}else
								if(world.facing == 1){
									this.obstacles[12].direction = 0;
								}else
								if(world.facing == 2){
									this.obstacles[12].direction = 3;
								}else
								if(world.facing == 3){
									this.obstacles[12].direction = 2;
								}
							}else
							if(world.dialogId == 4){
								if(world.facing == 0){
									this.obstacles[6].direction = 1;
								}else
								if(world.facing == 1){
									this.obstacles[6].direction = 0;
								}else
								if(world.facing == 2){
									this.obstacles[6].direction = 3;
								}else
								if(world.facing == 3){
									this.obstacles[6].direction = 2;
								}
							}else
							if(world.dialogId == 5){
								if(world.facing == 0){
									this.patients[0].direction = 1;
								}else
								if(world.facing == 1){
									this.patients[0].direction = 0;
								}else
								if(world.facing == 2){
									this.patients[0].direction = 3;
								}else
								if(world.facing == 3){
									this.patients[0].direction = 2;
								}
							}else
							if(world.dialogId == 6){
								if(world.facing == 0){
									this.patients[1].direction = 1;
								}else
								if(world.facing == 1){
									this.patients[1].direction = 0;
								}else
								if(world.facing == 2){
									this.patients[1].direction = 3;
								}else
								if(world.facing == 3){
									this.patients[1].direction = 2;
								}
							}else
							if(world.dialogId == 7){
								if(world.facing == 0){
									this.patients[2].direction = 1;
								}else
								if(world.facing == 1){
									this.patients[2].direction = 0;
								}else
								if(world.facing == 2){
									this.patients[2].direction = 3;
								}else
								if(world.facing == 3){
									this.patients[2].direction = 2;
								}
							}

						}
					}
				}
			}
		}
	}

    protected final void keyReleased(int keyCode) {
        // A release clears its flag on any screen and in any mode, so a key let go in the menu or
        // a talk leaves the doctor standing.
        // Each direction accepts either a negative navigation code or the digit key (52 is
        // '4', 54 '6', 56 '8', 50 '2').
        if (keyCode == -3 || keyCode == 52) {
            world.movingLeft = false;
            return;
        }
        if (keyCode == -4 || keyCode == 54) {
            world.movingRight = false;
            return;
        }
        if (keyCode == -2 || keyCode == 56) {
            world.movingDown = false;
            return;
        }
        if (keyCode == -1 || keyCode == 50) {
            world.movingUp = false;
        }
    }

    /**
     * Loads every image once, and all are held for the life of the canvas. frameImages needs six
     * strips because obstacle types run 0 to 5 and patients index it by imageIndex.
     */
    private void loadImages() {
        tileImages = new Image[5];
        tileImages[0] = HospitalMidlet.loadImage("bg0.png");
        tileImages[1] = HospitalMidlet.loadImage("things.png");
        tileImages[2] = HospitalMidlet.loadImage("bg1.png");
        tileImages[3] = HospitalMidlet.loadImage("nurse.png");
        tileImages[4] = HospitalMidlet.loadImage("bg2.png");
        frameImages = new Image[6];
        for (short index = 0; index <= 5; ++index) {
            frameImages[index] = HospitalMidlet.loadImage("men" + index + ".png");
        }

        doctorImage = HospitalMidlet.loadImage("doctor.png");
        headImage = HospitalMidlet.loadImage("head.png");
        backgroundImage2 = HospitalMidlet.loadImage("talk.png");
        failImage = HospitalMidlet.loadImage("fail.png");
        successImage = HospitalMidlet.loadImage("success.png");
        nurseHeadImage = HospitalMidlet.loadImage("nursehead.png");
        faceImage = HospitalMidlet.loadImage("face.png");
        idleImages = new Image[2];
        idleImages[0] = HospitalMidlet.loadImage("m0.png");
        idleImages[1] = HospitalMidlet.loadImage("m1.png");
        // paint draws the 240 by 272 buffer starting 32 pixels left of and above the screen. That
        // leaves a 32-pixel margin to scroll into before updateView has to re-render.
        overlayImage = Image.createImage(240, 272);
    }

    /**
     * Returns the canvas to a new-game state after world.reset: cursor, flags, typewriter counters
     * and level are cleared, then the map and actors are rebuilt.
     */
    private void resetGame() {
        active = false;
        choice = 0;
        backgrounds = 0;
        textIndex = 0;
        // level copies the freshly reset world.level, so the reset itself does not open the level
        // screen.
        level = world.level;
        waitTicks = 0;
        // The obstacles and patients of the last game still stand in the map.
        midlet.resetMap();
        // initSlots and initObstacles mark their cells into the freshly cleared map. The camera
        // must be computed before updateView redraws the overlay.
        initSlots();
        initObstacles();
        computeCameraOffset();
        updateView();
    }

    /**
     * Reads the fourteen saved strings back into world in the order saveState writes them;
     * Integer.parseInt throws NumberFormatException if a field is not a number. The two flag
     * fields store 0 for true and 1 for false, and any other value leaves the flag as it was.
     */
    public final void restoreState() {
        midlet.loadData();
        world.playerX = Integer.parseInt(midlet.data[0]);
        world.playerY = Integer.parseInt(midlet.data[1]);
        world.facing = Integer.parseInt(midlet.data[2]);
        world.frame = Integer.parseInt(midlet.data[3]);
        world.fame = Integer.parseInt(midlet.data[4]);
        world.experience = Integer.parseInt(midlet.data[5]);
        world.popularity = Integer.parseInt(midlet.data[6]);
        world.money = Integer.parseInt(midlet.data[7]);
        world.year = Integer.parseInt(midlet.data[8]);
        world.month = Integer.parseInt(midlet.data[9]);
        world.day = Integer.parseInt(midlet.data[10]);
        world.dayTicks = Integer.parseInt(midlet.data[11]);
        if (Integer.parseInt(midlet.data[12]) == 0) {
            world.introDone = true;
        } else if (Integer.parseInt(midlet.data[12]) == 1) {
            world.introDone = false;
        }

        if (Integer.parseInt(midlet.data[13]) == 0) {
            world.newcomer = true;
        } else if (Integer.parseInt(midlet.data[13]) == 1) {
            world.newcomer = false;
        }

        // The player may now be far from where the overlay was drawn, so the camera and the render
        // reference are refreshed before updateView. The tests against 208 and 80 match the pinned
        // values of computeCameraOffset on a 176 by 208 screen.
        computeCameraOffset();
        if (cameraX == 0 || cameraX == 208) {
            lastPlayerX = world.playerX;
        }

        if (cameraY == 0 || cameraY == 80) {
            lastPlayerY = world.playerY;
        }

        updateView();
    }

    /**
     * Per frame, in order: restart the music if it stopped, update the camera, re-render the
     * overlay if needed, advance the clock, patients, staff and doctor in MAIN_GAME, draw scene,
     * props and sprites sorted by depth, then the panel or screen for the current state.
     */
    protected final void paint(Graphics graphics) {
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        graphics.setFont(font);
        // Music resumes whenever it has stopped while sound is supported and switched on, which
        // also restarts it after hideNotify stopped it.
        if (midlet.soundEnabled && midlet.soundOn && !midlet.sound.isPlaying()) {
            midlet.sound.play("/res/sound/bg", -1);
        }

        // Asks for garbage collection once every 80 frames, on frames 79, 159 and so on.
        if (midlet.frameCount % 80 == 79) {
            System.gc();
        }

        computeCameraOffset();
        // On an axis where the camera is pinned, the overlay does not scroll, so the reference
        // point simply follows the player.
        if (cameraX == 0 || cameraX == 208) {
            lastPlayerX = world.playerX;
        }

        if (cameraY == 0 || cameraY == 80) {
            lastPlayerY = world.playerY;
        }

        // the view is redrawn once the player has moved a full tile while the camera scrolls
        if ((cameraX == 0 || cameraX == 208) && (cameraY == 0 || cameraY == 80)) {
            ;
        } else if (Math.abs(lastPlayerX - world.playerX) == 32 || Math.abs(lastPlayerY - world.playerY) == 32) {
            // Example: the player walks from x 0 to x -32 while cameraX follows from 88 to 120.
            // The overlay drawn at 88 covers world x -120..120, so its left margin is used up and
            // it is redrawn.
            updateView();
        }

        if (super.state.equals("MAIN_GAME")) {
            // dayTicks and the date move only in MAIN_GAME, so menus and text screens pause the
            // clock.
            ++world.dayTicks;
            if (world.dayTicks == 800) {
                ++world.day;
                // Setting dayTicks to -1 means the next frame's increment restarts it at 0. A day
                // therefore lasts 801 frames rather than 800.
                world.dayTicks = -1;
            }

            // Day, month and year roll over one after another in the same frame. A wrap at the end
            // of day 30 can carry into the month at once.
            if (world.day == 31) {
                ++world.month;
                world.day = 1;
                // The salary is added once per month, when the day wraps, and not every
                // day.
                world.money += world.salary;
            }

            if (world.month == 13) {
                world.month = 1;
                ++world.year;
            }

            // Patients move first, then staff, then the doctor. updateNormal may switch the state
            // to UPORDOWN, GAMEFAILED or GAMESUCCESS, and the draw step below picks that up in the
            // same frame.
            updateActors();
            updateSprites();
            updateNormal();
        }

        // The overlay is shifted by the camera change since its render: -208 + (176 - oldCameraX)
        // + cameraX. For example, it is drawn at -22 when the camera has moved 10 pixels right.
        graphics.drawImage(overlayImage, -208 + drawX + cameraX, -80 + drawY + cameraY, 20);
        // A few 16 by 24 pieces of the props sheet are drawn on screen here, each skipped while
        // the player or a given patient stands in the box beside it. Sprites are drawn after them.
        if ((world.playerX < -160 || world.playerX > -144 || world.playerY < 30 || world.playerY > 40) && (patients[1].y < 16 || patients[1].y > 40)) {
            graphics.setClip(-160 + cameraX, 32 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], -192 + cameraX, 32 + cameraY, 20);
        }

        if (world.playerX < -80 || world.playerX > -48 || world.playerY < 30 || world.playerY > 40) {
            graphics.setClip(-80 + cameraX, 32 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], -192 + cameraX, cameraY, 20);
            graphics.setClip(-64 + cameraX, 32 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], -176 + cameraX, -32 + cameraY, 20);
        }

        if (world.playerX < 0 || world.playerX > 16 || world.playerY < 30 || world.playerY > 40) {
            graphics.setClip(0 + cameraX, 32 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], -32 + cameraX, 32 + cameraY, 20);
        }

        if ((world.playerX < 112 || world.playerX > 128 || world.playerY < 30 || world.playerY > 40) && (patients[0].y < 16 || patients[0].y > 40)) {
            graphics.setClip(112 + cameraX, 32 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], 80 + cameraX, 32 + cameraY, 20);
        }

        if ((world.playerX < -176 || world.playerX > -160 || world.playerY < 78 || world.playerY > 90) && (patients[2].y < 64 || patients[2].y > 90)) {
            graphics.setClip(-176 + cameraX, 80 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], -208 + cameraX, 80 + cameraY, 20);
        }

        if (world.playerX < 112 || world.playerX > 128 || world.playerY < 78 || world.playerY > 90) {
            graphics.setClip(112 + cameraX, 80 + cameraY, 16, 24);
            graphics.drawImage(tileImages[1], 80 + cameraX, 80 + cameraY, 20);
        }

        int index;
        // actors above the player are drawn behind it
        for (index = 0; index < obstacles.length; ++index) {
            // Only sprites with screen x in -14..175 are drawn. The clip is one 14 by 20 cell, and
            // the strip is shifted left so the wanted column lands in it: direction 1 uses columns
            // 0-3, 0 uses 4-7, 2 uses 8-11 and 3 uses 12-15, plus frame. Example: direction 2,
            // frame 1 shifts by 9 * 14 = 126.
            if (obstacles[index].x + cameraX >= -14 && obstacles[index].x + cameraX < 176 && obstacles[index].y <= world.playerY) {
                graphics.setClip(obstacles[index].x + cameraX, obstacles[index].y + cameraY, 14, 20);
                if (obstacles[index].direction == 1) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - obstacles[index].frame * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 0) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (4 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 3) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (12 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 2) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (8 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                }
            }
        }

        // Patients use the same column scheme on their imageIndex strip and are split against the
        // player by y in the same way.
        for (index = 0; index <= 2; ++index) {
            if (patients[index].x + cameraX >= -14 && patients[index].x + cameraX < 176 && patients[index].y <= world.playerY) {
                graphics.setClip(patients[index].x + cameraX, patients[index].y + cameraY, 14, 20);
                if (patients[index].direction == 0) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (4 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 1) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - patients[index].frame * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 2) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (8 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 3) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (12 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                }
            }
        }

        // The clip is reset before the markers, which are larger than one sprite cell.
        graphics.setClip(0, 0, super.width, super.height);

        for (index = 0; index <= 2; ++index) {
            // Finished patients get a success or fail marker 16 pixels above the sprite, split by
            // y like the sprites so the player can pass in front of it.
            if (patients[index].done && patients[index].y <= world.playerY) {
                if (patients[index].cured) {
                    graphics.drawImage(successImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                } else {
                    graphics.drawImage(failImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                }
            }
        }

        // Facing 3 draws the same strip mirrored with DirectGraphics (8192 is FLIP_HORIZONTAL), so
        // the two branches repeat the same clip logic.
        if (world.facing != 3) {
            // Unless the player stands beside a patient in one of three zones, the doctor's clip
            // is shortened inside certain y bands so the sprite is cut at y 32, 80 or 184 (187 in
            // two narrow strips). Example: playerY 20 gives height 32 - 20 = 12, so only the top
            // 12 of the 20 rows show.
            if ((patients[0].y < 16 || patients[0].y > 40 || world.playerX < 104 || world.playerX > 124 || world.playerY >= 36) && (patients[1].y < 16 || patients[1].y > 40 || world.playerX < -168 || world.playerX > -148 || world.playerY >= 36) && (patients[2].y < 64 || patients[2].y > 90 || world.playerX < -184 || world.playerX > -164 || world.playerY < 36)) {
                if (world.playerY > 12 && world.playerY <= 28) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 32 - world.playerY);
                } else if (world.playerX <= -104 && world.playerY > 60 && world.playerY <= 76) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 80 - world.playerY);
                } else if (world.playerX >= 68 && world.playerY > 60 && world.playerY <= 76) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 80 - world.playerY);
                } else if (world.playerX <= -56 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY);
                } else if (world.playerX >= 12 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY);
                } else if (world.playerX >= -58 && world.playerX <= -32 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else if (world.playerX >= -8 && world.playerX <= 10 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
                }
            } else {
                graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
            }

            // world.frame picks a 14-pixel column of the doctor strip; updateNormal chooses it
            // from facing and movement.
            graphics.drawImage(doctorImage, world.playerX + cameraX - world.frame * 14, world.playerY + cameraY, 20);
        } else {
            if ((patients[0].y < 16 || patients[0].y > 40 || world.playerX < 104 || world.playerX > 124 || world.playerY >= 36) && (patients[1].y < 16 || patients[1].y > 40 || world.playerX < -168 || world.playerX > -148 || world.playerY >= 36) && (patients[2].y < 64 || patients[2].y > 90 || world.playerX < -184 || world.playerX > -164 || world.playerY < 36)) {
                if (world.playerY > 12 && world.playerY <= 28) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 32 - world.playerY);
                } else if (world.playerX <= -104 && world.playerY > 60 && world.playerY <= 76) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 80 - world.playerY);
                } else if (world.playerX >= 68 && world.playerY > 60 && world.playerY <= 76) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 80 - world.playerY);
                } else if (world.playerX <= -56 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY);
                } else if (world.playerX >= 12 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY);
                } else if (world.playerX >= -58 && world.playerX <= -32 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else if (world.playerX >= -8 && world.playerX <= 10 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
                }
            } else {
                graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
            }

            // flipped horizontally
            directGraphics.drawImage(doctorImage, world.playerX + cameraX - world.frame * 14, world.playerY + cameraY, 20, 8192);
        }

        // actors below the player are drawn in front of it
        for (index = 0; index < obstacles.length; ++index) {
            if (obstacles[index].x + cameraX >= -14 && obstacles[index].x + cameraX < 176 && obstacles[index].y > world.playerY) {
                graphics.setClip(obstacles[index].x + cameraX, obstacles[index].y + cameraY, 14, 20);
                if (obstacles[index].direction == 1) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - obstacles[index].frame * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 0) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (4 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                }

                if (obstacles[index].direction == 3) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (12 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 2) {
                    graphics.drawImage(frameImages[obstacles[index].type], obstacles[index].x - (8 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                }
            }
        }

        for (index = 0; index <= 2; ++index) {
            if (patients[index].x + cameraX >= -14 && patients[index].x + cameraX < 176 && patients[index].y > world.playerY) {
                graphics.setClip(patients[index].x + cameraX, patients[index].y + cameraY, 14, 20);
                if (patients[index].direction == 0) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (4 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 1) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - patients[index].frame * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 2) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (8 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                } else if (patients[index].direction == 3) {
                    graphics.drawImage(frameImages[patients[index].imageIndex], patients[index].x - (12 + patients[index].frame) * 14 + cameraX, patients[index].y + cameraY, 20);
                }
            }
        }

        graphics.setClip(0, 0, super.width, super.height);

        for (index = 0; index <= 2; ++index) {
            if (patients[index].done && patients[index].y > world.playerY) {
                if (patients[index].cured) {
                    graphics.drawImage(successImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                } else {
                    graphics.drawImage(failImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                }
            }
        }

        // Each panel method below tests world.mode itself and draws only for its own mode, so the
        // order of calls here only decides stacking.
        if (super.state.equals("MAIN_GAME")) {
            if (world.mode.equals("NORMAL")) {
                // The two idle images alternate every 5 frames.
                if (midlet.frameCount % 10 < 5) {
                    graphics.drawImage(idleImages[0], 0, super.height - 15, 20);
                } else {
                    graphics.drawImage(idleImages[1], 0, super.height - 15, 20);
                }
            }

            // drawDialog also runs in NORMAL, where it draws nothing and chooses the talk target
            // for the next confirm press.
            drawDialog(graphics);
            paintJudging(graphics);
            drawLookMenu(graphics);
            drawSelectingMenu(graphics);
            paintChecking(graphics);
            paintResult(graphics);
            paintConfirming(graphics);
            drawTreatmentMenu(graphics);
            drawDrugMenu(graphics);
            paintAskingPanel(graphics);
            drawTreatResult(graphics);
            paintInfoMenu(graphics);
            drawPersonInfo(graphics);
            drawStandardTable(graphics);
            drawNoMoneyMessage(graphics);
        } else if (super.state.equals("WELCOME")) {
            // Text screens replace the game panels. WELCOME, UPORDOWN, GAMEFAILED, GAMESUCCESS and
            // SAVE_GAME each hand control back by changing the state when they finish.
            drawTextBanner(graphics);
        } else if (super.state.equals("SAVE_GAME")) {
            drawSaving(graphics);
        } else if (super.state.equals("UPORDOWN")) {
            drawTextScene(graphics);
        } else if (super.state.equals("GAMEFAILED")) {
            paintIntro(graphics);
        } else if (super.state.equals("GAMESUCCESS")) {
            paintStory(graphics);
        } else if (super.state.equals("MENU")) {
            drawGameMenu(graphics);
        } else if (super.state.equals("SET_GAME")) {
            drawSoundMenu(graphics);
        }
    }

    /**
     * Switches straight into the game. Nothing is reset, so the current world continues as it is.
     */
    public final void startGame() {
        super.state = "MAIN_GAME";
    }

    /**
     * Writes the same fourteen fields restoreState reads, in the same order, then hands the array
     * to saveData. The two booleans are stored inverted: true as 0, false as 1.
     */
    public final void saveState() {
        midlet.data[0] = String.valueOf(world.playerX);
        midlet.data[1] = String.valueOf(world.playerY);
        midlet.data[2] = String.valueOf(world.facing);
        midlet.data[3] = String.valueOf(world.frame);
        midlet.data[4] = String.valueOf(world.fame);
        midlet.data[5] = String.valueOf(world.experience);
        midlet.data[6] = String.valueOf(world.popularity);
        midlet.data[7] = String.valueOf(world.money);
        midlet.data[8] = String.valueOf(world.year);
        midlet.data[9] = String.valueOf(world.month);
        midlet.data[10] = String.valueOf(world.day);
        midlet.data[11] = String.valueOf(world.dayTicks);
        if (world.introDone) {
            midlet.data[12] = String.valueOf(0);
        } else {
            midlet.data[12] = String.valueOf(1);
        }

        if (world.newcomer) {
            midlet.data[13] = String.valueOf(0);
        } else {
            midlet.data[13] = String.valueOf(1);
        }

        HospitalMidlet.saveData(midlet.data);
    }
	// Draws the dialogue panel and its messages while the game is in the "ASKING" state.
	private void paintAskingPanel(Graphics graphics) {
		// For dialogId 5, a wrong drug shows the patient's portrait with a two-option prompt,
		// matching the retry rule in keyPressed, while a wrong treatment 3 shows only a message.
		// Dialogs 6 and 7 show one message for each wrong treatment value.
		if (world.mode.equals("ASKING")) {
			graphics.drawImage(backgroundImage2, 0, 160, 20);
			if (world.dialogId == 5) {
				if (world.treatmentCorrect) {
					graphics.drawString("病人接受了你的治疗后看上去", 10, 170, 20);
					graphics.drawString("似乎好了很多。", 10, 186, 20);
				} else {
					if (world.treatment != 3) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[0].imageIndex, 107, 20);
						graphics.setClip(0, 0, width, height);
						graphics.setColor(0, 0, 0);
						graphics.setFont(font);
						graphics.drawString("坚持", 100, 186, 20);
						graphics.drawString("放弃", 130, 186, 20);
						graphics.setColor(7, 129, 207);
						// The highlight box sits under the option at x 100 for choice 0 or x 130
						// for choice 1.
						if (choice == 0) {
							graphics.drawRect(98, 184, 26, 15);
						} else if (choice == 1) {
							graphics.drawRect(128, 184, 26, 15);
						}
					}
					graphics.setColor(0, 0, 0);
					if (world.treatment == 0) {
						graphics.drawString("医生，你确定这个药能吃么？", 10, 170, 20);
					} else if (world.treatment == 1) {
						graphics.drawString("医生，你确定使用这个药不会", 10, 170, 20);
						graphics.drawString("有问题么？", 10, 186, 20);
					} else if (world.treatment == 2) {
						graphics.drawString("医生，你真的决定用这个药么", 10, 170, 20);

						graphics.drawString("？", 10, 186, 20);
					} else if (world.treatment == 3) {
						graphics.drawString("病人接受了你的治疗后身体感", 10, 170, 20);
						graphics.drawString("觉不适。", 10, 186, 20);
					}
				}
			} else if (world.dialogId == 6) {
				graphics.setFont(font);
				graphics.setColor(0, 0, 0);
				if (world.treatmentCorrect) {
					graphics.drawString("病人在你的帮助下看上去似乎", 10, 170, 20);
					graphics.drawString("好了很多。", 10, 186, 20);
				} else {
					if (world.treatment == 0) {
						graphics.drawString("你错误的治疗方法给病人的身", 10, 170, 20);
						graphics.drawString("体造成了巨大的伤害。", 10, 186, 20);
					} else if (world.treatment == 1) {
						graphics.drawString("你错误的治疗方法差点造成一", 10, 170, 20);
						graphics.drawString("起严重的医疗事故。", 10, 186, 20);
					} else if (world.treatment == 2) {
						graphics.drawString("病人吃了你开的药后开始胡言", 10, 170, 20);
						graphics.drawString("乱语，精神出现严重问题。", 10, 186, 20);
					} else if (world.treatment == 3) {
						// Some wrong treatments add the face overlay 14 pixels below the head,
						// through the same 48 by 54 window.
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[1].imageIndex, 107, 20);
						graphics.drawImage(faceImage, 128 - 48 * patients[1].imageIndex, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，拜托哦，喝水能治这种", 10, 170, 20);
						graphics.drawString("病吗？", 10, 186, 20);
					} else if (world.treatment == 4) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[1].imageIndex, 107, 20);
						graphics.drawImage(faceImage, 128 - 48 * patients[1].imageIndex, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，你把我的胃搞那里去了", 10, 170, 20);
						graphics.drawString("了啊？哇.......", 10, 186, 20);
					} else if (world.treatment == 5) {
						graphics.drawString("你的错误治疗给病人的健康留", 10, 170, 20);
						graphics.drawString("下严重隐患。", 10, 186, 20);
					}
				}
			} else if (world.dialogId == 7) {
				graphics.setFont(font);
				graphics.setColor(0, 0, 0);
				if (world.treatmentCorrect) {
					graphics.drawString("病人渐渐好转，并对你的医术", 10, 170, 20);
					graphics.drawString("给予充分肯定。", 10, 186, 20);
				} else {
					if (world.treatment == 0) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);
						graphics.drawImage(faceImage, 128 - 48 * patients[2].imageIndex, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，你给我吃的是什么药啊？", 10, 170, 20);
						graphics.drawString("哇.........", 10, 186, 20);
					} else if (world.treatment == 1) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);
						graphics.drawImage(faceImage, 128 - 48 * patients[2].imageIndex, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);
						graphics.drawString("医生，麻烦你搞清楚点好不好", 10, 170, 20);
						graphics.drawString("啊？我需要紧急处理吗？", 10, 186, 20);
					} else if (world.treatment == 2) {
						graphics.setClip(128, 107, 48, 54);
						graphics.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);
						graphics.drawImage(faceImage, 128 - 48 * patients[2].imageIndex, 107 + 14, 20);
						graphics.setClip(0, 0, width, height);

						graphics.drawString("我的肝，肝呢，医生你把它弄", 10, 170, 20);
						graphics.drawString("到哪去啦？", 10, 186, 20);
					} else if (world.treatment == 3) {
						graphics.drawString("病人在治疗过程中差点休克，", 10, 170, 20);
						graphics.drawString("家属开始向医院投诉。", 10, 186, 20);
					} else if (world.treatment == 4) {
						graphics.drawString("病人在手术后感觉严重不适，", 10, 170, 20);
						graphics.drawString("要求你进行解释。", 10, 186, 20);
					}
				}
			}
		}
	}
    // Draws the static scene by clipping single tiles out of the tile sheets, relative to the camera position.
    private void drawScene(Graphics graphics) {
        // Overlay pixel = worldX + 32 + cameraX, so the map's top-left corner sits at (cameraX -
        // 176, cameraY - 48). Every piece is a setClip for the destination plus a draw of the
        // whole sheet shifted so the wanted tile falls inside the clip.
        DirectUtils.getDirectGraphics(graphics);

        // A 24 by 3 block of 16-pixel cells at map y 128, each showing the first 16 by 16 tile of
        // bg0. The loops run right to left and bottom to top.
        for (int col = 23; col >= 0; col--) {
            for (int row = 2; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 128 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + col * 16, this.cameraY - 48 + 128 + row * 16, 20);
            }
        }

        // An 11 by 7 block of the same tile starting at map x 112, y 176.
        for (int col = 10; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + (96 + 16) + col * 16, this.cameraY - 48 + (128 + 48) + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + (96 + 16) + col * 16, this.cameraY - 48 + (128 + 48) + row * 16, 20);
            }
        }

        // Room floors at map y 16 in 6 by 7 blocks. The offset subtracted from the image position
        // picks the sheet column: here the image is 16 pixels left of the clip, so sheet pixels
        // 16..31 fill each cell.
        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 16 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        // Single 16 by 8 pieces fill the gaps under the room blocks at map y 128 and 176.
        graphics.setClip(this.cameraX - 176 + 48, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 48 - 16, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 96 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 96 - 32 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 144, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 144 - 32, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 192 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 192 - 16 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 192 + 16, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 192, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 288 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288 - 32 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 288 + 32, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288, this.cameraY - 48 + 128, 20);

        for (int col = 6; col >= 0; col--) {
            for (int row = 5; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 176 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 32 + col * 16, this.cameraY - 48 + 176 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 176, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 32, this.cameraY - 48 + 176, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 5; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 288 + col * 16, this.cameraY - 48 + 176 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288 - 16 + col * 16, this.cameraY - 48 + 176 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 320, this.cameraY - 48 + 176, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 320, this.cameraY - 48 + 176, 20);

        // A 24-cell wall row from bg1 along map y 0, 24 pixels tall. The image sits 112 pixels
        // left of each clip, so sheet pixels 112..127 show in every cell.
        for (int col = 23; col >= 0; col--) {
            graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48, 16, 24);
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + col * 16 - 112, this.cameraY - 48, 20);
        }

        // Wall pieces along map y 112, 160 and 264 pair a 16 by 24 clip with an offset that
        // chooses one bg1 column. For example, the piece at map x 80 draws the sheet at x 0, so
        // sheet pixels 80..95 show.
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 16 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 32 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 64, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 64 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 80, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 80 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 192, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 192 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 96 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 224 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 112 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 160 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 176, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 176 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 304 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 288 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 272, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 272 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 256, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 256 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 336, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 336 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 352 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 48, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 48 - 144, this.cameraY - 48 + (112 + 48), 20);

        for (short row = 2; row >= 0; row--) {
            graphics.setClip(this.cameraX - 176 + 64 + row * 16, this.cameraY - 48 + (112 + 48), 16, 24);
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + row * 16 - 48, this.cameraY - 48 + (112 + 48), 20);
        }

        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 352 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 336, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 336 - 144, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 304 - 128, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 288 - 112, this.cameraY - 48 + (112 + 48), 20);

        // Vertical 6-pixel strips from bg0 at map x 0, 90, 186, 282 and 378, with individual
        // offsets into the sheet.
        graphics.setClip(this.cameraX - 176, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 48, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 69, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 90, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 90 - 62, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 62, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 186, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 186 - 62, this.cameraY - 48, 20);

        // The loop stacks the same strips over six 16-pixel rows in the upper band (map y 16..111)
        // and the lower band (map y 176..271).
        for (int row = 0; row <= 5; row++) {
            graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 90, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 90 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 186, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 186 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 106, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 106 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);
        }

        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 48, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 106, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 37, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 234, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 309, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 264, 20);

        for (short row = 4; row >= 0; row--) {
            graphics.setClip(this.cameraX - 176 + 288 + row * 16, this.cameraY - 48 + 264, 16, 24);
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + row * 16 + 256, this.cameraY - 48 + 264, 20);
        }

        graphics.setClip(this.cameraX - 176 + 272, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 272 - 96, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 256, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 256 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 224 - 176, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 144, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 144 - 160, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 112 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 96 - 96, this.cameraY - 48 + 264, 20);

        for (short row = 4; row >= 0; row--) {
            graphics.setClip(this.cameraX - 176 + 16 + row * 16, this.cameraY - 48 + 264, 16, 24);
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 16 + row * 16 - 32, this.cameraY - 48 + 264, 20);
        }

        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176, this.cameraY - 48 + 264, 20);
        // From here, props come from the things sheet. Each clip has the prop's own width and
        // height, and the image offset picks where on the sheet the prop lies.
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 22, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 22, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 346, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 346, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 362, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 362, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 48, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6 - 16, this.cameraY - 48 + 48, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 96 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 171, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 171 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 304 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 96 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 176, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 176 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 271, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 271 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 176, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6 - 16, this.cameraY - 48 + 176, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 176, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 16, this.cameraY - 48 + 176, 20);
        // A larger prop: a 24 by 31 window at map x 66, y 19, with the sheet drawn 64 pixels
        // higher so sheet rows 64..94 appear.
        graphics.setClip(this.cameraX - 176 + 66, this.cameraY - 48 + 19, 24, 31);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 66, this.cameraY - 48 + 19 - 64, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 75, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 75 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 229, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 229 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 362, this.cameraY - 48 + 68, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 362, this.cameraY - 48 + 68 - 40, 20);
        graphics.setClip(this.cameraX - 176 + 77, this.cameraY - 48 + 225, 24, 37);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 77, this.cameraY - 48 + (225 - 99), 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 174, 14, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 174 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 206, 14, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 206 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 238, 14, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 238 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 70, this.cameraY - 48 + 208, 34, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 70 - 16, this.cameraY - 48 + 208 - 40, 20);
        graphics.setClip(this.cameraX - 176 + 122, this.cameraY - 48 + 33, 46, 21);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 122 - 24, this.cameraY - 48 + 33 - 59, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 8, 16, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 40, this.cameraY - 48 + 8 - 80, 20);
        // One piece comes from the nurse sheet, using its first 14 by 20 frame.
        graphics.setClip(this.cameraX - 176 + 250, this.cameraY - 48 + 209, 14, 20);
        graphics.drawImage(this.tileImages[3], this.cameraX - 176 + 250, this.cameraY - 48 + 209, 20);
        graphics.setClip(this.cameraX - 176 + 232, this.cameraY - 48 + 216, 48, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 232 - 24, this.cameraY - 48 + 216 - 104, 20);
        graphics.setClip(this.cameraX - 176 + 24, this.cameraY - 48 + 69, 16, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 24 - 56, this.cameraY - 48 + 69, 20);
        graphics.setClip(this.cameraX - 176 + 24, this.cameraY - 48 + 224, 16, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 24 - 56, this.cameraY - 48 + 224, 20);
        graphics.setClip(this.cameraX - 176 + 344, this.cameraY - 48 + 64, 16, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 344 - 96, this.cameraY - 48 + 64 - 64, 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 70, 7, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 32 - 48, this.cameraY - 48 + 70, 20);
        graphics.setClip(this.cameraX - 176 + 345, this.cameraY - 48 + 65, 7, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 345 - 48, this.cameraY - 48 + 65, 20);
        graphics.setClip(this.cameraX - 176 + 27, this.cameraY - 48 + 219, 12, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 27 - 32, this.cameraY - 48 + (219 - 24), 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 16, 20, 17);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 128 - 56, this.cameraY - 48 + 16 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 313, this.cameraY - 48 + 209, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 313 - 60, this.cameraY - 48 + (209 + 12 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 313, this.cameraY - 48 + 226, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 313 - 60, this.cameraY - 48 + (226 + 12 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 184, 16, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 32 - 72, this.cameraY - 48 + 184, 20);
        graphics.setClip(this.cameraX - 176 + 320, this.cameraY - 48 + 184, 16, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 320 - 72, this.cameraY - 48 + 184, 20);
        graphics.setClip(this.cameraX - 176 + 64, this.cameraY - 48 + 228, 4, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 64 - 88, this.cameraY - 48 + 228, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 50, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 50 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 65, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 65 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 82, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 82 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 359, this.cameraY - 48 + 184, 19, 39);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 359 - 77, this.cameraY - 48 + (184 - 49), 20);
        graphics.setClip(this.cameraX - 176 + 359, this.cameraY - 48 + 225, 19, 39);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 359 - 77, this.cameraY - 48 + (225 - 49), 20);
        graphics.setClip(this.cameraX - 176 + 146, this.cameraY - 48 + 24, 22, 18);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 146 - 74, this.cameraY - 48 + (24 - 88), 20);
        graphics.setClip(this.cameraX - 176 + 257, this.cameraY - 48 + 213, 22, 18);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 257 - 74, this.cameraY - 48 + (213 + 18 - 106), 20);
        graphics.setClip(this.cameraX - 176 + 49, this.cameraY - 48 + 8, 22, 29);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 49 - 73, this.cameraY - 48 + (8 + 29 - 136), 20);
        graphics.setClip(this.cameraX - 176 + 261, this.cameraY - 48 + 6, 15, 31);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 261 - 97, this.cameraY - 48 + (6 + 31 - 64), 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 6, 32, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 224 - 96, this.cameraY - 48 + 6, 20);
        graphics.setClip(this.cameraX - 176 + 192, this.cameraY - 48 + 6, 32, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 192 - 96, this.cameraY - 48 + 6, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 206, 23, 36);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 97, this.cameraY - 48 + (206 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 7, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 160 - 72, this.cameraY - 48 + (7 - 11), 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 7, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 72, this.cameraY - 48 + (7 - 11), 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 16 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 248, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 248 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 352 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 72, this.cameraY - 48 + 167, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 72 - 72, this.cameraY - 48 + 167 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 167, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 352 - 72, this.cameraY - 48 + 167 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 169, this.cameraY - 48 + 266, 16, 21);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 169 - 24, this.cameraY - 48 + 266 - 80, 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 267, 16, 21);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 160 - 24, this.cameraY - 48 + 267 - 80, 20);
        // The clip is opened to the whole 384 by 288 map for the last two bg2 pieces, which are
        // drawn unclipped.
        graphics.setClip(0, 0, 384, 288);
        graphics.drawImage(this.tileImages[4], this.cameraX - 176 + 201, this.cameraY - 48 + 266, 20);
        graphics.drawImage(this.tileImages[4], this.cameraX - 176 + 208, this.cameraY - 48 + 267, 20);
    }

    /**
     * This part paints the story, the intro and the in-game menus. It also advances the player in
     * NORMAL mode. Every mode check calls world.mode.equals, so world.mode must not be null.
     */
	private void paintResult(Graphics graphics) {

		// Shows one finding for the test at the cursor. For each disease one or two tests show a
		// finding and every other test reads normal. Example: dialogId 5 with disease 3 shows
		// findings on tests 5 and 3 only.
		if (world.mode.equals("CHECKRESULT")) {

			graphics.drawImage(backgroundImage2, 0, 160, 20);
			graphics.setColor(0, 0, 0);
			graphics.drawString("检查结果", width / 2 - 4, 164, 17);

			if (world.dialogId == 5) {
				if (patients[0].disease == 0) {
					if (choice == 0)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 1)
						graphics.drawString("有溃疡", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].disease == 1) {
					if (choice == 0)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("大腿有红疹", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].disease == 2 || patients[0].disease == 4) {
					if (choice == 4)
						graphics.drawString("心电图乱跳", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].disease == 3) {
					if (choice == 5)
						graphics.drawString("有细菌", width / 2 - 4, 182, 17);
					else if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].disease == 5) {
					if (choice == 0)
						graphics.drawString("德国麻疹病毒，阳性", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("大腿有红疹", width / 2 - 4, 182, 17);
					else if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				} else if (patients[0].disease == 6) {
					if (choice == 6)
						graphics.drawString("有虫卵", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				} else if (patients[0].disease == 7) {
					if (choice == 3)
						graphics.drawString("38.5度", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
			} else if (world.dialogId == 6) {
				// These are separate if blocks rather than an else chain; since disease holds a
				// single value, only one of them draws.
				if (patients[1].disease == 0) {
					if (choice == 0)
						graphics.drawString("右下腹部压痛", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].disease == 1) {
					if (choice == 1)
						graphics.drawString("器官不正常", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("胃壁有发红、发炎等异常现象", width / 2 - 4,
								182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].disease == 2) {
					if (choice == 3)
						graphics.drawString("肋骨脊椎角有压痛", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].disease == 3) {
					if (choice == 4)
						graphics.drawString("阳性", width / 2 - 4, 182, 17);
					else if (choice == 1)
						graphics.drawString("肺内有许多钙化结节", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].disease == 4) {
					if (choice == 1)
						graphics.drawString("器官不正常", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("有异常溃疡病变", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}
				if (patients[1].disease == 5) {
					if (choice == 5)
						graphics.drawString("发炎", width / 2 - 4, 182, 17);
					else if (choice == 6)
						graphics.drawString("组织结构不正常", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);
				}

			} else if (world.dialogId == 7) {
				if (patients[2].disease == 0) {
					if (choice == 1)
						graphics.drawString("不正常波动", width / 2 - 4, 182, 17);
					else if (choice == 2)
						graphics.drawString("不正常", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].disease == 1) {
					if (choice == 0)
						graphics.drawString("白色条状物", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].disease == 2) {
					if (choice == 1)
						graphics.drawString("不正常波动", width / 2 - 4, 182, 17);
					else
						graphics.drawString("正常", width / 2 - 4, 182, 17);

				}
				if (patients[2].disease == 3) {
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

	/**
	 * Test menus share one layout: a white panel at x 96 with 15-pixel rows from y 5 and a
	 * highlight box at 4 + choice * 15. The back row follows the tests, at y 110 = 5 + 7 * 15 for
	 * seven tests and y 65 = 5 + 4 * 15 for four, matching the back indices 7 and 4 in keyPressed.
	 */
	private void paintChecking(Graphics ga) {
		if (world.mode.equals("CHECKING")) {

			if (world.dialogId == 5) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				for (short i = 0; i <= 6; i++)
					ga.drawString(midlet.checkOptions5[i], 100, 5 + i * 15, 20);
				ga.drawString("结束", 100, 110, 20);
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);
			} else if (world.dialogId == 6) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 6; j++) {
					ga.drawString(midlet.checkOptions6[j], 100, 5 + j * 15, 20);
				}
				ga.drawString("结束", 100, 110, 20);
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (world.dialogId == 7) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 83);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 82);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 3; j++) {
					ga.drawString(midlet.checkOptions7[j], 100, 5 + j * 15, 20);
				}
				ga.drawString("结束", 100, 65, 20);
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			}

		}

	}

	/**
	 * Lists 8, 6 or 4 diagnoses from the midlet's option arrays, the same counts keyPressed wraps
	 * over; the panel height shrinks with the list.
	 */
	private void paintConfirming(Graphics ga) {

		if (world.mode.equals("CONFIRMING")) {

			if (world.dialogId == 5) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 130);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 129);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 7; j++) {
					ga.drawString(midlet.confirmOptions5[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (world.dialogId == 6) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 97);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 96);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 5; j++) {
					ga.drawString(midlet.confirmOptions6[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			} else if (world.dialogId == 7) {
				ga.setColor(255, 255, 255);
				ga.fillRect(96, 0, 80, 68);
				ga.setColor(7, 129, 207);
				ga.drawRect(96, 0, 79, 67);
				ga.setColor(0, 0, 0);
				for (short j = 0; j <= 3; j++) {
					ga.drawString(midlet.confirmOptions7[j], 100, 5 + j * 15, 20);
				}
				ga.setColor(7, 129, 207);
				ga.drawRect(99, 4 + choice * 15, 73, 14);

			}

		}
	}

	/**
	 * Runs on every MAIN_GAME frame but acts only in NORMAL, so stat caps, level checks and
	 * walking happen only while the player walks around, not during a menu or talk.
	 */
	private void updateNormal() {

		if (world.mode.equals("NORMAL")) {

			// Only upper bounds are clamped here. A low experience value is handled just by the
			// failure check below.
			if (world.money >= 100000) {
				world.money = 100000;
			}
			if (world.experience >= 1000) {
				world.experience = 1000;
			}
			if (world.fame >= 1000) {
				world.fame = 1000;
			}
			if (world.popularity >= 1000) {
				world.popularity = 1000;
			}
			updateLevel();
			// Later assignments win: GAMESUCCESS overrides GAMEFAILED, which overrides UPORDOWN.
			// For example, a level change while experience is 0 or below ends in GAMEFAILED.
			if (level != world.level) {
				super.state = "UPORDOWN";
			}
			if (world.experience <= 0) {
				super.state = "GAMEFAILED";
			}
			if (world.level == 3) {
				super.state = "GAMESUCCESS";
			}

			// Vertical keys are handled first and horizontal second, so with both held the facing
			// ends on the horizontal one; up plus left gives facing 2.
			if (world.movingUp) {
				world.facing = 0;
				world.moveUp();
			} else if (world.movingDown) {
				world.facing = 1;
				world.moveDown();
			}

			if (world.movingLeft) {
				world.moveLeft();
				world.facing = 2;
			} else if (world.movingRight) {

				world.moveRight();
				world.facing = 3;
			}

			// pick the animation frame for the current direction
			if (world.facing == 0) {
				// Walking cycles four frames with frameCount % 4, and standing uses the first
				// frame of the block. Example: facing 0 moving at frameCount 10 gives 4 + 2 = 6.
				// Facing 3 counts down 3..0 because it is drawn mirrored.
				if (world.movingUp)
					world.frame = 4 + midlet.frameCount % 4;
				else
					world.frame = 4;
			} else if (world.facing == 1) {
				if (world.movingDown)
					world.frame = midlet.frameCount % 4;
				else
					world.frame = 0;
			} else if (world.facing == 2) {
				if (world.movingLeft)
					world.frame = 8 + midlet.frameCount % 4;
				else
					world.frame = 8;
			} else if (world.facing == 3) {
				if (world.movingRight)
					world.frame = 3 - midlet.frameCount % 4;
				else
					world.frame = 3;
			}

		}

	}

	/**
	 * Runs as the GAMEFAILED screen. It types introText one character every third frame, pauses
	 * after the second-to-last character, then resets the game and returns to the menu. Only the
	 * current 13-character line is shown: textIndex 27 gives substring(26, 28).
	 */
	private void paintIntro(Graphics graphics) {
		String s = null;

		// textIndex stops at the last character. Reaching length - 2 starts the pause, so the last
		// character appears during the countdown.
		if (midlet.frameCount % 3 == 2 && textIndex < midlet.introText.length() - 1) {
			textIndex++;
			if (textIndex == midlet.introText.length() - 2)
				waitTicks = 20;
		}
		// The decrement stops at 1; that value is the signal tested at the end.
		if (waitTicks > 1) {
			waitTicks--;
		}

		// paint background
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);
		// draw hero
		graphics.setClip(65, 89, 48, 54);
		graphics.drawImage(headImage, -127, 89, 20);
		// draw bubble
		graphics.drawImage(faceImage, -80, 103, 20);
		// draw text
		graphics.setClip(0, 0, width, height);
		graphics.setColor(255, 255, 255);

		s = midlet.introText.substring(textIndex / 13 * 13, textIndex + 1);

		graphics.drawString(s, 10, 170, 20);

		// end dialog, change the canvas
		if (waitTicks == 1) {
			// With the pause set to 20, the decrement in the same frame makes it 19, so the reset
			// comes 18 frames later. world.reset runs before resetGame so the level copied there
			// is the reset one.
			world.reset();
			resetGame();
			super.state = "GOTO_MENU";
		}

	}

	/**
	 * Runs as the GAMESUCCESS screen in phases keyed on waitTicks. At 0 it types storyTexts[0]
	 * with the portrait; after that, 20 starts a blank pause; at 1 it types storyTexts[1]; then 30
	 * starts a second blank pause, and at 2 the game resets and returns to the menu.
	 */
	private void paintStory(Graphics graphics) {

		String   textout = " ";

		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);

		if (waitTicks == 0) {
			if (midlet.frameCount % 3 == 2
					&& textIndex < midlet.storyTexts[0].length() - 1)
				textIndex++;
			// draw hero
			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(headImage, -127, 89, 20);

			graphics.setClip(0, 0, width, height);

			textout = midlet.storyTexts[0].substring(textIndex / 13 * 13,
					textIndex + 1);

			// Finishing the first text resets textIndex so the second text starts from its first
			// character.
			if (textIndex == midlet.storyTexts[0].length() - 1) {
				waitTicks = 20;
				textIndex = 0;
				textout = " ";
			}

		}

		if (waitTicks > 1) {
			waitTicks--;
		}

		// waitTicks stays at 1 through the second text, because the decrement above runs only
		// while it is above 1.
		if (waitTicks == 1) {
			if (midlet.frameCount % 3 == 2
					&& textIndex < midlet.storyTexts[1].length() - 1)
				textIndex++;

			textout = midlet.storyTexts[1].substring(textIndex / 13 * 13,
					textIndex + 1);
			if (textIndex == midlet.storyTexts[1].length() - 1)
				waitTicks = 30;
		}

		graphics.setColor(255, 255, 255);

		graphics.drawString(textout, 10, 170, 20);

		// Reached 28 frames after the second text completes, as 30 counts down to 2. The first
		// pause also passes 2, but textIndex is then 0, so it does not end the story early.
		if (waitTicks == 2 && textIndex == midlet.storyTexts[1].length() - 1) {
			world.reset();
			resetGame();
			super.state = "GOTO_MENU";
		}

	}

	/**
	 * Four rows in the shared panel layout, matching the LOOKINFO cases in keyPressed: info,
	 * table, save and leave.
	 */
	private void paintInfoMenu(Graphics ga) {

		if (world.mode.equals("LOOKINFO")) {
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
			ga.drawRect(99, 4 + choice * 15, 73, 14);
		}

	}

	/**
	 * Shows the player portrait, a prompt and two options at x 40 and 104, with the box under the
	 * option at choice.
	 */
	private void paintJudging(Graphics graphics) {
		if (world.mode.equals("JUDGEING")) {

			graphics.setClip(0, 107, 48, 54);
			graphics.drawImage(headImage, -288, 107, 20);
			graphics.setClip(0, 0, width, height);
			graphics.drawImage(backgroundImage2, 0, 160, 20);

			graphics.setColor(0, 0, 0);
			graphics.setFont(font);
			graphics.drawString("请选择", width / 2 - 4, 164, 17);
			graphics.drawString("称赞", 40, 182, 20);
			graphics.drawString("批评", 104, 182, 20);
			graphics.setColor(7, 129, 207);

			if (choice == 0) {
				graphics.drawRect(38, 180, 26, 14);
			} else if (choice == 1) {
				graphics.drawRect(102, 180, 26, 14);
			}

		}

	}


    /**
     * This part draws the hospital scene. The code here reads game state from world and text from midlet,
     * and writes canTalk, dialogId, dialogDone and mode back into world.
     */
    //NORMAL状态下检测可交谈的对象，TALKING状态下绘制对应的对话
    private void drawDialog(Graphics g) {
        String s1 = " ";
        String s2 = " ";
        // In NORMAL the targets are tested in a fixed priority order, and the first hit sets
        // canTalk and dialogId and returns, so overlapping targets resolve to the earlier one. A
        // hit that is not yet allowed sets canTalk false and returns, which also hides every
        // target tested after it.
        if (world.mode.equals("NORMAL")) {
            // The spot for dialogId 0 is x 24..64, y 152..162, and it counts only while facing 0.
            if (world.playerX >= 24 &&
                    world.playerX <= 64 &&
                    world.playerY >= 152 &&
                    world.playerY <= 162 &&
                    world.facing == 0) {
                world.canTalk = true;
                world.dialogId = 0;
                return;
            }
            if (obstacles[12].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 1;
                return;
            }
            if (obstacles[5].contains(world.playerX, world.playerY) || obstacles[7].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                // Either of two obstacles gives dialogId 2 or 3, depending on
                // HospitalMidlet.random(1); both lead into a praise or criticise exchange.
                world.dialogId = HospitalMidlet.random(1) + 2;
                return;
            }
            if (obstacles[6].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 4;
                return;
            }
            // Patient 0 can be talked to only once it has walked in to y at most 8 and before it
            // is treated. After the newcomer phase, popularity decides: above 0 opens the ward
            // talk, while 0 or less gives the refusal line (dialogId 16).
            if (!patients[0].done && patients[0].contains(world.playerX, world.playerY) &&
                    patients[0].y <= 8) {
                if (!world.newcomer) {
                    if (world.popularity > 0) {
                        world.canTalk = true;
                        world.dialogId = 5;
                        return;
                    } else if (world.popularity <= 0) {
                        world.canTalk = true;
                        world.dialogId = 16;
                        return;
                    }
                } else if (world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 12;
                    return;
                }
            }
            if (!patients[1].done && patients[1].contains(world.playerX, world.playerY) &&
                    patients[1].y <= 8) {
                // Patient 1 also needs level 1 and patient 2 needs level 2. A newcomer gets the
                // short dialogId 12 line from any of them.
                if (!world.newcomer && world.level >= 1) {
                    world.canTalk = true;
                    world.dialogId = 6;
                    return;
                } else if (world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 12;
                    return;
                } else {
                    world.canTalk = false;
                    return;
                }
            }
            if (!patients[2].done && patients[2].contains(world.playerX, world.playerY) &&
                    patients[2].y >= 12 * 8) {
                if (!world.newcomer && world.level >= 2) {
                    world.canTalk = true;
                    world.dialogId = 7;
                    return;
                } else if (world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 12;
                    return;
                } else {
                    world.canTalk = false;
                    return;
                }
            }
            if (obstacles[8].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 8;
                return;
            }
            if (obstacles[9].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 9;
                return;
            }
            if (obstacles[10].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 10;
                return;
            }
            if (obstacles[11].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 11;
                return;
            }
            if (obstacles[3].contains(world.playerX, world.playerY)) {
                if (!world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 13;
                    return;
                } else {
                    world.canTalk = false;
                    return;
                }
            }
            if (obstacles[0].contains(world.playerX, world.playerY)) {
                if (!world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 14;
                    return;
                } else {
                    world.canTalk = false;
                    return;
                }
            }
            if (obstacles[4].contains(world.playerX, world.playerY)) {
                if (!world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 15;
                    return;
                } else {
                    world.canTalk = false;
                    return;
                }
            }
            world.canTalk = false;
        } else if (world.mode.equals("TALKING")) {
            g.setFont(font);
            if (world.dialogId == 0) {
                g.setColor(0, 0, 0);
                if (!world.introDone) {
                    // The first two characters of each line mark its speaker: a match with the
                    // literal draws headImage pixels 288..335 in the left window, and anything
                    // else draws nurseHeadImage at x 126.
                    String str = (midlet.dialogLines[world.lineIndex].substring(0, 2));
                    if (str.equals("索特")) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                    } else {
                        g.drawImage(nurseHeadImage, 126, 105, 20);
                    }
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    if (midlet.dialogLines[world.lineIndex].length() >= 13) {
                        String str1 = midlet.dialogLines[world.lineIndex].substring(0, 13);
                        String str2 = midlet.dialogLines[world.lineIndex].substring(13, midlet.dialogLines[world.lineIndex].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else {
                        g.drawString(midlet.dialogLines[world.lineIndex], 8, 170, 20);

                    }
                    if (world.lineIndex == 2) {
                        world.dialogDone = true;
                    }

                } else {
                    // After the intro, only dialogLines[3] is shown, and that talk finishes on its
                    // first line.
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawImage(nurseHeadImage, 126, 105, 20);
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setFont(font);
                        g.drawString(midlet.dialogLines[3], 8, 170, 20);
                    }
                }
            } else if (world.dialogId == 1) {
                // Before the intro is done, this target gives one fixed line and finishes at once.
                if (!world.introDone) {


                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -64, 107, 20);

                        g.setClip(0, 0, width, height);
                        g.setColor(0, 0, 0);

                        g.setFont(font);

                        g.drawString("院长：年轻人，怎么这么冒冒", 8, 170, 20);
                        g.drawString("失失的到处乱闯啊！", 32, 186, 20);
                    }
                } else {
                    g.setColor(0, 0, 0);
                    // A newcomer gets the long talk: dialogLines[4 + lineIndex] for lineIndex
                    // 0..16, which is entries 4 to 20. Closing it clears newcomer in keyPressed.
                    if (world.newcomer) {
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        String str = (midlet.dialogLines[4 + world.lineIndex].substring(0, 2));
                        if (str.equals("索特")) {
                            g.setClip(0, 107, 48, 54);
                            g.drawImage(headImage, -288, 107, 20);

                            g.setClip(0, 0, width, height);
                        } else {
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(headImage, -64, 107, 20);

                            g.setClip(0, 0, width, height);
                        }
                        if (midlet.dialogLines[4 + world.lineIndex].length() >= 13) {
                            String str1 = midlet.dialogLines[4 + world.lineIndex].substring(0, 13);
                            String str2 = midlet.dialogLines[4 + world.lineIndex].substring(13, midlet.dialogLines[4 + world.lineIndex].length());

                            g.drawString(str1, 8, 170, 20);
                            g.drawString(str2, 32, 186, 20);
                        } else {
                            g.drawString(midlet.dialogLines[4 + world.lineIndex], 8, 170, 20);

                        }
                        if (world.lineIndex == 16) {
                            world.dialogDone = true;

                        }

                    } else {
                        // After the newcomer phase the talk is two lines, dialogLines[21] and then
                        // a fixed line.
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -64, 107, 20);

                        g.setClip(0, 0, width, height);
                        if (world.lineIndex == 0) {
                            // This split has no length check, so dialogLines[21] must hold at
                            // least 13 characters or substring throws
                            // StringIndexOutOfBoundsException. The same holds for every
                            // fixed-index split below and for the ward lines chosen by disease.
                            String str1 = midlet.dialogLines[21].substring(0, 13);
                            String str2 = midlet.dialogLines[21].substring(13, midlet.dialogLines[21].length());

                            g.drawString(str1, 8, 170, 20);
                            g.drawString(str2, 32, 186, 20);

                        } else if (world.lineIndex == 1) {
                            world.dialogDone = true;
                            g.drawString("院长：另外，你可以用我的电", 8, 170, 20);

                            g.drawString("脑查看一些相关资料。", 32, 186, 20);
                        }
                    }
                }
            } else if (world.dialogId == 2) {
                if (world.newcomer) {
                    g.setColor(0, 0, 0);
                    g.setFont(font);
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, -16, 107, 20);

                    g.setClip(0, 0, width, height);
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawString("医生：你是谁啊？", 8, 170, 20);
                    }
                } else if (!world.newcomer) {
                    g.drawImage(backgroundImage2, 0, 160, 20);

                    if (world.lineIndex == 0) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -16, 107, 20);

                        g.setClip(0, 0, width, height);
                        String str1 = midlet.dialogLines[22].substring(0, 13);
                        String str2 = midlet.dialogLines[22].substring(13, midlet.dialogLines[22].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -16, 107, 20);

                        g.setClip(0, 0, width, height);
                        g.drawString(midlet.dialogLines[23], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        world.mode = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                        // The reply depends on the option: praise (0) reads entries 26 and 27,
                        // criticism (1) entries 24 and 25.
                        if (choice == 0) {
                            s1 = midlet.dialogLines[26].substring(0, 13);
                            s2 = midlet.dialogLines[26].substring(13, midlet.dialogLines[26].length());
                        } else if (choice == 1) {
                            s1 = midlet.dialogLines[24].substring(0, 13);
                            s2 = midlet.dialogLines[24].substring(13, midlet.dialogLines[24].length());
                        }
                        g.drawString(s1, 8, 170, 20);
                        g.drawString(s2, 32, 186, 20);
                    } else if (world.lineIndex == 4) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                        if (choice == 0) {
                            s1 = midlet.dialogLines[27].substring(0, 13);
                            s2 = midlet.dialogLines[27].substring(13, midlet.dialogLines[27].length());
                        } else if (choice == 1) {
                            s1 = midlet.dialogLines[25].substring(0, 13);
                            s2 = midlet.dialogLines[25].substring(13, midlet.dialogLines[25].length());
                        }
                        g.drawString(s1, 8, 170, 20);
                        g.drawString(s2, 32, 186, 20);
                    } else if (world.lineIndex == 5) {
                        world.dialogDone = true;
                        g.setColor(0, 0, 0);
                        if (choice == 0) {
                            g.drawString("你的人缘值增加10。", 8, 170, 20);
                        } else if (choice == 1) {
                            g.drawString("你的人缘值降低5，知名度上", 8, 170, 20);
                            g.drawString("升5。", 8, 186, 20);
                        }
                    }
                }
            } else if (world.dialogId == 3) {
                // Same layout as dialogId 2 with entries 28 to 33. Criticism uses 30 and 31;
                // praise uses 32, then 33 without a split.
                if (world.newcomer) {

                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, -16, 107, 20);

                    g.setClip(0, 0, width, height);
                    g.setColor(0, 0, 0);
                    g.setFont(font);
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawString("医生：你是谁啊？", 8, 170, 20);
                    }

                } else if (!world.newcomer) {
                    g.setColor(0, 0, 0);
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    if (world.lineIndex == 0) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -16, 107, 20);

                        g.setClip(0, 0, width, height);
                        String str1 = midlet.dialogLines[28].substring(0, 13);
                        String str2 = midlet.dialogLines[28].substring(13, midlet.dialogLines[28].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {

                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -16, 107, 20);

                        g.setClip(0, 0, width, height);
                        g.drawString(midlet.dialogLines[29], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        world.mode = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                        if (choice == 0) {
                            s1 = midlet.dialogLines[32].substring(0, 13);
                            s2 = midlet.dialogLines[32].substring(13, midlet.dialogLines[32].length());
                        } else if (choice == 1) {
                            s1 = midlet.dialogLines[30].substring(0, 13);
                            s2 = midlet.dialogLines[30].substring(13, midlet.dialogLines[30].length());
                        }
                        g.drawString(s1, 8, 170, 20);
                        g.drawString(s2, 32, 186, 20);
                    } else if (world.lineIndex == 4) {

                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                        if (choice == 0) {
                            g.drawString(midlet.dialogLines[33], 8, 170, 20);
                        } else if (choice == 1) {
                            s1 = midlet.dialogLines[31].substring(0, 13);
                            s2 = midlet.dialogLines[31].substring(13, midlet.dialogLines[31].length());

                            g.drawString(s1, 8, 170, 20);
                            g.drawString(s2, 32, 186, 20);
                        }
                    } else if (world.lineIndex == 5) {
                        world.dialogDone = true;
                        g.setColor(0, 0, 0);
                        if (choice == 0) {
                            g.drawString("你的人缘值增加10。", 8, 170, 20);
                        } else if (choice == 1) {
                            g.drawString("你的人缘值降低5，知名度上", 8, 170, 20);
                            g.drawString("升5。", 8, 186, 20);
                        }
                    }
                }
            } else if (world.dialogId == 4) {
                // A newcomer gets two fixed lines. Otherwise entries 34 to 38 are used, and
                // criticism finishes one line earlier (lineIndex 4) than praise (lineIndex 5).
                if (world.newcomer) {
                    g.setColor(0, 0, 0);
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, -112, 107, 20);

                    g.setClip(0, 0, width, height);
                    if (world.lineIndex == 0) {
                        g.drawString("医生：你大概是新来的实习医", 8, 170, 20);
                        g.drawString("生吧，有什么事的话你可", 32, 186, 20);
                    } else if (world.lineIndex == 1) {
                        world.dialogDone = true;
                        g.drawString("医生：以去问问前台护士小姐。", 8, 170, 20);
                    }

                } else if (!world.newcomer) {
                    g.setColor(0, 0, 0);
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    if (world.lineIndex == 0) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -112, 107, 20);

                        g.setClip(0, 0, width, height);
                        String str1 = midlet.dialogLines[34].substring(0, 13);
                        String str2 = midlet.dialogLines[34].substring(13, midlet.dialogLines[34].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, -112, 107, 20);

                        g.setClip(0, 0, width, height);
                        g.drawString(midlet.dialogLines[35], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        world.mode = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        g.setClip(0, 0, width, height);
                        if (choice == 0) {
                            s1 = midlet.dialogLines[37].substring(0, 13);
                            s2 = midlet.dialogLines[37].substring(13, midlet.dialogLines[37].length());
                        } else if (choice == 1) {
                            s1 = midlet.dialogLines[36].substring(0, 13);
                            s2 = midlet.dialogLines[36].substring(13, midlet.dialogLines[36].length());
                        }
                        g.drawString(s1, 8, 170, 20);
                        g.drawString(s2, 32, 186, 20);
                    } else if (world.lineIndex == 4) {
                        if (choice == 0) {
                            g.setClip(0, 107, 48, 54);
                            g.drawImage(headImage, -288, 107, 20);

                            g.setClip(0, 0, width, height);
                            if (choice == 0) {
                                g.drawString(midlet.dialogLines[38], 8, 170, 20);
                            }
                        } else if (choice == 1) {
                            world.dialogDone = true;
                            g.setColor(0, 0, 0);
                            g.drawString("你的人缘值降低5，知名度上", 8, 170, 20);
                            g.drawString("升5。", 8, 186, 20);
                        }
                    } else if (world.lineIndex == 5) {
                        world.dialogDone = true;
                        g.setColor(0, 0, 0);
                        g.drawString("你的人缘值增加10。", 8, 170, 20);
                    }
                }
            } else if (world.dialogId == 5) {
                g.setColor(0, 0, 0);
                if (world.lineIndex == 0) {
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    // headImage is a strip of frames 48 pixels wide. The clip opens a 48x54 window
                    // at x 128, and the draw offset picks which frame shows in it. With 128 - 48 *
                    // imageIndex, imageIndex 0 draws at x 128 (strip pixels 0..47). imageIndex 2
                    // draws at x 32, so strip pixels 96..143 fall in the window.
                    g.drawImage(headImage, 128 - 48 * patients[0].imageIndex, 107, 20);

                    g.setClip(0, 0, width, height);
                    // The complaint is firstWardLines[disease], split after its 13th character
                    // into two lines.
                    String str1 = midlet.firstWardLines[patients[0].disease].substring(0, 13);
                    String str2 = midlet.firstWardLines[patients[0].disease].substring(13, midlet.firstWardLines[patients[0].disease].length());

                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    // SELECTING at lineIndex 1 hands control to treatment selection. The outcome
                    // drawn at lineIndex 2 reads patients[0].cured.
                    world.mode = "SELECTING";
                } else if (world.lineIndex == 2) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, 128 - 48 * patients[0].imageIndex, 107, 20);

                    // The clip is left on the left window here on purpose. The unhappy branch
                    // draws faceImage at -240 (strip pixels 240..287) and the happy branch at
                    // -192 (pixels 192..239) through this window before switching or resetting the
                    // clip.
                    g.setClip(0, 107, 48, 54);
                    g.drawImage(headImage, -288, 107, 20);

                    if (patients[0].cured == false) {
                        g.drawImage(faceImage, -240, 121, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(faceImage, 128 - patients[0].imageIndex * 48, 121, 20);
                        g.setClip(0, 0, width, height);
                        g.drawString("你这医生真是个笨蛋！", 10, 170, 20);
                        // soundPlayed keeps the jingle from replaying on every repaint of this
                        // line; keyPressed clears it when the talk closes.
                        if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                            midlet.sound.play("/res/sound/bad", 1);
                            soundPlayed = true;
                            return;
                        }

                    } else {
                        g.drawImage(faceImage, -192, 121, 20);
                        g.setClip(0, 0, width, height);
                        g.drawString("谢谢你，医生，你真是好人！", 10, 170, 20);
                        if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                            midlet.sound.play("/res/sound/great", 1);
                            soundPlayed = true;
                            return;
                        }
                    }
                }
            } else if (world.dialogId == 6) {
                g.setColor(0, 0, 0);
                if (world.lineIndex == 0) {
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, 128 - 48 * patients[1].imageIndex, 107, 20);

                    g.setClip(0, 0, width, height);
                    String str1 = midlet.secondWardLines[patients[1].disease].substring(0, 13);
                    String str2 = midlet.secondWardLines[patients[1].disease].substring(13, midlet.secondWardLines[patients[1].disease].length());

                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.mode = "SELECTING";
                } else if (world.lineIndex == 2) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, 128 - 48 * patients[1].imageIndex, 107, 20);

                    g.setClip(0, 107, 48, 54);
                    g.drawImage(headImage, -288, 107, 20);

                    if (patients[1].cured == false) {
                        g.drawImage(faceImage, -240, 121, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(faceImage, 128 - patients[1].imageIndex * 48, 121, 20);
                        g.setClip(0, 0, width, height);
                        g.drawString("你到底是不是医生啊？", 10, 170, 20);
                        if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                            midlet.sound.play("/res/sound/bad", 1);
                            soundPlayed = true;
                            return;
                        }

                    } else {
                        g.drawImage(faceImage, -192, 121, 20);
                        g.setClip(0, 0, width, height);
                        g.drawString("哇，医生，你好厉害哦！", 10, 170, 20);
                        if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                            midlet.sound.play("/res/sound/great", 1);
                            soundPlayed = true;
                            return;
                        }
                    }
                }
            } else if (world.dialogId == 7) {
                g.setColor(0, 0, 0);
                if (world.lineIndex == 0) {
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);

                    g.setClip(0, 0, width, height);
                    String str1;
                    String str2;
                    if (patients[2].disease == 1) {
                        str1 = midlet.thirdWardLines[patients[2].disease].substring(0, 13);
                        str2 = midlet.thirdWardLines[patients[2].disease].substring(13, 26);

                    } else {
                        str1 = midlet.thirdWardLines[patients[2].disease].substring(0, 13);
                        str2 = midlet.thirdWardLines[patients[2].disease].substring(13, midlet.thirdWardLines[patients[2].disease].length());
                    }
                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    if (patients[2].disease == 1) {
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);

                        g.setClip(0, 0, width, height);
                        String str1 = midlet.thirdWardLines[patients[2].disease].substring(26, 39);
                        String str2 = midlet.thirdWardLines[patients[2].disease].substring(39, midlet.thirdWardLines[patients[2].disease].length());

                        g.drawString(str1, 10, 170, 20);
                        g.drawString(str2, 10, 186, 20);
                    } else {
                        world.mode = "SELECTING";
                    }
                } else if (world.lineIndex == 2) {
                    if (patients[2].disease == 1) {
                        world.mode = "SELECTING";
                    } else {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);

                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        if (patients[2].cured == false) {
                            g.drawImage(faceImage, -240, 121, 20);
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(faceImage, 128 - patients[2].imageIndex * 48, 121, 20);
                            g.setClip(0, 0, width, height);
                            g.drawString("有你这样做医生的吗？", 10, 170, 20);
                            if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                                midlet.sound.play("/res/sound/bad", 1);
                                soundPlayed = true;
                                return;
                            }

                        } else {
                            g.drawImage(faceImage, -192, 121, 20);
                            g.setClip(0, 0, width, height);
                            g.drawString("谢谢你，医生，你好帅哦！", 10, 170, 20);
                            if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                                midlet.sound.play("/res/sound/great", 1);
                                soundPlayed = true;
                                return;
                            }
                        }
                    }
                } else if (world.lineIndex == 3) {
                    if (patients[2].disease == 1) {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(headImage, 128 - 48 * patients[2].imageIndex, 107, 20);

                        g.setClip(0, 107, 48, 54);
                        g.drawImage(headImage, -288, 107, 20);

                        if (patients[2].cured == false) {
                            g.drawImage(faceImage, -240, 121, 20);
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(faceImage, 128 - patients[2].imageIndex * 48, 121, 20);
                            g.setClip(0, 0, width, height);
                            g.drawString("大笨蛋，你还是去摆地摊吧！", 10, 170, 20);
                            if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                                midlet.sound.play("/res/sound/bad", 1);
                                soundPlayed = true;
                                return;
                            }

                        } else {
                            g.drawImage(faceImage, -192, 121, 20);
                            g.setClip(0, 0, width, height);
                            g.drawString("谢谢你，医生，你真是好人！", 10, 170, 20);
                            if (midlet.soundEnabled && midlet.soundOn && !soundPlayed) {
                                midlet.sound.play("/res/sound/great", 1);
                                soundPlayed = true;
                                return;
                            }
                        }
                    }
                }
            } else if (world.dialogId == 8) {
                // Dialogs 8 to 16 are fixed one- or two-line talks. dialogDone is set on the last
                // line so the next confirm closes them.
                if (world.lineIndex == 0) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.drawString("别碰我，烦着呢！", 10, 170, 20);
                }
            } else if (world.dialogId == 9) {
                if (world.lineIndex == 0) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.drawString("看什么看？没见过美女啊！", 10, 170, 20);
                }
            } else if (world.dialogId == 10) {
                if (world.lineIndex == 0) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.drawString("听说蓝橙科技的游戏很好玩哦！", 10, 170, 20);
                }
            } else if (world.dialogId == 11) {
                g.drawImage(backgroundImage2, 0, 160, 20);

                if (world.lineIndex == 0) {
                    g.drawString("我觉得我很正常，但家里人非", 10, 170, 20);
                    g.drawString("要我来医院。你愿意跟我结婚", 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.dialogDone = true;
                    g.drawString("吗？嘻嘻...........", 10, 170, 20);

                }
            } else if (world.dialogId == 12) {
                g.drawImage(backgroundImage2, 0, 160, 20);

                if (world.lineIndex == 0) {
                    g.setColor(0, 0, 0);
                    world.dialogDone = true;
                    g.drawString("病人：请问你是医生吗？", 10, 170, 20);
                }
            } else if (world.dialogId == 13) {
                g.drawImage(backgroundImage2, 0, 160, 20);
                g.setColor(0, 0, 0);

                if (world.lineIndex == 0) {
                    g.drawString("医生：小伙子，内科虽然相对", 10, 170, 20);
                    g.drawString("容易上手，但也很复杂，一定", 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.dialogDone = true;
                    g.drawString("医生：要用心做啊！", 10, 170, 20);

                }
            } else if (world.dialogId == 14) {
                g.drawImage(backgroundImage2, 0, 160, 20);
                g.setColor(0, 0, 0);

                if (world.lineIndex == 0) {
                    g.drawString("医生：年轻人，外科不是每位", 10, 170, 20);
                    g.drawString("医生都能胜任的哦，你确定自", 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.dialogDone = true;
                    g.drawString("医生：己的能力达到了么？", 10, 170, 20);

                }
            } else if (world.dialogId == 15) {
                g.drawImage(backgroundImage2, 0, 160, 20);
                g.setColor(0, 0, 0);

                if (world.lineIndex == 0) {
                    g.drawString("医生：索医生，妇产科的危险", 10, 170, 20);
                    g.drawString("性很高，一定要集中注意力啊，", 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.dialogDone = true;
                    g.drawString("医生：不然很容易造成重大医", 10, 170, 20);
                    g.drawString("疗事故的。", 10, 186, 20);

                }
            } else if (world.dialogId == 16) {
                g.drawImage(backgroundImage2, 0, 160, 20);
                g.setColor(0, 0, 0);

                if (world.lineIndex == 0) {
                    world.dialogDone = true;
                    g.drawString("由于你的人缘值过低，病人拒", 10, 170, 20);
                    g.drawString("绝让你治疗。", 10, 186, 20);

                }
            }
        }
    }
	/**
	 * Lists 4, 6 or 5 treatments with a give-up row after them at y 65, 95 and 80, matching the
	 * back entries 4, 6 and 5 in keyPressed. The anchor 16|4 is TOP|LEFT, the same as 20
	 * elsewhere.
	 */
	private void drawTreatmentMenu(Graphics g)
	{
		if(world.mode.equals("TREATMENT"))
		{
			if(world.dialogId==5)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,83);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,82);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=3;idx++)
					g.drawString(midlet.treatmentOptions5[idx],100,5+(15*idx),16|4);
				g.drawString("放弃",100,65,16|4);
				
				
				g.setColor(0x0781CF);
				g.drawRect(99,4+choice*15,73,14);
				
			}
			else if(world.dialogId==6)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,112);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,111);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=5;idx++)
					g.drawString(midlet.treatmentOptions6[idx],100,5+(15*idx),16|4);
				g.drawString("放弃",100,95,16|4);
				
				
				g.setColor(0x0781CF);
				g.drawRect(99,4+choice*15,73,14);
				
				
			}
			else if(world.dialogId==7)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(96,0,80,98);
				g.setColor(0x0781CF);
				g.drawRect(96,0,79,97);
				
				g.setColor(0x000000);
				for(short idx =0;idx<=4;idx++)
					g.drawString(midlet.treatmentOptions7[idx],100,5+(15*idx),16|4);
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

		// Level up plays the jingle once, then types levelUpText. At the end it resumes the game,
		// or moves to SEND_SMS when the paid level is below the new level.
		if (level < world.level) {

			if (midlet.soundEnabled && midlet.soundOn) {
				if (!soundPlayed) {
					midlet.sound.play("/res/sound/up",1);
					soundPlayed = true;
				}
			}

			if (midlet.frameCount%3 == 2) {
				if (textIndex < midlet.levelUpText.length() - 1)
					textIndex++;
			}
			text = midlet.levelUpText.substring(13 * (textIndex / 13), textIndex + 1);
			fullText = midlet.levelUpText;

			if (textIndex == fullText.length() - 1) {
				level = world.level;
				textIndex = 0;

				// Example: reaching level 2 with a paid level of 1 opens SEND_SMS instead of
				// resuming.
				if (midlet.getPaidLevel() >= world.level) {
					super.state = "MAIN_GAME";
				} else {
					super.state = "SEND_SMS";
				}
				soundPlayed = false;
			}

			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(this.headImage, -127, 89, 16|4);
			graphics.setClip(0, 0, super.width, super.height);
		} else if (level > world.level) {
			// Level down types levelDownText with the face overlay, and always resumes the game at
			// the end.
			if (midlet.frameCount%3 == 2) {
				if (textIndex < midlet.levelDownText.length() - 1)
					textIndex++;
			}
			text = midlet.levelDownText.substring(13 * (textIndex / 13), textIndex + 1);
			fullText = midlet.levelDownText;

			if (textIndex == fullText.length() - 1) {
				level = world.level;
				textIndex = 0;
				super.state = "MAIN_GAME";
			}

			graphics.setClip(65, 89, 48, 54);
			graphics.drawImage(this.headImage, -127, 89, 16|4);
			graphics.drawImage(this.faceImage, -80, 103, 16|4);
			graphics.setClip(0, 0, super.width, super.height);
		}

		graphics.setColor(0xffffff);
		graphics.drawString(text, 10, 170, 16|4);
	}

	private void drawTextBanner(Graphics graphics) { // 对白横幅
		String fullText;

		graphics.drawImage(this.backgroundImage2, 0, 160, 16|4);

		// Types dialogText one character every fourth frame and resumes MAIN_GAME on the frame the
		// last character is reached.
		if (midlet.frameCount%4 == 3) {
			if (textIndex < midlet.dialogText.length() - 1)
				textIndex++;
		}

		fullText = midlet.dialogText;
		String text = fullText.substring(13 * (textIndex / 13), textIndex + 1);

		graphics.setColor(0x000000);
		graphics.drawString(text, 10, 176, 16|4);

		if (textIndex == fullText.length() - 1) {
			super.state = "MAIN_GAME";
			textIndex = 0;
		}
	}

	/**
	 * Each frame, finished patients switch to leaving, a patient is marked blocked while the
	 * player stands in its area, its collision cells are cleared, it may take a step on every
	 * third frame, and its cells are marked again at the new spot. Clearing before the move and
	 * marking after keeps the map in step with the patient.
	 */
	private void updateActors() {
		for (short i = 0; i <= 2; ++i) {
			if (patients[i].done) {
				patients[i].state = 1;
			}

			patients[i].blocked = patients[i].contains(world.playerX,
					world.playerY);

			// free the 2x2 map cells the patient occupies before it moves
			if (patients[i].state != 2
					&& patients[i].x >= -200 && patients[i].x < 160) {
				midlet.collisionMap[(patients[i].y + 80) / 8 + 1][(patients[i].x + 208) / 8] = 0;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 1][(patients[i].x + 208) / 8 + 1] = 0;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 2][(patients[i].x + 208) / 8] = 0;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 2][(patients[i].x + 208) / 8 + 1] = 0;
			}
		}

		if (midlet.frameCount %3 == 2) {  //控制病人的移动方向
			// Once a leaving patient reaches its end point (x 222 or -282), the slot resets to its
			// spawn point with a new disease and done cleared, so a new patient walks in.
			if (patients[0].x >= 222) {
				initSlot0();
			}
			if (patients[1].x <= -282) {
				initSlot1();
			}
			if (patients[2].x <= -282) {
				initSlot2();
			}

			if (!patients[0].blocked) {
				// State 0 walks in toward the ward spot and state 1 walks out. A blocked patient
				// stands still until the player moves out of its area.
				if (patients[0].state == 0) {
					patients[0].walkTo(112, -16);
				} else if (patients[0].state == 1) {
					patients[0].walkAway(48, 222);
				}
			}
			if (!patients[1].blocked) {
				if (patients[1].state == 0) {
					patients[1].walkTo(-160, -16);
				} else if (patients[1].state == 1) {
					patients[1].walkAway(48, -282);
				}
			}
			if (!patients[2].blocked) {
				if (patients[2].state == 0) {
					patients[2].walkTo(-176, 120);
				} else if (patients[2].state == 1) {
					patients[2].walkAway(56, -282);
				}
			}
		}

		for (short i = 0; i <= 2; ++i) {
			// mark the 2x2 map cells at the patient's new position
			if (patients[i].x >= -200 && patients[i].x < 160) {
				midlet.collisionMap[(patients[i].y + 80) / 8 + 1][(patients[i].x + 208) / 8] = 1;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 1][(patients[i].x + 208) / 8 + 1] = 1;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 2][(patients[i].x + 208) / 8] = 1;
				midlet.collisionMap[(patients[i].y + 80) / 8 + 2][(patients[i].x + 208) / 8 + 1] = 1;
			}

			// Walking patients step through frames 0..3 on every third frame; blocked patients and
			// those in state 2 are held at frame 0. Example: frame 3 steps to 4, fails the <= 3
			// test and drops to 0.
			if (midlet.frameCount%3 == 2) {
				if (!patients[i].blocked && patients[i].state != 2) {
					patients[i].frame++;
					if (patients[i].frame <= 3)
						continue;
				}
				patients[i].frame = 0;
			}
		}
	}

	private void drawLookMenu(Graphics graphics) {
		if(world.mode.equals("LOOKING")){
			// The clip limits drawing to a 48x54 window, so the -288 offset shows one region of
			// headImage. The clip is then reset to the full screen so later drawing is not cut
			// off. Anchor 20 is TOP|LEFT.
			graphics.setClip(0, 107, 48, 54);
			graphics.drawImage(this.headImage, -288, 107, 20);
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

	/**
	 * Drawn over the paused game scene. Rows are 16 pixels apart, so the box at 142 + choice * 16
	 * lines up with entries 0..3.
	 */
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
		g.drawRect(4, 142 + (this.choice * 16), 51, 15);
	}

	private void drawNoMoneyMessage(Graphics graphics) {
		if(world.mode.equals("NOMONEY")){
			graphics.drawImage(this.backgroundImage2, 0, 160, 20);
			graphics.setColor(0,0,0);
			graphics.drawString("穷鬼，没钱还想看书，等发工", 10, 170, 20);
			graphics.drawString("资吧你。", 10, 186, 20);
		}
	}

    /**
     * Only obstacles with a nonzero range walk. A walker with the player inside its range stops on
     * frame 0; otherwise it steps every fourth frame, with its collision cells cleared before
     * move() and set after, the same pattern updateActors uses.
     */
    private void updateSprites() {
        for (short index = 0; index < this.obstacles.length; index++) {
            if (!(this.obstacles[index].rangeWidth == 0 && this.obstacles[index].rangeHeight == 0)) {
                this.obstacles[index].nearPlayer = this.obstacles[index].contains(this.world.playerX, this.world.playerY);
                if (this.obstacles[index].nearPlayer) {
                    this.obstacles[index].frame = 0;
                } else {
                    // Obstacles 12 and 6 are turned toward the player during a talk (direction 0
                    // or 1). Once the player leaves their range they are set back to directions 2
                    // and 3.
                    if (index == (short) 12 && this.obstacles[index].direction <= 1) {
                        this.obstacles[index].direction = 2;
                    }
                    if (index == (short) 6 && this.obstacles[index].direction <= 1) {
                        this.obstacles[index].direction = 3;
                    }
                    // frame cycles 0..3, so a walker steps once every fourth frame and repeats its
                    // walk cycle every sixteen frames.
                    if (this.midlet.frameCount % 4 == 3) {
                        this.obstacles[index].frame++;
                        if (this.obstacles[index].frame > 3) {
                            this.obstacles[index].frame = 0;
                        }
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

	/**
	 * A full-screen sheet with the current stats. The title uses world.level 0..3, and the date at
	 * the bottom is the in-game clock that paint advances.
	 */
	private void drawPersonInfo(Graphics g) {
		if(world.mode.equals("PERSONINOF")){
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
			g.drawString("" + this.world.money, 19 + 62, 129, 20);
			g.drawString("职称：", 19, 147, 20);
			if(this.world.level==0){
				g.drawString("实习医生", 19 + 36, 147, 20);
			}else if(this.world.level==1){
				g.drawString("主治医生", 19 + 36, 147, 20);
			}else if(this.world.level==2){
				g.drawString("医疗主任", 19 + 36, 147, 20);
			}else if(this.world.level==3){
				g.drawString("院长", 19+36, 147, 20);
			}
			// The clip shows a 48x54 part of headImage beside the stats and is reset before the
			// date line.
			g.setClip(110, 39, 48, 54);
			g.drawImage(this.headImage, -178, 39, 20);
			g.setClip(0, 0, this.width, this.height);
			g.drawString(""+this.world.year+"年 "+this.world.month+"月 "+this.world.day+"日", 80, this.height-20, 20);
		}
	}

	/**
	 * Drug lists for the three groups of dialogId 5: five entries for group 0 and one each for
	 * groups 1 and 2, where the cursor box stays on the first row.
	 */
	private void drawDrugMenu(Graphics g) {
		if(world.mode.equals("SELECTDRUG")){
			if(this.world.treatment==0){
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
				g.drawRect(99, 4+this.choice*15, 73, 14);
			}else if(this.world.treatment==1){
				g.setColor(255, 255, 255);
				g.fillRect(96, 0, 80, 23);
				g.setColor(7, 129, 207);
				g.drawRect(96, 0, 79, 22);
				g.setColor(0, 0,0);
				g.drawString("人类球蛋白", 100, 5, 20);
				g.setColor(7, 129, 207);
				g.drawRect(99, 4+this.choice*15, 73, 14);
			}else if(this.world.treatment==2){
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

	/**
	 * Counts saveTicks down once per frame from the 60 set in keyPressed. On the 60th frame it
	 * resumes the game and then writes the save.
	 */
	private void drawSaving(Graphics graphics) {
		this.saveTicks--;
		graphics.setColor(255, 255, 255);
		graphics.fillRect(60, 96, 56, 17);
		graphics.setColor(7, 129, 207);
		graphics.drawRect(60, 96, 55, 16);
		graphics.setColor(0,0,0);
		graphics.drawString("存储中........", 62, 98, 20);
		if (this.saveTicks == 0) {
			this.state = "MAIN_GAME";
			saveState();
		}
	}

	/**
	 * Colours follow the rules in keyPressed: before a diagnosis, check and diagnose are black and
	 * treat is grey, and after it the reverse. Give up stays black.
	 */
	private void drawSelectingMenu(Graphics g) {
		if(world.mode.equals("SELECTING")){
			g.setClip(0, 107, 48, 54);
			g.drawImage(this.headImage, -288, 107, 20);
			g.setClip(0, 0, this.width, this.height);
			g.setFont(this.font);
			g.drawImage(this.backgroundImage2, 0, 160, 20);
			g.setColor(0,0,0);
			g.drawString("请选择", (this.width / 2) - 4, 164, 17);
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

	/**
	 * Option 0 (on) and option 1 (off) are shown in red when selected; keyPressed sets choice
	 * whenever the setting changes.
	 */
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

	/**
	 * A fixed table of four rows 25 pixels apart. The highlight bar at 61 + choice * 25 sits
	 * behind the row at choice, and the line below lists the departments for that row.
	 */
	private void drawStandardTable(Graphics g) {
		if(world.mode.equals("STANDARD")){
			//先画背景
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.width, this.height);
			g.setColor(7,129,207);
			g.drawRect(0, 0, this.width - 1, this.height - 1);
			g.setColor(0,0,0);
			g.drawString("升职标准", 58, 13, 20);
			//画选中行的底色
			g.setColor(186,251,251);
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
	/**
	 * Shown in TREATRESULT before confirm applies the score. The messages state the amounts
	 * keyPressed then adds, and for dialogIds 6 and 7 a wrong treatment gets its own message.
	 */
	private void drawTreatResult(Graphics g) {
		g.setFont(this.font);
		g.setColor(0,0,0);
		if(world.mode.equals("TREATRESULT")){
			
			g.drawImage(this.backgroundImage2, 0, 160, 20);
			if(this.world.dialogId==5){
				if(this.world.treatmentCorrect==true){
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
			}else if(this.world.dialogId==6||this.world.dialogId==7){
				if(this.world.treatmentCorrect==true){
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
