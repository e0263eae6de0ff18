package cn.com.fenleria.hospital;

/**
 * Player state. reset() supplies all starting values.
 */
class Doctor {
	public String job;
	public int month;
	
	public int cursor;
	public int fame;
	public boolean locked;
	
	public boolean busy; 
	public int reputation;
	public boolean moving;
	
	public boolean hidden;
	public int selected; 
	public boolean paused;
	public int patients;
	
	
	public int health;
	public boolean hasTool;
	
	public int year;
	public boolean hasDrug; 
	
	public int day;
	public boolean dead;
	
	public boolean running;
	public int toolIndex; 
	
	public boolean inDialog;
	public int assets;
	
	public int posX, posY; // 医生坐标
	public int facing;
	
	public int salary;
	public int experience;
	public int choice;

	
	HospitalMidlet midlet;
	public String status;
	
	public Doctor(HospitalMidlet cool) {

	   midlet = cool;
	   reset();  
		
	}

	// 地图以8像素为一格，格值为0时可通行
	public void moveDown() // 医生移动到"下"
    { 
    	// Map cells are 8 pixels; the column is (posX+208)/8, and the row below the feet is
    	// (posY+100)/8. Collision is tested only when the bottom edge sits on a cell boundary;
    	// otherwise the 2-pixel step is free. Example: reset values posY 180, posX -24 test row
    	// 35, column 23.
    	if((posY+20)%8==0)
    	{
    		// Within 2 pixels of a column boundary the body covers two cells, otherwise three, so
    		// all covered cells must be free.
    		if((posX+208)%8<=2)
    		{
    			if((midlet.map[((posY+100)/8)][((posX+208)/8)] == 0) &&
    			  (midlet.map[((posY+100)/8)][((posX+208)/8)+1] == 0))
    			{posY = posY+2;}
        			
    		}   
	       else
	       {
	       	 if((midlet.map[((posY+100)/8)][((posX+208)/8)] == 0) &&
	       		 (midlet.map[((posY+100)/8)][((posX+208)/8)+1] == 0) &&
	       		 (midlet.map[((posY+100)/8)][((posX+208)/8)+2] == 0))
	       	   posY = posY+2;
	       }
    	}
    	else
    	{
    	  posY = posY+2;
    	}
    }
	
	public void moveUp() // 医生移动到"上"
	{ 
        // Row (posY+92)/8 - 1 is the cell just above the head; it is tested only when the top edge
        // is on a boundary.
        if((posY+12)%8==0)
        {
        	if((posX+208)%8<=2)
    		{
    			if((midlet.map[((posY+92)/8)-1][((posX+208)/8)] == 0) && 
    			   (midlet.map[((posY+92)/8)-1][((posX+208)/8)+1] == 0))
        		  posY = posY-2;
    		}   
   		    else
   		    {
   		    	if((midlet.map[((posY+92)/8)-1][((posX+208)/8)] == 0) && 
  			   (midlet.map[((posY+92)/8)-1][((posX+208)/8)+1] == 0) &&
  			   (midlet.map[((posY+92)/8)-1][((posX+208)/8)+2] == 0))
       		    posY = posY-2;
   		    }
        }
        else
        {
        	posY = posY-2;
      	}
    }

    public void moveLeft() // 医生移动到"左"
	{ 
    	// The column just left of (posX+208)/8 is tested. When off a row boundary the body spans
    	// two rows, so both must be free.
    	if(posX%8==0)
		{
    		if((posY+20)%8==0)
    		{
    			if((midlet.map[((posY+92)/8)][((posX+208)/8)-1] == 0))
    			  posX = posX-2;
    		}
    		else
    		{
    			if((midlet.map[((posY+100)/8)][((posX+208)/8)-1] == 0) && 
    			   (midlet.map[((posY+92)/8)][((posX+208)/8)-1] == 0))
        			posX = posX-2;
    		}
		} else {posX = posX-2;}
    	
    }
	
	public void moveRight() // 医生移动到"右"
	{
		// The right edge is posX+14, so column (posX+222)/8 is the cell just beyond it.
		if((posX+14)%8==0)
		{
			if((posY+20)%8==0)
    		{
    			if((midlet.map[((posY+92)/8)][((posX+222)/8)] == 0))
		          posX = posX+2;
    		}
    		else
    		{
    			if((midlet.map[((posY+100)/8)][((posX+222)/8)] == 0) &&
       			   (midlet.map[((posY+92)/8)][((posX+222)/8)] == 0))
         			posX = posX+2; 
        		
    		}
		}
		else
		{ posX = posX+2;}
	}
	
	
	/**
	 * Starting stats equal the intern row of the promotion table: reputation 50, fame 0,
	 * experience 100.
	 */
	public void reset() {
		
		status = "NORMAL";
		 
		job = "";
		
		patients = 0;
		health = 0;
		
		posX = -24;
		posY = 180;
		facing = 0;
		selected = -1;
		
		running  = true;
		dead = false;
		
		inDialog = false;
		hasTool = false;
		hidden = false;
		
		moving = false;
		paused = false;
		locked = false;
		hasDrug = false;
		busy = false;
		choice = -1;
		
		year = 2050;
		month = 1;
		day = 1;
		
		cursor = -1;
		toolIndex = 0;
		  
		reputation = 50;
		fame = 0;
		experience = 100;
		assets = 1000;
		
		
	}
	

}
