/*
 * Wraps another state. LogicTemplate runs the wrapped state until it records a next state, then
 * passes that state to OverLogic, unless this decorator has its own pending change.
 */
package chen.StateFrame;

public abstract class StateDecorator extends State {
	protected  State  m_State; 
	public StateDecorator(State s) {
		m_State  =  s;
		m_ChangedState  =  null;
	}
	
	public void GoAgain(){
		m_ChangedState  =  null;
		m_State.GoAgain();
	}
	
	public void LogicTemplate(){
		if(m_ChangedState == null){
			if(m_State.ChangedState() == null){
				m_State.Logic();
			}else{
				OverLogic(m_State.ChangedState());
			}
		}else{
			ChangeState(m_ChangedState);
		}
	}
	public abstract void OverLogic(State s);
}
