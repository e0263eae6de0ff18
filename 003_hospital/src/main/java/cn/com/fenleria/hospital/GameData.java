package cn.com.fenleria.hospital;

/**
 * Player state. reset() supplies all starting values.
 */
class GameData {
	public String title;
	public int month;
	
	public int tick;
	public int fame;
	public boolean treatCorrect;
	
	public boolean canTalk; 
	public int popularity;
	public boolean talkDone;
	
	public boolean diagnosisCorrect;
	public int talkTarget; 
	public boolean metNurse;
	public int frame;
	
	
	public int level;
	public boolean upPressed;
	
	public int year;
	public boolean downPressed; 
	
	public int day;
	public boolean leftPressed;
	
	public boolean newcomer;
	public int talkStep; 
	
	public boolean rightPressed;
	public int money;
	
	public int playerX, playerY; // 医生坐标
	public int direction;
	
	public int salary;
	public int experience;
	public int treatChoice;

	
	HospitalMidlet midlet;
	public String state;
	
	public GameData(HospitalMidlet owner) {

	   midlet = owner;
	   reset();  
		
	}

	// 地图以8像素为一格，格值为0时可通行
	public void moveDown() // 医生移动到"下"
    { 
    	// Map cells are 8 pixels; the column is (playerX+208)/8, and the row below the feet is
    	// (playerY+100)/8. Collision is tested only when the bottom edge sits on a cell boundary;
    	// otherwise the 2-pixel step is free. Example: reset values playerY 180, playerX -24 test row
    	// 35, column 23.
    	if((playerY+20)%8==0)
    	{
    		// Within 2 pixels of a column boundary the body covers two cells, otherwise three, so
    		// all covered cells must be free.
    		if((playerX+208)%8<=2)
    		{
    			if((midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)] == 0) &&
    			  (midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)+1] == 0))
    			{playerY = playerY+2;}
        			
    		}   
	       else
	       {
	       	 if((midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)] == 0) &&
	       		 (midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)+1] == 0) &&
	       		 (midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)+2] == 0))
	       	   playerY = playerY+2;
	       }
    	}
    	else
    	{
    	  playerY = playerY+2;
    	}
    }
	
	public void moveUp() // 医生移动到"上"
	{ 
        // Row (playerY+92)/8 - 1 is the cell just above the head; it is tested only when the top edge
        // is on a boundary.
        if((playerY+12)%8==0)
        {
        	if((playerX+208)%8<=2)
    		{
    			if((midlet.obstacleMap[((playerY+92)/8)-1][((playerX+208)/8)] == 0) && 
    			   (midlet.obstacleMap[((playerY+92)/8)-1][((playerX+208)/8)+1] == 0))
        		  playerY = playerY-2;
    		}   
   		    else
   		    {
   		    	if((midlet.obstacleMap[((playerY+92)/8)-1][((playerX+208)/8)] == 0) && 
  			   (midlet.obstacleMap[((playerY+92)/8)-1][((playerX+208)/8)+1] == 0) &&
  			   (midlet.obstacleMap[((playerY+92)/8)-1][((playerX+208)/8)+2] == 0))
       		    playerY = playerY-2;
   		    }
        }
        else
        {
        	playerY = playerY-2;
      	}
    }

    public void moveLeft() // 医生移动到"左"
	{ 
    	// The column just left of (playerX+208)/8 is tested. When off a row boundary the body spans
    	// two rows, so both must be free.
    	if(playerX%8==0)
		{
    		if((playerY+20)%8==0)
    		{
    			if((midlet.obstacleMap[((playerY+92)/8)][((playerX+208)/8)-1] == 0))
    			  playerX = playerX-2;
    		}
    		else
    		{
    			if((midlet.obstacleMap[((playerY+100)/8)][((playerX+208)/8)-1] == 0) && 
    			   (midlet.obstacleMap[((playerY+92)/8)][((playerX+208)/8)-1] == 0))
        			playerX = playerX-2;
    		}
		} else {playerX = playerX-2;}
    	
    }
	
	public void moveRight() // 医生移动到"右"
	{
		// The right edge is playerX+14, so column (playerX+222)/8 is the cell just beyond it.
		if((playerX+14)%8==0)
		{
			if((playerY+20)%8==0)
    		{
    			if((midlet.obstacleMap[((playerY+92)/8)][((playerX+222)/8)] == 0))
		          playerX = playerX+2;
    		}
    		else
    		{
    			if((midlet.obstacleMap[((playerY+100)/8)][((playerX+222)/8)] == 0) &&
       			   (midlet.obstacleMap[((playerY+92)/8)][((playerX+222)/8)] == 0))
         			playerX = playerX+2; 
        		
    		}
		}
		else
		{ playerX = playerX+2;}
	}
	
	
	/**
	 * Starting stats equal the intern row of the promotion table: popularity 50, fame 0,
	 * experience 100.
	 */
	public void reset() {
		
		state = "NORMAL";
		 
		title = "";
		
		frame = 0;
		level = 0;
		
		playerX = -24;
		playerY = 180;
		direction = 0;
		talkTarget = -1;
		
		newcomer  = true;
		leftPressed = false;
		
		rightPressed = false;
		upPressed = false;
		diagnosisCorrect = false;
		
		talkDone = false;
		metNurse = false;
		treatCorrect = false;
		downPressed = false;
		canTalk = false;
		treatChoice = -1;
		
		year = 2050;
		month = 1;
		day = 1;
		
		tick = -1;
		talkStep = 0;
		  
		popularity = 50;
		fame = 0;
		experience = 100;
		money = 1000;
		
		
	}
	

}
