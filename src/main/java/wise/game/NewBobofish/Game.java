/*
 * Concrete game that keeps its resources, input manager, file and current state in static fields
 * visible to the rest of the program. Each frame's input, logic and rendering is forwarded to the
 * current State. Changing state only replaces m_CurState, so the new state takes over from the
 * next call.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.view.SurfaceHolder;

import chen.MyFile.MyFile;
import chen.StateFrame.SD_LAST_FADE;
import chen.StateFrame.S_LOGO;
import chen.StateFrame.State;

public class Game extends GameBase {
	
	public static boolean ISCHANGE = false;

	public static PlatThread m_GT;

	public static MyResource m_RS;

	public static State m_CurState;
	
	public static ControlManager m_MyInput;
	
	public static boolean m_isProcInput;
	
	public static boolean PHOTO = false;
	public static boolean MOREGAME = false;
	public static boolean CONTACTUP = false;
	public static boolean MENU = false;
	public static boolean BACK = false;

	public static boolean m_IsOpenMusic;
	public static MyFile m_MyFile;
	public static int GAME_FRAME = 30;

	public Game(Context c, SurfaceHolder sh, PlatThread gt) {
		super(c, sh);

		m_GT = gt;
		m_RS = new MyResource(c);
		// The first state is an SD_LAST_FADE built around an S_LOGO for this game.
		m_CurState = new SD_LAST_FADE(new S_LOGO(this));
		m_isProcInput = false;
		m_MyInput = new ControlManager();

		m_MyFile = new MyFile("/data/data/wise.game.NewBobofish/billbord.ini");

	}

	public State GetCurState() {
		return m_CurState;
	}

	@Override
	public void Logic() {

		m_CurState.Logic();
	}

	@Override
	public void Release() {	

		// The null checks let Release run more than once.
		if (null != m_RS) {
			m_RS.Relese();
			m_RS = null;
		}

		if (null != m_MyInput) {
			m_MyInput = null;
		}

		if (m_CurState != null) {
			m_CurState.Release();
			m_CurState = null;
		}

	}

	@Override
	public void Render() {
		m_CurState.Render(m_Canvas);
	}

	@Override
	public void ChangeState(State s) {
		m_CurState = s;
	}

	@Override
	public void ProcInput() 
	{
		// The state sees input only when an event arrived since the last frame. m_isProcInput is
		// true only while the state handles it, and the touched flag is cleared afterwards so each
		// event is handled once.
		if(m_MyInput.getIsTouched())
		{

			m_isProcInput=true;

			m_CurState.ProcInput();
					
			m_isProcInput=false;
			m_MyInput.setIsTouched( false);
		}
	}
	
	
}
