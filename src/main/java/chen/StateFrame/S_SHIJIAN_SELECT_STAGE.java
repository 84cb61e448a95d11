/*
 * Builds and runs a stage-selection screen: a scrolling list with one described button per stage,
 * plus a back button. The constructor calls Init, which fills an array of buttons through
 * newButton and hands them to a MyScrollFrame. After that, logic, ProcInput and Render forward to
 * the scroll frame and the back button on each call. Picking an unlocked stage writes its index to
 * the shared static ShiJianModeData.CUR_STAGE_NUM before switching state, so the next state can
 * read the choice from there. The back button and the Game.BACK flag both switch to S_CHOSE_MODE.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import chen.Data.ShiJianModeData;
import chen.MyButton.B_DescribeSprite;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyString.MyString;

import cheng.scrollbar.LineSegment;
import cheng.scrollbar.MyScrollFrame;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MyResource;

/**
 * 初始化选关卡状态
 */
public class S_SHIJIAN_SELECT_STAGE extends StateBase
{
	/**
	 * Back button at (210, 440). Init creates it and Release sets it to null, so ProcInput and
	 * Render need it to still be set when they run.
	 */
	private MyButton m_Back;
	/**
	 * Scrolling list that holds every stage button. logic, ProcInput and Render call its update,
	 * proCtrl and paint in turn.
	 */
	private MyScrollFrame m_MSF;

