package cn.com.fenleria.hospital;

class Player {

	HospitalMidlet game;

	public int posX;
	public int posY;
	public int direction;
	public boolean active;
	public boolean moved;
	public boolean locked;
	public int index;
	public int lastDirection;
	public int counter;
	public String mode;
	public boolean dead;
	public int frame;
	public String text;
	public boolean attacking;
	public boolean jumping;
	public boolean paused;
	public int steps;
	public int limit;
	public int health;
	public boolean hidden;
	public int timer;
	public boolean stunned;
	public boolean flipped;
	public int target;

	public int level;
	public int speed;
	public int
	        phase,
	        homeY,
	        tick;

	public Player(HospitalMidlet pGame) {
		
		game = pGame;
		reset();
	}

	public void reset() {

		mode = "NORMAL";
		text = "";
		counter = 0;
		frame = 0;
		// A start of -32 is even and a multiple of 8. The moves step by 2, so the 8-pixel
		// alignment tests below can only be met while positions stay even. Column index:
		// (-32+168)/8 = 17.
		posX = -32;
		posY = 100;
		index = 0;
		direction = -1;
		active = true;
		moved = false;
		locked = false;
		dead = false;
		attacking = false;
		jumping = false;
		paused = false;
		hidden = false;
		stunned = false;
		flipped = false;
		lastDirection = -1;
		timer = 2050;
		level = 1;
		speed = 1;
		target = -1;
		phase =
		        tick =
		                0;
		health = 50;
		homeY = 100;
		limit = 1000;
	}

	/**
	 * Moves two pixels left unless a tile of the map blocks the way.
	 */
	public void moveLeft() {

		// Only at an 8-pixel boundary can the next step enter a new column; otherwise the step is
		// never blocked. Java's % keeps the sign, so -30 % 8 is -6.
		if (posX % 8 == 0) {
			// If posY+20 lies on a row boundary, only the row of posY+12 is tested. For posY = 100
			// that is row (100+12+120)/8 = 29.
			if ((posY + 20) % 8 == 0) {
				if (game.collisionMap[(posY + 12 + 120) / 8][(posX + 168) / 8 - 1] == 0) {
					posX -= 2;
				}
			} else if (game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8 - 1] == 0 &&
					game.collisionMap[(posY + 12 + 120) / 8][(posX + 168) / 8 - 1] == 0) {
				posX -= 2;
			}
		} else
			posX -= 2;
	}

	/**
	 * Moves two pixels right unless a tile of the map blocks the way.
	 */
	public void moveRight() {

		// posX+14 is the right edge tested here.
		if ((posX + 14) % 8 == 0) {
			if ((posY + 20) % 8 == 0) {
				if (game.collisionMap[(posY + 12 + 120) / 8][(posX + 14 + 168) / 8] == 0) {
					posX += 2;
				}
			} else if (game.collisionMap[(posY + 20 + 120) / 8][(posX + 14 + 168) / 8] == 0 &&
				game.collisionMap[(posY + 12 + 120) / 8][(posX + 14 + 168) / 8] == 0) {
				posX += 2;
			}
		} else
			posX += 2;
	}

	/**
	 * Moves two pixels up unless a tile of the map blocks the way.
	 */
	public void moveUp() {

		if ((posY + 12) % 8 == 0) {
			// near a column boundary only two tiles are covered, otherwise three
			if ((posX + 208) % 8 <= 2) {
				if (game.collisionMap[(posY + 12 + 120) / 8 - 1][(posX + 168) / 8] == 0 && game.collisionMap[(posY + 12 + 120) / 8 - 1][(posX + 168) / 8 + 1] == 0)
					posY -= 2;
			} else if (game.collisionMap[(posY + 12 + 120) / 8 - 1][(posX + 168) / 8] == 0 &&
					game.collisionMap[(posY + 12 + 120) / 8 - 1][(posX + 168) / 8 + 1] == 0 &&
					game.collisionMap[(posY + 12 + 120) / 8 - 1][(posX + 168) / 8 + 2] == 0)
				posY -= 2;
		} else
			posY -= 2;
	}
	

	/**
	 * Moves two pixels down unless a tile of the map blocks the way.
	 */
	public void moveDown() {

		if ((posY + 20) % 8 == 0) {
			// near a column boundary only two tiles are covered, otherwise three
			if ((posX + 208) % 8 <= 2) {
				if (game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8] == 0 && game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8 + 1] == 0)
					posY += 2;
			} else if (game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8] == 0 &&
					game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8 + 1] == 0 &&
					game.collisionMap[(posY + 20 + 120) / 8][(posX + 168) / 8 + 2] == 0)
				posY += 2;
		} else
			posY += 2;
	}

}
