/*
 * Runs one stage of the challenge mode as a game state. It builds a queue of on-screen notices, a
 * diamond manager sized from per-stage tables indexed by TiaoZhanModeData.CUR_STAGE_NUM, and four
 * pop-up windows with their buttons. Over-listeners on the notices chain the level title into the
 * start notice, whose end sets m_IsStart and starts the background music; only then do logic() and
 * ProcInput() reach m_MDM. The manager's end listener takes either the lose path (time-up notice,
 * then the lose window) or a win window, and on a win it advances and saves the stage number.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.ItemData;
import chen.Data.TiaoZhanModeData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMianond.EndListener;
import chen.MyMianond.TiaoZhanDiamondManager;
import chen.MyWindows.MMB_EXIT;
import chen.MyWindows.MMB_LOSE;
import chen.MyWindows.MMB_WIN_00;
import chen.MyWindows.MMB_WIN_01;
import chen.Special.MyNoticeWord;
import chen.Special.NW_LEVEL;
import chen.Special.NW_One;
import chen.Special.NW_Start;
import chen.Special.NW_Three;
import chen.Special.NW_TimeUp;
import chen.Special.NW_Two;
import chen.Special.SpecialManager;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_TIAOZHAN_MODE extends StateBase
{
	private MyNoticeWord m_Level; // 关卡提示
	/**
	 * Countdown notices; each over-listener queues the next, and m_Sp1 queues m_SpStart.
	 */
	private MyNoticeWord m_Sp3;
	private MyNoticeWord m_Sp2;
	private MyNoticeWord m_Sp1;
	private MyNoticeWord m_SpStart;
	private MyNoticeWord m_SpTimeUp;

	// boolean
	private boolean m_IsStart, m_IsPause, m_IsOver;

	/**
	 * Holds the notices currently playing; over-listeners append the next notice to it.
	 */
	private SpecialManager m_SpeManager;
	/**
	 * The gameplay itself; it is only ticked and fed input once m_IsStart is true and the state is
	 * neither paused nor over.
	 */
	private TiaoZhanDiamondManager m_MDM;
	private MMB_WIN_00 m_Win; // 过关窗口
	private MMB_WIN_01 m_Win1; // 有道具的过关窗口
	private MMB_LOSE m_GameOverMessage; // 失败窗口
	private MMB_EXIT m_Notice; // 游戏暂停窗口

	/**
	 * m_GoOn02 and m_GoOn03 are kept as fields because the end listener disables them on the last
	 * stage; m_GoOn01 is the retry button of the lose window.
	 */
	private MyButton m_GoOn01, m_GoOn02, m_GoOn03; // 各窗口的“继续”按钮

	// int
	private int m_CurTime; // 当前时间

	/**
	 * All setup happens here, so CUR_STAGE_NUM must already hold the stage to be played when this
	 * state is built.
	 */
	public S_TIAOZHAN_MODE(GameBase gb)
	{
		super(gb);
		Init();
	}

	/**
	 * The windows are built with the stage number as it is at construction, before a win
	 * increments it.
	 */
	private void Init_mmb()
	{
		// Windows
		m_Win = new MMB_WIN_00(2, TiaoZhanModeData.CUR_STAGE_NUM);
		m_GameOverMessage = new MMB_LOSE();
		m_Notice = new MMB_EXIT();
		m_Win1 = new MMB_WIN_01(2, TiaoZhanModeData.CUR_STAGE_NUM);
		MyButton m_MainMenu = null;
		MyButton m_ChooseGun = null;

		// MainMenu
		m_MainMenu = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu.SetPos(6, 130);
		m_MainMenu.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		// ChooseGun
		m_ChooseGun = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_ChooseGun.SetPos(92, 130);
		m_ChooseGun.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));
			}
		});
		// 没有道具且本关没有过关奖励时，换枪按钮不可点击
		if(!Game.m_MyFile.GetHaveItem()
				&& TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM] < 0)
		{
			// This check runs only once, at construction; unlocking a reward on a win does not
			// re-enable these buttons.
			m_ChooseGun.SetCanClick(false);
		}

		// GoOn
		m_GoOn01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_AGAIN);
		m_GoOn01.SetPos(178, 130);
		m_GoOn01.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// The lose path never changes CUR_STAGE_NUM, so the fresh state built here replays
				// the same stage.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_TIAOZHAN_MODE(m_GB)))));
			}
		});

		// 处理有过关奖励的过关界面
		MyButton m_MainMenu_ITEM = null;
		MyButton m_ChooseGun_ITEM = null;

		// MainMenu_ITEM
		m_MainMenu_ITEM = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu_ITEM.SetPos(6, 220);
		m_MainMenu_ITEM.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		// ChooseGun_ITEM
		m_ChooseGun_ITEM = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_ChooseGun_ITEM.SetPos(92, 220);
		m_ChooseGun_ITEM.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));
			}
		});
		if(!Game.m_MyFile.GetHaveItem()
				&& TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM] < 0)
		{
			m_ChooseGun_ITEM.SetCanClick(false);
		}

		// GoOn_ITEM
		m_GoOn03 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn03.SetPos(178, 220);
		m_GoOn03.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// After a win, CUR_STAGE_NUM has already been incremented, so the new state loads
				// the next stage.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_TIAOZHAN_MODE(m_GB)))));
			}
		});

		// 正常过关的界面
		MyButton m_MainMenu0 = null;
		MyButton m_ChooseGun0 = null;

		// MainMenu0
		m_MainMenu0 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu0.SetPos(6, 220);
		m_MainMenu0.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		// ChooseGun0
		m_ChooseGun0 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_ChooseGun0.SetPos(92, 220);
		m_ChooseGun0.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));
			}
		});
		if(!Game.m_MyFile.GetHaveItem()
				&& TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM] < 0)
		{
			m_ChooseGun0.SetCanClick(false);
		}

		// GoOn0
		m_GoOn02 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn02.SetPos(178, 220);
		m_GoOn02.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_TIAOZHAN_MODE(m_GB)))));
			}
		});

		// 暂停界面
		MyButton m_GoOn = null;
		MyButton m_Exit = null;
		// GoOn
		m_GoOn = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		m_GoOn.SetPos(151, 130);
		m_GoOn.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// Closing the exit window and clearing m_IsPause lets logic() tick m_MDM and the
				// notice queue again; StopPause ends the music pause started in logic().
				m_Notice.SetIsClose(true);
				MyResource.Music.StopPause();
				m_IsPause = false;
			}
		});

		// Exit
		m_Exit = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		m_Exit.SetPos(35, 130);
		m_Exit.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// The yes button closes the whole game through m_GB instead of returning to a
				// menu.
				m_GB.Close();
			}
		});

		// 添加按钮
		m_Notice.AddButton(m_GoOn);
		m_Notice.AddButton(m_Exit);
		m_GameOverMessage.AddButton(m_MainMenu);
		m_GameOverMessage.AddButton(m_ChooseGun);
		m_GameOverMessage.AddButton(m_GoOn01);
		m_Win.AddButton(m_MainMenu0);
		m_Win.AddButton(m_ChooseGun0);
		m_Win.AddButton(m_GoOn02);
		m_Win1.AddButton(m_MainMenu_ITEM);
		m_Win1.AddButton(m_ChooseGun_ITEM);
		m_Win1.AddButton(m_GoOn03);
	}

	private void Init()
	{
		MotoMianond.sendMessage(2);
		MotoMianond.sendMessage(15);
		// 定义特殊集合
		m_SpeManager = new SpecialManager();
		// The level and countdown notices last Game.GAME_FRAME ticks, while start and time-up last
		// 1.5 times that, truncated to int; for example, a GAME_FRAME of 20 gives 30.
		m_Level = new NW_LEVEL(225, 397, Game.GAME_FRAME
				* 1, TiaoZhanModeData.CUR_STAGE_NUM);
		m_Sp3 = new NW_Three(225, 397, Game.GAME_FRAME * 1);
		m_Sp2 = new NW_Two(225, 397, Game.GAME_FRAME * 1);
		m_Sp1 = new NW_One(225, 397, Game.GAME_FRAME * 1);
		m_SpStart = new NW_Start(198, 395,
				(int) (Game.GAME_FRAME * 1.5f));
		m_SpTimeUp = new NW_TimeUp(198, 395,
				(int) (Game.GAME_FRAME * 1.5f));

		// 设置特殊监听
		m_Level.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				// The level title hands over straight to the start notice.
				m_SpeManager.AddSpecial(m_SpStart);
			}
		});
		m_Sp3.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				m_SpeManager.AddSpecial(m_Sp2);
			}
		});
		m_Sp2.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				m_SpeManager.AddSpecial(m_Sp1);
			}
		});
		m_Sp1.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				m_SpeManager.AddSpecial(m_SpStart);
			}
		});
		m_SpStart.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				// Setting this flag is what releases m_MDM in logic() and ProcInput().
				m_IsStart = true;
				MyResource.Music.PlayMusic(MyResource.BACK_GAMING, true);
			}
		});

		m_SpTimeUp.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver()
			{
				// The lose window opens only after the time-up notice has finished playing.
				m_GameOverMessage.SetIsClose(false);
				MyResource.Music.StopMusic(MyResource.BACK_GAMING);
			}
		});

		// Only the level notice is queued at first; every later notice is appended by the
		// over-listeners.
		m_SpeManager.AddSpecial(m_Level);
		// The counts and time limit come from per-stage tables at the current index, so that index
		// must be in range for each of them.
		m_MDM = new TiaoZhanDiamondManager(TiaoZhanModeData.NUM_01[TiaoZhanModeData.CUR_STAGE_NUM],
				TiaoZhanModeData.NUM_02[TiaoZhanModeData.CUR_STAGE_NUM], ItemData.ITEM,
				TiaoZhanModeData.TIME[TiaoZhanModeData.CUR_STAGE_NUM]);
		m_MDM.SetEndListener(new EndListener()
		{
			@Override
			public void OnEnd(boolean isLose)
			{
				// The ring sound is stopped on both outcomes before either path runs.
				MyResource.Sound.Stop(MyResource.RING);
				if(isLose)
				{
					m_SpeManager.AddSpecial(m_SpTimeUp);
					MyResource.Sound.play(MyResource.LOSE, 0);
				}
				else
				{
					// Win
					// 本关有过关奖励时显示奖励窗口并解锁该道具
					if(TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM] >= 0)
					{
						// SetType receives the reward index, and the unlock is stored through
						// Game.m_MyFile.
						m_Win1.SetIsClose(false);
						m_Win1.SetType(TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM]);
						Game.m_MyFile.SetUnlock(TiaoZhanModeData.ITEM[TiaoZhanModeData.CUR_STAGE_NUM], true);
					}
					else
					{
						m_Win.SetIsClose(false);
					}
					// For example, with ALL_STAGE_NUM at 10, stage 9 is the last one, so both
					// continue buttons are disabled; from stage 3 the index becomes 4 and is saved
					// for mode 2, the same mode number the windows are built with.
					if(TiaoZhanModeData.CUR_STAGE_NUM >= TiaoZhanModeData.ALL_STAGE_NUM - 1)
					{
						// 最后一关没有继续闯关按钮
						m_GoOn02.SetCanClick(false);
						m_GoOn03.SetCanClick(false);
					}
					else
					{
						// 进入下一关并保存进度
						TiaoZhanModeData.CUR_STAGE_NUM++;
						Game.m_MyFile.SetStage(2, TiaoZhanModeData.CUR_STAGE_NUM);
					}

					MyResource.Music.StopMusic(MyResource.BACK_GAMING);
					MyResource.Sound.play(MyResource.WIN, 0);

				}
				// Setting this flag last freezes m_MDM in logic() and ProcInput(), while the
				// windows keep updating.
				m_IsOver = true;
			}
		});

		// Both flags begin false, so the manager waits for the start notice and no pause is
		// active.
		m_IsStart = false;
		m_IsPause = false;
		m_CurTime = 0;

		// Init_mmb runs last, once the listeners above are in place.
		Init_mmb();
	}

	@Override
	public void logic()
	{
		// Pause and game over both freeze the diamond manager. Pause also holds the notice queue;
		// the windows still update, so their animations and buttons keep working.
		if(!m_IsOver && !m_IsPause)
		{
			if(m_IsStart)
			{
				m_MDM.Logic();
			}
		}

		if(!m_IsPause)
		{
			m_SpeManager.Logic();
		}
		m_GameOverMessage.Logic();
		m_Notice.Logic();
		m_Win.Logic();
		m_Win1.Logic();
		// The !m_IsPause guard keeps repeated BACK frames from opening the exit window and pausing
		// the music again.
		if(Game.BACK && !m_IsPause)
		{
			m_Notice.SetIsClose(false);
			m_IsPause = true;
			MyResource.Music.PauseMusic();
		}
		if(Game.MENU)
		{

		}
	}

	@Override
	public void ProcInput()
	{
		// Like logic(), this waits for m_IsStart, so m_MDM takes no input during the opening
		// notices.
		if(!m_IsOver && !m_IsPause && m_IsStart)
		{
			m_MDM.ProcInput();
		}
		// The windows take input every frame whatever the flags say, just as they run their logic.
		m_GameOverMessage.ProcInput();
		m_Notice.ProcInput();
		m_Win.ProcInput();
		m_Win1.ProcInput();
	}

	/**
	 * Each field is released once and then set to null, so a second call skips it.
	 */
	@Override
	public void Release()
	{
		if(m_GameOverMessage != null)
		{
			m_GameOverMessage.Release();
			m_GameOverMessage = null;
		}
		if(m_Notice != null)
		{
			m_Notice.Release();
			m_Notice = null;
		}
		if(m_SpeManager != null)
		{
			m_SpeManager.Relese();
			m_SpeManager = null;
		}
		if(m_Win != null)
		{
			m_Win.Release();
			m_Win = null;
		}
		if(m_Win1 != null)
		{
			m_Win1.Release();
			m_Win1 = null;
		}

	}

	/**
	 * Later calls paint over earlier ones: the manager is drawn first, then the lose and win
	 * windows, then the exit window, and the notices end up on top.
	 */
	@Override
	public void Render(Canvas c)
	{
		m_MDM.Render(c);
		m_GameOverMessage.Render(c);
		m_Win.Render(c);
		m_Win1.Render(c);
		m_Notice.Render(c);
		m_SpeManager.Render(c);
	}
}
