/*
 * Runs logic() every frame until a next state is recorded. It then releases itself and hands that
 * state to the shared GameBase.
 */
package chen.StateFrame;

import wise.game.NewBobofish.GameBase;

public abstract class StateBase extends State{
	/**
	 * Static, so each new state overwrites the GameBase seen by all states.
	 */
	public static  GameBase   m_GB;
	
	public StateBase(GameBase gb) {
		m_GB  =  gb;
		m_ChangedState  =  null;
	}
	
	public abstract void logic();
	@Override
	public void Logic(){
		if(m_ChangedState == null){
			logic();
		}else{
			ChangeState(m_ChangedState);
		}
	}
	
	
	@Override
	public void ChangeState(State s) {
		Release();
		m_GB.ChangeState(s);
	}
	
	public void GoAgain(){
		m_ChangedState  =  null;
	}
	
}
