/*
 * Runs a timed board session in which m_MDM plays only after the start banner ends and until the
 * session is over, with a pause dialog, a game-over dialog and a rank dialog layered above the
 * board. Init queues the start banner, builds m_MDM with its end listener, then calls Init_mmb to
 * build the dialogs and their buttons. When m_MDM reports a loss, the time-up banner is queued,
 * and once it ends the rank dialog opens with the score. The rank dialog's buttons lead on to the
 * game-over dialog, whose buttons go to the main menu or the equipment screen, or start a fresh
 * session. The flags m_IsStart, m_IsOver and m_IsPause gate what logic and ProcInput update.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.ItemData;
import chen.Data.JiXianModeData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMianond.EndListener;
import chen.MyMianond.JiXianDiamondManager;
import chen.MyWindows.ChangeSpeedMMBox;
import chen.MyWindows.MMB_AGAIN;
import chen.MyWindows.MMB_EXIT;
import chen.MyWindows.MMB_RANK;
import chen.Special.MyNoticeWord;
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

public class S_JIXIAN_MODE extends StateBase {
	public static final int EVERY_LEVEL = Game.GAME_FRAME * 3;

	private JiXianDiamondManager m_MDM;
	private SpecialManager m_SpeManager;
	private MyNoticeWord m_Sp3;
	private MyNoticeWord m_Sp2;
	private MyNoticeWord m_Sp1;
	private MyNoticeWord m_SpStart;
	private MyNoticeWord m_SpTimeUp;
	private boolean m_IsStart;

	private int m_CurTime;
	private boolean m_IsOver;
	private boolean m_IsPause;
	private ChangeSpeedMMBox m_GameOverMessage;
	private MMB_RANK m_RankMMB;
	private MMB_EXIT m_Notice;

	private MyButton m_GoOn01;

	public S_JIXIAN_MODE(GameBase gb) {
		super(gb);
		Init();
	}

	private void Init_mmb() {
		MotoMianond.sendMessage(2);
		MotoMianond.sendMessage(12);

		m_GameOverMessage = new MMB_AGAIN();
		m_Notice = new MMB_EXIT();
		m_RankMMB = new MMB_RANK();

		MyButton rankBackButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		rankBackButton.SetPos(36, 310);
		rankBackButton.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				m_GameOverMessage.SetIsClose(false);
			}
		});

		MyButton rankSubmitButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_SUBMIT);
		rankSubmitButton.SetPos(152, 310);
		rankSubmitButton.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				// Without an active Wi-Fi connection only message 10 is sent. Otherwise the two
				// score flags are set and then message 9 is sent. Either branch then opens the
				// game-over dialog.
				if (!MotoMianond.isWiFiActive(GameBase.m_Context)) 
				{
					MotoMianond.sendMessage(10);
				}
				else 
				{
					MotoMianond.mIsSubScore = true;
					MotoMianond.mIslocalscore = false;
					MotoMianond.sendMessage(9);
				}
				m_GameOverMessage.SetIsClose(false);
			}
		});

		m_RankMMB.AddButton(rankBackButton);
		m_RankMMB.AddButton(rankSubmitButton);

		MyButton menuButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		menuButton.SetPos(178, 130);
		menuButton.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});

		MyButton equipButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		equipButton.SetPos(92, 130);
		equipButton.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
			}
		});
		// The equipment button is still added but cannot be clicked while no item is saved. This
		// matches the mode chooser, which skips the equipment screen in the same case.
		if (!Game.m_MyFile.GetHaveItem()) 
		{
			equipButton.SetCanClick(false);
		}

		m_GoOn01 = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		m_GoOn01.SetPos(6, 130);
		m_GoOn01.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				// Restarts by building a new S_JIXIAN_MODE inside the same SD_CONC_MENU wrapper
				// the mode chooser uses, so the new session runs its own Init from scratch.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(
						new SD_CONC_MENU(new S_JIXIAN_MODE(m_GB)))));
			}

		});

		MyButton resumeButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NO);
		resumeButton.SetPos(151, 130);
		resumeButton.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() 
			{
				// Resuming closes the pause dialog, restarts the paused music and clears
				// m_IsPause, which lets logic and ProcInput reach the board again.
				m_Notice.SetIsClose(true);
				MyResource.Music.StopPause();
				m_IsPause = false;
			}
		});
		MyButton exitButton = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_YES);
		exitButton.SetPos(35, 130);
		exitButton.SetClickListener(new MyButton.ClickListener() 
		{
					@Override
					public void OnClick() 
					{
						m_GB.Close();
					}
				});
		m_Notice.AddButton(resumeButton);
		m_Notice.AddButton(exitButton);

		m_GameOverMessage.AddButton(menuButton);
		m_GameOverMessage.AddButton(equipButton);
		m_GameOverMessage.AddButton(m_GoOn01);
	}

	private void Init() {
		m_SpeManager = new SpecialManager();
		m_Sp3 = new NW_Three(225, 397,
				Game.GAME_FRAME * 1);
		m_Sp2 = new NW_Two(225, 397,
				Game.GAME_FRAME * 1);
		m_Sp1 = new NW_One(225, 397,
				Game.GAME_FRAME * 1);
		m_SpStart = new NW_Start(198, 395,
				(int) (Game.GAME_FRAME * 1.5f));
		m_SpTimeUp = new NW_TimeUp(198, 395,
				(int) (Game.GAME_FRAME * 1.5f));

		// The words 3, 2 and 1 chain into one another and then into the start banner, each one
		// queued when the one before it ends. Only the start banner is queued below, so this chain
		// runs only if m_Sp3 is added to m_SpeManager.
		m_Sp3.SetOverListener(new MyNoticeWord.OverListener() {
			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_Sp2);
			}
		});
		m_Sp2.SetOverListener(new MyNoticeWord.OverListener() {
			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_Sp1);
			}
		});
		m_Sp1.SetOverListener(new MyNoticeWord.OverListener() {
			@Override
			public void OnOver() {
				m_SpeManager.AddSpecial(m_SpStart);
			}
		});
		m_SpStart.SetOverListener(new MyNoticeWord.OverListener() {
			@Override
			public void OnOver() {
				m_IsStart = true;
				MyResource.Music.PlayMusic(MyResource.BACK_GAMING, true);
			}
		});

		// When the time-up banner ends, the rank dialog opens showing m_MDM's current score and
		// the game music stops.
		m_SpTimeUp.SetOverListener(new MyNoticeWord.OverListener() {
			@Override
			public void OnOver() {
				m_IsOver = true;
				m_RankMMB.SetScore(m_MDM.m_CurScore);
				m_RankMMB.SetIsClose(false);
				MyResource.Music.StopMusic(MyResource.BACK_GAMING);

			}
		});

		m_SpeManager.AddSpecial(m_SpStart);

		m_MDM = new JiXianDiamondManager(5, 12, ItemData.ITEM,
				JiXianModeData.TIME);
		m_MDM.SetEndListener(new EndListener() {

			@Override
			public void OnEnd(boolean isLose) {
				// Only a loss is handled here. The ring sound stops, the time-up banner is queued,
				// and m_IsOver freezes the board at once, before the banner finishes. Any other
				// result changes nothing in this state.
				if (isLose) {
					MyResource.Sound.Stop(MyResource.RING);
					m_SpeManager.AddSpecial(m_SpTimeUp);
					m_IsOver = true;
					MyResource.Sound.play(MyResource.WIN, 0);
				}
			}

		});
		m_IsStart = false;
		m_IsPause = false;
		m_CurTime = 0;
		Init_mmb();
	}

	@Override
	public void logic() {

		// The board updates only between the start banner and game over, and never while paused.
		// Banners wait while paused; dialogs keep animating whatever happens.
		if (!m_IsOver && !m_IsPause && m_IsStart) {
			m_MDM.Logic();

		}
		if (!m_IsPause) {
			m_SpeManager.Logic();
		}

		m_GameOverMessage.Logic();
		m_RankMMB.Logic();
		m_Notice.Logic();
		// BACK only pauses the game, and a press while already paused is ignored. The pause
		// dialog's buttons are therefore the only way out of the pause.
		if (Game.BACK && !m_IsPause) {
			m_Notice.SetIsClose(false);

			m_IsPause = true;
			MyResource.Music.PauseMusic();
		}

		if (Game.MENU) {

		}

	}

	@Override
	public void ProcInput() {
		if (!m_IsOver && !m_IsPause && m_IsStart) {
			m_MDM.ProcInput();
		}
		// While paused, only the pause dialog takes input, so the game-over and rank dialogs
		// beneath it cannot be clicked.
		if (!m_IsPause) {
			m_GameOverMessage.ProcInput();
			m_RankMMB.ProcInput();
		}
		m_Notice.ProcInput();
	}

	@Override
	public void Release() {

		// The dialogs and the banner queue are released and nulled behind null checks. logic,
		// ProcInput and Render use them unchecked, so they must not run after this.
		if (m_GameOverMessage != null) {
			m_GameOverMessage.Release();
			m_GameOverMessage = null;
		}
		if (m_RankMMB != null) {
			m_RankMMB.Release();
			m_RankMMB = null;
		}
		if (m_Notice != null) {
			m_Notice.Release();
			m_Notice = null;
		}
		if (m_SpeManager != null) {
			m_SpeManager.Relese();
			m_SpeManager = null;
		}
	}

	@Override
	public void Render(Canvas c) {
		// Draw order sets the layering: the board at the bottom, then the three dialogs, and the
		// banners last so they show above any open dialog.
		m_MDM.Render(c);

		m_GameOverMessage.Render(c);
		m_RankMMB.Render(c);
		m_Notice.Render(c);

		m_SpeManager.Render(c);

	}

}
