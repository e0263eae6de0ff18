package cn.com.fenleria.hospital;

class Player {

	HospitalMidlet game;

	public int posX;
	public int posY;
	public int partner;
	public boolean inTutorial;
	public boolean metNurse;
	public boolean upHeld;
	public int lineIndex;
	public int treatment;
	public int spriteFrame;
	public String mode;
	public boolean downHeld;
	public int facing;
	public String title;
	public boolean leftHeld;
	public boolean rightHeld;
	public boolean canTalk;
	public int salary;
	public int assets;
	public int popularity;
	public boolean lastLine;
	public int year;
	public boolean treatedRight;
	public boolean diagnosedRight;
	public int dayTicks;

	public int month;
	public int day;
	public int
	        fame,
	        experience,
	        rank;

	public Player(HospitalMidlet pGame) {
		
		game = pGame;
		reset();
	}

	public void reset() {

		mode = "NORMAL";
		title = "";
		spriteFrame = 0;
		facing = 0;
		// A start of -32 is even and a multiple of 8. The moves step by 2, so the 8-pixel
		// alignment tests below can only be met while positions stay even. Column index:
		// (-32+168)/8 = 17.
		posX = -32;
		posY = 100;
		lineIndex = 0;
		partner = -1;
		inTutorial = true;
		metNurse = false;
		upHeld = false;
		downHeld = false;
		leftHeld = false;
		rightHeld = false;
		canTalk = false;
		lastLine = false;
		treatedRight = false;
		diagnosedRight = false;
		treatment = -1;
		year = 2050;
		month = 1;
		day = 1;
		dayTicks = -1;
		fame =
		        rank =
		                0;
		popularity = 50;
		experience = 100;
		assets = 1000;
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
