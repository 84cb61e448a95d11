/*
 * Runs one timed match-three round on an 8-row by 6-column board: it builds a board that has a
 * legal move and no ready run, turns taps and drags into swaps of neighbouring cells, clears runs
 * of three or more, refills columns from above and scores the cleared cells. A ConditionManager
 * receives every cleared cell list and score gain through Resolve. One of its conditions tracks
 * the round goal and sets the success flag, others fill the meters of the configured items and
 * queue them, and one feeds combo counts. Queued items drop onto the board as special cells whose
 * use listeners clear areas, add score or time, or start timed boosts that TimersManager callbacks
 * undo. Logic must run every frame before Render: it settles falling and flashing cells, ticks
 * conditions, timers and the clock only while every cell is at rest, judges the pending swap, and
 * calls the EndListener on timeout or after the goal is met.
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

/**
 * Cells live in m_Diamond[row][column], 8 rows by 6 columns; collapses in Logic move pieces toward
 * higher row indexes and refills enter the low rows from above. Positions passed to the condition
 * manager and stored in Answer are packed as row * 6 + column, so they run from 0 to 47.
 */
public class TiaoZhanDiamondManager extends DMFather{

	/**
	 * Cell types from 0 to ITEM_NUM - 1 are ordinary diamonds; an item cell gets type kind +
	 * ITEM_NUM, which is how every scan tells items apart. ITEM_NUM * 3 is also the size of every
	 * position buffer, equal to the 48 cells of the board.
	 */
	public final static int ITEM_NUM = 16;
	public final static int CON_TIME = Game.GAME_FRAME * 1;
	/**
	 * Thirty seconds counted in frames; the period of the timer that Init creates to add one more
	 * diamond kind to the draw pool.
	 */
	public final static int ADD_TIME = Game.GAME_FRAME * 30;
	
	private BubbleManager m_BubbleM;
	private ComboEffection m_ComboE;
	private FishManager m_FishM;
	/**
	 * Shows the floating popups queued through AddSpecial: match and award scores, time bonuses,
	 * combo counts and the reshuffle notice.
	 */
	private SpecialManager m_NumM;
	/**
	 * Pixel origin of every cell, [row][column][0] for x and [1] for y, filled once by Init and
	 * used both as the drop destination of pieces and as the hit box origin in ProcInput.
	 */
	public int[][][] m_Pos = new int[8][6][2];
	/**
	 * Column and row of the cell picked by a tap, or -1 for none; a later tap on an orthogonal
	 * neighbour swaps the two.
	 */
	public int m_CurSelectX, m_CurSelectY;
	/**
	 * True while a player swap waits for Logic to decide whether it made a run; ProcInput ignores
	 * all input during that time.
	 */
	private boolean m_Swap;
	/**
	 * The two pieces of the last swap, kept so Logic can swap them back by reference when no run
	 * follows.
	 */
	private MyDiamond m_Swap1, m_Swap2;
	/**
	 * Receives OnEnd(true) when the clock runs out and OnEnd(false) after the goal is met; Init
	 * installs a listener that does nothing until SetEndListener replaces it.
	 */
	private EndListener m_EL;
	/**
	 * Progress of the round goal as reported by its ChangeListener; Render draws it as a bar 279
	 * pixels long at 1.0 and hides the bar while it is 0.
	 */
	private float m_Exper;
	/**
	 * Set only by the goal condition's FinishListener and never cleared; Logic then ends the round
	 * with a win on the next settled frame without a run.
	 */
	private boolean m_IsSuccesful;
	
	public int m_CurScore;
	/**
	 * Multiplies match scores only (AddScore and the per-cell popups); items 15 to 17 raise it to
	 * 4, 8 or 16 for sixty seconds, and ItemAddScore ignores it.
	 */
	private float m_ScoreMutiple = 1;
	/**
	 * Seconds added for each combo of two or more; item 26 sets it to 2 for sixty seconds.
	 */
	private int m_ComboAddTime = 0;
	/**
	 * When true, Render draws the move hints collected by checkDeathLock; item 29 turns it on for
	 * twenty seconds.
	 */
	private boolean m_AnswerTip = false;
	
	/**
	 * Diamond types that can be drawn; only the first m_CurNum entries are eligible, or the first
	 * m_KindsNum while a restricting item is active.
	 */
	private int[] m_MianondNum;
	/**
	 * Hint list rebuilt by each checkDeathLock call and cleared whenever the board is changing, so
	 * hints are not drawn over moving pieces.
	 */
	private ArrayList<Answer> m_MyAnswer;
	
	private Random m_Random;
	/**
	 * Static, so every instance shares it; the constructor sets it to the full length of the type
	 * list, and the unlock timer from Init raises it by one per firing while it is below m_AllNum.
	 */
	public static int m_CurNum;
	
	/**
	 * Runs the unlock timer, the expiry timers started by items and the low-time warning; it
	 * advances only on frames where every cell is at rest.
	 */
	private TimersManager m_TM;
	/**
	 * Number of leading types GetMianondNum draws from while items 19 to 21 are active; 0 means no
	 * restriction.
	 */
	private int m_KindsNum = 0;
	
	/**
	 * One hint: the packed cell index m_pos and a direction, 0 for a swap with the right
	 * neighbour, 1 for a swap with the cell below, and 2 for an item cell that can be used.
	 */
	class Answer{
		public int m_pos;
		public int m_dirction;
		
		public Answer(int pos, int d){
			m_pos = pos;
			m_dirction = d;
		}
		
		/**
		 * Draws the hint only when show is true; each direction uses its own arrow image and
		 * offset from the cell origin, for example direction 0 draws 20 pixels right of and 3
		 * pixels above the cell's corner.
		 */
		public void Render(Canvas c, boolean show){
			if(show){
				// Unpacks the index: m_pos 13 gives row 2, column 1.
				int x = m_Pos[m_pos / 6][m_pos % 6][0];
				int y = m_Pos[m_pos / 6][m_pos % 6][1];
				switch(m_dirction){
				case 0:
					MyResource.show_list01.Draw(c, x + 20, y - 3);
					break;
				case 1:
					MyResource.show_list02.Draw(c, x - 3, y + 20);
					break;
				case 2:
					MyResource.show_list03.Draw(c, x - 3, y - 3);
					break;
				}
			}
		}
	}
	
	/**
	 * Queue of earned item kinds in the order their conditions finished; newDiamond drops the head
	 * of the queue into the next empty cell instead of a diamond.
	 */
	public ArrayList<Integer> m_CurItem;
	
	/**
	 * Meter for one configured item at the bottom of the screen; m_Tempo is the fill fraction
	 * written by that item's ChangeListener.
	 */
	class ItemView{
		private int m_x,m_y,m_Type;
		public float m_Tempo;
		public ItemView(int x, int y, int t){
			m_x = x;
			m_y = y;
			m_Type = t;
			m_Tempo = 0;
		}
		
		public void Render(Canvas c){
			c.drawBitmap(MyResource.tool_bg, m_x, m_y, null);
			// The cover is clipped from the bottom so it rises with m_Tempo: at 0.5, (int)14.5 is
			// 14, so source rows 15 to 29 are drawn into the lower 14 pixels of the 29-pixel slot,
			// inset 2 pixels into the frame.
			c.drawBitmap(MyResource.toolcover, new Rect(0, 29 - (int)(m_Tempo * 29), 34, 29), 
					new Rect(m_x + 2, m_y + 2 + 29 - (int)(m_Tempo * 29), m_x + 34 + 2, m_y + 2 + 29),null);
			// The icon is drawn last so it stays on top of the fill.
			MyResource.all_skintools.Draw(c, m_x, m_y, m_Type);
		}
	}
	/**
	 * One view per entry of the item list given to the constructor, in the same order.
	 */
	private ItemView[] m_ItemV;
	
	
	/**
	 * Holds the combo, goal and item conditions; Resolve forwards each cleared cell list or score
	 * gain to them, and Logic advances them on settled frames.
	 */
	private ConditionManager m_CM;
	
