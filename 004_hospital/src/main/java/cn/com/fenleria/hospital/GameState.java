package cn.com.fenleria.hospital;

final class GameState
{
  HospitalMidlet midlet;

  public int playerX;
  public int playerY;
  public int fame;
  public int experience;
  public int level;
  public int day;
  public int frame;
  public int popularity;
  public int month;
  public int lineIndex;
  public int salary;
  public int money;
  public int dialogId;
  public String mode;
  public boolean introDone;
  public boolean dialogDone;
  public boolean newcomer;
  public boolean movingLeft;
  public boolean movingRight;
  public boolean movingUp;
  public boolean canTalk;
  public boolean treatmentCorrect;
  public boolean movingDown;
  public boolean diagnosisCorrect;
  public int facing;
  public int year;
  public int treatment;
  public int dayTicks;

  public GameState(HospitalMidlet midlet)
  {
    this.midlet = midlet;
    reset();
  }

  // Moves down; on a tile boundary only if the map tiles below are free
  public final void moveDown()
  {
    // Tiles are 8 pixels; the column is (playerX+208)/8 and (playerY+100)/8 is the row under the feet. playerY is
    // aligned when playerY mod 8 is 4, e.g. playerY=180; otherwise the step is free.
    if ((this.playerY + 20) % 8 != 0) {
      this.playerY += 2;
      return;
    }
    // The box is 14 wide: an offset of 0 to 2 into a tile spans two columns, more spans three. playerX=0
    // checks columns 26 and 27, playerX=4 checks 26 to 28.
    if ((this.playerX + 208) % 8 <= 2) {
      if ((this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8)] == 0) && (this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8 + 1)] == 0))
        this.playerY += 2;
      return;
    }
    if ((this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8)] == 0) && (this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8 + 1)] == 0) && (this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8 + 2)] == 0))
      this.playerY += 2;
  }

  public final void moveLeft()
  {
    // Aligned when playerX mod 8 is 0; the tile just left must then be free, in both rows when playerY is
    // unaligned.
    if (this.playerX % 8 != 0) {
      this.playerX -= 2;
      return;
    }
    if ((this.playerY + 20) % 8 == 0) {
      if (this.midlet.collisionMap[((this.playerY + 92) / 8)][((this.playerX + 208) / 8 - 1)] != 0)
        return;
      this.playerX -= 2;
    }
    else {
      if ((this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 208) / 8 - 1)] != 0) || (this.midlet.collisionMap[((this.playerY + 92) / 8)][((this.playerX + 208) / 8 - 1)] != 0))
        return;
      this.playerX -= 2;
    }
  }

  public final void moveRight()
  {
    // The right edge is playerX+14, aligned when playerX mod 8 is 2; playerX=2 checks column 224/8 = 28.
    if ((this.playerX + 14) % 8 != 0) {
      this.playerX += 2;
      return;
    }
    if ((this.playerY + 20) % 8 == 0) {
      if (this.midlet.collisionMap[((this.playerY + 92) / 8)][((this.playerX + 222) / 8)] != 0)
        return;
      this.playerX += 2;
    }
    else {
      if ((this.midlet.collisionMap[((this.playerY + 100) / 8)][((this.playerX + 222) / 8)] != 0) || (this.midlet.collisionMap[((this.playerY + 92) / 8)][((this.playerX + 222) / 8)] != 0))
        return;
      this.playerX += 2;
    }
  }

  // Moves up; on a tile boundary only if the map tiles above are free
  public final void moveUp()
  {
    // (playerY+92)/8-1 is the row above the top edge, which is 8 pixels over the bottom edge at playerY+100.
    if ((this.playerY + 12) % 8 != 0) {
      this.playerY -= 2;
      return;
    }
    if ((this.playerX + 208) % 8 <= 2) {
      if ((this.midlet.collisionMap[((this.playerY + 92) / 8 - 1)][((this.playerX + 208) / 8)] == 0) && (this.midlet.collisionMap[((this.playerY + 92) / 8 - 1)][((this.playerX + 208) / 8 + 1)] == 0))
        this.playerY -= 2;
      return;
    }
    if ((this.midlet.collisionMap[((this.playerY + 92) / 8 - 1)][((this.playerX + 208) / 8)] == 0) && (this.midlet.collisionMap[((this.playerY + 92) / 8 - 1)][((this.playerX + 208) / 8 + 1)] == 0) && (this.midlet.collisionMap[((this.playerY + 92) / 8 - 1)][((this.playerX + 208) / 8 + 2)] == 0))
      this.playerY -= 2;
  }

  /**
   * Restores new-game values; the constructor depends on it.
   */
  public final void reset() {
    this.playerX = -24;
    this.playerY = 180;
    this.year = 2050;
    this.dayTicks = -1;

    this.dialogId = -1;
    this.month = 1;
    this.introDone = false;
    this.movingLeft = false;
    this.movingRight = false;
    this.newcomer = true;
    this.treatment = -1;
    this.facing = 1;
    this.movingUp = false;
    this.canTalk = false;
    this.dialogDone = false;
    this.diagnosisCorrect = false;
    this.movingDown = false;
    this.treatmentCorrect = false;
    this.level = 0;
    this.experience = 100;
    this.salary = 0;
    this.popularity = 50;
    this.fame = 0;
    this.money = 1000;
    this.mode = "NORMAL";

    this.day = 1;

    this.frame = 0;
  }
}
