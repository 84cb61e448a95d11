/*
 * Moves a box under a constant pull along the fixed trip direction: toward the destination on the
 * way out and reversed on the return. When the box passes the destination on an axis while still
 * moving outward, it is placed back on it and LoseEnergy removes a fixed amount of kinetic energy.
 * The trip ends once too little energy is left.
 */
package chen.MyWindows;

import android.graphics.Bitmap;

import chen.MyMath.Vector2D;
import chen.MyPicture.TearPic;

public class GalMMBox extends MoveMBox
{
	private float m_GalSize;			//引力系数
	private float m_Mass;				//质量
	private float m_LoseEnergy;			//损失的能量
	
	public final static float ELASTIC_TIME=2;

	public GalMMBox(Bitmap bg) 
	{
		super(bg);
		Init();
	}

	public GalMMBox(Bitmap bg,int x,int y) 
	{
		super(bg,x,y);
		Init();
	}
	public GalMMBox(TearPic d) 
	{
		super(d);
		Init();
	}

	private void Init()
	{
		m_GalSize=2;
		m_Mass=50;
		m_LoseEnergy=1;
	}
	protected void StartTrip() 
	{
		SetPos(m_SrcX,m_SrcY);
		m_CurSpeed.m_x=0;
		m_CurSpeed.m_y=0;
		SetLoseEnergy();
		m_IsGoToDest=true;
		m_IsGoToSrc=false;
	}

	protected void StartReturnToBase() 
	{
		m_CurSpeed.m_x=0;
		m_CurSpeed.m_y=0;
		m_IsGoToDest=false;
		m_IsGoToSrc=true;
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
	protected boolean JudgeToDest(int Ax,int Ay,int Bx,int By)
	{
		if(Bx-Ax>0)
		{
			if(m_x>Bx && m_CurSpeed.m_x>0)
			{
				SetPos(Bx,By);
				if(!LoseEnergy())
				{
					return true;
				}
			}
		}
		else if(Bx-Ax<0)
		{
			if(m_x<Bx && m_CurSpeed.m_x<0)
			{
				SetPos(Bx,By);
				if(!LoseEnergy())
				{
					return true;
				}
			}
		}
		if(By-Ay>0)
		{
			if(m_y>By && m_CurSpeed.m_y>0)
			{
				SetPos(Bx,By);
				if(!LoseEnergy())
				{
					return true;
				}
			}
		}
		else if(By-Ay<0)
		{
			if(m_y<By && m_CurSpeed.m_y<0)
			{
				SetPos(Bx,By);
				if(!LoseEnergy())
				{
					return true;
				}
			}
		}
		return false;
	}
	protected void Move() 
	{
		Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
		temp.Nomalize(temp);
		if(m_IsGoToDest)
		{
			temp.multiply(temp, m_GalSize);
		}
		else if(m_IsGoToSrc)
		{
			temp.multiply(temp, -m_GalSize);
		}
		m_CurSpeed.add(m_CurSpeed, temp);
		SetPos(m_x+m_CurSpeed.m_x,m_y+m_CurSpeed.m_y);
	}
	
	private void SetLoseEnergy()
	{
		Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
		// Mass times pull times trip length, divided by 3, is taken away at each crossing.
		m_LoseEnergy=m_Mass*m_GalSize*temp.length()/3;
	}
	private boolean LoseEnergy()
	{
		Vector2D temp=new Vector2D(m_CurSpeed.m_x,m_CurSpeed.m_y);
		temp.Nomalize(temp);
		float speed=m_CurSpeed.length();
		// The new speed satisfies m·v'²/2 = m·v²/2 − m_LoseEnergy. For example, mass 50, pull 2
		// and a trip of 300 give 10000. A crossing at speed 30 leaves sqrt((45000−20000)/50),
		// about 22.4, while at speed 20 or less the speed is zeroed and false ends the trip.
		if(m_Mass*speed*speed-m_LoseEnergy*2>0)
		{
			speed=(float)Math.sqrt((double)(m_Mass*speed*speed-m_LoseEnergy*2)/m_Mass);
			temp.multiply(m_CurSpeed,-speed);
			return true;
		}
		else 
		{
			m_CurSpeed.m_x=0;
			m_CurSpeed.m_y=0;
			return false;
		}
	}
}
