/*
 * Decorator for exit animations. OverLogic receives the target state, marks the transition alive
 * and records the target after TIME calls. Last_R is drawn over the wrapped state while the
 * transition is alive or a target is pending, and input is held back while it is alive.
 */
package chen.StateFrame;

import android.graphics.Canvas;

public abstract class SD_Last extends StateDecorator
{
	public		int TIME = 20;

	protected	boolean m_bAlive = false;
	protected	int		m_iTime = 0;

	public SD_Last(State s)
	{
		super(s);
	}
	protected void setTime(int time)
	{
		TIME = time;
	}

	public abstract void Last_R(Canvas c);

	@Override
	public void ChangeState(State s)
	{
		Release();
		m_bAlive = false;
		m_State.ChangeState(s);
	}

	@Override
	public void Render(Canvas c)
	{
		m_State.Render(c);
		if(m_bAlive || ChangedState() != null)
			Last_R(c);
	}

	@Override
	public void OverLogic(State s)
	{
		m_bAlive = true;
		m_iTime++;
		if(m_iTime >= TIME)
		{
			SetChangedState(s);
		}
	}

	@Override
	public void Logic()
	{
		LogicTemplate();
	}



	@Override
	public void ProcInput()
	{
		if(!m_bAlive)
			m_State.ProcInput();
	}

}
