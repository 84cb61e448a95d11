/*
 * Shows the mission-mode stage list as a vertical scroll frame holding one button per stage, plus
 * a back button, and turns a click into a state change. Init builds the buttons through newButton,
 * adds them to a MyScrollFrame and sets the frame's first button from the saved progress value
 * GetStage(0); that same value locks every stage whose index is above it. Clicking an open stage
 * writes its index to the static RenWuModeData.CUR_STAGE_NUM and then switches state; the next
 * state objects get only m_GB, so the chosen stage travels only through that static field.
 * ProcInput passes input to the back button and the frame, logic advances the frame and watches
 * the global back flag, and Render draws everything over the mode background.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import chen.Data.RenWuModeData;
import chen.MyButton.B_DescribeSprite;
import chen.MyButton.MyButton;
import chen.MyButton.MyButton.ClickListener;
import chen.MyButton.MyButtonFactory;
import chen.MyString.MyString;

import cheng.scrollbar.LineSegment;
import cheng.scrollbar.MyScrollFrame;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MyResource;

/**
 * Stage selection state; every state change here goes through the inherited SetChangedState, with
 * the target wrapped in SD_FIRST_WISEGAME_BLINDS and then SD_LAST_WISEGAME_BLINDS.
 */
public class S_RENWU_SELECT_STAGE extends StateBase {
	/**
	 * Back button placed at (210, 440). Its listener leads to S_CHOSE_MODE, the same target as the
	 * Game.BACK check in logic. Release sets this field to null.
	 */
	private MyButton m_Back;

	/**
	 * Scroll container that holds the stage buttons and the vertical bar. The matching state
	 * callbacks update it, give it input and paint it.
	 */
	private MyScrollFrame m_MSF;

	/**
	 * Everything is built eagerly here, and locks are set only in newButton. The button states
	 * therefore reflect the save data at the moment this state is created, and a stage unlocked
	 * later shows as open only in a new instance.
	 */
	public S_RENWU_SELECT_STAGE(GameBase gb) {
		super(gb);
		Init();
	}

