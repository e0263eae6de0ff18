package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Game canvas that holds the patients, the obstacles and the camera offset that follows the player
 * over a 384x288 area.
 */
public final class HospitalCanvas extends BaseCanvas {
    private Image[] tileImages;
    public Image backgroundImage;
    private Image bubbleImage;
    private Image extraImage;
    private Image doorImage;
    private Image overlayImage;
    public Image[] frameImages;
    private Image[] faceImages;
    private Image chairImage;
    private Image bedImage;
    private Image backgroundImage2;
    private Patient[] patients;
    public GameState world;
    private Entry[] obstacles;
    public HospitalMidlet midlet;
    private int drawX;
    private int drawY;
    private int cameraX;
    private int cameraY;
    private int cursorY;
    private int lastPlayerY;
    private int textIndex;
    private int state = 0;
    public int choice;
    private boolean active = false;
    public boolean soundPlayed = false;
    public int level;
    public Font font;

    private void updateView() {
        drawScene(overlayImage.getGraphics());
        drawX = 176 - cameraX;
        drawY = 48 - cameraY;
        cursorY = world.playerX;
        lastPlayerY = world.playerY;
    }

    /**
     * Keeps cameraX in 0..384-width and cameraY in 0..288-height, continuous at both joins. With
     * width 176, playerX >= 88 gives 0, playerX -20 gives 108, and playerX <= -120 gives 208.
     */
    private void computeCameraOffset() {
        if (world.playerX >= width / 2) {
            cameraX = 0;
        } else if (world.playerX < width / 2 && world.playerX > 3 * width / 2 - 384) {
            cameraX = width / 2 - world.playerX;
        } else if (world.playerX <= 3 * width / 2 - 384) {
            cameraX = 384 - width;
        }
        if (world.playerY >= height / 2) {
            cameraY = 0;
        } else if (world.playerY < height / 2 && world.playerY > 3 * height / 2 - 288) {
            cameraY = height / 2 - world.playerY;
        } else if (world.playerY <= 3 * height / 2 - 288) {
            cameraY = 288 - height;
        }
    }

    /**
     * Sound is stopped only when it is enabled, since soundPlayer is used only then.
     */
    protected final void hideNotify() {
        if (midlet.soundEnabled) {
            midlet.soundPlayer.stop();
        }
    }

    public HospitalCanvas(HospitalMidlet midlet) {
        this.midlet = midlet;
        world = new GameState(midlet);
        obstacles = new Entry[13];
        for (short index = 0; index < obstacles.length; index++) {
            obstacles[index] = new Entry();
        }
        // Writes into midlet.grid, so midlet must be set and every Entry created before this call.
        initObstacles();
        patients = new Patient[3];
        // Three patient slots, indexed 0 to 2.
        for (short index = 0; index <= 2; index++) {
            patients[index] = new Patient();
        }
        // initSlots indexes patients, so it must run after the three Patient objects exist.
        initSlots();
        // updateView reads cameraX and cameraY, so the offset is computed before it runs.
        computeCameraOffset();
        loadImages();
        // Draws into overlayImage, so it must come after loadImages.
        updateView();
        level = world.level;
        // Monospace face, plain style, small size.
        font = Font.getFont(32, 0, 8);
    }

    /**
     * Leaves world, patients and obstacles null, so the other methods cannot run until they are
     * set.
     */
    public HospitalCanvas() {
    }

    private void initSlot0() {
        patients[0].type = HospitalMidlet.getText(2);
        patients[0].moving = false;
        patients[0].waiting = false;
        patients[0].done = false;
        patients[0].state = 0;
        patients[0].variant = HospitalMidlet.getText(7);
        patients[0].x = 220;
        patients[0].y = 48;
        patients[0].step = 0;
    }

    private void initSlot1() {
        patients[1].type = HospitalMidlet.getText(2);
        patients[1].moving = false;
        patients[1].waiting = false;
        patients[1].done = false;
        patients[1].state = 0;
        patients[1].variant = HospitalMidlet.getText(5);
        patients[1].x = -280;
        patients[1].y = 48;
        patients[1].step = 0;
    }

    private void initSlot2() {
        patients[2].type = HospitalMidlet.getText(2);
        patients[2].moving = false;
        patients[2].waiting = false;
        patients[2].done = false;
        patients[2].state = 0;
        patients[2].variant = HospitalMidlet.getText(3);
        patients[2].x = -280;
        patients[2].y = 56;
        patients[2].step = 0;
    }

    private void initSlots() {
        initSlot0();
        initSlot1();
        initSlot2();
        // Each slot's type is replaced here with its own index, whatever the initSlot methods set.
        patients[0].type = 0;
        patients[1].type = 1;
        patients[2].type = 2;
    }

