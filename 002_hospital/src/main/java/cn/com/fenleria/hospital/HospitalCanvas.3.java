package cn.com.fenleria.hospital;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The hospital play screen. It draws a scrolling room from a prebuilt overlay image, then
 * furniture, patients and the player, then sorts sprites by y so that lower actors cover higher
 * ones. It also advances game time and saves or restores state through the midlet's data array.
 */
public final class HospitalCanvas extends BaseCanvas {

    private Image backgroundImage2;
    private Image doorImage;
    private Image chairImage;
    private Image bedImage;
    private Image extraImage;
    public Image backgroundImage;
    private Image overlayImage;
    private Image bubbleImage;
    public Image[] frameImages;

    private Hazard[] obstacles;
    private Image[] faceImages;
    private Image[] tileImages;
    private Patient[] patients;
    public int level;
    public GameState world;
    public int choice;
    private int backgrounds;
    private int cameraX;
    private int cameraY;
    private int cursorY;
    private int lastPlayerY;
    private int drawX;
    private int drawY;
    private boolean active = false;
    public boolean soundPlayed;
    public HospitalMidlet midlet;
    public Font font;
    private int textIndex;

    protected final void keyReleased(int keyCode) {
        // A release is only recorded during normal play on the main screen. On any other screen or
        // mode, the pressed flag keeps its value.
        if (super.screen.equals("MAIN_GAME") && world.mode.equals("NORMAL")) {
            // Each direction accepts either a negative navigation code or the digit key (52 is
            // '4', 54 '6', 56 '8', 50 '2').
            if (keyCode == -3 || keyCode == 52) {
                world.leftPressed = false;
                return;
            }
            if (keyCode == -4 || keyCode == 54) {
                world.rightPressed = false;
                return;
            }
            if (keyCode == -2 || keyCode == 56) {
                world.downPressed = false;
                return;
            }
            if (keyCode == -1 || keyCode == 50) {
                world.upPressed = false;
            }
        }
    }

    private void loadImages() {
        tileImages = new Image[5];
        tileImages[0] = HospitalMidlet.loadImage("bg0.png");
        tileImages[1] = HospitalMidlet.loadImage("things.png");
        tileImages[2] = HospitalMidlet.loadImage("bg1.png");
        tileImages[3] = HospitalMidlet.loadImage("nurse.png");
        tileImages[4] = HospitalMidlet.loadImage("bg2.png");
        frameImages = new Image[6];
        // Six actor sheets, men0.png to men5.png. An actor's imageIndex must stay within 0-5.
        for (short index = 0; index <= 5; ++index) {
            frameImages[index] = HospitalMidlet.loadImage("men" + index + ".png");
        }

        backgroundImage = HospitalMidlet.loadImage("doctor.png");
        doorImage = HospitalMidlet.loadImage("head.png");
        backgroundImage2 = HospitalMidlet.loadImage("talk.png");
        extraImage = HospitalMidlet.loadImage("fail.png");
        bedImage = HospitalMidlet.loadImage("success.png");
        chairImage = HospitalMidlet.loadImage("nursehead.png");
        bubbleImage = HospitalMidlet.loadImage("face.png");
        faceImages = new Image[2];
        faceImages[0] = HospitalMidlet.loadImage("m0.png");
        faceImages[1] = HospitalMidlet.loadImage("m1.png");
        // A blank mutable image that the view is rendered into.
        overlayImage = Image.createImage(240, 272);
    }

    private void resetGame() {
        active = false;
        choice = 0;
        backgrounds = 0;
        textIndex = 0;
        // The level is set before the slots and obstacles are rebuilt. The view is redrawn last,
        // after the camera offset has been recomputed.
        level = world.startLevel;
        initSlots();
        initObstacles();
        computeCameraOffset();
        updateView();
    }

    /**
     * Reads back the fields in the same index order saveState writes them (0-13). The two arrays
     * must stay in step.
     */
    public final void restoreState() {
        midlet.loadData();
        world.playerX = Integer.parseInt(midlet.data[0]);
        world.playerY = Integer.parseInt(midlet.data[1]);
        world.playerPose = Integer.parseInt(midlet.data[2]);
        world.playerOffset = Integer.parseInt(midlet.data[3]);
        world.score = Integer.parseInt(midlet.data[4]);
        world.health = Integer.parseInt(midlet.data[5]);
        world.energy = Integer.parseInt(midlet.data[6]);
        world.spawnTimer = Integer.parseInt(midlet.data[7]);
        world.month = Integer.parseInt(midlet.data[8]);
        world.week = Integer.parseInt(midlet.data[9]);
        world.day = Integer.parseInt(midlet.data[10]);
        world.tick = Integer.parseInt(midlet.data[11]);
        // Values 0 and 1 are stored inverted: 0 means on. Any other value leaves the current
        // setting as it was. Integer.parseInt throws NumberFormatException for a null or
        // non-numeric entry.
        if (Integer.parseInt(midlet.data[12]) == 0) {
            world.soundOn = true;
        } else if (Integer.parseInt(midlet.data[12]) == 1) {
            world.soundOn = false;
        }

        if (Integer.parseInt(midlet.data[13]) == 0) {
            world.musicOn = true;
        } else if (Integer.parseInt(midlet.data[13]) == 1) {
            world.musicOn = false;
        }

        computeCameraOffset();
        // When the camera sits at an edge (0 or 208), the anchors track the player. paint then
        // measures the 32-pixel step from the restored position, not from a stale one.
        if (cameraX == 0 || cameraX == 208) {
            cursorY = world.playerX;
        }

        if (cameraY == 0 || cameraY == 80) {
            lastPlayerY = world.playerY;
        }

        updateView();
    }

