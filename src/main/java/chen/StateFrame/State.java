/*
 * Abstract screen state: subclasses run logic, input, rendering and cleanup, and record a pending
 * next state through SetChangedState.
 */
package chen.StateFrame;

import android.graphics.Canvas;

public abstract class State {
	protected  State  m_ChangedState;
	public abstract void Logic();
	public abstract void ProcInput();
	public abstract void Render(Canvas c);
	public abstract void Release();
	public abstract void GoAgain();
	public abstract void ChangeState(State s);
	
	protected void SetChangedState(State s){
		m_ChangedState  =  s;
	}
	protected State ChangedState(){
		return  m_ChangedState;
	}
}
