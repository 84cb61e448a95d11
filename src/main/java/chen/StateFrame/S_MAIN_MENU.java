/*
 * Shows the main menu: a select bar of seven button images over the menu background. Its selection
 * handler plays a click sound and switches to the chosen screen behind a blinds transition, or
 * closes the game. Init builds the bar once. logic starts the menu music on its first tick and
 * updates the bar, ProcInput passes input to it, and Render draws the background, the credits and
 * then the bar.
 */
package chen.StateFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;
import wise.game.NewBobofish.MySelectBar;

public class S_MAIN_MENU extends StateBase
{

	private MySelectBar m_MSB;

	private int m_CurTime;

	public S_MAIN_MENU(GameBase gb)
	{
		super(gb);
		Init();
	}

	private void Init()
	{
		m_CurTime = 0;
		MotoMianond.sendMessage(2);
		// Sheet frame 6 is placed second, so the bar's images run in sheet order 0, 6, 1, 2, 3, 4,
		// 5.
		Bitmap[] t =
		{ MyResource.main_btntxt.GetBitmap()[0], MyResource.main_btntxt.GetBitmap()[6], MyResource.main_btntxt.GetBitmap()[1],
				MyResource.main_btntxt.GetBitmap()[2], MyResource.main_btntxt.GetBitmap()[3], MyResource.main_btntxt.GetBitmap()[4],
				MyResource.main_btntxt.GetBitmap()[5]

		};
		m_MSB = new MySelectBar(t, MyResource.main_btn_bg, 0)
		{

			@Override
			public void dealDownSelected(int id)
			{
				MyResource.Sound.play(MyResource.BUTTON, 0);// 播放按钮声音
				switch (id)
				{
					case 0:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
						break;
					// Unlike the other choices, this one leaves the menu music playing during and
					// after the transition.
					case 1:
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_BOARD(m_GB))));
						break;
					case 2:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_OPTION(m_GB))));
						break;
					case 3:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_RANKS(m_GB))));
						break;
					case 4:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_HELP(m_GB))));
						break;
					case 5:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ABOUT(m_GB))));
						break;
					// The music is stopped before the game is closed.
					case 6:
						MyResource.Music.StopMusic(MyResource.BACK_MAIN);
						m_GB.Close();
						break;

					default:
						break;
				}

			}
		};
		m_MSB.setSelectBarPos(0, 364);
	}

	@Override
	public void logic()
	{

		m_CurTime++;
		// Music starts on the first logic tick only, not in Init. Later ticks keep counting
		// without starting it again.
		if (m_CurTime == 1)
		{
			MyResource.Music.PlayMusic(MyResource.BACK_MAIN, true);
		}
		m_MSB.updateBar();
		if (Game.BACK)
		{
		}
		if (Game.MENU)
		{
		}
	}

	@Override
	public void ProcInput()
	{

		m_MSB.proCtrlBar(Game.m_MyInput);
	}

	@Override
	public void Release()
	{

		if (m_MSB != null)
		{
			m_MSB = null;
		}

	}

	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.main_bg_blue, 0, 0, null);
		c.drawBitmap(MyResource.main_skin, 0, 0, null);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setSubpixelText(true);
		p.setTextSize(12.0f);
		c.drawText("All rights reserved by Example Studio Co., Ltd.", 50.0f, 450.0f, p);
		c.drawText("Developed by Sample-team.", 90.0f, 464.0f, p);
		m_MSB.paintBar(c);

	}
}