    protected final void paint(Graphics graphics) {
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        graphics.setFont(font);
        if (midlet.soundEnabled && midlet.musicEnabled && !midlet.music.isPlaying()) {
            midlet.music.play("/res/sound/bg", -1);
        }

        // A collection is requested once every 80 frames, on the frame where the counter modulo 80
        // is 79.
        if (midlet.frame % 80 == 79) {
            System.gc();
        }

        computeCameraOffset();
        // The anchors only follow the player while the camera is pinned. While it scrolls they
        // stay fixed, so the distance can reach 32. The test below needs exactly 32, so a step
        // that jumps past it will not trigger a redraw.
        if (cameraX == 0 || cameraX == 208) {
            cursorY = world.playerX;
        }

        if (cameraY == 0 || cameraY == 80) {
            lastPlayerY = world.playerY;
        }

        // the view is redrawn once the player has moved a full tile while the camera scrolls
        if ((cameraX == 0 || cameraX == 208) && (cameraY == 0 || cameraY == 80)) {
            ;
        } else if (Math.abs(cursorY - world.playerX) == 32 || Math.abs(lastPlayerY - world.playerY) == 32) {
            updateView();
        }

        if (super.screen.equals("MAIN_GAME")) {
            ++world.tick;
            if (world.tick == 800) {
                ++world.day;
                // Setting the tick to -1 means the next frame's increment restarts it at 0. A day
                // therefore lasts 801 frames rather than 800.
                world.tick = -1;
            }

            // Day, week and month roll over one after another in the same frame. A wrap at the end
            // of day 30 can carry into the month at once.
            if (world.day == 31) {
                ++world.week;
                world.day = 1;
                // The spawn timer grows by speed once per day wrap, so it is not stepped every
                // day.
                world.spawnTimer += world.speed;
            }

            if (world.week == 13) {
                world.week = 1;
                ++world.month;
            }

            updateActors();
            updateSprites();
            updateNormal();
        }

        // The overlay is a 240x272 offscreen image laid out with its origin at (-208, -80) in
        // world coordinates. The anchor value 20 is Graphics.TOP | LEFT.
        graphics.drawImage(overlayImage, -208 + drawX + cameraX, -80 + drawY + cameraY, 20);
        // A furniture piece is copied from things.png only when neither the player nor the patient
        // assigned to that cell is standing in its 16x24 area. Otherwise the overlay's own pixels
        // show through.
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
            // Only actors whose screen x is between -14 and 175 are drawn. -14 lets a sprite that
            // is partly off the left edge still appear.
            if (obstacles[index].x + cameraX >= -14 && obstacles[index].x + cameraX < 176 && obstacles[index].y <= world.playerY) {
                graphics.setClip(obstacles[index].x + cameraX, obstacles[index].y + cameraY, 14, 20);
                if (obstacles[index].direction == 1) {
                    // Each sprite sheet is a strip of 14-pixel frames: direction 1 uses columns
                    // 0-3, 0 uses 4-7, 2 uses 8-11 and 3 uses 12-15. The image is shifted left so
                    // the wanted column lands in the 14x20 clip. For example, direction 2, frame 1
                    // draws at x - 9 * 14 = x - 126.
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - obstacles[index].frame * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 0) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (4 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 3) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (12 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 2) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (8 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                }
            }
        }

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

        // The clip is reset so the result icons, drawn 16 pixels above a patient's head, are not
        // cut by the last sprite clip.
        graphics.setClip(0, 0, super.width, super.height);

