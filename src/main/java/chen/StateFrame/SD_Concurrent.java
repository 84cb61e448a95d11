/*
 * Decorator that lays an overlay over a wrapped state. While closed, Logic runs the wrapped
 * state's logic and then ProcOpen. Once open, only the overlay's logic and input run. Render
 * always draws the wrapped state first and the overlay on top.
 */
package chen.StateFrame;

import android.graphics.Canvas;

public abstract class SD_Concurrent extends StateDecorator
{
	protected boolean m_IsOpen=false;
	
	public SD_Concurrent(State state)
	{
		super(state);
	}
	
	@Override
	public void OverLogic(State state)
	{
		SetChangedState(state);
	}
	
	@Override
	public void ChangeState(State state)
	{
		// Releases this overlay before passing the change on to the wrapped state.
		Release();
		m_State.ChangeState(state);
	}
	
	@Override
	public void Logic()
	{
		if (m_IsOpen)
			MyLogic();
		else
		{
			LogicTemplate();
			ProcOpen();
		}
	}
	
	protected void SetOpen(boolean isOpen)
	{
		m_IsOpen=isOpen;
	}
	
	@Override
	public void ProcInput()
	{
		if (m_IsOpen)
			MyProcInput();
		else
			m_State.ProcInput();
	}
	
	@Override
	public void Render(Canvas c)
	{
		m_State.Render(c);
		if (m_IsOpen)
			MyRender(c);
	}
	protected abstract void ProcOpen();
	
	protected abstract void MyLogic();
	
	protected abstract void MyProcInput();
	
	protected abstract void MyRender(Canvas c);
}
