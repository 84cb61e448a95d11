/*
 * Shows five help pages one at a time, with previous and next buttons that cycle through them, a
 * page counter such as 3/5, and a back button to the main menu. helpInit builds the paging
 * buttons, the page label and the five text blocks, and Init then adds the back button. Render
 * picks the text block by m_CurPage and adds pictures on the first and last pages. logic maps
 * Game.BACK to the same exit as the back button.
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

public class S_HELP extends StateBase 
{
	/**
	 * m_x and m_y offset the whole help panel: each paging control, text block and picture is
	 * placed relative to (20, 80).
	 */
	private float m_x = 20;
	private float m_y = 80;

	private MyButton m_Back;
	private MyButton m_Next;
	private MyButton m_Pre;

	/**
	 * m_CurPage is 1-based and the click handlers keep it in 1..m_AllPage. Render subtracts 1 to
	 * index m_Txt.
	 */
	private int m_CurPage;
	private int m_AllPage;

	private MyString m_Page;
	private MyString[] m_Txt;

	public S_HELP(GameBase gb) 
	{
		super(gb);
		Init();
	}

	private void helpInit() 
	{
		MotoMianond.sendMessage(3);
		m_Next = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NEXT);
		m_Next.SetPos(180 + m_x, 270 + m_y);
		m_Next.SetClickListener(new MyButton.ClickListener() 
		{
					@Override
					public void OnClick() 
					{
						m_CurPage++;
						// Wraps forward, so a next click on page 5 returns to page 1. The bound 5
						// is written out here rather than read from m_AllPage, so the two values
						// must change together.
						if (m_CurPage > 5) 
						{
							m_CurPage = 1;
						}
						// The label is rebuilt after every move, e.g. "1/5" after wrapping forward
						// from page 5.
						m_Page.SetString(m_CurPage + "/" + m_AllPage);
					}
				});

		m_Pre = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_PRE);
		m_Pre.SetPos(9 + m_x, 270 + m_y);
		m_Pre.SetClickListener(new MyButton.ClickListener() 
		{

					@Override
					public void OnClick() 
					{
						m_CurPage--;
						// Wraps backward, so a previous click on page 1 goes to page 5. This bound
						// is also a literal 5 tied to m_AllPage.
						if (m_CurPage < 1) 
						{
							m_CurPage = 5;
						}
						m_Page.SetString(m_CurPage + "/" + m_AllPage);
					}
				});

		m_CurPage = 1;
		m_AllPage = 5;
		// With m_x = 20 and m_y = 80, the counter sits at (140, 360), between the previous button
		// at (29, 350) and the next button at (200, 350).
		m_Page = new MyString(120 + m_x, 280 + m_y, m_CurPage + "/" + m_AllPage, 0);
		// There is one text block per page, each at (28, 100) with style 4. m_Txt needs m_AllPage
		// entries because Render indexes it with m_CurPage - 1.
		m_Txt = new MyString[m_AllPage];
		m_Txt[0] = new MyString(8 + m_x, 20 + m_y, "Eliminate the three identical bubbles adjacent \rto and in a straight line\r\r\r\r\r\rOccasionally you can get a chance to eliminate \rmore than four, so the score will be higher. Pl\rease think about ways to achieve the following \rconditions, which are the basic tricks of high \rscores.", 4);
		m_Txt[1] = new MyString(8 + m_x, 20 + m_y, "Rush mode：\rThis mode is the best place to refresh your ind\rividual record. If you get the props from the o\rther mode, you will get unimaginable high score\r in this mode. I believe your name will be list\r in the Network in the future\r\r\r\r\rMission mode：\rThis mode is suitable for junior players with l\ress difficulty, which is the place to be famili\rar with the basic game play and access to basic\r tools", 4);
		m_Txt[2] = new MyString(8 + m_x, 20 + m_y, "Time mode：\rA very limited time required to complete more d\rifficult task, you will get more advanced tools\r and it is suitable for advanced players\r\rChallenge Mode：\rIf you have confidence that would come to accep\rt the challenge of it! You can get the ultimate\r props and achieve a higher score than in the l\rimit mode\r\rAchievements：\rEvery player can check out how many tools they \rgot from this game, Read the descriptions of th\rem and make the plan to get them, you can use t\rhe tools to make it easier to get high score", 4);
		m_Txt[3] = new MyString(8 + m_x, 20 + m_y, "Tools equipment：\rWelcome to he garage. You can see the tools arr\ranged in the bottom of the screen. You can see \rthe descriptions of them when you clicked them.\r The tools can’t be use when they’re locked. So\r you should finish the stages as you see in the\r description from the tools。\r\rWhen you choose a tool, you can see the cursor \rwhere it is, then click the “equip” button to e-\rquip the tools into the item boxes.\r\rAnd if you want change your tools; you should p-\rress the “remove” button to remove it first.\r", 4);
		m_Txt[4] = new MyString(8 + m_x, 20 + m_y, "Time & Experience：\rAt the bottom of screen, the purple bar is the \rexp bar, when it fill in the box, it means you \rwin, but not in the mission mode.\r\r\r\r\r\r\rWhen the sandglass icon move to left from right\r, it means time is up, so please use the time \rrationally.", 4);
	}

	private void Init() 
	{
		helpInit();
		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(120, 400);
		m_Back.SetClickListener(new MyButton.ClickListener() 
		{
			@Override
			public void OnClick() {
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
			}
		});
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
	public void ProcInput() {
		m_Back.ProcInput();
		m_Next.ProcInput();
		m_Pre.ProcInput();
	}

	@Override
	public void Release() {
		if (m_Back != null) {
			m_Back.Relese();
			m_Back = null;
		}

	}

	@Override
	public void Render(Canvas c) {
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.title_txt.Draw(c, 7);
		// Only pages 1 and 5 have pictures. Page 1 draws frames 0 and 1 at (40, 140) and (40,
		// 280), page 5 draws frame 2 at (40, 180), and pages 2 to 4 show text only.
		switch (m_CurPage - 1) 
		{
		case 0:
			MyResource.help_pics.Draw(c, (int) m_x + 20, (int) m_y + 60,
					0);
			MyResource.help_pics.Draw(c, (int) m_x + 20, (int) m_y + 200,
					1);
			break;
		case 4:
			MyResource.help_pics.Draw(c, (int) m_x + 20, (int) m_y + 100,
					2);
			break;
		}

		// The text, counter and buttons are drawn after the pictures, so they appear on top of
		// them.
		m_Txt[m_CurPage - 1].Render(c);
		m_Page.Render(c);
		m_Back.Render(c);
		m_Next.Render(c);
		m_Pre.Render(c);
	}
}
