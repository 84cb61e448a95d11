/*
 * Runs one stage of a timed mode: Init builds a chain of notice effects, a ShiJianDiamondManager
 * configured from the current stage's entries in ShiJianModeData, and four popup windows with
 * their buttons. The level banner's end queues the start banner. That banner's end sets m_IsStart,
 * and only from then does logic and ProcInput drive the manager, while the stage is neither paused
 * nor over. The manager's end callback chooses between the time-up and win paths. On a win that is
 * not the last stage, it advances and saves CUR_STAGE_NUM, so any later new S_SHIJIAN_MODE loads
 * the next stage. Render layers the board, then the windows, then the effects on top.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.ItemData;
import chen.Data.ShiJianModeData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButton.ClickListener;
import chen.MyButton.MyButtonFactory;
import chen.MyMianond.EndListener;
import chen.MyMianond.ShiJianDiamondManager;
import chen.MyWindows.MMB_EXIT;
import chen.MyWindows.MMB_LOSE;
import chen.MyWindows.MMB_WIN_00;
import chen.MyWindows.MMB_WIN_01;
import chen.Special.MyNoticeWord;
import chen.Special.MyNoticeWord.OverListener;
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

public class S_SHIJIAN_MODE extends StateBase {

	/**
	 * Init runs after super so that m_GB, which the button listeners capture, is already set.
	 */
	public S_SHIJIAN_MODE(GameBase gb) {
		super(gb);
		Init();
	}

	private MyNoticeWord m_Level;
	private MyNoticeWord m_Sp1;
	private MyNoticeWord m_Sp2;
	private MyNoticeWord m_Sp3;
	private MyNoticeWord m_SpStart;
	private MyNoticeWord m_SpTimeUp;
	private ShiJianDiamondManager m_MDM; // 砖石管理器
	private boolean m_IsOver; // 是否结束
	/**
	 * Set only by the start banner's end listener; until then the manager receives neither logic
	 * nor input.
	 */
	private boolean m_IsStart; // 是否开始
	/**
	 * Set by the back key in logic and cleared by the exit dialog's No button; while true, both
	 * the manager and the effects are frozen.
	 */
	private boolean m_IsPause; // 是否暂停
	private SpecialManager m_SpeManager; // 特效管理器
	private int m_CurTime;

	/**
	 * Reads CUR_STAGE_NUM at construction, so the win windows show the stage that was just played,
	 * not the one OnEnd may advance to.
	 */
	private void Init_mmb() {
		/* 菜单 */
		m_Win = new MMB_WIN_00(1, ShiJianModeData.CUR_STAGE_NUM);
		m_GameOverMessage = new MMB_LOSE();
		m_Notice = new MMB_EXIT();
		m_Win1 = new MMB_WIN_01(1, ShiJianModeData.CUR_STAGE_NUM);
		/* 菜单 */

		/* 全局菜单 */
		/* 游戏失败 */
		MyButton m_MainMenu = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu.SetPos(6, 130);
		m_MainMenu.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		MyButton m_Store = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_Store.SetPos(92, 130);
		m_Store.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));

			}
		});

		// Equipment is disabled only when the player owns no item and this stage grants none,
		// where a negative ITEM entry means no reward.
		if (!Game.m_MyFile.GetHaveItem()
				&& ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM] < 0) {
			m_Store.SetCanClick(false);
		}

		// Retry builds a fresh state that rereads CUR_STAGE_NUM. OnEnd increments it only on a
		// win, so after a loss the same stage replays.
		m_GoOn01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_AGAIN);
		m_GoOn01.SetPos(178, 130);
		m_GoOn01.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_SHIJIAN_MODE(m_GB)))));
			}
		});
		/* 游戏失败 */

		/* 过关_01 */
		MyButton m_MainMenu00 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu00.SetPos(6, 220);
		m_MainMenu00.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));

			}
		});

		MyButton m_Store00 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_Store00.SetPos(92, 220);
		m_Store00.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));

			}
		});

		if (!Game.m_MyFile.GetHaveItem()
				&& ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM] < 0) {
			m_Store00.SetCanClick(false);
		}

		// Continue also builds a fresh state, and by the time it can be clicked OnEnd has already
		// advanced CUR_STAGE_NUM. The new state therefore opens the next stage.
		m_GoOn03 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn03.SetPos(178, 220);
		m_GoOn03.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_SHIJIAN_MODE(m_GB)))));
			}
		});

		/* 过关_01 */

		/* 过关_00 */
		MyButton m_MainMenu01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		m_MainMenu01.SetPos(6, 220);
		m_MainMenu01.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));

			}
		});

		MyButton m_Store01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_Store01.SetPos(92, 220);
		m_Store01.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(
								m_GB))));

			}
		});

		if (!Game.m_MyFile.GetHaveItem()
				&& ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM] < 0) {
			m_Store01.SetCanClick(false);
		}

		m_GoOn02 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn02.SetPos(178, 220);
		m_GoOn02.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(
								new S_SHIJIAN_MODE(m_GB)))));
			}
		});

		/* 过关_00 */

		/* 退出 */
		MyButton m_GoOn = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		// Closes the exit dialog, resumes the paused music and clears m_IsPause so that the
		// manager and the effects run again.
		m_GoOn.SetPos(151, 130);
		m_GoOn.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				m_Notice.SetIsClose(true);
				MyResource.Music.StopPause();
				m_IsPause = false;
			}
		});

		MyButton m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		m_Back.SetPos(35, 130);
		m_Back.SetClickListener(new ClickListener() {

			@Override
			public void OnClick() {
				// Closes the whole game base rather than changing to another state.
				m_GB.Close();
			}
		});

		/* 退出 */

		/* 各个窗口添加按钮 */
		m_Notice.AddButton(m_GoOn);
		m_Notice.AddButton(m_Back);
		m_GameOverMessage.AddButton(m_MainMenu);
		m_GameOverMessage.AddButton(m_Store);
		m_GameOverMessage.AddButton(m_GoOn01);
		m_Win.AddButton(m_MainMenu01);
		m_Win.AddButton(m_Store01);
		m_Win.AddButton(m_GoOn02);
		m_Win1.AddButton(m_MainMenu00);
		m_Win1.AddButton(m_Store00);
		m_Win1.AddButton(m_GoOn03);
		/* 各个窗口添加按钮 */
	}

	private void Init() {
		MotoMianond.sendMessage(2);
		MotoMianond.sendMessage(14);
		/* 初始化特效 */
		m_SpeManager = new SpecialManager();

		// Effect lengths are multiples of Game.GAME_FRAME. The 1.5 factor is truncated to int, so
		// a GAME_FRAME of 25 would give 37 frames.
		m_Level = new NW_LEVEL(225, 397,
				Game.GAME_FRAME * 1, ShiJianModeData.CUR_STAGE_NUM);
		m_Sp3 = new NW_Three(225, 397,
				Game.GAME_FRAME * 1);
		m_Sp2 = new NW_Two(225, 397,
				Game.GAME_FRAME * 1);
		m_Sp1 = new NW_One(225, 397,
				Game.GAME_FRAME * 1);
		m_SpStart = new NW_Start(198, 395, (int) (Game.GAME_FRAME * 1.5f));
		m_SpTimeUp = new NW_TimeUp(198, 395, (int) (Game.GAME_FRAME * 1.5f));

		// Queues the start banner when the level banner finishes, which begins the chain leading
		// to m_IsStart.
		m_Level.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_SpStart);
			}
		});

		m_Sp3.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_Sp2);
			}
		});

		m_Sp2.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_Sp1);

			}
		});

		m_Sp1.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_SpStart);

			}
		});

		// Ending the start banner unlocks play and starts looping background music.
		m_SpStart.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_IsStart = true;
				MyResource.Music.PlayMusic(MyResource.BACK_GAMING, true);
			}
		});

		// The lose window opens only after the time-up banner finishes, not the moment the manager
		// reports the loss.
		m_SpTimeUp.SetOverListener(new OverListener() {

			@Override
			public void OnOver() {
				m_GameOverMessage.SetIsClose(false);
				MyResource.Music.StopMusic(MyResource.BACK_GAMING);

			}
		});

		// Only the level banner is queued here; each later effect is queued by the previous
		// effect's OverListener.
		m_SpeManager.AddSpecial(m_Level);
		/* 初始化特效 */

		/* 初始化宝石管理器 */
		m_MDM = new ShiJianDiamondManager(
				ShiJianModeData.NUM_01[ShiJianModeData.CUR_STAGE_NUM],
				ShiJianModeData.NUM_02[ShiJianModeData.CUR_STAGE_NUM],
				ItemData.ITEM,
				ShiJianModeData.TIME[ShiJianModeData.CUR_STAGE_NUM]);
		/* 游戏结束回调 */
		m_MDM.SetEndListener(new EndListener() {

			@Override
			public void OnEnd(boolean isLose) {
				MyResource.Sound.Stop(MyResource.RING);
				if (isLose) {
					m_SpeManager.AddSpecial(m_SpTimeUp);
					MyResource.Sound.play(MyResource.LOSE, 0);

				} else {
					// A non-negative ITEM entry is the reward type: it is shown in m_Win1 and
					// unlocked in the save file.
					if (ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM] >= 0) {
						/* 存储道具 */
						m_Win1.SetIsClose(false);
						m_Win1.SetType(
								ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM]);
						Game.m_MyFile
								.SetUnlock(ShiJianModeData.ITEM[ShiJianModeData.CUR_STAGE_NUM],
										true);

					} else {
						m_Win.SetIsClose(false);
					}
					// With ALL_STAGE_NUM 10 and CUR_STAGE_NUM 9, both continue buttons are
					// disabled and the stage stays 9. At stage 3 it becomes 4 and is saved with
					// SetStage(1, 4).
					if (ShiJianModeData.CUR_STAGE_NUM >= ShiJianModeData.ALL_STAGE_NUM - 1) {
						m_GoOn02.SetCanClick(false);
						m_GoOn03.SetCanClick(false);
					} else {

						/* 存关卡 */
						ShiJianModeData.CUR_STAGE_NUM++;
						Game.m_MyFile.SetStage(1,
								ShiJianModeData.CUR_STAGE_NUM);
						/* 存关卡 */

					}
					
					MyResource.Music.StopMusic(MyResource.BACK_GAMING);
					MyResource.Sound.play(MyResource.WIN, 0);
				}
				// Set on both outcomes so that logic and ProcInput stop driving the manager.
				m_IsOver = true;

			}
		});
		/* 初始化宝石管理器 */
		m_IsStart = false;
		m_IsPause = false;
		m_CurTime = 0;

		Init_mmb();
	}

	@Override
	public void logic() {

		/* 砖石运动逻辑 */
		if (!m_IsOver && !m_IsPause && m_IsStart) {
			m_MDM.Logic();
		}
		/* 特效逻辑，暂停时等待 */
		if (!m_IsPause) {
			m_SpeManager.Logic();
		}
		/* 游戏结束逻辑 */
		m_GameOverMessage.Logic();
		// 退出菜单逻辑
		m_Notice.Logic();
		// 过关_00
		m_Win.Logic();
		// 过关_01
		m_Win1.Logic();
		/* 暂停 */
		if ((Game.BACK && !m_IsPause)) {
			m_Notice.SetIsClose(false);
			m_IsPause = true;
			MyResource.Music.PauseMusic();
		}

		if (Game.MENU) {

		}
	}

	@Override
	public void ProcInput() {
		/* 砖石输入 */
		if (!m_IsOver && !m_IsPause && m_IsStart) {
			m_MDM.ProcInput();
		}

		/* 游戏结束菜单输入 */
		m_GameOverMessage.ProcInput();

		// 退出菜单输入
		m_Notice.ProcInput();

		// 过关_00输入
		m_Win.ProcInput();

		// 过关_01输入
		m_Win1.ProcInput();
	}

	@Override
	public void Release() {
		if (m_GameOverMessage != null) {
			m_GameOverMessage.Release();
			m_GameOverMessage = null;
		}
		if (m_Notice != null) {
			m_Notice.Release();
			m_Notice = null;
		}

		if (m_SpeManager != null) {
			m_SpeManager.Relese();
			m_SpeManager = null;
		}

		if (m_Win != null) {
			m_Win.Release();
			m_Win = null;
		}

		if (m_Win1 != null) {
			m_Win1.Release();
			m_Win1 = null;
		}
	}

	/* 渲染 */
	@Override
	public void Render(Canvas c) {
		/* 渲染宝石 */
		m_MDM.Render(c);

		/* 渲染游戏结束菜单 */
		m_GameOverMessage.Render(c);

		// 渲染过关_00
		m_Win.Render(c);

		// 渲染过关_01
		m_Win1.Render(c);

		// 渲染退出菜单
		m_Notice.Render(c);

		/* 渲染特效信息 */
		m_SpeManager.Render(c);

	}

	/* 渲染 */

	/* 全局菜单 */
	private MMB_LOSE m_GameOverMessage;
	private MyButton m_GoOn01; // 下一关

	private MMB_EXIT m_Notice; // 点击暂停后弹出的对话框_EXIT

	private MMB_WIN_00 m_Win; // 胜利后弹出的界面_00
	private MyButton m_GoOn02; // 下一关

	private MMB_WIN_01 m_Win1; // 胜利后弹出的界面_01
	private MyButton m_GoOn03; // 下一关

}
