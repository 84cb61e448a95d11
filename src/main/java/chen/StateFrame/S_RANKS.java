/*
 * Ranking screen that lists seven stored scores, with Back, online-ranking and submit buttons.
 * Init builds the buttons and text once. ProcInput passes input to each button, Render draws them
 * over the background, and Release frees all three buttons. Both online actions check Wi-Fi first
 * and send message 10 when it is not active.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_RANKS extends StateBase
{
	private MyButton m_Back;
	private MyButton m_Net;
	private MyButton m_Submit;

	private MyString m_Txt;
	private MyString m_Txt1;

	public S_RANKS(GameBase gb)
	{
		super(gb);
		Init();
	}

	private void Init()
	{

		MotoMianond.sendMessage(2);
		m_Submit = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_SUBMIT);
		m_Submit.SetPos(120, 350);
		m_Submit.SetClickListener(new MyButton.ClickListener()
		{
			public void OnClick()
			{
				if (!MotoMianond.isWiFiActive(GameBase.m_Context))
				{
					MotoMianond.sendMessage(10);
				}
				else
				{
					// mIsSubScore is set true here, while the online-ranking button sets it false
					// before its own Wi-Fi check.
					MotoMianond.mIsSubScore = true;
					MotoMianond.mIslocalscore = true;
					MotoMianond.sendMessage(9);
				}
			}
		});

		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(53, 400);
		m_Back.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));

			}
		});

		m_Net = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NETRANK);
		m_Net.SetPos(186, 400);
		m_Net.SetClickListener(new MyButton.ClickListener()
		{
			public void OnClick()
			{
				// This is cleared before the Wi-Fi check, so it stays false even when message 10
				// is sent instead of 7.
				MotoMianond.mIsSubScore = false;
				if (!MotoMianond.isWiFiActive(GameBase.m_Context))
				{
					MotoMianond.sendMessage(10);
				}
				else
				{
					MotoMianond.sendMessage(7);
				}
			}
		});
		// The score text is built once, so it shows the values stored when this screen was created
		// and not later changes.
		m_Txt = new MyString(80, 70, getString(), 6);
		m_Txt1 = new MyString(40, 330, "Click to submit your highest score.", 6);

	}

	/**
	 * Builds a header and seven rows, showing stored slots 0 to 6 as ranks 1 to 7. Spaces pad the
	 * columns and \r\r separates the rows.
	 */
	private String getString()
	{
		return "Num                     Score\r\r 1                           " + Game.m_MyFile.GetScore(0) + "\r\r 2                           "
				+ Game.m_MyFile.GetScore(1) + "\r\r 3                           " + Game.m_MyFile.GetScore(2) + "\r\r 4                           "
				+ Game.m_MyFile.GetScore(3) + "\r\r 5                           " + Game.m_MyFile.GetScore(4) + "\r\r 6                           "
				+ Game.m_MyFile.GetScore(5) + "\r\r 7                           " + Game.m_MyFile.GetScore(6) + "\r\r";
	}

	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.title_txt.Draw(c, 3);
		m_Txt.Render(c);
		m_Txt1.Render(c);
		m_Back.Render(c);
		m_Net.Render(c);
		m_Submit.Render(c);
	}

	@Override
	public void logic()
	{
		if (Game.BACK)
		{
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
		}

	}

	@Override
	public void ProcInput()
	{
		m_Back.ProcInput();
		m_Net.ProcInput();
		m_Submit.ProcInput();
	}

	@Override
	public void Release()
	{
		if (m_Back != null)
		{
			m_Back.Relese();
			m_Back = null;
		}
		if (m_Net != null)
		{
			m_Net.Relese();
			m_Net = null;
		}
		if (m_Submit != null)
		{
			m_Submit.Relese();
			m_Submit = null;
		}
	}

}
