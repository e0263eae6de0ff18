package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for the hospital scene. The code here reads game state from world and text from midlet,
 * and writes canTalk, dialogId, dialogDone and state back into world.
 */
public final class HospitalCanvas extends BaseCanvas {


    private int textIndex;
    /**
     * Read by dialogs 2, 3 and 4 to pick a reply. Only 0 and 1 have text.
     */
    public int choice;
    private int cursorY;
    public int level;

    private int backgrounds;

    private int cameraX;


    /**
     * Set when a result clip starts, so that clip plays once per result screen.
     */
    public boolean soundPlayed;


    private boolean active = false;
    private int drawX;


    /**
     * Indexes 0 and 3 through 12 are read as talk areas, so at least 13 entries are needed.
     */
    private Hazard[] obstacles;

    /**
     * Indexes 0, 1 and 2 are read, one per ward script: firstWardLines, secondWardLines and
     * thirdWardLines.
     */
    private Actor[] patients;

    public GameWorld world;

    public Image backgroundImage;

    private Image backgroundImage2;
    private Image doorImage;
    private Image chairImage;
    private Image bubbleImage;
    private Image extraImage;

    private Image[] faceImages;
    private Image overlayImage;

    public Font font;

    public HospitalMidlet midlet;

    //NORMAL状态下检测可交谈的对象，TALKING状态下绘制对应的对话
    private void drawDialog(Graphics g) {
        // NORMAL only decides canTalk and dialogId and draws nothing. TALKING draws step
        // world.lineIndex of script world.dialogId and sets dialogDone on that script's last step.
        // Any other state draws nothing here.
        String s1 = " ";
        String s2 = " ";
        // state is compared with equals against fixed spellings. Any state name assigned here or
        // elsewhere must match exactly, including "JUDGEING" and "SELECTING".
        if (world.state.equals("NORMAL")) {
            // This spot uses explicit inclusive bounds rather than an obstacle: x 24..64 and y
            // 152..162. It only counts while direction is 0; facing any other way falls through to
            // the remaining checks.
            if (world.playerX >= 24 &&
                    world.playerX <= 64 &&
                    world.playerY >= 152 &&
                    world.playerY <= 162 &&
                    world.direction == 0) {
                world.canTalk = true;
                world.dialogId = 0;
                return;
            }
            // Checks run in this order and the first hit returns. Where two areas overlap, the one
            // listed earlier wins.
            if (obstacles[12].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 1;
                return;
            }
            if (obstacles[5].contains(world.playerX, world.playerY) || obstacles[7].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                // Two obstacles share this branch, and the id comes from HospitalMidlet.random
                // plus 2. Only ids 2 and 3 have matching scripts in TALKING, and both use the same
                // step layout.
                world.dialogId = HospitalMidlet.random(1) + 2;
                return;
            }
            if (obstacles[6].contains(world.playerX, world.playerY)) {
                world.canTalk = true;
                world.dialogId = 4;
                return;
            }
            // The popularity branches cover every value, so a match on patient 0 always returns. A
            // popularity of exactly 0 counts as too low and gives id 16.
            if (!patients[0].busy && patients[0].contains(world.playerX, world.playerY) &&
                    patients[0].position <= 8) {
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
            if (!patients[1].busy && patients[1].contains(world.playerX, world.playerY) &&
                    patients[1].position <= 8) {
                if (!world.newcomer && world.departmentLevel >= 1) {
                    world.canTalk = true;
                    world.dialogId = 6;
                    return;
                } else if (world.newcomer) {
                    world.canTalk = true;
                    world.dialogId = 12;
                    return;
                } else {
                    // A matched but ineligible patient 1 clears canTalk and returns. Obstacles
                    // 8..11, 3, 0 and 4 are then not tested for this position.
                    world.canTalk = false;
                    return;
                }
            }
            if (!patients[2].busy && patients[2].contains(world.playerX, world.playerY) &&
                    patients[2].position >= 12 * 8) {
                if (!world.newcomer && world.departmentLevel >= 2) {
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
            // No area matched, so talking is switched off. dialogId keeps whatever value it last
            // had.
            world.canTalk = false;
        } else if (world.state.equals("TALKING")) {
            g.setFont(font);
            if (world.dialogId == 0) {
                g.setColor(0, 0, 0);
                if (!world.nurseVisited) {
                    // substring(0, 2) needs every dialog line used here to have at least two
                    // characters. That prefix decides whether the speaker portrait goes in the
                    // left window or the chair image is drawn.
                    String str = (midlet.dialogLines[world.lineIndex].substring(0, 2));
                    if (str.equals("索特")) {
                        g.setClip(0, 107, 48, 54);
                        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so every coordinate here is a
                        // top-left corner. In the left window at x 0, an offset of -288 shows
                        // strip pixels 288..335. In the right window at x 128, -64 shows pixels
                        // 192..239, -16 shows 144..191 and -112 shows 240..287.
                        g.drawImage(doorImage, -288, 107, 20);

                        // The clip must go back to the full screen before any text is drawn. The
                        // portrait window only covers y 107..160, so strings at y 170 and 186
                        // drawn under it would not appear.
                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                    } else {
                        g.drawImage(chairImage, 126, 105, 20);
                    }
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    // Lines of 13 or more characters wrap at index 13. A 20-character line, for
                    // example, puts 13 characters on row y 170 and 7 on row y 186, with the second
                    // row indented to x 32. Shorter lines stay on one row.
                    if (midlet.dialogLines[world.lineIndex].length() >= 13) {
                        String str1 = midlet.dialogLines[world.lineIndex].substring(0, 13);
                        String str2 = midlet.dialogLines[world.lineIndex].substring(13, midlet.dialogLines[world.lineIndex].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else {
                        g.drawString(midlet.dialogLines[world.lineIndex], 8, 170, 20);

                    }
                    // Before the nurse is visited, this script runs dialogLines[0..2] and finishes
                    // at lineIndex 2. After the visit, only dialogLines[3] is shown, and it
                    // finishes at once.
                    if (world.lineIndex == 2) {
                        world.dialogDone = true;
                    }

                } else {
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        // With the nurse already visited, the script is this one line and is done
                        // at once.
                        g.drawImage(chairImage, 126, 105, 20);
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setFont(font);
                        g.drawString(midlet.dialogLines[3], 8, 170, 20);
                    }
                }
            } else if (world.dialogId == 1) {
                if (!world.nurseVisited) {


                    // Before the nurse visit, this conversation is a single fixed line.
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -64, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.setColor(0, 0, 0);

                        g.setFont(font);

                        g.drawString("院长：年轻人，怎么这么冒冒", 8, 170, 20);
                        g.drawString("失失的到处乱闯啊！", 32, 186, 20);
                    }
                } else {
                    g.setColor(0, 0, 0);
                    if (world.newcomer) {
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        String str = (midlet.dialogLines[4 + world.lineIndex].substring(0, 2));
                        if (str.equals("索特")) {
                            g.setClip(0, 107, 48, 54);
                            g.drawImage(doorImage, -288, 107, 20);

                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        } else {
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(doorImage, -64, 107, 20);

                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        }
                        if (midlet.dialogLines[4 + world.lineIndex].length() >= 13) {
                            String str1 = midlet.dialogLines[4 + world.lineIndex].substring(0, 13);
                            String str2 = midlet.dialogLines[4 + world.lineIndex].substring(13, midlet.dialogLines[4 + world.lineIndex].length());

                            g.drawString(str1, 8, 170, 20);
                            g.drawString(str2, 32, 186, 20);
                        } else {
                            g.drawString(midlet.dialogLines[4 + world.lineIndex], 8, 170, 20);

                        }
                        // The newcomer script reads dialogLines[4] through [20], that is lineIndex
                        // 0..16 offset by 4, and ends at 16.
                        if (world.lineIndex == 16) {
                            world.dialogDone = true;

                        }

                    } else {
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -64, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        if (world.lineIndex == 0) {
                            // This split has no length check, so dialogLines[21] must hold at
                            // least 13 characters or substring throws
                            // StringIndexOutOfBoundsException. The same holds for every
                            // fixed-index split below and for the ward lines chosen by caseIndex.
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
                    g.drawImage(doorImage, -16, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
                    if (world.lineIndex == 0) {
                        world.dialogDone = true;
                        g.drawString("医生：你是谁啊？", 8, 170, 20);
                    }
                } else if (!world.newcomer) {
                    g.drawImage(backgroundImage2, 0, 160, 20);

                    if (world.lineIndex == 0) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -16, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        String str1 = midlet.dialogLines[22].substring(0, 13);
                        String str2 = midlet.dialogLines[22].substring(13, midlet.dialogLines[22].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -16, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString(midlet.dialogLines[23], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        // Switching to JUDGEING at lineIndex 2 hands over to the judging step.
                        // This frame draws only the text panel.
                        world.state = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(doorImage, -288, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        // Choices 0 and 1 pick different reply lines: 26 then 27 for choice 0, 24
                        // then 25 for choice 1. Any other value leaves s1 and s2 as single spaces,
                        // so blank rows are drawn.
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
                        g.drawImage(doorImage, -288, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                        // The result text depends only on choice. This method shows the stated
                        // change but does not apply it to any value.
                        if (choice == 0) {
                            g.drawString("你的人缘值增加10。", 8, 170, 20);
                        } else if (choice == 1) {
                            g.drawString("你的人缘值降低5，知名度上", 8, 170, 20);
                            g.drawString("升5。", 8, 186, 20);
                        }
                    }
                }
            } else if (world.dialogId == 3) {
                if (world.newcomer) {

                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(doorImage, -16, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                        g.drawImage(doorImage, -16, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        String str1 = midlet.dialogLines[28].substring(0, 13);
                        String str2 = midlet.dialogLines[28].substring(13, midlet.dialogLines[28].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {

                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -16, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString(midlet.dialogLines[29], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        world.state = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(doorImage, -288, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                        g.drawImage(doorImage, -288, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                if (world.newcomer) {
                    g.setColor(0, 0, 0);
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(doorImage, -112, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                        g.drawImage(doorImage, -112, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        String str1 = midlet.dialogLines[34].substring(0, 13);
                        String str2 = midlet.dialogLines[34].substring(13, midlet.dialogLines[34].length());

                        g.drawString(str1, 8, 170, 20);
                        g.drawString(str2, 32, 186, 20);
                    } else if (world.lineIndex == 1) {
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, -112, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString(midlet.dialogLines[35], 8, 170, 20);
                    } else if (world.lineIndex == 2) {
                        world.state = "JUDGEING";
                    } else if (world.lineIndex == 3) {
                        g.setClip(0, 107, 48, 54);
                        g.drawImage(doorImage, -288, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                        // In this script, choice 1 ends at lineIndex 4 with its result. Choice 0
                        // gets one more line, dialogLines[38], and its result at lineIndex 5.
                        if (choice == 0) {
                            g.setClip(0, 107, 48, 54);
                            g.drawImage(doorImage, -288, 107, 20);

                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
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
                    // doorImage is a strip of frames 48 pixels wide. The clip opens a 48x54 window
                    // at x 128, and the draw offset picks which frame shows in it. With 128 - 48 *
                    // faceIndex, faceIndex 0 draws at x 128 (strip pixels 0..47). faceIndex 2
                    // draws at x 32, so strip pixels 96..143 fall in the window.
                    g.drawImage(doorImage, 128 - 48 * patients[0].faceIndex, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
                    String str1 = midlet.firstWardLines[patients[0].caseIndex].substring(0, 13);
                    String str2 = midlet.firstWardLines[patients[0].caseIndex].substring(13, midlet.firstWardLines[patients[0].caseIndex].length());

                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    // SELECTING at lineIndex 1 hands control to treatment selection. The outcome
                    // drawn at lineIndex 2 reads patients[0].treated.
                    world.state = "SELECTING";
                } else if (world.lineIndex == 2) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(doorImage, 128 - 48 * patients[0].faceIndex, 107, 20);

                    // The clip is left on the left window here on purpose. The unhappy branch
                    // draws bubbleImage at -240 (strip pixels 240..287) and the happy branch at
                    // -192 (pixels 192..239) through this window before switching or resetting the
                    // clip.
                    g.setClip(0, 107, 48, 54);
                    g.drawImage(doorImage, -288, 107, 20);

                    if (patients[0].treated == false) {
                        g.drawImage(bubbleImage, -240, 121, 20);
                        // The right-window bubble uses the same offset as the patient's face, so
                        // its frame lines up with that face.
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(bubbleImage, 128 - patients[0].faceIndex * 48, 121, 20);
                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString("你这医生真是个笨蛋！", 10, 170, 20);
                        // soundPlayed stops the clip from restarting on every repaint while the
                        // result stays on screen. This method only sets it and never clears it, so
                        // each clip plays once until it is cleared elsewhere.
                        if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                            midlet.soundPlayer.play("/res/sound/bad", 1);
                            soundPlayed = true;
                            return;
                        }

                    } else {
                        g.drawImage(bubbleImage, -192, 121, 20);
                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString("谢谢你，医生，你真是好人！", 10, 170, 20);
                        if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                            midlet.soundPlayer.play("/res/sound/great", 1);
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
                    g.drawImage(doorImage, 128 - 48 * patients[1].faceIndex, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
                    String str1 = midlet.secondWardLines[patients[1].caseIndex].substring(0, 13);
                    String str2 = midlet.secondWardLines[patients[1].caseIndex].substring(13, midlet.secondWardLines[patients[1].caseIndex].length());

                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    world.state = "SELECTING";
                } else if (world.lineIndex == 2) {
                    world.dialogDone = true;
                    g.drawImage(backgroundImage2, 0, 160, 20);
                    g.setClip(128, 107, 48, 54);
                    g.drawImage(doorImage, 128 - 48 * patients[1].faceIndex, 107, 20);

                    g.setClip(0, 107, 48, 54);
                    g.drawImage(doorImage, -288, 107, 20);

                    if (patients[1].treated == false) {
                        g.drawImage(bubbleImage, -240, 121, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(bubbleImage, 128 - patients[1].faceIndex * 48, 121, 20);
                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString("你到底是不是医生啊？", 10, 170, 20);
                        if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                            midlet.soundPlayer.play("/res/sound/bad", 1);
                            soundPlayed = true;
                            return;
                        }

                    } else {
                        g.drawImage(bubbleImage, -192, 121, 20);
                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        g.drawString("哇，医生，你好厉害哦！", 10, 170, 20);
                        if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                            midlet.soundPlayer.play("/res/sound/great", 1);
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
                    g.drawImage(doorImage, 128 - 48 * patients[2].faceIndex, 107, 20);

                    g.setClip(0, 0, super.screenWidth, super.screenHeight);
                    String str1;
                    String str2;
                    // Case 1 of the third ward is four rows of text: characters 0..12 and 13..25
                    // here, then 26..38 and 39..end at lineIndex 1. Every later step for case 1 is
                    // therefore one lineIndex later than for other cases: selection at 2 instead
                    // of 1, result at 3 instead of 2. thirdWardLines[1] must hold at least 39
                    // characters.
                    if (patients[2].caseIndex == 1) {
                        str1 = midlet.thirdWardLines[patients[2].caseIndex].substring(0, 13);
                        // The first page for case 1 stops at character 26. The rest of the line is
                        // drawn on the next step.
                        str2 = midlet.thirdWardLines[patients[2].caseIndex].substring(13, 26);

                    } else {
                        str1 = midlet.thirdWardLines[patients[2].caseIndex].substring(0, 13);
                        str2 = midlet.thirdWardLines[patients[2].caseIndex].substring(13, midlet.thirdWardLines[patients[2].caseIndex].length());
                    }
                    g.drawString(str1, 10, 170, 20);
                    g.drawString(str2, 10, 186, 20);
                } else if (world.lineIndex == 1) {
                    if (patients[2].caseIndex == 1) {
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, 128 - 48 * patients[2].faceIndex, 107, 20);

                        g.setClip(0, 0, super.screenWidth, super.screenHeight);
                        String str1 = midlet.thirdWardLines[patients[2].caseIndex].substring(26, 39);
                        String str2 = midlet.thirdWardLines[patients[2].caseIndex].substring(39, midlet.thirdWardLines[patients[2].caseIndex].length());

                        g.drawString(str1, 10, 170, 20);
                        g.drawString(str2, 10, 186, 20);
                    } else {
                        // For cases other than 1, selection comes right after the single page of
                        // text.
                        world.state = "SELECTING";
                    }
                } else if (world.lineIndex == 2) {
                    if (patients[2].caseIndex == 1) {
                        world.state = "SELECTING";
                    } else {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, 128 - 48 * patients[2].faceIndex, 107, 20);

                        g.setClip(0, 107, 48, 54);
                        g.drawImage(doorImage, -288, 107, 20);

                        if (patients[2].treated == false) {
                            g.drawImage(bubbleImage, -240, 121, 20);
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(bubbleImage, 128 - patients[2].faceIndex * 48, 121, 20);
                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                            g.drawString("有你这样做医生的吗？", 10, 170, 20);
                            if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                                midlet.soundPlayer.play("/res/sound/bad", 1);
                                soundPlayed = true;
                                return;
                            }

                        } else {
                            g.drawImage(bubbleImage, -192, 121, 20);
                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                            g.drawString("谢谢你，医生，你好帅哦！", 10, 170, 20);
                            if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                                midlet.soundPlayer.play("/res/sound/great", 1);
                                soundPlayed = true;
                                return;
                            }
                        }
                    }
                } else if (world.lineIndex == 3) {
                    if (patients[2].caseIndex == 1) {
                        world.dialogDone = true;
                        g.drawImage(backgroundImage2, 0, 160, 20);
                        g.setClip(128, 107, 48, 54);
                        g.drawImage(doorImage, 128 - 48 * patients[2].faceIndex, 107, 20);

                        g.setClip(0, 107, 48, 54);
                        g.drawImage(doorImage, -288, 107, 20);

                        if (patients[2].treated == false) {
                            g.drawImage(bubbleImage, -240, 121, 20);
                            g.setClip(128, 107, 48, 54);
                            g.drawImage(bubbleImage, 128 - patients[2].faceIndex * 48, 121, 20);
                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                            g.drawString("大笨蛋，你还是去摆地摊吧！", 10, 170, 20);
                            if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                                midlet.soundPlayer.play("/res/sound/bad", 1);
                                soundPlayed = true;
                                return;
                            }

                        } else {
                            g.drawImage(bubbleImage, -192, 121, 20);
                            g.setClip(0, 0, super.screenWidth, super.screenHeight);
                            g.drawString("谢谢你，医生，你真是好人！", 10, 170, 20);
                            if (midlet.soundEnabled && !midlet.muted && !soundPlayed) {
                                midlet.soundPlayer.play("/res/sound/great", 1);
                                soundPlayed = true;
                                return;
                            }
                        }
                    }
                }
            } else if (world.dialogId == 8) {
                // These short scripts finish on their only line.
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

                // The text runs across two steps, and the dialog is done on the second.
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
}
