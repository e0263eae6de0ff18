package cn.com.fenleria.hospital;

// 追逐者Chaser

class Chaser {

	public int frame;

	public int x, y, imageIndex, illness; // 坐标，图像序号，病症

	public int direction;

	public boolean cured; // 病人是否存活

	public boolean treated; // 病人是否可见

	public boolean blocked;

	public int phase = 0;

	public Chaser() { // 追逐者
		direction = 0;
		// 确定方向

		y = 0;
		x = 0;

		cured = false;

		treated = false;

		blocked = false;

		frame = 0;
	}

	/**
	 * Near means within 16 pixels horizontally and 12 vertically, matching a wider than tall box.
	 */
	public boolean touches(int rx, int ry)
	{
		boolean flag = false;
		if(Math.abs(rx-x)<=16&&Math.abs(y-ry)<=12)
		{
			flag = true;
		}
		return flag;
	}

	/**
	 * Steps 2 pixels toward the target, closing x before y. State becomes 2 once both coordinates
	 * match; leave never sets it.
	 */
	public void approach(int rx, int ry)
	{ // x轴首先动

		if(x<rx) // 目标在右侧
		{
			for(int i=0;i<2;i++)
			{
				direction = 3;
				x = x+1;

			}
		} else if(x>rx){ // 目标在左侧
			for(int i=0;i<2;i++)
			{
				direction = 2;
				x = x-1;

			}
		} else if(x==rx){ // x已对齐
			if(y>ry){ // 目标在上方
				for(int i=0;i<2;i++)
				{
					direction = 0;
					y = y-1; // 上移
				}
			} else if(y<ry){ // 目标在下方
				for(int i=0;i<2;i++)
				{
					direction = 1;
					y = y+1; // 下移
				}
			}
		}
		if((x==rx)&&(y==ry)){
			phase = 2;
		}
	} // approach

	/**
	 * Same 2-pixel stepping, closing y before x. It leaves phase unchanged even on arrival.
	 */
	public void leave(int ry, int rx) // y轴首先移动
	{

		if(y>ry){ // 目标在上方
			for(int i=0;i<2;i++) // y上移1点
			{
				direction = 0;
				y = y-1;

			}
		} else if(y<ry){
			// 目标在下方
			for(int i=0;i<2;i++) // y下移1点
			{
				direction = 1;
				y = y+1;

			}
		} else if(y==ry){ // y已对齐
			if(x>rx){ // 目标在左侧
				for(int i=0;i<2;i++)
				{
					direction = 2;
					x = x-1;

				}
			} else if(x<rx){ // 目标在右侧
				for(int i=0;i<2;i++)
				{
					direction = 3;
					x = x+1;

				}
			}
		}

	} // leave

} // class Chaser
