/*
 * Asks at start-up whether sound should be on, using a message box with Yes and No buttons. Each
 * button sets the music player, the sound player and Game.m_IsOpenMusic to match the answer, then
 * moves to the main menu. The hardware back key closes the game instead.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyWindows.MessageBox;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_OPENMUSIC extends StateBase
{

	private MessageBox m_MusicMMB;

	public S_OPENMUSIC(GameBase gb)
	{
		super(gb);
		Init();
	}

	private void Init()
	{
		MotoMianond.sendMessage(11);
		m_MusicMMB = new MessageBox();
		MyButton button1, button2;

		button1 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		button1.SetPos(-12, 70);
		button1.SetClickListener(new MyButton.ClickListener()
		{
			public void OnClick()
			{
				// Yes turns on music and sound together and records the choice in the shared flag
				// before the menu state is built.
				MyResource.Music.OpenMusic();
				MyResource.Sound.Open();
				Game.m_IsOpenMusic = true;
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		button2 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		button2.SetPos(108, 70);
		button2.SetClickListener(new MyButton.ClickListener()
		{
			public void OnClick()
			{
				MyResource.Music.CloseMusic();
				MyResource.Sound.Stop();
				Game.m_IsOpenMusic = false;
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		m_MusicMMB.AddButton(button1);
		m_MusicMMB.AddButton(button2);
		m_MusicMMB.SetPos(70, 220);
		m_MusicMMB.SetIsClose(false);
	}

	@Override
	public void logic()
	{
		m_MusicMMB.Logic();
		if (Game.BACK)
		{
			m_GB.Close();
		}
	}

	@Override
	public void ProcInput()
	{
		m_MusicMMB.ProcInput();
	}

	@Override
	public void Release()
	{
		if (m_MusicMMB != null)
		{
			m_MusicMMB.Release();
			m_MusicMMB = null;
		}

	}

	@Override
	public void Render(Canvas c)
	{
		Paint p = new Paint();
		c.drawBitmap(MyResource.main_bg_blue, 0, 0, null);

		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setSubpixelText(true);
		p.setTextSize(30.0f);
		p.setTextAlign(Paint.Align.CENTER);
		// Centre alignment at x 160 centres the prompt across the 320-wide area that S_LOGO fills.
		c.drawText("Sound Enabled\uff1f", 160f, 220f, p);
		m_MusicMMB.Render(c);
	}

}
