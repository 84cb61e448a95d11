/*
 * Decorator that plays an entry animation over a wrapped state. Each frame runs First_L until
 * m_bFinish is set, then LogicTemplate. First_R is drawn over the wrapped state's rendering, and
 * input reaches the wrapped state only after the animation ends.
 */
package chen.StateFrame;

import android.graphics.Canvas;

public abstract class SD_First extends StateDecorator
{	
	public		int 		TIME = 20;
	protected	boolean 	m_bFinish = false;
	protected	int			m_iTime = 0;

	public SD_First(State s)
	{
		super(s);
	}

	protected void setTime(int time)
	{
		this.TIME = time;
	}
	
	public abstract void First_R(Canvas c);
	
	/**
	 * By default the animation finishes after TIME calls, which is 20 unless setTime changed it.
	 */
	protected void	First_L()
	{
		m_iTime++;
		if(m_iTime >= TIME)
			m_bFinish = true;
	}
	
	

	@Override
	public void Logic()
	{
		if(!m_bFinish)
			First_L();
		else
			LogicTemplate();
	}

	@Override
	public void ProcInput()
	{
		if(m_bFinish)
			m_State.ProcInput();
	}

	@Override
	public void Render(Canvas c)
	{
		m_State.Render(c);
		if(!m_bFinish)
			First_R(c);
	}
	
	@Override
	public void ChangeState(State s)
	{
		Release();
		m_State.ChangeState(s);
	}
	
	@Override
	public void OverLogic(State s)
	{
		SetChangedState(s);
	}
	
	
	
	
	
	
}
