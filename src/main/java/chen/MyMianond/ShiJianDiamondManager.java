/*
 * Runs one timed level of a match-three board of 8 rows by 6 columns of MyDiamond pieces. It
 * builds and refills the grid, turns taps and swipes into swaps of neighbouring pieces, marks runs
 * of three or more equal types, scores them and reports every clear to one ConditionManager. The
 * condition array picks the level goal, whose listeners feed m_Exper and m_IsSuccesful. Each entry
 * of the item array gets a slot whose condition, when it finishes, queues an item piece that drops
 * in on the next refill and applies a board effect when used. Logic is meant to run once per frame
 * before Render, and time only counts down on frames where every piece is S_NORMAL.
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
import chen.Conditions.C_Score;
import chen.Conditions.C_Times;
import chen.Conditions.C_Type_Num;
import chen.Conditions.C_Type_Times;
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

public class ShiJianDiamondManager extends DMFather{
	/**
	 * Type threshold: pieces with m_Type at or above 16 are items. checkDeathLock counts any of
	 * them as an available move, and the item effects never report them to m_CM as cleared cells.
	 */
	public static final int ITEM_NUM = 16;
	public static final int CON_TIME = Game.GAME_FRAME*1;
	/**
	 * Interval, in GAME_FRAME ticks, of the timer Init adds to raise m_CurNum; with GAME_FRAME
	 * ticks per second, as ItemAddTime's popup assumes, this is thirty seconds.
	 */
	public static final int ADD_TIME = Game.GAME_FRAME*30;
	/**
	 * True from the moment ProcInput swaps two pieces until Logic either sees a match or swaps
	 * them back; while set, ProcInput ignores touches.
	 */
	private boolean m_Swap;
	/**
	 * The two pieces of the last swap, recorded by mySwap so Logic can find and return them when
	 * the swap made no match.
	 */
	private MyDiamond m_Swap1;
	private MyDiamond m_Swap2;
	
	
	/**
	 * Column and row of the tapped piece waiting for a neighbour tap; both are -1 when nothing is
	 * selected, which also hides the cursor in Render.
	 */
	public int m_CurSelectX;
	public int m_CurSelectY;
	
	/**
	 * Screen position of each cell, indexed [row][column][0 for x, 1 for y]; Init fills it and
	 * every SetDestination, hit test and effect reads it.
	 */
	public int[][][] m_Pos = new int[8][6][2];
	
	/**
	 * Running score; AddScore adds a float product to it, which the compound assignment truncates
	 * to int.
	 */
	public int m_CurScore;
	private Random m_Random;
	/**
	 * Hint list that checkDeathLock rebuilds on each call; Logic clears it whenever the board is
	 * not fully still, so markers only show for a settled board.
	 */
	private ArrayList<Answer> m_MyAnswer;
	
	private SpecialManager m_NumM;
	private FishManager m_FishM;
	private ComboEffection m_ComboE;
	private BubbleManager m_BubbleM;
	/**
	 * Multiplier applied by AddScore and CreateSpecial; 1 normally, set to 4, 8 or 16 by item
	 * pieces 15 to 17 until their timer sets it back.
	 */
	private float m_ScoreMutiple;
	/**
	 * Seconds granted by each combo of two or more; nonzero only while item piece 26's timer runs.
	 */
	private int m_ComboAddTime;
	/**
	 * When true, Render draws the hint markers in m_MyAnswer; item piece 29 sets it for a timed
	 * stretch.
	 */
	private boolean m_AnswerTip;
	
	
	
	/**
	 * When above zero and below m_CurNum, GetMianondNum draws new pieces from only the first
	 * m_KindsNum entries of m_MianondNum; zero lifts the limit.
	 */
	private int m_KindsNum;
	/**
	 * Holds the level goal, the item slot conditions and the combo counter, and receives every
	 * clear and score gain through Resolve.
	 */
	private ConditionManager m_CM;
	
	/**
	 * Runs the timers created here: the type increase in Init, the item effect timers and the
	 * low-time warning sound.
	 */
	private TimersManager m_TM;

	/**
	 * Type values new pieces may take; GetMianondNum picks a random index below m_CurNum or
	 * m_KindsNum.
	 */
	private int[] m_MianondNum;
	/**
	 * Queue of earned item indexes (0 to 29); item slot conditions append to it and newDiamond
	 * consumes from the front, one per empty cell.
	 */
	public ArrayList<Integer> m_CurItem;
	
	/**
	 * Goal progress last reported by the level condition; Render draws it as a bar of up to 279 px
	 * and skips the bar while it is 0.
	 */
	private float m_Exper;
	/**
	 * Remaining time in ticks, lowered by one on each fully still Logic frame and capped at
	 * m_AllTime by ItemAddTime.
	 */
	public int m_RemainTime;
	public int m_AllTime;
	
	/**
	 * Count of m_MianondNum entries in use; being static, every instance shares it and each
	 * constructor overwrites it.
	 */
	public static int m_CurNum;
	public int m_AllNum;
	
	/**
	 * Receives OnEnd(true) on time out and OnEnd(false) once the goal is met; Init installs a
	 * no-op so Logic can call it before SetEndListener.
	 */
	private EndListener m_EL;
	
	/**
	 * One view per slot of the item array, in the same order; the slot conditions write their
	 * progress into m_Tempo.
	 */
	private ItemView[] m_ItemV;
	
	/**
	 * Set once the level goal's FinishListener fires; Logic then reports the win on the next
	 * settled frame that has no new match.
	 */
	private boolean m_IsSuccesful;
	
	/**
	 * mianondnum lists the piece types, condition encodes the level goal (kind code first,
	 * parameters after), item lists one slot code per entry, and time is the total in ticks.
	 */
	public ShiJianDiamondManager(int[] mianondnum,int[] condition,int[] item,int time){
		this.m_CurScore = 0;
		this.m_ScoreMutiple = 1;
		m_ComboAddTime = 0;
		m_AnswerTip = false;
		m_KindsNum = 0;
		// Created before Init because Init registers the combo counter with it.
		m_CM = new ConditionManager();
		
		m_MianondNum = mianondnum;
		// Both counts start at the full list length, so the type-raising timer in Init is added
		// only when m_AllNum exceeds m_CurNum.
		m_CurNum = mianondnum.length;
		m_RemainTime = time;
		m_AllTime = time;
		
		m_AllNum = mianondnum.length;
		
		// Must follow the assignments above: filling the board calls GetMianondNum, which reads
		// m_MianondNum and m_CurNum.
		Init();
		
		newCondition(condition);
		
		// Runs after Init because the slot conditions' finish listeners append to m_CurItem, which
		// Init creates.
		newItem(item);
	}
	
	/**
	 * condition[0] selects one goal kind from 0 to 19 and the following entries are its
	 * parameters. Every case forwards progress to m_Exper and completion to m_IsSuccesful, and
	 * passes false as the last constructor argument where item slots pass true. An unknown code
	 * adds no goal, so m_IsSuccesful stays false and the level can only end on time.
	 */
	private void newCondition(int[] condition){
		switch (condition[0]) {
		// Reads two parameters; for example {0, 3, 5} passes 3 and 5.
		case 0:
			//c_cand_v_times
			C_CAndV_Times c_cand_v_times = new C_CAndV_Times(condition[1],condition[2],false);
			c_cand_v_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_cand_v_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_cand_v_times);
			break;
		case 1:
			//连击达到n次
			C_Combo_Times c_combo_times = new C_Combo_Times(condition[1],false);
			c_combo_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_combo_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_combo_times);
			break;
		case 2:
				//横向或纵向连续消除n次
			C_Continue_Times c_continue_times = new C_Continue_Times(condition[1],false);
			c_continue_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_continue_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_continue_times);
			break;
		case 3:
			//横向及纵向同时连续消除n次
			C_Cross_Continue_Times c_cross_continue_times = new C_Cross_Continue_Times(condition[1],false);
			c_cross_continue_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_cross_continue_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_cross_continue_times);
			break;
		case 4:
			//横向和纵向同时消除
			C_Cross_Times c_cross_times = new C_Cross_Times(condition[1],false);
			c_cross_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_cross_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_cross_times);
			break;
		case 5:
			//一次消除n种不同颜色
			C_Different_Type c_diffent_type = new C_Different_Type(condition[1],false);
			c_diffent_type.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_diffent_type.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_diffent_type);
			break;
		case 6:
			//一次消除大于等于n个水晶达到x次
			C_GTNum_Times c_gt_times = new C_GTNum_Times(condition[1],condition[2],false);
			c_gt_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_gt_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_gt_times);
			break;
		case 7:
			//一次消除n个水晶达到x次
			C_Num_Times c_num_times = new C_Num_Times(condition[1],condition[2],false);
			c_num_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_num_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_num_times);
			break;
		case 8:
			//一次消除n个水晶
			C_Num c_num = new C_Num(condition[1],false);
			c_num.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_num.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_num);
			break;
		// Every entry after the kind code is a parameter here, so the goal can take any number of
		// positions.
		case 9:
			//消除指定位置
			int[] p2 = new int[condition.length-1];
			for (int i = 0; i < condition.length-1; i++) {
				p2[i] = condition[i+1];
			}
			C_Postion c_postion = new C_Postion(p2,false);
			c_postion.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_postion.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_postion);
			break;
		case 10:
			//在n秒内一次消除大于等于x个水晶
			C_Rain_Times c_rain_times = new C_Rain_Times(condition[1],condition[2],false);
			c_rain_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_rain_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_rain_times);
			break;
		case 11:
			//随机位置达到n次
			C_Random_Type_Times c_random_type_times = new C_Random_Type_Times(condition[1],false);
			c_random_type_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_random_type_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_random_type_times);
			break;
		case 12:
			//分数达到n
			C_Score c_score = new C_Score(condition[1],false);
			c_score.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_score.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_score);
			break;
		case 13:
			//发生n次消除
			C_Times c_times = new C_Times(condition[1],false);
			c_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_times);
			break;
		case 14:
			//一次性消除x种颜色达到n次
			C_Type_Num c_type_num = new C_Type_Num(condition[1],condition[2],false);
			c_type_num.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_type_num.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_type_num);
			break;
		case 15:
			//指定颜色消除达到n次
			C_Type_Times c_type_times = new C_Type_Times(condition[1],condition[2],false);
			c_type_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_type_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_type_times);
			break;
		case 16:
			//竖向消除连续达到n次
			C_Vertical_Continue_Times c_v_continue = new C_Vertical_Continue_Times(condition[1],false);
					c_v_continue.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
					c_v_continue.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
					m_CM.AddCondition(c_v_continue);
			break;
		case 17:
			//竖向消除达到n次
			C_Vertical_Times c_v_times = new C_Vertical_Times(condition[1],false);
			c_v_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_v_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_v_times);
			break;
		case 18:
			//冲击波消除达到n次
			C_Welt_Times c_welt_times = new C_Welt_Times(condition[1],false);
			c_welt_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
			c_welt_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(c_welt_times);
			break;
		// Builds the same C_CAndV_Times goal as case 0 from condition[1] and condition[2].
		case 19:
			//横向以及纵向同时消除达到n次
			C_CAndV_Times c_cand_v = new C_CAndV_Times(condition[1],condition[2],false);
					c_cand_v.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					m_Exper = t;
					
				}
			});
					c_cand_v.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_IsSuccesful = true;
				}
			});
					m_CM.AddCondition(c_cand_v);
			break;
		}
	}
	
	/**
	 * item[i] picks both the icon of slot i and the fixed condition that charges it; each finished
	 * condition appends its own code to m_CurItem. A code above 29 still gets a view but no
	 * condition, so its cover stays at 0.
	 */
	private void newItem(int[] item){
		m_ItemV = new ItemView[item.length];
		for (int i = 0; i < item.length; i++) {
			// Spreads the 38 px icons evenly over 300 px; for 3 slots the gap is (300-114)/4 = 46
			// (integer division), giving x = 56, 140 and 224 at y 447.
			int jiange = (300-38*item.length)/(item.length+1);
			m_ItemV[i] = new ItemView(10+jiange+(38+jiange)*i,447,item[i]);
		}
		
		for (int i = 0; i < item.length; i++) {
		switch (item[i]) {
		case 0:
			//c_cros_times 15
			C_Cross_Times c_cros_times = new C_Cross_Times(15,true);
				c_cros_times.SetCL(new ChangeListener() {
					
					@Override
					public void OnChange(float t) {
						// Looks up the view by type rather than index, so if a code appears twice,
						// both conditions update the first matching slot.
						for (int j = 0; j < m_ItemV.length; j++) {
							if (m_ItemV[j].m_Type == 0) {
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				c_cros_times.SetFL(new FinishListener() {
					
					@Override
					public void OnFinish() {
						// Queued, not applied: the item reaches the board only when newDiamond
						// next fills an empty cell.
						m_CurItem.add(0);
					}
				});
				m_CM.AddCondition(c_cros_times);
			break;
		case 1:
			//c_cros_times 25
			C_Cross_Times c_cros_times2 = new C_Cross_Times(25,true);
				c_cros_times2.SetCL(new ChangeListener() {
					
					@Override
					public void OnChange(float t) {
						for (int j = 0; j < m_ItemV.length; j++) {
							if (m_ItemV[j].m_Type == 1) {
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				c_cros_times2.SetFL(new FinishListener() {
					
					@Override
					public void OnFinish() {
						m_CurItem.add(1);
					}
				});
				m_CM.AddCondition(c_cros_times2);
			break;
		case 2:
			//c_v_times 15
			C_Vertical_Times c_v_times15 = new C_Vertical_Times(15,true);
				c_v_times15.SetCL(new ChangeListener() {
					
					@Override
					public void OnChange(float t) {
						for (int j = 0; j < m_ItemV.length; j++) {
							if (m_ItemV[j].m_Type == 2) {
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				c_v_times15.SetFL(new FinishListener() {
					
					@Override
					public void OnFinish() {
						m_CurItem.add(2);
					}
				});
				m_CM.AddCondition(c_v_times15);
			break;
		case 3:
			//c_v_times 25
			C_Vertical_Times c_v_times25 = new C_Vertical_Times(25,true);
				c_v_times25.SetCL(new ChangeListener() {
					
					@Override
					public void OnChange(float t) {
						for (int j = 0; j < m_ItemV.length; j++) {
							if (m_ItemV[j].m_Type == 3) {
								m_ItemV[j].m_Tempo = t;
								break;
							}
						}
					}
				});
				c_v_times25.SetFL(new FinishListener() {
					
					@Override
					public void OnFinish() {
						m_CurItem.add(3);
					}
				});
				m_CM.AddCondition(c_v_times25);
			break;
		case 4:
			//20次
			C_Times c_times20 = new C_Times(20,true);
			c_times20.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 4) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times20.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(4);
				}
			});
			m_CM.AddCondition(c_times20);
			break;
		case 5:
			//c_cand_v
			C_CAndV_Times c_cand_v = new C_CAndV_Times(15,50,true);
			c_cand_v.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 5) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_cand_v.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(5);
				}
			});
			m_CM.AddCondition(c_cand_v);
			break;
		case 6:
			//c_welt_times
			C_Welt_Times c_welt_times = new C_Welt_Times(10,true);
			c_welt_times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 6) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_welt_times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(6);
				}
			});
			m_CM.AddCondition(c_welt_times);
			break;
		case 7:
			//9次
			C_Times c_times9 = new C_Times(9,true);
			c_times9.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 7) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times9.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(7);
				}
			});
			m_CM.AddCondition(c_times9);
			break;
		case 8:
			//c_rand_t
			C_Random_Type_Times c_rand_t20 = new C_Random_Type_Times(20,true);
			c_rand_t20.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 8) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rand_t20.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(8);
				}
			});
			m_CM.AddCondition(c_rand_t20);
			break;
		case 9:
			//50次
			C_Times c_times50 = new C_Times(50,true);
			c_times50.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 9) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times50.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(9);
				}
			});
			m_CM.AddCondition(c_times50);
			break;
		case 10:
			//18
			C_Times c_times18 = new C_Times(18,true);
			c_times18.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 10) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times18.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(10);
				}
			});
			m_CM.AddCondition(c_times18);
			break;
		case 11:
			//c_num 4 18
			C_Num_Times c_num_times4_18 = new C_Num_Times(4,18,true);
			c_num_times4_18.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 11) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_num_times4_18.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(11);
				}
			});
			m_CM.AddCondition(c_num_times4_18);
			break;
		case 12:
			//c_num 5 5
			C_Num_Times c_num_times5_5 = new C_Num_Times(5,5,true);
			c_num_times5_5.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 12) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_num_times5_5.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(12);
				}
			});
			m_CM.AddCondition(c_num_times5_5);
			break;
		case 13:
			//66
			C_Times c_times66 = new C_Times(66,true);
			c_times66.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 13) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times66.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(13);
				}
			});
			m_CM.AddCondition(c_times66);
			break;
		case 14:
			//88
			C_Times c_times88 = new C_Times(88,true);
			c_times88.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 14) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_times88.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(14);
				}
			});
			m_CM.AddCondition(c_times88);
			break;
		case 15:
			//gt 5 2
			C_GTNum_Times c_gt_times52 = new C_GTNum_Times(5,2,true);
			c_gt_times52.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 15) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_gt_times52.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(15);
				}
			});
			m_CM.AddCondition(c_gt_times52);
			break;
		case 16:
			C_Combo_Times c_Combo_Times = new C_Combo_Times(6,true);
			c_Combo_Times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 16) {
						m_ItemV[j].m_Tempo = t;
						break;
					}
					}
				}
			});
			c_Combo_Times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(16);
				}
			});
			m_CM.AddCondition(c_Combo_Times);
			break;
		case 17:
			C_Num c_num = new C_Num(188,true);
			c_num.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 17) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_num.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(17);
				}
			});
			m_CM.AddCondition(c_num);
			break;
		case 18:
			C_Continue_Times c_Continue_Times = new C_Continue_Times(3,true);
			c_Continue_Times.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 18) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_Continue_Times.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(18);
				}
			});
			m_CM.AddCondition(c_Continue_Times);
			break;
		case 19:
			C_Different_Type c_Different_Type = new C_Different_Type(4,true);
			c_Different_Type.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 19) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_Different_Type.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(19);
				}
			});
			m_CM.AddCondition(c_Different_Type);
			break;
		case 20:
			//c_rand_t
			C_Random_Type_Times c_rand_t10 = new C_Random_Type_Times(10,true);
			c_rand_t10.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 20) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rand_t10.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(20);
				}
			});
			m_CM.AddCondition(c_rand_t10);
			break;
		case 21:
			C_Different_Type c_Different_Type5 = new C_Different_Type(5,true);
			c_Different_Type5.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 21) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_Different_Type5.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(21);
				}
			});
			m_CM.AddCondition(c_Different_Type5);
			break;
		case 22:
			//c_rand_t
			C_Random_Type_Times c_rand_25 = new C_Random_Type_Times(25,true);
			c_rand_25.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 22) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rand_25.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(22);
				}
			});
			m_CM.AddCondition(c_rand_25);
			break;
		// The first argument is a span in ticks (five seconds' worth of GAME_FRAME), the second a
		// count.
		case 23:
			//c_rain
			C_Rain_Times c_rain5_12 = new C_Rain_Times(Game.GAME_FRAME*5,12,true);
			c_rain5_12.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 23) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rain5_12.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(23);
				}
			});
			m_CM.AddCondition(c_rain5_12);
			break;
		case 24:
			//c_rain
			C_Rain_Times c_rain10_15 = new C_Rain_Times(Game.GAME_FRAME*10,15,true);
			c_rain10_15.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 24) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rain10_15.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(24);
				}
			});
			m_CM.AddCondition(c_rain10_15);
			break;
		case 25:
			//c_rain
			C_Rain_Times c_rain5_18 = new C_Rain_Times(Game.GAME_FRAME*10,18,true);
			c_rain5_18.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 25) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_rain5_18.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(25);
				}
			});
			m_CM.AddCondition(c_rain5_18);
			break;
		case 26:
			//c_pos
			int[] pos = {0,5,42,47};
			// Under the row*6+column numbering that check and the item effects use for positions,
			// these are the four corner cells of the 8 by 6 grid.
			C_Postion c_pos = new C_Postion(pos,true);
			c_pos.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 26) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_pos.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(26);
				}
			});
			m_CM.AddCondition(c_pos);
			break;
		case 27:
			//c_v_continue
			C_Vertical_Continue_Times c_v_continue = new C_Vertical_Continue_Times(5,true);
			c_v_continue.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 27) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_v_continue.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(27);
				}
			});
			m_CM.AddCondition(c_v_continue);
			break;
		case 28:
			//c_cross_continue
			C_Cross_Continue_Times c_cross_continue = new C_Cross_Continue_Times(5,true);
			c_cross_continue.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 28) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_cross_continue.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(28);
				}
			});
			m_CM.AddCondition(c_cross_continue);
			break;
		case 29:
			//c_gt_times
			C_GTNum_Times c_gt_times53 = new C_GTNum_Times(5,3,true);
			c_gt_times53.SetCL(new ChangeListener() {
				
				@Override
				public void OnChange(float t) {
					for (int j = 0; j < m_ItemV.length; j++) {
						if (m_ItemV[j].m_Type == 29) {
							m_ItemV[j].m_Tempo = t;
							break;
						}
					}
				}
			});
			c_gt_times53.SetFL(new FinishListener() {
				
				@Override
				public void OnFinish() {
					m_CurItem.add(29);
				}
			});
			m_CM.AddCondition(c_gt_times53);
			break;
		// Unknown codes register nothing for that slot.
		default:
			break;
		}
		}
	}
	
	/**
	 * Resets per-game state, creates the effect managers, fills the board with pieces placed above
	 * their cells, sets each to fall to its cell, and registers a combo watcher.
	 */
	private void Init() {
		m_Exper = 0;
		// No-op default so the OnEnd calls in Logic are safe before SetEndListener.
		m_EL = new EndListener() {
			
			@Override
			public void OnEnd(boolean isLose) {
			}
		};
		// Re-created here, so checkDeathLock in the fill loop below has a list to write into.
		m_MyAnswer = new ArrayList<ShiJianDiamondManager.Answer>();
		
		
		m_TM = new TimersManager();
		// Only when fewer types are in use than listed; each time the timer fires it raises
		// m_CurNum by one, never past m_AllNum.
		if (m_AllNum > m_CurNum) {
			Timers t = new Timers(100, ADD_TIME, m_AllNum-m_CurNum-1);
			t.SetTimersListener(new TimersListener() {
				
				@Override
				public void OnTimers() {
					if (m_AllNum > m_CurNum) {
						m_CurNum++;
					}
				}
			});
			m_TM.AddTimers(t);
		}
		
		m_CurItem = new ArrayList<Integer>();
		
		m_ComboE = new ComboEffection();
		m_ComboE.setComboPos(170,380);
		m_BubbleM = new BubbleManager();
		m_FishM = new FishManager();
		m_NumM = new SpecialManager();
		m_CurSelectX = -1;
		m_CurSelectY = -1;
		m_Swap = false;
		m_Random = new Random();
		// Cell (row i, column j) sits at x = 16 + j*X_DISTANSE, y = 55 + i*Y_DISTANSE.
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			m_Pos[i][j][0] = 16+j*X_DISTANSE;
			m_Pos[i][j][1] = 55+i*Y_DISTANSE;
		}}
		// Regenerates the whole board until checkDeathLock finds at least one move and check finds
		// no ready run; because || short-circuits, check only runs on boards that already have a
		// move.
		do{
			
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			// Starting y is the cell's y minus ((7-row)*30 + 390): the bottom row starts 390 px
			// above its cell and row 0 starts 600 px above, so upper rows fall farther.
			m_Diamond[i][j] = new MyDiamond(GetMianondNum(),m_Pos[i][j][0],m_Pos[i][j][1]-((7-i)*30+386+4),this);
		}}
		}while(!checkDeathLock() || check());
		
		// Only after a board is accepted do the pieces get their target cells, so rejected boards
		// are never set moving.
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
		}}
		
		// Combo counter with threshold 100; its progress is only used to read the current combo
		// count.
		C_Combo_Times condition = new C_Combo_Times(100,true);
		condition.SetCL(new ChangeListener() {
			
			@Override
			public void OnChange(float tempo) {
			// Undoes the scale of the 100 passed to the constructor, turning progress t into the
			// combo count (int)(100*t).
			int combo = (int) (100 * tempo);
				
				m_ComboE.resetCombo(combo);
				
				// A popup appears only from the second chained clear onwards.
				if(combo >=2)
					m_NumM.AddSpecial(new N_Combo(combo));
				// With item 26 active (m_ComboAddTime = 2), each combo of two or more adds
				// 2*GAME_FRAME ticks.
				if (m_ComboAddTime>0 && combo >=2) {
					ItemAddTime(m_ComboAddTime*Game.GAME_FRAME);
				}
				
			}
		});
		m_CM.AddCondition(condition);
		
		// checkDeathLock in the fill loop left hints for the new board; clearing them keeps
		// markers hidden until Logic rebuilds them.
		m_MyAnswer.clear();
	}
	

	/**
	 * Exchanges two pieces in the grid by identity, scanning all 48 cells; only grid slots change,
	 * not screen positions, and passing the same piece twice leaves the grid unchanged.
	 */
	private void swap(MyDiamond[][] t,MyDiamond x,MyDiamond y){
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			if (t[i][j] == x) {
				t[i][j] = y;
			}else if(t[i][j] == y){
				t[i][j] = x;
			}
		}}
	}
	/**
	 * 游戏结束时调用的监听
	 */
	public void SetEndListener(EndListener el){
		// Logic calls OnEnd(true) on every still frame once m_RemainTime is below zero, and
		// OnEnd(false) on every settled frame without a new match after the goal is met, so the
		// listener may be called repeatedly.
		this.m_EL = el;
	}
	
	/**
	 * Reports whether the piece at row x, column y sits in a run of three or more equal types,
	 * vertical or horizontal, ignoring piece states.
	 */
	private boolean isOK(int x,int y){
		boolean ok = false;
		int i,j;
		// i and j walk up and down the column from row x while the type matches; j-i >= 2 means
		// three or more rows, for example rows 2 to 4 around x = 3.
		i=x;j=x;
		while (i>0 && m_Diamond[i-1][y].m_Type == m_Diamond[x][y].m_Type) {i--;}
		while (j<7 && m_Diamond[j+1][y].m_Type == m_Diamond[x][y].m_Type){j++;}
		if (j-i>=2) {
			ok = true;
		}
		// Same walk along row x, bounded by columns 0 and 5.
		i=y;j=y;
		 while (i>0 && m_Diamond[x][i-1].m_Type == m_Diamond[x][y].m_Type) {i--;}
		while (j<5 && m_Diamond[x][j+1].m_Type == m_Diamond[x][y].m_Type){j++;}
		if (j-i>=2) {
			ok = true;
		}
		return ok;
	}
	/**
	 * Like isOK, but marks found runs and records them. A walk passes a neighbour only if it or
	 * the centre piece is S_NORMAL, so a run made entirely of already shining pieces is not found
	 * again. Only S_NORMAL cells of a run are written, from the first -1 slot of pos and type, as
	 * row*6+column (row 2, column 3 gives 15).
	 */
	private boolean checkDiamond(int x,int y,int[] pos,int[] type){
		boolean ok = false;
		
		int i,j;
		i=x;j=x;
		// A normal centre piece can extend its run through neighbours that already shine, joining
		// a fresh piece to a clearing run.
		while (i>0 && m_Diamond[i-1][y].m_Type == m_Diamond[x][y].m_Type && (m_Diamond[i-1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)) {i--;}
		while (j<7 && m_Diamond[j+1][y].m_Type == m_Diamond[x][y].m_Type && (m_Diamond[j+1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){j++;}
		if (j-i>=2) {
			
			// Finds the first free slot; entries before it came from earlier calls during the same
			// check.
			int p = 0;
			while (pos[p] >=0) {p++;}
			for (int k = i; k <= j; k++) {
				if (m_Diamond[k][y].m_State == MyDiamond.S_NORMAL) {
					pos[p] = k*6+y;
					type[p] = m_Diamond[k][y].m_Type;
					p++;
				}
			}
			// Setting S_SHINY after recording keeps every cell from being recorded twice in one
			// check, since later walks treat it as not normal.
			for (int t = i; t <= j; t++) {
				m_Diamond[t][y].m_State = MyDiamond.S_SHINY;
			}
			ok = true;
		}
		i=y;j=y;
		 while (i>0 && m_Diamond[x][i-1].m_Type == m_Diamond[x][y].m_Type && (m_Diamond[x][i-1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)) {i--;}
		while (j<5 && m_Diamond[x][j+1].m_Type == m_Diamond[x][y].m_Type && (m_Diamond[x][j+1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){j++;}
		if (j-i>=2) {
			
			int p = 0;
				while (pos[p] >=0) {p++;}
				for (int k = i; k <= j; k++) {
					if (m_Diamond[x][k].m_State == MyDiamond.S_NORMAL) {
						pos[p] = x*6+k;
						type[p] = m_Diamond[x][k].m_Type;
						p++;
					}
				}
				for (int t = i; t <= j; t++) {
					m_Diamond[x][t].m_State = MyDiamond.S_SHINY;
				}
			// Returns as soon as a horizontal run is marked; ok from the vertical walk is only
			// used when no horizontal run exists.
			return true;
		}
		return ok;
	}
	
	
	

	
	/**
	 * Runs checkDiamond on every cell with shared pos/type buffers, so all runs on the board are
	 * marked in one pass, and returns whether any run was found.
	 */
	private boolean check(){
		boolean ok = false;
		int[] pos = new int[48];
		int[] type = new int[48];
		for (int i = 0; i < 48; i++) {
			pos[i] = -1;
			type[i] = -1;
		}
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			if(checkDiamond(i,j,pos,type)){
				ok = true;
			}
		}
		}
		
		// Trims the buffers to the filled prefix, ending at the first -1, before handing the
		// cleared cells to the conditions.
		if (ok) {
			int len = 0;
			while (pos[len] >=0) {len++;}
			int[] p = new int[len];
			int[] t = new int[len];
			for (int i = 0; i < p.length; i++) {
				p[i] = pos[i];
				t[i] = type[i];
			}
			// The zero score argument keeps score out of this report; score reaches m_CM later
			// through AddScore, once the pieces finish shining.
			m_CM.Resolve(p, t, 0);
			return ok;
		}
		return ok;
	}

	
	/**
	 * num counts the pieces that finished shining this frame, across all runs. Up to 3 pieces
	 * score 5 each; more score 10*num - 15, so 4 gives 25 and 5 gives 35, all times
	 * m_ScoreMutiple.
	 */
	private void AddScore(int num){
		float addscore;
		if (num > 3) {
			addscore = num * 10 - 15;
			// The award popup shows the total minus 5 per piece; for 4 pieces at multiplier 1 that
			// is 25 - 20 = 5.
			m_NumM.AddSpecial(new N_AddAwardScore(110,65,(int)(m_ScoreMutiple*addscore)-num*5));
		}else {
			addscore = num * 5;
		}
		
		// For 5 pieces at multiplier 2 this adds 70.
		m_CurScore +=m_ScoreMutiple*addscore;
		
		
		// Passes the multiplied gain, truncated to int, so score goals see the same amount as
		// m_CurScore.
		m_CM.Resolve(null, null, (int)(m_ScoreMutiple*addscore));
	}
	
	/**
	 * Adds a fixed bonus unaffected by m_ScoreMutiple and reports it to the conditions like any
	 * score gain.
	 */
	public void ItemAddScore(int score){
		m_CurScore += score;
		m_NumM.AddSpecial(new N_AddAwardScore(110,65,score));
		m_CM.Resolve(null, null,score);
	}
	
	/**
	 * time is in ticks; the popup shows whole seconds, time / GAME_FRAME.
	 */
	public void ItemAddTime(int time){
		m_RemainTime += time;
		m_NumM.AddSpecial(new N_AddTime(time/Game.GAME_FRAME));
		// The cap comes after the popup, so a clipped gain is still shown in full; with 5 seconds
		// missing, a 10-second item shows 10 but restores 5.
		if (m_RemainTime > m_AllTime) {
			m_RemainTime = m_AllTime;
		}
	}
	
	/**
	 * Rebuilds m_MyAnswer and returns whether any move exists. Every item piece counts as a move
	 * (direction 2). Then every swap with the right neighbour (direction 0) and the neighbour
	 * below (direction 1) is tried, both moved cells are tested with isOK, and the swap is undone,
	 * so the board ends unchanged.
	 */
	private boolean checkDeathLock(){
		m_MyAnswer.clear();
		boolean ok = false;
		for(int i = 0;i < 8;i++){for(int j=0;j < 6;j++){
			if(m_Diamond[i][j].m_Type >= ITEM_NUM){
				ok = true;
				m_MyAnswer.add(new Answer(i*6+j,2));
			}
		}}
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			if (j < 5) {
			// Trial swaps change only grid slots; screen positions and states are untouched, so
			// nothing visible moves.
			swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
			if (isOK(i, j) || isOK(i, j+1)) {
				m_MyAnswer.add(new Answer(i*6+j,0));
				ok = true;
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
			}else{
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
			}
			}
			if (i < 7) {
			swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
			if (isOK(i, j) || isOK(i+1, j)) {
				m_MyAnswer.add(new Answer(i*6+j,1));
				ok = true;
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
			}else{
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
			}
			}
		}}
		
		return ok;
	}
	
	/**
	 * Shows the flush popup and replaces all 48 pieces with new ones until a move exists. Only
	 * move availability is tested here; ready runs on the new board are picked up by check on
	 * later still frames.
	 */
	private void ReGo(){
		MyNumber n = new N_Flush(143,390,0);
		m_NumM.AddSpecial(n);
		// The old pieces are dropped; the new ones start above the board as in Init and fall to
		// their cells.
		do{
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			m_Diamond[i][j] = new MyDiamond(GetMianondNum(),m_Pos[i][j][0],m_Pos[i][j][1]-((7-i)*30+386+4),this);
		}}
		}while(!checkDeathLock());
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
		}}
		
		m_MyAnswer.clear();
	}
	
	/**
	 * Builds the item piece for the front entry of m_CurItem and removes that entry; callers must
	 * make sure the queue is not empty. num stacks start heights within a column: 0 gives y = -4
	 * and 1 gives y = -77. OnUse receives column x and row y, as the indexing below shows.
	 */
	private MyDiamond newItem(final int i,final int j,int num){
		// item types start at 16, after the normal diamond types
		MyDiamond t = new MyDiamond(m_CurItem.get(0)+ITEM_NUM,m_Pos[i][j][0],0-(num*43+num*30+4), this);
		
		// Each area effect below turns its cells shiny, reports only normal-type cells, trimmed to
		// their count p, to m_CM, and skips Resolve when p is 0.
		switch (m_CurItem.get(0)) {
		// Clears the whole row y.
		case 0:
			//全行消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					// Sized for the full board, so any effect area fits; unused slots stay -1.
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for (int i = 0; i < 6; i++) {
						m_Diamond[y][i].ChangeToShiny();
						if (m_Diamond[y][i].m_Type < ITEM_NUM) {
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					
					// A row holding only items reports nothing, though those items are still
					// turned shiny.
					if (p > 0) {
						
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
					
				}
			});
			break;
		// Row y plus the 3 by 3 square around the item; cells of row y inside the square are
		// turned shiny and reported a second time.
		case 1:
			//全行及周围九格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					
					for (int i = 0; i < 6; i++) {
						m_Diamond[y][i].ChangeToShiny();
						if (m_Diamond[y][i].m_Type < ITEM_NUM) {
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					
					// The square is clipped by the bounds test, so an item at column 0 covers only
					// two columns.
					for (int i = y-1; i < y-1+3; i++) {
						for (int j = x-1; j < x-1+3; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Clears column x over all 8 rows.
		case 2:
			//全列消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for (int i = 0; i < 8; i++) {
						m_Diamond[i][x].ChangeToShiny();
						if (m_Diamond[i][x].m_Type < ITEM_NUM) {
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					
					if (p > 0) {
						
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}
			});
			break;
		case 3:
			//全列及周围九格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					
					for (int i = 0; i < 8; i++) {
						m_Diamond[i][x].ChangeToShiny();
						if (m_Diamond[i][x].m_Type < ITEM_NUM) {
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					
					for (int i = y-1; i < y-1+3; i++) {
						for (int j = x-1; j < x-1+3; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Clears column x and row y; the item's own cell lies on both and is visited twice.
		case 4:
			//十字消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					
					for (int i = 0; i < 8; i++) {
						m_Diamond[i][x].ChangeToShiny();
						if (m_Diamond[i][x].m_Type < ITEM_NUM) {
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for (int i = 0; i < 6; i++) {
						m_Diamond[y][i].ChangeToShiny();
						if (m_Diamond[y][i].m_Type < ITEM_NUM) {
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		case 5:
			//十字及周围九格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					
					for (int i = 0; i < 8; i++) {
						m_Diamond[i][x].ChangeToShiny();
						if (m_Diamond[i][x].m_Type < ITEM_NUM) {
							pos[p] = i*6+x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for (int i = 0; i < 6; i++) {
						m_Diamond[y][i].ChangeToShiny();
						if (m_Diamond[y][i].m_Type < ITEM_NUM) {
							pos[p] = y*6+i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					
					
					for (int i = y-1; i < y-1+3; i++) {
						for (int j = x-1; j < x-1+3; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Walks the four diagonals outward from the item, then adds the 3 by 3 square around it.
		case 6:
			//两条斜线及周围九格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					int x1 = x,y1 = y;
					// Each walk checks its bound before indexing, so it stops at the board edge;
					// from column 0 the two left-going walks do nothing.
					while (x1 > 0 && y1 > 0) {
						m_Diamond[y1-1][x1-1].ChangeToShiny();
						if (m_Diamond[y1-1][x1-1].m_Type < ITEM_NUM) {
							pos[p] = (y1-1)*6+x1-1;
							type[p] = m_Diamond[y1-1][x1-1].m_Type;
							p++;
						}
						x1--;y1--;
					}
					x1 = x;y1 = y;
					while (x1 < 5 && y1 < 7) {
						m_Diamond[y1+1][x1+1].ChangeToShiny();
						if (m_Diamond[y1+1][x1+1].m_Type < ITEM_NUM) {
							pos[p] = (y1+1)*6+x1+1;
							type[p] = m_Diamond[y1+1][x1+1].m_Type;
							p++;
						}
						x1++;y1++;
					}
					x1 = x;y1 = y;
					while (x1 < 5 && y1 > 0) {
						m_Diamond[y1-1][x1+1].ChangeToShiny();
						if (m_Diamond[y1-1][x1+1].m_Type < ITEM_NUM) {
							pos[p] = (y1-1)*6+x1+1;
							type[p] = m_Diamond[y1-1][x1+1].m_Type;
							p++;
						}
						x1++;y1--;
					}
					x1 = x;y1 = y;
					while (x1 > 0 && y1 < 7) {
						m_Diamond[y1+1][x1-1].ChangeToShiny();
						if (m_Diamond[y1+1][x1-1].m_Type < ITEM_NUM) {
							pos[p] = (y1+1)*6+x1-1;
							type[p] = m_Diamond[y1+1][x1-1].m_Type;
							p++;
						}
						x1--;y1++;
					}
					
					
					for (int i = y-1; i < y-1+3; i++) {
						for (int j = x-1; j < x-1+3; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		case 7:
			//九格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for (int i = y-1; i < y-1+3; i++) {
						for (int j = x-1; j < x-1+3; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Covers a 5 by 5 square clipped to the board; at a corner cell only 3 by 3 = 9 cells
		// remain.
		case 8:
			//二十五格消除
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for (int i = y-2; i < y-2+5; i++) {
						for (int j = x-2; j < x-2+5; j++) {
							if (i < 0 || j < 0 || i >= 8 || j >= 6) {
								continue;
							}
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Clears every cell; at most 48 are reported, exactly the buffer size.
		case 9:
			//全屏
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					int[] pos = new int[48];
					int[] type = new int[48];
					for (int i = 0; i < 48; i++) {
						pos[i] = -1;
						type[i] = -1;
					}
					int p = 0;
					for (int i = 0; i < 8; i++) {
						for (int j = 0; j < 6; j++) {
							m_Diamond[i][j].ChangeToShiny();
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								pos[p] = i*6+j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if (p > 0) {
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for (int i = 0; i < p; i++) {
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
					
				}
			});
			break;
		// Cases 10 to 14, 27 and 28 add a fixed score through ItemAddScore, which ignores the
		// multiplier.
		case 10:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(1000);
					
				}
			});
			break;
		case 11:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(2000);
					
				}
			});
			break;
		case 12:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(3000);
					
				}
			});
			break;
		case 13:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(5000);
					
				}
			});
			break;
		case 14:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(10000);
					
				}
			});
			break;
		// Sets the multiplier to 4 until the timer fires and sets it back to 1; cases 16 and 17 do
		// the same with 8 and 16.
		case 15:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_ScoreMutiple = 4;
					Timers t = new Timers(1,Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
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
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_ScoreMutiple = 8;
					Timers t = new Timers(1,Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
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
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_ScoreMutiple = 16;
					Timers t = new Timers(1,Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
							m_ScoreMutiple = 1;
						}
					});
					m_TM.AddTimers(t);
					
				}
			});
			break;
		// Picks a random normal type present on the board and turns every piece of that type
		// shiny. Nothing is reported here; the pieces count through AddScore when they finish
		// shining in Logic.
		case 18:
			//随机消除一种颜色
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					Random r = new Random();
					boolean isCan = false;
					int type = 0;
					// Retries random cells until it hits a normal piece, so the board must hold at
					// least one.
					do{
						int p = r.nextInt(48);
						if(m_Diamond[p/6][p%6].m_Type < ITEM_NUM){
							isCan = true;
							type = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					
					// Items never match a normal type, so they are not affected.
					for (int i = 0; i < 8; i++) {
						for (int j = 0; j < 6; j++) {
							if (m_Diamond[i][j].m_Type == type) {
								m_Diamond[i][j].ChangeToShiny();
							}
						}
					}
					
				}
			});
			break;
		// Limits new pieces to the first 5 entries of m_MianondNum until the timer clears
		// m_KindsNum; cases 20 and 21 use 4 and 3. The limit only applies while it is below
		// m_CurNum.
		case 19:
			//随机颜色在一定时间内有机率在5颜色中
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_KindsNum = 5;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
					
				}
			});
			break;
		case 20:
			//随机颜色在一定时间内有机率在4颜色中
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_KindsNum = 4;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
					
				}
			});
			break;
		case 21:
			//随机颜色在一定时间内有机率在三颜色中
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_KindsNum = 3;
					Timers t = new Timers(2, Game.GAME_FRAME*30, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
					
				}
			});
			break;
		// Recolours every piece of one random normal type to another normal type that is also on
		// the board, by writing m_Type directly.
		case 22:
			//随机颜色一种变色为随机颜色的一种
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					Random r = new Random();
					boolean isCan = false;
					int type1 = 0;
					int type2 = 0;
					int p;
					do{
						p = r.nextInt(48);
						if(m_Diamond[p/6][p%6].m_Type < ITEM_NUM){
							isCan = true;
							type1 = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					
					isCan = false;
					// Needs at least two normal types on the board to end, since type2 must differ
					// from type1.
					do{
						p = r.nextInt(48);
						type2 = m_Diamond[p/6][p%6].m_Type;
						if(type2 < ITEM_NUM && type1 != type2){
							isCan = true;
						}
					}while(!isCan);
					
					for (int i = 0; i < 8; i++) {
						for (int j = 0; j < 6; j++) {
							if (m_Diamond[i][j].m_Type == type1) {
								m_Diamond[i][j].m_Type = type2;
							}
						}
					}
					
				}
			});
			break;
		// Cases 23 to 25 add 10, 20 and 30 seconds through ItemAddTime, capped at the level total.
		case 23:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddTime(Game.GAME_FRAME*10);
					
				}
			});
			break;
		case 24:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddTime(Game.GAME_FRAME*20);
					
				}
			});
			break;
		case 25:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddTime(Game.GAME_FRAME*30);
					
				}
			});
			break;
		// For the timer's span, each combo of two or more adds 2 seconds through the combo watcher
		// set up in Init.
		case 26:
			//一定时间内连击回复时间
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_ComboAddTime = 2;
					Timers t = new Timers(3,Game.GAME_FRAME*60, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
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
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(20000);
					
				}
			});
			break;
		case 28:
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					ItemAddScore(30000);
					
				}
			});
			break;
		// Turns on the hint markers until the timer turns them off.
		case 29:
			//有可连击的区域在一定时间内会发亮
			t.SetUseListener(new UseListener() {
				
				@Override
				public void OnUse(int x, int y) {
					wise.game.NewBobofish.MyResource.Sound.play(10, 0);
					
					m_AnswerTip = true;
					Timers t = new Timers(4,Game.GAME_FRAME*20, 0);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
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
		
		// Removal comes last because the switch reads the front entry to pick the effect.
		m_CurItem.remove(0);
		return t;
	}
	
	/**
	 * Refills every S_NULL cell, bottom to top in each column. Queued items take precedence, one
	 * per empty cell, until m_CurItem is empty; the rest get random normal pieces. Each new piece
	 * starts above the screen and is sent to its cell.
	 */
	private void newDiamond(){
		int curchoose = 0;
		for (int j = 0; j < 6; j++) {
			// curchoose counts the empties found so far in this column, so the lowest empty starts
			// at y = -4, the next at -77, then -150.
			curchoose = -1;
			for (int i = 8-1; i >= 0; i--) {
				if (m_Diamond[i][j].m_State == MyDiamond.S_NULL) {
					curchoose++;
					if (m_CurItem.size() > 0) {
						wise.game.NewBobofish.MyResource.Sound.play(11, 0);
						m_Diamond[i][j] = newItem(i, j, curchoose);
					}else {
						// Same start height formula as the item path: -(curchoose*73 + 4).
						m_Diamond[i][j] = new MyDiamond(GetMianondNum(),m_Pos[i][j][0],0-(curchoose*43+curchoose*30+4),this);
					}
					
					m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
				}
			}
		}
	}
	
	/**
	 * Returns a random type from m_MianondNum. With m_CurNum 6 and m_KindsNum 4 the index is 0 to
	 * 3; with m_KindsNum 0 or 6 or more it is 0 to 5.
	 */
	private int GetMianondNum(){
		int num = 0;
		if (m_KindsNum>0 && m_KindsNum<m_CurNum) {
			num = m_KindsNum;
		}else {
			num = m_CurNum;
		}
		// Random.nextInt rejects a bound of 0 or less, so m_CurNum must be at least 1.
		int n1 = m_Random.nextInt(num);
		return m_MianondNum[n1];
	}
	
	/**
	 * Per-frame update. The scan collects which piece states are present, scores pieces finishing
	 * their shine, closes gaps left by removed pieces and runs each piece's Logic. Then either the
	 * still-board phase runs (time, conditions, match check, swap undo, end checks) or, when only
	 * other states such as S_NULL remain, the board is refilled.
	 */
	public void Logic(){
		
		boolean isNormal = true;
		boolean isMoving = false;
		boolean isShiny = false;
		boolean isItemShow = false;
		boolean isDie = false;
		int dieNum = 0;
		// Rows run bottom to top so gaps close before the rows above are visited.
		for (int i = 8-1; i >= 0; i--) {
			for (int j = 0; j < 6; j++) {
				if (m_Diamond[i][j].m_State == MyDiamond.S_ITEM_SHOW) {
					isItemShow = true;
				}
				if (m_Diamond[i][j].m_State == MyDiamond.S_DIE) {
					isDie = true;
				}
				if (m_Diamond[i][j].m_State != MyDiamond.S_NORMAL) {
					isNormal = false;
				}
				if (m_Diamond[i][j].m_State == MyDiamond.S_MOVING) {
					isMoving = true;
				}
				if (m_Diamond[i][j].m_State == MyDiamond.S_SHINY) {
					isShiny = true;
					// A piece is scored only on the single frame its m_CurTime equals TIME_SHINY,
					// so each clearing piece counts once.
					if (m_Diamond[i][j].m_CurTime==MyDiamond.TIME_SHINY) {
						CreateSpecial(m_Diamond[i][j].m_Type,m_Pos[i][j][0],m_Pos[i][j][1]);
						dieNum++;
					}
				}
				
				// Shifts every non-empty piece above this gap down past all empties found so far;
				// with row 5 empty, rows 0 to 4 move to rows 1 to 5 and their pieces get new
				// destinations.
				if (m_Diamond[i][j].m_State == MyDiamond.S_NULL) {
					int num = 0;
					// num counts the empties above row i; with rows 4 and 5 empty, row 3 lands in
					// row 5, row 2 in row 4, and so on.
					for (int k = i; k > 0; k--) {
						if (m_Diamond[k-1][j].m_State == MyDiamond.S_NULL) {
							num++;
						}else {
							m_Diamond[k+num][j]  = m_Diamond[k-1][j];
							m_Diamond[k+num][j].SetDestination(m_Pos[k+num][j][0],m_Pos[k+num][j][1]);
						}
					}
					// The top num+1 rows get fresh S_NULL placeholders, which newDiamond later
					// replaces.
					for (int k = 0; k <= num; k++) {
						m_Diamond[k][j] = new MyDiamond(0, 0, 0, this);
						m_Diamond[k][j].m_State = MyDiamond.S_NULL;
					}
				}
				
				// Runs the Logic of whatever piece now occupies this slot, which after a shift is
				// the piece that moved down into it.
				m_Diamond[i][j].Logic();
			}
		}
		
		// All pieces finishing this frame are scored together, so two runs ending on the same
		// frame score as one larger clear.
		if (dieNum > 0) {
			AddScore(dieNum);
			wise.game.NewBobofish.MyResource.Sound.play(1, 0);
		}
		
		
		// isNormal is true only when all 48 pieces are S_NORMAL; the other flags are true when any
		// piece has that state.
		if (isMoving || isNormal || isShiny || isItemShow || isDie) {
			// Conditions, timers and the clock only advance on fully still frames, so time stops
			// while pieces fall or shine.
			if (isNormal) {
				m_CM.Logic();
				
				m_TM.Logic();
				// Decremented before the warning test, so the warning starts when exactly 10
				// seconds of ticks remain.
				m_RemainTime--;
				// Starts the repeating warning sound under TIMER_MUSIC_ID.
				if (m_RemainTime == Game.GAME_FRAME*10) {
					wise.game.NewBobofish.MyResource.Sound.play(4,0);
					Timers t = new Timers(TIMER_MUSIC_ID, 20, 1000);
					t.SetTimersListener(new TimersListener() {
						
						@Override
						public void OnTimers() {
							wise.game.NewBobofish.MyResource.Sound.play(4,0);
						}
					});
					m_TM.AddTimers(t);
				}
				// A time item that lifts the clock above 10 seconds stops the warning sound.
				if (m_RemainTime > Game.GAME_FRAME*10) {
					m_TM.RemoveTimer(TIMER_MUSIC_ID);
				}
				
				
				// Called on every still frame while the clock is negative, not just once.
				if (m_RemainTime < 0) {
					m_EL.OnEnd(true);
				}
				
				
				
				// check also marks any new runs shiny and reports them, so the next frames run the
				// clear.
				boolean c = check();
				// A pending swap that made no run is undone: the pair is swapped back in the grid,
				// found by scanning, and each is sent to its restored cell.
				if (m_Swap && !c) {
					mySwap(m_Diamond, m_Swap1, m_Swap2);
					// -1 marks "not found"; both pieces are always on the board here because still
					// frames do not replace pieces.
					int x1 = -1,x2=-1;
					int y1 = -1,y2=-1;
					
					for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
						if (m_Diamond[i][j] == m_Swap1) {
							x1 = j;y1=i;
						}else if(m_Diamond[i][j] == m_Swap2){
							x2 = j;y2=i;
						}
					}}
					m_Swap1.SetDestination(m_Pos[y1][x1][0],m_Pos[y1][x1][1]);
					m_Swap2.SetDestination(m_Pos[y2][x2][0],m_Pos[y2][x2][1]);
					m_Swap = false;
				}
				// A swap that made a run is accepted simply by clearing the flag.
				if (c) {
					m_Swap = false;
				}else {
					if (!c) {
						// The win is reported only on a settled board, after the last clears and
						// refills.
						if (m_IsSuccesful) {
							m_EL.OnEnd(false);
						}
						// No possible move left: the board is replaced; this call also rebuilds
						// the hints used by Render.
						if(!checkDeathLock()){
							ReGo();
						}
					}
				}
			}else {
				// Hints are dropped while anything moves or clears, since their cells may no
				// longer match.
				m_MyAnswer.clear();
			}
		}else {
			// Only reached when no piece is normal in full, moving, shining, item-showing or
			// dying, i.e. gaps are waiting.
			newDiamond();
			m_MyAnswer.clear();
		}

		// Effects keep animating on every frame, whatever the board state.
		m_BubbleM.updateBub();
		m_FishM.Logic();
		m_NumM.Logic();
		m_ComboE.updateCombo();
	}
	
	
	/**
	 * Called once per piece as it finishes shining: bubble and fish effects at its cell and a
	 * popup of 5 times the multiplier.
	 */
	private void CreateSpecial(int type,int x,int y){
		
		m_BubbleM.createBub(x,y);
		m_FishM.AddFish(type, x, y);
		m_NumM.AddSpecial(new N_AddNormalScore(x,y,(int)(5*m_ScoreMutiple)),0);
	}

	/**
	 * Records the pair in m_Swap1 and m_Swap2 before swapping, so Logic can undo the swap if it
	 * makes no run.
	 */
	private void mySwap(MyDiamond[][] t,MyDiamond x,MyDiamond y){
		m_Swap1 = x;
		m_Swap2 = y;
		swap(t, x, y);
	}
	/**
	 * Handles a released touch. A press and release inside one cell is a tap: it swaps with an
	 * adjacent selected piece, selects a normal piece, or marks an item for use. A press in a cell
	 * dragged more than 10 px is a swipe that swaps that piece with its neighbour in the main
	 * direction of the drag.
	 */
	public void ProcInput() {
		float dx = Game.m_MyInput.getDownX();
		float dy = Game.m_MyInput.getDownY();
		
		
		
		// Ignored while a swap awaits Logic's verdict.
		if (Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP && !m_Swap) {
			int num = 0;
			// Any piece not S_NORMAL means the board is busy, so the touch is dropped.
			for (int i = 8-1; i >= 0; i--) {for (int j = 0; j < 6; j++) {
				if (m_Diamond[i][j].m_State != MyDiamond.S_NORMAL) {
					num++;
					return;
				}
			}}
			
			float cx = Game.m_MyInput.getCurX();
			float cy = Game.m_MyInput.getCurY();

			
			
			
			// Drag distance from press to release; over 10 px counts as a swipe.
			boolean isFly = false;
			float x1,y1;
			x1 = cx-dx;y1=cy-dy;
			if (new Vector2D(x1, y1).length()>10) {
				isFly = true;
			}
			
			
				for (int i = 8-1; i >= 0; i--) {for (int j = 0; j < 6; j++) {
					// Hit box of a cell: 48 px wide and 43 px high from its screen position.
					MyRect r = new MyRect(m_Pos[i][j][0],m_Pos[i][j][1],m_Pos[i][j][0]+48,m_Pos[i][j][1]+43);
					// A drag that ends in the same cell it started in is still handled as a tap,
					// since this test comes first.
					if (r.isContain(dx, dy) && r.isContain(cx, cy)) {
						wise.game.NewBobofish.MyResource.Sound.play(2, 0);
						int x = j;int y = i;
						// A tap directly below or above the selected piece swaps the two; for
						// selected (2, 3) and a tap at (2, 4), m_CurSelectY == y-1, so rows 4 and
						// 3 swap.
						if (m_CurSelectX == x) {
							if (m_CurSelectY == y-1) {
								mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y-1][x]);
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
								m_Diamond[y-1][x].SetDestination(m_Pos[y-1][x][0],m_Pos[y-1][x][1]);
								m_Swap = true;
							}else if(m_CurSelectY == y+1){
								mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y+1][x]);
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
								m_Diamond[y+1][x].SetDestination(m_Pos[y+1][x][0],m_Pos[y+1][x][1]);
								m_Swap = true;
							}
						}
						
						// Same test along the row for left and right neighbours; a diagonal tap
						// matches neither.
						if (m_CurSelectY == y) {
							if (m_CurSelectX == x-1) {
								mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y][x-1]);
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
								m_Diamond[y][x-1].SetDestination(m_Pos[y][x-1][0],m_Pos[y][x-1][1]);
								m_Swap = true;
							}else if(m_CurSelectX == x+1){
								mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y][x+1]);
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
								m_Diamond[y][x+1].SetDestination(m_Pos[y][x+1][0],m_Pos[y][x+1][1]);
								m_Swap = true;
							}
						}
						
						// Selection is cleared after a swap so the next tap starts fresh.
						if (m_Swap) {
							m_CurSelectX = -1;
							m_CurSelectY = -1;
							return;
						}else {
							// A tap on a normal piece that does not swap moves the selection to
							// it.
							if (m_Diamond[i][j].m_Type < ITEM_NUM) {
								m_CurSelectX = x;
								m_CurSelectY = y;
								return;
							}else {
								// an item was tapped: mark it to be used
								m_Diamond[i][j].m_State = MyDiamond.S_ITEM_SHOW;
								m_CurSelectX = -1;
								m_CurSelectY = -1;
								// Leaves only the column loop; the row loop goes on, though no
								// other cell holds both touch points.
								break;
							}
						}
						
						
					}else if (r.isContain(dx, dy) && isFly) {
						// Swipes drop any tap selection. The branch picks the axis with the larger
						// drag: (-20, -5) goes left and (-5, -20) goes up, since y grows downward
						// with the row index.
						m_CurSelectX = -1;
						m_CurSelectY = -1;
						// A swipe toward the board edge does nothing but still ends input handling
						// for this touch.
						if (x1 < 0) {//左移
							if (y1 < 0) {
								if (x1 > y1) {//向上
									if (i-1 >= 0) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i-1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
										m_Swap = true;
									}
								}else {//向左
									if (j-1 >= 0) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j-1]);
										m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
							}else {
								if (-x1 > y1) {//向左
									if (j-1 >= 0) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j-1]);
										m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}else {//向下
									if (i+1 <= 8-1) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
										m_Swap = true;
									}
								}
							}
						}else {//右移
							if (y1 < 0) {
								if (x1 > -y1) {//右
									if (j+1 <= 5) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
										m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}else {//上
									if (i-1 >= 0) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i-1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
										m_Swap = true;
									}
								}
							}else {
								if (x1 > y1) {//右
									if (j+1 <= 5) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
										m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Swap = true;
									}
								}else {//下
									if (i+1 <= 8-1) {
										mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
										m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
										m_Swap = true;
									}
								}
							}
						}
						
						// Returns after the first cell containing the press point, whether or not
						// a swap happened.
						return;
					}
				}}
				
				
				
			
			
		}
	}

	
	
	
	
	/**
	 * Draws, in order: background, pieces, selection cursor, fish, bubbles, the top and bottom
	 * bars over them, score digits, goal bar, time marker, item slots, hint markers, popups and
	 * combo effect.
	 */
	public void Render(Canvas c){
		c.drawBitmap(MyResource.bg01, 0, 41, null);
		for (int i = 0; i < 8; i++) {for (int j = 0; j < 6; j++) {
			m_Diamond[i][j].Render(c);
		}}
		// The cursor is drawn 5 px up and left of the selected cell.
		if (m_CurSelectX >=0 && m_CurSelectY >=0) {
			MyResource.cursor_list.Draw(c, m_Pos[m_CurSelectY][m_CurSelectX][0]-5, m_Pos[m_CurSelectY][m_CurSelectX][1]-5);
		}
		m_FishM.Render(c);
		m_BubbleM.paintBub(c);
		// Drawn after the pieces, so the bars cover pieces still falling in from above.
		c.drawBitmap(MyResource.top_bg, 0, 0, null);
		c.drawBitmap(MyResource.down_bg, 0, 423, null);
		// Digits are centred on x = 99: a 4-digit score with 10 px glyphs starts at 99 - 20 = 79.
		// The fourth Draw argument picks the glyph, and any non-digit character is skipped.
		String temp = "" + m_CurScore;
		int len = temp.length();
		int width = MyResource.num_buubles2.GetWidth();
		int x = 99-len*width/2;
		for (int i = 0; i < len; i++) {
			if (temp.charAt(i) >= '0' && temp.charAt(i) <= '9') {
				MyResource.num_buubles2.Draw(c, width*i+x, 15,temp.charAt(i)-'0');
			}
		}
		
		
		// The stored score from slot 0 is centred the same way on x = 252.
		temp = "" + Game.m_MyFile.GetScore(0);
		len = temp.length();
		width = MyResource.num_buubles2.GetWidth();
		x = 252-len*width/2;
		for (int i = 0; i < len; i++) {
			if (temp.charAt(i) >= '0' && temp.charAt(i) <= '9') {
				MyResource.num_buubles2.Draw(c, width*i+x, 15,temp.charAt(i)-'0');
			}
		}
		
		float t ;
		
		
		// Goal bar of up to 279 px; progress 0.5 gives t = 139.5, drawing source x 140 to 282 into
		// destination x 21 to 163.
		if (m_Exper > 0) {
			t = m_Exper * 279;
			if (t > 279) {
				t = 279;
			}
			if (t <= 0) {
				t = 0;
			}
			c.drawBitmap(MyResource.hp_left_17_750, 15, 430, null);
			// The source rectangle starts 279 - t px into the bitmap and ends at 282, so the bar
			// fills from the right end of the image.
			c.drawBitmap(MyResource.hp_middl_37_750, new Rect(279-(int)t, 0, 282,10), new Rect(21,430,24+(int)t,440), null);
		}
		
		
		// Time marker offset, the remaining fraction of 282 px, clamped to 0 to 282.
		t = (float)m_RemainTime/m_AllTime * 282;
		if (t >= 282) {
			t = 282;
		}
		if (t <= 0) {
			t = 0;
		}
		// Below 10 seconds the marker uses the Draw overload without an image index; otherwise it
		// pins image 0.
		if (m_RemainTime < Game.GAME_FRAME*10) {
			MyResource.shalou00.Draw(c,14+(int)t, 405);
		}else {
			MyResource.shalou00.Draw(c,14+(int)t, 405,0);
		}
		
		
		len = m_ItemV.length;
		for (int i = 0; i < len; i++) {
			m_ItemV[i].Render(c);
		}
		
		
		// Each hint decides on its own whether to draw, based on m_AnswerTip.
		len = m_MyAnswer.size();
		for (int i = 0; i < len; i++) {
			m_MyAnswer.get(i).Render(c,m_AnswerTip);
		}
		m_NumM.Render(c);
		m_ComboE.paintCombo(c);
	}
	
	
	/**
	 * One possible move: m_pos is row*6+column and m_dirction is 0 for a swap with the right
	 * neighbour, 1 for a swap with the piece below, and 2 for an item piece.
	 */
	class Answer{
		public int m_pos;
		public int m_dirction;
		
		public Answer(int pos,int dirction) {
			m_pos = pos;
			m_dirction = dirction;
		}
		
		/**
		 * Draws nothing unless b is true, so markers stay in the list but are hidden while no hint
		 * item is active.
		 */
		public void Render(Canvas c,boolean b){
			if (b) {
				int x = m_Pos[m_pos/6][m_pos%6][0];
				int y = m_Pos[m_pos/6][m_pos%6][1];
				// Each direction has its own marker image and offset from the cell's corner.
				switch (m_dirction) {
				case 0:
					MyResource.show_list01.Draw(c, x+20, y-3);
					break;
				case 1:
					MyResource.show_list02.Draw(c, x-3, y+20);
					break;
				case 2:
					MyResource.show_list03.Draw(c, x-3, y-3);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * One item slot: a background, a cover filled from the bottom by m_Tempo, and the icon chosen
	 * by m_Type.
	 */
	class ItemView{
		private int m_x,m_y;
		private int m_Type;
		public float m_Tempo;
		
		public ItemView(int x,int y,int type) {
			m_x = x;
			m_y = y;
			m_Type = type;
			m_Tempo = 0;
		}
		
		/**
		 * The icon is drawn last, over the cover.
		 */
		public void Render(Canvas c){
			c.drawBitmap(MyResource.tool_bg, m_x, m_y, null);
			
			// Cover height is (int)(m_Tempo*29) px, growing upward; at 0.5 it is 14 px, taking
			// source rows 15 to 29 into destination y m_y+17 to m_y+31.
			c.drawBitmap(MyResource.toolcover, new Rect(0, 29-(int)(m_Tempo*29), 34, 29), 
					new Rect(m_x+2,m_y+2+29-(int)(m_Tempo*29),m_x+34+2,m_y+2+29), null);
			MyResource.all_skintools.Draw(c, m_x, m_y, m_Type);
		}
	}
	
	
}
