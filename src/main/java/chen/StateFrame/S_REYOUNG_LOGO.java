/*
 * Holds the publisher logo centred on a black screen for two seconds' worth of game frames, then
 * asks for two blind transitions that end in the sound prompt state.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Color;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MyResource;

/**
 * Publisher logo shown once loading is done, then the sound prompt.
 */
public class S_REYOUNG_LOGO extends StateBase
{
	// 显示约两秒
	private static final int SHOW_TIME = Game.GAME_FRAME * 2;

	private int m_CurTime;

	public S_REYOUNG_LOGO(GameBase gb)
	{
		super(gb);
		m_CurTime = 0;
	}

	@Override
	public void logic()
	{
		m_CurTime++;
		// The count is in frames; past SHOW_TIME the same change is requested again on every later
		// call.
		if (m_CurTime >= SHOW_TIME)
		{
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_OPENMUSIC(m_GB))));
		}
	}

	@Override
	public void ProcInput()
	{

	}

	@Override
	public void Render(Canvas c)
	{
		c.drawColor(Color.BLACK);
		c.drawBitmap(MyResource.reyoung_logo, (MyResource.SCREEN_WIDTH - MyResource.reyoung_logo.getWidth()) / 2,
				(MyResource.SCREEN_HEIGHT - MyResource.reyoung_logo.getHeight()) / 2, null);
	}

	@Override
	public void Release()
	{
		m_ChangedState = null;
	}

}
