/*
 * Runs one stage of the task mode, from the opening notices to the board to the end dialogs. Init
 * chains notices through their over-listeners: the level notice leads to the start notice, and
 * that one sets m_IsStart and starts the music. logic() and ProcInput() drive the diamond board
 * only while the stage is started, not paused and not over. The board's end callback then shows
 * the lose, win or reward-win dialog and moves the saved stage on. The three flags are shared by
 * the listeners, the per-frame methods and the back-key handling.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.ItemData;
import chen.Data.RenWuModeData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMianond.EndListener;
import chen.MyMianond.RenWuDiamondManager;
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

public class S_RENWU_MODE extends StateBase {
	private RenWuDiamondManager m_MDM;
	private MyNoticeWord m_Level;
	private MyNoticeWord m_Sp1,m_Sp2,m_Sp3;
	private MyNoticeWord m_SpStart;
	private MyNoticeWord m_SpTimeUp;
	/**
	 * Set only by the start notice's over-listener; until then the board gets no logic or input.
	 */
	private boolean m_IsStart;
	/**
	 * Set by the back key when the exit dialog opens, and cleared by that dialog's No button.
	 */
	private boolean m_IsPause;
	/**
	 * Set by the board's end callback, after which the board is no longer driven.
	 */
	private boolean m_IsOver;
	private MMB_LOSE m_GameOverMessage;
	private MMB_EXIT m_Notice;
	private SpecialManager m_SpeManager;
	private int m_CurTime;
	/**
	 * The three continue buttons are kept as fields because the end callback disables the two win
	 * ones on the last stage.
	 */
	private MyButton m_GoOn01;//失败
	private MyButton m_GoOn02;//无奖励
	private MyButton m_GoOn03;//有奖励
	
	private MMB_WIN_00 m_Win;
	private MMB_WIN_01 m_Win1;
	public S_RENWU_MODE(GameBase gb) {
		super(gb);
		Init();
	}


	private void Init_mmb()
	{
		// The dialogs take the stage number current at construction, so they show the stage just
		// played even after the end callback has incremented it.
		m_Win = new MMB_WIN_00(0,RenWuModeData.CUR_STAGE_NUM);
		m_GameOverMessage = new MMB_LOSE();
		m_Notice = new MMB_EXIT();
		m_Win1 = new MMB_WIN_01(0,RenWuModeData.CUR_STAGE_NUM);
		//失败对话框的按钮
		MyButton False_Main = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		False_Main.SetPos(6, 130);
		False_Main.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}});
		MyButton False_SZ = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		False_SZ.SetPos(92, 130);
		False_SZ.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
			}});
		// The gear button is disabled when no item is owned and this stage gives no reward item (a
		// negative ITEM entry).
		if (!Game.m_MyFile.GetHaveItem() && RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM] < 0)
		{
			False_SZ.SetCanClick(false);
		}
		m_GoOn01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_AGAIN);
		m_GoOn01.SetPos(178, 130);
		m_GoOn01.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				// The lose path never increments CUR_STAGE_NUM, so the new state built here
				// replays the same stage.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_RENWU_MODE(m_GB)))));
			}});
		
		//有奖励的胜利对话框的按钮
		MyButton Reward_Main = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		Reward_Main.SetPos(6, 220);
		Reward_Main.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(	new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}});
		MyButton Reward_SZ = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		Reward_SZ.SetPos(92, 220);
		Reward_SZ.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
			}
		});
		if (!Game.m_MyFile.GetHaveItem() && RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM] < 0)
		{
			Reward_SZ.SetCanClick(false);
		}
		m_GoOn03 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn03.SetPos(178, 220);
		m_GoOn03.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				// By the time this can be clicked, the end callback has already incremented
				// CUR_STAGE_NUM, so the new state starts the next stage.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_RENWU_MODE(m_GB)))));
			}});

		//无奖励的胜利对话框的按钮
		MyButton True_Main = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_MAIN);
		True_Main.SetPos(6, 220);
		True_Main.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(	new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}});
		MyButton True_SZ = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		True_SZ.SetPos(92, 220);
		True_SZ.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
			}});
		if (!Game.m_MyFile.GetHaveItem() && RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM] < 0)
		{
			True_SZ.SetCanClick(false);
		}
		m_GoOn02 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn02.SetPos(178, 220);
		m_GoOn02.SetClickListener(new MyButton.ClickListener()
		{

			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_RENWU_MODE(m_GB)))));
			}});


		// The No button closes the exit dialog, resumes the paused music and clears m_IsPause, so
		// logic() drives the board and notices again.
		MyButton True_O = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		True_O.SetPos(151, 130);
		True_O.SetClickListener(new MyButton.ClickListener()
		{

		@Override
		public void OnClick() {
		m_Notice.SetIsClose(true);
		MyResource.Music.StopPause();
		m_IsPause = false;
		}

	});
		// The Yes button closes the whole game through the GameBase.
		MyButton Exit = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		Exit.SetPos(35, 130);
		Exit.SetClickListener(new MyButton.ClickListener()
		{

		@Override
		public void OnClick() {
		m_GB.Close();
		}
	});

		m_Notice.AddButton(True_O);
		m_Notice.AddButton(Exit);
		m_GameOverMessage.AddButton(False_Main);
		m_GameOverMessage.AddButton(False_SZ);
		m_GameOverMessage.AddButton(m_GoOn01);
		m_Win.AddButton(True_Main);
		m_Win.AddButton(True_SZ);
		m_Win.AddButton(m_GoOn02);
		m_Win1.AddButton(Reward_Main);
		m_Win1.AddButton(Reward_SZ);
		m_Win1.AddButton(m_GoOn03);
	}
	
	/**
	 * Builds the notices, the board and its end listener, then the dialogs. The listeners refer to
	 * dialogs created later in Init_mmb, which is safe only because they fire on later frames.
	 */
	private void  Init()
	{
		MotoMianond.sendMessage(2);
		MotoMianond.sendMessage(13);
		m_IsStart = false;
		m_IsPause = false;
		m_CurTime = 0;
		
		m_SpeManager = new SpecialManager();
		m_Level = new NW_LEVEL(225, 397, Game.GAME_FRAME * 1,RenWuModeData.CUR_STAGE_NUM);
		m_Sp3 = new NW_Three(225, 397, Game.GAME_FRAME * 1);
		m_Sp2 = new NW_Two(225, 397, Game.GAME_FRAME * 1);
		m_Sp1 = new NW_One(225, 397, Game.GAME_FRAME * 1);
		// The start and time-up notices last 1.5 times the frame count given to the level notice,
		// cut down by the int cast.
		m_SpStart = new NW_Start(198, 395, (int)(Game.GAME_FRAME * 1.5f));
		m_SpTimeUp = new NW_TimeUp(198, 395, (int)(Game.GAME_FRAME * 1.5f));
		m_Level.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_SpStart);
			}});
		m_Sp3.SetOverListener(new MyNoticeWord.OverListener()
		{
				@Override
				public void OnOver() {
					m_SpeManager.AddSpecial(m_Sp2);
				}
		});
		m_Sp2.SetOverListener(new MyNoticeWord.OverListener()
		{

			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_Sp1);
			}});
		m_Sp1.SetOverListener(new MyNoticeWord.OverListener()
		{

			@Override
			public void OnOver() {
					m_SpeManager.AddSpecial(m_SpStart);

			}});
		m_SpStart.SetOverListener(new MyNoticeWord.OverListener()
		{

			@Override
			public void OnOver() {
				m_IsStart = true;
				MyResource.Music.PlayMusic(MyResource.BACK_GAMING, true);
			}});
		// The lose dialog opens only once the time-up notice has finished, not at the moment time
		// runs out.
		m_SpTimeUp.SetOverListener(new MyNoticeWord.OverListener()
		{
			@Override
			public void OnOver() {
				m_GameOverMessage.SetIsClose(false);
				MyResource.Music.StopMusic(MyResource.BACK_GAMING);
			}
		});

		// Only the level notice is queued here; each later notice is queued by its predecessor's
		// over-listener.
		m_SpeManager.AddSpecial(m_Level);
		m_MDM = new RenWuDiamondManager(RenWuModeData.NUM_01[RenWuModeData.CUR_STAGE_NUM],RenWuModeData.NUM_02[RenWuModeData.CUR_STAGE_NUM]
				,ItemData.ITEM,RenWuModeData.TIME[RenWuModeData.CUR_STAGE_NUM]);
		m_MDM.SetEndListener(new EndListener()
		{
			@Override
			public void OnEnd(boolean isLose) 
			{
				// The ring sound is stopped on both outcomes.
				MyResource.Sound.Stop(MyResource.RING);
				if (isLose)
				{
					m_SpeManager.AddSpecial(m_SpTimeUp);
					MyResource.Sound.play( MyResource.LOSE, 0);
				}
				else
				{
					// A non-negative ITEM entry is the stage's reward item. It picks the reward
					// dialog's type and is marked unlocked in the save file.
					if (RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM] >= 0)
					{
						m_Win1.SetIsClose(false);
						m_Win1.SetType(RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM]);
						Game.m_MyFile.SetUnlock(RenWuModeData.ITEM[RenWuModeData.CUR_STAGE_NUM], true);
					}
					else
					{
						m_Win.SetIsClose(false);
					}
					// For example, with ALL_STAGE_NUM 10, finishing stage 9 disables both continue
					// buttons and leaves the stage number alone. An earlier stage moves on by one
					// and is saved.
					if(RenWuModeData.CUR_STAGE_NUM >= RenWuModeData.ALL_STAGE_NUM-1)
					{
						m_GoOn02.SetCanClick(false);
						m_GoOn03.SetCanClick(false);
					}
					else
					{
						RenWuModeData.CUR_STAGE_NUM++;
						Game.m_MyFile.SetStage(0, RenWuModeData.CUR_STAGE_NUM);
					}
					MyResource.Music.StopMusic(MyResource.BACK_GAMING);
					MyResource.Sound.play( MyResource.WIN, 0);
				}
				// Setting this stops board logic and input from the next frame on, while the
				// dialogs keep running.
				m_IsOver = true;
			}		
		});
		
		//对话框
		
		Init_mmb();
	}
	
	@Override
	public void logic() {
		if(!m_IsOver && !m_IsPause && m_IsStart)
		{
			m_MDM.Logic();
		}
		// The notices wait while paused, so the start notice does not start the music behind
		// the exit dialog.
		if(!m_IsPause)
			m_SpeManager.Logic();
		// The dialogs are ticked every frame whether or not they are open, and also during a
		// pause, so the exit dialog can take clicks.
		m_GameOverMessage.Logic();
		m_Notice.Logic();
		
		m_Win.Logic();
		m_Win1.Logic();
		
		// The back key opens the exit dialog only when not already paused, so holding it does not
		// pause the music again.
		if (Game.BACK)
		{
		if(!m_IsPause )
		{
		m_Notice.SetIsClose(false);
		m_IsPause = true;
		MyResource.Music.PauseMusic();
		}
		}
		if (Game.MENU)
		{
		}
	}

	@Override
	public void ProcInput() {
		// The board takes input only once the start notice has ended, as logic() runs it.
		if(!m_IsOver && !m_IsPause && m_IsStart)
		{
			// Board input is gated by the same three flags as board logic.
			m_MDM.ProcInput();
		}
		m_GameOverMessage.ProcInput();
		m_Notice.ProcInput();
		
		m_Win.ProcInput();
		m_Win1.ProcInput();
	}

	@Override
	public void Release() {
		// Each release is null-guarded and then nulled, so a second call does nothing for these
		// members.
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

	@Override
	public void Render(Canvas c) {
		// Draw order sets layering: the board at the bottom, then the end dialogs, the exit
		// dialog, and the notices on top.
		m_MDM.Render(c);
		m_GameOverMessage.Render(c);
		m_Win.Render(c);
		m_Win1.Render(c);
		m_Notice.Render(c);
		m_SpeManager.Render(c);
	}

}
