/*
 * Builds and runs a screen where the player picks one stage from a vertical scrolling list of
 * TiaoZhanModeData stages, with a back button beside it. The constructor calls Init, which has
 * newButton build one B_DescribeSprite per stage and then loads them into a MyScrollFrame with a
 * vertical bar, positioned by saved progress from Game.m_MyFile. The overridden hooks divide the
 * work: ProcInput routes touches to the back button and the scroll frame, logic advances the frame
 * and reacts to Game.BACK, and Render draws everything. Choosing an enabled stage writes its index
 * into the static TiaoZhanModeData.CUR_STAGE_NUM and switches state, with GetHaveItem() deciding
 * the next screen, while back leads to S_CHOSE_MODE.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import chen.Data.TiaoZhanModeData;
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
 * State object for stage selection; every on-screen piece is created eagerly in the constructor,
 * so it can be rendered as soon as it is built.
 */
public class S_TIAOZHAN_SELECT_STAGE extends StateBase
{
	/**
	 * Scrolling container that holds the stage buttons, their vertical bar and the scroll
	 * position; built in Init and driven by logic, ProcInput and Render.
	 */
	private MyScrollFrame m_MSF;
	/**
	 * On-screen back button; the only member Release frees, set to null afterwards so a second
	 * Release does nothing.
	 */
	private MyButton m_Back;
	
	/**
	 * super(gb) has to run first, as Java requires; Init then builds everything, so the state is
	 * fully populated before any caller uses it.
	 */
	public S_TIAOZHAN_SELECT_STAGE(GameBase gb)
	{
		super(gb);
		Init();
	}
	
