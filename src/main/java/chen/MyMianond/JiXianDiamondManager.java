/*
 * Runs one timed match-three round on a board of 8 rows by 6 columns, where a cell's index in
 * lists is row*6+column. Logic is the per-tick driver: it clears marked cells, drops the cells
 * above into the gaps and refills empty slots from above. On an idle board it also counts down the
 * clock, checks for runs and undoes swaps that make none, and ProcInput turns taps and swipes into
 * those swaps. Every clear and score gain goes to m_CM, whose conditions update the item views
 * and, once met, queue item codes in m_CurItem. Queued items arrive as cells in the next refill,
 * and using one clears an area, adds score or time, or changes scoring or refill rules for a timed
 * span. The constructor sets the kind counts before Init, and the item conditions are added last
 * because their listeners use lists that Init creates.
 */
package chen.MyMianond;

import android.graphics.Canvas;
import android.graphics.Rect;

import chen.Conditions.C_CAndV_Times;
import chen.Conditions.C_Combo_Times;
import chen.Conditions.C_Continue_Times;
import chen.Conditions.C_Cross_Continue_Times;
import chen.Conditions.C_Cross_Times;
import chen.Conditions.C_Different_Type;
import chen.Conditions.C_GTNum_Times;
import chen.Conditions.C_Num;
import chen.Conditions.C_Num_Times;
import chen.Conditions.C_Postion;
import chen.Conditions.C_Rain_Times;
import chen.Conditions.C_Random_Type_Times;
import chen.Conditions.C_Times;
import chen.Conditions.C_Vertical_Continue_Times;
import chen.Conditions.C_Vertical_Times;
import chen.Conditions.C_Welt_Times;
import chen.Conditions.ChangeListener;
import chen.Conditions.ConditionManager;
import chen.Conditions.FinishListener;
import chen.FishSpecial.FishManager;
import chen.MyMath.MyRect;
import chen.MyMath.Vector2D;
import chen.MyTimers.Timers;
import chen.MyTimers.TimersListener;
import chen.MyTimers.TimersManager;
import chen.Special.MyNumber;
import chen.Special.N_AddAwardScore;
import chen.Special.N_AddNormalScore;
import chen.Special.N_AddTime;
import chen.Special.N_Combo;
import chen.Special.N_Flush;
import chen.Special.SpecialManager;

import cheng.Combo.BubbleManager;
import cheng.Combo.ComboEffection;