	/**
	 * All three times are counted in frames, the same unit as the Game.GAME_FRAME multiples used
	 * throughout; m_AllNum is the total number of diamond kinds.
	 */
	public int m_RemainTime, m_AllTime, m_AllNum;
	/**
	 * Creates the condition manager before Init because Init registers the combo condition with
	 * it, and sets m_CurNum and m_AllNum first because the board fill draws from m_CurNum kinds
	 * and the unlock timer compares the two. disnum must not be empty, since Random.nextInt throws
	 * for a bound of 0. The combo condition is thus added before the goal, and the goal before the
	 * item conditions.
	 */
	public TiaoZhanDiamondManager(int[] disnum, int[] con, int[] item, int time){
		m_CM = new ConditionManager();
		m_MianondNum = disnum;
		m_CurNum = disnum.length;
		m_RemainTime = time;
		m_AllTime = time;
		m_AllNum = disnum.length;
		Init();
		newCondition(con);
		newItem(item);
	}
	
	/**
	 * con[0] selects the goal kind and the following values are its parameters; every goal reports
	 * progress into m_Exper and sets m_IsSuccesful when done. An unknown selector adds no goal, so
	 * the round can then end only when time runs out.
	 */
	private void newCondition(int[] con){
		// Kinds 0, 6, 7, 10, 14, 15 and 19 read two parameters, con[1] and con[2]; kind 9 reads a
		// list of any length; the rest read only con[1].
		switch(con[0]){
		case 0:
			// Kinds 0 and 19 build the same condition from the same parameters.
			C_CAndV_Times cav1 = new C_CAndV_Times(con[1], con[2], false);
			cav1.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cav1.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cav1);
			break;
			
		case 1:
			C_Combo_Times cct = new C_Combo_Times(con[1], false);
			cct.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cct.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cct);
			break;
		case 2:
			C_Continue_Times cdt = new C_Continue_Times(con[1], false);
			cdt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cdt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cdt);
			break;
		case 3:
			C_Cross_Continue_Times cctt = new C_Cross_Continue_Times(con[1], false);
			cctt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cctt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cctt);
			break;
		case 4:
			C_Cross_Times cc = new C_Cross_Times(con[1], false);
			cc.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cc.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cc);
			break;
		case 5:
			C_Different_Type cdt1 = new C_Different_Type(con[1], false);
			cdt1.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cdt1.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cdt1);
			break;
		case 6:
			C_GTNum_Times gtnt = new C_GTNum_Times(con[1], con[2], false);
			gtnt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			gtnt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(gtnt);
			break;
		case 7:
			C_Num_Times nt = new C_Num_Times(con[1], con[2], false);
			nt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			nt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(nt);
			break;
		case 8:
			C_Num n = new C_Num(con[1], false);
			n.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			n.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(n);
			break;
		case 9:
			// Copies everything after the selector, so con {9, 3, 8} yields the position list {3,
			// 8}, and a con of length 1 yields an empty list.
			int[] p1 = new int[con.length - 1];
			for(int i = 0; i < con.length - 1; i++){
				p1[i] = con[i+1];
			}
			C_Postion cp1 = new C_Postion(p1, false);
			cp1.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cp1.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cp1);
			break;
		case 10:
			C_Rain_Times crt = new C_Rain_Times(con[1], con[2], false);
			crt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			crt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(crt);
			break;
		case 11:
			C_Random_Type_Times crtt = new C_Random_Type_Times(con[1], false);
			crtt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			crtt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(crtt);
			break;
		case 12:
			C_Score cs = new C_Score(con[1], false);
			cs.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cs.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cs);
			break;
		case 13:
			C_Times ct = new C_Times(con[1], false);
			ct.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			ct.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(ct);
			break;
		case 14:
			C_Type_Num ctn = new C_Type_Num(con[1], con[2], false);
			ctn.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			ctn.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(ctn);
			break;
		case 15:
			C_Type_Times ctt = new C_Type_Times(con[1], con[2], false);
			ctt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			ctt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(ctt);
			break;
		case 16:
			C_Vertical_Continue_Times cvct = new C_Vertical_Continue_Times(con[1], false);
			cvct.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cvct.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cvct);
			break;
		case 17:
			C_Vertical_Times cvt = new C_Vertical_Times(con[1], false);
			cvt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cvt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cvt);
			break;
		case 18:
			C_Welt_Times cwt = new C_Welt_Times(con[1], false);
			cwt.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cwt.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cwt);
			break;
		case 19:
			C_CAndV_Times cav = new C_CAndV_Times(con[1], con[2], false);
			cav.SetCL(new ChangeListener(){
				public void OnChange(float tempo)
				{
					m_Exper = tempo;
				}
			});
			cav.SetFL(new FinishListener(){
				public void OnFinish(){
					m_IsSuccesful = true;
				}
			});
			m_CM.AddCondition(cav);
			break;
		}
	}
	
	/**
	 * Lays out one meter per entry, then registers a condition per entry whose progress fills that
	 * meter and whose completion queues the item kind in m_CurItem. The thresholds are fixed per
	 * kind. An entry outside 0 to 29 still gets a meter but no condition, so its meter never
	 * fills.
	 */
	private void newItem(int[] item){
		m_ItemV = new ItemView[item.length];
		for(int i = 0; i < item.length; i++){
			// Gap between meters across a 300-pixel span of 38-pixel slots: with 3 items w = (300
			// - 114) / 4 = 46, so meters sit at x = 56, 140 and 224. From nine items on the gap is
			// negative and the meters overlap.
			int w = ((300 - item.length * 38) / (item.length + 1));
			m_ItemV[i] = new ItemView(w + 10 + (w + 38) * i, 447, item[i]);
		}
		
		for(int i = 0; i < item.length; i++){
			switch(item[i]){
			case 0:
				C_Cross_Times cct = new C_Cross_Times(15, true);
				cct.SetCL(new ChangeListener(){
					// Fills only the first meter with this type and returns; if the list names the
					// same kind twice, both registered conditions write into that first meter.
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 0){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cct.SetFL(new FinishListener(){
					public void OnFinish(){
						// Appends the kind to the queue; newDiamond turns it into an item cell at
						// the next refill.
						m_CurItem.add(0);
					}
				});
				m_CM.AddCondition(cct);
				break;
			case 1:
				C_Cross_Times cct1 = new C_Cross_Times(25, true);
				cct1.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 1){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cct1.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(1);
					}
				});
				m_CM.AddCondition(cct1);
				break;
			case 2:
				C_Vertical_Times cvt3 = new C_Vertical_Times(15, true);
				cvt3.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 2){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cvt3.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(2);
					}
				});
				m_CM.AddCondition(cvt3);
				break;
			case 3:
				C_Vertical_Times cvt4 = new C_Vertical_Times(25, true);
				cvt4.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 3){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cvt4.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(3);
					}
				});
				m_CM.AddCondition(cvt4);
				break;
			case 4:
				C_Times ct5 = new C_Times(20, true);
				ct5.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 4){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct5.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(4);
					}
				});
				m_CM.AddCondition(ct5);
				break;
			case 5:
				C_CAndV_Times cat6 = new C_CAndV_Times(15, 50, true);
				cat6.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 5){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cat6.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(5);
					}
				});
				m_CM.AddCondition(cat6);
				break;
			case 6:
				C_Welt_Times cwt7 = new C_Welt_Times(10, true);
				cwt7.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 6){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cwt7.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(6);
					}
				});
				m_CM.AddCondition(cwt7);
				break;
			case 7:
				C_Times ct8 = new C_Times(9, true);
				ct8.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 7){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct8.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(7);
					}
				});
				m_CM.AddCondition(ct8);
				break;
			case 8:
				C_Random_Type_Times crtt9 = new C_Random_Type_Times(20, true);
				crtt9.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 8){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crtt9.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(8);
					}
				});
				m_CM.AddCondition(crtt9);
				break;
			case 9:
				C_Times ct10 = new C_Times(50, true);
				ct10.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 9){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct10.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(9);
					}
				});
				m_CM.AddCondition(ct10);
				break;
			case 10:
				C_Times ct11 = new C_Times(18, true);
				ct11.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 10){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct11.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(10);
					}
				});
				m_CM.AddCondition(ct11);
				break;
			case 11:
				C_Num_Times cnt12 = new C_Num_Times(4, 18, true);
				cnt12.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 11){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cnt12.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(11);
					}
				});
				m_CM.AddCondition(cnt12);
				break;
			case 12:
				C_Num_Times cnt13 = new C_Num_Times(5, 5, true);
				cnt13.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 12){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cnt13.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(12);
					}
				});
				m_CM.AddCondition(cnt13);
				break;
			case 13:
				C_Times ct14 = new C_Times(66, true);
				ct14.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 13){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct14.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(13);
					}
				});
				m_CM.AddCondition(ct14);
				break;
			case 14:
				C_Times ct15 = new C_Times(88, true);
				ct15.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 14){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				ct15.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(14);
					}
				});
				m_CM.AddCondition(ct15);
				break;
			case 15:
				C_GTNum_Times gtnt16 = new C_GTNum_Times(5, 2, true);
				gtnt16.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 15){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				gtnt16.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(15);
					}
				});
				m_CM.AddCondition(gtnt16);
				break;
			case 16:
				C_Combo_Times cct17 = new C_Combo_Times(6, true);
				cct17.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 16){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cct17.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(16);
					}
				});
				m_CM.AddCondition(cct17);
				break;
			case 17:
				C_Num n18 = new C_Num(188, true);
				n18.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 17){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				n18.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(17);
					}
				});
				m_CM.AddCondition(n18);
				break;
			case 18:
				C_Continue_Times cdt19 = new C_Continue_Times(3, true);
				cdt19.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 18){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cdt19.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(18);
					}
				});
				m_CM.AddCondition(cdt19);
				break;
			case 19:
				C_Different_Type cdt20 = new C_Different_Type(4, true);
				cdt20.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 19){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cdt20.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(19);
					}
				});
				m_CM.AddCondition(cdt20);
				break;
			case 20:
				C_Random_Type_Times crtt21 = new C_Random_Type_Times(10, true);
				crtt21.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 20){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crtt21.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(20);
					}
				});
				m_CM.AddCondition(crtt21);
				break;
			case 21:
				C_Different_Type cdt22 = new C_Different_Type(5, true);
				cdt22.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 21){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cdt22.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(21);
					}
				});
				m_CM.AddCondition(cdt22);
				break;
			case 22:
				C_Random_Type_Times crtt23 = new C_Random_Type_Times(25, true);
				crtt23.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 22){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crtt23.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(22);
					}
				});
				m_CM.AddCondition(crtt23);
				break;
			case 23:
				C_Rain_Times crt5 = new C_Rain_Times(Game.GAME_FRAME * 5, 12, true);
				crt5.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 23){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crt5.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(23);
					}
				});
				m_CM.AddCondition(crt5);
				break;
			case 24:
				C_Rain_Times crt6 = new C_Rain_Times(Game.GAME_FRAME * 10, 15, true);
				crt6.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 24){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crt6.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(24);
					}
				});
				m_CM.AddCondition(crt6);
				break;
			case 25:
				C_Rain_Times crt7 = new C_Rain_Times(Game.GAME_FRAME * 10, 18, true);
				crt7.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 25){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				crt7.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(25);
					}
				});
				m_CM.AddCondition(crt7);
				break;
			case 26:
				// Under the row * 6 + column packing that check() passes to Resolve, these four
				// indexes are the corner cells of the board.
				int[] p1 = new int[]{0, 5, 42, 47};
				C_Postion cp1 = new C_Postion(p1, true);
				cp1.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 26){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cp1.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(26);
					}
				});
				m_CM.AddCondition(cp1);
				break;
			case 27:
				C_Vertical_Continue_Times cvct = new C_Vertical_Continue_Times(5, true);
				cvct.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 27){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cvct.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(27);
					}
				});
				m_CM.AddCondition(cvct);
				break;
			case 28:
				C_Cross_Continue_Times cctt3 = new C_Cross_Continue_Times(5, true);
				cctt3.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 28){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				cctt3.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(28);
					}
				});
				m_CM.AddCondition(cctt3);
				break;
				
			case 29:
				C_GTNum_Times gtnt = new C_GTNum_Times(5, 3, true);
				gtnt.SetCL(new ChangeListener(){
					public void OnChange(float tempo)
					{
						for(int i = 0; i < m_ItemV.length; i++){
							if(m_ItemV[i].m_Type == 29){
								m_ItemV[i].m_Tempo = tempo;
								return;
							}
						}
					}
				});
				gtnt.SetFL(new FinishListener(){
					public void OnFinish(){
						m_CurItem.add(29);
					}
				});
				m_CM.AddCondition(gtnt);
				break;
			}
		}
	}
	
	/**
	 * Builds the per-round state inside the constructor, after the type list and times are set and
	 * before the goal and item conditions exist.
	 */
	private void Init(){
		m_Exper = 0;
		m_EL = new EndListener(){
			public void OnEnd(boolean isLose)
			{
				
			}
		};
		
		m_MyAnswer = new ArrayList<Answer>();

		m_TM = new TimersManager();
		// The unlock timer is created only when fewer kinds are in play than exist; each firing
		// adds one kind, and the guard inside stops at m_AllNum.
		if(m_AllNum > m_CurNum){
			Timers t = new Timers(100, ADD_TIME, m_AllNum - m_CurNum - 1);
			t.SetTimersListener(new TimersListener(){
				public void OnTimers()
				{	
					if(m_AllNum > m_CurNum){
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
		
		// Cell origins step by X_DISTANSE per column and Y_DISTANSE per row from (16, 55).
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				m_Pos[i][j][0] = j * X_DISTANSE + 16;
				m_Pos[i][j][1] = i * Y_DISTANSE + 55;
			}
		}

		// Rerolls the whole board until it has at least one move and no run already formed;
		// check() is reached only when a move exists, because && stops at a false checkDeathLock.
		while(true){
			for(int i = 0; i < 8; i++){
				for(int j = 0; j < 6; j++){
					// Each piece starts (7 - i) * 30 + 390 pixels above its slot, so row 7 starts
					// 390 above and row 0 starts 600 above, and the SetDestination loop below lets
					// them fall into place.
					m_Diamond[i][j] = new MyDiamond(GetMianondNum(), m_Pos[i][j][0], m_Pos[i][j][1] - 
							((7 - i) * 30 + 386 + 4), this);
				}
			}
			if(checkDeathLock() && !check()){
				break;
			}
		}
		
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
			}
		}
		
		// Combo condition with threshold 100, so its progress value is the combo count divided by
		// 100: a tempo of 0.05 gives Combo 5, which resets the combo effect and shows an N_Combo
		// popup. While m_ComboAddTime is 2 it also adds 2 seconds, the same for any combo of two
		// or more.
		C_Combo_Times cct = new C_Combo_Times(100, true);
		cct.SetCL(new ChangeListener(){
			public void OnChange(float tempo)
			{	
				int Combo = (int)(tempo * 100);
				m_ComboE.resetCombo(Combo);
				if(Combo >= 2){
					m_NumM.AddSpecial(new N_Combo(Combo));
				}
				if(m_ComboAddTime > 0){
					if(Combo >= 2){
						ItemAddTime(m_ComboAddTime * Game.GAME_FRAME);
					}
				}
			}
		});
		m_CM.AddCondition(cct);
		
		// Drops the hints left by the generation loop's checkDeathLock, so none show before the
		// pieces land.
		m_MyAnswer.clear();
	}
	
	/**
	 * Exchanges two pieces by reference wherever they sit: every slot holding x gets y and the
	 * other way round, so callers need no coordinates. Passing the same piece twice leaves the
	 * grid unchanged.
	 */
	private void swap(MyDiamond[][] t, MyDiamond x, MyDiamond y)
	{
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				if(t[i][j] == x){
					t[i][j] = y;
				}
				else if(t[i][j] == y){
					t[i][j] = x;
				}
			}
		}
	}
	
	public void SetEndListener(EndListener el){
		m_EL = el;
	}
	
	/**
	 * Tests whether cell (row x, column y) is part of a run of three or more of its type, ignoring
	 * cell states; used on trial swaps. The first pair of loops spans rows i to j in the column,
	 * the second spans columns in the row. Example: rows 2, 3 and 4 of column 1 share a type, so
	 * isOK(3, 1) ends with i = 2, j = 4 and j - i = 2.
	 */
	private boolean isOK(int x, int y){
		boolean ok = false;
		int i = x, j = x;
		
		while(i > 0 && m_Diamond[i - 1][y].m_Type == m_Diamond[x][y].m_Type){
			i --;
		}
		while(j < 7 && m_Diamond[j + 1][y].m_Type == m_Diamond[x][y].m_Type){
			j ++;
		}
		if(j - i >= 2){
			ok = true;
		}
		
		i = y;
		j = y;
		while(i > 0 && m_Diamond[x][i - 1].m_Type == m_Diamond[x][y].m_Type){
			i --;
		}
		while(j < 5 && m_Diamond[x][j + 1].m_Type == m_Diamond[x][y].m_Type){
			j ++;
		}
		if(j - i >= 2){
			ok = true;
		}
		
		return ok;
	}
	
	/**
	 * Like isOK, but a run extends through a neighbour only when that neighbour or the centre cell
	 * is still normal, so a run already marked shiny is not picked up again from a shiny centre.
	 * For each run found it appends the packed index and type of its still-normal cells after the
	 * last filled entry of pos and type, then marks the whole run shiny, which starts its clear.
	 */
	private boolean checkDiamond(int x, int y, int[] pos, int[] type){
		boolean ok = false;
		
		int i = x, j = x;
		
		while(i > 0 && m_Diamond[i - 1][y].m_Type == m_Diamond[x][y].m_Type &&
				(m_Diamond[i - 1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){
			i --;
		}
		while(j < 7 && m_Diamond[j + 1][y].m_Type == m_Diamond[x][y].m_Type &&
				(m_Diamond[j + 1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){
			j ++;
		}
		if(j - i >= 2){
			int p = 0;
			// Finds the first free slot; the caller pre-fills both buffers with -1.
			while(pos[p] >= 0){
				p++;
			}
			for(int k = i; k <= j; k++){
				if(m_Diamond[k][y].m_State == MyDiamond.S_NORMAL){
					pos[p] = k * 6 + y;
					type[p] = m_Diamond[k][y].m_Type;
					p++;
				}
			}
			// Marking comes after recording, so the state test above still sees which cells were
			// already shiny.
			for(int k = i; k <= j; k++)
			{
				m_Diamond[k][y].m_State = MyDiamond.S_SHINY;
			}
			ok = true;
		}
		
		i = y;
		j = y;
		while(i > 0 && m_Diamond[x][i - 1].m_Type == m_Diamond[x][y].m_Type && 
				(m_Diamond[x][i - 1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){
			i --;
		}
		while(j < 5 && m_Diamond[x][j + 1].m_Type == m_Diamond[x][y].m_Type && 
				(m_Diamond[x][j + 1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL)){
			j ++;
		}
		if(j - i >= 2){
			int p = 0;
			while(pos[p] >= 0){
				p++;
			}
			for(int k = i; k <= j; k++){
				if(m_Diamond[x][k].m_State == MyDiamond.S_NORMAL){
					pos[p] = x * 6 + k;
					type[p] = m_Diamond[x][k].m_Type;
					p++;
				}
			}
			for(int k = i; k <= j; k++)
			{
				m_Diamond[x][k].m_State = MyDiamond.S_SHINY;
			}
			ok = true;
		}
		
		return ok;
	}
	
	/**
	 * Scans every cell for runs, marks them shiny through checkDiamond, and reports the trimmed
	 * lists of newly cleared cells to the conditions with a score of 0. Returns true when any run
	 * was found; because of the marking, a call has effects even when its result is ignored.
	 */
	private boolean check(){
		boolean ok = false;
		int[] pos = new int[ITEM_NUM * 3];
		int[] type = new int[ITEM_NUM * 3];
		for(int i = 0; i < ITEM_NUM * 3; i++){
			pos[i] = -1;
			type[i] = -1;
		}
		
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				if(checkDiamond(i, j, pos, type)){
					ok = true;
				}
			}
		}
		if(ok){
			// Entries are packed from index 0, so the first -1 marks the end.
			int len = 0;
			while(pos[len] >= 0){
				len++;
			}
			
			int[] p = new int[len];
			int[] t = new int[len];
			
			for(int i = 0; i < len; i++){
				p[i] = pos[i];
				t[i] = type[i];
			}
			
			m_CM.Resolve(p, t, 0);
			return ok;
		}
		
		return ok;
	}
	
	/**
	 * num is the count of cells whose flash ended this frame. Up to three cells score 5 each; more
	 * score num * 10 - 15 and show an award popup for the part above the per-cell popups: 5 cells
	 * at multiplier 1 give 35 points and a popup of 35 - 25 = 10. The multiplied score goes to
	 * m_CurScore and to the conditions.
	 */
	private void AddScore(int num){
		float addscore;
		if(num > 3){
			addscore = (num * 10 - 15);
			m_NumM.AddSpecial(new N_AddAwardScore(110, 65, (int)(m_ScoreMutiple * addscore) - num * 5));
		}
		else{
			addscore = num * 5;
		}
		// The compound assignment adds the truncated product; at multiplier 4, five cells add 140.
		m_CurScore += addscore * m_ScoreMutiple;
		m_CM.Resolve(null, null, (int)(addscore * m_ScoreMutiple));
	}

	/**
	 * 
	 * @param score
	 * 增加分数
	 */
	public void ItemAddScore(int score){
		// Adds the amount as given, without m_ScoreMutiple, and reports it to the conditions like
		// a match score.
		m_CurScore += score;
		m_NumM.AddSpecial(new N_AddAwardScore(110, 65, score));
		m_CM.Resolve(null, null, score);
	}
	
	/**
	 * time is in frames and the popup shows whole seconds. The clamp runs after the popup, so
	 * adding 30 seconds with 10 seconds of headroom still shows 30 while the clock gains only 10.
	 */
	public void ItemAddTime(int time){
		m_RemainTime += time;
		m_NumM.AddSpecial(new N_AddTime(time / Game.GAME_FRAME));
		if(m_RemainTime > m_AllTime){
			m_RemainTime = m_AllTime;
		}
	}
	
	/**
	 * Lists every available move into m_MyAnswer and returns true if there is at least one. Each
	 * right and down neighbour pair is swapped, tested with isOK on both cells, and swapped back
	 * in either branch, so the board is unchanged on return.
	 */
	private boolean checkDeathLock(){
		m_MyAnswer.clear();
		
		boolean ok = false;
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				// Any item cell counts as a move without a swap, so it adds a direction-2 hint.
				if(m_Diamond[i][j].m_Type >= ITEM_NUM){
					ok = true;
					m_MyAnswer.add(new Answer(i * 6 + j, 2));
				}
			}
		}
		
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				// The bounds keep the right swap off column 5 and the down swap off row 7.
				if(j < 5){
				swap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j + 1]);
				// Testing both cells catches a run formed by either moved piece.
				if(isOK(i, j) || isOK(i, j + 1)){
					m_MyAnswer.add(new Answer(i * 6 + j, 0));
					swap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j + 1]);
					ok = true;
				}
				else{
					swap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j + 1]);
				}
				}

				if(i < 7){
				swap(m_Diamond, m_Diamond[i][j], m_Diamond[i + 1][j]);
				if(isOK(i, j) || isOK(i + 1, j)){
					m_MyAnswer.add(new Answer(i * 6 + j, 1));
					swap(m_Diamond, m_Diamond[i][j], m_Diamond[i + 1][j]);
					ok = true;
				}
				else{
					swap(m_Diamond, m_Diamond[i][j], m_Diamond[i + 1][j]);
				}
				}
			}
		}
		return ok;
	}
	
	/**
	 * Called when the settled board has no move: shows the reshuffle popup and drops a fresh board
	 * that has a move. Unlike Init it keeps boards with a ready run; such runs are found by
	 * check() once the pieces settle.
	 */
	private void ReGo(){
		MyNumber n = new N_Flush(143, 390, 0);
		m_NumM.AddSpecial(n);
		while(true){
			for(int i = 0; i < 8; i++){
				for(int j = 0; j < 6; j++){
					m_Diamond[i][j] = new MyDiamond(GetMianondNum(), m_Pos[i][j][0], m_Pos[i][j][1] - ((7 - i) * 30 + 386 + 4), this);
				}
			}
			if(checkDeathLock()){
				break;
			}
		}
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
			}
		}
		m_MyAnswer.clear();
	}
	
	/**
	 * Builds an item cell for row x, column y from the head of m_CurItem, so the queue must not be
	 * empty. Its start height matches a normal refill piece at the same stack depth num. In the
	 * use listeners below the parameters swap roles: x is the column and y the row, as
	 * m_Diamond[y][i] shows.
	 */
	private MyDiamond newItem(int x, int y, int num){
		MyDiamond d = new MyDiamond(m_CurItem.get(0) + ITEM_NUM, m_Pos[x][y][0],
				0 - (num * 43 + num * 30 + 4), this);
		switch(m_CurItem.get(0)){
		case 0:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					// Each area item marks its cells shiny, collects the non-item ones into
					// oversized buffers, and passes only the p filled entries to the conditions;
					// item cells in the area flash but are not reported.
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					// Clears the whole row of the used item.
					for(int i = 0; i < 6; i++){
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type < ITEM_NUM){
							pos[p] = y * 6 + i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 1:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{	
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for(int i = 0; i < 6; i++){
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type < ITEM_NUM){
							pos[p] = y * 6 + i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					// Adds the 3 by 3 block around the item, clipped at the board edges; cells in
					// both the row and the block are recorded twice.
					for(int i = y - 1; i < y - 1 + 3; i++){
						for(int j = x - 1; j < x - 1 + 3; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}					
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 2:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					// Clears the item's column.
					for(int i = 0; i < 8; i++){
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type < ITEM_NUM){
							pos[p] = i * 6 + x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 3:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for(int i = 0; i < 8; i++){
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type < ITEM_NUM){
							pos[p] = i * 6 + x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					// Same column clear as item 2 plus the clipped 3 by 3 block.
					for(int i = y - 1; i < y - 1 + 3; i++){
						for(int j = x - 1; j < x - 1 + 3; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}					
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 4:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for(int i = 0; i < 8; i++){
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type < ITEM_NUM){
							pos[p] = i * 6 + x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					// Column plus row, a cross through the item.
					for(int i = 0; i < 6; i++){
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type < ITEM_NUM){
							pos[p] = y * 6 + i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}
						
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 5:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					for(int i = 0; i < 8; i++){
						m_Diamond[i][x].ChangeToShiny();
						if(m_Diamond[i][x].m_Type < ITEM_NUM){
							pos[p] = i * 6 + x;
							type[p] = m_Diamond[i][x].m_Type;
							p++;
						}
					}
					for(int i = 0; i < 6; i++){
						m_Diamond[y][i].ChangeToShiny();
						if(m_Diamond[y][i].m_Type < ITEM_NUM){
							pos[p] = y * 6 + i;
							type[p] = m_Diamond[y][i].m_Type;
							p++;
						}
					}			
					// Column, row and clipped 3 by 3 block together.
					for(int i = y - 1; i < y - 1 + 3; i++){
						for(int j = x - 1; j < x - 1 + 3; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}		
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 6:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					
					
					// Walks each of the four diagonals outward until an edge; the step comes
					// before the cell is used, so the item's own cell is skipped. From column 2,
					// row 3 the up-left walk visits column 1, row 2 and then column 0, row 1.
					int x1 = x, y1 = y;
					while(x1 > 0 && y1 > 0){
						x1--;
						y1--;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type < ITEM_NUM){
							pos[p] = y1 * 6 + x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					
					x1 = x; y1 = y;
					while(x1 < 5 && y1 < 7){
						x1++;
						y1++;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type < ITEM_NUM){
							pos[p] = y1 * 6 + x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					
					x1 = x; y1 = y;
					while(x1 < 5 && y1 > 0){
						x1++;
						y1--;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type < ITEM_NUM){
							pos[p] = y1 * 6 + x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					
					x1 = x; y1 = y;
					while(x1 > 0 && y1 < 7){
						x1--;
						y1++;
						m_Diamond[y1][x1].ChangeToShiny();
						if(m_Diamond[y1][x1].m_Type < ITEM_NUM){
							pos[p] = y1 * 6 + x1;
							type[p] = m_Diamond[y1][x1].m_Type;
							p++;
						}
					}
					
					for(int i = y - 1; i < y - 1 + 3; i++){
						for(int j = x - 1; j < x - 1 + 3; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}		
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 7:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;

					
					// Only the clipped 3 by 3 block around the item.
					for(int i = y - 1; i < y - 1 + 3; i++){
						for(int j = x - 1; j < x - 1 + 3; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}		
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 8:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					// The 5 by 5 block centred on the item, clipped to the board; at most 25
					// cells.
					for(int i = y - 2; i < y - 2 + 5; i++){
						for(int j = x - 2; j < x - 2 + 5; j++){
							if(i >= 0 && j >= 0 && i < 8 && j < 6){
								m_Diamond[i][j].ChangeToShiny();
								if(m_Diamond[i][j].m_Type < ITEM_NUM){
									pos[p] = i * 6 + j;
									type[p] = m_Diamond[i][j].m_Type;
									p++;
								}
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}		
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 9:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					int[] pos = new int[ITEM_NUM * 3];
					int[] type = new int[ITEM_NUM * 3];
					for(int i = 0; i < ITEM_NUM * 3; i++){
						pos[i] = -1;
						type[i] = -1;
					}
					
					int p = 0;
					// Every cell on the board; the used item is never recorded, so at most 47
					// entries fill the 48-slot buffers.
					for(int i = 0; i < 8; i++){
						for(int j = 0; j < 6; j++){
							m_Diamond[i][j].ChangeToShiny();
							if(m_Diamond[i][j].m_Type < ITEM_NUM){
								pos[p] = i * 6 + j;
								type[p] = m_Diamond[i][j].m_Type;
								p++;
							}
						}
					}
					if(p > 0){
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int i = 0; i < p; i++){
							ppos[i] = pos[i];
							ptype[i] = type[i];
						}		
						m_CM.Resolve(ppos, ptype, 0);
					}	
				}
			});
			break;
		case 10:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					// Fixed score awards go through ItemAddScore, so the multiplier does not
					// apply.
					ItemAddScore(1000);
				}
			});
			break;
		case 11:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(2000);
				}
			});
			break;
		case 12:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(3000);
				}
			});
			break;
		case 13:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(5000);
				}
			});
			break;
		case 14:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(10000);
				}
			});
			break;
		case 15:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					// Sets the multiplier for sixty seconds; the expiry timer resets it to 1, not
					// to any value it had before.
					m_ScoreMutiple = 4;
					Timers t = new Timers(1, Game.GAME_FRAME * 60, 0);
					t.SetTimersListener(new TimersListener(){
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
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 8;
					Timers t = new Timers(1, Game.GAME_FRAME * 60, 0);
					t.SetTimersListener(new TimersListener(){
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
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 16;
					Timers t = new Timers(1, Game.GAME_FRAME * 60, 0);
					t.SetTimersListener(new TimersListener(){
						public void OnTimers()
						{	
							m_ScoreMutiple = 1;
						}
					});
					m_TM.AddTimers(t);					
				}
			});
			break;
		case 18:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					// Picks random cells until one holds an ordinary diamond, then marks every
					// cell of that type shiny. No list goes to the conditions here; Logic scores
					// these cells when their flash ends.
					Random r = new Random();
					boolean isCan = false;
					int type = 0;
					while(true){
						int p = r.nextInt(48);
						if(m_Diamond[p / 6][p % 6].m_Type < ITEM_NUM){
							isCan = true;
							type = m_Diamond[p / 6][p % 6].m_Type;
						}
						if(isCan){
							break;
						}
					}
					
					for(int i = 0; i < 8; i++){
						for(int j = 0; j < 6; j++){
							if(m_Diamond[i][j].m_Type == type){
								m_Diamond[i][j].ChangeToShiny();
							}
						}
					}
				}
			});
			break;
		case 19:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					// Limits new diamonds to the first five types for thirty seconds through
					// GetMianondNum; items 20 and 21 do the same with four and three.
					m_KindsNum = 5;
					Timers t = new Timers(2, Game.GAME_FRAME * 30, 0);
					t.SetTimersListener(new TimersListener(){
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
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					m_KindsNum = 4;
					Timers t = new Timers(2, Game.GAME_FRAME * 30, 0);
					t.SetTimersListener(new TimersListener(){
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
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					m_KindsNum = 3;
					Timers t = new Timers(2, Game.GAME_FRAME * 30, 0);
					t.SetTimersListener(new TimersListener(){
						public void OnTimers()
						{	
							m_KindsNum = 0;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		case 22:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					// Picks one ordinary type from the board, then a different ordinary type, and
					// repaints every cell of the first type as the second. The change is made in
					// place, so runs it creates are found by the next check().
					Random r = new Random();
					boolean isCan = false;
					int type1 = 0;
					while(true){
						int p = r.nextInt(48);
						if(m_Diamond[p / 6][p % 6].m_Type < ITEM_NUM){
							isCan = true;
							type1 = m_Diamond[p / 6][p % 6].m_Type;
						}
						if(isCan){
							break;
						}
					}
					isCan = false;
					int type2 = 0;
					while(true){
						int p = r.nextInt(48);
						type2 = m_Diamond[p / 6][p % 6].m_Type;
						if(type2 < ITEM_NUM && type1 != type2){
							isCan = true;
						}
						if(isCan){
							break;
						}
					}
					
					for(int i = 0; i < 8; i++){
						for(int j = 0; j < 6; j++){
							if(m_Diamond[i][j].m_Type == type1){
								m_Diamond[i][j].m_Type = type2;
							}
						}
					}
				}
			});
			break;
		case 23:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					// Ten, twenty or thirty seconds for items 23 to 25, still capped at the round
					// length.
					ItemAddTime(Game.GAME_FRAME * 10);
				}
			});
			break;
		case 24:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddTime(Game.GAME_FRAME * 20);
				}
			});
			break;
		case 25:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddTime(Game.GAME_FRAME * 30);
				}
			});
			break;
		case 26:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					// Combos then add two seconds each for sixty seconds; the combo listener in
					// Init reads m_ComboAddTime.
					m_ComboAddTime = 2;
					Timers t = new Timers(3, Game.GAME_FRAME * 60, 0);
					t.SetTimersListener(new TimersListener(){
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
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{	
					MyResource.Sound.play(10, 0);
					ItemAddScore(20000);
				}
			});
			break;
		case 28:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					ItemAddScore(30000);
				}
			});
			break;	
		case 29:
			d.SetUseListener(new UseListener(){
				public void OnUse(int x, int y)
				{
					MyResource.Sound.play(10, 0);
					
					// Shows move hints for twenty seconds; Render passes this flag to each Answer.
					m_AnswerTip = true;
					Timers t = new Timers(4, Game.GAME_FRAME * 20, 0);
					t.SetTimersListener(new TimersListener(){
						public void OnTimers()
						{	
							m_AnswerTip = false;
						}
					});
					m_TM.AddTimers(t);
				}
			});
			break;
		}
		
		// Removed only after the switch, since each case above reads the head.
		m_CurItem.remove(0);
		
		return d;
	}
	
	/**
	 * Refills every S_NULL cell. Per column it walks from the bottom, and num counts the empty
	 * cells found so far, so higher cells start higher: with three gaps the pieces start at y =
	 * -4, -77 and -150 and stay stacked as they fall. Queued items take the place of diamonds
	 * until the queue is empty.
	 */
	private void newDiamond(){
		for(int j = 0; j < 6; j++){
			int num = -1;
			for(int i = 7; i >= 0 ; i--){
				if(m_Diamond[i][j].m_State == MyDiamond.S_NULL){
					num++;
					if(m_CurItem.size() > 0){
						MyResource.Sound.play(11, 0);
						m_Diamond[i][j] = newItem(i, j, num);
					}
					else{
						m_Diamond[i][j] = new MyDiamond(GetMianondNum(), m_Pos[i][j][0], 0 - (num * 43 + num * 30 + 4), this);
					}
					m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
				}
			}
		}
	}
	
	/**
	 * Draws a random type from the front of m_MianondNum: with 6 kinds in play and m_KindsNum 4,
	 * nextInt(4) picks index 0 to 3. A restriction at or above m_CurNum has no effect.
	 */
	private int GetMianondNum(){
		int num;
		if(m_KindsNum > 0 && m_KindsNum < m_CurNum){
			num = m_KindsNum;
		}
		else{
			num = m_CurNum;
		}
		int n = m_Random.nextInt(num);
		return m_MianondNum[n];
	}
	
	/**
	 * Per-frame update. Scans rows bottom to top, noting which states occur, scoring flashes that
	 * end this frame and collapsing each column over its empty cells. Then it refills; or, on a
	 * fully settled board, runs conditions, timers and the clock and judges the pending swap; or,
	 * while anything is still animating, just drops the hints.
	 */
	public void Logic(){
		boolean isNormal = true;
		boolean isMoving = false;
		boolean isShiny = false;
		boolean isItemShow = false;
		boolean isDie = false;
		
		int dieNum = 0;
		for(int i = 7; i >= 0; i--){
			for(int j = 0; j < 6; j++){
				if(m_Diamond[i][j].m_State == MyDiamond.S_ITEM_SHOW){
					isItemShow = true;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_DIE){
					isDie = true;
				}
				if(m_Diamond[i][j].m_State != MyDiamond.S_NORMAL){
					isNormal = false;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_MOVING){
					isMoving = true;
				}
				if(m_Diamond[i][j].m_State == MyDiamond.S_SHINY){
					isShiny = true;
					// A shiny cell counts once, on the frame its timer equals TIME_SHINY, which
					// spawns its bubble, fish and popup.
					if(m_Diamond[i][j].m_CurTime == MyDiamond.TIME_SHINY){
						CreateSpecial(m_Diamond[i][j].m_Type, m_Pos[i][j][0], m_Pos[i][j][1]);
						dieNum++;
					}
				}
				// Collapses the column above an empty cell: k walks up, non-empty cells move down
				// by num plus one and empty ones grow num. With empties at rows 7 and 6, row 5
				// moves to 7, row 4 to 6 and so on, and rows 0 and 1 become empty placeholders.
				if(m_Diamond[i][j].m_State == MyDiamond.S_NULL){
					int num = 0;
					for(int k = i; k > 0; k--){
						if(m_Diamond[k - 1][j].m_State != MyDiamond.S_NULL){
							m_Diamond[k + num][j] = m_Diamond[k - 1][j];
							m_Diamond[k + num][j].SetDestination(m_Pos[k + num][j][0], m_Pos[k + num][j][1]);
						}
						else{
							num++;
						}
					}
					for(int k = 0; k <= num; k++){
						// Placeholders are null-state cells of type 0 at the origin; newDiamond
						// replaces them once nothing else is animating.
						m_Diamond[k][j] = new MyDiamond(0, 0, 0, this);
						m_Diamond[k][j].m_State = MyDiamond.S_NULL;
					}
				}
				// Updates whatever now sits in slot i, which after a collapse is the piece that
				// slid into it.
				m_Diamond[i][j].Logic();
			}
		}

		if(dieNum > 0){
			AddScore(dieNum);
			MyResource.Sound.play(1, 0);
		}
		// Nothing is moving, flashing or dying, yet the board is not fully normal, which leaves
		// empty cells to fill.
		if(!isMoving && !isNormal && !isShiny && !isItemShow && !isDie){
			newDiamond();
			m_MyAnswer.clear();
		}
		else if(isNormal){

			// The conditions, the timers and the clock advance only here, on frames where every
			// cell is at rest, so time stands still while pieces fall or flash.
			m_CM.Logic();
			m_TM.Logic();
			m_RemainTime--;
			// Exactly ten seconds left starts the repeating warning sound under TIMER_MUSIC_ID;
			// the equality test matches once because the clock moves one frame at a time.
			if(m_RemainTime == Game.GAME_FRAME * 10){
				MyResource.Sound.play(4, 0);
				Timers t = new Timers(TIMER_MUSIC_ID, 20, 1000);
				t.SetTimersListener(new TimersListener(){
					public void OnTimers()
					{	
						MyResource.Sound.play(4, 0);
					}
				});
				m_TM.AddTimers(t);
			}
			// Time added by an item that lifts the clock back above ten seconds removes the
			// warning timer.
			if(m_RemainTime > Game.GAME_FRAME * 10){
				m_TM.RemoveTimer(TIMER_MUSIC_ID);
			}
			
			// The loss is reported once the clock drops below zero, one frame after it reaches 0.
			if(m_RemainTime < 0){
				m_EL.OnEnd(true);
			}
			
			// check() runs after the pieces of a player swap have settled; if it finds no run, the
			// swap is undone by swapping the same pair back and sending both pieces to their old
			// slots.
			boolean c = check();
			if(m_Swap && c == false){
				mySwap(m_Diamond, m_Swap1, m_Swap2);
				// Locates both pieces after the swap back; x is the column and y the row.
				int x1 = -1,x2 = -1,y1 = -1,y2 = -1;
				for(int i = 0; i < 8; i++){
					for(int j = 0; j < 6; j++){
						if(m_Diamond[i][j] == m_Swap1){
							x1 = j;
							y1 = i;
						}
						else if(m_Diamond[i][j] == m_Swap2){
							x2 = j;
							y2 = i;
						}
					}
				}
				m_Swap1.SetDestination(m_Pos[y1][x1][0], m_Pos[y1][x1][1]);
				m_Swap2.SetDestination(m_Pos[y2][x2][0], m_Pos[y2][x2][1]);
				m_Swap = false;
			}
			
			if(c){
				m_Swap = false;
			}
			else if(c == false){
				// The win is reported only on a settled frame with no run, so a cascade finishes
				// before OnEnd(false).
				if(m_IsSuccesful){
					m_EL.OnEnd(false);
				}
				// No legal move is left, so the board is rebuilt; checkDeathLock also refreshes
				// the hint list here.
				if(checkDeathLock() == false){
					ReGo();
				}
			}
		}
		else{
			m_MyAnswer.clear();
		}

		m_BubbleM.updateBub();
		m_FishM.Logic();
		
		
		m_NumM.Logic();
		m_ComboE.updateCombo();
	}

	/**
	 * Effects for one cleared cell; the popup shows 5 times the current multiplier.
	 */
	private void CreateSpecial(int type, int x, int y){
		m_BubbleM.createBub(x, y);
		m_FishM.AddFish(type, x, y);
		m_NumM.AddSpecial(new N_AddNormalScore(x, y, (int)(5 * m_ScoreMutiple)), 0);
	}
	
	/**
	 * Swaps and records the pair, so the same call with the same pieces undoes it.
	 */
	private void mySwap(MyDiamond[][] t, MyDiamond x, MyDiamond y){
		m_Swap1 = x;
		m_Swap2 = y;
		
		swap(t, x, y);
	}

	/**
	 * Acts on touch release only. A release inside the cell where the touch began is a tap, which
	 * selects a cell, uses an item or swaps with an adjacent selection; a release in another cell
	 * more than 10 pixels away is a drag, which swaps toward the dominant direction.
	 */
	public void ProcInput(){
		float dx = Game.m_MyInput.getDownX();
		float dy = Game.m_MyInput.getDownY();
			
		if(Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP){
			// Input is ignored while a swap waits for validation or while any cell is not normal.
			if(m_Swap){
				return;
			}
			
			int num = 0;
			for(int i = 7; i >= 0; i--){
				for(int j = 0; j < 6; j++){
					if(m_Diamond[i][j].m_State != MyDiamond.S_NORMAL){
						num++;
						return;
					}
				}
			}
			
			float cx = Game.m_MyInput.getCurX();
			float cy = Game.m_MyInput.getCurY();
			
			boolean isFly = false;
			float x1 = cx - dx;
			float y1 = cy - dy;
			Vector2D v = new Vector2D(x1, y1);
			if(v.length() > 10){
				isFly = true;
			}
			
			for(int i = 7; i >= 0; i--){
				for(int j = 0; j < 6; j++){
					// Hit box of 48 by 43 pixels from the cell origin. Because the tap test comes
					// first, a drag that ends in the cell where it started counts as a tap even
					// beyond 10 pixels.
					MyRect r = new MyRect(m_Pos[i][j][0], m_Pos[i][j][1], m_Pos[i][j][0] + 48, m_Pos[i][j][1] + 43);
					if(r.isContain(dx, dy) && r.isContain(cx, cy)){
						MyResource.Sound.play(2, 0);
						int x, y;
						x = j;
						y = i;
						
						// A tap next to the selected cell swaps with it; a tap on the selected
						// cell itself matches no neighbour case and simply keeps it selected.
						if(m_CurSelectX == x){
							if(m_CurSelectY == y - 1){
								mySwap(m_Diamond, m_Diamond[y][x], m_Diamond[y - 1][x]);
								
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0], m_Pos[y][x][1]);
								m_Diamond[y - 1][x].SetDestination(m_Pos[y - 1][x][0], m_Pos[y - 1][x][1]);
								m_Swap = true;
							}
							else if(m_CurSelectY == y + 1){
								mySwap(m_Diamond, m_Diamond[y][x], m_Diamond[y + 1][x]);
								
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0], m_Pos[y][x][1]);
								m_Diamond[y + 1][x].SetDestination(m_Pos[y + 1][x][0], m_Pos[y + 1][x][1]);
								m_Swap = true;
							}
						}
						
						if(m_CurSelectY == y){
							if(m_CurSelectX == x - 1){
								mySwap(m_Diamond, m_Diamond[y][x], m_Diamond[y][x - 1]);
								
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0], m_Pos[y][x][1]);
								m_Diamond[y][x - 1].SetDestination(m_Pos[y][x - 1][0], m_Pos[y][x - 1][1]);
								m_Swap = true;
							}
							else if(m_CurSelectX == x + 1){
								mySwap(m_Diamond, m_Diamond[y][x], m_Diamond[y][x + 1]);
								
								m_Diamond[y][x].SetDestination(m_Pos[y][x][0], m_Pos[y][x][1]);
								m_Diamond[y][x + 1].SetDestination(m_Pos[y][x + 1][0], m_Pos[y][x + 1][1]);
								m_Swap = true;
							}
						}		
						if(m_Swap){
							m_CurSelectX = -1;
							m_CurSelectY = -1;
						}
						else{
							// Ordinary diamonds become the selection; item cells are used instead
							// of selected.
							if(m_Diamond[i][j].m_Type < ITEM_NUM){
								m_CurSelectX = x;
								m_CurSelectY = y;
							}
							else{
								// tapping an item activates it; scanning goes on with the next row
								m_Diamond[i][j].m_State = MyDiamond.S_ITEM_SHOW;
								m_CurSelectX = -1;
								m_CurSelectY = -1;
								break;
							}
						}
						return;
					}
					else if(r.isContain(dx, dy) && isFly){
						m_CurSelectX = -1;
						m_CurSelectY = -1;
						
						// x1, y1 is the drag vector in screen pixels, so a negative y1 points up.
						// In each quadrant the larger component wins: (-5, -20) moves up and (-20,
						// -5) moves left, an exact up-left diagonal goes left, and a down-left one
						// goes down. A drag toward an edge swaps nothing but still clears the
						// selection.
						if(x1 < 0){
							if(y1 < 0){
								if(x1>y1){
									if(i - 1 >= 0){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i - 1][j]);
										
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Diamond[i - 1][j].SetDestination(m_Pos[i - 1][j][0], m_Pos[i - 1][j][1]);
										m_Swap = true;
									}
								}
								else{
									if(j - 1 >= 0){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j - 1]);
										
										m_Diamond[i][j - 1].SetDestination(m_Pos[i][j - 1][0], m_Pos[i][j - 1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Swap = true;
									}		
								}
							}
							else{
								if(-x1 > y1){
									if(j - 1 >= 0){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j - 1]);
										
										m_Diamond[i][j - 1].SetDestination(m_Pos[i][j - 1][0], m_Pos[i][j - 1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
								else{
									if(i + 1 <= 7){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i + 1][j]);
										
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Diamond[i + 1][j].SetDestination(m_Pos[i + 1][j][0], m_Pos[i + 1][j][1]);
										m_Swap = true;
									}
								}
							}
						}
						else{
							// In the right half a tie goes vertical: (15, -15) moves up and (15,
							// 15) moves down.
							if(y1 < 0){
								if(x1>-y1){
									if(j + 1 <= 5){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j + 1]);
										
										m_Diamond[i][j + 1].SetDestination(m_Pos[i][j + 1][0], m_Pos[i][j + 1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
								else{
									if(i - 1 >= 0){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i - 1][j]);
										
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Diamond[i - 1][j].SetDestination(m_Pos[i - 1][j][0], m_Pos[i - 1][j][1]);
										m_Swap = true;
									}
								}
							}
							else{
								if(x1 > y1){
									if(j + 1 <= 5){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i][j + 1]);
										
										m_Diamond[i][j + 1].SetDestination(m_Pos[i][j + 1][0], m_Pos[i][j + 1][1]);
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Swap = true;
									}
								}
								else{
									if(i + 1 <= 7){
										mySwap(m_Diamond, m_Diamond[i][j], m_Diamond[i + 1][j]);
										
										m_Diamond[i][j].SetDestination(m_Pos[i][j][0], m_Pos[i][j][1]);
										m_Diamond[i + 1][j].SetDestination(m_Pos[i + 1][j][0], m_Pos[i + 1][j][1]);
										m_Swap = true;
									}
								}
							}
						}
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Draws in layers: background, cells, selection cursor, fish and bubbles, then the top and
	 * bottom bars over them, then score, best score, goal bar, time marker, item meters, hints and
	 * popups.
	 */
	public void Render(Canvas c){
		
		c.drawBitmap(MyResource.bg01, 0, 41, null);
		
		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 6; j++){
				m_Diamond[i][j].Render(c);
			}
		}
		
		if(m_CurSelectX >= 0 && m_CurSelectY >= 0){
			MyResource.cursor_list.Draw(c, m_Pos[m_CurSelectY][m_CurSelectX][0] - 5, m_Pos[m_CurSelectY][m_CurSelectX][1] - 5);
		}

		m_FishM.Render(c);
		m_BubbleM.paintBub(c);
		c.drawBitmap(MyResource.top_bg, 0, 0, null);
		
		c.drawBitmap(MyResource.down_bg, 0, 423, null);
		
		String temp = "";
		int len = 0;
		int width = 0;
		int x = 0;
		temp = "" + m_CurScore;
		len = temp.length();
		width = MyResource.num_buubles2.GetWidth();
		// Centres the digits on x = 99: score 1234 with digits 16 pixels wide starts at 99 - 32 =
		// 67.
		x = (99 - len * width / 2);
		for(int i = 0; i < len; i++){
			if(temp.charAt(i) >= '0' && temp.charAt(i) <= '9'){
				MyResource.num_buubles2.Draw(c, width * i + x, 15, temp.charAt(i) - '0');
			}
		}
		
		// Best saved score, centred on x = 252 the same way.
		temp = "" + Game.m_MyFile.GetScore(0);
		len = temp.length();
		width = MyResource.num_buubles2.GetWidth();
		x = (252 - len * width / 2) ;
		for(int i = 0; i < len; i++){
			if(temp.charAt(i) >= '0' && temp.charAt(i) <= '9'){
				MyResource.num_buubles2.Draw(c, width * i + x, 15, temp.charAt(i) - '0');
			}
		}
		float t;
		if(m_Exper > 0)
		{
			// Goal bar: the slice taken from the right end of the middle image grows with t, so at
			// progress 0.5, t is 139.5 and source x from 140 to 282 is drawn at x 21 to 163.
			t = m_Exper * 279;
			if(t > 279)
			{
				t = 279;
			}
			if(t <= 0)
			{
				t = 0;
			}
			c.drawBitmap(MyResource.hp_left_17_750, 15, 430, null);
			c.drawBitmap(MyResource.hp_middl_37_750, new Rect(279 - (int)t, 0, 282, 10), new Rect(21, 430, 21 + (int)t + 3, 440), null);
		}
		// Time marker: 30 of 60 seconds left gives t = 141, so the hourglass sits at x = 155; it
		// animates in the last ten seconds and shows frame 0 otherwise.
		t = (float)m_RemainTime / m_AllTime * 282;
		if(t >= 282)
		{
			t = 282;
		}
		if(t <= 0)
		{
			t = 0;
		}
		if(m_RemainTime < Game.GAME_FRAME * 10){
			MyResource.shalou00.Draw(c, (int)t + 14, 405);
		}
		else{
			MyResource.shalou00.Draw(c, (int)t + 14, 405, 0);
		}
		
		len = m_ItemV.length;
		for(int i = 0; i < len; i++){
			m_ItemV[i].Render(c);
		}
		
		// Every hint is passed the flag but is drawn only while m_AnswerTip is on.
		len = m_MyAnswer.size();
		for(int i = 0; i < len; i++){
			m_MyAnswer.get(i).Render(c, m_AnswerTip);
		}
		
		m_NumM.Render(c);
		m_ComboE.paintCombo(c);
	}
}
