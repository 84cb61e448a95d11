/*
 * Shows the mode selection screen: a back button and five described buttons stacked down the
 * screen. When clicked, each button records a mode in GameData.CUR_MODE where it has one and hands
 * control to the next state through SetChangedState. Every target state is wrapped first in
 * SD_FIRST_WISEGAME_BLINDS and then in SD_LAST_WISEGAME_BLINDS, so every exit passes through the
 * same pair of transition states. Init builds everything from the constructor, ProcInput and
 * Render walk the buttons each frame, logic treats Game.BACK like the back button, and Release
 * drops the buttons.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.GameData;
import chen.MyButton.B_DescribeSprite;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_CHOSE_MODE extends StateBase 
{
	private MyButton m_Back;

	private B_DescribeSprite m_RenWu;
	private B_DescribeSprite m_ShiJian;
	private B_DescribeSprite m_TiaoZhan;
	private B_DescribeSprite m_ChenJiu;
	private B_DescribeSprite m_JiXian;

	public S_CHOSE_MODE(GameBase gb) 
	{
		super(gb);
		// The buttons are created here, and logic, ProcInput and Render depend on that. Those
		// methods dereference the fields without null checks, so they must not be called after
		// Release.
		Init();
	}

	private void Init() 
	{
		MotoMianond.sendMessage(3);
		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(210, 440);
		m_Back.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

	    // The five described buttons share x = 14 and step down by 70 pixels (80, 150, 220, 290,
	    // 360), which leaves the back button at y = 440 below them.
	    m_JiXian = MyButtonFactory.CreatDButton(MyButtonFactory.ID_460x119_JIXIAN);
	    m_JiXian.SetPos(14, 80);
	    m_JiXian.SetClickListener(new MyButton.ClickListener() 
	    {
			@Override
			public void OnClick() 
			{
				GameData.CUR_MODE = GameData.JIXIAN;
				// With an item saved, the player goes to S_ZHUANGBEI_MODE first. Otherwise
				// S_JIXIAN_MODE starts directly, wrapped in SD_CONC_MENU inside the usual
				// transition pair.
				if(Game.m_MyFile.GetHaveItem())
				{
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(
		            		new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
				}
				else
				{
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(
		            		new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_JIXIAN_MODE(m_GB)))));
				}
			}
		});
	    // Each described button gets two strings: its description at (20, 30) with style 0 and a
	    // prompt at (200, 45) with style 2. Every mode repeats this pattern.
	    m_JiXian.AddString(new MyString(20, 30, "Make your high-score. And show your new record on the \rrank,or submit", 0));
	    m_JiXian.AddString(new MyString(200, 45, "Click to continue", 2));
	    
		m_RenWu = MyButtonFactory.CreatDButton(MyButtonFactory.ID_460x119_RENWU);
		m_RenWu.SetPos(14, 150);
		m_RenWu.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				GameData.CUR_MODE = GameData.RENWU;
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
	            		new SD_FIRST_WISEGAME_BLINDS(new S_RENWU_SELECT_STAGE(m_GB))));
			}
		});
		m_RenWu.AddString(new MyString(20, 30, "for beginner player,normal tools we'll get", 0));
		m_RenWu.AddString(new MyString(200, 45, "Click to continue", 2));

		m_ShiJian = MyButtonFactory.CreatDButton(MyButtonFactory.ID_460x119_SHIJIAN);
		m_ShiJian.SetPos(14, 220);
		m_ShiJian.SetClickListener(new MyButton.ClickListener() 
		{
					@Override
					public void OnClick() 
					{
						GameData.CUR_MODE = GameData.SHIJIAN;
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(
			            		new SD_FIRST_WISEGAME_BLINDS(new S_SHIJIAN_SELECT_STAGE(m_GB))));
					}
				});
		m_ShiJian.AddString(new MyString(20, 30, "Mission completed in short time,more difficult and good \rtools for you", 0));
		m_ShiJian.AddString(new MyString(200, 45, "Click to continue", 2));

		m_TiaoZhan = MyButtonFactory.CreatDButton(MyButtonFactory.ID_460x119_TIAOZHAN);
		m_TiaoZhan.SetPos(14, 290);
		m_TiaoZhan.SetClickListener(new MyButton.ClickListener() 
		{

					@Override
					public void OnClick() {
						GameData.CUR_MODE = GameData.TIAOZHAN;
						SetChangedState(new SD_LAST_WISEGAME_BLINDS(
			            		new SD_FIRST_WISEGAME_BLINDS(new S_TIAOZHAN_SELECT_STAGE(m_GB))));
					}

				});
		m_TiaoZhan.AddString(new MyString(20, 30, "In this mode, each play will have super tools there; of \rcourse, it’s the most difficult level", 0));
		m_TiaoZhan.AddString(new MyString(200, 45, "Click to continue", 2));

		m_ChenJiu = MyButtonFactory.CreatDButton(MyButtonFactory.ID_460x119_CHENGJIU);
		m_ChenJiu.SetPos(14, 360);
		m_ChenJiu.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				// Unlike the other four clicks, this one leaves GameData.CUR_MODE unchanged, so it
				// keeps whichever mode was chosen last.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
	            		new SD_FIRST_WISEGAME_BLINDS(new S_CHENJIU_MODE(m_GB))));
			}
		});
		m_ChenJiu.AddString(new MyString(20, 30, "Check your achivements。", 0));
		m_ChenJiu.AddString(new MyString(200, 45, "Click to continue", 2));
	}

	@Override
	public void logic() 
	{
		// Game.BACK is polled every frame and leads to the same main-menu transition as m_Back's
		// click.
		if (Game.BACK) 
		{
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
		}
	}

	@Override
	public void ProcInput() 
	{
		m_Back.ProcInput();
		m_JiXian.ProcInput();
		m_RenWu.ProcInput();
		m_ShiJian.ProcInput();
		m_TiaoZhan.ProcInput();
		m_ChenJiu.ProcInput();
	}

	@Override
	public void Release() 
	{
		// Each field is released and nulled behind a null check, so a second Release call does
		// nothing.
		if (m_Back != null) 
		{
			m_Back.Relese();
			m_Back = null;
		}
		if (m_JiXian != null) 
		{
			m_JiXian.Relese();
			m_JiXian = null;
		}
		if (m_RenWu != null) 
		{
			m_RenWu.Relese();
			m_RenWu = null;
		}
		if (m_ShiJian != null) 
		{
			m_ShiJian.Relese();
			m_ShiJian = null;
		}
		if (m_TiaoZhan != null) 
		{
			m_TiaoZhan.Relese();
			m_TiaoZhan = null;
		}
		if (m_ChenJiu != null) 
		{
			m_ChenJiu.Relese();
			m_ChenJiu = null;
		}
	}

	@Override
	public void Render(Canvas c) 
	{
		// The background is drawn first at the origin and title frame 0 next, so the buttons paint
		// over both.
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.title_txt.Draw(c, 0);
		m_Back.Render(c);
		m_JiXian.Render(c);
		m_RenWu.Render(c);
		m_ShiJian.Render(c);
		m_TiaoZhan.Render(c);
		m_ChenJiu.Render(c);
	}
}
