package cn.com.fenleria.hospital;

// 走动者Walker 

class Obstacle {

	public int imageIndex;

	public int direction;

	public int x, y, startX, rangeX, startY, rangeY; // 坐标，走动的最小坐标及走动距离

	public boolean blocked;

	public int frame = 0;

	public Obstacle()
	{
		direction = 0;

		rangeX = 0;
		rangeY = 0;

		blocked = true;

	}

	/**
	 * A box test, not a distance: within 14 pixels on both axes counts as near.
	 */
	public boolean touches(int rx, int ry)
	{ // 判断是否接近rx ry对象
		boolean flag = false; // 返回状态是否接近

		if(Math.abs(rx-x)<=14&&Math.abs(y-ry)<=14){
			flag = true;
		}
		return flag;
	}

	/**
	 * Moves 2 pixels per call along one axis only, and rangeX wins over rangeY. Direction codes are
	 * 0 up, 1 down, 2 left, 3 right. Because the step is 2, an odd start or span passes the bound
	 * by one before turning.
	 */
	public void move()
	{ // 巡逻
		int i, j;

		if(rangeX!=0){ // 如果沿x轴走动
			if(x<=startX){ // 如果x值小于等于移动的最小x值
				direction = 3; // 让他向右走
			}
			else if(x>=startX+rangeX){ // 如果x值大于等于walker范围的最大值
				direction = 2; // 让他向左走
			}

			if(direction==3){ // 如果是向右走
				for(i=0;i<2;i++) // x移动2点距离
				{
					x = x+1; // x右移1个点
				}
			} else if(direction==2){ // 向左走
				for(i=0;i<2;i++)
				{
					x = x-1; // x左移1点
				}
			}
		} else if(rangeY!=0){
			// 如果沿y轴走动
			if(y<=startY){
				// 如果走动的y坐标小于等于移动的最小y坐标
				direction = 1; // 向下移动
			} else if(y>=startY+rangeY){
				// 如果现在的y坐标大于移动的y坐标的最大值
				direction = 0; // 向上移动
			}

			if(direction==1){
				// 向下移动
				for(j=0;j<2;j++) // y下移2点
				{
					y = y+1; // y坐标下移1点
				}
			} else if(direction==0){
				// 向上移动
				for(j=0;j<2;j++)
				{
					y = y-1; // 上移1点
				}
			}
		}
	}
}
