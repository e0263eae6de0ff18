/*
 * Steps a walker 2 px per call toward a target. moveToward goes horizontally first and sets state
 * 2 on arrival, while moveAlong takes ty before tx, goes vertically first and never touches state.
 */
package cn.com.fenleria.hospital;

/**
 *  行走者类
 *
 */
class Walker {
	public int direction,//行走方向   0 - 向上 1 - 向下  2 - 向左 3 - 向右
			   x, y,     //行走者在屏幕坐标的位置
			   pace,
		       state = 0,//2 - 到达目的地
	           step; 
	public boolean arrived,  active,  paused;
	public int phase;

	//构造方法
	public Walker() {
		direction = 0;
		y = 0;
		x = 0;
		arrived =  paused = active = false;
		phase = 0;
	}

	public boolean isNear( int tx, int ty ) {
		if( Math.abs( tx - x ) <= 16 && Math.abs( y - ty ) <= 20 )
			return true;
		return false;
	}

	//先横向后纵向移动到（tx,ty）处，到达后状态为2
	public void moveToward( int tx, int ty ) {
		//x移动
		if( x < tx ){
			direction = 3;
			x += 2;
		}else if( x > tx ){
			direction = 2;
			x -= 2;
		}else if( x == tx ){//y移动
			if( y > ty ){
				direction = 0;
				y -= 2;
			}else if( y < ty ){
				direction = 1;
				y += 2;
			}		
		}
		// Arrival is checked after the step, so state becomes 2 on the call that lands. With 2 px
		// steps, that requires both offsets to be even.
		if( x == tx && y == ty )
			state = 2;
	}

	//先纵向后横向移动到（tx,ty）处
	public void moveAlong( int ty, int tx ) {
		if( y > ty ){
			direction = 0;
			y -= 2;
		}else if( y < ty  ){
			direction = 1;
			y += 2;
		}else if( y == ty ){//x移动
			if( x > tx ){
				direction = 2;
				x -= 2;
			}else if( x < tx ){
				direction = 3;
				x += 2;
			}
		}
	}
}