        for (index = 0; index <= 2; ++index) {
            if (patients[index].resultShown && patients[index].y <= world.playerY) {
                if (patients[index].cured) {
                    graphics.drawImage(bedImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                } else {
                    graphics.drawImage(extraImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                }
            }
        }

        if (world.playerPose != 3) {
            // The shortened clips below apply only when no patient is sitting at the spot beside
            // the player. If a patient is there, the player is drawn at the full 20 pixels.
            if ((patients[0].y < 16 || patients[0].y > 40 || world.playerX < 104 || world.playerX > 124 || world.playerY >= 36) && (patients[1].y < 16 || patients[1].y > 40 || world.playerX < -168 || world.playerX > -148 || world.playerY >= 36) && (patients[2].y < 64 || patients[2].y > 90 || world.playerX < -184 || world.playerX > -164 || world.playerY < 36)) {
                // This clip hides the player's lower body behind the furniture row at y 32. For
                // example, at playerY 20 only 32 - 20 = 12 pixel rows are drawn.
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
                    // These x ranges get three extra rows (184 - y + 3) compared with the wider
                    // bands above. They are tested after those bands, so x values from -58 to -56
                    // have already been taken by the playerX <= -56 case.
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else if (world.playerX >= -8 && world.playerX <= 10 && world.playerY > 164 && world.playerY <= 180) {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 184 - world.playerY + 3);
                } else {
                    graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
                }
            } else {
                graphics.setClip(world.playerX + cameraX, world.playerY + cameraY, 14, 20);
            }

            graphics.drawImage(backgroundImage, world.playerX + cameraX - world.playerOffset * 14, world.playerY + cameraY, 20);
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
            directGraphics.drawImage(backgroundImage, world.playerX + cameraX - world.playerOffset * 14, world.playerY + cameraY, 20, 8192);
        }

        // actors below the player are drawn in front of it
        for (index = 0; index < obstacles.length; ++index) {
            if (obstacles[index].x + cameraX >= -14 && obstacles[index].x + cameraX < 176 && obstacles[index].y > world.playerY) {
                graphics.setClip(obstacles[index].x + cameraX, obstacles[index].y + cameraY, 14, 20);
                if (obstacles[index].direction == 1) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - obstacles[index].frame * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 0) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (4 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                }

                if (obstacles[index].direction == 3) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (12 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
                } else if (obstacles[index].direction == 2) {
                    graphics.drawImage(frameImages[obstacles[index].imageIndex], obstacles[index].x - (8 + obstacles[index].frame) * 14 + cameraX, obstacles[index].y + cameraY, 20);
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
            if (patients[index].resultShown && patients[index].y > world.playerY) {
                if (patients[index].cured) {
                    graphics.drawImage(bedImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                } else {
                    graphics.drawImage(extraImage, patients[index].x - 1 + cameraX, patients[index].y - 16 + cameraY, 20);
                }
            }
        }

        if (super.screen.equals("MAIN_GAME")) {
            if (world.mode.equals("NORMAL")) {
                // The two face images alternate every 5 frames.
                if (midlet.frame % 10 < 5) {
                    graphics.drawImage(faceImages[0], 0, super.height - 15, 20);
                } else {
                    graphics.drawImage(faceImages[1], 0, super.height - 15, 20);
                }
            }

            // These panels are painted in this fixed order, so a later panel covers an earlier one
            // where they overlap.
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
        } else if (super.screen.equals("WELCOME")) {
            drawTextBanner(graphics);
        } else if (super.screen.equals("SAVE_GAME")) {
            drawSaving(graphics);
        } else if (super.screen.equals("UPORDOWN")) {
            drawTextScene(graphics);
        } else if (super.screen.equals("GAMEFAILED")) {
            paintIntro(graphics);
        } else if (super.screen.equals("GAMESUCCESS")) {
            paintStory(graphics);
        } else if (super.screen.equals("MENU")) {
            drawGameMenu(graphics);
        } else if (super.screen.equals("SET_GAME")) {
            drawSoundMenu(graphics);
        }
    }

    public final void startGame() {
        super.screen = "MAIN_GAME";
    }

    /**
     * Slots 12 and 13 store 0 for on and 1 for off, matching restoreState.
     */
    public final void saveState() {
        midlet.data[0] = String.valueOf(world.playerX);
        midlet.data[1] = String.valueOf(world.playerY);
        midlet.data[2] = String.valueOf(world.playerPose);
        midlet.data[3] = String.valueOf(world.playerOffset);
        midlet.data[4] = String.valueOf(world.score);
        midlet.data[5] = String.valueOf(world.health);
        midlet.data[6] = String.valueOf(world.energy);
        midlet.data[7] = String.valueOf(world.spawnTimer);
        midlet.data[8] = String.valueOf(world.month);
        midlet.data[9] = String.valueOf(world.week);
        midlet.data[10] = String.valueOf(world.day);
        midlet.data[11] = String.valueOf(world.tick);
        if (world.soundOn) {
            midlet.data[12] = String.valueOf(0);
        } else {
            midlet.data[12] = String.valueOf(1);
        }

        if (world.musicOn) {
            midlet.data[13] = String.valueOf(0);
        } else {
            midlet.data[13] = String.valueOf(1);
        }

        HospitalMidlet.saveData(midlet.data);
    }
}
