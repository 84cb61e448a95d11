/*
 * Moves a box to its destination, overshooting and swinging back before it settles. StartTrip
 * points the speed along the trip and places the break point at 0.85 of the trip. Move adds
 * m_MotivatySize along the current speed until JudgeToDest sees an axis pass the break point, and
 * after that it subtracts drag. Near the destination, JudgeToDest reverses the speed when the box
 * keeps moving away, and the trip ends only when the drag step falls below 0.3.
 */
package chen.MyWindows;

import android.graphics.Bitmap;

import chen.MyMath.Vector2D;
import chen.MyPicture.TearPic;

public class ElasticMMBox extends MoveMBox
{
	private Vector2D m_BreakPoint;			//加减速的分界点
	private boolean m_IsDrag;				//判断是否跨过了转折点
	private float m_BreakPointTime;			//BreakPoint的位置，范围0~1，1表示在目标点上
	private float m_MotivatySize;			//动力的大小
	private float m_DragSize;				//阻力的大小。在本类中其实质上是引力
	private float m_CurSubSpeedSize;		//当前每次减去的速度大小
	private int m_CurElasticTime;			//行程结束后向目的点移动的次数
	public final static int ELASTIC_TIME=2;	//行程结束后向目的点移动的次数上限
	
	public ElasticMMBox(Bitmap bg) 
	{
		super(bg);
		Init();
	}

	public ElasticMMBox(Bitmap bg,int x,int y) 
	{
		super(bg,x,y);
		Init();
	}
	public ElasticMMBox(TearPic d) 
	{
		super(d);
		Init();
	}

	private void Init()
	{
		m_MotivatySize=1;
		m_DragSize=0.5f;
		m_BreakPointTime=0.85f;
		m_CurElasticTime=0;
		m_BreakPoint=new Vector2D();
		m_CurSubSpeedSize=m_DragSize;
	}
	protected void StartTrip() 
	{
		m_IsDrag=false;
		// Resetting this to 0.5 stops a small value left from the last trip from ending this one
		// at once.
		m_CurSubSpeedSize=m_DragSize;
		SetPos(m_SrcX,m_SrcY);
		m_CurSpeed.m_x=m_DestX-m_SrcX;
		m_CurSpeed.m_y=m_DestY-m_SrcY;
		m_CurSpeed.Nomalize(m_CurSpeed);
		SetBreakPoint();
		m_IsGoToDest=true;
		m_IsGoToSrc=false;
	}

	protected void StartReturnToBase() 
	{
		m_IsDrag=false;
		m_CurSpeed.m_x=m_SrcX-m_DestX;
		m_CurSpeed.m_y=m_SrcY-m_DestY;
		m_CurSpeed.Nomalize(m_CurSpeed);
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
	/**
	 * Only the drag threshold returns true; overshooting never ends the trip. m_CurSubSpeedSize
	 * changes only while dragging, so the threshold can only be met after the break point. Every x
	 * branch returns false, so the y checks run only when the trip has no x component or m_x
	 * equals Bx exactly.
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
		//速度已足够小时视为到达目标点
		if(m_CurSubSpeedSize<0.3f)
		{
			return true;
		}
		//判断是否在X或者Y方向越过了目标点，多次背离目标点时反向弹回
		if(Bx-Ax>0)
		{
			// A step moving away from B on this axis adds to m_CurElasticTime, and a step moving
			// toward B resets it. On the third step away in a row (3 > ELASTIC_TIME), both speed
			// components are negated. The same pattern repeats below for each side and axis.
			if(m_x>Bx)
			{
				if(m_CurSpeed.m_x>0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_x<0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
			else if(m_x<Bx)
			{
				if(m_CurSpeed.m_x<0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_x>0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
		}
		else if(Bx-Ax<0)
		{
			if(m_x<Bx)
			{
				if(m_CurSpeed.m_x<0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_x>0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
			else if(m_x>Bx)
			{
				if(m_CurSpeed.m_x>0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_x<0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
		}
		if(By-Ay>0)
		{
			if(m_y>By)
			{
				if(m_CurSpeed.m_y>0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_y<0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
			else if(m_y<By)
			{
				if(m_CurSpeed.m_y<0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_y>0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
		}
		else if(By-Ay<0)
		{
			if(m_y<By)
			{
				if(m_CurSpeed.m_y<0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_y>0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
			else if(m_y>By)
			{
				if(m_CurSpeed.m_y>0)
				{
					m_CurElasticTime++;
					if(m_CurElasticTime>ELASTIC_TIME)
					{
						m_CurSpeed.m_x=-m_CurSpeed.m_x;
						m_CurSpeed.m_y=-m_CurSpeed.m_y;
					}
				}
				else if(m_CurSpeed.m_y<0)
				{
					m_CurElasticTime=0;
				}
				return false;
			}
		}
		return false;
	}
	protected void Move() 
	{
		
		// The drag is the speed's direction scaled to 0.5 and then halved until it is no longer
		// than the current speed. For example, at speed 0.3 the drag becomes 0.25, the speed drops
		// to 0.05, and 0.25 < 0.3 ends the trip.
		if(m_IsDrag)
		{
	
			Vector2D temp=new Vector2D(m_CurSpeed.m_x,m_CurSpeed.m_y);
			temp.Nomalize(temp);
			temp.multiply(temp,m_DragSize);
			m_CurSubSpeedSize=temp.length();
			while(m_CurSubSpeedSize>m_CurSpeed.length())
			{
				System.out.println("curSubSpeedSize:"+m_CurSubSpeedSize);
				temp.div(temp, 2);
				m_CurSubSpeedSize=temp.length();
			}
			System.out.println("over:");
			m_CurSpeed.sub(m_CurSpeed, temp);
		}
		else 
		{
			Vector2D temp=new Vector2D(m_CurSpeed.m_x,m_CurSpeed.m_y);
			temp.Nomalize(temp);
			temp.multiply(temp,m_MotivatySize);
			m_CurSpeed.add(m_CurSpeed, temp);
		}
		SetPos(m_x+m_CurSpeed.m_x,m_y+m_CurSpeed.m_y);
	}
	
	/**
	 * Scales the trip vector by m_BreakPointTime and combines it with the source point into
	 * m_BreakPoint, which JudgeToDest compares against.
	 */
	private void SetBreakPoint()
	{
		Vector2D temp=new Vector2D(m_DestX-m_SrcX,m_DestY-m_SrcY);
		temp.multiply(temp, m_BreakPointTime);
		Vector2D temp1=new Vector2D(m_SrcX,m_SrcY);
		temp.add(m_BreakPoint, temp1);
	}
}
