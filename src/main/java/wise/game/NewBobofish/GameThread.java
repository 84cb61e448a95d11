/*
 * SurfaceView that owns the PlatThread and ties it to the surface lifecycle. The thread is created
 * with the view, started when the surface first appears, and paused along with the music when the
 * surface is destroyed.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameThread extends SurfaceView implements SurfaceHolder.Callback 
{
	SurfaceHolder mSurfaceHolder;

	public PlatThread mThread;
	Context mContext;

	public GameThread(Context context) 
	{
		super(context);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mContext = context;
		mThread = new PlatThread(mContext, mSurfaceHolder);


	}


	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder)
	{


		if (mThread != null) {
			// A Java thread can be started only once. So when the surface comes back after a
			// pause, the existing thread resumes by clearing m_IsPause, StopPause is called on the
			// music, and the PHOTO, MOREGAME and CONTACTUP flags are reset.
			if(mThread.m_IsPause==false)
			{

				mThread.start();

			}
			else
			{
				mThread.m_IsPause=false;
				MyResource.Music.StopPause();
				Game.MOREGAME = false;
				Game.CONTACTUP = false;
				Game.PHOTO = false;
				
			}
		}	


	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		mThread.Pause();
		if(MyResource.Music!=null){
			MyResource.Music.PauseMusic();
		}

	}


}
