/*
 * Base of the frame loop: Run does one frame by handling input, running logic, then locking the
 * surface canvas, rendering into it and posting it. Subclasses supply the abstract steps, and
 * m_IsClose is only a flag set by Close.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import chen.StateFrame.State;

public abstract class GameBase {

	public static Context m_Context;

	public static SurfaceHolder m_SH;

	protected Canvas m_Canvas;

	public boolean m_IsClose;

	public GameBase(Context c, SurfaceHolder sh) {
		m_Context = c;
		m_SH = sh;
	
		m_IsClose = false;

	}

	public void Close() {
		m_IsClose = true;
	}
	protected void Run() {

		ProcInput();
		Logic();
		// BACK and MENU are cleared after logic, so each press is seen for one frame.
		Game.BACK = false;
		Game.MENU = false;

		m_Canvas = null;

		try {
			m_Canvas = m_SH.lockCanvas(null);
			
			// With no canvas the frame is skipped: nothing is rendered or unlocked.
			if (m_Canvas == null)
				return;
		
			synchronized (m_SH) {

				Render();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (m_Canvas != null) {
			m_SH.unlockCanvasAndPost(m_Canvas);
		}
	}
	
	public abstract void Logic();

	public abstract void Render();
	
	public abstract void Release();
	
	public abstract void ProcInput();
	
	public abstract void ChangeState(State s);

}