	/**
	 * Fills the caller's array in place, one B_DescribeSprite per index. b.length must not exceed
	 * the lengths of RenWuModeData.ITEM, STAGE_DESCRIBE, TIME and NUM_01, or the indexing below
	 * throws ArrayIndexOutOfBoundsException. Each button gets a sprite kind, its number, a
	 * listener (for indices 0 to 35), either a lock or a prompt, and three info strings.
	 */
	private void newButton(B_DescribeSprite[] b) {
		for (int i = 0; i < b.length; i++) {
			// A negative ITEM entry selects the STAGE01 sprite, and zero or above selects STAGE02.
			// For example, ITEM[i] = -1 gives STAGE01 and ITEM[i] = 0 gives STAGE02.
			if ((RenWuModeData.ITEM[i] < 0))
				b[i] = MyButtonFactory
						.CreatDSButton(MyButtonFactory.ID_460x119_STAGE01);
			else
				b[i] = MyButtonFactory
						.CreatDSButton(MyButtonFactory.ID_460x119_STAGE02);
			// Tags the button with its own stage index i.
			b[i].SetNum(i);
			// The loop changes i, so the anonymous listener classes cannot capture it. Each case
			// therefore spells out its index as a constant; the listeners differ only in the
			// number they store.
			switch (i) {
			case 0:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						// Stores the choice in the static field before SetChangedState, so the
						// value is already set when the new state objects are created.
						RenWuModeData.CUR_STAGE_NUM = 0;
						// GetHaveItem is checked at click time, not when the button is built, so a
						// change in the save file between building and clicking is honoured. True
						// goes straight to S_ZHUANGBEI_MODE; false puts an SD_CONC_MENU layer
						// around S_RENWU_MODE.
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			// Same listener as case 0 with stage number 1; the cases up to 35 repeat it, each with
			// its own number.
			case 1:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 1;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 2:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 2;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 3:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 3;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 4:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 4;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 5:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 5;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 6:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 6;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 7:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 7;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 8:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 8;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 9:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 9;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 10:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 10;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 11:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 11;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 12:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 12;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 13:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 13;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 14:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 14;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 15:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 15;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 16:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 16;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 17:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 17;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 18:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 18;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 19:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 19;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 20:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 20;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 21:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 21;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 22:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 22;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 23:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 23;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 24:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 24;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 25:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 25;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 26:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 26;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 27:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 27;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 28:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 28;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 29:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 29;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 30:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 30;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 31:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 31;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 32:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 32;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 33:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 33;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 34:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 34;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			case 35:
				b[i].SetClickListener(new ClickListener() {
					@Override
					public void OnClick() {
						RenWuModeData.CUR_STAGE_NUM = 35;
						if (Game.m_MyFile.GetHaveItem()) {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new S_ZHUANGBEI_MODE(m_GB))));
						} else {
							SetChangedState(new SD_LAST_WISEGAME_BLINDS(
									new SD_FIRST_WISEGAME_BLINDS(
											new SD_CONC_MENU(new S_RENWU_MODE(
													m_GB)))));
						}
					}
				});
				break;
			// An index of 36 or more gets no listener from this method, though it still gets its
			// lock or prompt and its info strings below.
			default:
				break;
			}
			// stages past the highest reached one stay locked
			if (Game.m_MyFile.GetStage(0) < i) {
				// Example: with GetStage(0) = 3, buttons 0 to 3 stay clickable and get the prompt,
				// and 4 onward are made unclickable. With 0, only the first stage is open.
				b[i].SetCanClick(false);
			} else {
				// Only open buttons get this prompt string; locked ones go without it.
				b[i].AddString(new MyString(200, 45, "Click to continue", 2));
			}

			// Stage description taken from the same index i as the button.
			b[i].AddString(new MyString(70, 25, RenWuModeData.STAGE_DESCRIBE[i],
					0));
			// Division binds tighter than +, so TIME[i] / GAME_FRAME is computed before the string
			// concatenation. If both are int, the quotient is truncated: 1800 / 30 and 1810 / 30
			// both show "Time:60s".
			b[i].AddString(new MyString(80, 10, "Time:" + RenWuModeData.TIME[i]
					/ Game.GAME_FRAME + "s", 0));
			// Shows the length of the inner array NUM_01[i]. An empty inner array shows 0, and a
			// null one throws NullPointerException.
			b[i].AddString(new MyString(140, 10, "Kinds of fish:"
					+ RenWuModeData.NUM_01[i].length, 0));
		}
	}

	/**
	 * The buttons are created before they are added to the frame, and setFstButton runs only after
	 * all of them are in; the back button is set up last.
	 */
	private void Init() {
		// The second rectangle spans x 10 to 310 and y 80 to 420. The bar at x = 310 and the cover
		// strips drawn in Render at y 80 and 403 line up with it. The first rectangle is all
		// zeros.
		m_MSF = new MyScrollFrame(new RectF(0, 0, 0, 0), new RectF(10, 80,
				300 + 10, 340 + 80));

		// One button per stage, sized by ALL_STAGE_NUM. This count must fit the RenWuModeData
		// arrays read in newButton.
		B_DescribeSprite[] b = new B_DescribeSprite[RenWuModeData.ALL_STAGE_NUM];
		newButton(b);
		// Vertical bar track from (310, 95) to (310, 405), drawn with the movingball image. The
		// track sits 15 units inside the frame's top edge (95 - 80) and its bottom edge (420 -
		// 405).
		m_MSF.addVerBar(new LineSegment(new Point(310, 95), new Point(310, 405)),
				MyResource.movingball);
		// Adds the buttons in index order, each with the value 62, so the list order matches the
		// stage numbers.
		for (int i = 0; i < b.length; i++)
			m_MSF.addButton(b[i], 62);

		// Uses the same progress value GetStage(0) that decided the locks in newButton.
		m_MSF.setFstButton(Game.m_MyFile.GetStage(0));

		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(210, 440);
		// Leads to the same target as the Game.BACK check in logic, so the on-screen button and
		// the global back flag act alike.
		m_Back.SetClickListener(new ClickListener() {
			@Override
			public void OnClick() {
				// go last mode.
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(
						new SD_FIRST_WISEGAME_BLINDS(
								new S_CHOSE_MODE(m_GB))));
			}
		});
	}

	/**
	 * Advances the scroll frame on every tick before it checks the back flag.
	 */
	@Override
	public void logic() {
		m_MSF.update();
		// This method does not clear Game.BACK, so on every call where the flag is true it
		// requests the mode chooser again.
		if (Game.BACK) {
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(
					new SD_FIRST_WISEGAME_BLINDS(
							new S_CHOSE_MODE(m_GB))));
		}
	}

	/**
	 * The back button is handled before the scroll frame, and both run on every call whatever the
	 * back button did.
	 */
	@Override
	public void ProcInput() {
		m_Back.ProcInput();
		m_MSF.proCtrl();
	}

	/**
	 * Frees only the back button. The null check makes a repeated Release skip it. Render and
	 * ProcInput dereference m_Back, so neither may run after this.
	 */
	@Override
	public void Release() {
		if (m_Back != null) {
			m_Back.Relese();
			m_Back = null;
		}
	}

	/**
	 * The draw order sets the layering: background first, then the title at (105, 8), the scrolled
	 * list, the two cover strips over the list's top and bottom, and the back button last so it
	 * stays on top.
	 */
	@Override
	public void Render(Canvas c) {
		c.drawBitmap(MyResource.mode_bg, 0, 0, null);
		MyResource.mode_txt.Draw(c, 105, 8, 1);
		m_MSF.paint(c);
		// Frame 0 at the frame's top edge y = 80 and frame 1 at y = 403, both at the frame's left
		// side x = 10. They are drawn after m_MSF.paint, so they lie over the list.
		MyResource.stage_cover.Draw(c, 10, 80, 0);
		MyResource.stage_cover.Draw(c, 10, 403, 1);
		m_Back.Render(c);
	}

}
