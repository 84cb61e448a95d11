/*
 * Axis-aligned float rectangles. The tests assume m_Left <= m_Right and m_Top <= m_Bottom and
 * treat every edge as inclusive. isBullet, isContain and EqualX/EqualY only read both rectangles.
 * NoBullet and Contain also move the argument rectangle in place through translation: NoBullet
 * pushes it out until it touches this rectangle's edge, and Contain pulls it back inside. The
 * four-float overloads build a temporary MyRect and pass it to the MyRect versions.
 */
package chen.MyMath;

/**
 *矩形类，与矩形相关的数据方法大都定义于此类
 *@param m_Left,m_Top,m_Right,m_Bottom 矩阵四位的坐标
 */
public class MyRect implements Contain{
	public float m_Left ;
	public float m_Right ;
	public float m_Top ;
	public float m_Bottom ;
	
	public MyRect(){
		m_Left = 0 ;
		m_Right = 0 ;
		m_Top = 0 ;
		m_Bottom = 0 ;
	}
	
	public MyRect(float left,float top,float right,float bottom){
		m_Left = left ;
		m_Right = right ;
		m_Top = top ;
		m_Bottom = bottom ;
	}
	
	public void reSetRect(float left,float top,float right,float bottom){
		m_Left = left ;
		m_Right = right ;
		m_Top = top ;
		m_Bottom = bottom ;
	}
	
	/**
	 * 判定是否不相交的矩形
	 * @param r	参数矩形
	 * @return true -- 当二个矩形能相碰
	 */
	public boolean NoBullet(MyRect r){
		boolean isBullet = false ;
		// Returns true whenever neither rectangle encloses the other, even if they do not touch; r
		// is moved only when they also overlap.
		if(!this.isContain(r) && !r.isContain(this)){
		
			if(isBullet(r)){
				// On each axis where r overhangs exactly one side, r is shifted until its edge
				// meets this rectangle's edge: with this [0,10] and r [8,12] on x, r moves by
				// 10-8=2 to [10,14]. Overhang on both axes moves r diagonally.
				if(r.m_Left < m_Left && r.m_Right < m_Right){
					r.translation(r, (m_Left - r.m_Right), 0 );
				}else if(r.m_Left > m_Left && r.m_Right > m_Right){
					r.translation(r, (m_Right - r.m_Left ), 0) ;
				}
				if(r.m_Top < m_Top && r.m_Bottom < m_Bottom){
					r.translation(r, 0,(m_Top - r.m_Bottom) );
				}else if(r.m_Top > m_Top && r.m_Bottom > m_Bottom){
					r.translation(r,0 ,(m_Bottom - r.m_Top ) ) ;
				}
			}
			isBullet = true ;
		}	
		return isBullet ;
	}
	
	/**
	 * 用于二个矩形，内外接的判定和矩形外的矩形移回
	 * @param r	外部矩形
	 * @return 当二个矩形不相等时为true
	 */
	public boolean Contain(MyRect r){
		boolean isSame = false ; 
		// An r that is at least as wide or as tall as this one cannot fit, so it is left alone and
		// false is returned. Otherwise true is returned, even when no move is needed.
		if((r.m_Right - r.m_Left >= m_Right - m_Left) || (r.m_Bottom - r.m_Top >= m_Bottom - m_Top)){
			
		}else{
			if(!isContain(r)){
				// Each axis moves r back by its overhang: with this [0,10] and r [-3,2] on x, r
				// moves by 3 to [0,5]. Since r is strictly smaller, it cannot overhang both sides
				// of one axis.
				if(r.m_Left < m_Left){
					r.translation(r, (m_Left - r.m_Left), 0 );
				}else if(r.m_Right > m_Right){
					r.translation(r, (m_Right - r.m_Right ), 0) ;
				}
				if(r.m_Top < m_Top){
					r.translation(r, 0,(m_Top - r.m_Top) );
				}else if(r.m_Bottom > m_Bottom){
					r.translation(r,0 ,(m_Bottom - r.m_Bottom ) ) ;
				}
			}
			isSame = true ;
		}
		return isSame ;
	}
	
	/**
	 * 判定该矩阵是否包含一矩形
	 * @param r	判定包含的矩形
	 * @return true为全部包含，false不完全包含
	 */
	public boolean isContain(MyRect r){
		// Counts r's four corners that lie inside, edges included; only all four means r is
		// enclosed.
		float num = 0 ;
		if(m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom){
			num += 1 ;
		}
		if(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom){
			num += 1 ;
		}
		if(m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom){
			num += 1 ;
		}
		if(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom){
			num += 1 ;
		}
		return ( num == 4 ) ;
	}
	
	/**
	 * 判定矩形是矩形包含一点
	 * @param PosX X轴上的位置
	 * @param Posy Y轴上的位置
	 * @return true 为在包含之内
	 */
	@Override
	public boolean isContain(float PosX, float Posy) {
		// Edges are inclusive, so a point on the border counts as inside.
		return ( m_Left <= PosX && PosX <= m_Right && m_Top <= Posy && Posy <= m_Bottom ) ;
	}
	
