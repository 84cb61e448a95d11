/*
 * Pause menu laid over the running state. While closed, it waits for Game.MENU, then pauses the
 * music and shows five buttons one every five ticks. In the run phase, buttons and dialog boxes
 * take input. Resume hides the buttons in turn before the overlay closes. m_HaveBox routes input
 * either to the main buttons or to the three boxes, and each box's own button clears that flag
 * again.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import chen.MyButton.B_MoveSprite;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyWindows.MMB_ABOUT;
import chen.MyWindows.MMB_HELP;
import chen.MyWindows.SelectMMBox;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class SD_CONC_MENU extends SD_Concurrent
{
	/**
	 * Menu phases: buttons appearing, menu idle, buttons leaving.
	 */
	public static final int S_START=0;
	public static final int S_RUN=1;
	public static final int S_END=2;
	/**
	 * Ticks between successive button reveals or hides.
	 */
	public static final int SPACE_TIME=5;
	/**
	 * Tick counter for the appear and leave phases; it is reset on open and when the last button
	 * appears.
	 */
	private int m_CurTime;
	private int m_MyState;
	private SelectMMBox m_OptionBox;
	private MMB_HELP m_HelpBox;
	private MMB_ABOUT m_AboutUsBox;
	private B_MoveSprite m_Continue;
	private B_MoveSprite m_Option;
	private B_MoveSprite m_AboutUs;
	private B_MoveSprite m_Help;
	private B_MoveSprite m_Main;
	/**
	 * True while the option, help or about box is open; input then goes to the boxes and not the
	 * main buttons.
	 */
	private boolean m_HaveBox;
	
	public SD_CONC_MENU(State state)
	{
		super(state);
		Init();
	}
	private void Init()
	{
		m_CurTime=0;
		m_HaveBox=false;
		// Confirm button of the option box: it stores the first choice as the music switch, starts
		// or stops sound and music to match, and returns input to the main buttons.
		MyButton b1=MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		b1.SetPos(95, 130);
		b1.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				Game.m_IsOpenMusic=m_OptionBox.IsSelected(0);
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
				m_HaveBox=false;
			}
		});
		// The back buttons of the help and about boxes close their box and hand input back to the
		// main buttons.
		MyButton b2=MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		b2.SetPos(95, 310);
		b2.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				m_HelpBox.SetIsClose(true);
				m_HaveBox=false;
			}
		});
		MyButton b3=MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		b3.SetPos(95, 220);
		b3.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				m_AboutUsBox.SetIsClose(true);
				m_HaveBox=false;
			}
		});
		// The listeners above read these box fields only when clicked, which is after Init has
		// assigned them here.
		m_OptionBox=new SelectMMBox();
		m_OptionBox.AddButton(b1);
		m_HelpBox=new MMB_HELP();
		m_HelpBox.AddButton(b2);
		m_AboutUsBox=new MMB_ABOUT();
		m_AboutUsBox.AddButton(b3);
		// Each main button gets a source x of -115, left of the canvas edge, and a destination x
		// of 103 on the same row.
		m_Main=MyButtonFactory.CreatMButton(MyButtonFactory.ID_200x40_MAIN);
		m_Main.SetSrc(-115, 370);
		m_Main.SetDest(103, 370);
		m_Main.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				MyResource.Music.StopMusic(MyResource.BACK_GAMING);
				// Stops the gaming music and swaps the whole state for the main menu wrapped in
				// the two blind decorators.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(StateBase.m_GB))));
			}
		});
		m_Help=MyButtonFactory.CreatMButton(MyButtonFactory.ID_200x40_HELP);
		m_Help.SetSrc(-115, 295);
		m_Help.SetDest(103, 295);
		m_Help.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				m_HaveBox=true;
				m_HelpBox.SetIsClose(false);
			}
		});
		m_AboutUs=MyButtonFactory.CreatMButton(MyButtonFactory.ID_200x40_ABOUT);
		m_AboutUs.SetSrc(-115, 220);
		m_AboutUs.SetDest(103, 220);
		m_AboutUs.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				m_HaveBox=true;
				m_AboutUsBox.SetIsClose(false);
			}
		});
		m_Option=MyButtonFactory.CreatMButton(MyButtonFactory.ID_200x40_OPTION);
		m_Option.SetSrc(-115, 145);
		m_Option.SetDest(103, 145);
		m_Option.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				m_HaveBox=true;
				m_OptionBox.SetIsClose(false);
			}
		});
		m_Continue=MyButtonFactory.CreatMButton(MyButtonFactory.ID_200x40_RESUME);
		m_Continue.SetSrc(-115, 70);
		m_Continue.SetDest(103, 70);
		m_Continue.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// Resume does not close at once; it starts the S_END hide sequence. m_CurTime was
				// reset to 0 when S_RUN began, so the hide timing starts fresh.
				ChangeMyState(S_END);
			}
		});
	}
	private void ChangeMyState(int state)
	{
		m_MyState=state;
	}
	@Override
	protected void ProcOpen()
	{
		// Checked on each tick while closed; opening pauses the music and restarts the appear
		// phase from tick 0.
		if (Game.MENU)
		{
			MyResource.Music.PauseMusic();
			SetOpen(true);
			m_MyState=S_START;
			m_CurTime=0;
		}
	}
	@Override
	protected void MyLogic()
	{
		switch (m_MyState)
		{
			case S_START:
				m_CurTime++;
				// A reveal needs quotient n and a zero remainder, so buttons appear on ticks 5,
				// 10, 15, 20 and 25. Tick 25 also enters S_RUN.
				if (m_CurTime/SPACE_TIME==1&&m_CurTime%SPACE_TIME==0)
					m_Continue.SetVisible(true);
				else if (m_CurTime/SPACE_TIME==2&&m_CurTime%SPACE_TIME==0)
					m_Option.SetVisible(true);
				else if (m_CurTime/SPACE_TIME==3&&m_CurTime%SPACE_TIME==0)
					m_AboutUs.SetVisible(true);
				else if (m_CurTime/SPACE_TIME==4&&m_CurTime%SPACE_TIME==0)
					m_Help.SetVisible(true);
				else if (m_CurTime/SPACE_TIME==5&&m_CurTime%SPACE_TIME==0)
				{
					m_Main.SetVisible(true);
					m_CurTime=0;
					ChangeMyState(S_RUN);
				}
				// All five buttons run Logic on every tick of this phase, not only those already
				// revealed.
				m_Continue.Logic();
				m_Option.Logic();
				m_AboutUs.Logic();
				m_Help.Logic();
				m_Main.Logic();
				break;
			case S_RUN:
				m_Continue.Logic();
				m_Option.Logic();
				m_AboutUs.Logic();
				m_Help.Logic();
				m_Main.Logic();
				// The boxes get Logic only in the run phase.
				m_HelpBox.Logic();
				m_AboutUsBox.Logic();
				m_OptionBox.Logic();
				break;
			case S_END:
				m_CurTime++;
				// Hides fall on ticks 5 to 25 in the same order. Tick 30 matches nothing, and tick
				// 35 restores the paused music and closes the overlay.
				if (m_CurTime/SPACE_TIME==1&&m_CurTime%SPACE_TIME==0)
					m_Continue.SetVisible(false);
				else if (m_CurTime/SPACE_TIME==2&&m_CurTime%SPACE_TIME==0)
						m_Option.SetVisible(false);
				else if (m_CurTime/SPACE_TIME==3&&m_CurTime%SPACE_TIME==0)
						m_AboutUs.SetVisible(false);
				else if (m_CurTime/SPACE_TIME==4&&m_CurTime%SPACE_TIME==0)
						m_Help.SetVisible(false);
				else if (m_CurTime/SPACE_TIME==5&&m_CurTime%SPACE_TIME==0)
						m_Main.SetVisible(false);
				else if (m_CurTime/SPACE_TIME==7&&m_CurTime%SPACE_TIME==0)
				{
					MyResource.Music.StopPause();
					SetOpen(false);
				}
				m_Continue.Logic();
				m_Option.Logic();
				m_AboutUs.Logic();
				m_Help.Logic();
				m_Main.Logic();
				break;
		}
	}
	@Override
	protected void MyProcInput()
	{if (!m_HaveBox)
	{
		// While a box is open only the boxes get input; otherwise the buttons do, except in S_END
		// while they are leaving.
		if (m_MyState!=S_END)
		{	m_Continue.ProcInput();
			m_Option.ProcInput();
			m_AboutUs.ProcInput();
			m_Help.ProcInput();
			m_Main.ProcInput();
		}
	}
	else	{m_HelpBox.ProcInput();m_AboutUsBox.ProcInput();m_OptionBox.ProcInput();}
	}
	@Override
	protected void MyRender(Canvas c)
	{
		// Black at alpha 100 dims the wrapped state, which is drawn first, over a fixed 480x854
		// area.
		Paint p=new Paint();
		p.setColor(Color.BLACK);
		p.setAlpha(100);
		c.drawRect(0, 0, 480, 854, p);
		m_Continue.Render(c);
		m_Option.Render(c);
		m_AboutUs.Render(c);
		m_Help.Render(c);
		m_Main.Render(c);
		// The boxes are drawn after the buttons, so an open box sits on top.
		m_HelpBox.Render(c);
		m_AboutUsBox.Render(c);
		m_OptionBox.Render(c);
	}
	@Override
	public void Release()
	{
		// Each part is released and then nulled, so a repeated Release skips it.
		if (m_OptionBox!=null)
		{m_OptionBox.Release();m_OptionBox=null;}
		if (m_HelpBox!=null)
		{m_HelpBox.Release();m_HelpBox=null;}
		if (m_AboutUsBox!=null)
		{m_AboutUsBox.Release();m_AboutUsBox=null;}
		if (m_Continue!=null)
		{m_Continue.Relese();m_Continue=null;}
		if (m_Option!=null)
		{m_Option.Relese();m_Option=null;}
		if (m_AboutUs!=null)
		{m_AboutUs.Relese();m_AboutUs=null;}
		if (m_Help!=null)
		{m_Help.Relese();m_Help=null;}
		if (m_Main!=null)
		{m_Main.Relese();m_Main=null;}
	}
}
