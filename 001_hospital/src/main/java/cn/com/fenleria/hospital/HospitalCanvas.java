package cn.com.fenleria.hospital;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HospitalCanvas extends FullCanvas {
  /**
   * Holds the doctor's position, scores, clock and conversation state. keyPressed, paint and the
   * update methods all read and write it directly, and loadGame and drawSaveScreen copy twelve of
   * its fields to and from midlet.saveData.
   */
  public Player gameState;
  /**
   * Twelve sprites set up in initFurniture. Their indexes are fixed, because updateInteraction and
   * updateFurnitureCollision refer to pieces 0 and 3 to 11 by number.
   */
  private Patroller[] furniture;
  /**
   * Index i is the patient that updateInteraction reports as partner 5 + i, which is why
   * keyPressed reaches the current patient with partner - 5.
   */
  private Walker[] patients;
  public HospitalMidlet midlet;
  /**
   * Five background pieces, bg0.png to bg4.png. drawBackground uses indexes 0 to 4, and
   * releaseImages clears the same range.
   */
  private Image[] backgroundImages;
  /**
   * Six sprite sheets, men0.png to men5.png. A furniture piece selects one with image and a
   * patient with pace, so both values must stay within 0..5.
   */
  private Image[] figureImages;
  /**
   * Two frames drawn in the bottom-left corner during NORMAL, swapped every five values of
   * midlet.frameCount.
   */
  private Image[] idleImages;
  private Image doctorImage;
  /**
   * Badge images drawn above a treated patient. arrived picks successImage, and otherwise
   * failImage is used.
   */
  private Image failImage;
  private Image successImage;
  /**
   * Drawn over each of the six doorways unless someone is standing in that doorway.
   */
  private Image doorImage;
  /**
   * A strip of portraits, each 40 pixels wide. drawDialogText clips it so that only one slot
   * shows.
   */
  private Image headImage;
  public Font font;
  /**
   * One cursor shared by every menu and choice. Each mode wraps it within its own range, so most
   * switches to another mode reset it, usually to 0.
   */
  public int menuIndex;
  /**
   * Selects the top-level screen. keyPressed and paint compare it with equals. A name that paint
   * has no branch for still gets the scene drawn, but without the MAIN_GAME updates or any
   * overlay.
   */
  public String screenName;
  /**
   * The rank last announced. When it differs from gameState.rank, updateInteraction opens
   * UPORDOWN, and drawRankChange copies the rank back into it.
   */
  public int shownRank;
  /**
   * Screen offsets added to world coordinates. updateCamera derives both from the doctor's
   * position so the map scrolls without showing past its edges.
   */
  private int cameraX;
  private int cameraY;
  /**
   * Frame counter shared by the BACK loading screen and by SAVE_GAME. Both decrement it once per
   * paint.
   */
  public int countdown;
  /**
   * The line being typed. The draw methods set it each frame before passing it to drawDialogText.
   */
  private String dialogText;
  /**
   * Index of the last visible character of the typed line. drawDialogText advances it by one per
   * call, so callers reset it to 0 whenever the line changes.
   */
  private int textProgress;
  /**
   * Set once a diagnosis has been chosen in the current consultation. It locks checks and
   * diagnosis and unlocks treatment in the selection menu, and it is cleared by giving up or by
   * TREATRESULT.
   */
  private boolean treatmentSelected;
  public int screenWidth;
  public int screenHeight;

  /**
   * Builds the player state, the twelve sprites and the three patients, then places the camera. No
   * images are loaded here, so loadImages must run before paint draws the scene.
   */
  public HospitalCanvas(HospitalMidlet midlet) {
    this.gameState = new Player(midlet);
    this.dialogText = "";
    this.countdown = 0;
    this.textProgress = 0;
    this.treatmentSelected = false;

    this.midlet = midlet;
    this.screenWidth = getWidth();
    this.screenHeight = getHeight();
    // Style 0 is Font.STYLE_PLAIN. All text in this class uses this small monospace font.
    this.font = Font.getFont(Font.FACE_MONOSPACE, 0, Font.SIZE_SMALL);

    this.backgroundImages = new Image[5];
    this.figureImages = new Image[6];
    this.idleImages = new Image[2];

    // Starting equal to rank keeps updateInteraction from switching to UPORDOWN until the rank
    // really changes.
    this.shownRank = this.gameState.rank;

    this.furniture = new Patroller[12];

    for (short i = 0; i < this.furniture.length; i++) {
      this.furniture[i] = new Patroller();
    }

    // initFurniture needs the pieces created above, and it also blocks their cells in
    // HospitalMidlet.collisionMap.
    initFurniture();

    this.patients = new Walker[3];

    for (short i = 0; i <= 2; i++) {
      this.patients[i] = new Walker();
    }

    // initPatients places each patient at an entry point off the map, so they walk in from
    // outside.
    initPatients();
    // Sets cameraX and cameraY from the Player's starting position so the first frame is already
    // scrolled correctly.
    updateCamera();
  }

  /**
   * Types text one character per call and draws a portrait beside it, with portraitIndex choosing
   * a 40-pixel slot of headImage. Callers draw drawDialogBox first. text must not be empty and
   * textProgress must be below its length, because otherwise substring throws
   * StringIndexOutOfBoundsException.
   */
  private void drawDialogText(Graphics g, String text, int portraitIndex) {
    String visible = "";

    // Progress stops at the last character. drawGameFailed, drawGameSuccess and drawRankChange
    // rely on this to tell that a line is fully shown.
    if (this.textProgress < text.length() - 1) {
      this.textProgress++;
    }

    // The clip is a 40x40 square in the bottom-right corner, and the strip is shifted left by
    // portraitIndex * 40 so that only that slot falls inside it. For example, slot 4 on a
    // 128-pixel-wide screen draws the strip at x -76, so the clip from x 84 shows its pixels 160
    // to 199. Anchor 32 | 4 is BOTTOM | LEFT, so the portrait stands on top of the dialog box.
    g.setClip(this.screenWidth - 40 - 4, this.screenHeight - 27 - 40, 40, 40);
    g.drawImage(this.headImage, this.screenWidth - 40 - portraitIndex * 40 - 4,
        this.screenHeight - 27, 32 | 4);
    // The clip is restored before the text is drawn, so the string is not cut to the portrait
    // square.
    g.setClip(0, 0, this.screenWidth, this.screenHeight);
    // show the text ten characters at a time
    visible = text.substring(this.textProgress / 10 * 10, this.textProgress + 1);
    g.setColor(0, 0, 0);
    g.drawString(visible, 3, this.screenHeight - 20, 16 | 4);
  }

  /**
   * Draws the white rounded box along the bottom that every typed line sits in. '~' is the char
   * value 126 and serves as the box width, and the two outlines one pixel apart give a thicker
   * border.
   */
  private void drawDialogBox(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRoundRect(0, this.screenHeight - 26, '~', 24, 10, 10);
    g.setColor(7, 127, 207);
    g.drawRoundRect(0, this.screenHeight - 26, '~', 24, 10, 10);
    g.drawRoundRect(1, this.screenHeight - 27, '~' - 2, 24, 10, 10);
  }

  /**
   * Drops every image reference that loadImages set, so both methods must keep the same index
   * ranges. The scene cannot be drawn again until loadImages has run.
   */
  public void releaseImages() {
    for (short i = 0; i <= 4; i++) {
      this.backgroundImages[i] = null;
    }

    for (short i = 0; i <= 5; i++) {
      this.figureImages[i] = null;
    }

    this.doctorImage = null;
    this.headImage = null;
    this.failImage = null;
    this.successImage = null;
    this.idleImages[0] = null;
    this.idleImages[1] = null;
    this.doorImage = null;
  }

  /**
   * Keeps the doctor centred except near the map's edges, where the camera stops so that nothing
   * outside the map shows. The map spans world x -168..127 and y -120..127. On a 128-pixel-wide
   * screen, posX 64 or more gives cameraX 0, which puts world x 128 at the right edge. posX 0
   * gives 64, which puts the doctor at screen x 64. posX -104 or less gives 168, which puts world
   * x -168 at screen x 0.
   */
  public void updateCamera() {
    if (this.gameState.posX >= this.screenWidth / 2) {
      this.cameraX = 0;
    } else if (this.gameState.posX < this.screenWidth / 2
        && this.gameState.posX > 3 * this.screenWidth / 2 - 296) {
      this.cameraX = this.screenWidth / 2 - this.gameState.posX;
    } else if (this.gameState.posX <= 3 * this.screenWidth / 2 - 296) {
      this.cameraX = 296 - this.screenWidth;
    }

    // The vertical rule is the same with 248 as the map height. On a 128-pixel-high screen, posY
    // -56 or less gives cameraY 120, which pins world y -120 to the top edge.
    if (this.gameState.posY >= this.screenHeight / 2) {
      this.cameraY = 0;
    } else if (this.gameState.posY < this.screenHeight / 2
        && this.gameState.posY > 3 * this.screenHeight / 2 - 248) {
      this.cameraY = this.screenHeight / 2 - this.gameState.posY;
    } else if (this.gameState.posY <= 3 * this.screenHeight / 2 - 248) {
      this.cameraY = 248 - this.screenHeight;
    }
  }

  /**
   * Clears the four held-direction flags, because a key released while the canvas is hidden may
   * never reach keyReleased, and the doctor would keep walking after it returns. The music is
   * stopped as well, and paint restarts it when it finds it stopped.
   */
  protected void hideNotify() {
    this.gameState.rightHeld = false;
    this.gameState.leftHeld = false;
    this.gameState.upHeld = false;
    this.gameState.downHeld = false;

    if (this.midlet.soundOn) {
      this.midlet.sound.stop();
    }
  }

  /**
   * Puts patient 0 back at its entry point (170, -8) with a new random pace and step, and clears
   * its flags. 170 is below the 172 at which updatePatients resets it, so a freshly reset patient
   * is not caught by that test again.
   */
  private void resetFirstPatient() {
    // pace selects both the sprite sheet in figureImages and the portrait slot used for this
    // patient's own lines.
    this.patients[0].pace = HospitalMidlet.random(2);
    // arrived records whether the last treatment worked, and active whether the patient has been
    // treated. Both start false, so updateInteraction can offer the patient for a consultation.
    this.patients[0].arrived = false;
    this.patients[0].active = false;
    this.patients[0].paused = false;
    this.patients[0].state = 0;
    // step decides the complaint, the check results and the right diagnosis and treatment. It must
    // stay within 0..7, the eight rows of this patient's diagnosis list.
    this.patients[0].step = HospitalMidlet.random(7);
    this.patients[0].x = 170;
    this.patients[0].y = -8;
    this.patients[0].phase = 0;
  }

  /**
   * The same reset for patient 1, entering at (-230, -16), two units inside the -232 at which
   * updatePatients resets it. Its step must stay within 0..5 for its six diagnosis rows.
   */
  private void resetSecondPatient() {
    this.patients[1].pace = HospitalMidlet.random(2);
    this.patients[1].arrived = false;
    this.patients[1].active = false;
    this.patients[1].paused = false;
    this.patients[1].state = 0;
    this.patients[1].step = HospitalMidlet.random(5);
    this.patients[1].x = -230;
    this.patients[1].y = -16;
    this.patients[1].phase = 0;
  }

  /**
   * The same reset for patient 2, entering at (-240, -8), two units inside its -242 limit. Its
   * step must stay within 0..3, the four rows of its diagnosis list.
   */
  private void resetThirdPatient() {
    this.patients[2].pace = HospitalMidlet.random(2);
    this.patients[2].arrived = false;
    this.patients[2].active = false;
    this.patients[2].paused = false;
    this.patients[2].state = 0;
    this.patients[2].step = HospitalMidlet.random(3);
    this.patients[2].x = -240;
    this.patients[2].y = -8;
    this.patients[2].phase = 0;
  }

  /**
   * The reset methods randomise pace. The fixed values set afterwards give the opening three
   * patients different images in figureImages and different portraits.
   */
  private void initPatients() {
    resetFirstPatient();
    resetSecondPatient();
    resetThirdPatient();
    this.patients[0].pace = 0;
    this.patients[1].pace = 1;
    this.patients[2].pace = 2;
  }

  /**
   * Each piece starts at (minX, minY). image is the index into figureImages used to draw the piece,
   * so it must stay within 0..5. A nonzero rangeWidth or rangeHeight makes the piece move in
   * updateFurnitureCollision, and the others stay put. direction chooses the frame group, as it
   * does for patients.
   */
  private void initFurniture() {
    this.furniture[0].x = this.furniture[0].minX = -144;
    this.furniture[0].y = this.furniture[0].minY = -104;
    this.furniture[0].image = 3;
    this.furniture[0].rangeWidth = 20;
    this.furniture[1].x = this.furniture[1].minX = -16;
    this.furniture[1].y = this.furniture[1].minY = -96;
    this.furniture[1].image = 3;
    this.furniture[2].x = this.furniture[2].minX = 0;
    this.furniture[2].y = this.furniture[2].minY = -96;
    this.furniture[2].image = 4;
    this.furniture[3].x = this.furniture[3].minX = 104;
    this.furniture[3].y = this.furniture[3].minY = -96;
    this.furniture[3].image = 5;
    this.furniture[3].rangeHeight = 40;
    this.furniture[4].x = this.furniture[4].minX = -128;
    this.furniture[4].y = this.furniture[4].minY = 80;
    this.furniture[4].image = 5;
    this.furniture[4].rangeWidth = 16;
    this.furniture[5].x = this.furniture[5].minX = 46;
    this.furniture[5].y = this.furniture[5].minY = 40;
    this.furniture[5].image = 4;
    // Pieces 5 and 7 have both ranges at 0, so their directions 1 and 2 only choose a different
    // frame group for pieces that never move.
    this.furniture[5].direction = 1;
    this.furniture[6].x = this.furniture[6].minX = 48;
    this.furniture[6].y = this.furniture[6].minY = 80;
    this.furniture[6].image = 3;
    this.furniture[6].rangeWidth = 40;
    this.furniture[7].x = this.furniture[7].minX = 104;
    this.furniture[7].y = this.furniture[7].minY = 40;
    this.furniture[7].image = 4;
    this.furniture[7].direction = 2;
    this.furniture[8].x = this.furniture[8].minX = -72;
    this.furniture[8].y = this.furniture[8].minY = 32;
    this.furniture[8].image = 0;
    this.furniture[8].rangeHeight = 32;
    this.furniture[9].x = this.furniture[9].minX = -64;
    this.furniture[9].y = this.furniture[9].minY = 0;
    this.furniture[9].image = 2;
    this.furniture[9].rangeWidth = 64;
    this.furniture[10].x = this.furniture[10].minX = -40;
    this.furniture[10].y = this.furniture[10].minY = 64;
    this.furniture[10].image = 5;
    this.furniture[10].rangeHeight = 20;
    this.furniture[11].x = this.furniture[11].minX = -80;
    this.furniture[11].y = this.furniture[11].minY = -80;
    this.furniture[11].image = 5;
    this.furniture[11].rangeWidth = 24;

    // mark the 2x2 cells under each piece as blocked in the collision map
    for (short i = 0; i < this.furniture.length; i++) {
      // Rows are (y + 120) / 8 plus 1 and 2, and columns are (x + 168) / 8 plus 0 and 1, so the
      // lower part of the 14x20 sprite is what blocks. Piece 0 at (-144, -104) blocks rows 3..4
      // and columns 3..4.
      HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
          / 8] = 1;
      HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
          / 8 + 1] = 1;
      HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
          / 8] = 1;
      HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
          / 8 + 1] = 1;
    }
  }

  /**
   * Rank depends on three scores, and all three thresholds must be met. rank runs from 0 to 3,
   * and salary is what paint adds to assets each time month advances. For example, popularity 160,
   * fame 320 and experience 490 give rank 1, because experience misses 500.
   */
  public void updateRank() {
    // Tiers are tested from the highest down, so the first tier whose three thresholds are all met
    // wins.
    if (this.gameState.popularity >= 200 && this.gameState.fame >= 500
        && this.gameState.experience >= 800) {
      this.gameState.rank = 3;
      this.gameState.salary = 3000;
    } else if (this.gameState.popularity >= 150 && this.gameState.fame >= 300
        && this.gameState.experience >= 500) {
      this.gameState.rank = 2;
      this.gameState.salary = 2500;
    } else if (this.gameState.popularity >= 100 && this.gameState.fame >= 100
        && this.gameState.experience >= 300) {
      this.gameState.rank = 1;
      this.gameState.salary = 2000;
    } else {
      this.gameState.rank = 0;
      this.gameState.salary = 1500;
    }
  }

  /**
   * The -1 to -4 values are the FullCanvas arrow codes, and 50, 52, 54 and 56 are the keypad
   * digits 2, 4, 6 and 8, so each direction has two keys. -10 or 53 act as fire, and -6 and -7 are
   * the soft keys. Drawing happens later in paint, which reads the state this method leaves.
   */
  protected void keyPressed(int key) {
    // The menu has three rows, so the cursor wraps between 0 and 2 in both directions.
    if (this.screenName.equals("MENU")) {
      if (key == -1 || key == 50) {
        if (this.menuIndex == 0) {
          this.menuIndex = 2;
        } else {
          this.menuIndex--;
        }
      } else if (key == -2 || key == 56) {
        if (this.menuIndex == 2) {
          this.menuIndex = 0;
        } else {
          this.menuIndex++;
        }
      } else if (key == -10 || key == 53 || key == -6) {
        // -6, the soft key that opened the menu, confirms here as well as fire does.
        switch (this.menuIndex) {
          case 0:
            this.screenName = "MAIN_GAME";
            break;
          case 1:
            this.menuIndex = 0;
            // paint has no branch for GOTO_HELP or GOTO_MENU, so under these names it draws only
            // the scene.
            this.screenName = "GOTO_HELP";
            break;
          case 2:
            this.screenName = "GOTO_MENU";
            break;
        }
      } else if (key == -7) {
        // -7 goes straight back to the game, like row 0.
        this.screenName = "MAIN_GAME";
        this.menuIndex = 0;
      }
    } else if (this.screenName.equals("MAIN_GAME")) {
      // The menu key works in every mode and leaves gameState.mode as it is, so returning resumes
      // the same step of a consultation. menuIndex is reset for the menu, so the resumed menu's
      // cursor starts at 0.
      if (key == -6) {
        this.screenName = "MENU";
        this.menuIndex = 0;
        return;
      }

      // In NORMAL only the held flags change here. updateInteraction moves the doctor from them
      // each frame until keyReleased clears them.
      if (this.gameState.mode.equals("NORMAL")) {
        if (key == -3 || key == 52) {
          this.gameState.leftHeld = true;
        } else if (key == -4 || key == 54) {
          this.gameState.rightHeld = true;
        } else if (key == -2 || key == 56) {
          this.gameState.downHeld = true;
        } else if (key == -1 || key == 50) {
          this.gameState.upHeld = true;
        } else if (key == -10 || key == 53) {
          // Fire at x 16..40 near the top (posY <= -80) facing 0 opens LOOKING if assets covers
          // the 500 charge, otherwise NOMONEY. It is ignored while gameState.inTutorial is true.
          if (this.gameState.posX >= 16 && this.gameState.posX <= 40
              && this.gameState.posY <= -80) {
            if (!this.gameState.inTutorial && this.gameState.facing == 0) {
              if (this.gameState.assets >= 500) {
                this.gameState.mode = "LOOKING";
              } else if (this.gameState.assets < 500) {
                this.gameState.mode = "NOMONEY";
              }
            }
          } else if (this.gameState.posX >= -40 && this.gameState.posX <= -32
              && this.gameState.posY <= -80 && this.gameState.facing == 2
              && !this.gameState.inTutorial) {
            // This is reached only at x -40..-32 with facing 2, and only when inTutorial is false.
            this.gameState.mode = "LOOKINFO";
          } else if (this.gameState.canTalk) {
            // updateInteraction sets canTalk when something to talk to is next to the doctor.
            // partner says who it is, with 5, 6 and 7 being the three patients.
            this.gameState.mode = "TALKING";

            // The patient turns to face the doctor, using the same numbering as facing (0 up, 1
            // down, 2 left, 3 right). An upward-facing doctor makes the patient face down, and a
            // doctor facing left makes it face right.
            if (this.gameState.partner == 5) {
              if (this.gameState.facing == 0) {
                this.patients[0].direction = 1;
              } else if (this.gameState.facing == 1) {
                this.patients[0].direction = 0;
              } else if (this.gameState.facing == 2) {
                this.patients[0].direction = 3;
              } else if (this.gameState.facing == 3) {
                this.patients[0].direction = 2;
              }
            } else if (this.gameState.partner == 6) {
              // Patients 1 and 2 turn with the same mapping.
              if (this.gameState.facing == 0) {
                this.patients[1].direction = 1;
              } else if (this.gameState.facing == 1) {
                this.patients[1].direction = 0;
              } else if (this.gameState.facing == 2) {
                this.patients[1].direction = 3;
              } else if (this.gameState.facing == 3) {
                this.patients[1].direction = 2;
              }
            } else if (this.gameState.partner == 7) {
              if (this.gameState.facing == 0) {
                this.patients[2].direction = 1;
              } else if (this.gameState.facing == 1) {
                this.patients[2].direction = 0;
              } else if (this.gameState.facing == 2) {
                this.patients[2].direction = 3;
              } else if (this.gameState.facing == 3) {
                this.patients[2].direction = 2;
              }
            }
          }
        }
      } else if (this.gameState.mode.equals("LOOKINFO")) {
        // Four rows wrap within 0..3, matching the four entries drawInfoMenu draws.
        if (key == -1 || key == 50) {
          if (this.menuIndex == 0) {
            this.menuIndex = 3;
          } else {
            this.menuIndex--;
          }
        } else if (key == -2 || key == 56) {
          if (this.menuIndex == 3) {
            this.menuIndex = 0;
          } else {
            this.menuIndex++;
          }
        } else if (key == -10 || key == 53) {
          switch (this.menuIndex) {
            case 0:
              // Sets gameState.title from rank before switching to PERSONINOF. A rank outside 0..3
              // leaves the previous title.
              if (this.gameState.rank == 0) {
                this.gameState.title = "\u5b9e\u4e60\u533b\u751f";
              }

              if (this.gameState.rank == 1) {
                this.gameState.title = "\u4e3b\u6cbb\u533b\u751f";
              }

              if (this.gameState.rank == 2) {
                this.gameState.title = "\u533b\u7597\u4e3b\u4efb";
              }

              if (this.gameState.rank == 3) {
                this.gameState.title = "\u9662\u957f";
              }

              // paint has no drawing branch for PERSONINOF or STANDARD. Under these names it draws
              // only the scene and skips the MAIN_GAME updates, which also stops the clock.
              this.screenName = "PERSONINOF";
              break;
            case 1:
              this.screenName = "STANDARD";
              break;
            case 2:
              this.screenName = "SAVE_GAME";
              // drawSaveScreen counts this down once per frame and writes the save when it reaches
              // 0, so the save happens 40 frames later. gameState.mode stays LOOKINFO, so the info
              // menu is shown again afterwards.
              this.countdown = 40;
              break;
            case 3:
              // The cursor is reset so the next menu opens on its first row.
              this.gameState.mode = "NORMAL";
              this.menuIndex = 0;
              break;
          }
        }
      } else if (this.gameState.mode.equals("TALKING")) {
        // In TALKING, fire either moves to the next line (lineIndex++) or, once the line has
        // set lastLine, ends the conversation.
        if (key == -10 || key == 53) {
          // drawTalking sets lastLine on a conversation's last line.
          if (this.gameState.lastLine) {
            // textProgress and lineIndex are reset so the next talk starts at its first line and
            // types from its first character.
            this.textProgress = 0;
            this.gameState.lineIndex = 0;
            this.gameState.lastLine = false;

            // The first partner-0 talk sets metNurse, which changes the partner-1 talk that
            // follows.
            if (this.gameState.partner == 0 && !this.gameState.metNurse) {
              this.gameState.metNurse = true;
            }

            // The partner-1 talk after metNurse clears inTutorial. While inTutorial holds, patients
            // reply with partner 11, furniture 3, 0 and 4 do not respond, and LOOKING and
            // LOOKINFO cannot be opened.
            if (this.gameState.partner == 1 && this.gameState.metNurse
                && this.gameState.inTutorial) {
              this.gameState.inTutorial = false;
            }

            // partner -1 is set before mode returns to NORMAL. updateInteraction replaces it on
            // the next NORMAL frame if something is in reach.
            this.gameState.partner = -1;
            this.menuIndex = 0;
            this.gameState.mode = "NORMAL";
            return;
          }

          if (!this.gameState.lastLine) {
            // lineIndex picks the line in drawTalking. Resetting textProgress makes the line type
            // from its first character and stay within its length.
            this.gameState.lineIndex++;
            this.textProgress = 0;
          }
        }
      } else if (this.gameState.mode.equals("SELECTING")) {
        // Four rows wrap within 0..3. treatmentSelected gates them: check (0) and diagnosis (1)
        // work only before a diagnosis, treatment (2) only after one, and giving up (3) always
        // works. drawSelectMenu greys out the rows that are locked.
        if (key == -1 || key == 50) {
          if (this.menuIndex == 0) {
            this.menuIndex = 3;
          } else {
            this.menuIndex--;
          }
        } else if (key == -2 || key == 56) {
          if (this.menuIndex == 3) {
            this.menuIndex = 0;
          } else {
            this.menuIndex++;
          }
        } else if (key == -10 || key == 53) {
          switch (this.menuIndex) {
            case 0:
              if (!this.treatmentSelected) {
                this.gameState.mode = "CHECKING";
              }
              break;
            case 1:
              if (!this.treatmentSelected) {
                this.menuIndex = 0;
                this.gameState.mode = "CONFIRMING";
                // A diagnosis can be made once per consultation. The flag stays set until giving
                // up or TREATRESULT clears it.
                this.treatmentSelected = true;
              }
              break;
            case 2:
              if (this.treatmentSelected) {
                this.gameState.mode = "TREATMENT";
              }

              // A locked treatment row leaves the mode unchanged but still moves the cursor to row
              // 0.
              this.menuIndex = 0;
              break;
            case 3:
              // Giving up after a diagnosis costs 10 experience, and giving up before one costs
              // nothing. lineIndex++ moves drawTalking to the parting line (lineIndex >= 2).
              if (this.treatmentSelected) {
                this.gameState.experience -= 10;
              }

              this.treatmentSelected = false;
              this.menuIndex = 0;
              this.gameState.lineIndex++;
              this.gameState.mode = "TALKING";
              break;
          }
        }
      } else if (this.gameState.mode.equals("CHECKING")) {
        // Patients 5 and 6 have seven checks plus an end row at index 7, and patient 7 has four
        // checks plus an end row at index 4. drawCheckMenu draws the same rows.
        if (this.gameState.partner == 5 || this.gameState.partner == 6) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 7;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 7) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        } else if (this.gameState.partner == 7) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 4;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 4) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        }

        if (key == -10 || key == 53) {
          if (this.gameState.partner == 5 || this.gameState.partner == 6) {
            // Any check row opens CHECKRESULT. menuIndex is kept, so drawDiagnosis knows which
            // check was made and the cursor is still on it when CHECKRESULT returns here.
            switch (this.menuIndex) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                this.gameState.mode = "CHECKRESULT";
                break;
              case 7:
                // The end row returns to the selection menu with the cursor on its first row.
                this.menuIndex = 0;
                this.gameState.mode = "SELECTING";
                break;
            }
          } else if (this.gameState.partner == 7) {
            switch (this.menuIndex) {
              case 0:
              case 1:
              case 2:
              case 3:
                this.gameState.mode = "CHECKRESULT";
                break;
              case 4:
                this.menuIndex = 0;
                this.gameState.mode = "SELECTING";
                break;
            }
          }
        }
      } else if (this.gameState.mode.equals("CHECKRESULT")) {
        if (key == -10 || key == 53) {
          // Back to the check list with menuIndex unchanged, so the same check stays highlighted.
          this.gameState.mode = "CHECKING";
        }
      } else if (this.gameState.mode.equals("CONFIRMING")) {
        // The diagnosis lists have 8, 6 and 4 rows for patients 5, 6 and 7, so the cursor wraps at
        // 7, 5 and 3, matching the rows drawExamMenu draws.
        if (this.gameState.partner == 5) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 7;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 7) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        } else if (this.gameState.partner == 6) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 5;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 5) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        } else if (this.gameState.partner == 7) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 3;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 3) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        }

        // The chosen diagnosis is correct when its index equals the patient's step. diagnosedRight
        // records this and later raises the TREATRESULT reward.
        if (key == -10 || key == 53) {
          this.gameState.mode = "SELECTING";

          if (this.gameState.partner == 5) {
            if (this.menuIndex == this.patients[0].step) {
              this.gameState.diagnosedRight = true;
            } else {
              this.gameState.diagnosedRight = false;
            }
          } else if (this.gameState.partner == 6) {
            if (this.menuIndex == this.patients[1].step) {
              this.gameState.diagnosedRight = true;
            } else {
              this.gameState.diagnosedRight = false;
            }
          } else if (this.gameState.partner == 7) {
            if (this.menuIndex == this.patients[2].step) {
              this.gameState.diagnosedRight = true;
            } else {
              this.gameState.diagnosedRight = false;
            }
          }

          // The cursor goes back to the diagnosis row of the selection menu, which is now locked.
          this.menuIndex = 1;
        }
      } else if (this.gameState.mode.equals("TREATMENT")) {
        // Patient 5 has four treatments with give-up at row 4, patient 6 has six with give-up at
        // row 6, and patient 7 has five with give-up at row 5. drawTreatmentMenu draws them in the
        // same order.
        if (this.gameState.partner == 5) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 4;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 4) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        } else if (this.gameState.partner == 6) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 6;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 6) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        } else if (this.gameState.partner == 7) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 5;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 5) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        }

        if (key == -10 || key == 53) {
          // For patient 5, items 0..2 open a drug list and item 3 is a direct treatment.
          // treatment holds the chosen item until TREATRESULT sets it back to -1.
          if (this.gameState.partner == 5) {
            switch (this.menuIndex) {
              case 0:
              case 1:
              case 2:
                this.gameState.mode = "SELECTDRUG";
                this.gameState.treatment = this.menuIndex;
                break;
              case 3:
                this.gameState.treatment = 3;
                this.gameState.mode = "ASKING";

                // The direct treatment fits only step 3. The three drug lists in SELECTDRUG cover
                // the other seven steps.
                if (this.patients[0].step == 3) {
                  this.gameState.treatedRight = true;
                } else {
                  this.gameState.treatedRight = false;
                }
                break;
              case 4:
                // Giving up returns to the selection menu with treatmentSelected still set, so
                // only treatment and giving up are open there.
                this.gameState.mode = "SELECTING";
                break;
            }
          } else if (this.gameState.partner == 6) {
            if (this.menuIndex == 6) {
              this.gameState.mode = "SELECTING";
            } else {
              this.gameState.treatment = this.menuIndex;

              // These are the right treatments for patient 6. One item can fit several steps (item
              // 2 fits steps 2 and 3), and one step can accept several items (step 2 accepts items
              // 2 and 3). The result is kept in treatedRight.
              if (this.gameState.treatment == 0
                  && this.patients[1].step == 0) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 1
                  && this.patients[1].step == 1) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 2
                  && this.patients[1].step == 2) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 2
                  && this.patients[1].step == 3) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 3
                  && this.patients[1].step == 2) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 4
                  && this.patients[1].step == 4) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 5
                  && this.patients[1].step == 5) {
                this.gameState.treatedRight = true;
              } else {
                this.gameState.treatedRight = false;
              }

              this.gameState.mode = "ASKING";
            }
          } else if (this.gameState.partner == 7) {
            if (this.menuIndex == 5) {
              this.gameState.mode = "SELECTING";
            } else {
              this.gameState.treatment = this.menuIndex;

              // These are the right treatments for patient 7. Item 0 fits steps 2 and 3, item 2
              // fits steps 0 and 2, item 3 fits steps 1 and 2, item 1 fits only step 0, and item 4
              // fits only step 3. Step 2 therefore accepts items 0, 2 and 3.
              if (this.gameState.treatment == 0
                  && this.patients[2].step == 2) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 0
                  && this.patients[2].step == 3) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 1
                  && this.patients[2].step == 0) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 2
                  && this.patients[2].step == 0) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 2
                  && this.patients[2].step == 2) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 3
                  && this.patients[2].step == 1) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 3
                  && this.patients[2].step == 2) {
                this.gameState.treatedRight = true;
              } else if (this.gameState.treatment == 4
                  && this.patients[2].step == 3) {
                this.gameState.treatedRight = true;
              } else {
                this.gameState.treatedRight = false;
              }

              this.gameState.mode = "ASKING";
            }
          }

          // Every branch, give-up included, leaves the cursor on row 0 of the next menu. In
          // ASKING, row 0 is also the left choice.
          this.menuIndex = 0;
        }
      } else if (this.gameState.mode.equals("TREATRESULT")) {
        if (key == -10 || key == 53) {
          // partner must be 5, 6 or 7 here, because partner - 5 indexes the three patients.
          // Setting active makes updatePatients send the patient away and stops updateInteraction
          // from offering that patient again.
          this.patients[this.gameState.partner - 5].active = true;

          // Rewards: a right treatment after a right diagnosis gives +20 experience and +10 fame. A
          // right treatment after a wrong diagnosis gives +10 and +5. A wrong treatment costs 20
          // experience. arrived chooses the success or fail badge and the parting line.
          if (this.gameState.treatedRight) {
            if (this.gameState.diagnosedRight) {
              this.gameState.experience += 20;
              this.gameState.fame += 10;
            } else {
              this.gameState.experience += 10;
              this.gameState.fame += 5;
            }

            this.patients[this.gameState.partner - 5].arrived = true;
          } else {
            this.gameState.experience -= 20;
            this.patients[this.gameState.partner - 5].arrived = false;
          }

          // The per-consultation flags are cleared for the next patient. lineIndex++ makes
          // drawTalking show the parting line, and the next fire ends the talk.
          this.textProgress = 0;
          this.menuIndex = 0;
          this.treatmentSelected = false;
          this.gameState.treatedRight = false;
          this.gameState.diagnosedRight = false;
          this.gameState.lineIndex++;
          this.gameState.treatment = -1;
          this.gameState.mode = "TALKING";
        }
      } else if (this.gameState.mode.equals("SELECTDRUG")) {
        // Only drug list 0 has more than one row: five rows, wrapping within 0..4. Lists 1 and 2
        // have a single row, so no cursor movement is handled for them and the cursor stays at 0.
        if (this.gameState.treatment == 0) {
          if (key == -1 || key == 50) {
            if (this.menuIndex == 0) {
              this.menuIndex = 4;
            } else {
              this.menuIndex--;
            }
          } else if (key == -2 || key == 56) {
            if (this.menuIndex == 4) {
              this.menuIndex = 0;
            } else {
              this.menuIndex++;
            }
          }
        }

        if (key == -10 || key == 53) {
          this.gameState.mode = "TREATRESULT";

          // With list 0, step 0 takes drug 0, step 2 drug 1, step 5 drug 2, step 6 drug 3 and step
          // 7 drug 4. List 1 fits only step 1 and list 2 only step 4. Together with the direct
          // treatment for step 3, each of the eight steps has exactly one right choice.
          if (this.gameState.treatment == 0) {
            if (this.patients[0].step == 0 && this.menuIndex == 0) {
              this.gameState.treatedRight = true;
            } else if (this.patients[0].step == 2 && this.menuIndex == 1) {
              this.gameState.treatedRight = true;
            } else if (this.patients[0].step == 5 && this.menuIndex == 2) {
              this.gameState.treatedRight = true;
            } else if (this.patients[0].step == 6 && this.menuIndex == 3) {
              this.gameState.treatedRight = true;
            } else if (this.patients[0].step == 7 && this.menuIndex == 4) {
              this.gameState.treatedRight = true;
            } else {
              this.gameState.treatedRight = false;
            }
          } else if (this.gameState.treatment == 1) {
            if (this.patients[0].step == 1) {
              this.gameState.treatedRight = true;
            } else {
              this.gameState.treatedRight = false;
            }
          } else if (this.gameState.treatment == 2) {
            if (this.patients[0].step == 4) {
              this.gameState.treatedRight = true;
            } else {
              this.gameState.treatedRight = false;
            }
          }

          // The handler ends in ASKING, which replaces the TREATRESULT set above, so the patient's
          // reaction is shown before the result.
          this.gameState.mode = "ASKING";
          this.menuIndex = 0;
        }
      } else if (this.gameState.mode.equals("ASKING")) {
        // Only a wrong drug for patient 5 offers a choice. Left (-3 or 52) picks row 0, and fire
        // on it accepts the outcome and goes to TREATRESULT. Right (-4 or 54) picks row 1, and
        // fire on it returns to TREATMENT to try again with treatment cleared. In every other case
        // fire goes straight to TREATRESULT.
        if (this.gameState.partner == 5) {
          if (!this.gameState.treatedRight) {
            if (this.gameState.treatment != 3) {
              if (key == -3 || key == 52) {
                this.menuIndex = 0;
              } else if (key == -4 || key == 54) {
                this.menuIndex = 1;
              } else if (key == -10 || key == 53) {
                if (this.menuIndex == 0) {
                  this.gameState.mode = "TREATRESULT";
                } else if (this.menuIndex == 1) {
                  this.gameState.mode = "TREATMENT";
                  this.gameState.treatment = -1;
                  this.menuIndex = 0;
                }

                // textProgress is reset on either choice, so the next line types from its start.
                this.textProgress = 0;
              }
            } else if (this.gameState.treatment == 3
                && (key == -10 || key == 53)) {
              this.gameState.mode = "TREATRESULT";
              this.textProgress = 0;
            }
          } else if (this.gameState.treatedRight && (key == -10 || key == 53)) {
            this.gameState.mode = "TREATRESULT";
            this.textProgress = 0;
          }
        } else if ((this.gameState.partner == 6 || this.gameState.partner == 7)
            && (key == -10 || key == 53)) {
          this.gameState.mode = "TREATRESULT";
          this.textProgress = 0;
        }
      } else if (this.gameState.mode.equals("LOOKING")) {
        // LOOKING has four items. Items 0..2 take 500 from assets and switch to GOTO_FORM, and item
        // 3 closes without charge. The 500 check was made before entering this mode.
        if (key == -1 || key == 50) {
          if (this.menuIndex == 0) {
            this.menuIndex = 3;
          } else {
            this.menuIndex--;
          }
        } else if (key == -2 || key == 56) {
          if (this.menuIndex == 3) {
            this.menuIndex = 0;
          } else {
            this.menuIndex++;
          }
        } else if (key == -10 || key == 53) {
          switch (this.menuIndex) {
            case 0:
            case 1:
            case 2:
              this.screenName = "GOTO_FORM";
              this.gameState.assets -= 500;
              break;
            case 3:
              this.menuIndex = 0;
              break;
          }

          // Every row ends the menu in NORMAL, so coming back from GOTO_FORM lands in ordinary
          // walking.
          this.gameState.mode = "NORMAL";
        }
      } else if (this.gameState.mode.equals("NOMONEY")) {
        if (key == -10 || key == 53) {
          // The message was typed using textProgress, so it is reset before the next line.
          this.textProgress = 0;
          this.gameState.mode = "NORMAL";
        }
      } else if (this.gameState.mode.equals("JUDGEING")) {
        // Two choices side by side. Left and right both wrap within 0..1, so either key simply
        // toggles between them.
        if (key == -3 || key == 52) {
          if (this.menuIndex == 0) {
            this.menuIndex = 1;
          } else {
            this.menuIndex--;
          }
        } else if (key == -4 || key == 54) {
          if (this.menuIndex == 1) {
            this.menuIndex = 0;
          } else {
            this.menuIndex++;
          }
        } else if (key == -10 || key == 53) {
          // lineIndex++ moves drawTalking to the reply for the choice. menuIndex is kept because
          // drawTalking reads it for that reply and the score line. Choice 0 gives popularity +10,
          // and choice 1 gives popularity -5 and fame +5.
          this.gameState.mode = "TALKING";
          this.gameState.lineIndex++;

          switch (this.menuIndex) {
            case 0:
              this.gameState.popularity += 10;
              break;
            case 1:
              this.gameState.popularity -= 5;
              this.gameState.fame += 5;
              break;
          }
        }
      }
    }
  }

  /**
   * Pairs with the four flags set in keyPressed. hideNotify clears them too. A release counts on
   * any screen and in any mode, so a key let go in the menu or a talk leaves the doctor standing.
   */
  protected void keyReleased(int key) {
    if (key == -3 || key == 52) {
      this.gameState.leftHeld = false;
    } else if (key == -4 || key == 54) {
      this.gameState.rightHeld = false;
    } else if (key == -2 || key == 56) {
      this.gameState.downHeld = false;
    } else if (key == -1 || key == 50) {
      this.gameState.upHeld = false;
    }
  }

  /**
   * Loads every image the scene and overlays draw. paint calls it from the BACK screen when
   * countdown reaches 15. The index ranges 0..4 and 0..5 must fit the array sizes set in the
   * constructor and match the ranges releaseImages clears.
   */
  public void loadImages() {
    for (short i = 0; i <= 4; i++) {
      this.backgroundImages[i] = HospitalMidlet.loadImage("bg" +
          i + ".png");
    }

    for (short i = 0; i <= 5; i++) {
      this.figureImages[i] = HospitalMidlet.loadImage("men" +
          i + ".png");
    }

    this.doctorImage = HospitalMidlet.loadImage("doctor.png");
    this.headImage = HospitalMidlet.loadImage("head.png");
    this.failImage = HospitalMidlet.loadImage("fail.png");
    this.successImage = HospitalMidlet.loadImage("success.png");
    this.idleImages[0] = HospitalMidlet.loadImage("m0.png");
    this.idleImages[1] = HospitalMidlet.loadImage("m1.png");
    this.doorImage = HospitalMidlet.loadImage("door.png");
  }

  /**
   * Restores the fields written by drawSaveScreen, and slots 0..11 must keep the same order in
   * both places. Integer.parseInt throws NumberFormatException if a stored value is not a decimal
   * integer. metNurse is set, inTutorial cleared, so a loaded game gets the short forms of the two
   * opening talks.
   */
  public void loadGame() {
    // loadRecord must fill saveData before any slot is parsed.
    this.midlet.loadRecord();
    this.gameState.posX = Integer.parseInt(this.midlet.saveData[0]);
    this.gameState.posY = Integer.parseInt(this.midlet.saveData[1]);
    this.gameState.facing = Integer.parseInt(this.midlet.saveData[2]);
    this.gameState.spriteFrame = Integer.parseInt(this.midlet.saveData[3]);
    this.gameState.experience = Integer.parseInt(this.midlet.saveData[4]);
    this.gameState.popularity = Integer.parseInt(this.midlet.saveData[5]);
    this.gameState.fame = Integer.parseInt(this.midlet.saveData[6]);
    this.gameState.assets = Integer.parseInt(this.midlet.saveData[7]);
    this.gameState.year = Integer.parseInt(this.midlet.saveData[8]);
    this.gameState.month = Integer.parseInt(this.midlet.saveData[9]);
    this.gameState.day = Integer.parseInt(this.midlet.saveData[10]);
    this.gameState.dayTicks = Integer.parseInt(this.midlet.saveData[11]);
    this.gameState.metNurse = true;
    this.gameState.inTutorial = false;
    // The camera is recomputed for the restored position, so the next frame is not drawn around
    // the old one.
    updateCamera();
  }

  /**
   * Draws one frame. It restarts the music, shows the loading screen and returns early on BACK,
   * and otherwise moves the camera and draws the background. On MAIN_GAME it then advances the
   * clock and the world. Finally it draws doors, sprites, the doctor and the badges in depth
   * order, and last the overlay for the current screen or mode.
   */
  protected void paint(Graphics g) {
    // restart the background music once it has stopped
    if (this.midlet.soundOn) {
      if (this.midlet.sound.getState() == 1) {
        this.midlet.sound.play(0);
      }
    }

    // 加入一個DirectGraphics的實體
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);

    // System.gc runs on one frame in five, when frameCount % 5 is 4.
    if (this.midlet.frameCount % 5 == 4) {
      System.gc();
    }

    // BACK shows loading text on a white screen. countdown drops by one per frame, images load
    // when it reaches 15, and startGame runs on the frame after it reaches 0. An entry value of 40
    // therefore loads on frame 25 and starts on frame 41.
    if (this.screenName.equals("BACK")) {
      g.setFont(this.font);
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, this.screenWidth, this.screenHeight);
      g.setColor(0, 0, 0);
      // 16 | 1 is TOP | HCENTER, which centres the text on the screen's midpoint.
      g.drawString("\u8f7d\u5165\u4e2d\uff0c\u8bf7\u7a0d\u5019...", this.screenWidth / 2,
          this.screenHeight / 2, 16 | 1);

      if (this.countdown > 0) {
        this.countdown--;

        if (this.countdown == 15) {
          loadImages();
        }
      } else if (this.countdown == 0) {
        startGame();
      }

      // Returning early skips the scene, which needs the images loadImages fills.
      return;
    }

    // The camera is updated before anything is drawn, so the background and the sprites use this
    // frame's position.
    updateCamera();
    drawBackground(g);

    if (this.screenName.equals("MAIN_GAME")) {
      // This is the game clock. dayTicks counts frames, and at 800 it bumps day and restarts at
      // -1, so each day step after the first takes 801 frames. When day reaches 31, month goes
      // up by one, day goes back to 1, and assets gains salary, which updateRank sets from the
      // rank. When month reaches 13 it returns to 1 and year goes up by one. One month step is
      // therefore 30 day steps, or 24030 frames.
      this.gameState.dayTicks++;

      if (this.gameState.dayTicks == 800) {
        this.gameState.day++;
        this.gameState.dayTicks = -1;
      }

      if (this.gameState.day == 31) {
        this.gameState.month++;
        this.gameState.day = 1;
        this.gameState.assets += this.gameState.salary;
      }

      if (this.gameState.month == 13) {
        this.gameState.month = 1;
        this.gameState.year++;
      }

      // The world updates on MAIN_GAME in every mode, so the clock runs and furniture and patients
      // keep being updated during talks and menus. updateInteraction itself acts only in NORMAL.
      updateInteraction();
      updateFurnitureCollision();
      updatePatients();
    }

    // Each of the six doors is drawn unless the doctor stands in its doorway, a band about 16
    // units wide and 10 high. The doors at (-120, -32), (72, -32) and (-120, 16) are also left out
    // while patient 1, 0 or 2 respectively is in the doorway band. For example, the first door
    // disappears while the doctor is at x -120..-104 and y -34..-24, or while patient 1's y is
    // -48..-24.
    if ((this.gameState.posX < -120 || this.gameState.posX > -104
        || this.gameState.posY < -34 || this.gameState.posY > -24) && (this.patients[1].y < -48 || this.patients[1].y > -24)) {
      // 20 | 16 is still TOP | LEFT, because 20 already contains TOP (16) and LEFT (4).
      g.drawImage(this.doorImage, this.cameraX - 120, this.cameraY - 32, 20 |
          16);
    }

    if (this.gameState.posX < -56 || this.gameState.posX > -40
        || this.gameState.posY < -34 || this.gameState.posY > -24) {
      g.drawImage(this.doorImage, this.cameraX - 56, this.cameraY - 32, 20 | 16);
    }

    if (this.gameState.posX < 8 || this.gameState.posX > 24 ||
        this.gameState.posY < -34 || this.gameState.posY > -24) {
      g.drawImage(this.doorImage, this.cameraX + 8, this.cameraY - 32, 20 | 16);
    }

    if ((this.gameState.posX < 72 || this.gameState.posX > 88
        || this.gameState.posY < -34 || this.gameState.posY > -24) && (this.patients[0].y < -48 || this.patients[0].y > -24)) {
      g.drawImage(this.doorImage, this.cameraX + 72, this.cameraY - 32, 20 | 16);
    }

    if ((this.gameState.posX < -120 || this.gameState.posX > -104
        || this.gameState.posY < 14 || this.gameState.posY > 24) && (this.patients[2].y < 0 || this.patients[2].y > 24)) {
      g.drawImage(this.doorImage, this.cameraX - 120, this.cameraY + 16, 20 | 16);
    }

    if (this.gameState.posX < 72 || this.gameState.posX > 88
        || this.gameState.posY < 14 || this.gameState.posY > 24) {
      g.drawImage(this.doorImage, this.cameraX + 72, this.cameraY + 16, 20 | 16);
    }

    // First pass: furniture whose y is not below the doctor's is drawn before him, so he overlaps
    // it. Pieces lower on the map wait for the second pass after the doctor. A piece is skipped
    // when its 14-pixel cell lies wholly left of the screen or at or past x 128.
    for (short i = 0; i < this.furniture.length; i++) {
      if (this.furniture[i].x + this.cameraX > -14
          && this.furniture[i].x + this.cameraX < 128
          && this.furniture[i].y <= this.gameState.posY) {
        // Each sheet is a row of 14x20 frames. The clip shows one cell, and the sheet is shifted
        // left by frame * 14. Direction 0 uses frames 4..7, direction 1 uses 0..3 and direction 2
        // uses 8..11. Direction 3 draws the sheet mirrored (8192 is
        // DirectGraphics.FLIP_HORIZONTAL) at offset (3 - speed) * 14. For example, direction 2
        // with speed 1 draws the sheet 126 pixels to the left, which shows frame 9.
        g.setClip(this.furniture[i].x + this.cameraX, this.furniture[i].y +
            this.cameraY, 14, 20);

        if (this.furniture[i].direction == 0) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (4 + this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 1) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - this.furniture[i].speed * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 2) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (8 + this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 3) {
          dg.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (3 - this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16, 8192);
        }
      }
    }

    // Patients use the same frame layout. pace chooses the image in figureImages and phase the
    // frame.
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].x + this.cameraX >= -14
          && this.patients[i].x + this.cameraX < 128
          && this.patients[i].y <= this.gameState.posY) {
        g.setClip(this.patients[i].x + this.cameraX, this.patients[i].y +
            this.cameraY, 14, 20);

        if (this.patients[i].direction == 0) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (4 + this.patients[i].phase) * 14 +
              this.cameraX,
              this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 1) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - this.patients[i].phase * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 2) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (8 + this.patients[i].phase) * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 3) {
          dg.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (3 - this.patients[i].phase) * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16, 8192);
        }
      }
    }

    // The clip is reset so the badges are drawn in full over the sprites.
    g.setClip(0, 0, this.screenWidth, this.screenHeight);

    // Badges for this layer: a treated (active) patient shows successImage or failImage 16 units
    // above its sprite, chosen by arrived.
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].active && this.patients[i].y <= this.gameState.posY) {
        if (this.patients[i].arrived) {
          g.drawImage(this.successImage, this.patients[i].x - 1 +
              this.cameraX, this.patients[i].y - 16 + this.cameraY, 20 | 16);
        } else {
          g.drawImage(this.failImage, this.patients[i].x - 1 + this.cameraX,
              this.patients[i].y - 16 + this.cameraY, 20 | 16);
        }
      }
    }

    // The doctor's clip decides how much of him shows. In the first three cases a patient stands
    // in the doorway at his x, and he is shown whole. The later cases cut his height at a wall
    // line, world y -32, 16, 104 or 107, so the part below it is hidden. For example, posY -40
    // gives height -32 - (-40) = 8, which shows only his top 8 rows. The x tests limit the lower
    // cuts to stretches of wall.
    if (this.gameState.posX >= -124 && this.gameState.posX <= -108
        && this.patients[1].y >= -48 && this.patients[1].y <= -24
        && this.gameState.posY <= -36) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 20);
    } else if (this.gameState.posX >= 68 && this.gameState.posX <= 84
        && this.patients[0].y >= -48 && this.patients[0].y <= -24
        && this.gameState.posY <= -36) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 20);
    } else if (this.gameState.posX >= -124 && this.gameState.posX <= -108
        && this.patients[2].y >= 0 && this.patients[2].y <= 24
        && this.gameState.posY > -4) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 20);
    } else if (this.gameState.posY > -52 && this.gameState.posY <= -36) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, -32 - this.gameState.posY);
    } else if (this.gameState.posY > -4 && this.gameState.posY <= 12
        && (this.gameState.posX <= -96 || this.gameState.posX >= 36)) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 16 - this.gameState.posY);
    } else if (this.gameState.posY > 84 && this.gameState.posY <= 100
        && (this.gameState.posX <= -64 || this.gameState.posX >= 4)) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 104 - this.gameState.posY);
    } else if (this.gameState.posY > 87 && this.gameState.posY <= 100
        && this.gameState.posX <= -44) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 107 - this.gameState.posY);
    } else if (this.gameState.posY > 87 && this.gameState.posY <= 100
        && this.gameState.posX >= -18) {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 107 - this.gameState.posY);
    } else {
      g.setClip(this.gameState.posX + this.cameraX, this.gameState.posY +
          this.cameraY, 14, 20);
    }

    // spriteFrame chooses the 14-pixel frame, and facing 3 uses the mirrored sheet like the other
    // sprites.
    if (this.gameState.facing != 3) {
      g.drawImage(this.doctorImage, this.gameState.posX + this.cameraX -
          this.gameState.spriteFrame * 14, this.gameState.posY + this.cameraY, 20 |
          16);
    } else {
      dg.drawImage(this.doctorImage, this.gameState.posX + this.cameraX -
          this.gameState.spriteFrame * 14, this.gameState.posY + this.cameraY, 20 |
          16, 8192);
    }

    // Second pass: furniture lower on the map than the doctor is drawn after him, so it overlaps
    // him. The frame rules are the same as in the first pass.
    for (short i = 0; i < this.furniture.length; i++) {
      if (this.furniture[i].x + this.cameraX > -14
          && this.furniture[i].x + this.cameraX < 128
          && this.furniture[i].y > this.gameState.posY) {
        g.setClip(this.furniture[i].x + this.cameraX, this.furniture[i].y +
            this.cameraY, 14, 20);

        if (this.furniture[i].direction == 0) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (4 + this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 1) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - this.furniture[i].speed * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 2) {
          g.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (8 + this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16);
        } else if (this.furniture[i].direction == 3) {
          dg.drawImage(this.figureImages[this.furniture[i].image],
              this.furniture[i].x - (3 - this.furniture[i].speed) * 14 +
              this.cameraX,
              this.furniture[i].y + this.cameraY, 20 | 16, 8192);
        }
      }
    }

    // Patients lower than the doctor are drawn after him for the same reason.
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].x + this.cameraX >= -14
          && this.patients[i].x + this.cameraX < 128
          && this.patients[i].y > this.gameState.posY) {
        g.setClip(this.patients[i].x + this.cameraX, this.patients[i].y +
            this.cameraY, 14, 20);

        if (this.patients[i].direction == 0) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (4 + this.patients[i].phase) * 14 +
              this.cameraX,
              this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 1) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - this.patients[i].phase * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 2) {
          g.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (8 + this.patients[i].phase) * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16);
        } else if (this.patients[i].direction == 3) {
          dg.drawImage(this.figureImages[this.patients[i].pace],
              this.patients[i].x - (3 - this.patients[i].phase) * 14 +
              this.cameraX, this.patients[i].y + this.cameraY, 20 | 16, 8192);
        }
      }
    }

    g.setClip(0, 0, this.screenWidth, this.screenHeight);

    // Badges for the patients drawn in the second pass.
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].active && this.patients[i].y > this.gameState.posY) {
        if (this.patients[i].arrived) {
          g.drawImage(this.successImage, this.patients[i].x - 1 +
              this.cameraX, this.patients[i].y - 16 + this.cameraY, 20 | 16);
        } else {
          g.drawImage(this.failImage, this.patients[i].x - 1 + this.cameraX,
              this.patients[i].y - 16 + this.cameraY, 20 | 16);
        }
      }
    }

    // Overlays come last so they cover the scene. In NORMAL the two idle frames alternate every
    // five frames.
    if (this.screenName.equals("MAIN_GAME")) {
      if (this.gameState.mode.equals("NORMAL")) {
        if (this.midlet.frameCount % 10 < 5) {
          g.drawImage(this.idleImages[0], 0, this.screenHeight - 11, 16 | 4);
        } else {
          g.drawImage(this.idleImages[1], 0, this.screenHeight - 11, 16 | 4);
        }
      } else if (this.gameState.mode.equals("TALKING")) {
        // drawTalking can change the mode itself, to SELECTING, JUDGEING or NORMAL. The new mode's
        // overlay is drawn from the next frame.
        drawTalking(g);
      } else if (this.gameState.mode.equals("LOOKING")) {
        drawRecordMenu(g);
      } else if (this.gameState.mode.equals("NOMONEY")) {
        drawNoMoneyMessage(g);
      } else if (this.gameState.mode.equals("JUDGEING")) {
        drawAppraisalMenu(g);
      } else if (this.gameState.mode.equals("LOOKINFO")) {
        drawInfoMenu(g);
      } else if (this.gameState.mode.equals("SELECTING")) {
        drawSelectMenu(g);
      } else if (this.gameState.mode.equals("CHECKING")) {
        drawCheckMenu(g);
      } else if (this.gameState.mode.equals("CHECKRESULT")) {
        drawDiagnosis(g);
      } else if (this.gameState.mode.equals("CONFIRMING")) {
        drawExamMenu(g);
      } else if (this.gameState.mode.equals("TREATMENT")) {
        drawTreatmentMenu(g);
      } else if (this.gameState.mode.equals("SELECTDRUG")) {
        drawDrugMenu(g);
      } else if (this.gameState.mode.equals("ASKING")) {
        drawAskingScreen(g);
      } else if (this.gameState.mode.equals("TREATRESULT")) {
        drawTreatResult(g);
      }
    } else if (this.screenName.equals("SAVE_GAME")) {
      // These screens are drawn over a paused world, because the MAIN_GAME updates above were
      // skipped. Their draw methods change screenName when they finish.
      drawSaveScreen(g);
    } else if (this.screenName.equals("UPORDOWN")) {
      drawRankChange(g);
    } else if (this.screenName.equals("GAMEFAILED")) {
      drawGameFailed(g);
    } else if (this.screenName.equals("GAMESUCCESS")) {
      drawGameSuccess(g);
    } else if (this.screenName.equals("MENU")) {
      drawMainMenu(g);
    }
  }

  /**
   * Switches to the game screen. paint calls it once the BACK countdown has reached 0.
   */
  public void startGame() {
    this.screenName = "MAIN_GAME";
  }

  /**
   * Draws the patient's reaction to the treatment just chosen, picked by partner, treatedRight and
   * treatment. Lines passed the patient's pace share that patient's sheet index as portrait slot,
   * and the rest use slot 8. The ASKING key handlers reset textProgress when they leave this mode.
   */
  private void drawAskingScreen(Graphics g) {
    g.setFont(this.font);
    drawDialogBox(g);

    if (this.gameState.partner == 5) {
      if (!this.gameState.treatedRight) {
        // Only a wrong drug for patient 5 shows the two-choice box above the dialog box, with a
        // frame around the choice menuIndex selects (0 left, 1 right), the same value keyPressed
        // reads.
        if (this.gameState.treatment != 3) {
          g.setColor(255, 255, 255);
          g.fillRoundRect(0, this.screenHeight - 45, 64, 19, 10, 10);
          g.setColor(7, 129, 207);
          g.drawRoundRect(0, this.screenHeight - 45, 64 - 1, 18, 10, 10);
          g.setColor(0, 0, 0);
          g.drawString("坚持", 5, this.screenHeight - 42, 16 | 4);
          g.drawString("放弃", 36, this.screenHeight - 42, 16 | 4);
          g.setColor(7, 129, 207);

          if (this.menuIndex == 0) {
            g.drawRect(4, this.screenHeight - 43, 24, 14);
          } else if (this.menuIndex == 1) {
            g.drawRect(35, this.screenHeight - 43, 24, 14);
          }
        }

        g.setColor(0, 0, 0);

        if (this.gameState.treatment == 0) {
          this.dialogText = "\u533b\u751f\uff0c\u4f60\u786e\u5b9a\u8fd9\u4e2a\u836f\u80fd\u5403\u4e48\uff1f";
          drawDialogText(g, this.dialogText, this.patients[0].pace);
        } else if (this.gameState.treatment == 1) {
          this.dialogText = "\u533b\u751f\uff0c\u4f60\u786e\u5b9a\u4f7f\u7528\u8fd9\u4e2a\u836f\u4e0d\u4f1a\u6709\u95ee\u9898\u4e48\uff1f";
          drawDialogText(g, this.dialogText, this.patients[0].pace);
        } else if (this.gameState.treatment == 2) {
          this.dialogText = "\u533b\u751f\uff0c\u4f60\u771f\u7684\u51b3\u5b9a\u7528\u8fd9\u4e2a\u836f\u4e48\uff1f";
          drawDialogText(g, this.dialogText, this.patients[0].pace);
        } else if (this.gameState.treatment == 3) {
          this.dialogText = "\u75c5\u4eba\u63a5\u53d7\u4e86\u4f60\u7684\u6cbb\u7597\u540e\u8eab\u4f53\u611f\u89c9\u4e0d\u9002\u3002";
          drawDialogText(g, this.dialogText, 8);
        }
      } else if (this.gameState.treatedRight) {
        this.dialogText = "\u75c5\u4eba\u63a5\u53d7\u4e86\u4f60\u7684\u6cbb\u7597\u540e\u770b\u4e0a\u53bb\u4f3c\u4e4e\u597d\u4e86\u5f88\u591a\u3002";
        drawDialogText(g, this.dialogText, 8);
      }
    } else if (this.gameState.partner == 6) {
      // For patient 6 each wrong treatment 0..5 has its own line. Row 6 is give-up, which never
      // reaches ASKING.
      g.setFont(this.font);
      g.setColor(0, 0, 0);

      if (this.gameState.treatedRight) {
        this.dialogText = "\u75c5\u4eba\u5728\u4f60\u7684\u5e2e\u52a9\u4e0b\u770b\u4e0a\u53bb\u4f3c\u4e4e\u597d\u4e86\u5f88\u591a\u3002";
        drawDialogText(g, this.dialogText, 8);
      } else if (!this.gameState.treatedRight) {
        if (this.gameState.treatment == 0) {
          this.dialogText = "\u4f60\u9519\u8bef\u7684\u6cbb\u7597\u65b9\u6cd5\u7ed9\u75c5\u4eba\u7684\u8eab\u4f53\u9020\u6210\u4e86\u5de8\u5927\u7684\u4f24\u5bb3\u3002";
          drawDialogText(g, this.dialogText, 8);
        } else if (this.gameState.treatment == 1) {
          this.dialogText = "\u4f60\u9519\u8bef\u7684\u6cbb\u7597\u65b9\u6cd5\u5dee\u70b9\u9020\u6210\u4e00\u8d77\u4e25\u91cd\u7684\u533b\u7597\u4e8b\u6545\u3002";
          drawDialogText(g, this.dialogText, 8);
        } else if (this.gameState.treatment == 2) {
          this.dialogText = "\u75c5\u4eba\u5403\u4e86\u4f60\u5f00\u7684\u836f\u540e\u5f00\u59cb\u80e1\u8a00\u4e71\u8bed\uff0c\u7cbe\u795e\u51fa\u73b0\u4e25\u91cd\u95ee\u9898\u3002";
          drawDialogText(g, this.dialogText, 8);
        } else if (this.gameState.treatment == 3) {
          this.dialogText = "\u533b\u751f\uff0c\u62dc\u6258\u54e6\uff0c\u559d\u6c34\u80fd\u6cbb\u8fd9\u79cd\u75c5\u5417\uff1f";
          drawDialogText(g, this.dialogText, this.patients[1].pace);
        } else if (this.gameState.treatment == 4) {
          this.dialogText = "\u533b\u751f\uff0c\u4f60\u628a\u6211\u7684\u80c3\u641e\u90a3\u91cc\u53bb\u4e86\u4e86\u554a\uff1f\u54c7.......";
          drawDialogText(g, this.dialogText, this.patients[1].pace);
        } else if (this.gameState.treatment == 5) {
          this.dialogText = "\u4f60\u7684\u9519\u8bef\u6cbb\u7597\u7ed9\u75c5\u4eba\u7684\u5065\u5eb7\u7559\u4e0b\u4e25\u91cd\u9690\u60a3\u3002";
          drawDialogText(g, this.dialogText, 8);
        }
      }
    } else if (this.gameState.partner == 7) {
      // Patient 7 has lines for the wrong treatments 0..4. Row 5 is give-up.
      g.setFont(this.font);
      g.setColor(0, 0, 0);

      if (this.gameState.treatedRight) {
        this.dialogText = "\u75c5\u4eba\u6e10\u6e10\u597d\u8f6c\uff0c\u5e76\u5bf9\u4f60\u7684\u533b\u672f\u7ed9\u4e88\u5145\u5206\u80af\u5b9a\u3002";
        drawDialogText(g, this.dialogText, 8);
      } else if (this.gameState.treatment == 0) {
        this.dialogText = "\u533b\u751f\uff0c\u4f60\u7ed9\u6211\u5403\u7684\u662f\u4ec0\u4e48\u836f\u554a\uff1f\u54c7.........";
        drawDialogText(g, this.dialogText, this.patients[2].pace);
      } else if (this.gameState.treatment == 1) {
        this.dialogText = "\u533b\u751f\uff0c\u9ebb\u70e6\u4f60\u641e\u6e05\u695a\u70b9\u597d\u4e0d\u597d\u554a\uff1f\u6211\u9700\u8981\u7d27\u6025\u5904\u7406\u5417\uff1f";
        drawDialogText(g, this.dialogText, this.patients[2].pace);
      } else if (this.gameState.treatment == 2) {
        this.dialogText = "\u6211\u7684\u809d\uff0c\u809d\u5462\uff0c\u533b\u751f\u4f60\u628a\u5b83\u5f04\u5230\u54ea\u53bb\u5566\uff1f";
        drawDialogText(g, this.dialogText, this.patients[2].pace);
      } else if (this.gameState.treatment == 3) {
        this.dialogText = "\u75c5\u4eba\u5728\u6cbb\u7597\u8fc7\u7a0b\u4e2d\u5dee\u70b9\u4f11\u514b\uff0c\u5bb6\u5c5e\u5f00\u59cb\u5411\u533b\u9662\u6295\u8bc9\u3002";
        drawDialogText(g, this.dialogText, 8);
      } else if (this.gameState.treatment == 4) {
        this.dialogText = "\u75c5\u4eba\u5728\u624b\u672f\u540e\u611f\u89c9\u4e25\u91cd\u4e0d\u9002\uff0c\u8981\u6c42\u4f60\u8fdb\u884c\u89e3\u91ca\u3002";
        drawDialogText(g, this.dialogText, 8);
      }
    }
  }

  /**
   * Draws the fixed room in world coordinates. cameraX - 168 and cameraY - 120 are the screen
   * position of the map's top-left corner, and every offset after them is measured from that
   * corner within the 296x248 map. Floor colours come first, then floor tiles, desks, windows,
   * wall columns and decorations cut from backgroundImages[1]. Clipped pieces are skipped when
   * their test shows them off the 128-pixel screen.
   */
  private void drawBackground(Graphics g) {
    // 加入一個DirectGraphics的實體
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);

    // 背景
    g.setColor(104, 190, 154);
    // The two colour fills paint the floor areas before the tiles, and the later fills cover the
    // earlier ones where they overlap.
    g.fillRect(this.cameraX - 168, this.cameraY - 120 + 112, 296, 48);
    g.fillRect(this.cameraX - 168 + 80, this.cameraY - 120 + 160, 128, 88);
    g.setColor(216, 201, 127);
    g.fillRect(this.cameraX - 168, this.cameraY - 120 + 24, 293, 88);
    g.fillRect(this.cameraX - 168, this.cameraY - 120 + 160, 77, 64);
    g.fillRect(this.cameraX - 168 + 208, this.cameraY - 120 + 160, 88, 64);

    // 背景的方磚
    for (int i = 0; i <= 18; i++) {
      // Nineteen 16-pixel tiles cover the top row, 304 pixels, a little more than the 296-pixel
      // map width.
      g.drawImage(this.backgroundImages[0], this.cameraX - 168 + i * 16,
          this.cameraY - 120, 20 | 16);
    }

    for (int i = 0; i <= 2; i++) {
      g.drawImage(this.backgroundImages[0], this.cameraX - 168 + i * 16,
          this.cameraY - 120 + 136, 20 | 16);
    }

    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 64,
        this.cameraY - 120 + 136, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 208,
        this.cameraY - 120 + 136, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 224,
        this.cameraY - 120 + 136, 20 | 16);

    for (int i = 0; i <= 2; i++) {
      g.drawImage(this.backgroundImages[0], this.cameraX - 168 + i * 16 +
          256, this.cameraY - 120 + 136, 20 | 16);
    }

    for (int i = 0; i <= 2; i++) {
      g.drawImage(this.backgroundImages[0], this.cameraX - 168 + i * 16 + 16,
          this.cameraY - 120 + 224, 20 | 16);
    }

    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 80,
        this.cameraY - 120 + 224, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 192,
        this.cameraY - 120 + 224, 20 | 16);

    for (int i = 0; i <= 3; i++) {
      g.drawImage(this.backgroundImages[0], this.cameraX - 168 + i * 16 +
          224, this.cameraY - 120 + 224, 20 | 16);
    }

    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 16,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 32,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 80,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 128,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 160,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 192,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 224,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 256,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 272,
        this.cameraY - 120 + 88, 20 | 16);

    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 96,
        this.cameraY - 120 + 88, 20 | 16);
    g.drawImage(this.backgroundImages[0], this.cameraX - 168 + 152,
        this.cameraY - 120 + 88, 20 | 16);

    // 背景上的桌子
    if (this.cameraX - 168 + 16 > 0 && this.cameraY - 120 + 24 + 88 > 0
        && this.cameraY - 120 + 88 < 128) {
      // Each desk is a 16x24 cell of backgroundImages[2]. The clip keeps one cell, the image
      // offset chooses which part of the strip falls into it, and the dg calls with 8192 draw it
      // mirrored.
      g.setClip(this.cameraX - 168, this.cameraY - 120 + 88, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168,
          this.cameraY - 120 + 88, 20 | 16);
    }

    if (this.cameraX - 168 + 16 > 0 && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168, this.cameraY - 120 + 224, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168,
          this.cameraY - 120 + 224, 20 | 16);
    }

    if (this.cameraX - 168 + 280 < 128 && this.cameraY - 120 + 24 + 88 > 0
        && this.cameraY - 120 + 88 < 128) {
      g.setClip(this.cameraX - 168 + 280, this.cameraY - 120 + 88, 16, 24);
      dg.drawImage(this.backgroundImages[2], this.cameraX - 168 + 280 - 48,
          this.cameraY - 120 + 88, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 280 < 128 && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168 + 280, this.cameraY - 120 + 224, 16, 24);
      dg.drawImage(this.backgroundImages[2], this.cameraX - 168 + 280 - 48,
          this.cameraY - 120 + 224, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 16 + 64 > 0 && this.cameraY - 120 + 24 + 88 > 0
        && this.cameraY - 120 + 88 < 128) {
      g.setClip(this.cameraX - 168 + 64, this.cameraY - 120 + 88, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168 + 64 - 16,
          this.cameraY - 120 + 88, 20 | 16);
    }

    if (this.cameraX - 168 + 16 + 136 > 0
        && this.cameraX - 168 + 136 < 128
        && this.cameraY - 120 + 24 + 88 > 0
        && this.cameraY - 120 + 88 < 128) {
      g.setClip(this.cameraX - 168 + 136, this.cameraY - 120 + 88, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168 + 136 -
          16, this.cameraY - 120 + 88, 20 | 16);
    }

    if (this.cameraX - 168 + 16 + 208 > 0
        && this.cameraX - 168 + 208 < 128
        && this.cameraY - 120 + 24 + 88 > 0
        && this.cameraY - 120 + 88 < 128) {
      g.setClip(this.cameraX - 168 + 208, this.cameraY - 120 + 88, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168 + 208 -
          16, this.cameraY - 120 + 88, 20 | 16);
    }

    if (this.cameraX - 168 + 16 + 64 > 0
        && this.cameraX - 168 + 64 < 128
        && this.cameraY - 120 + 24 + 224 > 0
        && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168 + 64, this.cameraY - 120 + 224, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168 + 64 - 32,
          this.cameraY - 120 + 224, 20 | 16);
    }

    if (this.cameraX - 168 + 16 + 208 > 0
        && this.cameraX - 168 + 208 < 128
        && this.cameraY - 120 + 24 + 224 > 0
        && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168 + 208, this.cameraY - 120 + 224, 16, 24);
      dg.drawImage(this.backgroundImages[2], this.cameraX - 168 + 208 -
          16, this.cameraY - 120 + 224, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 16 + 96 > 0
        && this.cameraX - 168 + 96 < 128
        && this.cameraY - 120 + 24 + 224 > 0
        && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168 + 96, this.cameraY - 120 + 224, 16, 24);
      g.drawImage(this.backgroundImages[2], this.cameraX - 168 + 96 - 48,
          this.cameraY - 120 + 224, 20 | 16);
    }

    if (this.cameraX - 168 + 16 + 176 > 0
        && this.cameraX - 168 + 176 < 128
        && this.cameraY - 120 + 24 + 224 > 0
        && this.cameraY - 120 + 224 < 128) {
      g.setClip(this.cameraX - 168 + 176, this.cameraY - 120 + 224, 16, 24);
      dg.drawImage(this.backgroundImages[2], this.cameraX - 168 + 176,
          this.cameraY - 120 + 224, 20 | 16, 8192);
    }

    // 背景上的窗戶
    if (this.cameraX - 168 + 6 > 0 && this.cameraY - 120 + 8 > 0
        && this.cameraY - 120 < 128) {
      // Windows are 6x8 cuts of backgroundImages[3], clipped and offset in the same way as the
      // desks.
      g.setClip(this.cameraX - 168, this.cameraY - 120, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168,
          this.cameraY - 120, 20 | 16);
    }

    if (this.cameraX - 168 + 6 > 0 && this.cameraY - 120 + 136 + 8 > 0
        && this.cameraY - 120 + 136 < 128) {
      g.setClip(this.cameraX - 168, this.cameraY - 120 + 136, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168,
          this.cameraY - 120 + 136, 20 | 16);
    }

    if (this.cameraX - 168 + 6 + 208 > 0
        && this.cameraX - 168 + 208 < 128
        && this.cameraY - 120 + 136 + 8 > 0
        && this.cameraY - 120 + 136 < 128) {
      g.setClip(this.cameraX - 168 + 208, this.cameraY - 120 + 136, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168 + 208,
          this.cameraY - 120 + 136, 20 | 16);
    }

    if (this.cameraX - 168 + 290 < 128 && this.cameraY - 120 + 8 > 0
        && this.cameraY - 120 < 128) {
      g.setClip(this.cameraX - 168 + 290, this.cameraY - 120, 6, 8);
      dg.drawImage(this.backgroundImages[3], this.cameraX - 168 + 290 -
          7, this.cameraY - 120, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 290 < 128 && this.cameraY - 120 + 8 + 136 > 0
        && this.cameraY - 120 + 136 < 128) {
      g.setClip(this.cameraX - 168 + 290, this.cameraY - 120 + 136, 6, 8);
      dg.drawImage(this.backgroundImages[3], this.cameraX - 168 + 290 -
          7, this.cameraY - 120 + 136, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 74 < 128
        && this.cameraX - 168 + 74 + 6 > 0
        && this.cameraY - 120 + 8 + 136 > 0
        && this.cameraY - 120 + 136 < 128) {
      g.setClip(this.cameraX - 168 + 74, this.cameraY - 120 + 136, 6, 8);
      dg.drawImage(this.backgroundImages[3], this.cameraX - 168 + 74 - 7,
          this.cameraY - 120 + 136, 20 | 16, 8192);
    }

    if (this.cameraX - 168 + 74 + 6 > 0 && this.cameraX - 168 + 74 < 128
        && this.cameraY - 120 + 8 > 0 && this.cameraY - 120 < 128) {
      g.setClip(this.cameraX - 168 + 74, this.cameraY - 120, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168 + 74 - 7,
          this.cameraY - 120, 20 | 16);
    }

    if (this.cameraX - 168 + 146 + 6 > 0
        && this.cameraX - 168 + 146 < 128
        && this.cameraY - 120 + 8 > 0 && this.cameraY - 120 < 128) {
      g.setClip(this.cameraX - 168 + 146, this.cameraY - 120, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168 + 146 -
          7, this.cameraY - 120, 20 | 16);
    }

    if (this.cameraX - 168 + 218 + 6 > 0
        && this.cameraX - 168 + 218 < 128
        && this.cameraY - 120 + 8 > 0 && this.cameraY - 120 < 128) {
      g.setClip(this.cameraX - 168 + 218, this.cameraY - 120, 6, 8);
      g.drawImage(this.backgroundImages[3], this.cameraX - 168 + 218 -
          7, this.cameraY - 120, 20 | 16);
    }

    // 背景上的牆壁
    g.setClip(this.screenWidth - 296, this.screenHeight - 248, 296, 248);

    // Ten 8-pixel wall pieces stack into an 80-pixel column under the top row at map x 0, 74, 146,
    // 218 and 290. Under the middle row, from map y 144, the columns are at x 0, 74, 208 and 290.
    for (int i = 0; i <= 9; i++) {
      g.drawImage(this.backgroundImages[4], this.cameraX - 168,
          this.cameraY - 120 + 8 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 74,
          this.cameraY - 120 + 8 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 146,
          this.cameraY - 120 + 8 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 218,
          this.cameraY - 120 + 8 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 290,
          this.cameraY - 120 + 8 + i * 8, 20 | 16);

      g.drawImage(this.backgroundImages[4], this.cameraX - 168,
          this.cameraY - 120 + 144 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 74,
          this.cameraY - 120 + 144 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 208,
          this.cameraY - 120 + 144 + i * 8, 20 | 16);
      g.drawImage(this.backgroundImages[4], this.cameraX - 168 + 290,
          this.cameraY - 120 + 144 + i * 8, 20 | 16);
    }

    // 牆壁上的小裝飾
    if (this.cameraX - 168 + 214 + 17 > 0
        && this.cameraX - 168 + 214 < 128
        && this.cameraY - 120 + 30 + 178 > 0
        && this.cameraY - 120 + 178 < 128) {
      // Decorations are cut from the backgroundImages[1] atlas. The clip gives a piece's size on
      // screen, and the atlas is drawn shifted left and up by the piece's position inside it. For
      // example, the 12x12 piece at map (203, 48) comes from atlas position (17, 13).
      g.setClip(this.cameraX - 168 + 214, this.cameraY - 120 + 178, 17, 30);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 214,
          this.cameraY - 120 + 178, 20 | 16);
    }

    if (this.cameraX - 168 + 224 + 12 > 0
        && this.cameraX - 168 + 224 < 128
        && this.cameraY - 120 + 19 + 13 > 0) {
      g.setClip(this.cameraX - 168 + 224, this.cameraY - 120 + 19, 12, 13);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 224 -
          17, this.cameraY - 120 + 19, 20 | 16);
    }

    if (this.cameraX - 168 + 6 + 12 > 0 && this.cameraY - 120 + 19 + 13 > 0) {
      g.setClip(this.cameraX - 168 + 6, this.cameraY - 120 + 19, 12, 13);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 6 - 17,
          this.cameraY - 120 + 19, 20 | 16);
    }

    if (this.cameraX - 168 + 203 + 12 > 0
        && this.cameraX - 168 + 203 < 128
        && this.cameraY - 120 + 48 + 12 > 0
        && this.cameraY - 120 + 48 < 128) {
      g.setClip(this.cameraX - 168 + 203, this.cameraY - 120 + 48, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 203 -
          17, this.cameraY - 120 + 48 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 203 + 12 > 0
        && this.cameraX - 168 + 203 < 128
        && this.cameraY - 120 + 67 + 12 > 0
        && this.cameraY - 120 + 67 < 128) {
      g.setClip(this.cameraX - 168 + 203, this.cameraY - 120 + 67, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 203 -
          17, this.cameraY - 120 + 67 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 276 < 128
        && this.cameraY - 120 + 178 + 12 > 0
        && this.cameraY - 120 + 178 < 128) {
      g.setClip(this.cameraX - 168 + 276, this.cameraY - 120 + 178, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 276 -
          17, this.cameraY - 120 + 178 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 276 < 128
        && this.cameraY - 120 + 201 + 12 > 0
        && this.cameraY - 120 + 201 < 128) {
      g.setClip(this.cameraX - 168 + 276, this.cameraY - 120 + 201, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 276 -
          17, this.cameraY - 120 + 201 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 81 + 12 > 0
        && this.cameraX - 168 + 81 < 128
        && this.cameraY - 120 + 163 + 12 > 0
        && this.cameraY - 120 + 163 < 128) {
      g.setClip(this.cameraX - 168 + 81, this.cameraY - 120 + 163, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 81 - 17,
          this.cameraY - 120 + 163 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 81 + 12 > 0
        && this.cameraX - 168 + 81 < 128
        && this.cameraY - 120 + 194 + 12 > 0
        && this.cameraY - 120 + 194 < 128) {
      g.setClip(this.cameraX - 168 + 81, this.cameraY - 120 + 194, 12, 12);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 81 - 17,
          this.cameraY - 120 + 194 - 13, 20 | 16);
    }

    if (this.cameraX - 168 + 56 + 18 > 0
        && this.cameraY - 120 + 16 + 26 > 0) {
      g.setClip(this.cameraX - 168 + 56, this.cameraY - 120 + 16, 18, 26);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 56 - 29,
          this.cameraY - 120 + 16, 20 | 16);
    }

    if (this.cameraX - 168 + 6 + 18 > 0
        && this.cameraY - 120 + 152 < 128) {
      g.setClip(this.cameraX - 168 + 6, this.cameraY - 120 + 152, 18, 26);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 6 - 29,
          this.cameraY - 120 + 152, 20 | 16);
    }

    if (this.cameraX - 168 + 276 + 14 > 0
        && this.cameraY - 120 + 13 < 128) {
      g.setClip(this.cameraX - 168 + 276, this.cameraY - 120 + 13, 14, 19);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 276 -
          47, this.cameraY - 120 + 13, 20 | 16);
    }

    if (this.cameraX - 168 + 152 + 28 > 0
        && this.cameraX - 168 + 152 < 128
        && this.cameraY - 120 + 7 + 30 > 0) {
      g.setClip(this.cameraX - 168 + 152, this.cameraY - 120 + 7, 28, 30);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 152 -
          85, this.cameraY - 120 + 7, 20 | 16);
    }

    if (this.cameraX - 168 + 180 + 28 > 0
        && this.cameraX - 168 + 180 < 128
        && this.cameraY - 120 + 7 + 30 > 0) {
      g.setClip(this.cameraX - 168 + 180, this.cameraY - 120 + 7, 28, 30);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 180 -
          85, this.cameraY - 120 + 7, 20 | 16);
    }

    if (this.cameraX - 168 + 15 > 0
        && this.cameraY - 120 + 101 + 15 > 0
        && this.cameraY - 120 + 101 < 128) {
      g.setClip(this.cameraX - 168, this.cameraY - 120 + 101, 15, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 - 17,
          this.cameraY - 120 + 101 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 70 + 15 > 0
        && this.cameraY - 120 + 101 + 15 > 0
        && this.cameraY - 120 + 101 < 128) {
      g.setClip(this.cameraX - 168 + 70, this.cameraY - 120 + 101, 15, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 70 - 17,
          this.cameraY - 120 + 101 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 142 + 15 > 0
        && this.cameraX - 168 + 142 < 128
        && this.cameraY - 120 + 101 + 15 > 0
        && this.cameraY - 120 + 101 < 128) {
      g.setClip(this.cameraX - 168 + 142, this.cameraY - 120 + 101, 15, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 142 -
          17, this.cameraY - 120 + 101 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 214 < 128
        && this.cameraY - 120 + 101 + 15 > 0
        && this.cameraY - 120 + 101 < 128) {
      g.setClip(this.cameraX - 168 + 214, this.cameraY - 120 + 101, 15, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 214 -
          17, this.cameraY - 120 + 101 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 281 < 128
        && this.cameraY - 120 + 101 + 15 > 0
        && this.cameraY - 120 + 101 < 128) {
      g.setClip(this.cameraX - 168 + 281, this.cameraY - 120 + 101, 15, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 281 -
          17, this.cameraY - 120 + 101 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 90 + 38 > 0
        && this.cameraX - 168 + 90 < 128
        && this.cameraY - 120 + 13 + 35 > 0) {
      g.setClip(this.cameraX - 168 + 90, this.cameraY - 120 + 13, 38, 35);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 90,
          this.cameraY - 120 + 13 - 41, 20 | 16);
    }

    if (this.cameraX - 168 + 160 + 45 > 0
        && this.cameraX - 168 + 160 < 128
        && this.cameraY - 120 + 186 < 128) {
      g.setClip(this.cameraX - 168 + 160, this.cameraY - 120 + 186, 45, 22);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 160 -
          38, this.cameraY - 120 + 186 - 41, 20 | 16);
    }

    if (this.cameraX - 168 + 175 + 14 > 0
        && this.cameraX - 168 + 175 < 128
        && this.cameraY - 120 + 171 < 128) {
      g.setClip(this.cameraX - 168 + 175, this.cameraY - 120 + 171, 14, 15);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 175 -
          32, this.cameraY - 120 + 171 - 26, 20 | 16);
    }

    if (this.cameraX - 168 + 185 + 20 > 0
        && this.cameraX - 168 + 185 < 128
        && this.cameraY - 120 + 178 < 128) {
      g.setClip(this.cameraX - 168 + 185, this.cameraY - 120 + 178, 20, 16);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 185 -
          61, this.cameraY - 120 + 178, 20 | 16);
    }

    if (this.cameraX - 168 + 108 + 20 > 0
        && this.cameraX - 168 + 108 < 128
        && this.cameraY - 120 + 21 + 16 > 0) {
      g.setClip(this.cameraX - 168 + 108, this.cameraY - 120 + 21, 20, 16);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 108 -
          61, this.cameraY - 120 + 21, 20 | 16);
    }

    if (this.cameraX - 168 + 9 + 29 > 0
        && this.cameraY - 120 + 36 + 26 > 0) {
      g.setClip(this.cameraX - 168 + 9, this.cameraY - 120 + 36, 29, 26);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 9 - 83,
          this.cameraY - 120 + 36 - 38, 20 | 16);
    }

    if (this.cameraX - 168 + 225 < 128
        && this.cameraY - 120 + 36 + 26 > 0) {
      g.setClip(this.cameraX - 168 + 225, this.cameraY - 120 + 36, 29, 26);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 225 -
          83, this.cameraY - 120 + 36 - 38, 20 | 16);
    }

    if (this.cameraX - 168 + 8 + 29 > 0
        && this.cameraY - 120 + 192 < 128) {
      g.setClip(this.cameraX - 168 + 8, this.cameraY - 120 + 192, 29, 26);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 8 - 83,
          this.cameraY - 120 + 192 - 38, 20 | 16);
    }

    if (this.cameraX - 168 + 118 + 16 > 0
        && this.cameraX - 168 + 118 < 128
        && this.cameraY - 120 + 226 < 128) {
      g.setClip(this.cameraX - 168 + 118, this.cameraY - 120 + 226, 16, 21);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 118 -
          48, this.cameraY - 120 + 226 - 19, 20 | 16);
    }

    if (this.cameraX - 168 + 112 + 16 > 0
        && this.cameraX - 168 + 112 < 128
        && this.cameraY - 120 + 227 < 128) {
      g.setClip(this.cameraX - 168 + 112, this.cameraY - 120 + 227, 16, 21);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 112 -
          48, this.cameraY - 120 + 227 - 19, 20 | 16);
    }

    if (this.cameraX - 168 + 154 + 16 > 0
        && this.cameraX - 168 + 154 < 128
        && this.cameraY - 120 + 226 < 128) {
      g.setClip(this.cameraX - 168 + 154, this.cameraY - 120 + 226, 16, 21);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 154 -
          64, this.cameraY - 120 + 226 - 19, 20 | 16);
    }

    if (this.cameraX - 168 + 160 + 16 > 0
        && this.cameraX - 168 + 160 < 128
        && this.cameraY - 120 + 227 < 128) {
      g.setClip(this.cameraX - 168 + 160, this.cameraY - 120 + 227, 16, 21);
      g.drawImage(this.backgroundImages[1], this.cameraX - 168 + 160 -
          64, this.cameraY - 120 + 227 - 19, 20 | 16);
    }

    // The final clip is the same map-sized rectangle, so the doors drawn next in paint are not
    // cut.
    g.setClip(this.screenWidth - 296, this.screenHeight - 248, 296, 248);
  }

  /**
   * Shows, centred in the dialog box, the result of the check at menuIndex for the current
   * patient's step. Each step lists the checks that find something, and every other check shows
   * the default string. For example, patient 5 with step 3 gives a finding only for checks 3 and
   * 5.
   */
  private void drawDiagnosis(Graphics g) {
    g.setFont(this.font);
    drawDialogBox(g);
    g.setColor(0, 0, 0);

    if (this.gameState.partner == 5) {
      if (this.patients[0].step == 0) {
        if (this.menuIndex == 0) {
          g.drawString("阳性", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else if (this.menuIndex == 1) {
          g.drawString("有溃疡", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 1) {
        if (this.menuIndex == 0) {
          g.drawString("阳性", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("大腿有红疹", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 2 || this.patients[0].step == 4) {
        // Steps 2 and 4 give the same findings for every check, so checks alone cannot tell them
        // apart.
        if (this.menuIndex == 4) {
          g.drawString("心电图乱跳", this.screenWidth / 2,
              this.screenHeight - 20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 3) {
        if (this.menuIndex == 5) {
          g.drawString("有细菌", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else if (this.menuIndex == 3) {
          g.drawString("38.5度", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 5) {
        if (this.menuIndex == 0) {
          g.drawString("德国麻疹病毒，阳性", this.screenWidth / 2 - 4,
              this.screenHeight - 20, 1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("大腿有红疹", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else if (this.menuIndex == 3) {
          g.drawString("38.5度", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 6) {
        if (this.menuIndex == 6) {
          g.drawString("有虫卵", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      } else if (this.patients[0].step == 7) {
        if (this.menuIndex == 3) {
          g.drawString("38.5度", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }
    } else if (this.gameState.partner == 6) {
      if (this.patients[1].step == 0) {
        if (this.menuIndex == 0) {
          g.drawString("右下腹部压痛", this.screenWidth / 2,
              this.screenHeight - 20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      // Patient 6 uses separate if blocks. step holds one value, so at most one of them draws.
      if (this.patients[1].step == 1) {
        if (this.menuIndex == 1) {
          g.drawString("器官不正常", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("胃壁有发红、发炎现象", this.screenWidth / 2 - 4,
              this.screenHeight - 20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[1].step == 2) {
        if (this.menuIndex == 3) {
          g.drawString("肋骨脊椎角有压痛", this.screenWidth / 2,
              this.screenHeight - 20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[1].step == 3) {
        if (this.menuIndex == 4) {
          g.drawString("阳性", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else if (this.menuIndex == 1) {
          g.drawString("肺内有许多钙化结节", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[1].step == 4) {
        if (this.menuIndex == 1) {
          g.drawString("器官不正常", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("有异常溃疡病变", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[1].step == 5) {
        if (this.menuIndex == 5) {
          g.drawString("发炎", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else if (this.menuIndex == 6) {
          g.drawString("组织结构不正常", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }
    } else if (this.gameState.partner == 7) {
      // For patient 7, steps 0 and 3 give identical findings, for checks 1 and 2 and for every
      // other check, so checks cannot tell them apart.
      if (this.patients[2].step == 0) {
        if (this.menuIndex == 1) {
          g.drawString("不正常波动", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("不正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[2].step == 1) {
        if (this.menuIndex == 0) {
          g.drawString("白色条状物", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[2].step == 2) {
        if (this.menuIndex == 1) {
          g.drawString("不正常波动", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }

      if (this.patients[2].step == 3) {
        if (this.menuIndex == 1) {
          g.drawString("不正常波动", this.screenWidth / 2, this.screenHeight -
              20, 1 | 16);
        } else if (this.menuIndex == 2) {
          g.drawString("不正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        } else {
          g.drawString("正常", this.screenWidth / 2, this.screenHeight - 20,
              1 | 16);
        }
      }
    }
  }

  /**
   * Draws the current patient's check list in a right-hand panel, 15 pixels per row from y 4, with
   * the highlight at 3 + menuIndex * 15. The end row is drawn separately at the row CHECKING
   * treats as end: y 109 is row 7 and y 64 is row 4.
   */
  private void drawCheckMenu(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.partner == 5) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 128);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 127);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 6; i++) {
        // The check names come from midlet arrays, which need at least seven entries for patients
        // 5 and 6 and four for patient 7.
        g.drawString(this.midlet.firstPatientChecks[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("结束", 54, 109, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 6) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 128);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 127);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 6; i++) {
        g.drawString(this.midlet.secondPatientChecks[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("结束", 54, 109, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 7) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 83);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 82);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 3; i++) {
        g.drawString(this.midlet.thirdPatientChecks[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("结束", 54, 64, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    }
  }

  /**
   * Draws the diagnosis list for CONFIRMING: 8, 6 or 4 rows from the midlet's arrays, in panels
   * 128, 97 and 68 pixels high to fit those counts. keyPressed counts row menuIndex as right when
   * it equals the patient's step, so the row order must follow the step numbering.
   */
  private void drawExamMenu(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.partner == 5) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 128);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 127);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 7; i++) {
        g.drawString(this.midlet.firstPatientDiagnoses[i], 54, 4 + i * 15, 16 | 4);
      }

      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 6) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 97);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 96);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 5; i++) {
        g.drawString(this.midlet.secondPatientDiagnoses[i], 54, 4 + i * 15, 16 | 4);
      }

      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 7) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 68);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 67);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 3; i++) {
        g.drawString(this.midlet.thirdPatientDiagnoses[i], 54, 4 + i * 15, 16 | 4);
      }

      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    }
  }

  /**
   * Applies the NORMAL-mode rules each frame. It caps the scores, updates rank and checks the end
   * conditions, moves the doctor and picks his frame from the held keys, then finds what he can
   * talk to. It does nothing in other modes, so the doctor stands still during talks and menus.
   */
  private void updateInteraction() {
    if (this.gameState.mode.equals("NORMAL")) {
      // assets is capped at 100000 and the three scores at 1000.
      if (this.gameState.assets >= 100000) {
        // Only upper bounds are applied. Experience at 0 or below ends the game further down.
        this.gameState.assets = 100000;
      }

      if (this.gameState.experience >= 1000) {
        this.gameState.experience = 1000;
      }

      if (this.gameState.fame >= 1000) {
        this.gameState.fame = 1000;
      }

      if (this.gameState.popularity >= 1000) {
        this.gameState.popularity = 1000;
      }

      // updateRank runs on every NORMAL frame, so rank and salary follow the scores without a
      // separate trigger.
      updateRank();

      // A rank change only switches the screen, and drawRankChange later copies rank into
      // shownRank. The fail and success tests come after, so they override UPORDOWN in the same
      // frame.
      if (this.shownRank != this.gameState.rank) {
        this.screenName = "UPORDOWN";
      }

      // A experience of 0 or below ends the game, and reaching rank 3 wins it.
      if (this.gameState.experience <= 0) {
        this.screenName = "GAMEFAILED";
        return;
      }

      if (this.gameState.rank == 3) {
        this.screenName = "GAMESUCCESS";
        return;
      }

      // Vertical and horizontal keys are handled separately, so holding both moves diagonally, and
      // facing ends on the horizontal direction. Up beats down and left beats right when both keys
      // of a pair are held.
      if (this.gameState.upHeld) {
        this.gameState.facing = 0;
        this.gameState.moveUp();
      } else if (this.gameState.downHeld) {
        this.gameState.facing = 1;
        this.gameState.moveDown();
      }

      if (this.gameState.leftHeld) {
        this.gameState.moveLeft();
        this.gameState.facing = 2;
      } else if (this.gameState.rightHeld) {
        this.gameState.moveRight();
        this.gameState.facing = 3;
      }

      // spriteFrame picks the doctor's frame. Facing 0 uses 4..7, 1 uses 0..3, 2 uses 8..11, and 3
      // uses 3..0 on the mirrored sheet. While the key is held it cycles with frameCount % 4. Once
      // released it rests on the first frame of the group.
      if (this.gameState.facing == 0) {
        if (this.gameState.upHeld) {
          this.gameState.spriteFrame = 4 + this.midlet.frameCount % 4;
        } else {
          this.gameState.spriteFrame = 4;
        }
      } else if (this.gameState.facing == 1) {
        if (this.gameState.downHeld) {
          this.gameState.spriteFrame = this.midlet.frameCount % 4;
        } else {
          this.gameState.spriteFrame = 0;
        }
      } else if (this.gameState.facing == 2) {
        if (this.gameState.leftHeld) {
          this.gameState.spriteFrame = 8 + this.midlet.frameCount % 4;
        } else {
          this.gameState.spriteFrame = 8;
        }
      } else if (this.gameState.facing == 3) {
        if (this.gameState.rightHeld) {
          this.gameState.spriteFrame = 3 - this.midlet.frameCount % 4;
        } else {
          this.gameState.spriteFrame = 3;
        }
      }

      // Finds the conversation partner. partner is the id drawTalking uses, and canTalk means
      // fire starts a talk. The first matching case wins, so this order sets the priority when
      // several are in reach. The first case is a fixed area, x -8..24 and y 72..88, and also
      // needs facing 0.
      if (this.gameState.posX >= -8 && this.gameState.posX <= 24
          && this.gameState.posY >= 72 && this.gameState.posY <= 88
          && this.gameState.facing == 0) {
        this.gameState.canTalk = true;
        this.gameState.partner = 0;
      } else if (this.furniture[11].isNearby(this.gameState.posX, this.gameState.posY)) {
        this.gameState.partner = 1;
        this.gameState.canTalk = true;
      } else if (this.furniture[5].isNearby(this.gameState.posX, this.gameState.posY)
          || this.furniture[7].isNearby(this.gameState.posX, this.gameState.posY)) {
        // partner is HospitalMidlet.random(1) + 2, drawn again each frame while the doctor is near
        // piece 5 or 7, so the line that opens depends on the frame fire is pressed in.
        // drawTalking has lines for partners 2 and 3.
        this.gameState.partner = HospitalMidlet.random(1) + 2;
        this.gameState.canTalk = true;
      } else if (this.furniture[6].isNearby(this.gameState.posX, this.gameState.posY)) {
        this.gameState.partner = 4;
        this.gameState.canTalk = true;
      } else if (!this.patients[0].active
          && this.patients[0].isNear(this.gameState.posX, this.gameState.posY)
          && this.patients[0].y <= -64 && this.gameState.popularity > 0) {
        // Patients count only once they stand at their spot (y <= -64 for the first, <= -54 for
        // the second, >= 38 for the third) and are untreated (!active). The first patient also
        // needs popularity > 0. While gameState.inTutorial is true, patients answer with partner 11
        // instead of a consultation.
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 5;
          this.gameState.canTalk = true;
        } else if (this.gameState.inTutorial) {
          this.gameState.partner = 11;
          this.gameState.canTalk = true;
        }
      } else if (!this.patients[1].active
          && this.patients[1].isNear(this.gameState.posX, this.gameState.posY)
          && this.patients[1].y <= -54) {
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 6;
          this.gameState.canTalk = true;
        } else if (this.gameState.inTutorial) {
          this.gameState.partner = 11;
          this.gameState.canTalk = true;
        } else {
          this.gameState.canTalk = false;
        }
      } else if (!this.patients[2].active
          && this.patients[2].isNear(this.gameState.posX, this.gameState.posY)
          && this.patients[2].y >= 38) {
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 7;
          this.gameState.canTalk = true;
        } else if (this.gameState.inTutorial) {
          this.gameState.partner = 11;
          this.gameState.canTalk = true;
        } else {
          this.gameState.canTalk = false;
        }
      } else if (this.furniture[8].isNearby(this.gameState.posX, this.gameState.posY)) {
        this.gameState.partner = 8;
        this.gameState.canTalk = true;
      } else if (this.furniture[9].isNearby(this.gameState.posX, this.gameState.posY)) {
        this.gameState.partner = 9;
        this.gameState.canTalk = true;
      } else if (this.furniture[10].isNearby(this.gameState.posX, this.gameState.posY)) {
        this.gameState.partner = 10;
        this.gameState.canTalk = true;
      } else if (this.furniture[3].isNearby(this.gameState.posX, this.gameState.posY)) {
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 12;
          this.gameState.canTalk = true;
        } else {
          this.gameState.canTalk = false;
        }
      } else if (this.furniture[0].isNearby(this.gameState.posX, this.gameState.posY)) {
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 13;
          this.gameState.canTalk = true;
        } else {
          this.gameState.canTalk = false;
        }
      } else if (this.furniture[4].isNearby(this.gameState.posX, this.gameState.posY)) {
        if (!this.gameState.inTutorial) {
          this.gameState.partner = 14;
          this.gameState.canTalk = true;
        } else {
          this.gameState.canTalk = false;
        }
      } else {
        // With nothing in reach canTalk is false, and fire in NORMAL then does nothing outside the
        // two fixed spots.
        this.gameState.canTalk = false;
      }
    }
  }

  /**
   * Types failureText on a black screen and switches to GOTO_MENU on the frame the last character
   * appears, which shows as textProgress reaching length - 1.
   */
  private void drawGameFailed(Graphics g) {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    g.setFont(this.font);
    drawDialogBox(g);
    drawDialogText(g, this.midlet.failureText, 4);

    if (this.textProgress == this.midlet.failureText.length() - 1) {
      this.screenName = "GOTO_MENU";
    }
  }

  /**
   * Works like drawGameFailed for successText, except that the portrait changes from slot 4 to
   * slot 8 once textProgress passes 60.
   */
  private void drawGameSuccess(Graphics g) {
    g.setFont(this.font);
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    drawDialogBox(g);

    if (this.textProgress <= 60) {
      drawDialogText(g, this.midlet.successText, 4);
    } else {
      drawDialogText(g, this.midlet.successText, 8);
    }

    if (this.textProgress == this.midlet.successText.length() - 1) {
      this.screenName = "GOTO_MENU";
    }
  }

  /**
   * Four rows 15 pixels apart in a right-hand panel. keyPressed's LOOKINFO cases 0..3 map them to
   * PERSONINOF, STANDARD, SAVE_GAME and closing the menu, in that order.
   */
  private void drawInfoMenu(Graphics g) {
    g.setFont(this.font);
    g.setColor(255, 255, 255);
    g.fillRect(50, 0, 78, 65);
    g.setColor(7, 129, 207);
    g.drawRect(50, 0, 77, 64);
    g.setColor(0, 0, 0);
    g.drawString("查看个人信息", 54, 4, 4 | 16);
    g.drawString("查看升职标准", 54, 19, 4 | 16);
    g.drawString("存储进度", 54, 34, 4 | 16);
    g.drawString("结束", 54, 49, 4 | 16);
    g.setColor(7, 129, 207);
    g.drawRect(52, 3 + this.menuIndex * 15, 73, 14);
  }

  /**
   * Two choices centred at x 32 and 96 in the dialog box, with the highlight frame at x 18 or 82
   * for menuIndex 0 or 1. JUDGEING turns choice 0 into +10 popularity and choice 1 into -5
   * popularity and +5 fame.
   */
  private void drawAppraisalMenu(Graphics g) {
    g.setFont(this.font);
    drawDialogBox(g);
    g.setColor(0, 0, 0);
    g.drawString("称赞", 32, this.screenHeight - 20, 1 | 16);
    g.drawString("批评", 96, this.screenHeight - 20, 1 | 16);
    g.setColor(7, 129, 207);

    if (this.menuIndex == 0) {
      g.drawRect(18, 107, 26, 14);
    } else if (this.menuIndex == 1) {
      g.drawRect(82, 107, 26, 14);
    }
  }

  /**
   * A title plus four rows in the top-right corner. Rows 0..2 are the entries LOOKING charges 500
   * for, and row 3 closes. The highlight starts at y 16, one row below the title.
   */
  private void drawRecordMenu(Graphics g) {
    g.setFont(this.font);
    g.setColor(255, 255, 255);
    g.fillRect(64, 0, 64, 80);
    g.setColor(7, 129, 207);
    g.drawRect(64, 0, 63, 79);
    g.drawString("病历资料", 96, 2, 1 | 16);
    g.setColor(0, 0, 0);
    g.drawString("内      科", 96, 17, 1 | 16);
    g.drawString("外      科", 96, 32, 1 | 16);
    g.drawString("妇 产 科", 96, 47, 1 | 16);
    g.drawString("结      束", 96, 62, 1 | 16);
    g.setColor(7, 129, 207);
    g.drawRect(71, this.menuIndex * 15 + 16, 48, 14);
  }

  /**
   * Three rows 16 pixels apart in the bottom-left corner, matching MENU's cursor range 0..2: back
   * to the game, GOTO_HELP and GOTO_MENU.
   */
  private void drawMainMenu(Graphics g) {
    g.setFont(this.font);
    g.setColor(255, 255, 255);
    g.fillRect(0, 76, 60, 52);
    g.setColor(7, 129, 207);
    g.drawRect(0, 76, 60, 51);
    g.setColor(0, 0, 0);
    g.drawString("返回游戏", 6, 80, 16 | 4);
    g.drawString("游戏规则", 6, 96, 16 | 4);
    g.drawString("退出游戏", 6, 112, 16 | 4);
    g.setColor(7, 129, 207);
    g.drawRect(4, 78 + this.menuIndex * 16, 51, 15);
  }

  /**
   * Shown when fire at the spot near the top of the map finds assets below 500. The mode test
   * repeats the one paint already made.
   */
  private void drawNoMoneyMessage(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.mode.equals("NOMONEY")) {
      String message = "\u7a77\u9b3c\uff0c\u6ca1\u94b1\u8fd8\u60f3\u770b\u4e66\uff0c\u7b49\u53d1\u5de5\u8d44\u5427\u4f60\u3002";
      drawDialogBox(g);
      drawDialogText(g, message, 8);
    }
  }

  /**
   * Moves the pieces that have a range, on odd frames only, and keeps their cells in
   * HospitalMidlet.collisionMap in step with their position. A piece next to the doctor freezes on
   * the first frame of its group, because speed is set to 0 and patrol is skipped. Every other
   * moving piece advances speed through 0..3 as its walking frame.
   */
  private void updateFurnitureCollision() {
    for (short i = 0; i < this.furniture.length; i++) {
      if (this.furniture[i].rangeWidth != 0 || this.furniture[i].rangeHeight != 0) {
        this.furniture[i].nearDoctor = this.furniture[i].isNearby(this.gameState.posX,
            this.gameState.posY);

        if (this.furniture[i].nearDoctor) {
          this.furniture[i].speed = 0;
        } else {
          // Pieces 11 and 6 are switched to direction 2 and 3 respectively whenever they hold 0 or
          // 1, so they always use those two frame groups.
          if (i == 11 && this.furniture[i].direction <= 1) {
            this.furniture[i].direction = 2;
          }

          if (i == 6 && this.furniture[i].direction <= 1) {
            this.furniture[i].direction = 3;
          }

          // The move and the frame step happen only on odd frameCount values, which halves their
          // rate.
          if (this.midlet.frameCount % 2 == 1) {
            this.furniture[i].speed++;

            if (this.furniture[i].speed > 3) {
              this.furniture[i].speed = 0;
            }

            // free the old cells, move, then block the new cells
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
                / 8] = 0;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
                / 8 + 1] = 0;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
                / 8] = 0;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
                / 8 + 1] = 0;
            // The cells must be cleared before patrol changes x and y. Once the piece has moved,
            // the old indexes can no longer be computed, and its old cells would stay blocked.
            this.furniture[i].patrol();
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
                / 8] = 1;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 1][(this.furniture[i].x + 168)
                / 8 + 1] = 1;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
                / 8] = 1;
            HospitalMidlet.collisionMap[(this.furniture[i].y + 120) / 8 + 2][(this.furniture[i].x + 168)
                / 8 + 1] = 1;
          }
        }
      }
    }
  }

  /**
   * Draws the drug list for the treatment picked in TREATMENT: five rows for list 0 and one row
   * each for lists 1 and 2, matching the cursor ranges SELECTDRUG uses. Row k of list 0 is the
   * drug SELECTDRUG checks against the patient's step.
   */
  private void drawDrugMenu(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.treatment == 0) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 83);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 82);
      g.setColor(0, 0, 0);
      g.drawString("香蕉", 54, 5, 16 | 4);
      g.drawString("血管扩张剂", 54, 20, 16 | 4);
      g.drawString("阿斯匹灵", 54, 35, 16 | 4);
      g.drawString("驱虫药", 54, 50, 16 | 4);
      g.drawString("综合感冒药", 54, 65, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 4 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.treatment == 1) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 23);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 22);
      g.setColor(0, 0, 0);
      g.drawString("人类球蛋白", 54, 5, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(54, 4 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.treatment == 2) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 23);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 22);
      g.setColor(0, 0, 0);
      g.drawString("抗心律不整药", 54, 5, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(54, 4 + this.menuIndex * 15, 72, 14);
    }
  }

  /**
   * Shows the saving box while countdown runs down from the 40 set in keyPressed. On the frame it
   * reaches 0, it returns to MAIN_GAME and writes twelve fields as decimal strings into saveData,
   * in the slot order loadGame reads back. The clock is paused meanwhile because paint skips the
   * MAIN_GAME updates on this screen, so the saved values are those from the moment saving began.
   */
  private void drawSaveScreen(Graphics g) {
    this.countdown--;
    g.setFont(this.font);
    g.setColor(255, 255, 255);
    g.fillRect(32, 64, 64, 17);
    g.setColor(7, 129, 207);
    g.drawRect(32, 64, 64 - 1, 16);
    g.setColor(0, 0, 0);
    g.drawString("存储中........", 34, 66, 20 | 4);

    if (this.countdown == 0) {
      this.screenName = "MAIN_GAME";
      this.midlet.saveData[0] = String.valueOf(this.gameState.posX);
      this.midlet.saveData[1] = String.valueOf(this.gameState.posY);
      this.midlet.saveData[2] = String.valueOf(this.gameState.facing);
      this.midlet.saveData[3] = String.valueOf(this.gameState.spriteFrame);
      this.midlet.saveData[4] = String.valueOf(this.gameState.experience);
      this.midlet.saveData[5] = String.valueOf(this.gameState.popularity);
      this.midlet.saveData[6] = String.valueOf(this.gameState.fame);
      this.midlet.saveData[7] = String.valueOf(this.gameState.assets);
      this.midlet.saveData[8] = String.valueOf(this.gameState.year);
      this.midlet.saveData[9] = String.valueOf(this.gameState.month);
      this.midlet.saveData[10] = String.valueOf(this.gameState.day);
      this.midlet.saveData[11] = String.valueOf(this.gameState.dayTicks);
      // saveRecord receives the whole array after all twelve slots are set.
      this.midlet.saveRecord(this.midlet.saveData);
    }
  }

  /**
   * Four rows 15 pixels apart from y 19. The first two turn grey once treatmentSelected is set and
   * the third stays grey until it is set, which mirrors the rows SELECTING accepts. The give-up
   * row is always black.
   */
  private void drawSelectMenu(Graphics g) {
    g.setFont(this.font);
    g.setColor(255, 255, 255);
    g.fillRect(64, 0, 64, 80);
    g.setColor(7, 129, 207);
    g.drawRect(64, 0, 63, 79);
    g.setColor(0, 0, 0);
    g.drawString("请选择", 96, 2, 1 | 16);

    if (this.treatmentSelected) {
      g.setColor(99, 103, 103);
    } else {
      g.setColor(0, 0, 0);
    }

    g.drawString("检  查", 96, 19, 1 | 16);
    g.drawString("诊  断", 96, 34, 1 | 16);

    if (!this.treatmentSelected) {
      g.setColor(99, 103, 103);
    } else {
      g.setColor(0, 0, 0);
    }

    g.drawString("治  疗", 96, 49, 1 | 16);
    g.setColor(0, 0, 0);
    g.drawString("放  弃", 96, 64, 1 | 16);
    g.setColor(7, 129, 207);
    g.drawRect(76, this.menuIndex * 15 + 18, 39, 14);
  }

  /**
   * The text follows treatedRight and diagnosedRight, the flags keyPressed uses when it applies the
   * rewards.
   */
  private void drawTreatResult(Graphics g) {
    g.setFont(this.font);
    g.setColor(0, 0, 0);
    drawDialogBox(g);

    // Patients 6 and 7 share one set of lines. Each line states the experience and fame change
    // that fire then applies in TREATRESULT.
    if (this.gameState.partner == 5) {
      if (this.gameState.treatedRight) {
        if (this.gameState.diagnosedRight) {
          this.dialogText = "\u4f60\u7684\u7ecf\u9a8c\u503c\u589e\u52a020\uff0c\u77e5\u540d\u5ea6\u4e0a\u534710\uff0c\u5e76\u5f97\u5230\u4e86\u9662\u957f\u7684\u5609\u5956\u3002";
        } else {
          this.dialogText = "\u670d\u4e86\u4f60\u4e86\uff0c\u8bca\u65ad\u9519\u8bef\u4e5f\u80fd\u6cbb\u597d\uff1f\u7ecf\u9a8c\u503c\u589e\u52a010\uff0c\u77e5\u540d\u5ea6\u589e\u52a05\u3002";
        }
      } else {
        this.dialogText = "\u75c5\u4eba\u63a5\u53d7\u4f60\u7684\u6cbb\u7597\u540e\u8eab\u4f53\u4e25\u91cd\u4e0d\u9002\u3002\u4f60\u7684\u7ecf\u9a8c\u503c\u964d\u4f4e20\u3002";
      }
    } else if (this.gameState.partner == 6 || this.gameState.partner == 7) {
      if (this.gameState.treatedRight) {
        if (this.gameState.diagnosedRight) {
          this.dialogText = "\u4f60\u7684\u7ecf\u9a8c\u503c\u589e\u52a020\uff0c\u77e5\u540d\u5ea6\u4e0a\u534710\uff0c\u5e76\u5f97\u5230\u4e86\u9662\u957f\u7684\u5609\u5956\u3002";
        } else {
          this.dialogText = "\u670d\u4e86\u4f60\u4e86\uff0c\u8bca\u65ad\u9519\u8bef\u4e5f\u80fd\u6cbb\uff1f\u7ecf\u9a8c\u503c\u589e\u52a010\uff0c\u77e5\u540d\u5ea6\u589e\u52a05\u3002";
        }
      } else {
        this.dialogText = "\u4f60\u7684\u7ecf\u9a8c\u503c\u51cf\u5c1120\uff0c\u9662\u957f\u5bf9\u4f60\u8fdb\u884c\u4e86\u53e3\u5934\u8b66\u544a\u3002";
      }
    }

    drawDialogText(g, this.dialogText, 8);
  }

  /**
   * Draws the current line of a conversation, chosen by partner and lineIndex. Some indexes switch
   * mode without drawing (lineIndex 1 opens JUDGEING or SELECTING). Last lines set lastLine so the
   * next fire closes the talk. partner -1 returns to NORMAL without drawing.
   */
  private void drawTalking(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.partner != -1) {
      drawDialogBox(g);
    } else if (this.gameState.partner == -1) {
      this.gameState.mode = "NORMAL";
      return;
    }

    // Partner 0 has a three-line first meeting while metNurse is false and one short line
    // afterwards. The line at lineIndex 2 or more sets lastLine, so the third fire closes the talk
    // and sets metNurse.
    if (this.gameState.partner == 0) {
      if (!this.gameState.metNurse) {
        if (this.gameState.lineIndex == 0) {
          this.dialogText = "\u5c0f\u59d0\uff0c\u4f60\u597d\uff0c\u6211\u662f\u65b0\u6765\u7684\u5b9e\u4e60\u533b\u751f\u3002";
          drawDialogText(g, this.dialogText, 6);
        } else if (this.gameState.lineIndex == 1) {
          this.dialogText = "\u54e6\uff0c\u662f\u4f60\u554a\uff0c\u9662\u957f\u6b63\u5728\u7b49\u4f60\u5462\uff0c\u8d76\u5feb\u53bb\u9662\u957f\u5ba4\u5427\uff01";
          drawDialogText(g, this.dialogText, 7);
        } else if (this.gameState.lineIndex >= 2) {
          this.dialogText = "\u597d\u7684\uff0c\u8c22\u8c22\uff01";
          this.gameState.lastLine = true;
          drawDialogText(g, this.dialogText, 6);
        }
      } else if (this.gameState.lineIndex >= 0) {
        this.dialogText = "\u6709\u4ec0\u4e48\u4e8b\u5417\uff1f";
        drawDialogText(g, this.dialogText, 7);
        this.gameState.lastLine = true;
      }
    } else if (this.gameState.partner == 1) {
      // Partner 1 has three versions: one line before metNurse; a nine-line talk (lineIndex 0..8)
      // while metNurse and inTutorial both hold, whose close clears inTutorial; and one line after
      // the tutorial.
      if (!this.gameState.metNurse) {
        if (this.gameState.lineIndex >= 0) {
          this.gameState.lastLine = true;
          this.dialogText = "\u5e74\u8f7b\u4eba\uff0c\u600e\u4e48\u8fd9\u4e48\u5192\u5192\u5931\u5931\u7684\u5230\u5904\u4e71\u95ef\u554a\uff01";
          drawDialogText(g, this.dialogText, 4);
        }
      } else if (this.gameState.inTutorial) {
        if (this.gameState.lineIndex == 0) {
          this.dialogText = "\u9662\u957f\uff0c\u60a8\u597d\uff01";
          drawDialogText(g, this.dialogText, 6);
        } else if (this.gameState.lineIndex == 1) {
          this.dialogText = "\u662f\u7d22\u7279\u5427\uff0c\u4f60\u597d\uff0c\u6b22\u8fce\u52a0\u5165\u6211\u4eec\u533b\u9662\uff01";
          drawDialogText(g, this.dialogText, 4);
        } else if (this.gameState.lineIndex == 2) {
          this.dialogText = "\u5f88\u8363\u5e78\u80fd\u548c\u5927\u5bb6\u4e00\u8d77\u5c65\u884c\u9020\u798f\u4eba\u7c7b\u7684\u4f7f\u547d\u3002";
          drawDialogText(g, this.dialogText, 6);
        } else if (this.gameState.lineIndex == 3) {
          this.dialogText = "\u597d\uff0c\u4eca\u5929\u662f\u4f60\u5de5\u4f5c\u7684\u7b2c\u4e00\u5929\uff0c\u533b\u9662\u7684\u89c4\u7ae0\u5236\u5ea6\u5411\u4f60\u4f5c\u4e2a\u4f53\u7cfb\u5316\u7684\u4ecb\u7ecd\u3002\u533b\u9662\u7684\u6bcf\u4e2a\u5458\u5de5\u90fd\u6709\u4e2a\u4eba\u8bc4\u4f30\u8868\uff0c\u5176\u9879\u76ee\u4e3a\uff1a\u4eba\u7f18\uff0c\u77e5\u540d\u5ea6\uff0c\u7ecf\u9a8c\u503c\u3002\u7ecf\u9a8c\u503c\u7684\u9ad8\u4f4e\u53d6\u51b3\u4e8e\u4f60\u4e3a\u75c5\u4eba\u770b\u75c5\u7684\u7ed3\u679c\uff0c\u4eba\u7f18\u662f\u4f60\u4e0e\u540c\u4e8b\u95f4\u7684\u5171\u5904\u72b6\u51b5\uff0c\u77e5\u540d\u5ea6\u4f5c\u4e3a\u5347\u804c\u7684\u6807\u51c6\u3002";
          drawDialogText(g, this.dialogText, 4);
        } else if (this.gameState.lineIndex == 4) {
          this.dialogText = "\u55ef\uff0c\u8fd9\u4e9b\u5236\u5ea6\u80fd\u97ad\u7b56\u6211\uff0c\u8ba9\u6211\u628a\u63e1\u6bcf\u6b21\u884c\u533b\u673a\u4f1a\u3002";
          drawDialogText(g, this.dialogText, 6);
        } else if (this.gameState.lineIndex == 5) {
          this.dialogText = "\u8fd8\u6709\uff0c\u4f5c\u4e3a\u533b\u751f\u90fd\u5e94\u6e05\u695a\u884c\u533b\u6b65\u9aa4\uff0c\u4e3a\u75c5\u4eba\u770b\u75c5\u65f6\u4e00\u5b9a\u8981\u5148\u95ee\u95ee\u770b\u662f\u54ea\u91cc\u4e0d\u8212\u670d\uff0c\u624d\u53ef\u5f00\u59cb\u68c0\u5bdf\uff0c\u8bca\u65ad\u53ca\u6cbb\u7597\u3002\u82e5\u533b\u7597\u8fc7\u7a0b\u4e2d\u9047\u5230\u6ca1\u6709\u628a\u63e1\u7684\u75be\u75c5\u53ef\u4ee5\u5f03\u8bca\uff0c\u4ee5\u514d\u8bef\u8bca\u800c\u9020\u6210\u4e0d\u826f\u5f71\u54cd\uff0c\u5efa\u8bae\u4f60\u53bb\u56fe\u4e66\u9986\u67e5\u627e\u75c5\u5386\u8d44\u6599\uff0c\u4ee5\u4fdd\u8bc1\u6bcf\u4f4d\u75c5\u4eba\u9ad8\u5174\u800c\u5f52\u3002";
          drawDialogText(g, this.dialogText, 4);
        } else if (this.gameState.lineIndex == 6) {
          this.dialogText = "\u9662\u957f\u7684\u6559\u8bf2\u6211\u4f1a\u94ed\u8bb0\u7684\u3002";
          drawDialogText(g, this.dialogText, 6);
        } else if (this.gameState.lineIndex == 7) {
          this.dialogText = "\u597d\u4e86\uff0c\u597d\u597d\u5e72\u5427\u3002\u6211\u6709\u4e8b\u5148\u53bb\u5fd9\u4e86\uff0c\u518d\u89c1\uff01";
          drawDialogText(g, this.dialogText, 4);
        } else if (this.gameState.lineIndex >= 8) {
          this.gameState.lastLine = true;
          this.dialogText = "\u518d\u89c1\uff0c\u9662\u957f\u3002";
          drawDialogText(g, this.dialogText, 6);
        }
      } else if (!this.gameState.inTutorial) {
        if (this.gameState.lineIndex >= 0) {
          this.gameState.lastLine = true;
          this.dialogText = "\u6709\u95ee\u9898\u7684\u8bdd\u53ef\u4ee5\u53bb\u56fe\u4e66\u9986\u67e5\u67e5\u8d44\u6599\u3002\u53e6\u5916\uff0c\u4f60\u53ef\u4ee5\u7528\u6211\u7684\u7535\u8111\u67e5\u770b\u4e00\u4e9b\u76f8\u5173\u8d44\u6599\u3002\u597d\u597d\u52aa\u529b\u5427\uff01";
          drawDialogText(g, this.dialogText, 4);
        }
      }
    } else if (this.gameState.partner == 2 || this.gameState.partner == 3) {
      // Partners 2 and 3 share one structure. During the tutorial they have a single line.
      // Otherwise lineIndex 0 states a case, 1 switches to JUDGEING without drawing, 2 replies to
      // the choice in menuIndex, and 3 or more reports the score change and closes. The reply and
      // the score line both read menuIndex, so nothing may reset it between JUDGEING and the
      // close.
      if (this.gameState.inTutorial) {
        if (this.gameState.lineIndex >= 0) {
          this.gameState.lastLine = true;
          this.dialogText = "\u4f60\u662f\u8c01\u554a\uff1f";
          drawDialogText(g, this.dialogText, 3);
        }
      } else if (this.gameState.lineIndex == 0) {
        if (this.gameState.partner == 2) {
          this.dialogText = "\u6700\u8fd1\u975e\u5178\u6d41\u884c\u65f6\u8282\uff0c\u54b3\u55fd\u611f\u5192\u7684\u60a3\u8005\u5148\u7559\u9662\u89c2\u5bdf\u518d\u505a\u8bca\u65ad\u3002";
        } else if (this.gameState.partner == 3) {
          this.dialogText = "\u6709\u4e2a\u75c5\u4eba\u7684\u75c5\u5386\u5361\u8bb0\u5f55\u7684\u662f\u5185\u79d1\u75be\u75c5\uff0c\u5c45\u7136\u8dd1\u6211\u4eec\u5916\u79d1\u6765\u6c42\u533b\uff0c\u771f\u65e0\u804a\u3002";
        }

        drawDialogText(g, this.dialogText, 3);
      } else if (this.gameState.lineIndex == 1) {
        // The switch takes effect on the next frame, when paint draws drawAppraisalMenu instead.
        // lineIndex stays 1 until fire in JUDGEING moves it to 2.
        this.gameState.mode = "JUDGEING";
      } else if (this.gameState.lineIndex == 2) {
        if (this.menuIndex == 0) {
          if (this.gameState.partner == 2) {
            this.dialogText = "\u60a8\u5de5\u4f5c\u8ba4\u771f\uff0c\u4e0d\u653e\u8fc7\u6bcf\u4f4d\u75c5\u4eba\u75c5\u51b5\u7684\u7ec6\u679d\u672b\u8282\uff0c\u771f\u662f\u4f4d\u79f0\u804c\u7684\u767d\u8902\u533b\u751f\u3002";
          } else if (this.gameState.partner == 3) {
            this.dialogText = "\u4e3a\u4e86\u4fdd\u969c\u6bcf\u4f4d\u75c5\u4eba\u7684\u5b89\u5168\uff0c\u786e\u5b9e\u9700\u8981\u4e25\u5389\u628a\u5173\u75c5\u4eba\u7684\u75c5\u51b5\u3002";
          }
        } else if (this.menuIndex == 1) {
          if (this.gameState.partner == 2) {
            this.dialogText = "\u54ea\u6709\u8fd9\u6837\u8bca\u65ad\u65b9\u5f0f\uff0c\u6807\u51c6\u7684\u533b\u7597\u6b65\u9aa4\u662f\u5148\u8bca\u65ad\u518d\u6cbb\u7597\uff0c\u8fd8\u6ca1\u8bca\u65ad\u5c31\u8ba9\u4eba\u4f4f\u9662\u4e86\uff0c\u4e0d\u8981\u641e\u9519\u4e86\u3002";
          } else if (this.gameState.partner == 3) {
            this.dialogText = "\u4f5c\u4e3a\u4e00\u540d\u5408\u683c\u7684\u533b\u751f\uff0c\u75c5\u4eba\u5fc3\u7406\u6709\u6570\u9700\u8981\u4f5c\u5185\u79d1\u8fd8\u662f\u5916\u79d1\u68c0\u67e5\uff0c\u4e0d\u7ed9\u75c5\u4eba\u68c0\u67e5\u5c31\u662f\u5931\u804c\u3002";
          }
        }

        drawDialogText(g, this.dialogText, 6);
      } else if (this.gameState.lineIndex >= 3) {
        this.gameState.lastLine = true;

        if (this.menuIndex == 0) {
          this.dialogText = "\u4f60\u7684\u4eba\u7f18\u503c\u589e\u52a010\u3002";
        } else if (this.menuIndex == 1) {
          this.dialogText = "\u4f60\u7684\u4eba\u7f18\u503c\u964d\u4f4e5\uff0c\u77e5\u540d\u5ea6\u4e0a\u53475\u3002";
        }

        drawDialogText(g, this.dialogText, 8);
      }
    } else if (this.gameState.partner == 4) {
      // Partner 4 follows the same four steps as partners 2 and 3, with its own lines and portrait
      // slot 5.
      if (this.gameState.inTutorial) {
        if (this.gameState.lineIndex >= 0) {
          this.gameState.lastLine = true;
          this.dialogText = "\u4f60\u5927\u6982\u662f\u65b0\u6765\u7684\u5b9e\u4e60\u533b\u751f\u5427\uff0c\u6709\u4ec0\u4e48\u4e8b\u7684\u8bdd\u4f60\u53ef\u4ee5\u53bb\u95ee\u95ee\u524d\u53f0\u62a4\u58eb\u5c0f\u59d0\u3002";
          drawDialogText(g, this.dialogText, 5);
        }
      } else if (this.gameState.lineIndex == 0) {
        this.dialogText = "\u7f1d\u7ebf\u6253\u7ed3\u4e86\uff0c\u6700\u597d\u662f\u628a\u7ebf\u7ed3\u526a\u6389\u91cd\u65b0\u5728\u6253\u7ed3\u5904\u7ee7\u7eed\u7f1d\u5408\uff0c\u4f60\u8bf4\u5bf9\u5427\uff0c\u7d22\u533b\u751f\uff1f";
        drawDialogText(g, this.dialogText, 5);
      } else if (this.gameState.lineIndex == 1) {
        this.gameState.mode = "JUDGEING";
      } else if (this.gameState.lineIndex == 2) {
        if (this.menuIndex == 0) {
          this.dialogText = "\u80fd\u60f3\u5230\u624b\u672f\u524d\u7684\u9884\u5907\u5de5\u4f5c\uff0c\u53ef\u89c1\u4f60\u7684\u7ec6\u5fc3\u7a0b\u5ea6\u975e\u540c\u4e00\u822c\u3002";
        } else if (this.menuIndex == 1) {
          this.dialogText = "\u4e0d\u8981\u4e71\u6765\uff0c\u8fd9\u6837\u4f1a\u5bfc\u81f4\u75c5\u4eba\u5927\u51fa\u8840\u7684\u3002";
        }

        drawDialogText(g, this.dialogText, 6);
      } else if (this.gameState.lineIndex >= 3) {
        this.gameState.lastLine = true;

        if (this.menuIndex == 0) {
          this.dialogText = "\u4f60\u7684\u4eba\u7f18\u503c\u589e\u52a010\u3002";
        } else if (this.menuIndex == 1) {
          this.dialogText = "\u4f60\u7684\u4eba\u7f18\u503c\u964d\u4f4e5\uff0c\u77e5\u540d\u5ea6\u4e0a\u53475\u3002";
        }

        drawDialogText(g, this.dialogText, 8);
      }
    } else if (this.gameState.partner == 5) {
      // For a patient, lineIndex 0 shows the complaint for its step, 1 opens SELECTING, 2 or more
      // shows the parting line chosen by arrived. step must be inside the complaint array.
      if (this.gameState.lineIndex == 0) {
        // The complaint depends only on step, so the same step always opens with the same line.
        drawDialogText(g, this.midlet.firstPatientComplaints[this.patients[0].step],
            this.patients[0].pace);
      } else if (this.gameState.lineIndex == 1) {
        this.gameState.mode = "SELECTING";
      } else if (this.gameState.lineIndex >= 2) {
        this.gameState.lastLine = true;

        if (!this.patients[0].arrived) {
          this.dialogText = "\u4f60\u8fd9\u533b\u751f\u771f\u662f\u4e2a\u7b28\u86cb\uff01";
        } else {
          this.dialogText = "\u8c22\u8c22\u4f60\uff0c\u533b\u751f\uff0c\u4f60\u771f\u662f\u597d\u4eba\uff01";
        }

        drawDialogText(g, this.dialogText, this.patients[0].pace);
      }
    } else if (this.gameState.partner == 6) {
      if (this.gameState.lineIndex == 0) {
        drawDialogText(g, this.midlet.secondPatientComplaints[this.patients[1].step],
            this.patients[1].pace);
      } else if (this.gameState.lineIndex == 1) {
        this.gameState.mode = "SELECTING";
      } else if (this.gameState.lineIndex >= 2) {
        this.gameState.lastLine = true;

        if (!this.patients[1].arrived) {
          this.dialogText = "\u5927\u7b28\u86cb\uff0c\u4f60\u8fd8\u662f\u53bb\u6446\u5730\u644a\u5427\uff01";
        } else {
          this.dialogText = "\u8c22\u8c22\u4f60\uff0c\u533b\u751f\uff0c\u4f60\u597d\u5e05\u54e6\uff01";
        }

        drawDialogText(g, this.dialogText, this.patients[1].pace);
      }
    } else if (this.gameState.partner == 7) {
      if (this.gameState.lineIndex == 0) {
        drawDialogText(g, this.midlet.thirdPatientComplaints[this.patients[2].step],
            this.patients[2].pace);
      } else if (this.gameState.lineIndex == 1) {
        this.gameState.mode = "SELECTING";
      } else if (this.gameState.lineIndex >= 2) {
        this.gameState.lastLine = true;

        if (!this.patients[2].arrived) {
          this.dialogText = "\u4f60\u5230\u5e95\u662f\u4e0d\u662f\u533b\u751f\u554a\uff1f";
        } else {
          this.dialogText = "\u54c7\uff0c\u533b\u751f\uff0c\u4f60\u597d\u5389\u5bb3\u54e6\uff01";
        }

        drawDialogText(g, this.dialogText, this.patients[2].pace);
      }
    } else if (this.gameState.partner == 8) {
      // Partners 8 to 14 each have a single line that sets lastLine on its first frame, so one
      // fire closes the talk.
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u770b\u4ec0\u4e48\u770b\uff1f\u6ca1\u89c1\u8fc7\u7f8e\u5973\u554a\uff01";
        drawDialogText(g, this.dialogText, 0);
      }
    } else if (this.gameState.partner == 9) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u542c\u8bf4\u84dd\u6e56\u8f6f\u4ef6\u7684\u6e38\u620f\u5f88\u597d\u73a9\u54e6\uff0c\u4f60\u6709\u73a9\u8fc7\u4e48\uff1f";
        drawDialogText(g, this.dialogText, 2);
      }
    } else if (this.gameState.partner == 10) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u6211\u89c9\u5f97\u6211\u5f88\u6b63\u5e38\uff0c\u4f46\u5bb6\u91cc\u4eba\u975e\u8981\u6211\u6765\u533b\u9662\u3002\u4f60\u613f\u610f\u8ddf\u6211\u7ed3\u5a5a\u5417\uff1f\u563b\u563b........";
        drawDialogText(g, this.dialogText, 4);
      }
    } else if (this.gameState.partner == 11) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u8bf7\u95ee\u4f60\u662f\u533b\u751f\u5417\uff1f";
        drawDialogText(g, this.dialogText, 8);
      }
    } else if (this.gameState.partner == 12) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u5c0f\u4f19\u5b50\uff0c\u5185\u79d1\u867d\u7136\u76f8\u5bf9\u5bb9\u6613\u4e0a\u624b\uff0c\u4f46\u4e5f\u5f88\u590d\u6742\uff0c\u4e00\u5b9a\u8981\u7528\u5fc3\u505a\u554a\uff01";
        drawDialogText(g, this.dialogText, 4);
      }
    } else if (this.gameState.partner == 13) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u5e74\u8f7b\u4eba\uff0c\u5916\u79d1\u4e0d\u662f\u6bcf\u4f4d\u533b\u751f\u90fd\u80fd\u80dc\u4efb\u7684\u54e6\uff0c\u4f60\u786e\u5b9a\u81ea\u5df1\u7684\u80fd\u529b\u8fbe\u5230\u4e86\u4e48\uff1f";
        drawDialogText(g, this.dialogText, 5);
      }
    } else if (this.gameState.partner == 14) {
      if (this.gameState.lineIndex >= 0) {
        this.gameState.lastLine = true;
        this.dialogText = "\u7d22\u533b\u751f\uff0c\u5987\u4ea7\u79d1\u7684\u5371\u9669\u6027\u5f88\u9ad8\uff0c\u4e00\u5b9a\u8981\u96c6\u4e2d\u6ce8\u610f\u529b\u554a\uff0c\u4e0d\u7136\u5f88\u5bb9\u6613\u9020\u6210\u91cd\u5927\u533b\u7597\u4e8b\u6545\u7684\u3002";
        drawDialogText(g, this.dialogText, 4);
      }
    }
  }

  /**
   * Draws the current patient's treatment list from the midlet's arrays: 4, 6 or 5 items followed
   * by the give-up row at the index TREATMENT treats as give-up, which is y 64, 94 and 79 for rows
   * 4, 6 and 5.
   */
  private void drawTreatmentMenu(Graphics g) {
    g.setFont(this.font);

    if (this.gameState.partner == 5) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 83);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 82);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 3; i++) {
        g.drawString(this.midlet.firstPatientTreatments[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("放弃", 54, 64, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 6) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 112);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 111);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 5; i++) {
        g.drawString(this.midlet.secondPatientTreatments[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("放弃", 54, 94, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    } else if (this.gameState.partner == 7) {
      g.setColor(255, 255, 255);
      g.fillRect(50, 0, 78, 98);
      g.setColor(7, 129, 207);
      g.drawRect(50, 0, 77, 97);
      g.setColor(0, 0, 0);

      for (short i = 0; i <= 4; i++) {
        g.drawString(this.midlet.thirdPatientTreatments[i], 54, 4 + i * 15, 16 | 4);
      }

      g.drawString("放弃", 54, 79, 16 | 4);
      g.setColor(7, 129, 207);
      g.drawRect(53, 3 + this.menuIndex * 15, 72, 14);
    }
  }

  /**
   * Types promotionText or demotionText, then copies rank into shownRank so updateInteraction
   * stops reopening this screen. If shownRank equals rank, only the box is drawn.
   */
  private void drawRankChange(Graphics g) {
    g.setFont(this.font);
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    drawDialogBox(g);

    if (this.shownRank < this.gameState.rank) {
      drawDialogText(g, this.midlet.promotionText, 4);

      if (this.textProgress == this.midlet.promotionText.length() - 1) {
        this.shownRank = this.gameState.rank;
        // textProgress is reset so the line shown after returning types from its start.
        this.textProgress = 0;
        this.screenName = "MAIN_GAME";
      }
    } else if (this.shownRank > this.gameState.rank) {
      drawDialogText(g, this.midlet.demotionText, 4);

      if (this.textProgress == this.midlet.demotionText.length() - 1) {
        this.shownRank = this.gameState.rank;
        this.textProgress = 0;
        this.screenName = "MAIN_GAME";
      }
    }
  }

  /**
   * Moves the three patients on odd frames and keeps their cells in HospitalMidlet.collisionMap
   * current: cells are cleared first, positions change, and cells are blocked again at the end. A
   * treated (active) patient is put in state 1 and walks out, and an untreated one walks to its
   * waiting spot. A patient next to the doctor is paused and stands on frame 0.
   */
  private void updatePatients() {
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].active) {
        this.patients[i].state = 1;
      }

      this.patients[i].paused = this.patients[i].isNear(this.gameState.posX,
          this.gameState.posY);

      // Only patients within x -160..111 touch the map, which keeps column (x + 168) / 8 and the
      // next one within 1..35; x 111 gives columns 34 and 35. A patient in state 2 keeps its cells
      // blocked, because this clearing skips it.
      if (this.patients[i].state != 2 && this.patients[i].x >= -160 && this.patients[i].x < 112) {
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 1][(this.patients[i].x + 168) /
            8] = 0;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 1][(this.patients[i].x + 168) /
            8 + 1] = 0;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 2][(this.patients[i].x + 168) /
            8] = 0;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 2][(this.patients[i].x + 168) /
            8 + 1] = 0;
      }
    }

    // The reset tests come before movement, so a patient that reached its exit x on the previous
    // move starts over on this frame.
    if (this.midlet.frameCount % 2 == 1) {
      if (this.patients[0].x >= 172) {
        resetFirstPatient();
      }

      if (this.patients[1].x <= -232) {
        resetSecondPatient();
      }

      if (this.patients[2].x <= -242) {
        resetThirdPatient();
      }

      // State 0 walks to the waiting spot, which is (72, -64), (-120, -56) or (-120, 40) for
      // patients 0, 1 and 2. State 1, set above for treated patients, calls moveAlong with the
      // exit x that the reset tests compare against.
      if (!this.patients[0].paused) {
        if (this.patients[0].state == 0) {
          this.patients[0].moveToward(72, -64);
        } else if (this.patients[0].state == 1) {
          this.patients[0].moveAlong(-8, 172);
        }
      }

      if (!this.patients[1].paused) {
        if (this.patients[1].state == 0) {
          this.patients[1].moveToward(-120, -56);
        } else if (this.patients[1].state == 1) {
          this.patients[1].moveAlong(-16, -232);
        }
      }

      if (!this.patients[2].paused) {
        if (this.patients[2].state == 0) {
          this.patients[2].moveToward(-120, 40);
        } else if (this.patients[2].state == 1) {
          this.patients[2].moveAlong(-8, -242);
        }
      }
    }

    // Cells are blocked again for every patient in range, paused ones included, so the doctor
    // cannot walk through a patient who has stopped.
    for (short i = 0; i <= 2; i++) {
      if (this.patients[i].x >= -160 && this.patients[i].x < 112) {
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 1][(this.patients[i].x + 168) /
            8] = 1;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 1][(this.patients[i].x + 168) /
            8 + 1] = 1;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 2][(this.patients[i].x + 168) /
            8] = 1;
        HospitalMidlet.collisionMap[(this.patients[i].y + 120) / 8 + 2][(this.patients[i].x + 168) /
            8 + 1] = 1;
      }

      // On odd frames the walking frame cycles through 0..3 while the patient moves, and drops to
      // 0 when it is paused or in state 2. paint picks the frame group from direction, as it does
      // for furniture.
      if (this.midlet.frameCount % 2 == 1) {
        if (this.patients[i].paused) {
          this.patients[i].phase = 0;
        } else if (this.patients[i].state != 2) {
          this.patients[i].phase++;

          if (this.patients[i].phase > 3) {
            this.patients[i].phase = 0;
          }
        } else {
          this.patients[i].phase = 0;
        }
      }
    }
  }
}