	/**
	 * 将该矩形移动某距离
	 * @param result 返回位移后的矩形
	 * @param x
	 * @param y
	 * @return 该矩形
	 */
	public MyRect translation( MyRect result , float x , float y ){
		// Reads this rectangle and writes result, so passing the rectangle itself as result moves
		// it in place, as NoBullet and Contain do with r.
		result.m_Left = m_Left + x ;
		result.m_Right = m_Right + x ;
		result.m_Bottom = m_Bottom + y ;
		result.m_Top = m_Top + y ;
		return result ;
	}
	
	/**
	 * 获取该矩形x轴上重复范围
	 * @param left 参数矩阵x最小
	 * @param top
	 * @param right
	 * @param bottom
	 * @return 重复范围
	 */
	public float EqualX( float left , float top , float right , float bottom){
		MyRect r = new MyRect(left ,top ,right ,bottom) ;
		return EqualX(r);
	}
	
	/**
	 * 获取该矩形x轴上重复范围
	 * @param r	参数矩阵
	 * @return 相交范围
	 */
	public float EqualX(MyRect r){
		// Length of the x-overlap, or 0 when there is none. With this [0,10], r [4,15] gives
		// 10-4=6, r [-2,3] gives 3, and an r starting at or beyond m_Right gives 0.
		float len = 0 ;
		if(r.m_Left <= m_Left){
			if(r.m_Right > m_Left && r.m_Right < m_Right){
				len = r.m_Right - m_Left ;
			}else if(r.m_Right >= m_Right){
				len = m_Right - m_Left ;
			}
		}else if(r.m_Left > m_Left && r.m_Left < m_Right){
			if(r.m_Right > m_Left && r.m_Right < m_Right){
				len = r.m_Right - r.m_Left ;
			}else if(r.m_Right >= m_Right){
				len = m_Right - r.m_Left ;
			}
		}
		return len ;
	}
	
	
	/**
	 * 	获取该矩形Y轴上重复范围
	 * @param left 参数矩阵x最小
	 * @param top
	 * @param right
	 * @param bottom
	 * @return 相交范围
	 */
	public float EqualY(float left , float top , float right , float bottom){
		MyRect r = new MyRect(left ,top ,right ,bottom) ;
		return EqualY(r);
	}
	
	/**
	 * 获取该矩形Y轴上重复范围
	 * @param r	 参数矩阵
	 * @return 相交部分
	 */
	public float EqualY(MyRect r){
		// Same case split as EqualX, applied to the vertical edges with m_Top in the role of
		// m_Left.
		float len = 0 ;
		if(r.m_Top <= m_Top){
			if(r.m_Bottom > m_Top && r.m_Bottom < m_Bottom){
				len = r.m_Bottom - m_Top ;
			}else if(r.m_Bottom >= m_Bottom){
				len = m_Bottom - m_Top ;
			}
		}else if(r.m_Top > m_Top && r.m_Top < m_Bottom){
			if(r.m_Bottom > m_Top && r.m_Bottom < m_Bottom){
				len = r.m_Bottom - r.m_Top ;
			}else if(r.m_Bottom >= m_Bottom){
				len = m_Bottom - r.m_Top ;
			}
		}
		return len ;
	}
	
	/**
	 * 判定该矩阵是否与r相交
	 * @param r 相交矩阵
	 * @return true当相交
	 */
	public boolean isBullet(MyRect r){
		// The first eight cases test each corner of either rectangle against the other. The last
		// one catches a cross-shaped overlap where no corner lies inside. For well-formed
		// rectangles that last test alone is true for every overlap, touching edges included.
		return (m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom) ? true :
				(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Top && r.m_Top <= m_Bottom) ? true :
				(m_Left <= r.m_Left && r.m_Left <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom) ? true :
				(m_Left <= r.m_Right && r.m_Right <= m_Right && m_Top <= r.m_Bottom && r.m_Bottom <= m_Bottom) ? true :
				(r.m_Left <= m_Left && m_Left <= r.m_Right && r.m_Top <= m_Top && m_Top <= r.m_Bottom) ? true :
				(r.m_Left <= m_Right && m_Right <= r.m_Right && r.m_Top <= m_Top && m_Top <= r.m_Bottom) ? true :
				(r.m_Left <= m_Left && m_Left <= r.m_Right && r.m_Top <= m_Bottom && m_Bottom <= r.m_Bottom) ? true :
				(r.m_Left <= m_Right && m_Right <= r.m_Right && r.m_Top <= m_Bottom && m_Bottom <= r.m_Bottom) ? true :
				// 十字相交，双方的角都不在对方内
				(m_Left <= r.m_Right && r.m_Left <= m_Right && m_Top <= r.m_Bottom && r.m_Top <= m_Bottom) ;
	}
	
	/**
	 * 判定该矩阵是否与r相交
	 * @param left r矩阵的left
	 * @param top
	 * @param right
	 * @param bottom
	 * @return true为相交
	 */
	public boolean isBullet(float left , float top , float right , float bottom){
		MyRect r = new MyRect(left ,top ,right ,bottom) ;
		return isBullet(r) ;
	}
}
