/*
 * Options screen with one sound toggle, set from Game.m_IsOpenMusic when the screen opens. The
 * on-screen Back button writes the toggle back to the flag and opens or stops music and sound to
 * match, then returns to the main menu.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyWindows.SelectBar;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_OPTION extends StateBase
{

	private MyButton m_Back;
	private SelectBar m_SBar;

	public S_OPTION(GameBase gb)
	{
		super(gb);
		Init();
	}

	private void Init()
	{
		MotoMianond.sendMessage(3);
		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(120, 400);
		m_Back.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick()
			{
				Game.m_IsOpenMusic = m_SBar.GetIsSelect();
				if (Game.m_IsOpenMusic)
				{
					MyResource.Sound.Open();
					MyResource.Music.OpenMusic();
				}
				else
				{
					MyResource.Sound.Stop();
					MyResource.Music.CloseMusic();
				}
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		m_SBar = new SelectBar(MyResource.selectbar, MyResource.chosed, "声音", 125, 200);
		m_SBar.Init(Game.m_IsOpenMusic);
	}

	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.title_txt.Draw(c, 5);
		m_Back.Render(c);

		m_SBar.Render(c);

	}

	@Override
	public void logic()
	{
		if (Game.BACK)
		{
			// The hardware back key returns to the menu without reading the toggle, so a change
			// made here is kept only when the player leaves through the Back button.
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
		}
	}

	@Override
	public void ProcInput()
	{
		m_Back.ProcInput();
		m_SBar.ProcInput();
	}

	@Override
	public void Release()
	{
		if (m_Back != null)
		{
			m_Back.Relese();
			m_Back = null;
		}

	}

}
