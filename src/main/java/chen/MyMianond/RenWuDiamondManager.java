/*
 * Runs one mission round of a match-three board: an 8-row by 6-column grid in m_Diamond where the
 * player swaps neighbours, runs of three or more equal kinds clear, columns fall and refill, and a
 * clock counts down. The constructor rolls a starting board, then registers mission conditions and
 * item conditions with one ConditionManager. Cleared cells and score gains are fed to that manager
 * through Resolve, and its listeners write progress back into the RenWuView and ItemView widgets
 * or queue earned item ids in m_CurItem. ProcInput, Logic and Render are the entry points the
 * owner drives; Logic only advances conditions, timers and the clock while every cell is S_NORMAL,
 * and reports a win or loss through the EndListener. Queued items drop in as diamonds of type
 * ITEM_NUM plus the item id, and using one fires the UseListener built for that id.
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
import chen.Conditions.C_Type_Num;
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

public class RenWuDiamondManager extends DMFather {

	/**
	 * Count of entries at the front of m_MianondNum that new diamonds may draw from; static, so it
	 * is shared by every instance and set again by each constructor.
	 */
	public static int m_CurNum;// 普通钻石种类数量
	
	public static final int CON_TIME = 1 * Game.GAME_FRAME;
	public static final int ADD_TIME = 30 * Game.GAME_FRAME;
	
	/**
	 * Counts finished missions; when it reaches m_RWView.length the round is marked successful.
	 */
	private int m_CurFinishRWView;// 当前完成的任务钻石数量
	/**
	 * Read by Logic once the board is settled with no run left; true makes it report a win through
	 * m_EL.
	 */
	private boolean m_IsSuccesful; // 判断任务是否通过
	private TimersManager m_TM;
	/**
	 * Init installs a listener that does nothing, so Logic can report an end before SetEndListener
	 * is called.
	 */
	private EndListener m_EL;
	
	/**
	 * One widget per mission, index-aligned with renwu[0]; each mission's listeners write m_Tempo
	 * and m_IsFinished of the widget with the same index.
	 */
	private RenWuView[] m_RWView;
	
	/**
	 * True from a player swap in ProcInput until Logic decides whether it made a run; while true,
	 * ProcInput ignores touches.
	 */
	private boolean m_Swap;
	/**
	 * The two diamonds of the last swap, kept by mySwap so Logic can swap them back when no run
	 * forms.
	 */
	private MyDiamond m_Swap1;// 要交换的钻石引用
	private MyDiamond m_Swap2;
	
	/**
	 * Resting screen position per cell: [row][column][0] is x and [row][column][1] is y, filled in
	 * Init.
	 */
	public int[][][] m_Pos = new int[8][6][2];// 所有钻石的预置位置
	public int m_CurScore;// 现在分数
	/**
	 * Applied in AddScore; items 15 to 17 raise it to 4, 8 or 16 and a timer sets it back to 1.
	 */
	private float m_ScoreMutiple;// 分数倍数
	
	private ComboEffection m_ComboE;
	private BubbleManager m_BubbleM; // 泡泡
	private FishManager m_FishM;// 鱼
	private SpecialManager m_NumM;// 加时间和生成物品的标签
	/**
	 * Queue of item ids earned from item conditions; newDiamond turns the head into a falling item
	 * diamond whenever a cell needs refilling.
	 */
	public ArrayList<Integer> m_CurItem; // 现在有的道具
	
	/**
	 * When above zero, every combo of 2 or more adds this many times Game.GAME_FRAME ticks to the
	 * clock; set by item 26.
	 */
	private int m_ComboAddTime;// 连击增加时间
	
	/**
	 * Only while true are the hints in m_MyAnswer drawn; set by item 29 for a timed period.
	 */
	private boolean m_AnswerTip;// 答案提示
	
	/**
	 * When between 1 and m_CurNum - 1, limits new diamonds to the first m_KindsNum kinds; 0 means
	 * no limit.
	 */
	private int m_KindsNum;
	
	/**
	 * Hints found by checkDeathLock, one per available move or item cell; cleared while the board
	 * is not settled.
	 */
	private ArrayList<Answer> m_MyAnswer;
	
	private ConditionManager m_CM;
	
	public int m_CurSelectX;
	public int m_CurSelectY;
	
	/**
	 * Kind ids that new diamonds are drawn from; only the first m_CurNum entries are used.
	 */
	private int[] m_MianondNum;// 钻石种类
	
	private Random m_Random;
	
	/**
	 * Clock in Logic ticks, lowered once per settled Logic call and capped at m_AllTime by
	 * ItemAddTime; below zero the round is lost.
	 */
	public int m_RemainTime;
	public int m_AllTime;
	public int m_AllNum;
	
	private ItemView[] m_ItemV;
	
	/**
	 * Boundary between kinds: types below 16 are ordinary diamonds that form runs, types from 16
	 * up are item diamonds holding item id plus 16.
	 */
	public static final int ITEM_NUM = 16;
	
	/**
	 * mianondnum lists the kinds, renwu[0] the mission kinds and renwu[1] their targets, item the
	 * item ids to offer, and time the clock in ticks. Init runs before newRenWu and newItem, so
	 * the Resolve calls made while rolling the start board happen before any mission or item
	 * condition is registered.
	 */
	public RenWuDiamondManager(int[] mianondnum, int[][] renwu, int[] item, int time)
	{
		m_ScoreMutiple = 1;
		m_CM = new ConditionManager();
		
		m_MianondNum = mianondnum;
		m_CurNum = m_MianondNum.length;
		m_RemainTime = time;
		m_AllTime = time;
		m_AllNum = mianondnum.length;
		Init();
		newRenWu(renwu);
		newItem(item);
	}
	
	/**
	 * Lays out one RenWuView per mission along the top bar and registers a C_Type_Num condition
	 * for each, with listeners that update that mission's widget and the shared finish count.
	 */
	private void newRenWu(int[][] renwu)
	{
		m_RWView = new RenWuView[renwu[0].length];
		for(int i = 0; i < renwu[0].length; i++)
		{
			// Spreads n icons 30 px wide over 300 px with a 10 px margin: for n = 3 the gap is
			// (300 - 90) / 4 = 52 in integer division, giving x = 62, 144 and 226.
			int jiange = (300 - renwu[0].length * 30) / (renwu[0].length + 1);
			m_RWView[i] = new RenWuView(jiange + 10 + (jiange + 30) * i, 8, renwu[0][i]);
			C_Type_Num cct = new C_Type_Num(renwu[0][i], renwu[1][i], false);
			// Each case builds listeners that refer to one fixed index; indices 0 to 8 are
			// covered, and a mission at a higher index is still added to m_CM but without
			// listeners, so it moves neither its widget nor the finish count.
			switch(i)
			{
			case 0:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[0].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[0].m_IsFinished = true;
						// Success needs every mission: with 3 missions the third OnFinish brings
						// the count to 3 and sets m_IsSuccesful.
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 1:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[1].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[1].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 2:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[2].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[2].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 3:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[3].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[3].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 4:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[4].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[4].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 5:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[5].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[5].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 6:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[6].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[6].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 7:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[7].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[7].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
				
			case 8:
				cct.SetCL(new ChangeListener(){
					@Override
					public void OnChange(float t) {
						m_RWView[8].m_Tempo = t;
					}});
				cct.SetFL(new FinishListener(){
					@Override
					public void OnFinish() {
						m_CurFinishRWView++;
						m_RWView[8].m_IsFinished = true;
						if(m_CurFinishRWView >= m_RWView.length)
							m_IsSuccesful = true;
					}});
				break;
			}
			m_CM.AddCondition(cct);
		}
	}
	
	/**
	 * Lays out one ItemView per offered item along the bottom bar and, per item id, registers the
	 * condition that earns it; progress goes to the widget of that id and completion queues the id
	 * in m_CurItem.
	 */
	private void newItem(int[] item)
	{
		m_ItemV = new ItemView[item.length];
		for(int i = 0; i < item.length; i++)
		{
			// Same spacing rule as the missions with 38 px slots at y 447: for 2 items the gap is
			// (300 - 76) / 3 = 74, giving x = 84 and 196.
			int jiange = (300 - item.length * 38) / (item.length + 1);
			m_ItemV[i] = new ItemView(jiange + 10 + (jiange + 38) * i, 447, item[i]);
		}
		
		for(int i = 0; i < item.length; i++)
		{
			// Ids 0 to 29 each have a fixed condition with fixed arguments; an id outside that
			// range gets a widget but no condition.
			switch(item[i])
			{
			case 0:
				{
					C_Cross_Times cct = new C_Cross_Times(15, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							// Updates only the first widget with this id, so if the same id is
							// offered twice the second widget shows no progress.
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 0)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							// Each completion queues one item; newDiamond hands them out one per
							// empty cell, in the order they were earned.
							m_CurItem.add(0);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 1:
				{
					C_Cross_Times cct = new C_Cross_Times(25, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 1)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(1);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 2:
				{
					C_Vertical_Times cct = new C_Vertical_Times(15, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 2)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(2);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 3:
				{
					C_Vertical_Times cct = new C_Vertical_Times(25, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 3)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(3);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 4:
				{
					C_Times cct = new C_Times(20, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 4)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(4);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 5:
				{
					C_CAndV_Times cct = new C_CAndV_Times(15, 50, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 5)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(5);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 6:
				{
					C_Welt_Times cct = new C_Welt_Times(10, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 6)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(6);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 7:
				{
					C_Times cct = new C_Times(9, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 7)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(7);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 8:
				{
					C_Random_Type_Times cct = new C_Random_Type_Times(20, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 8)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(8);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 9:
				{
					C_Times cct = new C_Times(50, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 9)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(9);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 10:
				{
					C_Times cct = new C_Times(18, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 10)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(10);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 11:
				{
					C_Num_Times cct = new C_Num_Times(4, 18, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 11)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(11);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 12:
				{
					C_Num_Times cct = new C_Num_Times(5, 5, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 12)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(12);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 13:
				{
					C_Times cct = new C_Times(66, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 13)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(13);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 14:
				{
					C_Times cct = new C_Times(88, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 14)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(14);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 15:
				{
					C_GTNum_Times cct = new C_GTNum_Times(5, 2, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 15)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(15);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 16:
				{
					C_Combo_Times cct = new C_Combo_Times(6, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 16)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(16);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 17:
				{
					C_Num cct = new C_Num(188, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 17)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(17);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 18:
				{
					C_Continue_Times cct = new C_Continue_Times(3, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 18)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(18);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 19:
				{
					C_Different_Type cct = new C_Different_Type(4, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 19)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(19);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 20:
				{
					C_Random_Type_Times cct = new C_Random_Type_Times(10, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 20)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(20);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 21:
				{
					C_Different_Type cct = new C_Different_Type(5, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 21)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(21);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 22:
				{
					C_Random_Type_Times cct = new C_Random_Type_Times(25, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 22)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(22);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 23:
				{
					C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME * 5, 12, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 23)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(23);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 24:
				{
					C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME * 10, 15, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 24)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(24);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 25:
				{
					C_Rain_Times cct = new C_Rain_Times(Game.GAME_FRAME * 10, 18, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 25)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(25);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 26:
				{
					// Cell indices row * 6 + column of the four corners: (0,0), (0,5), (7,0) and
					// (7,5).
					int[] pos = new int[]{0, 5, 42, 47};
					C_Postion cct = new C_Postion(pos, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 26)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(26);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 27:
				{
					C_Vertical_Continue_Times cct = new C_Vertical_Continue_Times(5, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 27)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(27);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 28:
				{
					C_Cross_Continue_Times cct = new C_Cross_Continue_Times(5, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 28)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(28);
						}});
					m_CM.AddCondition(cct);
				}
				break;
				
			case 29:
				{
					C_GTNum_Times cct = new C_GTNum_Times(5, 3, true);
					cct.SetCL(new ChangeListener(){
						@Override
						public void OnChange(float t) {
							for(int j = 0; j < m_ItemV.length; j++)
							{
								if(m_ItemV[j].m_Type == 29)
								{
									m_ItemV[j].m_Tempo = t;
									break;
								}
							}
						}});
					cct.SetFL(new FinishListener(){
						@Override
						public void OnFinish() {
							m_CurItem.add(29);
						}});
					m_CM.AddCondition(cct);
				}
				break;
			}
		}
	}
	
	/**
	 * Builds the per-round state, rolls a starting board and adds the combo condition;
	 * checkDeathLock and check both read m_Diamond and m_MyAnswer, so these must exist before the
	 * roll loop.
	 */
	private void Init()
	{
		m_CurFinishRWView = 0;
		m_EL = new EndListener(){
			@Override
			public void OnEnd(boolean isLose) {}};
		m_MyAnswer = new ArrayList<RenWuDiamondManager.Answer>();
		m_TM = new TimersManager();
		// Adds a kind-unlock timer with id 100 when more kinds exist than are in play; each firing
		// raises m_CurNum by one until it equals m_AllNum.
		if(m_AllNum > m_CurNum)
		{
			Timers t = new Timers(100, ADD_TIME, m_AllNum - m_CurNum - 1);
			t.SetTimersListener(new TimersListener(){
				@Override
				public void OnTimers() {
					if(m_AllNum > m_CurNum)
					{
						m_CurNum++;
					}
				}});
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
		
		// x is 16 + column * X_DISTANSE and y is 55 + row * Y_DISTANSE; ProcInput treats each cell
		// as a 48 by 43 px box from this point.
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				m_Pos[i][j][0] = j*X_DISTANSE+16;
				m_Pos[i][j][1] = i*Y_DISTANSE+55;
			}
		}

		// Rerolls the whole grid until it has at least one move or item (checkDeathLock) and no
		// run already lined up (check); cells that check marks shiny are thrown away by the next
		// reroll.
		do
		{
			for(int i=0;i<8;i++)
			{
				for(int j=0;j<6;j++)
				{
					// Each diamond starts above its slot by (7 - row) * 30 + 390 px: 390 for row 7
					// and 600 for row 0, so upper rows start further away.
					m_Diamond[i][j]=new MyDiamond(GetMianondNum(),
							m_Pos[i][j][0], m_Pos[i][j][1]-((7-i)*30+386+4), this);
				}
			}
		}while((!checkDeathLock()) || check());
		
		// Destinations are set only after the loop ends, so rejected boards never start moving.
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
			}
		}
		
		// Combo tracker; its progress times 100 gives the combo, so tempo 0.05 gives combo 5,
		// which resets the combo display, shows an N_Combo popup and, while m_ComboAddTime is 2,
		// adds 2 * GAME_FRAME ticks.
		C_Combo_Times cct = new C_Combo_Times(100, true);
		cct.SetCL(new ChangeListener(){
			@Override
			public void OnChange(float tempo) {
				int combo = (int)(100 * tempo);
				m_ComboE.resetCombo(combo);
				if(combo >= 2)
				{
					m_NumM.AddSpecial(new N_Combo(combo));
				}
				if(m_ComboAddTime > 0 && combo >= 2)
				{
					ItemAddTime(m_ComboAddTime * Game.GAME_FRAME);
				}
			}});
		m_CM.AddCondition(cct);
		
		// Clears the hints left by the last checkDeathLock call; Logic fills them again once the
		// board settles with no run.
		m_MyAnswer.clear();
	}

	/**
	 * Exchanges two diamonds by reference wherever they sit, scanning all 48 cells, so callers
	 * pass objects instead of coordinates; swapping the same pair twice restores the grid.
	 */
	private void swap(MyDiamond[][] t,MyDiamond x,MyDiamond y)
	{
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				if(t[i][j]==x)
				{
					t[i][j]=y;
				}else if(t[i][j]==y)
				{
					t[i][j]=x;
				}
			}
		}
	}
	
	/**
	 * OnEnd(true) is sent when the clock runs out and OnEnd(false) when every mission is done;
	 * Logic calls it again on each settled tick while that state holds.
	 */
	public void SetEndListener(EndListener el)
	{
		m_EL = el;
	}
	
	/**
	 * Returns whether the cell at row x, column y belongs to a run of 3 or more equal types along
	 * its column or its row, ignoring cell states; checkDeathLock uses it to test trial swaps.
	 */
	private boolean isOK(int x, int y)
	{
		boolean ok = false;
		//横向 
		int i=x,j=x; 
		// i and j stop at the first and last row of the run: if rows 2, 3 and 4 match, i = 2 and j
		// = 4, and j - i = 2 means three cells.
		for(;i>0 && m_Diamond[i-1][y].m_Type==m_Diamond[x][y].m_Type;i--); 
		for(;j<7 && m_Diamond[j+1][y].m_Type==m_Diamond[x][y].m_Type;j++); 
		if( j-i >= 2 ) 
		{ 
			ok = true; 
		} 
		//纵向 
		i=y;j=y; 
		for(;i>0 && m_Diamond[x][i-1].m_Type==m_Diamond[x][y].m_Type;i--); 
		for(;j<5 && m_Diamond[x][j+1].m_Type==m_Diamond[x][y].m_Type;j++); 
		if(j-i>=2) 
		{ 
			ok = true;
		} 
		return ok;
	}
	
	/**
	 * Like isOK but for real clearing: a run grows only through cells where the neighbour or the
	 * centre is still S_NORMAL, NORMAL cells of the run are appended to pos and type as row * 6 +
	 * column, and the whole run is marked S_SHINY. Appended cells are no longer NORMAL, so later
	 * calls do not append them again, and both axes are tested so an L or T shape collects both
	 * arms.
	 */
	private boolean checkDiamond(int x, int y, int[] pos, int[] type)
	{
		boolean ok = false;
		//横向 
		int i=x,j=x; 
		for(;i>0 && m_Diamond[i-1][y].m_Type==m_Diamond[x][y].m_Type && 
				(m_Diamond[i-1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL);i--); 
		for(;j<7 && m_Diamond[j+1][y].m_Type==m_Diamond[x][y].m_Type && 
				(m_Diamond[j+1][y].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL);j++); 
		if( j-i >= 2 ) 
		{ 
			ok = true;
			int p = 0;
			// Finds the end of the filled part of pos; the caller must preset every slot to -1.
			for(; pos[p]>=0; )p++;
			for(int k=i; k<=j ; k++) 
			{
				if(m_Diamond[k][y].m_State == MyDiamond.S_NORMAL)
				{
					pos[p] = k*6+y;
					type[p] = m_Diamond[k][y].m_Type;
					p++;
				}
			}
		
			for(int t=i;t<=j;t++)
			{ 
				m_Diamond[t][y].m_State = MyDiamond.S_SHINY;
			} 
		}
		
		//纵向 
		i=y;j=y; 
		for(;i>0 && m_Diamond[x][i-1].m_Type==m_Diamond[x][y].m_Type &&
				(m_Diamond[x][i-1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL);i--); 
		for(;j<5 && m_Diamond[x][j+1].m_Type==m_Diamond[x][y].m_Type &&
				(m_Diamond[x][j+1].m_State == MyDiamond.S_NORMAL || m_Diamond[x][y].m_State == MyDiamond.S_NORMAL);j++); 
		if(j-i>=2) 
		{ 
			 int p = 0;
			 for(; pos[p]>=0; )p++;
			 for(int k=i; k<=j ; k++) 
			 {
				 if(m_Diamond[x][k].m_State == MyDiamond.S_NORMAL)
				 {
					 pos[p] = x*6+k;
					 type[p] = m_Diamond[x][k].m_Type;
					 p++;
				 }
			 }
			
			for(int t=i; t<=j; t++)
			{ 
				m_Diamond[x][t].m_State = MyDiamond.S_SHINY;
			} 
			
			return true;
		}
		
		return ok;
	}
	
	/**
	 * Scans every cell with checkDiamond, then passes the cleared cells to m_CM.Resolve with a
	 * score of 0; the result tells Logic whether to keep or undo the player's swap.
	 */
	private boolean check()
	{
		boolean ok = false;
		int[] pos = new int[8*6];
		int[] type = new int[8*6];
		
		for(int i=0; i<8*6; i++)
		{
			pos[i]=-1;
			type[i]=-1;
		}
		
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				if(checkDiamond(i, j, pos, type))
					ok = true;
			}
		}
		
		if(ok)
		{
			int len=0;
			// Entries are appended contiguously, so the first -1 marks the count and Resolve gets
			// arrays of exactly that length.
			for(; pos[len]>=0; )len++;
			int[] p = new int[len];
			int[] t = new int[len];
			for(int i=0; i<len; i++)
			{
				p[i] = pos[i];
				t[i] = type[i];
			}
			
			m_CM.Resolve(p, t, 0);
			
			return ok;
		}
		
		return ok;
	}

	/**
	 * num is the count of cells that finished shining in one Logic tick. Up to 3 cells give 5
	 * each, more give 10 each minus 15: 3 gives 15, 4 gives 25, 5 gives 35, and with multiplier 4
	 * four cells give 100. The scaled gain also goes to m_CM as a score with no cells.
	 */
	private void AddScore(int num)
	{
		float addscore;
		if(num > 3)
			addscore = num*10-15;
		else
			addscore = num*5;
		// The compound assignment truncates the float product back to int.
		m_CurScore += (m_ScoreMutiple* addscore);
		
		m_CM.Resolve(null, null, (int)(m_ScoreMutiple* addscore));
	}
	
	/**
	 * Adds a flat amount that skips m_ScoreMutiple and reports it to m_CM the same way AddScore
	 * does.
	 */
	public void ItemAddScore(int score)
	{
		m_CurScore += score;
		
		m_CM.Resolve(null, null, score);
	}
	
	/**
	 * time is in ticks; the popup shows time / GAME_FRAME, the requested amount, while
	 * m_RemainTime is capped at m_AllTime, so near a full clock part of the bonus is cut.
	 */
	public void ItemAddTime(int time)
	{
		m_RemainTime += time;
		m_NumM.AddSpecial(new N_AddTime(time / Game.GAME_FRAME));
		if(m_RemainTime > m_AllTime)
			m_RemainTime = m_AllTime;
	}
	
	/**
	 * Rebuilds m_MyAnswer and returns whether the player has any move: each item cell (type 16 and
	 * up) counts and is hinted with direction 2, and each pair of neighbours is swapped in place,
	 * tested with isOK and swapped back. A pair that makes a run is hinted at row * 6 + column of
	 * the upper or left cell, with direction 0 for the right neighbour and 1 for the one below.
	 */
	private boolean checkDeathLock()
	{
		m_MyAnswer.clear();
		boolean ok = false; 
		for(int i=0;i<8;i++) 
		{ 
			for(int j=0;j<6;j++) 
			{ 
				if(m_Diamond[i][j].m_Type >= ITEM_NUM) 
				{ 
					ok = true;
					m_MyAnswer.add(new Answer(6*i+j, 2)); 
				} 
			} 
		} 
		
		// Every cell is tried; j<5 and i<7 keep each partner inside the 8x6 grid.
		for(int i=0;i<8;i++) 
		{ 
			for(int j=0;j<6;j++) 
			{ 
				//横向交换 
				if(j<5)
				{
				// Trial swap with the right neighbour; both branches below swap back, leaving the
				// grid as it was.
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]); 
				if(!isOK(i,j) && !isOK(i,j+1)) 
				{ 
					swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
				} 
				else 
				{ 
					m_MyAnswer.add(new Answer(6*i+j, 0)); 
					swap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]); 
					ok = true;
				} 
				}
		  
				//纵向交换 
				if(i<7)
				{
				// Trial swap with the neighbour below, undone the same way.
				swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
				if(!isOK(i,j) && !isOK(i+1,j)) 
				{ 
					swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
				} 
				else 
				{ 
					m_MyAnswer.add(new Answer(6*i+j, 1)); 
					swap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]); 
					ok = true;
				} 
				}
			} 
		}
		
		return ok;
	}
	
	/**
	 * Picks a random kind from the first num entries of m_MianondNum, where num is m_KindsNum
	 * while an item limit is active and below m_CurNum, else m_CurNum: with m_CurNum 6 and
	 * m_KindsNum 4 only indices 0 to 3 can come out.
	 */
	private int GetMianondNum()
	{
		int num;
		if(m_KindsNum > 0 && m_KindsNum < m_CurNum)
			num = m_KindsNum;
		else
			num = m_CurNum;
		int n1 = m_Random.nextInt(num);
		return m_MianondNum[n1];
	}
	
	/**
	 * Replaces a board with no move: shows the flush popup, rerolls until checkDeathLock finds a
	 * move, then sends every new diamond falling to its slot. Unlike Init it does not reject
	 * boards that already hold a run, so such runs clear on the following ticks.
	 */
	private void ReGo()
	{
		MyNumber n = new N_Flush(143, 390, 0);
		m_NumM.AddSpecial(n);
		do
		{
			for(int i=0;i<8;i++)
			{
				for(int j=0;j<6;j++)
				{
					m_Diamond[i][j]=new MyDiamond(GetMianondNum(),
							m_Pos[i][j][0], m_Pos[i][j][1]-((7-i)*30+386+4), this);
				}
			}
		}while(!checkDeathLock());

		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
			}
		}
		m_MyAnswer.clear();
	}
	
	/**
	 * Builds the falling item diamond for the head of m_CurItem, typed item id + ITEM_NUM so every
	 * m_Type < ITEM_NUM test treats it as an item, and attaches the UseListener for that id; it
	 * then removes the head, so the caller must make sure m_CurItem is not empty. In the listeners
	 * x is the column and y the row of the used item.
	 */
	private MyDiamond newItem(final int i, final int j, int num)
	{
		// Starts above the top like a plain refill: num 0 starts at y -4, num 2 at -150.
		MyDiamond t = new MyDiamond(m_CurItem.get(0) + ITEM_NUM, m_Pos[i][j][0], 0 - (num*43+num*30+4), this);
		switch(m_CurItem.get(0))
		{
		case 0:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// 48 slots cover the largest effect here, the whole board, which has 48 cells.
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					for(int t = 0; t < 6; t++)
					{
						m_Diamond[y][t].ChangeToShiny();
						// Item cells, the used one included, light up but are not passed to m_CM,
						// since their type is 16 or more.
						if(m_Diamond[y][t].m_Type < ITEM_NUM)
						{
							pos[p] = y*6+t;
							type[p] = m_Diamond[y][t].m_Type; 
							p++;
						}
					}
					// Resolve is skipped when no ordinary cell was hit.
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 1:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					for(int t = 0; t < 6; t++)
					{
						m_Diamond[y][t].ChangeToShiny();
						if(m_Diamond[y][t].m_Type < ITEM_NUM)
						{
							pos[p] = y*6+t;
							type[p] = m_Diamond[y][t].m_Type; 
							p++;
						}
					}
					// 3 by 3 square centred on the item, clipped to the board, so at (0,0) only 4
					// cells remain; the cells left and right of the item are already in the row,
					// so they appear twice in pos.
					for(int t = y-1; t < y-1+3; t++)
					{
						for(int k = x-1; k < x-1+3; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 2:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					// Whole column x, all 8 rows.
					for(int t = 0; t < 8; t++)
					{
						m_Diamond[t][x].ChangeToShiny();
						if(m_Diamond[t][x].m_Type < ITEM_NUM)
						{
							pos[p] = t*6+x;
							type[p] = m_Diamond[t][x].m_Type; 
							p++;
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 3:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					for(int t = 0; t < 8; t++)
					{
						m_Diamond[t][x].ChangeToShiny();
						if(m_Diamond[t][x].m_Type < ITEM_NUM)
						{
							pos[p] = t*6+x;
							type[p] = m_Diamond[t][x].m_Type; 
							p++;
						}
					}
					for(int t = y-1; t < y-1+3; t++)
					{
						for(int k = x-1; k < x-1+3; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 4:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					// Column plus row; the two cross at the item's own cell, which the type test
					// leaves out.
					for(int t = 0; t < 8; t++)
					{
						m_Diamond[t][x].ChangeToShiny();
						if(m_Diamond[t][x].m_Type < ITEM_NUM)
						{
							pos[p] = t*6+x;
							type[p] = m_Diamond[t][x].m_Type; 
							p++;
						}
					}
					for(int t = 0; t < 6; t++)
					{
						m_Diamond[y][t].ChangeToShiny();
						if(m_Diamond[y][t].m_Type < ITEM_NUM)
						{
							pos[p] = y*6+t;
							type[p] = m_Diamond[y][t].m_Type; 
							p++;
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 5:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					for(int t = 0; t < 8; t++)
					{
						m_Diamond[t][x].ChangeToShiny();
						if(m_Diamond[t][x].m_Type < ITEM_NUM)
						{
							pos[p] = t*6+x;
							type[p] = m_Diamond[t][x].m_Type; 
							p++;
						}
					}
					for(int t = 0; t < 6; t++)
					{
						m_Diamond[y][t].ChangeToShiny();
						if(m_Diamond[y][t].m_Type < ITEM_NUM)
						{
							pos[p] = y*6+t;
							type[p] = m_Diamond[y][t].m_Type; 
							p++;
						}
					}
					// The square overlaps the row and column already taken, so neighbours of the
					// item appear twice in pos; at most 8 + 6 + 9 = 23 entries.
					for(int t = y-1; t < y-1+3; t++)
					{
						for(int k = x-1; k < x-1+3; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 6:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					int x1 = x;
					int y1 = y;
					// Four diagonal rays walk outward from the item until a board edge: up-left,
					// down-right, up-right, down-left; the 3 by 3 square added after them repeats
					// their first steps.
					for(; x1 > 0 && y1 > 0; x1--, y1--)
					{
						m_Diamond[y1-1][x1-1].ChangeToShiny();
						if(m_Diamond[y1-1][x1-1].m_Type < ITEM_NUM)
						{
							pos[p] = (y1-1)*6+(x1-1);
							type[p] = m_Diamond[y1-1][x1-1].m_Type; 
							p++;
						}
					}
					x1 = x;
					y1 = y;
					for(; x1 < 5 && y1 < 7; x1++, y1++)
					{
						m_Diamond[y1+1][x1+1].ChangeToShiny();
						if(m_Diamond[y1+1][x1+1].m_Type < ITEM_NUM)
						{
							pos[p] = (y1+1)*6+x1+1;
							type[p] = m_Diamond[y1+1][x1+1].m_Type; 
							p++;
						}
					}
					x1 = x;
					y1 = y;
					for(; x1 < 5 && y1 > 0; x1++, y1--)
					{
						m_Diamond[y1-1][x1+1].ChangeToShiny();
						if(m_Diamond[y1-1][x1+1].m_Type < ITEM_NUM)
						{
							pos[p] = (y1-1)*6+x1+1;
							type[p] = m_Diamond[y1-1][x1+1].m_Type; 
							p++;
						}
					}
					x1 = x;
					y1 = y;
					for(; x1 > 0 && y1 < 7; x1--, y1++)
					{
						m_Diamond[y1+1][x1-1].ChangeToShiny();
						if(m_Diamond[y1+1][x1-1].m_Type < ITEM_NUM)
						{
							pos[p] = (y1+1)*6+x1-1;
							type[p] = m_Diamond[y1+1][x1-1].m_Type; 
							p++;
						}
					}
					for(int t = y-1; t < y-1+3; t++)
					{
						for(int k = x-1; k < x-1+3; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 7:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					for(int t = y-1; t < y-1+3; t++)
					{
						for(int k = x-1; k < x-1+3; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 8:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					// 5 by 5 square centred on the item, clipped to the board; at most 25 cells.
					for(int t = y-2; t < y-2+5; t++)
					{
						for(int k = x-2; k < x-2+5; k++)
						{
							if(t >= 0 && k >= 0 && t < 8 && k < 6)
							{
								m_Diamond[t][k].ChangeToShiny();
								if(m_Diamond[t][k].m_Type < ITEM_NUM)
								{
									pos[p] = t*6+k;
									type[p] = m_Diamond[t][k].m_Type; 
									p++;
								}
							}
						}
					}
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 9:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					int[] pos = new int[48];
					int[] type = new int[48];
					for(int t = 0; t < 48; t++)
					{
						pos[t] = -1;
						type[t] = -1;
					}
					int p = 0;
					// Every cell; at most 47 ordinary ones, since the used item itself is on the
					// board.
					for(int t = 0; t < 8; t++)
					{
						for(int k = 0; k < 6; k++)
						{
							m_Diamond[t][k].ChangeToShiny();
							if(m_Diamond[t][k].m_Type < ITEM_NUM)
							{
								pos[p] = t*6+k;
								type[p] = m_Diamond[t][k].m_Type; 
								p++;
							}
						}
					}
					
					if(p > 0)
					{
						int[] ppos = new int[p];
						int[] ptype = new int[p];
						for(int k = 0; k < p; k++)
						{
							ppos[k] = pos[k];
							ptype[k] = type[k];
						}
						
						m_CM.Resolve(ppos, ptype, 0);
					}
				}});
			break;
			
		case 10:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Items 10 to 14, 27 and 28 only add flat points through ItemAddScore.
					ItemAddScore(1000);
				}});
			break;
			
		case 11:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(2000);
				}});
			break;
			
		case 12:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(3000);
				}});
			break;
			
		case 13:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(5000);
				}});
			break;
			
		case 14:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(10000);
				}});
			break;
			
		case 15:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Items 15 to 17 set the multiplier to 4, 8 or 16 and add a timer with id 1
					// whose firing sets it back to 1.
					m_ScoreMutiple = 4;
					Timers t = new Timers(1, 60 * Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_ScoreMutiple = 1;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 16:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 8;
					Timers t = new Timers(1, 60 * Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_ScoreMutiple = 1;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 17:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					m_ScoreMutiple = 16;
					Timers t = new Timers(1, 60 * Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_ScoreMutiple = 1;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 18:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Picks a random ordinary cell and makes every cell of that kind shine;
					// nothing goes to m_CM here, so those cells score only through Logic's count
					// of finished shines. The draw repeats until it hits an ordinary cell, so at
					// least one must be on the board.
					Random r = new Random();
					boolean isCan = false;
					int type = 0;
					
					do
					{
						int p = r.nextInt(8*6);
						if(m_Diamond[p/6][p%6].m_Type < ITEM_NUM)
						{
							isCan = true;
							type = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					
					for(int i = 0; i < 8; i++)
					{
						for(int j = 0; j < 6; j++)
						{
							if(m_Diamond[i][j].m_Type == type)
							{
								m_Diamond[i][j].ChangeToShiny();
							}
						}
					}
				}});
			break;
			
		case 19:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Items 19 to 21 limit new diamonds to the first 5, 4 or 3 kinds through
					// m_KindsNum, with a timer of id 2 that lifts the limit.
					m_KindsNum = 5;
					Timers t = new Timers(2, 30*Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 20:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					m_KindsNum = 4;
					Timers t = new Timers(2, 30*Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 21:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					m_KindsNum = 3;
					Timers t = new Timers(2, 30*Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_KindsNum = 0;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 22:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Picks two different ordinary kinds at random and turns every cell of the
					// first into the second, which can leave runs for the next check to clear; the
					// second draw needs at least two ordinary kinds on the board to end.
					Random r = new Random();
					boolean isCan = false;
					int type1 = 0;
					int type2 = 0;
					int p;
					
					do
					{
						p = r.nextInt(8*6);
						if(m_Diamond[p/6][p%6].m_Type < ITEM_NUM)
						{
							isCan = true;
							type1 = m_Diamond[p/6][p%6].m_Type;
						}
					}while(!isCan);
					isCan = false;
					do
					{
						p = r.nextInt(8*6);
						type2 = m_Diamond[p/6][p%6].m_Type;
						if(type2 < ITEM_NUM && type1 != type2)
							isCan = true;
					}while(!isCan);
					
					for(int i = 0; i < 8; i++)
					{
						for(int j = 0; j < 6; j++)
						{
							if(m_Diamond[i][j].m_Type == type1)
							{
								m_Diamond[i][j].m_Type = type2;
							}
						}
					}
				}});
			break;
			
		case 23:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Items 23 to 25 add 10, 20 or 30 times GAME_FRAME ticks, subject to the cap
					// in ItemAddTime.
					ItemAddTime(10 * Game.GAME_FRAME);
				}});
			break;
			
		case 24:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddTime(20 * Game.GAME_FRAME);
				}});
			break;
			
		case 25:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddTime(30 * Game.GAME_FRAME);
				}});
			break;
			
		case 26:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Turns on a 2-unit time bonus per combo; a timer with id 3 sets it back to 0.
					m_ComboAddTime = 2;
					Timers t = new Timers(3, 60*Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_ComboAddTime = 0;
						}});
					m_TM.AddTimers(t);
				}});
			break;
			
		case 27:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(20000);
				}});
			break;
			
		case 28:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					ItemAddScore(30000);
				}});
			break;
			
		case 29:
			t.SetUseListener(new UseListener(){
				@Override
				public void OnUse(int x, int y) {
					MyResource.Sound.play(10, 0);
					// Shows the move hints; a timer with id 4 hides them again.
					m_AnswerTip = true;
					Timers t = new Timers(4, 20*Game.GAME_FRAME, 0);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							m_AnswerTip = false;
						}});
					m_TM.AddTimers(t);
				}});
			break;
		}
		
		m_CurItem.remove(0);
		return t;
	}
	
	/**
	 * Refills each column from the bottom up: every S_NULL cell gets a new diamond that starts
	 * higher above the board the further up it is, so they land in order. While items are queued,
	 * the slot gets the next item instead of a random kind.
	 */
	private void newDiamond()
	{
		for(int j=0;j<6;j++)
		{
			// num starts at -1 so the lowest empty cell of a column gets 0 and starts at y -4, the
			// next at -77, then -150.
			int num = -1;
			for(int i=7;i>=0;i--)
			{
				if(m_Diamond[i][j].m_State==MyDiamond.S_NULL)
				{
					num++;
					if(m_CurItem.size() > 0)
					{
						MyResource.Sound.play(11, 0);
						m_Diamond[i][j] = newItem(i, j, num);
					}
					else
					{
						m_Diamond[i][j] = new MyDiamond(GetMianondNum(),
								m_Pos[i][j][0], 0-(num*43+num*30+4), this);
					}
					m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
				}
			}
		}
	}

	/**
	 * One game tick. Pass one, from the bottom row up, collects board states, counts cells whose
	 * shine just ended and closes gaps by pulling cells down, and every diamond runs its own
	 * Logic. Then, if all cells are S_NORMAL, the clock, conditions, runs and win, loss and
	 * no-move tests run; if none of the watched states is present, empty cells are refilled;
	 * otherwise it waits and hides the hints.
	 */
	public void Logic()
	{
		boolean isNormal=true;
		boolean isMoving=false;
		boolean isShiny=false;
		boolean isItemShow=false;
		boolean isDie = false;
		int dieNum = 0;
		
		for(int i=7;i>=0;i--)
		{
			for(int j=0;j<6;j++)
			{
				if(m_Diamond[i][j].m_State==MyDiamond.S_ITEM_SHOW)
				{
					isItemShow = true;
				}
				
				if(m_Diamond[i][j].m_State==MyDiamond.S_DIE)
				{
					isDie = true;
				}
				
				if(m_Diamond[i][j].m_State!=MyDiamond.S_NORMAL)
				{
					isNormal=false;
				}
				
				if(m_Diamond[i][j].m_State==MyDiamond.S_MOVING)
				{
					isMoving=true;
				}
				
				if(m_Diamond[i][j].m_State==MyDiamond.S_SHINY)
				{
					isShiny=true;
					
					// Each shining cell is counted once, on the tick its timer equals TIME_SHINY,
					// and leaves a bubble and a fish at its slot.
					if(m_Diamond[i][j].m_CurTime == MyDiamond.TIME_SHINY)
					{
						CreateSpecial(m_Diamond[i][j].m_Type, m_Pos[i][j][0], m_Pos[i][j][1]);
						dieNum++;
					}
				}
				
				// Gap closing for column j: walking up from row i, empty cells add to num and each
				// filled cell at k - 1 drops to k + num. With rows 4 and 5 empty, rows 0 to 3
				// filled and i = 5, rows 3, 2, 1 and 0 move to 5, 4, 3 and 2, and rows 0 and 1
				// become empty placeholders for newDiamond.
				if(m_Diamond[i][j].m_State==MyDiamond.S_NULL)
				{
					int num = 0;
					for(int k=i;k>0;k--)
					{
						if(m_Diamond[k-1][j].m_State==MyDiamond.S_NULL)
						{
							num++;
						}else
						{
							m_Diamond[k+num][j] = m_Diamond[k-1][j];
							m_Diamond[k+num][j].SetDestination(m_Pos[k+num][j][0],m_Pos[k+num][j][1]);
						}
					}
					for(int k=0; k<=num; k++)
					{
						// Placeholders of type 0 at (0,0) marked S_NULL; only their state is read
						// until newDiamond replaces them.
						m_Diamond[k][j] = new MyDiamond(0,0,0,this);
						m_Diamond[k][j].m_State=MyDiamond.S_NULL;
					}
				}
				
				// After compaction this is the diamond that moved into row i, not the empty one
				// found above.
				m_Diamond[i][j].Logic();
			}
		}
		
		// Cells that finish on the same tick are scored as one group, so four cleared together
		// score 25, not four times 5.
		if(dieNum > 0)
		{
			AddScore(dieNum);
			MyResource.Sound.play(1, 0);
		}
		
		if(isMoving || isNormal || isShiny || isItemShow || isDie)
		{
			// Conditions, timers and the clock only advance while every cell is S_NORMAL, so time
			// stands still during falls and shines.
			if(isNormal)
			{
				m_CM.Logic();
				
				m_TM.Logic();
				
				m_RemainTime--;
				// At exactly 10 * GAME_FRAME ticks left, plays a warning sound and adds a
				// repeating timer under TIMER_MUSIC_ID; if time bonuses lift the clock above that
				// mark again, the timer is removed.
				if(m_RemainTime == 10 * Game.GAME_FRAME)
				{
					MyResource.Sound.play(4, 0);
					Timers t = new Timers(TIMER_MUSIC_ID, 20, 1000);
					t.SetTimersListener(new TimersListener(){
						@Override
						public void OnTimers() {
							MyResource.Sound.play(4, 0);
						}});
					m_TM.AddTimers(t);
				}
				if(m_RemainTime > 10 * Game.GAME_FRAME)
				{
					m_TM.RemoveTimer(TIMER_MUSIC_ID);
				}
				// Reported on every settled tick while the clock stays below zero.
				if(m_RemainTime < 0)
				{
					m_EL.OnEnd(true);
				}
				
				// check marks new runs shiny; a player swap that made none is reversed with the
				// same pair, and both diamonds are sent to the slots they hold afterwards.
				boolean c = check();
				if(m_Swap && !c)
				{
					mySwap(m_Diamond, m_Swap1, m_Swap2);
					int x1 = -1;
					int x2 = -1;
					int y1 = -1;
					int y2 = -1;
					// Finds the row and column each swapped diamond holds after being swapped
					// back.
					for(int i = 0; i < 8; i++)
					{
						for(int j = 0; j < 6; j++)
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
					m_Swap1.SetDestination(m_Pos[y1][x1][0],m_Pos[y1][x1][1]);
					m_Swap2.SetDestination(m_Pos[y2][x2][0],m_Pos[y2][x2][1]);
					m_Swap = false;
				}
				
				if(c)
				{
					m_Swap = false;
				}
				else if(!c)
				{
					// With no run left, the win is reported first, then a board without moves is
					// rerolled; checkDeathLock also refreshes the hints on each such tick.
					if(m_IsSuccesful)
						m_EL.OnEnd(false);
						
					if(!checkDeathLock())
					{
						ReGo();
					}
				}

			}else
			{
				m_MyAnswer.clear();
			}
		} else
		{
			// None of the watched states is present, so the remaining S_NULL cells are refilled.
			newDiamond();
			m_MyAnswer.clear();
		}
		
		m_BubbleM.updateBub();
		m_FishM.Logic();
		m_NumM.Logic();
		m_ComboE.updateCombo();
	}

	/**
	 * Leaves a bubble and a fish of the cleared kind at the slot's screen position.
	 */
	private void CreateSpecial(int type, int x,int y)
	{
		 m_BubbleM.createBub(x, y);
		 m_FishM.AddFish(type, x, y);
	}
	
	/**
	 * Swaps in the grid and remembers the pair, so Logic can reverse it if check finds no run.
	 */
	private void mySwap(MyDiamond[][] t,MyDiamond x,MyDiamond y)
	{
		m_Swap1 = x;
		m_Swap2 = y;
		swap(t,x,y);
	}
	
	/**
	 * Acts on a finished touch only, and only when no swap is pending and every cell is S_NORMAL.
	 * A touch that starts and ends in one cell is a tap: next to the selection it swaps the two,
	 * on an ordinary cell it selects it, on an item it shows the item. A touch that starts in a
	 * cell and moves more than 10 px is a flick that swaps with the neighbour in its main
	 * direction.
	 */
	public void ProcInput()
	{
		float dx = Game.m_MyInput.getDownX();
		float dy = Game.m_MyInput.getDownY();
		
		if(Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP)
		{
			if(!m_Swap)
			{
				for(int i=7;i>=0;i--)
				{
					for(int j=0;j<6;j++)
					{
						if(m_Diamond[i][j].m_State!=MyDiamond.S_NORMAL)
						{
							return;
						}
					}
				}
				
				float cx = Game.m_MyInput.getCurX();
				float cy = Game.m_MyInput.getCurY();
				
				boolean isFly = false;
				float x1 = cx-dx;
				float y1 = cy-dy;
				Vector2D v = new Vector2D(x1, y1);
				// Movement over 10 px counts as a flick; shorter is a tap.
				if(v.length() > 10)
				{
					isFly = true;
				}
				
				myEnd:for(int i=7;i>=0;i--)
				{
					for(int j=0;j<6;j++)
					{
						// Hit box of 48 by 43 px from the slot's top-left corner.
						MyRect r = new MyRect(m_Pos[i][j][0], m_Pos[i][j][1], 
								m_Pos[i][j][0] + 48, m_Pos[i][j][1] + 43);
						if(r.isContain(dx, dy) && r.isContain(cx, cy))
						{
							MyResource.Sound.play(2, 0);
							int x=j;
							int y=i;
							// Tap on the cell directly below or above the selection: swap them and
							// send both to their new slots.
							if(m_CurSelectX==x)
							{
								if(m_CurSelectY==y-1)
								{
									mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y-1][x]);
									m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
									m_Diamond[y-1][x].SetDestination(m_Pos[y-1][x][0],m_Pos[y-1][x][1]);
									m_Swap = true;
								}
								else if(m_CurSelectY==y+1)
								{
									mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y+1][x]);
									m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
									m_Diamond[y+1][x].SetDestination(m_Pos[y+1][x][0],m_Pos[y+1][x][1]);
									m_Swap = true;
								}
							}	

							// Same for a cell left or right of the selection; a tap on the
							// selection itself or a cell further away falls through to selecting.
							if(m_CurSelectY==y)
							{
								if(m_CurSelectX==x-1)
								{
									mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y][x-1]);
									m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
									m_Diamond[y][x-1].SetDestination(m_Pos[y][x-1][0],m_Pos[y][x-1][1]);
									m_Swap = true;
								}
								else if(m_CurSelectX==x+1)
								{
									mySwap(m_Diamond,m_Diamond[y][x],m_Diamond[y][x+1]);
									m_Diamond[y][x].SetDestination(m_Pos[y][x][0],m_Pos[y][x][1]);
									m_Diamond[y][x+1].SetDestination(m_Pos[y][x+1][0],m_Pos[y][x+1][1]);
									m_Swap = true;
								}
							}
							
							// A swap clears the selection and stops the scan.
							if(m_Swap)
							{
								m_CurSelectX=-1;
								m_CurSelectY=-1;
								break myEnd;
							}
							
							if(m_Diamond[i][j].m_Type < ITEM_NUM)
							{
								m_CurSelectX=x;
								m_CurSelectY=y;
								break myEnd;
							}
							else
							{
								// 点中道具：进入使用状态
								m_Diamond[i][j].m_State=MyDiamond.S_ITEM_SHOW;
								m_CurSelectX=-1;
								m_CurSelectY=-1;
								break;
							}
						}
						else if(r.isContain(dx, dy) && isFly)
						{
							// Flick: clears any selection, then picks the axis with the larger
							// movement, in screen terms where y grows downward. For x1 = -5, y1 =
							// -20 the first branch sees x1 > y1 and swaps with row i - 1; for x1 =
							// -20, y1 = -5 it swaps with column j - 1. A flick off the board edge
							// swaps nothing.
							m_CurSelectX=-1;
							m_CurSelectY=-1;
							
							if(x1 < 0)
							{
								if(y1 < 0)
								{
									if(x1 > y1)
									{
										if(i-1>=0)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i-1][j]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
											m_Swap = true;
										}
									}
									else
									{
										if(j-1>=0)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j-1]);
											m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Swap = true;
										}
									}
								}
								else
								{
									if(-x1 > y1)
									{
										if(j-1>=0)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j-1]);
											m_Diamond[i][j-1].SetDestination(m_Pos[i][j-1][0],m_Pos[i][j-1][1]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Swap = true;
										}
									}
									else
									{
										if(i+1<=7)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
											m_Swap = true;
										}
									}
								}
							}
							else
							{
								if(y1 < 0)
								{
									if(x1 > -y1)
									{
										if(j+1<=5)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
											m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Swap = true;
										}
									}
									else
									{
										if(i-1>=0)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i-1][j]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Diamond[i-1][j].SetDestination(m_Pos[i-1][j][0],m_Pos[i-1][j][1]);
											m_Swap = true;
										}
									}
								}
								else
								{
									if(x1 > y1)
									{
										if(j+1<=5)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i][j+1]);
											m_Diamond[i][j+1].SetDestination(m_Pos[i][j+1][0],m_Pos[i][j+1][1]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Swap = true;
										}
									}
									else
									{
										if(i+1<=7)
										{
											mySwap(m_Diamond,m_Diamond[i][j],m_Diamond[i+1][j]);
											m_Diamond[i][j].SetDestination(m_Pos[i][j][0],m_Pos[i][j][1]);
											m_Diamond[i+1][j].SetDestination(m_Pos[i+1][j][0],m_Pos[i+1][j][1]);
											m_Swap = true;
										}
									}
								}
							}
							break myEnd;
						}
					}
				}
			}
		}
	}

	/**
	 * Draws back to front: background, diamonds, selection cursor, fish, bubbles, the top and
	 * bottom bars, mission widgets, the time marker, item widgets, hints, popups and the combo
	 * display.
	 */
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.bg01, 0, 41, null);
		
		for(int i=0;i<8;i++)
		{
			for(int j=0;j<6;j++)
			{
				m_Diamond[i][j].Render(c);
			}
		}
		
		if(m_CurSelectX>=0 && m_CurSelectY>=0)
		{
			MyResource.cursor_list.Draw(c,m_Pos[m_CurSelectY][m_CurSelectX][0]-5,
					m_Pos[m_CurSelectY][m_CurSelectX][1]-5);
		}
			
		m_FishM.Render(c);
		
		m_BubbleM.paintBub(c);
		
		c.drawBitmap(MyResource.top_mission_bg, 0, 0, null);
		
		c.drawBitmap(MyResource.down_bg, 0, 423, null);
		
		int len = m_RWView.length;
		for(int i = 0; i < len; i++)
		{
			m_RWView[i].Render(c);
		}
		
		// Maps remaining time onto a 282 px track, clamped at both ends: half the time left puts
		// the marker at x 141 + 14 = 155.
		float t = ((float)m_RemainTime / m_AllTime) * 282;
		if(t >= 282)
			t = 282;
		if(t <= 0)
			t = 0;
		// Under 10 * GAME_FRAME ticks the marker uses the three-argument Draw instead of the one
		// with a trailing 0.
		if(m_RemainTime < 10 * Game.GAME_FRAME)
			MyResource.shalou00.Draw(c, (int)t+14, 405);
		else
			MyResource.shalou00.Draw(c, (int)t+14, 405, 0);
		
		len = m_ItemV.length;
		for(int i = 0; i < len; i++)
		{
			m_ItemV[i].Render(c);
		}
		
		len = m_MyAnswer.size();
		for(int i = 0; i < len; i++)
		{
			m_MyAnswer.get(i).Render(c, m_AnswerTip);
		}
		
		m_NumM.Render(c);
		
		m_ComboE.paintCombo(c);
	}
	
	/**
	 * A move hint: m_pos is row * 6 + column of the first cell and m_dirction is 0 for the right
	 * neighbour, 1 for the one below, 2 for an item cell.
	 */
	class Answer
	{
		public int m_pos;
		public int m_dirction;
		
		public Answer(int pos, int dirction)
		{
			m_pos = pos;
			m_dirction = dirction;
		}
		
		/**
		 * Draws nothing unless b, the hint switch, is true; the marker is shifted toward the
		 * partner cell, 20 px right for 0 and 20 px down for 1.
		 */
		public void Render(Canvas c, boolean b)
		{
			if(b)
			{
				int x = m_Pos[m_pos / 6][m_pos % 6][0];
				int y = m_Pos[m_pos / 6][m_pos % 6][1];
				switch(m_dirction)
				{
				case 0:
					MyResource.show_list01.Draw(c, x+20, y-3);
					break;
					
				case 1:
					MyResource.show_list02.Draw(c, x-3, y+20);
					break;
					
				case 2:
					MyResource.show_list03.Draw(c, x-3, y-3);
					break;
				}
			}
		}
	}
	
	/**
	 * One mission slot on the top bar: m_Tempo is progress from 0 to 1, and m_IsFinished hides the
	 * kind icon.
	 */
	class RenWuView
	{
		private int m_x;
		private int m_y;
		private int m_Type;
		public float m_Tempo;
		public boolean m_IsFinished;
		
		public RenWuView(int x, int y, int type)
		{
			m_x = x;
			m_y = y;
			m_Type = type;
			m_Tempo = 0;
		}
		
		public void Render(Canvas c)
		{
			c.drawBitmap(MyResource.fish_bg, m_x, m_y, null);
			// Progress shrinks the fill: at m_Tempo 0.5 source rows 15 to 30 are drawn into the
			// top 15 px, and at 1 nothing is drawn.
			c.drawBitmap(MyResource.fish_mid, new Rect(0, (int)(m_Tempo * 30), 29, 30), 
					new Rect(m_x, m_y, m_x + 29, m_y + 30-(int)(m_Tempo * 30)), null);
			if(!m_IsFinished)
			{
				MyResource.allfishicon.Draw(c, m_x, m_y,m_Type);
			}
			c.drawBitmap(MyResource.cover, m_x, m_y, null);
		}
	}
	
	/**
	 * One item slot on the bottom bar; the cover fills from the bottom as m_Tempo grows.
	 */
	class ItemView
	{
		private int m_x;
		private int m_y;
		private int m_Type;
		public float m_Tempo;
		
		public ItemView(int x, int y, int type)
		{
			m_x = x;
			m_y = y;
			m_Type = type;
			m_Tempo = 0;
		}
		
		public void Render(Canvas c)
		{
			c.drawBitmap(MyResource.tool_bg, m_x, m_y, null);
			// Cover height is m_Tempo * 29 truncated: at 0.5 it is 14 px, bottom-aligned 2 px
			// inside the slot.
			c.drawBitmap(MyResource.toolcover, new Rect(0, 29-(int)(m_Tempo * 29), 34,29),
					new Rect(m_x + 2, m_y + 2 + 29 - (int)(m_Tempo * 29), 2+m_x + 34, 2+m_y + 29), null);
			MyResource.all_skintools.Draw(c, m_x, m_y, m_Type);
		}
	}
}
