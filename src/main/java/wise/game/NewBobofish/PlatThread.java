/*
 * Game loop thread that advances the Game each frame at a fixed target rate. Each pass calls Run,
 * handles the contact, more-games and photo flags on Game, then sleeps for what is left of the
 * frame budget. Pause makes the loop poll every 50 ms instead. The loop ends when the game reports
 * m_IsClose or setRunAble(false) is called, and then it finishes the activity and kills the
 * process.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.SurfaceHolder;

//游戏线程
public class PlatThread extends Thread {
	private boolean m_RunAble;
	public boolean m_IsPause;
	public GameBase m_MyGame;
	SurfaceHolder mSurfaceHolder;
	Context mContext;
	public PlatThread(Context context, SurfaceHolder surfaceHolder) {
		mContext = context;
		mSurfaceHolder = surfaceHolder;
		m_MyGame = new Game(context, surfaceHolder, this);
		m_IsPause = false;
		m_RunAble = true;
	}

	public void setRunAble(boolean run) {
		m_RunAble = run;
	}
	
	/**
	 * m_MyGame is dereferenced before the null check, so this must not be called after the field
	 * has been cleared.
	 */
	public void Release()
	{
		m_MyGame.Release();
		if(m_MyGame != null)
		{
			m_MyGame = null;
		}
	}
	
	/**
	 * Nothing in this class clears the flag; resuming depends on m_IsPause being reset from
	 * outside.
	 */
	public void Pause() {
		m_IsPause = true;
	}
	
	@Override
	public void run() {

		while (this.m_RunAble == true) {
			if (m_IsPause)// Check if pause
			{
				try {
					sleep(50);
				} catch (Exception e) {
				}
				continue;
			}
			long start_time = System.currentTimeMillis();

			m_MyGame.Run();
			
			// Each branch pauses after acting, so an intent is not started again on every frame
			// while its flag stays set.
			if(Game.CONTACTUP)
			{
				//打开邮箱
                Uri uri = Uri.parse("mailto:contact@mail.example");    
                Intent mEmailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);    
                mContext.startActivity(mEmailIntent);    
                Pause();
			}
			else if(Game.MOREGAME)
			{
				//跳转网页
				Uri uri  = Uri.parse("http://market.android.com/search?q=Example Studio"); 
				Intent mBuyIntent  =  new  Intent(Intent.ACTION_VIEW, uri); 
				mContext.startActivity(mBuyIntent); 
				Pause();
			}
			else if(Game.PHOTO)
			{
				Message msg = new Message();
				msg.what = 0;
				Pause();
			}
			
			if(m_MyGame.m_IsClose == true)
			{
				m_MyGame.Release();

				m_RunAble = false;
			}
			long end_time = System.currentTimeMillis();
			long updating = end_time - start_time;

			try {
				// With GAME_FRAME at 20 the budget is 50 ms, so a 12 ms update sleeps 38 ms. An
				// update that overruns the budget still sleeps 1 ms.
				if (updating < 1000 / Game.GAME_FRAME) {
					sleep(1000 / Game.GAME_FRAME - updating);
				} else {
					sleep(1);
				}
			} catch (Exception e) {
			}
		}
		((MotoMianond) GameBase.m_Context).finish();
		// Runs once the loop ends; it closes the activity held in GameBase.m_Context and then ends
		// the whole process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
