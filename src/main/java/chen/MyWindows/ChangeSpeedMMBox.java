/*
 * Moves a box from its source to its destination. Speed grows by m_DragSize each step along the
 * trip direction until any axis passes the break point, and then the same amount is taken away
 * each step. The return leg only accelerates toward the source. StartTrip resets the speed, the
 * flags and the break point, and each MoveToDest call moves once and then checks for arrival.
 */
package chen.MyWindows;

import android.graphics.Bitmap;

import chen.MyMath.Vector2D;
import chen.MyPicture.TearPic;

public class ChangeSpeedMMBox extends MoveMBox
{
	private Vector2D m_BreakPoint;			//加减速的分界点
	private boolean m_IsDrag;				//判断是否跨过了转折点
	private float m_BreakPointTime;			//BreakPoint的位置，范围0~1，1表示在目标点上
	private final static float m_DragSize=5;//阻力的大小。在本类中其实质上是引力

	public ChangeSpeedMMBox(Bitmap bg) 
	{
		super(bg);
		Init();
	}

	public ChangeSpeedMMBox(Bitmap bg,int x,int y) 
	{
		super(bg,x,y);
		Init();
	}
	
	public ChangeSpeedMMBox()
	{
		Init();
	}
	public ChangeSpeedMMBox(TearPic d) 
	{
		super(d);
		Init();
	}

	private void Init()
	{
		// SetBreakPoint scales the trip vector by 0.55, so slowing down starts just after the
		// midpoint.
		m_BreakPointTime=0.55f;
		m_BreakPoint=new Vector2D();
	}
	protected void StartTrip() 
	{
		SetPos(m_SrcX,m_SrcY);
		m_CurSpeed.m_x=0;
		m_CurSpeed.m_y=0;
		SetBreakPoint();
		m_IsGoToDest=true;
		m_IsGoToSrc=false;
		// Clearing m_IsDrag lets the new trip speed up again before the break point.
		m_IsDrag=false;
	}

	protected void StartReturnToBase() 
	{
		m_CurSpeed.m_x=0;
		m_CurSpeed.m_y=0;
		m_IsGoToDest=false;
		m_IsGoToSrc=true;
		m_IsDrag=false;
	}
	protected void MoveToDest() 
	{
		Move();
		if(JudgeToDest(m_SrcX,m_SrcY,m_DestX,m_DestY))
		{
			m_IsGoToDest=false;
			SetPos(m_DestX,m_DestY);
		}
	}
	/**
	 * An axis whose source and destination coordinates are equal is skipped, and once m_IsDrag is
	 * set it stays set for the rest of the trip. If the box overshoots B on either axis, it is
	 * placed on B and the method returns true. For example, from (0,0) to (100,-40) the trip ends
	 * as soon as m_x>100 or m_y<-40.
	 */
	protected boolean JudgeToDest(int Ax,int Ay,int Bx,int By)
	{
		//判断是否跨过了转折点，如果是则让m_IsDrag为true表示已经跨过了转折点
		if(!m_IsDrag){
			if(Bx-Ax>0)
			{
				if(m_x>m_BreakPoint.m_x)
				{
					m_IsDrag=true;
				}
			}
			else if(Bx-Ax<0)
			{
				if(m_x<m_BreakPoint.m_x)
				{
					m_IsDrag=true;
				}
			}
			if(By-Ay>0)
			{
				if(m_y>m_BreakPoint.m_y)
				{
					m_IsDrag=true;
				}
			}
			else if(By-Ay<0)
			{
				if(m_y<m_BreakPoint.m_y)
				{
					m_IsDrag=true;
				}
			}
		}
		//开始判断是否在X或者Y方向越过了目标点，如果是则归位
		if(Bx-Ax>0)
		{
			if(m_x>Bx)
			{
				SetPos(Bx,By);
				return true;
			}
		}
		else if(Bx-Ax<0)
		{
			if(m_x<Bx)
			{
				SetPos(Bx,By);
				return true;
			}
		}
		
		if(By-Ay>0)
		{
			if(m_y>By)
			{
				SetPos(Bx,By);
				return true;
			}
		}
		else if(By-Ay<0)
		{
			if(m_y<By)
			{
				SetPos(Bx,By);
				return true;
			}
		}
		return false;
	}
	protected void Move() 
	{
		//前半段加速，后半段减速
		if(m_IsGoToDest)
		{
			if(m_IsDrag)
			{
				// The push always follows the fixed source-to-destination direction, not the
				// current direction of travel.
				Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
				temp.Nomalize(temp);
				temp.multiply(temp, m_DragSize);
				m_CurSpeed.sub(m_CurSpeed, temp);
			}
			else 
			{
				Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
				temp.Nomalize(temp);
				temp.multiply(temp, m_DragSize);
				m_CurSpeed.add(m_CurSpeed, temp);
			}
		}
		if(m_IsGoToSrc)
		{
			// The return leg only adds speed toward the source; this method never slows it down.
			Vector2D temp=new Vector2D(m_SrcX-m_DestX,m_SrcY-m_DestY);
			temp.Nomalize(temp);
			temp.multiply(temp, m_DragSize);
			m_CurSpeed.add(m_CurSpeed, temp);
		}
		SetPos(m_x+m_CurSpeed.m_x,m_y+m_CurSpeed.m_y);
	}
	
	private void SetBreakPoint()
	{
		Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
		temp.multiply(temp, m_BreakPointTime);
		Vector2D temp1=new Vector2D(m_SrcX,m_SrcY);
		temp.add(m_BreakPoint, temp1);
	}
}
