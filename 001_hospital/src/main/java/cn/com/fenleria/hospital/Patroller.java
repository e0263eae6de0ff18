/*
 * Moves a sprite back and forth 2 px per patrol call: horizontally when rangeWidth is non-zero,
 * otherwise vertically when rangeHeight is, and not at all when both are 0.
 */
package cn.com.fenleria.hospital;

/**
 * 巡逻者类
 *
 */
class Patroller {    
	//定义方向
	public int direction,
	           x, 
	           y,//位置
	           minX,
			   minY,
			   rangeWidth,  
			   rangeHeight,  
			   image,
			   speed = 0;
	public boolean nearDoctor;

	public Patroller() {
		direction = 0;
		rangeWidth = 0;
		rangeHeight = 0;
		nearDoctor = true;
	}
	//在一定范围内
	public boolean isNearby( int ex, int ey ){
		if( Math.abs( ex - x ) <= 14 && Math.abs( y - ey ) <= 14 )//14范围
			return true;
		return false;
	}

	//巡逻地方
	public void patrol() {    
		if( rangeWidth != 0 ) {
			//到达边界时掉头
			if( x <= minX )
				direction = 3;
			else if( x >= minX + rangeWidth )
				direction = 2;
			// 左右方向
			if( direction == 3 )
				x += 2;
			else if( direction == 2 )
				x -= 2;
		} else if( rangeHeight != 0 ) {
			if( y <= minY )
				direction = 1;
			else if( y >= minY + rangeHeight )
				direction = 0;
			if( direction == 1 )
				y += 2;
			else if( direction == 0 )
				y -=  2;
		}
	}
}
