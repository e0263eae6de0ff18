package cn.com.fenleria.hospital;

final class PlayerCharacter
{
  HospitalMidlet midlet;

  public int x;
  public int y;
  public int score;
  public int health;
  public int level;
  public int lives;
  public int frame;
  public int energy;
  public int speed;
  public int combo;
  public int kills;
  public int money;
  public int selectedItem;
  public String state;
  public boolean shielded;
  public boolean visible;
  public boolean onGround;
  public boolean attacking;
  public boolean jumping;
  public boolean paused;
  public boolean talking;
  public boolean hit;
  public boolean dead;
  public boolean sleeping;
  public int facing;
  public int timer;
  public int hoverIndex;
  public int targetIndex;

  public PlayerCharacter(HospitalMidlet midlet)
  {
    this.midlet = midlet;
    reset();
  }

  // Moves down; on a tile boundary only if the map tiles below are free
  public final void fallDown()
  {
    // Tiles are 8 pixels; the column is (x+208)/8 and (y+100)/8 is the row under the feet. y is
    // aligned when y mod 8 is 4, e.g. y=180; otherwise the step is free.
    if ((this.y + 20) % 8 != 0) {
      this.y += 2;
      return;
    }
    // The box is 14 wide: an offset of 0 to 2 into a tile spans two columns, more spans three. x=0
    // checks columns 26 and 27, x=4 checks 26 to 28.
    if ((this.x + 208) % 8 <= 2) {
      if ((this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8)] == 0) && (this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8 + 1)] == 0))
        this.y += 2;
      return;
    }
    if ((this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8)] == 0) && (this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8 + 1)] == 0) && (this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8 + 2)] == 0))
      this.y += 2;
  }

  public final void moveLeft()
  {
    // Aligned when x mod 8 is 0; the tile just left must then be free, in both rows when y is
    // unaligned.
    if (this.x % 8 != 0) {
      this.x -= 2;
      return;
    }
    if ((this.y + 20) % 8 == 0) {
      if (this.midlet.tileMap[((this.y + 92) / 8)][((this.x + 208) / 8 - 1)] != 0)
        return;
      this.x -= 2;
    }
    else {
      if ((this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 208) / 8 - 1)] != 0) || (this.midlet.tileMap[((this.y + 92) / 8)][((this.x + 208) / 8 - 1)] != 0))
        return;
      this.x -= 2;
    }
  }

  public final void moveRight()
  {
    // The right edge is x+14, aligned when x mod 8 is 2; x=2 checks column 224/8 = 28.
    if ((this.x + 14) % 8 != 0) {
      this.x += 2;
      return;
    }
    if ((this.y + 20) % 8 == 0) {
      if (this.midlet.tileMap[((this.y + 92) / 8)][((this.x + 222) / 8)] != 0)
        return;
      this.x += 2;
    }
    else {
      if ((this.midlet.tileMap[((this.y + 100) / 8)][((this.x + 222) / 8)] != 0) || (this.midlet.tileMap[((this.y + 92) / 8)][((this.x + 222) / 8)] != 0))
        return;
      this.x += 2;
    }
  }

  // Moves up; on a tile boundary only if the map tiles above are free
  public final void climbUp()
  {
    // (y+92)/8-1 is the row above the top edge, which is 8 pixels over the bottom edge at y+100.
    if ((this.y + 12) % 8 != 0) {
      this.y -= 2;
      return;
    }
    if ((this.x + 208) % 8 <= 2) {
      if ((this.midlet.tileMap[((this.y + 92) / 8 - 1)][((this.x + 208) / 8)] == 0) && (this.midlet.tileMap[((this.y + 92) / 8 - 1)][((this.x + 208) / 8 + 1)] == 0))
        this.y -= 2;
      return;
    }
    if ((this.midlet.tileMap[((this.y + 92) / 8 - 1)][((this.x + 208) / 8)] == 0) && (this.midlet.tileMap[((this.y + 92) / 8 - 1)][((this.x + 208) / 8 + 1)] == 0) && (this.midlet.tileMap[((this.y + 92) / 8 - 1)][((this.x + 208) / 8 + 2)] == 0))
      this.y -= 2;
  }

  /**
   * Restores new-game values; the constructor depends on it.
   */
  public final void reset() {
    this.x = -24;
    this.y = 180;
    this.timer = 2050;
    this.targetIndex = -1;

    this.selectedItem = -1;
    this.speed = 1;
    this.shielded = false;
    this.attacking = false;
    this.jumping = false;
    this.onGround = true;
    this.hoverIndex = -1;
    this.facing = 1;
    this.paused = false;
    this.talking = false;
    this.visible = false;
    this.sleeping = false;
    this.dead = false;
    this.hit = false;
    this.level = 0;
    this.health = 100;
    this.kills = 0;
    this.energy = 50;
    this.score = 0;
    this.money = 1000;
    this.state = "NORMAL";

    this.lives = 0;

    this.frame = 0;
  }
}