    private void initObstacles() {
        Entry ob1 = obstacles[0];
        obstacles[0].x = -184;
        // x and startX, and y and startY, start equal for every obstacle.
        ob1.startX = -184;
        Entry ob2 = obstacles[0];
        obstacles[0].y = -56;
        ob2.startY = -56;
        obstacles[0].type = 3;
        obstacles[0].timer = 16;
        obstacles[0].delay = 0;

        Entry ob3 = obstacles[1];
        obstacles[1].x = 24;
        ob3.startX = 24;
        Entry ob4 = obstacles[1];
        obstacles[1].y = -56;
        ob4.startY = -56;
        obstacles[1].type = 3;
        obstacles[1].variant = 0;
        obstacles[1].delay = 0;
        obstacles[1].timer = 0;

        Entry ob5 = obstacles[2];
        obstacles[2].x = -8;
        ob5.startX = -8;
        Entry ob6 = obstacles[2];
        obstacles[2].y = -56;
        ob6.startY = -56;
        obstacles[2].type = 4;
        obstacles[2].variant = 0;
        obstacles[2].delay = 0;
        obstacles[2].timer = 0;

        Entry ob7 = obstacles[3];
        obstacles[3].x = 96;
        ob7.startX = 96;
        Entry ob8 = obstacles[3];
        obstacles[3].y = -56;
        ob8.startY = -56;
        obstacles[3].type = 5;
        obstacles[3].delay = 32;
        obstacles[3].timer = 0;

        Entry ob9 = obstacles[4];
        obstacles[4].x = -200;
        ob9.startX = -200;
        Entry ob10 = obstacles[4];
        obstacles[4].y = 114;
        ob10.startY = 114;
        obstacles[4].type = 5;
        // Fields not set for an entry keep the values new Entry() gave them.
        obstacles[4].timer = 16;

        Entry ob11 = obstacles[5];
        obstacles[5].x = 86;
        ob11.startX = 86;
        Entry ob12 = obstacles[5];
        obstacles[5].y = 108;
        ob12.startY = 108;
        obstacles[5].type = 4;
        obstacles[5].variant = 1;
        obstacles[5].delay = 0;
        obstacles[5].timer = 0;

        Entry ob13 = obstacles[6];
        obstacles[6].x = 88;
        ob13.startX = 88;
        Entry ob14 = obstacles[6];
        obstacles[6].y = 152;
        ob14.startY = 152;
        obstacles[6].type = 3;
        obstacles[6].delay = 48;
        obstacles[6].timer = 0;

        Entry ob15 = obstacles[7];
        obstacles[7].x = 144;
        ob15.startX = 144;
        Entry ob16 = obstacles[7];
        obstacles[7].y = 104;
        ob16.startY = 104;
        obstacles[7].type = 4;
        obstacles[7].variant = 2;
        obstacles[7].delay = 0;
        obstacles[7].timer = 0;

        Entry ob17 = obstacles[8];
        obstacles[8].x = -80;
        ob17.startX = -80;
        Entry ob18 = obstacles[8];
        obstacles[8].y = 88;
        ob18.startY = 88;
        obstacles[8].type = 0;
        obstacles[8].timer = 8;
        obstacles[8].delay = 0;

        Entry ob19 = obstacles[9];
        obstacles[9].x = -80;
        ob19.startX = -80;
        Entry ob20 = obstacles[9];
        obstacles[9].y = 136;
        ob20.startY = 136;
        obstacles[9].type = 1;
        obstacles[9].timer = 16;
        obstacles[9].delay = 0;

        Entry ob21 = obstacles[10];
        obstacles[10].x = -32;
        ob21.startX = -32;
        Entry ob22 = obstacles[10];
        obstacles[10].y = 96;
        ob22.startY = 96;
        obstacles[10].type = 2;
        obstacles[10].delay = 64;
        obstacles[10].timer = 0;

        Entry ob23 = obstacles[11];
        obstacles[11].x = -8;
        ob23.startX = -8;
        Entry ob24 = obstacles[11];
        obstacles[11].y = 136;
        ob24.startY = 136;
        obstacles[11].type = 5;
        obstacles[11].timer = 32;
        obstacles[11].delay = 0;

        Entry ob25 = obstacles[12];
        obstacles[12].x = -96;
        ob25.startX = -96;
        Entry ob26 = obstacles[12];
        obstacles[12].y = -32;
        ob26.startY = -32;
        obstacles[12].type = 5;
        obstacles[12].delay = 30;
        obstacles[12].timer = 0;

        // mark the 2x2 grid cells covered by each obstacle as blocked
        for (short index = 0; index < obstacles.length; index++) {
            // An obstacle at (x, y) maps to column (x+208)/8 and row (y+80)/8+1. For obstacles[0]
            // (-184, -56) this is column 3, row 4, so rows 4-5 and columns 3-4 are blocked. x
            // below -208 or y below -80 would map to the wrong cells or go out of range.
            midlet.grid[(obstacles[index].y + 80) / 8 + 1][(obstacles[index].x + 208) / 8] = 1;
            midlet.grid[(obstacles[index].y + 80) / 8 + 1][(obstacles[index].x + 208) / 8 + 1] = 1;
            midlet.grid[(obstacles[index].y + 80) / 8 + 2][(obstacles[index].x + 208) / 8] = 1;
            midlet.grid[(obstacles[index].y + 80) / 8 + 2][(obstacles[index].x + 208) / 8 + 1] = 1;
        }
    }

    public final void updateLevel() {
        // Tiers are tested from highest to lowest, and all three scores must meet a tier.
        // 200/500/700 falls to level 2 because the tertiary score is under 800.
        if (world.primaryScore >= 200 && world.secondaryScore >= 500 && world.tertiaryScore >= 800) {
            world.level = 3;
            world.levelTarget = 3000;
        } else if (world.primaryScore >= 150 && world.secondaryScore >= 300 && world.tertiaryScore >= 500) {
            world.level = 2;
            world.levelTarget = 2500;
        } else if (world.primaryScore >= 100 && world.secondaryScore >= 100 && world.tertiaryScore >= 300) {
            world.level = 1;
            world.levelTarget = 2000;
        } else {
            world.level = 0;
            world.levelTarget = 1500;
        }
    }
}