import java.util.ArrayList;
import java.util.Random;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class JiXianDiamondManager extends DMFather
{
	/**
	 * Number of diamond kinds that random cells draw from (types 0 to m_CurNum-1). Being static,
	 * it is shared by every instance and overwritten by each constructor; Init's timer raises it
	 * step by step toward m_AllNum.
	 */
	public static int m_CurNum;
	/**
	 * Indexed [row][column][0 for x, 1 for y]. Init fills it once from the column and row spacing
	 * plus a fixed 16,55 offset, and every move, hit test and hint reads it.
	 */
	public int[][][] m_Pos = new int[8][6][2];//方块坐标数组
	public int m_CurScore = 0;
	/**
	 * Factor used by AddScore and by the per-cell score popups. Items 15 to 17 set it to 4, 8 or
	 * 16, and a timer puts it back to 1.
	 */
	private float m_ScoreMutiple = 1;
	/**
	 * Starts as a listener that does nothing, so Logic can call OnEnd even if SetEndListener was
	 * never used.
	 */
	private EndListener m_EL;
	
	private BubbleManager m_BubbleM;
	private FishManager m_FishM;
	private SpecialManager m_NumM;
	private ComboEffection m_ComboE;
	/**
	 * Hints rebuilt by checkDeathLock, one entry per move that would make a run or per item cell.
	 * Render draws them only while m_AnswerTip is set.
	 */
	private ArrayList<Answer> m_MyAnswer;
	/**
	 * Seconds added to the clock for each combo of two or more. It is nonzero only while item 26
	 * is active.
	 */
	private int m_ComboAddTime = 0;
	private boolean m_AnswerTip = false;
	/**
	 * When above zero, this replaces m_CurNum as the number of kinds drawn for refills and
	 * reshuffles. Items 19 to 21 set it for a timed span, and 0 means no override.
	 */
	private int m_KindsNum = 0;
	/**
	 * One view per entry of the level's item list, laid out along the bottom bar. Each view shows
	 * the progress of its item's condition.
	 */
	private ItemView[] m_ItemV;
	
	public int m_AllNum;
	
	/**
	 * Queue of earned item codes. Condition finish listeners append to it, and
	 * newItem(int,int,int) takes the head whenever a refill needs a cell.
	 */
	public ArrayList<Integer> m_CurItem;
	
	/**
	 * Column and row of the tapped selection, or -1 when nothing is selected.
	 */
	public int  m_CurSelectX,m_CurSelectY;//点选的选框的坐标位置
	/**
	 * The last swapped pair, recorded by mySwap so that Logic can swap them back when the move
	 * makes no run.
	 */
	private MyDiamond m_Swap1,m_Swap2;
	private Random m_Random;
	/**
	 * Set by a player swap and cleared by Logic once a check on an idle board finds a run or the
	 * pair is swapped back. ProcInput ignores touches while it is set.
	 */
	private boolean m_Swap;
	private ConditionManager m_CM = new ConditionManager();
	
	/**
	 * Measured in ticks. Logic takes one off per tick only while every cell is normal, so the
	 * clock stands still during animations; ItemAddTime caps it at m_AllTime.
	 */
	public int m_RemainTime;
	public int m_AllTime;
	private TimersManager m_TM;
	
	/**
	 * num is the starting number of kinds and allnum the most it may reach. item holds the codes
	 * of the items to collect, and time is the round length in ticks.
	 */
	public JiXianDiamondManager(int num,int allnum,int[] item,int time)
	{
		m_CurNum = num;
		m_RemainTime = time;
		m_AllTime = time;
		m_AllNum = allnum;
		// Init reads m_CurNum and m_AllNum, so both are assigned first. newItem then adds the item
		// conditions, whose finish listeners append to the m_CurItem list created in Init.
		Init();
		newItem(item);
	}
	
	/**
	 * Builds one ItemView per item code and registers one condition per code. Each condition
	 * pushes its progress into the matching view and, when met, queues the code for the next
	 * refill.
	 */
	private void newItem(int[] item)
	{
		m_ItemV = new ItemView[item.length];
		for(int i =0;i < item.length;i++)
		{
			// Even gap across a 300-pixel span for icons 38 wide. With 3 items, (300-114)/4 = 46
			// in integer division, so the icons sit at x = 56, 140 and 224, all at y = 447.
			int jiange = (300 - item.length*38)/(item.length+1);
			m_ItemV[i] = new ItemView(jiange+10 + i*(jiange+38), 447, item[i]);
		}
		for(int i =0;i < item.length;i++)
		{
			switch (item[i]) 
			{
			// Every case follows the same pattern and differs only in the condition class and its
			// numbers. OnChange receives the progress fraction, and OnFinish appends the code to
			// m_CurItem.
			case 0:
			{
				C_Cross_Times cct = new C_Cross_Times(15,true);
				cct.SetCL(new ChangeListener() 
				{
					@Override
					public void OnChange(float t) 
					{
						// The search stops at the first view with this code, so when a code
						// appears twice in the list, only its first view shows progress.
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 0)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() 
				{
					@Override
					public void OnFinish() {m_CurItem.add(0);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 1:
			{
				C_Cross_Times cct = new C_Cross_Times(25,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 1)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(1);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 2:
			{
				C_Vertical_Times cct = new C_Vertical_Times(15,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 2)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(2);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 3:
			{
				C_Vertical_Times cct = new C_Vertical_Times(25,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 3)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(3);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 4:
			{
				C_Times cct = new C_Times(20,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 4)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(4);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 5:
			{
				// This condition and some later ones (C_Num_Times, C_GTNum_Times, C_Rain_Times)
				// take two numbers before the flag. The meaning of those numbers lies inside the
				// condition classes.
				C_CAndV_Times cct = new C_CAndV_Times(15,50,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 5)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(5);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 6:
			{
				C_Welt_Times cct = new C_Welt_Times(10,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 6)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(6);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 7:
			{
				C_Times cct = new C_Times(9,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 7)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(7);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 8:
			{
				C_Random_Type_Times cct = new C_Random_Type_Times(20,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 8)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(8);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 9:
			{
				C_Times cct = new C_Times(50,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 9)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(9);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 10:
			{
				C_Times cct = new C_Times(18,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 10)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(10);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 11:
			{
				C_Num_Times cct = new C_Num_Times(4,18,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 11)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(11);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 12:
			{
				C_Num_Times cct = new C_Num_Times(5,5,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 12)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(12);}
				});
				m_CM.AddCondition(cct);
			}
				break;	
			case 13:
			{
				C_Times cct = new C_Times(66,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 13)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(13);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 14:
			{
				C_Times cct = new C_Times(88,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 14)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(14);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 15:
			{
				C_GTNum_Times cct = new C_GTNum_Times(5,2,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 15)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(15);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 16:
			{
				C_Combo_Times cct = new C_Combo_Times(6,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 16)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(16);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 17:
			{
				// A single-target condition. Its progress fraction reaches the view in the same
				// way as the counted conditions above.
				C_Num cct = new C_Num(188,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 17)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(17);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 18:
			{
				C_Continue_Times cct = new C_Continue_Times(3,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 18)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(18);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 19:
			{
				C_Different_Type cct = new C_Different_Type(4,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 19)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(19);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 20:
			{
				C_Random_Type_Times cct = new C_Random_Type_Times(10,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 20)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(20);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 21:
			{
				C_Different_Type cct = new C_Different_Type(5,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 21)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(21);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 22:
			{
				C_Random_Type_Times cct = new C_Random_Type_Times(25,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 22)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(22);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 23:
			{
				// The first argument is a span in ticks: five times Game.GAME_FRAME here, the same
				// unit ItemAddTime uses for one second of clock.
				C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME*5,12,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 23)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(23);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 24:
			{
				C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME*10,15,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 24)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(24);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 25:
			{
				C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME*10,18,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 25)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(25);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 26:
			{
				// Target cells in row*6+column form. 0 is row 0 column 0, 5 is row 0 column 5, 42
				// is row 7 column 0 and 47 is row 7 column 5, so these are the four corners.
				int[] pos = {0,5,42,47};
				C_Postion cct = new C_Postion(pos,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 26)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(26);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 27:
			{
				C_Vertical_Continue_Times cct = new C_Vertical_Continue_Times(5,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 27)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(27);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 28:
			{
				C_Cross_Continue_Times cct = new C_Cross_Continue_Times(5,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 28)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(28);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			case 29:
			{
				C_GTNum_Times cct = new C_GTNum_Times(5,3,true);
				cct.SetCL(new ChangeListener() {
					@Override
					public void OnChange(float t) 
					{
						for(int j =0 ;j<m_ItemV.length;j++)
						{
							if(m_ItemV[j].m_Type == 29)
							{
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				cct.SetFL(new FinishListener() {
					@Override
					public void OnFinish() {m_CurItem.add(29);}
				});
				m_CM.AddCondition(cct);
			}
				break;
			// An unknown code still gets an ItemView but no condition, so its icon never fills.
			default:
				break;
			}
		}
	}
	
	/**
	 * Sets up all shared state and deals the opening board. The board is redealt until it has at
	 * least one possible move and no ready-made run, and then the cells are sent to fall into
	 * place.
	 */
	private void Init()
	{
		m_EL = new EndListener() {@Override
			public void OnEnd(boolean isLose) {}};
		m_MyAnswer = new ArrayList<JiXianDiamondManager.Answer>();
		m_TM = new TimersManager();
		// The timer fires m_AllNum - m_CurNum - 1 more times after its first run. Each firing adds
		// one kind, and the guard inside keeps m_CurNum from passing m_AllNum.
		if( m_AllNum > m_CurNum)
		{
			Timers t         = new Timers(100, ADD_TIME, m_AllNum - m_CurNum -1);
			t.SetTimersListener(new TimersListener()
			{
				@Override
				public void OnTimers()
				{
					if(m_AllNum > m_CurNum)
					{
						m_CurNum++;
					}
				}
			});
			m_TM.AddTimers(t);
		}
		
		m_CurItem = new ArrayList<Integer>();
		
		m_ComboE = new ComboEffection();
		m_ComboE.setComboPos(170, 380);
		
		m_BubbleM = new BubbleManager();
		m_FishM = new FishManager();
		m_NumM = new SpecialManager();
		
		m_CurSelectX = -1;
		m_CurSelectY = -1;
		m_Swap = false;
		m_Random = new Random();
		// Cell origin for each row and column. The same grid is used for drawing, for hit tests
		// and as the fall destination.
		for(int i =0;i<8;i++)
		{
			for(int j =0;j<6;j++)
			{
				m_Pos[i][j][0] = j*X_DISTANSE+16;
				m_Pos[i][j][1] = i*Y_DISTANSE+55;
			}
		}
		// checkDeathLock must report a move and check must find no run. When check does find a
		// run, it marks those cells shiny, but the whole board is replaced on the next pass
		// anyway.
		do
		{
			for(int i =0;i<8;i++)
			{
				for(int j =0;j<6;j++)
				{
					// Each cell starts above its slot, offset by (7-i)*30+390. Row 7 starts 390
					// pixels up and row 0 starts 600 pixels up, so the upper rows fall farther.
					m_Diamond[i][j] = new MyDiamond(m_Random.nextInt(m_CurNum), m_Pos[i][j][0], 
							m_Pos[i][j][1]-((7-i)*30+386+4),this);
				}
			}
		}while(!checkDeathLock() || check());
		// Destinations are set only after a valid board is accepted, so the cells of rejected
		// deals never start moving.
		for(int i =0;i<8;i++)
		{
			for(int j =0;j<6;j++)
			{
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
			}
		}
		
		// A combo condition with 100 as its scale. Its progress fraction times 100 gives the
		// current combo count.
		C_Combo_Times cct = new C_Combo_Times(100, true);
		cct.SetCL(new ChangeListener() {
			@Override
			public void OnChange(float tempo) 
			{
				// Example: a fraction of 0.05 gives a combo of 5, which resets the combo effect
				// and shows an N_Combo popup. Combos below 2 only reset the effect.
				int combo = (int)(100*tempo);
				m_ComboE.resetCombo(combo);
				if(combo >=2)
				{
					m_NumM.AddSpecial(new N_Combo(combo));
				}
				// While item 26 is active, m_ComboAddTime is 2, so each combo of 2 or more adds
				// 2*Game.GAME_FRAME ticks to the clock.
				if(m_ComboAddTime>0 && combo >=2)
				{
					ItemAddTime(m_ComboAddTime*Game.GAME_FRAME);
				}
			}
		});
		m_CM.AddCondition(cct);
		
		// Hints computed while dealing are dropped, so none show until checkDeathLock runs again
		// from Logic.
		m_MyAnswer.clear();
	}
	
	/**
	 * Exchanges the two cells by object identity across the whole grid. Calling it twice with the
	 * same pair restores the board, which is how checkDeathLock's trial swaps are undone.
	 */
	private void swap(MyDiamond[][] t,MyDiamond x,MyDiamond y)
	{
		for(int i = 0;i<8;i++)
		{
			for(int j = 0 ;j<6;j++)
			{
				if(t[i][j]==x)
				{
					t[i][j] = y;
				}
				else if(t[i][j]==y)
				{
					t[i][j] = x;
				}
			}
		}
	}
	
	public void SetEndListener(EndListener el)
	{
		m_EL = el;
	}
	
	/**
	 * x is a row and y a column. The method counts the equal-type run through the cell, first
	 * along the column (rows 0 to 7) and then along the row (columns 0 to 5), ignoring cell
	 * states.
	 */
	private boolean isOK(int x , int y)
	{
		boolean ok =false;
		int i = x;
		int j = x;
		while(i>0 && m_Diamond[i-1][y].m_Type == m_Diamond[x][y].m_Type)
		{
			i--;
		}
		while(j<7 && m_Diamond[j+1][y].m_Type == m_Diamond[x][y].m_Type)
		{
			j++;
		}
		// The run covers j-i+1 cells, so j-i >= 2 means at least three in a line. For example, the
		// same type in rows 2, 3 and 4 gives i=2, j=4.
		if(j-i>=2)
		{
			ok = true;
		}
		i = y;
		j = y;
		while(i>0 && m_Diamond[x][i-1].m_Type == m_Diamond[x][y].m_Type)
		{
			i--;
		}
		while(j<5 && m_Diamond[x][j+1].m_Type == m_Diamond[x][y].m_Type)
		{
			j++;
		}
		if(j-i>=2)
		{
			ok = true;
		}
		return ok;
	}
	
	/**
	 * Like isOK, but it records newly matched cells into the shared pos/type arrays and marks
	 * every cell of each run S_SHINY. It returns true if either direction has a run of three or
	 * more.
	 */
	private boolean checkDiamond(int x,int y,int[] pos,int[] type)
	{
		boolean ok = false;
		int i  = x;
		int j = x;
		// A neighbour extends the run only if it or the centre cell is still S_NORMAL. A cell that
		// is already shiny can still join a run through a normal centre, but two shiny cells
		// cannot extend each other.
		while(i>0 && m_Diamond[i-1][y].m_Type == m_Diamond[x][y].m_Type 
				&& (m_Diamond[i-1][y].m_State==MyDiamond.S_NORMAL ||
					m_Diamond[x][y].m_State==MyDiamond.S_NORMAL))
		{
			i--;
		}
		while(j<7 && m_Diamond[j+1][y].m_Type == m_Diamond[x][y].m_Type
				&& (m_Diamond[j+1][y].m_State==MyDiamond.S_NORMAL ||
						m_Diamond[x][y].m_State==MyDiamond.S_NORMAL))
		{
			j++;
		}
		if(j-i>=2)
		{
			int p;
			// pos is filled from slot 0 with -1 marking unused slots, so the first -1 is where new
			// entries go.
			for(p= 0;;p++)
			{
				if(pos[p]<0)
					break;
			}
			for(int k =i;k<=j;k++)
			{

				// Only cells that were still normal are listed. A cell shared by a horizontal and
				// a vertical run is marked shiny by the first pass, so the second pass does not
				// list it again.
				if(m_Diamond[k][y].m_State==MyDiamond.S_NORMAL)
				{
					pos[p] = k*6+y;
					type[p] = m_Diamond[k][y].m_Type;
					p++;
				}
				
			}
			
			//添加动画
			for(int t = i;t<=j;t++)
			{
				m_Diamond[t][y].m_State = MyDiamond.S_SHINY;
			}
			ok = true;
		}
		i  = y;
		j = y;
		while(i>0 && m_Diamond[x][i-1].m_Type == m_Diamond[x][y].m_Type
				&& (m_Diamond[x][i-1].m_State==MyDiamond.S_NORMAL ||
						m_Diamond[x][y].m_State==MyDiamond.S_NORMAL))
		{
			i--;
		}
		while(j<5 && m_Diamond[x][j+1].m_Type == m_Diamond[x][y].m_Type
				&& (m_Diamond[x][j+1].m_State==MyDiamond.S_NORMAL ||
						m_Diamond[x][y].m_State==MyDiamond.S_NORMAL))
		{
			j++;
		}
		if(j-i>=2)
		{
			int p;
			for(p= 0;;p++)
			{
				if(pos[p]<0)
					break;
			}
			for(int k =i;k<=j;k++)
			{
				if(m_Diamond[x][k].m_State==MyDiamond.S_NORMAL)
				{
					pos[p] = x*6+k;
					type[p] = m_Diamond[x][k].m_Type;
					p++;
				}
			}
			
			//添加动画
			for(int t = i;t<=j;t++)
			{
				m_Diamond[x][t].m_State = MyDiamond.S_SHINY;
			}
			return true;
		}
		return ok;
	}
	
	/**
	 * Scans every cell for runs and marks them for clearing. When any are found, it passes the
	 * trimmed list of cleared positions and types to the conditions with a zero score.
	 */
	private boolean check()
	{
		boolean ok =false;
		int[] pos = new int[48];
		int[] type = new int[48];
		for(int i = 0;i<48;i++)
		{
			pos[i] = -1;
			type[i] = -1;
		}
		for(int i =0;i<8;i++)
		{
			for(int j = 0;j<6;j++)
			{
				if(checkDiamond(i,j,pos,type))
				{
					ok = true;
				}
			}
		}
		if(ok)
		{
			// Counts the filled entries up to the first -1, so the arrays passed to Resolve hold
			// no unused slots.
			int len;
			for(len = 0;;len++)
				if(pos[len]<0)
					break;
			int[] p = new int[len];
			int[] t = new int[len];
			for(int i = 0;i<len;i++)
			{
				p[i] = pos[i];
				t[i] = type[i];
			}
			// Resolve gets cell lists with a zero third argument from here and from item use. It
			// gets null lists with a score from AddScore and ItemAddScore.
			m_CM.Resolve(p, t,0);
			return ok;
		}
		return ok;
	}
	
	/**
	 * Scores one tick's worth of cleared cells. Up to 3 cells earn 5 each; more earn num*10-15 and
	 * show a bonus popup worth the amount above the base.
	 */
	private void AddScore(int num)
	{
		float addscore;
		// Example at multiplier 1: 4 cells earn 40-15 = 25, and the bonus popup shows 25 - 20 = 5.
		// At 3 cells, the else branch gives 15 and no popup.
		if(num>3)
		{
			addscore = num*10-15;
			m_NumM.AddSpecial(new N_AddAwardScore(110, 65,(int)(m_ScoreMutiple*addscore)-num*5));//奖励Special
		}
		else
		{
			addscore = num*5;
		}
		// Compound assignment narrows the float sum back to int. The same product, cast to int, is
		// reported to the conditions.
		m_CurScore += m_ScoreMutiple*addscore;
		m_CM.Resolve(null, null, (int)(m_ScoreMutiple*addscore));
	}
	
	/**
	 * Adds a fixed score from an item without the multiplier. It shows the bonus popup and tells
	 * the conditions the gain.
	 */
	public void ItemAddScore(int score)
	{
		m_CurScore += score;
		m_NumM.AddSpecial(new N_AddAwardScore(110, 65,score));//奖励Special
		m_CM.Resolve(null, null, score);
	}
	
	/**
	 * time is in ticks, and the popup shows whole seconds (time/Game.GAME_FRAME) before the cap is
	 * applied. The clock never ends up above m_AllTime.
	 */
	public void ItemAddTime(int time)
	{
		m_RemainTime += time;
		m_NumM.AddSpecial(new N_AddTime(time/Game.GAME_FRAME));
		if(m_RemainTime>m_AllTime)
		{
			m_RemainTime = m_AllTime;
		}
	}
	
	/**
	 * Rebuilds m_MyAnswer from scratch. The board is left as it was found, because every trial
	 * swap is reversed in both branches.
	 */
	private boolean checkDeathLock()//返回true表示可消，false表示死锁
	{
		m_MyAnswer.clear();
		boolean ok =false;
		for(int i = 0;i<8;i++)
		{
			for(int j = 0 ;j<6 ;j++)
			{
				// Item cells always count as a move, since they can be used by tapping. They are
				// hinted with direction 2.
				if(m_Diamond[i][j].m_Type>=ITEM_NUM)
				{
					ok = true;
					m_MyAnswer.add(new Answer(i*6+j, 2));
				}
			}
		}
		for(int i = 0;i<8;i++)
		{
			for(int j = 0 ;j<6 ;j++)
			{
				if(j<5)
				{
				// Tries swapping with the right neighbour (direction 0), then below this block
				// with the lower neighbour (direction 1). isOK is checked at both swapped cells,
				// since either may complete a run.
				swap(m_Diamond, m_Diamond[i][j],m_Diamond[i][j+1]);
				if(isOK(i, j) || isOK(i,j+1))
				{
					m_MyAnswer.add(new Answer(i*6+j, 0));
					swap(m_Diamond, m_Diamond[i][j],m_Diamond[i][j+1]);
					ok = true;
				}
				else
				{
					swap(m_Diamond, m_Diamond[i][j],m_Diamond[i][j+1]);
				}
				}
				
				if(i<7)
				{
				swap(m_Diamond, m_Diamond[i][j],m_Diamond[i+1][j]);
				if(isOK(i, j) || isOK(i+1, j))
				{
					m_MyAnswer.add(new Answer(i*6+j, 1));
					swap(m_Diamond, m_Diamond[i][j],m_Diamond[i+1][j]);
					ok = true;
				}
				else
				{
					swap(m_Diamond, m_Diamond[i][j],m_Diamond[i+1][j]);
				}
				}
			}
		}
		return ok;
	}
	
	/**
	 * Reshuffles a board that has no move. It shows a flush popup and redeals until checkDeathLock
	 * finds a move; unlike Init, it does not reject boards with ready-made runs, so Logic's next
	 * check clears those.
	 */
	private void ReGo()//重排
	{
		MyNumber n = new N_Flush(143, 390, 0);
		m_NumM.AddSpecial(n);
		do
		{
			for(int i =0;i<8;i++)
			{
				for(int j =0;j<6;j++)
				{
					int num;
					if(m_KindsNum>0)
					{
						num = m_KindsNum;
					}
					else
					{
						num = m_CurNum;
					}
					// Uses the same starting offsets as Init, so the reshuffled cells fall in from
					// above.
					m_Diamond[i][j] = new MyDiamond(m_Random.nextInt(num), m_Pos[i][j][0], 
							m_Pos[i][j][1]-((7-i)*30+386+4),this);
				}
			}
		}while(!checkDeathLock());
		for(int i =0;i<8;i++)
		{
			for(int j =0;j<6;j++)
			{
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
			}
		}
		// The hints built during the redeal are dropped. Logic's checkDeathLock rebuilds them on
		// an idle tick.
		m_MyAnswer.clear();
	}
	
	/**
	 * Creates an item cell for the head of m_CurItem: type is the code plus ITEM_NUM, and the
	 * listener matches the code. The caller must ensure the queue is not empty, and the head is
	 * removed before returning.
	 */
	private MyDiamond newItem(int i,int j,int num)
	{
		// Starts num*73+4 pixels above the top edge, the same stacking newDiamond uses for plain
		// cells.
		MyDiamond t = new MyDiamond(m_CurItem.get(0)+ITEM_NUM, m_Pos[i][j][0],0-(num*43+num*30+4) ,this);
		switch (m_CurItem.get(0)) 
		{
		// In every listener x is the column and y the row of the used cell, so the board is
		// indexed [y][x].
		case 0:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					// 48 slots, one per cell. The largest area below, code 6, lists at most 4*5
					// diagonal cells plus 9 square cells, so 29 entries fit.
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<6;i++)
					{
						// Every cell in the area turns shiny, items included, but only plain types
						// below ITEM_NUM are passed to the conditions.
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type<ITEM_NUM)
						{
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					// When the area holds no plain cell, the conditions are not called at all.
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears row y and the 3x3 square centred on the item.
		case 1:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<6;i++)
					{
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type<ITEM_NUM)
						{
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					// Rows y-1 to y+1 and columns x-1 to x+1. Indexes off the board are skipped,
					// so an item in a corner hits 4 cells of the square.
					for(int i =y-1;i<y-1+3;i++)
					{
						for(int j =x-1;j<x-1+3;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears column x, from row 0 to row 7.
		case 2:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<8;i++)
					{
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type<ITEM_NUM)
						{
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears column x and the 3x3 square around the item.
		case 3:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<8;i++)
					{
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type<ITEM_NUM)
						{
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for(int i =y-1;i<y-1+3;i++)
					{
						for(int j =x-1;j<x-1+3;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears row y and column x together.
		case 4:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<8;i++)
					{
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type<ITEM_NUM)
						{
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for(int i =0;i<6;i++)
					{
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type<ITEM_NUM)
						{
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears row, column and 3x3 square: at most 6+8+9 = 23 entries.
		case 5:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =0;i<8;i++)
					{
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type<ITEM_NUM)
						{
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for(int i =0;i<6;i++)
					{
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type<ITEM_NUM)
						{
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					for(int i =y-1;i<y-1+3;i++)
					{
						for(int j =x-1;j<x-1+3;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears the four diagonals from the item to the board edges, then the 3x3 square.
		case 6:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					int x1 = x;
					int y1 = y;
					// Each walk steps before reading and stops at an edge. From column 2, row 3,
					// the up-left walk reaches (1,2), (0,1) and stops when the row reaches 0.
					while(x1>0 && y1>0)
					{
						x1--;
						y1--;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type<ITEM_NUM)
						{
							pos[p] = y1*6+x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					x1 = x;
					y1 = y;
					while(x1<5 && y1<7)
					{
						x1++;
						y1++;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type<ITEM_NUM)
						{
							pos[p] = y1*6+x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					x1 = x;
					y1 = y;
					while(x1<5 && y1>0)
					{
						x1++;
						y1--;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type<ITEM_NUM)
						{
							pos[p] = y1*6+x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					x1 = x;
					y1 = y;
					while(x1>0 && y1<7)
					{
						x1--;
						y1++;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type<ITEM_NUM)
						{
							pos[p] = y1*6+x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					for(int i =y-1;i<y-1+3;i++)
					{
						for(int j =x-1;j<x-1+3;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		case 7:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =y-1;i<y-1+3;i++)
					{
						for(int j =x-1;j<x-1+3;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears a 5x5 square: rows y-2 to y+2 and columns x-2 to x+2, clipped to the board.
		case 8:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i =y-2;i<y-2+5;i++)
					{
						for(int j =x-2;j<x-2+5;j++)
						{
							if(i>=0 && j>=0 && i<8 && j<6)
							{
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type<ITEM_NUM)
								{
									pos[p] = i*6+j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Clears all 48 cells.
		case 9:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int i = 0;i<48;i++)
					{
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for(int i=0;i<8;i++)
					{
						for(int j = 0;j<6;j++)
						{
							m_Diamond[i][j].ChangeToShiny();
							if(m_Diamond[i][j].m_Type<ITEM_NUM)
							{
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if(p>0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i =0;i<p;i++)
						{
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype,0);
					}
				}
			});
			break;
		// Codes 10 to 14, 27 and 28 add a fixed score through ItemAddScore, with no multiplier
		// applied.
		case 10:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(1000);
				}
			});
			break;
		case 11:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(2000);
				}
			});
			break;
		case 12:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(3000);
				}
			});
			break;
		case 13:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(5000);
				}
			});
			break;
		case 14:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(10000);
				}
			});
			break;
		// Codes 15 to 17 set the score multiplier for a span of 60*Game.GAME_FRAME ticks, after
		// which the timer restores 1.
		case 15:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 4;
					Timers t = new Timers(1, Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_ScoreMutiple = 1;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 16:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 8;
					Timers t = new Timers(1, Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_ScoreMutiple = 1;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 17:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 16;
					Timers t = new Timers(1, Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_ScoreMutiple = 1;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		// Picks a random cell until it finds a plain type, then makes every cell of that type
		// shiny. Logic then scores them as they clear.
		case 18:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					Random r = new Random();
					boolean isCan = false;
					int type = 0;
					do{
						int p = r.nextInt(6*8);
						if(m_Diamond[p/6][p%6].m_Type<ITEM_NUM)
						{
							isCan = true;
							type = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					for(int i =0;i<8;i++)
					{
						for(int j =0;j<6;j++)
						{
							if(m_Diamond[i][j].m_Type == type)
							{
								m_Diamond[i][j].ChangeToShiny();
							}
						}
					}
				}
			});
			break;
		// Codes 19 to 21 cap refill and reshuffle kinds at 5, 4 or 3 for 30*Game.GAME_FRAME ticks;
		// a timer resets m_KindsNum to 0.
		case 19:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_KindsNum = 5;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 20:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_KindsNum = 4;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 21:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_KindsNum = 3;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		// Picks two different plain types from random cells and recolours every cell of the first
		// type to the second. No cell is cleared here, so any runs this creates are found by
		// Logic's next check.
		case 22:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					Random r = new Random();
					boolean isCan = false;
					int type1 = 0;
					int p = 0;
					do{
						p = r.nextInt(6*8);
						if(m_Diamond[p/6][p%6].m_Type<ITEM_NUM)
						{
							isCan = true;
							type1 = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					int type2 = 0;
					isCan = false;
					do{
						p = r.nextInt(6*8);
						type2 =  m_Diamond[p/6][p%6].m_Type;
						if((type2<ITEM_NUM) && (type1!=type2))
						{
							isCan = true;
						}
					}while(!isCan);
					for(int i =0;i<8;i++)
					{
						for(int j =0;j<6;j++)
						{
							if(m_Diamond[i][j].m_Type == type1)
							{
								m_Diamond[i][j].m_Type = type2;
							}
						}
					}
				}
			});
			break;
		// Codes 23 to 25 add 10, 20 or 30 seconds of clock, capped by ItemAddTime.
		case 23:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddTime(Game.GAME_FRAME*10);
				}
			});
			break;
		case 24:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddTime(Game.GAME_FRAME*20);
				}
			});
			break;
		case 25:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddTime(Game.GAME_FRAME*30);
				}
			});
			break;
		// For 60*Game.GAME_FRAME ticks, each combo of two or more also adds 2 seconds (see the
		// combo listener in Init).
		case 26:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_ComboAddTime = 2;
					Timers t = new Timers(3, Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_ComboAddTime = 0;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 27:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(20000);
				}
			});
			break;
		case 28:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(30000);
				}
			});
			break;
		// Shows the move hints for 20*Game.GAME_FRAME ticks by turning on m_AnswerTip.
		case 29:
			t.SetUseListener(new UseListener() {
				@Override
				public void OnUse(int x, int y) 
				{
					MyResource.Sound.play(10, 0);
					m_AnswerTip = true;
					Timers t = new Timers(4, Game.GAME_FRAME*20, 0);
					t.SetTimersListener(new TimersListener()
					{
						@Override
						public void OnTimers()
						{
							m_AnswerTip = false;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		default:
			break;
		}
		// Removing the head only after the listener is chosen keeps get(0) valid in the switch.
		m_CurItem.remove(0);
		return t;
	}
	
	/**
	 * Fills every S_NULL slot, column by column from the bottom up. Queued items take priority
	 * over random plain cells, and each new cell falls from above its slot.
	 */
	private void newDiamond()
	{
		for(int j =0;j<6;j++)
		{
			int num = -1;
			for(int i = 7;i>=0;i--)
			{
				if(m_Diamond[i][j].m_State == MyDiamond.S_NULL)
				{
					// num counts the holes seen so far in this column, starting at 0. The first
					// hole spawns 4 pixels above the top, the next 77 above, then 150, so the new
					// cells arrive stacked in order.
					num++;
					if(m_CurItem.size()>0)
					{
						MyResource.Sound.play(11, 0);
						m_Diamond[i][j] = newItem(i,j,num);
					}
					else
					{
						int nnum;
						// While an item limits the kinds, m_KindsNum replaces m_CurNum as the
						// range of the random type.
						if(m_KindsNum>0)
						{
							nnum = m_KindsNum;
						}
						else
						{
							nnum = m_CurNum;
						}
						m_Diamond[i][j] = new MyDiamond(m_Random.nextInt(nnum), m_Pos[i][j][0], 
								0-(num*43+num*30+4),this);
					}
					m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
				}
			}
		}
	}
	/**
	 * Runs one tick. It scans all cells to collect their states, counts cells reaching the end of
	 * the shiny phase, and closes gaps by shifting cells down. It then chooses between refilling,
	 * running the idle-board rules (clock, conditions, run check, swap-back, reshuffle) and
	 * waiting.
	 */
	public void Logic()
	{
		boolean isNormal = true;//是否全部都处于正常状态
		boolean isMoving = false;//是否有钻石在移动
		boolean isShiny  = false;//是否有闪亮的钻石
		boolean isItemShow = false;
		boolean isDie = false;
		int dieNum = 0;//消除的钻石数
		// Rows are scanned from the bottom, so the lowest hole in a column is compacted first.
		for(int i = 7;i>=0;i--)
		{
			for(int j =0;j<6;j++)
			{
				if(m_Diamond[i][j].m_State == MyDiamond.S_ITEM_SHOW)
				{
					isItemShow = true;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_DIE)
				{
					isDie = true;
				}
				if(m_Diamond[i][j].m_State != MyDiamond.S_NORMAL)
				{
					isNormal = false;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_MOVING)
				{
					isMoving = true;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_SHINY)
				{
					isShiny = true;
					// Counts a shiny cell once, on the tick its timer equals TIME_SHINY, and
					// spawns its bubble, fish and score popup.
					if(m_Diamond[i][j].m_CurTime == MyDiamond.TIME_SHINY)//在消除时添加水泡与小鱼动画
					{
						CreateSpecial(m_Diamond[i][j].m_Type, m_Pos[i][j][0], m_Pos[i][j][1]);
						dieNum++;
					}
				}
				// Shifts everything above the hole down. Example for column rows 0 to 3 = A, null,
				// B, null at i=3: B moves to 3, the null at 1 makes num 1, and A moves to 2. Rows
				// 0 and 1 then become empty placeholders.
				if(m_Diamond[i][j].m_State == MyDiamond.S_NULL)
				{
					int num = 0;
					for(int k =i;k>0;k--)//下移
					{
						if(m_Diamond[k-1][j].m_State == MyDiamond.S_NULL)
						{
							num++;
						}
						else
						{
							m_Diamond[k+num][j] = m_Diamond[k-1][j];
							m_Diamond[k+num][j].SetDestination(m_Pos[k+num][j][0], m_Pos[k+num][j][1]);
						}
					}
					// Slots 0 to num get fresh S_NULL placeholders. This covers the original hole
					// plus each empty found above it.
					for(int k =0;k<=num;k++)
					{
						m_Diamond[k][j] = new MyDiamond(0, 0, 0, this);
						m_Diamond[k][j].m_State = MyDiamond.S_NULL;
					}
				}
				// Updates whichever cell now sits in this slot, which may be one just shifted
				// down.
				m_Diamond[i][j].Logic();
			}
		}
		// All cells that reached the shiny threshold this tick are scored together, so a bigger
		// clear earns the over-three bonus in AddScore.
		if(dieNum>0)//奖分
		{
			AddScore(dieNum);
			MyResource.Sound.play(1, 0);
		}
		
		
		// Reached when some cell is empty but nothing is animating. Empty slots are the only other
		// state this scan tracks, so the board is ready for refill.
		if(!isMoving && !isNormal && !isShiny && !isItemShow && !isDie)//没有移动、闪亮、道具展示或消亡中的钻石，但有空位，可以生成新钻石了
		{
			newDiamond();//填充空缺
			m_MyAnswer.clear();
		}
		else if(isNormal)//可操作的状态
		{
			// Conditions and timers advance only on idle ticks, so timed items also pause during
			// animations.
			m_CM.Logic();
			m_TM.Logic();
			m_RemainTime--;
			// The alarm starts only on the exact tick the clock reaches 10 seconds. Adding time
			// above that mark removes the repeating alarm timer below.
			if(m_RemainTime == Game.GAME_FRAME*10)//时间不足的警报
			{
				MyResource.Sound.play(4, 0);
				Timers t = new Timers(TIMER_MUSIC_ID, 20, 1000);
				t.SetTimersListener(new TimersListener()
				{
					@Override
					public void OnTimers()
					{
						MyResource.Sound.play(4, 0);
					}
				});
				m_TM.AddTimers(t);
			}
			if(m_RemainTime>Game.GAME_FRAME*10)
			{
				m_TM.RemoveTimer(TIMER_MUSIC_ID);//去掉时间不足的警报
			}
			// The clock runs out once it goes below zero, and the end is reported as a loss.
			if(m_RemainTime < 0)//时间到了结束
			{
				m_EL.OnEnd(true);
			}
			// Marks any runs as shiny. This must happen before the swap-back decision, which
			// depends on its result.
			boolean c = check();//检查是否可消除
			// A player swap that made no run is reversed. mySwap is called with the stored pair,
			// so m_Swap1 and m_Swap2 stay the same.
			if(m_Swap && !c)//交换后无法消除就换回来
			{
				mySwap(m_Diamond, m_Swap1, m_Swap2);
				// Finds the cells where the pair now sits, so each piece moves back to its own
				// slot.
				int x1=-1,x2=-1,y1=-1,y2=-1;
				for(int i =0;i<8;i++)
				{
					for(int j =0;j<6;j++)
					{
						if(m_Diamond[i][j] == m_Swap1)
						{
							x1 = j;
							y1 = i;
						}
						else if(m_Diamond[i][j] == m_Swap2)
						{
							x2 = j;
							y2 = i;
						}
					}
				}
				m_Swap1.SetDestination(m_Pos[y1][x1][0], m_Pos[y1][x1][1]);
				m_Swap2.SetDestination(m_Pos[y2][x2][0], m_Pos[y2][x2][1]);
				m_Swap = false;
			}
			if(c)
			{
				m_Swap = false;
			}
			else if(!c && !checkDeathLock())
			{
				ReGo();
			}
		}
		else
		{
			// While cells are animating, the hints are hidden, since their positions would be out
			// of date.
			m_MyAnswer.clear();
		}
		m_BubbleM.updateBub();//更新水泡
		m_FishM.Logic();//更新小鱼
		m_NumM.Logic();
		m_ComboE.updateCombo();//更新combo动画
	}
	
	/**
	 * Effects for one cleared cell. The fish uses the cell's type, and the popup shows 5 points
	 * times the current multiplier.
	 */
	private void CreateSpecial(int type,int x,int y)
	{
		m_BubbleM.createBub(x,y);
		m_FishM.AddFish(type, x, y);
		m_NumM.AddSpecial(new N_AddNormalScore(x,y,(int)(5*m_ScoreMutiple)),0);
	}
	
	/**
	 * Records the pair before swapping, so Logic can undo the move.
	 */
	private void mySwap(MyDiamond[][] t,MyDiamond x,MyDiamond y)
	{
		m_Swap1 = x;
		m_Swap2 = y;
		swap(t, x,y);
	}
	
	/**
	 * Handles a touch on release. A release inside the same cell where the touch went down is a
	 * tap: it selects, swaps with the selected neighbour or triggers an item. A drag of more than
	 * 10 pixels that starts in a cell swaps that cell with its neighbour in the drag direction.
	 */
	public void ProcInput()
	{
		float dx,dy;
		dx = Game.m_MyInput.getDownX();
		dy = Game.m_MyInput.getDownY();
		if(Game.m_MyInput.getTouchState()== ControlManager.TOUCHSTATE_UP && !m_Swap)//没进行交换时
		{
			int  num = 0;
			for(int i = 7;i>=0;i--)
			{
				for(int j =0;j<6;j++)
				{
					if(m_Diamond[i][j].m_State != MyDiamond.S_NORMAL)
					{
						num++;
					}
				}
			}
			// Input is ignored while any cell is animating or empty.
			if(num>0)//有不在正常状态的钻石时不处理
				return;
			float cx = Game.m_MyInput.getCurX();
			float cy = Game.m_MyInput.getCurY();
			boolean isFly = false;//是否滑动
			float x = cx - dx;
			float y = cy - dy;
			
			// Drags of up to 10 pixels are not swipes, so a slight slip still counts as a tap.
			Vector2D v = new Vector2D(x,y);
			if(v.length()>10)
			{
				isFly = true;
			}
			
			for(int i = 7;i>=0;i--)
			{
				for(int j =0;j<6;j++)
				{
					// Hit area of one cell, 48 by 43 pixels from its grid origin.
					MyRect r = new MyRect(m_Pos[i][j][0],m_Pos[i][j][1],m_Pos[i][j][0]+48,m_Pos[i][j][1]+43);
					// Checked before the swipe test, so a drag that stays inside one cell is
					// handled as a tap even if it is longer than 10 pixels.
					if(r.isContain(dx, dy) && r.isContain(cx, cy))
					{
						MyResource.Sound.play(2, 0);
						int  xx = j;
						int  yy = i;
						// A tap on the cell directly above, below, left or right of the selection
						// swaps them. Tapping the selected cell again or a distant cell does not
						// swap and only moves the selection.
						if(m_CurSelectX == xx)
						{
							if(m_CurSelectY == yy-1)
							{
								mySwap(m_Diamond, m_Diamond[yy][xx], m_Diamond[yy-1][xx]);
								m_Diamond[yy][xx].SetDestination(m_Pos[yy][xx][0],m_Pos[yy][xx][1]);
								m_Diamond[yy-1][xx].SetDestination(m_Pos[yy-1][xx][0],m_Pos[yy-1][xx][1]);
								m_Swap = true;
								
							}
							else if(m_CurSelectY == yy+1)
							{
								mySwap(m_Diamond, m_Diamond[yy][xx], m_Diamond[yy+1][xx]);
								m_Diamond[yy][xx].SetDestination(m_Pos[yy][xx][0],m_Pos[yy][xx][1]);
								m_Diamond[yy+1][xx].SetDestination(m_Pos[yy+1][xx][0],m_Pos[yy+1][xx][1]);
								m_Swap = true;
							}
						}
						if(m_CurSelectY == yy)
						{
							if(m_CurSelectX == xx-1)
							{
								mySwap(m_Diamond, m_Diamond[yy][xx], m_Diamond[yy][xx-1]);
								m_Diamond[yy][xx].SetDestination(m_Pos[yy][xx][0],m_Pos[yy][xx][1]);
								m_Diamond[yy][xx-1].SetDestination(m_Pos[yy][xx-1][0],m_Pos[yy][xx-1][1]);
								m_Swap = true;
							}
							else if(m_CurSelectX == xx+1)
							{
								mySwap(m_Diamond, m_Diamond[yy][xx], m_Diamond[yy][xx+1]);
								m_Diamond[yy][xx].SetDestination(m_Pos[yy][xx][0],m_Pos[yy][xx][1]);
								m_Diamond[yy][xx+1].SetDestination(m_Pos[yy][xx+1][0],m_Pos[yy][xx+1][1]);
								m_Swap = true;
							}
						}
						if(m_Swap)
						{
							m_CurSelectX = -1;
							m_CurSelectY = -1;
							return;
						}
						
						else
						{
							// Plain cells become the new selection. Item cells switch to
							// S_ITEM_SHOW and the selection is cleared.
							if(m_Diamond[i][j].m_Type<ITEM_NUM)
							{
								m_CurSelectX = xx;
								m_CurSelectY = yy;
								return;
							}
							else
							{
								m_Diamond[i][j].m_State = MyDiamond.S_ITEM_SHOW;
								m_CurSelectX = -1;
								m_CurSelectY = -1;
								break;
							}
						}
					}
					else if(r.isContain(dx, dy) && isFly)
					{
						// A swipe drops any tap selection and swaps only if the neighbour exists;
						// at an edge it does nothing.
						m_CurSelectX =-1;
						m_CurSelectY= -1;
						// The dominant axis decides the direction, with screen y growing downward.
						// For example, a drag of (-30,-5) has x<0 and y<0, and x>y fails, so the
						// cell swaps left.
						if(x<0)
						{
							if(y<0)
							{
								if(x>y)
								{
									if(i-1>=0)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i-1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
										
										m_Swap = true;
									}
								}
								else
								{
									if(j-1>=0)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j-1]);
										m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
							}
							else
							{
								if(-x>y)
								{
									if(j-1>=0)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j-1]);
										m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
								else
								{
									if(i+1<=7)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i+1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
										m_Swap = true;
									}
								}
							}
						}
						else
						{
							if(y<0)
							{
								if(x>-y)
								{
									if(j+1<=5)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j+1]);
										m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										
										m_Swap = true;
									}
								}
								else
								{
									if(i-1>=0)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i-1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
										
										m_Swap = true;
									}
								}
							}
							else
							{
								if(x>y)
								{
									if(j+1<=5)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j+1]);
										m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
								else
								{
									if(i+1<=7)
									{
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i+1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
										m_Swap = true;
									}
								}
							}
						}
						// Returning after the first cell that contains the touch-down point stops
						// the scan there.
						return;
					}
				}
			}
		}
	}
	/**
	 * Drawing order sets the layers: background, cells, selection cursor, fish and bubbles, the
	 * top and bottom bars over them, then score digits, time bar, item views, hints, popups and
	 * the combo effect on top.
	 */
	public void Render(Canvas c)	
	{
		c.drawBitmap(MyResource.bg01, 0, 40+1, null);
		for(int i =0;i<8;i++)
		{
			for(int j =0;j<6;j++)
			{
				m_Diamond[i][j].Render(c);
			}
		}
		if(m_CurSelectX>=0 && m_CurSelectY>=0)
			MyResource.cursor_list.Draw(c,m_Pos[m_CurSelectY][m_CurSelectX][0]-5,m_Pos[m_CurSelectY][m_CurSelectX][1]-5);

		m_FishM.Render(c);
		m_BubbleM.paintBub(c);
		
		c.drawBitmap(MyResource.top_bg, 0, 0 , null);
		c.drawBitmap(MyResource.down_bg,0,74*5+48+1*5,null);

		//当前分数
		String temp = m_CurScore+"";
		// Centres the score on x = 99. For example, 4 digits 20 pixels wide start at 99-40 = 59.
		int len = temp.length();
		int width = MyResource.num_buubles2.GetWidth();
		int x = 99-len*width/2;
		for(int i = 0;i<len;i++)
		{
			// Only characters '0' to '9' (codes 48 to 57) are drawn, each as its own digit frame.
			if(temp.charAt(i)>=48 && temp.charAt(i)<=57)
				MyResource.num_buubles2.Draw(c, i*width+x, 7*2+1, temp.charAt(i)-48);
		}
		//历史最高分
		temp = Game.m_MyFile.GetScore(0)+"";
		len = temp.length();
		width = MyResource.num_buubles2.GetWidth();
		x = 252-len*width/2;
		for(int i =0;i<len;i++)
		{
			if(temp.charAt(i)>=48 && temp.charAt(i)<=57)
				MyResource.num_buubles2.Draw(c, i*width+x, 7*2+1, temp.charAt(i)-48);
		}
		//时间条
		float t = (float)m_RemainTime/m_AllTime*(287-5);
		// The bar length is the remaining fraction of 282 pixels, clamped to 0 to 282. Half the
		// time left gives 141, drawn at x = 155.
		if(t>=(287-5))
			t = 287-5;
		if(t<=0)
			t = 0;
		// Under 10 seconds, the sand-glass is drawn with the overload that takes no frame index;
		// otherwise it uses frame 0.
		if(m_RemainTime<Game.GAME_FRAME*10)
		{
			MyResource.shalou00.Draw(c,(int)t+14,400+1*5);
		}
		else
		{
			MyResource.shalou00.Draw(c,(int)t+14,400+1*5,0);
		}
		
		len = m_ItemV.length;
		for(int i =0;i<len;i++)
		{
			m_ItemV[i].Render(c);
		}
		
		// Every hint is handed m_AnswerTip and draws nothing when it is false.
		len = m_MyAnswer.size();
		for(int i =0;i<len;i++)
		{
			m_MyAnswer.get(i).Render(c, m_AnswerTip);
		}
		

		m_NumM.Render(c);
		m_ComboE.paintCombo(c);
		

	}
	
	/**
	 * Icon of one collectible item with a cover that fills upward as its condition progresses.
	 * m_Tempo is written by the condition listeners set up in newItem(int[]).
	 */
	class ItemView
	{
		private int m_x;
		private int m_y;
		private int m_Type;
		public float m_Tempo;
		public ItemView(int x,int y,int type)
		{
			m_x = x;
			m_y = y;
			m_Type = type;
			m_Tempo = 0;
		}
		public void Render(Canvas c)
		{
			c.drawBitmap(MyResource.tool_bg, m_x, m_y, null);
			// Copies the bottom part of the cover, tempo*29 rows tall, and aligns it to the bottom
			// of the icon. At tempo 0.5, (int)14.5 = 14 rows show, from row 15 down.
			c.drawBitmap(MyResource.toolcover, 
					new Rect(0, 29-(int)(m_Tempo*29), 34,29),
					new Rect(m_x+2, m_y+2 + 29-(int)(m_Tempo*29), m_x+34+2, m_y+2+29),
					null);
			MyResource.all_skintools.Draw(c, m_x, m_y, m_Type);
		}
	}
	
	/**
	 * One move hint: m_pos is a cell index (row*6+column), and m_dirction is 0 for a swap with the
	 * right neighbour, 1 for a swap with the cell below, and 2 for an item cell.
	 */
	class Answer
	{
		public int m_pos;
		public int m_dirction;
		public Answer(int pos,int dirction)
		{
			m_pos = pos;
			m_dirction = dirction;
		}
		public void Render(Canvas c,boolean b)
		{
			if(b)
			{
				int x = m_Pos[m_pos/6][m_pos%6][0];
				int y = m_Pos[m_pos/6][m_pos%6][1];
				// Each direction has its own marker, placed between the two cells involved: a
				// right-swap hint sits at x+20, a downward one at y+20, and an item hint over the
				// cell.
				switch (m_dirction) 
				{
				case 0:
					MyResource.show_list01.Draw(c, x+20, y-3);
					break;
				case 1:
					MyResource.show_list02.Draw(c, x-3, y+20);
					break;
				case 2:
					MyResource.show_list03.Draw(c,x-3,y-3);
					break;
				default:
					break;
				}
			}
		}
	}
}