	/**
	 * Fills every slot of the given array, and the array's length sets how many stages are built;
	 * Init passes one sized to ShiJianModeData.ALL_STAGE_NUM. Index i also indexes
	 * ShiJianModeData's ITEM, STAGE_DESCRIBE, TIME and NUM_01 arrays. Each of those must hold at
	 * least buttons.length entries, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private void newButton(B_DescribeSprite[] buttons) //创建按钮
	{
		for (int i = 0; i < buttons.length; i++) {
			// The sign of ITEM[i] picks the button art: a negative value gives the STAGE01 image,
			// and zero or above gives STAGE02.
			if (ShiJianModeData.ITEM[i] < 0)
				buttons[i] = MyButtonFactory.CreatDSButton(MyButtonFactory.ID_460x119_STAGE01);
			else
				buttons[i] = MyButtonFactory.CreatDSButton(MyButtonFactory.ID_460x119_STAGE02);
			buttons[i].SetNum(i);
			// The cases differ only in the stage number their listener stores. Each listener sets
			// CUR_STAGE_NUM, then checks GetHaveItem on the save file. True leads to
			// S_ZHUANGBEI_MODE; false leads to S_SHIJIAN_MODE wrapped in SD_CONC_MENU. Both
			// targets sit inside the two blinds states. Only indices 0 to 35 have a case, so a
			// button at a higher index gets no listener from this switch.
			switch (i) {
			case     0:
				// Each listener is an anonymous inner class that calls the enclosing state's
				// SetChangedState and reads its m_GB, so it keeps a reference to this state for as
				// long as the button holds it.
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						// Set before SetChangedState, so the stage index is already in the shared
						// static field when the next state's constructor runs inside that call.
						ShiJianModeData.CUR_STAGE_NUM = 0;
						// GetHaveItem is read at click time, not when the button is built, so the
						// chosen path follows the save file as it stands at that moment.
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				// Every case ends with break, so each button gets at most one listener, the one
				// matching its own index.
				break;
			case     1:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 1;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     2:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 2;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     3:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 3;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     4:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 4;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     5:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 5;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     6:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 6;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     7:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 7;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     8:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 8;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     9:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 9;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     10:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 10;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     11:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 11;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     12:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 12;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     13:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 13;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     14:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 14;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     15:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 15;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     16:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 16;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     17:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 17;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     18:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 18;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     19:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 19;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     20:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 20;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     21:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 21;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     22:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 22;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     23:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 23;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     24:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 24;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     25:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 25;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     26:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 26;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     27:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 27;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     28:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 28;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     29:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 29;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     30:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 30;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     31:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 31;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     32:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 32;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     33:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 33;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     34:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 34;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				break;
			case     35:
				buttons[i].SetClickListener(new MyButton.ClickListener()
				{
					public void OnClick()
					{
						ShiJianModeData.CUR_STAGE_NUM = 35;
						if(Game.m_MyFile.GetHaveItem())
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
						else
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					}
				});
				// The last case covers index 35.
				break;
			}
			// Unlock rule: a stage stays clickable only when its index is not greater than
			// GetStage(1). For example, if GetStage(1) returns 3, buttons 0 to 3 stay clickable
			// and get the prompt text, and buttons 4 onward are disabled. Disabled buttons still
			// receive the three text lines added below.
			if (Game.m_MyFile.GetStage(1) < i)
				buttons[i].SetCanClick(false);
			else
				buttons[i].AddString(new MyString(200, 45, "Click to continue", 0x02));
			// Every button, locked or not, gets its description from STAGE_DESCRIBE[i] at offset
			// (70, 25).
			buttons[i].AddString(new MyString(70, 25, ShiJianModeData.STAGE_DESCRIBE[i],0x00));
			// The number shown is TIME[i] divided by Game.GAME_FRAME. With 1800 and 30 the label
			// reads Time:60s. If both are integers the quotient is truncated, so 1810 and 30 also
			// show 60s.
			buttons[i].AddString(new MyString(80, 10, "Time:" + ShiJianModeData.TIME[i]/Game.GAME_FRAME + "s",0x00));
			// The count shown is the length of the NUM_01[i] array, not any value stored in it. An
			// empty array shows 0.
			buttons[i].AddString(new MyString(140, 10, "Kinds of fish:" + ShiJianModeData.NUM_01[i].length,0x00));
			
		}
		
	}

	/**
	 * Builds both widgets. The constructor calls this exactly once, so the other methods can rely
	 * on m_MSF and m_Back existing until Release.
	 */
	private void Init()
	{
		// In Android's left, top, right, bottom order, the second rectangle spans x 10 to 310 and
		// y 80 to 420. Render draws the stage_cover strips at y 80 and y 403, over the top and
		// bottom edges of this area.
		m_MSF = new MyScrollFrame(new RectF(0, 0, 0, 0), new RectF( 10, 80, 310, 420));
		B_DescribeSprite[] buttons = new B_DescribeSprite[ShiJianModeData.ALL_STAGE_NUM];
		// newButton must fill the array before the loop below runs; otherwise addButton would
		// receive null entries.
		newButton(buttons);
		// The vertical bar runs along x 310, the right edge of the list area, from y 95 to y 405,
		// and uses the movingball image.
		m_MSF.addVerBar(new LineSegment(new Point(310, 95), new Point(310,405)), MyResource.movingball);
		// Buttons are added in index order with 62 passed for each, so their order in the list
		// follows stage number.
		for (int i = 0; i < buttons.length; i++)
			m_MSF.addButton(buttons[i], 62);
		// Passes the same GetStage(1) value that newButton uses to decide which buttons can be
		// clicked.
		m_MSF.setFstButton(Game.m_MyFile.GetStage(1));
		
		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(210, 440);
		// Leaves for S_CHOSE_MODE through the same two blinds states the stage buttons use. This
		// matches the Game.BACK handling in logic.
		m_Back.SetClickListener(new MyButton.ClickListener() {
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
			}
		});
		
	}

	/**
	 * Init runs after super(gb). The listeners it installs read m_GB only when clicked, not while
	 * they are being built.
	 */
	public S_SHIJIAN_SELECT_STAGE(GameBase gb)
	{
		super(gb);
		Init();
	}

	@Override
	public void logic()
	{
		// The scroll frame advances on every tick before the back check. A state change requested
		// below therefore does not skip this update.
		m_MSF.update();
		// Game.BACK leads to the same destination as the on-screen back button.
		if (Game.BACK)
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
	}

	/**
	 * Input goes to the back button first, then to the scrolling list.
	 */
	@Override
	public void ProcInput()
	{
		m_Back.ProcInput();
		m_MSF.proCtrl();
	}

	/**
	 * Only m_Back is released here. The null check makes a repeated call do nothing instead of
	 * calling Relese on null.
	 */
	@Override
	public void Release()
	{
		if (m_Back != null) {
			m_Back.Relese();
			m_Back = null;
		}

	}

	/**
	 * Draws back to front: background, title, scrolled list, the two cover strips, then the back
	 * button, so each later item appears on top of the earlier ones.
	 */
	@Override
	public void Render(Canvas canvas)
	{
		// The background is drawn at the origin with a null Paint.
		canvas.drawBitmap(MyResource.mode_bg, 0, 0, null);
		// The title image is drawn at (110, 8) with flag 0x02, above the list area that starts at
		// y 80.
		MyResource.mode_txt.Draw(canvas, 110, 8, 0x02);
		m_MSF.paint(canvas);
		// The covers are drawn after the list so they overlap its top edge at y 80 and its bottom
		// edge at y 403. The last argument is 0 for the top strip and 1 for the bottom.
		MyResource.stage_cover.Draw(canvas, 10, 80,0);
		MyResource.stage_cover.Draw(canvas, 10, 403,1);
		// Drawn last, so no part of the list or the covers can hide it.
		m_Back.Render(canvas);
	}

}
