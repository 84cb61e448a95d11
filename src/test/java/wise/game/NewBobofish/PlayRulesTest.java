package wise.game.NewBobofish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import chen.Conditions.Conditions;
import chen.Conditions.FinishListener;
import chen.Data.ItemData;
import chen.Data.RenWuModeData;
import chen.Data.TiaoZhanModeData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The rules the play modes rest on: the conditions (chen.Conditions) and the Mission stages. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest
{
	/**
	 * Clears as the boards report them: cells (row*6+col on the 8x6 board) and their kinds. A line
	 * of 3 inside the board, a line of 4 from the left border, a column of 3 inside, two lines of
	 * 3 at the top and bottom borders, a cross of 5 from the left border.
	 */
	private static final int[][][] CLEARS = {
			{{13, 14, 15}, {1, 1, 1}},
			{{24, 25, 26, 27}, {1, 1, 1, 1}},
			{{8, 14, 20}, {2, 2, 2}},
			{{0, 1, 2, 42, 43, 44}, {1, 1, 1, 3, 3, 3}},
			{{18, 19, 20, 13, 25}, {3, 3, 3, 3, 3}}};

	@Test
	public void oneCountPerClearThatQualifies()
	{
		// Tempo times the target of 100 is the count, e.g. 0.03 gives 3.
		counts(n -> new C_Times(n, false), 1, 2, 3, 4, 5);
		// Clears 0, 1 and 3 hold kind 1.
		counts(n -> new C_Type_Times(1, n, false), 1, 2, 2, 3, 3);
		// Only clear 1 has exactly 4 cells.
		counts(n -> new C_Num_Times(4, n, false), 0, 1, 1, 1, 1);
		// Clears with more than 3 cells: 1, 3 and 4.
		counts(n -> new C_GTNum_Times(3, n, false), 0, 1, 1, 2, 3);
		// the kind cleared most often
		counts(n -> new C_Random_Type_Times(n, false), 1, 2, 2, 3, 3);
		// a clear touching row 0 or 7 or column 0 or 5
		counts(n -> new C_Welt_Times(n, false), 0, 1, 1, 2, 3);
	}

	@Test
	public void countsByCells()
	{
		// Running total of cells: 3, +4, +3, +6, +5.
		counts(n -> new C_Num(n, false), 3, 7, 10, 16, 21);
		// Kind-1 cells only: 3, 4, 0, 3, 0.
		counts(n -> new C_Type_Num(1, n, false), 3, 7, 7, 10, 10);
		// cells to clear, each once: 3 of them, so the count is a third of the tempo's 3
		Conditions c = new C_Postion(new int[] {14, 13, 43}, false);
		int[] done = finishes(c);
		// Clear 0 covers 13 and 14; clear 3 covers 43.
		assertArrayEquals(new float[] {2 / 3f, 2 / 3f, 2 / 3f, 1, 1}, tempos(c), 1e-6f);
		assertEquals(1, done[0]);
	}

	@Test
	public void countsByLines()
	{
		// each line of 3+ along a row, or down a column, in the clear
		counts(n -> new C_Cross_Times(n, false), 1, 2, 2, 4, 5);
		// Clear 2 is column 2, and clear 4's 13, 19, 25 run down column 1.
		counts(n -> new C_Vertical_Times(n, false), 0, 0, 1, 1, 2);
		// both: half the tempo each, finished when both are reached
		Conditions c = new C_CAndV_Times(3, 1, false);
		int[] done = finishes(c);
		// 1 of 3 row lines gives 1/6; clear 2's column completes its half, +0.5; clear 3 brings
		// the rows to 3.
		assertArrayEquals(new float[] {1 / 6f, 2 / 6f, 2 / 6f + 0.5f, 1, 1}, tempos(c), 1e-6f);
		assertEquals(1, done[0]);
	}

	@Test
	public void countsRunsThatABreakStartsAgain()
	{
		// clears all of the same kind in a row: another kind starts again at 1
		counts(n -> new C_Continue_Times(n, false), 1, 2, 1, 1, 1);
		// lines along rows in a row: a clear with a shorter run starts again at 0
		counts(n -> new C_Cross_Continue_Times(n, false), 1, 2, 0, 2, 0);
		counts(n -> new C_Vertical_Continue_Times(n, false), 0, 0, 1, 0, 0);
		// a line of 3, then a cell alone at the end of the clear: starts again at 0 too
		Conditions c = new C_Cross_Continue_Times(100, false);
		c.Resolve(new int[] {18, 19, 20, 25}, new int[] {3, 3, 3, 3}, 0);
		assertEquals(0, c.GetTempo(), 0);
		c = new C_Vertical_Continue_Times(100, false);
		c.Resolve(new int[] {8, 14, 20, 30}, new int[] {2, 2, 2, 2}, 0);
		assertEquals(0, c.GetTempo(), 0);
		// kinds not cleared before: a kind again starts again at 0
		counts(n -> new C_Different_Type(n, false), 1, 0, 1, 3, 0);
	}

	@Test
	public void countsWithinATime()
	{
		// a combo lapses after CON_TIME idle frames without a clear
		C_Combo_Times combo = new C_Combo_Times(100, false);
		combo.Resolve(CLEARS[0][0], CLEARS[0][1], 0);
		// GAME_FRAME idle frames still keep the combo; one more lapses it.
		idle(combo, Game.GAME_FRAME);
		combo.Resolve(CLEARS[1][0], CLEARS[1][1], 0);
		// Two clears of 100.
		assertEquals(0.02f, combo.GetTempo(), 1e-6f);
		idle(combo, Game.GAME_FRAME + 1);
		assertEquals(0, combo.GetTempo(), 1e-6f);
		// each clear counts for 3 frames, and 2 at once finish
		C_Rain_Times rain = new C_Rain_Times(3, 2, false);
		int[] done = finishes(rain);
		rain.Resolve(CLEARS[0][0], CLEARS[0][1], 0);
		// 4 frames outlast clear 0's 3-frame window.
		idle(rain, 4);
		assertEquals(0, rain.GetTempo(), 1e-6f);
		rain.Resolve(CLEARS[1][0], CLEARS[1][1], 0);
		idle(rain, 3);
		assertEquals(0, done[0]);
		rain.Resolve(CLEARS[2][0], CLEARS[2][1], 0);
		// Clear 1 is still within its 3 frames, so two count at once.
		assertEquals(1, done[0]);
	}

	@Test
	public void scoreAddsUpAndStartsAgainWithoutTheRest()
	{
		C_Score c = new C_Score(100, true);
		int[] done = finishes(c);
		c.Resolve(CLEARS[0][0], CLEARS[0][1], 0);
		// Null arrays carry a score only.
		c.Resolve(null, null, 60);
		c.Resolve(null, null, -5);
		// The -5 leaves the sum at 60.
		assertEquals(0.6f, c.GetTempo(), 1e-6f);
		c.Resolve(null, null, 50);
		assertEquals(1, done[0]);
		// true makes it start again after finishing: 110 resets to 0.
		assertEquals(0, c.GetTempo(), 1e-6f);
	}

	@Test
	public void edgeCountFinishesAndStartsAgainWhenFlushed()
	{
		// tool 6's gauge: C_Welt_Times(10, true), here with 2
		C_Welt_Times c = new C_Welt_Times(2, true);
		List<Float> told = new ArrayList<Float>();
		c.SetCL(new ChangeListener()
		{
			@Override
			public void OnChange(float tempo)
			{
				told.add(tempo);
			}
		});
		int[] done = finishes(c);
		for (int[][] clear : CLEARS)
		{
			c.Resolve(clear[0], clear[1], 0);
			c.Resolve(null, null, 15);
		}
		// Edge clears are 1, 3 and 4. The listener is told only when the count changes, not on
		// clears 0 and 2 or on score-only calls.
		assertEquals("[0.5, 1.0, 0.0, 0.5]", told.toString());
		assertEquals(1, done[0]);
	}

	@Test
	public void missionStagesAgreeWithTheirTextsAndTools()
	{
		int n = RenWuModeData.ALL_STAGE_NUM;
		assertEquals(30, n);
		assertEquals(n, RenWuModeData.STAGE_DESCRIBE.length);
		assertEquals(n, RenWuModeData.NUM_01.length);
		assertEquals(n, RenWuModeData.NUM_02.length);
		assertEquals(n, RenWuModeData.TIME.length);
		assertEquals(n, RenWuModeData.ITEM.length);
		for (int s = 0; s < n; s++)
		{
			int[] board = RenWuModeData.NUM_01[s];
			int[] kinds = RenWuModeData.NUM_02[s][0];
			int[] counts = RenWuModeData.NUM_02[s][1];
			String text = RenWuModeData.STAGE_DESCRIBE[s];
			// 1 to 9 tasks, their kinds first on the board (tools 19-21 keep only the first kinds)
			assertEquals("stage " + s, kinds.length, counts.length);
			assertTrue("stage " + s, kinds.length >= 1 && kinds.length <= 9 && kinds.length <= board.length);
			for (int i = 0; i < board.length; i++)
			{
				assertTrue("stage " + s, board[i] >= 0 && board[i] < 16);
				assertTrue("stage " + s, i >= kinds.length || board[i] == kinds[i]);
			}
			// Whole seconds in frames.
			assertTrue("stage " + s, RenWuModeData.TIME[s] > 0 && RenWuModeData.TIME[s] % Game.GAME_FRAME == 0);
			// the text states the counts and the number of kinds
			List<Integer> said = new ArrayList<Integer>();
			Matcher m = Pattern.compile("\\d+").matcher(text);
			while (m.find())
			{
				said.add(Integer.valueOf(m.group()));
			}
			// With "kinds" in the text, its last number is the number of kinds; otherwise one
			// kind.
			assertEquals(text, kinds.length, text.contains("kinds") ? (int) said.remove(said.size() - 1) : 1);
			for (int i = 0; i < counts.length; i++)
			{
				// A single number means every task has that count.
				assertEquals(text, counts[i], (int) said.get(said.size() == 1 ? 0 : i));
			}
			// the tool won by the stage is the one ItemData says
			int tool = RenWuModeData.ITEM[s];
			boolean named = false;
			for (int t = 0; t < ItemData.ITEM_DES.length; t++)
			{
				boolean here = ItemData.ITEM_DES[t][3].equals("Mission mode Lv" + (s + 1) + " cleared");
				assertTrue("stage " + s + " tool " + t, !here || t == tool);
				named |= here;
			}
			// A negative tool means the stage gives none, and no text names it.
			assertEquals("stage " + s, named, tool >= 0);
		}
	}

	@Test
	public void challengeStagesSayTheTargetsTheyCheck()
	{
		for (int s = 0; s < TiaoZhanModeData.ALL_STAGE_NUM; s++)
		{
			String text = TiaoZhanModeData.STAGE_DESCRIBE[s];
			int[] goal = TiaoZhanModeData.NUM_02[s];
			Matcher m = Pattern.compile("(\\d+) (points|times)").matcher(text);
			assertTrue(text, m.find());
			// The last goal value is the one the text states.
			assertEquals(text, goal[goal.length - 1], Integer.parseInt(m.group(1)));
		}
	}

	/**
	 * Feeds CLEARS, each followed by a score-only call as the boards make, to the condition made
	 * with a target of 100 and checks the count after each; then to one made with the highest
	 * count as its target, which finishes once, on the clear that first reaches it.
	 */
	private static void counts(IntFunction<Conditions> make, int... want)
	{
		Conditions c = make.apply(100);
		String name = c.getClass().getSimpleName();
		int target = 0;
		for (int i = 0; i < CLEARS.length; i++)
		{
			// Clones, so CLEARS stays the same for later calls.
			c.Resolve(CLEARS[i][0].clone(), CLEARS[i][1].clone(), 0);
			c.Resolve(null, null, 15);
			assertEquals(name + " after clear " + i, want[i], Math.round(c.GetTempo() * 100));
			target = Math.max(target, want[i]);
		}
		c = make.apply(target);
		int[] done = finishes(c);
		boolean reached = false;
		for (int i = 0; i < CLEARS.length; i++)
		{
			c.Resolve(CLEARS[i][0].clone(), CLEARS[i][1].clone(), 0);
			reached |= want[i] == target;
			// Once finished, later clears must not finish it again.
			assertEquals(name + " finished after clear " + i, reached ? 1 : 0, done[0]);
		}
	}

	// the tempo after each of CLEARS
	private static float[] tempos(Conditions c)
	{
		float[] tempo = new float[CLEARS.length];
		for (int i = 0; i < CLEARS.length; i++)
		{
			c.Resolve(CLEARS[i][0].clone(), CLEARS[i][1].clone(), 0);
			tempo[i] = c.GetTempo();
		}
		return tempo;
	}

	private static int[] finishes(Conditions c)
	{
		int[] n = {0};
		ReflectionHelpers.callInstanceMethod(c, "SetFL", ClassParameter.from(FinishListener.class, (FinishListener) () -> n[0]++));
		return n;
	}

	private static void idle(Conditions c, int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			// One call is one frame.
			c.Logic();
		}
	}
}
