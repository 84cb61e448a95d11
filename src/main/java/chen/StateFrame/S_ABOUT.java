/*
 * About screen showing company text, the version string and logos, with three touch buttons. The
 * email and more-games lines only raise flags on Game; the back button leaves the screen. Leaving,
 * by the button or by Game.BACK, switches to a new main menu wrapped first in the fade-in shutters
 * and then in the fade-out shutters.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.MyButton.B_String;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMath.MyRect;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_ABOUT extends StateBase
{
	private MyString m_Txt[];
	private MyButton m_Back;
	private B_String m_email;
	private B_String m_moregame;

	public S_ABOUT(GameBase gb)
	{
		super(gb);
		Init();
	}
	private void Init()
	{
		
		MotoMianond.sendMessage(3);
		
		m_Txt = new MyString[3];

		m_Txt[0] = new MyString(160,130,"Sample Soft Co., Ltd",4);
		m_Txt[1] = new MyString(160,250,"Developed by sample-team",4);
		m_Txt[2] = new MyString(160,100,MyResource.Version,4);

		// Touch areas for the two text buttons, 250 by 50 and 100 by 50, are placed by SetPos to
		// match where their strings sit.
		MyRect r1 = new MyRect(0,0,250,50);
		MyRect r2 = new MyRect(0,0,100,50);

		// Each text button gets the same string in two styles, 5 and 6.
		MyString m_t1 = new MyString(50,310,"Email:support@example.com",5);
		MyString m_t2 = new MyString(50,310,"Email:support@example.com",6);
		MyString m_t3 = new MyString(50,350,"More game",5);
		MyString m_t4 = new MyString(50,350,"More game",6);
		
		m_email = new B_String(r1, m_t1, m_t2);
		m_moregame = new B_String(r2, m_t3, m_t4);
		
		m_email.SetPos(50,310);
		m_email.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick()
			{
				Game.CONTACTUP = true;			
			}
		});
		
		m_moregame.SetPos(50,350);
		m_moregame.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick()
			{
				Game.MOREGAME = true;
			}
		});
		

		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(120, 400);
		m_Back.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick()
			{
				// The menu is wrapped in the fade-in shutters and then the fade-out shutters, the
				// same pairing every screen here uses when it leaves.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS((new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB)))));
			}
		});
	}


	@Override
	public void logic()
	{
		if(Game.BACK)
			this.SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
	}

	@Override
	public void ProcInput()
	{
		m_Back.ProcInput();
		m_email.ProcInput();
		m_moregame.ProcInput();
	}

	@Override
	public void Release()
	{
		if(m_Back != null)
		{
			m_Back.Relese();
			m_Back = null;
		}
	}

	@Override
	public void Render(Canvas c)
	{
		// Drawn back to front: background, title frame 6, logos, text, then the buttons on top.
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.title_txt.Draw(c, 6);
		c.drawBitmap(MyResource.logo, 20, 220, null);
		c.drawBitmap(MyResource.reyoung_logo, 20, 80, null);

		for(int i = 0; i < m_Txt.length; i++)
		{
			m_Txt[i].Render(c);
		}

		m_email.Render(c);
		m_moregame.Render(c);
		m_Back.Render(c);
	}

}