	/**
	 * Fills every slot of the caller's array in place, with slot i becoming stage i: it picks the
	 * sprite by ITEM[i], tags it with i, attaches a click listener, enables or disables it by
	 * saved progress and adds its text lines. The array length decides how many stages are read,
	 * so every TiaoZhanModeData table indexed here needs at least b.length entries or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private void newButton(B_DescribeSprite b[])
	{
		for(int i=0; i<b.length; i++)
		{
			// A negative ITEM entry selects the STAGE01 sprite and zero or above selects STAGE02;
			// for example ITEM[i] = -1 gives STAGE01 and ITEM[i] = 0 gives STAGE02.
			if(TiaoZhanModeData.ITEM[i]<0)
				b[i] = MyButtonFactory.CreatDSButton(MyButtonFactory.ID_460x119_STAGE01);
			else
				b[i] = MyButtonFactory.CreatDSButton(MyButtonFactory.ID_460x119_STAGE02);
			// Stores the stage index on the button itself.
			b[i].SetNum(i);
			// There is one case for each index from 0 to 35, and each listener differs only in the
			// constant it writes to CUR_STAGE_NUM. The switch has no default, so this method
			// attaches no listener to a button whose index is above 35.
			switch(i)
			{
				case 0:
					// The anonymous listener runs later, on click. It reads Game.m_MyFile at that
					// point, so the route follows the item state at click time, not the state when
					// the list was built.
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							// The index goes into a static field before the state switch; the new
							// state is constructed with only m_GB, so the chosen stage is carried
							// by this field.
							TiaoZhanModeData.CUR_STAGE_NUM = 0;
							// When GetHaveItem() is true, the target is S_ZHUANGBEI_MODE;
							// otherwise it is S_TIAOZHAN_MODE wrapped in SD_CONC_MENU. Either
							// target is wrapped in SD_FIRST_WISEGAME_BLINDS and then in
							// SD_LAST_WISEGAME_BLINDS, and that outermost object goes to
							// SetChangedState.
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 1:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 1;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 2:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 2;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 3:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 3;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 4:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 4;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 5:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 5;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 6:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 6;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 7:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 7;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 8:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 8;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 9:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 9;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 10:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 10;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 11:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 11;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 12:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 12;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 13:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 13;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 14:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 14;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 15:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 15;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 16:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 16;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 17:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 17;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 18:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 18;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 19:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 19;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 20:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 20;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 21:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 21;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 22:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 22;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 23:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 23;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 24:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 24;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 25:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 25;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 26:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 26;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 27:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 27;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 28:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 28;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 29:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 29;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 30:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 30;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 31:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 31;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 32:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 32;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 33:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 33;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 34:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 34;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
				case 35:
					b[i].SetClickListener(new MyButton.ClickListener()
					{
						@Override
						public void OnClick()
						{
							TiaoZhanModeData.CUR_STAGE_NUM = 35;
							if(Game.m_MyFile.GetHaveItem())
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_ZHUANGBEI_MODE(m_GB))));
							else
								SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
						}
					});
					break;
			}
			// Unlock rule: buttons 0 through GetStage(2), inclusive, stay clickable and get the
			// prompt text. For example, if GetStage(2) returns 3, then buttons 0 to 3 are enabled
			// and buttons 4 onward are disabled and show only the description lines. A negative
			// result disables every button.
			if(Game.m_MyFile.GetStage(2)<i)
				b[i].SetCanClick(false);
			else
				b[i].AddString(new MyString(400/2F,90/2F,"Click to continue",2));
			// The description comes from STAGE_DESCRIBE at the same index and is placed at (70.0,
			// 25.0).
			b[i].AddString(new MyString(140/2F,50/2F,TiaoZhanModeData.STAGE_DESCRIBE[i],0));
			// Because / binds tighter than +, the division happens before concatenation. If TIME
			// and GAME_FRAME are both ints the quotient is truncated; for example 1805 / 30 shows
			// "Time:60s".
			b[i].AddString(new MyString(160/2F,20/2F,"Time:"+TiaoZhanModeData.TIME[i]/Game.GAME_FRAME+"s",0));
			// Shows how many entries row NUM_01[i] has; an empty row shows 0.
			b[i].AddString(new MyString(280/2F,20/2F,"Kinds of fish:"+TiaoZhanModeData.NUM_01[i].length,0));
		}
	}
	
	/**
	 * The order of steps matters here. The frame must exist before buttons are added to it,
	 * newButton must finish each button before it is added, and setFstButton runs only after every
	 * button is in place, so the index it gets can refer to any of them. The back button does not
	 * depend on the frame.
	 */
	private void Init()
	{
		// The first RectF is all zeros. The second spans x 10 to 310 and y 80 to 420, a 300 by 340
		// area whose edges the vertical bar and the covers drawn in Render are placed against.
		m_MSF = new MyScrollFrame(new RectF(0, 0, 0, 0), new RectF(10, 80, 310, 420));
		// ALL_STAGE_NUM sets how many stage buttons exist and how far newButton reads the data
		// tables.
		B_DescribeSprite[] b = new B_DescribeSprite[TiaoZhanModeData.ALL_STAGE_NUM];
		newButton(b);
		// The bar track is a vertical segment at x = 310, the frame's right edge, running from y
		// 95 to 405, which is 15 units inside the frame's top (80) and bottom (420);
		// MyResource.movingball is passed as the image to draw on it.
		m_MSF.addVerBar(
			new LineSegment(new Point(310,95), new Point(310,405))
		, MyResource.movingball);
		
		// Buttons are added in index order, so list order matches stage number; each one is added
		// with 31*2 = 62 as the second argument.
		for (int i = 0; i < b.length; i++)
		{
			m_MSF.addButton(b[i], 31*2);
		}
		// Uses the same GetStage(2) value that gated clicking in newButton, so the frame is given
		// the index of the highest enabled stage.
		m_MSF.setFstButton(Game.m_MyFile.GetStage(2));
		// The back button is placed at (210, 440), below the scroll frame's bottom edge at 420.
		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(210, 440);
		m_Back.SetClickListener(new MyButton.ClickListener()
		{
			@Override
			public void OnClick()
			{
				// Uses the same transition chain that logic uses for Game.BACK, so the on-screen
				// button and the global back flag reach S_CHOSE_MODE the same way.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
			}
		});
	}
	
	@Override
	public void logic()
	{
		// The frame is updated before the back check, so when Game.BACK is set the state change is
		// requested after this update, in the same call.
		m_MSF.update();
		if(Game.BACK)
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
	}

	@Override
	public void ProcInput()
	{
		// The back button gets input before the scroll frame; both receive every call.
		m_Back.ProcInput();
		m_MSF.proCtrl();
	}

	@Override
	public void Release()
	{
		// The null check keeps repeated Release calls harmless.
		if(m_Back!=null)
		{
			m_Back.Relese();
			m_Back = null;
		}
	}

	@Override
	public void Render(Canvas c)
	{
		// Drawing goes from back to front: background at the origin, title, scroll contents,
		// covers, and the back button last so nothing paints over it.
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		// The shifts give (100, 8), since 200>>1 = 100 and 64>>3 = 8; 3 is passed as the final
		// argument.
		MyResource.mode_txt.Draw(c, 200>>1, 64>>3, 3);
		m_MSF.paint(c);
		// Cover frame 0 goes at (10, 80), the scroll area's top-left corner, and frame 1 at (10,
		// 403), since 806>>1 = 403. Both are drawn after m_MSF.paint, so they lie over the list
		// near its top and bottom edges.
		MyResource.stage_cover.Draw(c, 20>>1, 160>>1, 0);
		MyResource.stage_cover.Draw(c, 20>>1, 806>>1, 1);
		// m_Back is used here without a null check, so Render needs it to be non-null and must not
		// be called after Release.
		m_Back.Render(c);
	}
}
