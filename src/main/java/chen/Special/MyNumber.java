/*
 * Base for short floating numbers. Each Logic call advances a frame counter and lifts the position
 * by two pixels. After 20 frames the effect is marked dead, and the manager then drops it.
 */
package chen.Special;

import android.graphics.Canvas;

import chen.MyMath.Vector2D;

public abstract class MyNumber implements Special
{
	private boolean m_IsDie;
	public int m_CurFrame,m_Frame;
	public int m_Score;
	public Vector2D m_Postion;
	
	
	public MyNumber(int x,int y,int score)
	{
		m_Score=score;
		m_Postion=new Vector2D(x,y);
		Init();
	}
	
	private void Init()
	{
		m_Frame=20;
		m_CurFrame=0;
		m_IsDie=false;
	}
	
	@Override
	public abstract void Render(Canvas c);
	@Override
	public void Logic()
	{
		m_CurFrame++;
		if (m_CurFrame>m_Frame)
			m_IsDie=true;
		else
			Move();
	}
	
	protected void Move()
	{
		m_Postion.m_y-=2;
	}
	
	@Override
	public boolean IsDie()
	{
		return m_IsDie;
	}
	@Override
	public void Relese()
	{}
}
