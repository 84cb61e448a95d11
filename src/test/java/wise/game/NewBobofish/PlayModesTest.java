package wise.game.NewBobofish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wise.game.NewBobofish.Host.field;
import static wise.game.NewBobofish.Host.set;

import android.media.SoundPool;

import chen.Conditions.C_Score;
import chen.Conditions.C_Times;
import chen.Conditions.C_Type_Num;
import chen.Conditions.C_Welt_Times;
import chen.Data.ItemData;
import chen.Data.JiXianModeData;
import chen.Data.RenWuModeData;
import chen.Data.ShiJianModeData;
import chen.Data.TiaoZhanModeData;
import chen.MyFile.MyFile;
import chen.MyMianond.DMFather;
import chen.MyMianond.JiXianDiamondManager;
import chen.MyMianond.MyDiamond;
import chen.MyMianond.RenWuDiamondManager;
import chen.MyMianond.ShiJianDiamondManager;
import chen.MyMianond.TiaoZhanDiamondManager;
import chen.MyWindows.MMB_RANK;
import chen.MyWindows.MessageBox;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The four play modes from the main menu, played with taps on real matches. To end a
 * stage quickly a test sets a count or the clock as the game's own code would reach it. Then the
 * board rules that need the game's pictures: the dead-board check and the scoring.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModesTest
{
	// y of the mode buttons on S_CHOSE_MODE
	private static final int RUSH = 120, MISSION = 190, TIME = 260, CHALLENGE = 330;

	/**
	 * Set by each test, or by managers(), before any helper that taps or waits uses it.
	 */
	private Host h;

	@Test
	public void missionTasksWinNextStageAndToolThenTimeOutLoses()
	{
		Host.clearSave();
		h = Host.toMainMenu(false);
		// stages 0-3 won before: the list opens at stage 4, whose tool is 0
		Game.m_MyFile.SetStage(0, 4);
		Object m = play(MISSION, "S_RENWU_SELECT_STAGE", "S_RENWU_MODE");
		assertEquals(4, RenWuModeData.CUR_STAGE_NUM);
		Object[] views = field(m, "m_RWView");
		assertEquals(3, views.length);
		// a real match of a task kind fills that task's icon by the cells cleared
		playUntil(m, k -> k == 0 || k == 6 || k == 5, () -> tempo(views[0]) + tempo(views[1]) + tempo(views[2]) > 0, 5);
		// one fish short of each task: real matches finish them and win
		paused(() ->
		{
			for (Object c : conditions(m))
			{
				if (c instanceof C_Type_Num)
				{
					set(c, "m_CurNum", (int) field(c, "m_TargetNum") - 1);
				}
			}
		});
		Object s = Host.screenState();
		MessageBox win = field(s, "m_Win1");
		playUntil(m, k -> k == 0 || k == 6 || k == 5, () -> !win.GetIsClose(), 30);
		// Only m_Win1 is shown for this win; m_Win stays closed.
		assertTrue(((MessageBox) field(s, "m_Win")).GetIsClose());
		assertEquals(0, (int) field(win, "m_Type"));
		assertTrue(Game.m_MyFile.GetUnlock(0));
		assertEquals(5, RenWuModeData.CUR_STAGE_NUM);
		// A fresh MyFile reads the save from disk, so the new stage must be written, not just held
		// in memory.
		assertEquals(5, new MyFile(Host.DATA_DIR + "/billbord.ini").GetStage(0));
		// Go on: the next stage
		assertTrue(h.boxReady(win));
		h.tap(244, 344);
		// next() waits for a new screen object, because Go on keeps the same screen name.
		Object m5 = next(s, "S_RENWU_MODE");
		assertEquals(RenWuModeData.TIME[5], (int) field(m5, "m_AllTime"));
		// time out: the lose box, Again plays the stage anew
		Object s5 = Host.screenState();
		timeOut(m5);
		assertTrue(h.boxReady(field(s5, "m_GameOverMessage")));
		h.tap(244, 299);
		next(s5, "S_RENWU_MODE");
		// Again replays stage 5 rather than moving on.
		assertEquals(5, RenWuModeData.CUR_STAGE_NUM);
	}

	@Test
	public void timeStageWonByEdgeEliminations()
	{
		Host.clearSave();
		h = Host.toMainMenu(false);
		Object m = play(TIME, "S_SHIJIAN_SELECT_STAGE", "S_SHIJIAN_MODE");
		// stage 0: 20 eliminations at the edge of the board
		C_Welt_Times edge = condition(m, C_Welt_Times.class);
		playUntil(m, EDGE, () -> (float) field(m, "m_Exper") > 0, 5);
		// The tempo is edge clears over the target, e.g. 3 of 20 gives 0.15.
		assertEquals((int) field(edge, "m_CurTimes") / 20f, (float) field(m, "m_Exper"), 1e-6);
		paused(() -> set(edge, "m_CurTimes", 19));
		Object s = Host.screenState();
		MessageBox win = field(s, "m_Win");
		playUntil(m, EDGE, () -> !win.GetIsClose(), 20);
		// Mode 1 is Time; its stage 1 opens once stage 0 is won.
		assertEquals(1, Game.m_MyFile.GetStage(1));
		// Main
		assertTrue(h.boxReady(win));
		h.tap(72, 344);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
	}

	@Test
	public void challengeWinThenLose()
	{
		Host.clearSave();
		h = Host.toMainMenu(false);
		Object m = play(CHALLENGE, "S_TIAOZHAN_SELECT_STAGE", "S_TIAOZHAN_MODE");
		// stage 0: 15000 points; 14999 reached, one match wins
		paused(() -> set(condition(m, C_Score.class), "m_CurScore", 14999));
		Object s = Host.screenState();
		MessageBox win = field(s, "m_Win1");
		// Any line of 3 adds at least 15 points, taking 14999 past 15000.
		playUntil(m, null, () -> !win.GetIsClose(), 10);
		assertTrue(Game.m_MyFile.GetUnlock(TiaoZhanModeData.ITEM[0]));
		assertEquals(1, Game.m_MyFile.GetStage(2));
		assertTrue(h.boxReady(win));
		h.tap(244, 344);
		Object m1 = next(s, "S_TIAOZHAN_MODE");
		assertEquals(1, TiaoZhanModeData.CUR_STAGE_NUM);
		// time out on stage 1: the lose box, Equip (a tool is won now)
		Object s1 = Host.screenState();
		timeOut(m1);
		assertTrue(h.boxReady(field(s1, "m_GameOverMessage")));
		h.tap(158, 299);
		assertTrue(h.waitUntil("S_ZHUANGBEI_MODE", 10));
	}

	@Test
	public void rushEndsWithRanksThenTryAgain()
	{
		Host.clearSave();
		h = Host.toMainMenu(false);
		// earlier games
		for (int score : new int[] {40, 5, 900, 70, 10, 300, 20, 60})
		{
			// Eight scores are saved, so the rank list must drop the lowest ones to show seven.
			Game.m_MyFile.AddScore(score);
		}
		Object m = play(RUSH, null, "S_JIXIAN_MODE");
		// 120 seconds counted in game frames.
		assertEquals(120 * Game.GAME_FRAME, (int) field(m, "m_AllTime"));
		// 5 kinds at first, more over time
		for (int[] row : types((DMFather) m))
		{
			for (int k : row)
			{
				// Only kinds 0 to 4 on a fresh Rush board.
				assertTrue(k < 5);
			}
		}
		playUntil(m, null, () -> (int) field(m, "m_CurScore") > 0, 5);
		int score = field(m, "m_CurScore");
		Object s = Host.screenState();
		timeOut(m);
		// the rank box: the local top 7 with this score among them, where the new-record mark goes
		MessageBox rank = field(s, "m_RankMMB");
		assertTrue(h.boxReady(rank));
		assertEquals(score, MMB_RANK.m_MyScore);
		int[] top = new int[7];
		for (int i = 0; i < 7; i++)
		{
			top[i] = Game.m_MyFile.GetScore(i);
		}
		// Negating, sorting and negating again gives descending order. This takes the score to be
		// above 10, so 10 and 5 fall out; e.g. 30 gives 900, 300, 70, 60, 40, 30, 20.
		int[] want = {-900, -300, -70, -60, -40, -score, -20};
		Arrays.sort(want);
		assertArrayEquals(Arrays.stream(want).map(x -> -x).toArray(), top);
		String[] rows = ((String) field(field(rank, "m_Txt"), "m_s")).split("\r\r");
		// One row before the ranks, seven ranks, and the "Your score" row.
		assertEquals(9, rows.length);
		// Rank 7 shows its number, spaces, then the lowest kept score.
		assertTrue(rows[7], rows[7].trim().matches("7 +" + top[6]));
		assertTrue(rows[8], rows[8].trim().equals("Your score:   " + score));
		// Back: "Try it again?", Yes plays anew
		h.tap(102, 389);
		assertTrue(h.boxReady(field(s, "m_GameOverMessage")));
		h.tap(72, 299);
		next(s, "S_JIXIAN_MODE");
	}

	@Test
	public void boardSwapsClearsRefillsAndScores()
	{
		Host.clearSave();
		h = Host.toMainMenu(true);
		Object m = play(RUSH, null, "S_JIXIAN_MODE");
		DMFather b = (DMFather) m;
		// a swap that makes no line is undone
		int[][] before = types(b);
		// A tapped swap that makes no line must leave both the board and the score unchanged.
		swap(noLine(before));
		settle(m);
		assertArrayEquals(before, types(b));
		assertEquals(0, (int) field(m, "m_CurScore"));
		// a tapped swap that makes a line: the cells clear, bubbles and fish rise, the score rises
		int[] mv = move(b, null);
		swap(mv);
		List<?> bubbles = field(field(m, "m_BubbleM"), "m_Bub");
		// Bubbles appear only after a clear, so the list stays empty until the match lands.
		assertTrue(h.until(() -> bubbles.size() > 0, 15));
		Object bubble = bubbles.get(0);
		int y = field(bubble, "m_y");
		// A smaller y means the bubble moves up the screen.
		assertTrue(h.until(() -> (int) field(bubble, "m_y") < y, 15));
		assertTrue(((List<?>) field(field(m, "m_FishM"), "m_Fish")).size() > 0);
		settle(m);
		// 15 is the score of a line of 3 (see scoreByGroupSize).
		assertTrue((int) field(m, "m_CurScore") >= 15);
		// the columns fell and refilled: every cell is a fish at its own slot
		int[][][] pos = field(m, "m_Pos");
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				// Kinds below 16 are fish; tools such as 26 lie above.
				assertTrue(b.m_Diamond[i][j].m_Type < 16);
				// A cell at its slot's y has finished falling.
				assertEquals(pos[i][j][1], b.m_Diamond[i][j].m_y);
			}
		}
		// a dragged swap
		int score = field(m, "m_CurScore");
		mv = move(b, null);
		// Cell centres are at x = col*48+40, y = row*43+76; e.g. [2][3] is at (184, 162).
		h.drag(mv[1] * 48 + 40, mv[0] * 43 + 76, mv[3] * 48 + 40, mv[2] * 43 + 76);
		settle(m);
		assertTrue((int) field(m, "m_CurScore") > score);
		// quick matches make a combo of 2 or more, which the counter shows
		Object combo = field(m, "m_ComboE");
		playUntil(m, null, () -> (int) field(combo, "m_Combo") >= 2 && (int) field(combo, "m_ShowTime") > 0, 10);
		// reshuffled only when no move is left: the only move is a swap in the bottom row
		MyDiamond corner = b.m_Diamond[0][0];
		paused(() ->
		{
			// This pattern has no move; kind 3 at [5][5] adds exactly one, so no reshuffle may
			// follow.
			kinds(b);
			b.m_Diamond[5][5].m_Type = 3;
		});
		h.waitFor(1);
		// Same object: the board was kept, not rebuilt.
		assertSame(corner, b.m_Diamond[0][0]);
		assertEquals(3, b.m_Diamond[5][5].m_Type);
		// no move at all: a new board
		paused(() -> kinds(b));
		// A reshuffle puts new diamond objects in the cells, so identity shows it happened.
		assertTrue(h.until(() -> b.m_Diamond[0][0] != corner, 15));
		settle(m);
		assertNotNull(move(b, null));
		// the low-time warning rings at 10 seconds left and again every 20 frames
		SoundPool pool = field(MyResource.Sound, "soundPool");
		assertEquals(0, shadowOf(pool).getResourcePlaybacks(R.drawable.ring).size());
		// Five frames above 10 seconds. Rings come at 10 seconds and then every 20 frames, so
		// three take about 45 frames.
		paused(() -> set(m, "m_RemainTime", 10 * Game.GAME_FRAME + 5));
		assertTrue(h.until(() -> rings(pool) >= 3, 15));
	}

	// the rings played so far; the game thread may add a sound while the list is read
	private static int rings(SoundPool pool)
	{
		try
		{
			// The game thread may add to this list while it is read; 0 makes until() look again.
			return shadowOf(pool).getResourcePlaybacks(R.drawable.ring).size();
		}
		catch (ConcurrentModificationException e)
		{
			return 0;
		}
	}

	@Test
	public void equippedToolFillsDropsAndActs()
	{
		Host.clearSave();
		h = Host.toMainMenu(false);
		// tool 10 (Silver coin, 1000 points; earned by 18 eliminations) won before
		Game.m_MyFile.SetUnlock(10, true);
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, RUSH, "S_ZHUANGBEI_MODE"));
		// the tool in the list (ITEM_HAVED[18]), Equip, Go on
		h.tap(40, 375);
		h.tap(92, 203);
		assertEquals(10, ItemData.ITEM[0]);
		h.tap(225, 459);
		assertTrue(h.waitUntil("S_JIXIAN_MODE", 10));
		Object m = started();
		Object gauge = ((Object[]) field(m, "m_ItemV"))[0];
		playUntil(m, null, () -> tempo(gauge) > 0, 5);
		// one elimination short: the next fills the gauge and the tool drops onto the board
		paused(() -> set(condition(m, C_Times.class), "m_CurTimes", 17));
		// 26 is the kind of the dropped tool on the board.
		playUntil(m, null, () -> find((DMFather) m, 26) != null, 10);
		settle(m);
		int score = field(m, "m_CurScore");
		int[] at = find((DMFather) m, 26);
		h.tap(at[1] * 48 + 40, at[0] * 43 + 76);
		// Tapping the tool cell gives its 1000 points.
		assertTrue(h.until(() -> (int) field(m, "m_CurScore") >= score + 1000, 15));
	}

	@Test
	public void deadBoardCheckTriesEveryEdgeSwap()
	{
		for (DMFather m : managers())
		{
			String name = m.getClass().getSimpleName();
			kinds(m);
			// false on a board with no move; true once one exists, and m_MyAnswer then lists it.
			assertEquals(name, false, ReflectionHelpers.callInstanceMethod(m, "checkDeathLock"));
			// the only move: the bottom row's [7][4] and [7][5], making kind 3 down column 5
			m.m_Diamond[5][5].m_Type = 3;
			assertEquals(name, true, ReflectionHelpers.callInstanceMethod(m, "checkDeathLock"));
			// 46 is 7*6+4, i.e. [7][4], and 0 means a swap to the right.
			assertEquals(name, "[46/0]", answers(m));
			// the only move: the right column's [0][5] and [1][5], making kind 1 along row 1
			kinds(m);
			m.m_Diamond[1][3].m_Type = 1;
			// [2][3] was kind 1; kind 4, which the pattern never uses, stops a second move through
			// column 3.
			m.m_Diamond[2][3].m_Type = 4;
			assertEquals(name, true, ReflectionHelpers.callInstanceMethod(m, "checkDeathLock"));
			// 5 is [0][5], and 1 means a swap down.
			assertEquals(name, "[5/1]", answers(m));
		}
	}

	@Test
	public void scoreByGroupSizeAndMultiple()
	{
		for (DMFather m : managers())
		{
			String name = m.getClass().getSimpleName();
			int[] sizes = {1, 3, 4, 5, 6};
			int[] points = {5, 15, 25, 35, 45};
			for (int i = 0; i < sizes.length; i++)
			{
				int before = field(m, "m_CurScore");
				ReflectionHelpers.callInstanceMethod(m, "AddScore", ReflectionHelpers.ClassParameter.from(int.class, sizes[i]));
				// 1 cell gives 5; 3 and more give 10 per cell minus 15, e.g. 4 gives 25.
				assertEquals(name, points[i], (int) field(m, "m_CurScore") - before);
			}
			// a points tool's multiple
			set(m, "m_ScoreMutiple", 4f);
			int before = field(m, "m_CurScore");
			ReflectionHelpers.callInstanceMethod(m, "AddScore", ReflectionHelpers.ClassParameter.from(int.class, 3));
			// 15 for a line of 3, times 4.
			assertEquals(name, 60, (int) field(m, "m_CurScore") - before);
		}
	}

	// the four boards as the mode screens build them for their first stage (the pictures loaded)
	private DMFather[] managers()
	{
		// Starts without the main menu; the boards need the pictures that MyResource has finished
		// loading.
		h = Host.start();
		assertTrue(h.until(() -> MyResource.m_IsOver, 15));
		return new DMFather[] {
				new RenWuDiamondManager(RenWuModeData.NUM_01[0], RenWuModeData.NUM_02[0], ItemData.ITEM, RenWuModeData.TIME[0]),
				new ShiJianDiamondManager(ShiJianModeData.NUM_01[0], ShiJianModeData.NUM_02[0], ItemData.ITEM, ShiJianModeData.TIME[0]),
				new TiaoZhanDiamondManager(TiaoZhanModeData.NUM_01[0], TiaoZhanModeData.NUM_02[0], ItemData.ITEM, TiaoZhanModeData.TIME[0]),
				new JiXianDiamondManager(5, 12, ItemData.ITEM, JiXianModeData.TIME)};
	}

	// kinds (i+j)%4: no line and no move
	private static void kinds(DMFather m)
	{
		for (int p = 0; p < 48; p++)
		{
			// Every row and column cycles four kinds, e.g. row 0 is 0,1,2,3,0,1, so no three alike
			// line up even after one swap.
			m.m_Diamond[p / 6][p % 6].m_Type = (p / 6 + p % 6) % 4;
		}
	}

	// the hints checkDeathLock left, as cell/direction (0 right, 1 down)
	private static String answers(DMFather m)
	{
		StringBuilder s = new StringBuilder();
		for (Object a : (List<?>) field(m, "m_MyAnswer"))
		{
			// m_pos is row*6+col.
			s.append(s.length() == 0 ? "" : ", ").append((int) field(a, "m_pos")).append('/').append((int) field(a, "m_dirction"));
		}
		return "[" + s + "]";
	}

	// the screen's way in: main menu, Start, mode, the first stage shown; returns the board
	private Object play(int mode, String select, String screen)
	{
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		h.tap(160, mode);
		if (select != null)
		{
			assertTrue(h.ready(select));
			// The first stage's button.
			h.tap(160, 120);
		}
		assertTrue(h.waitUntil(screen, 10));
		return started();
	}

	// waits for the start notice to end and the board to settle
	private Object started()
	{
		Object s = Host.screenState();
		// m_IsStart is set once the start notice ends.
		assertTrue(h.until(() -> (boolean) field(s, "m_IsStart"), 15));
		Object m = field(s, "m_MDM");
		settle(m);
		return m;
	}

	// a new screen of that class replaces s; returns its board once play starts
	private Object next(Object s, String screen)
	{
		// Identity matters: Again and Go on keep the same screen name.
		assertTrue(h.until(() -> Host.screenState() != s && screen.equals(Host.screenName()), 15));
		return started();
	}

	private void timeOut(Object m)
	{
		// One frame left, so the next tick ends the stage.
		paused(() -> set(m, "m_RemainTime", 1));
	}

	// runs r while the screen holds its board still, as BACK does
	private void paused(Runnable r)
	{
		Object s = Host.screenState();
		set(s, "m_IsPause", true);
		// Lets a frame already running finish before r touches the board.
		h.waitFor(0.1);
		r.run();
		set(s, "m_IsPause", false);
	}

	// the board stays still for four looks in a row
	private void settle(Object m)
	{
		int calm = 0;
		// Four still looks in a row, because one can fall between cascade steps; 400 looks of 0.03
		// s cap the wait at about 12 s.
		for (int i = 0; i < 400 && calm < 4; i++)
		{
			h.waitFor(0.03);
			calm = settled((DMFather) m) ? calm + 1 : 0;
		}
		assertEquals(4, calm);
	}

	private static boolean settled(DMFather m)
	{
		return Arrays.stream(m.m_Diamond).flatMap(Arrays::stream).allMatch(d -> d.m_State == MyDiamond.S_NORMAL);
	}

	// plays real matches, of a wanted kind when the board has one, until done
	private void playUntil(Object m, IntPredicate kind, BooleanSupplier done, int moves)
	{
		for (int i = 0; i < moves && !done.getAsBoolean(); i++)
		{
			settle(m);
			// Settling may have finished the goal through a cascade; one more swap would overshoot
			// it.
			if (!done.getAsBoolean())
			{
				swap(move((DMFather) m, kind));
				h.waitFor(0.3);
			}
		}
		// Fails if the moves ran out before done held.
		assertTrue(h.until(done, 15));
	}

	// neighbours of two kinds whose swap makes no line
	private static int[] noLine(int[][] t)
	{
		// 8 rows times the 5 left columns: sideways swaps only.
		for (int p = 0; p < 40; p++)
		{
			int i = p / 5, j = p % 5;
			int[] mv = {i, j, i, j + 1};
			if (t[i][j] != t[i][j + 1] && line(t, mv, i, j) < 0 && line(t, mv, i, j + 1) < 0)
			{
				return mv;
			}
		}
		throw new AssertionError("every sideways swap makes a line");
	}

	private void swap(int[] mv)
	{
		h.tap(mv[1] * 48 + 40, mv[0] * 43 + 76);
		h.tap(mv[3] * 48 + 40, mv[2] * 43 + 76);
	}

	// kinds of lines that touch the board's border are coded as kind + 100 for EDGE
	private static final IntPredicate EDGE = k -> k >= 100;

	/**
	 * A swap {row1, col1, row2, col2} of neighbours that makes a line, one whose kind the filter
	 * takes if there is such, else any; null when there is none.
	 */
	static int[] move(DMFather m, IntPredicate kind)
	{
		int[][] t = types(m);
		int[] any = null;
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				for (int d = 0; d < 2; d++)
				{
					// d 0 pairs with the cell to the right, d 1 with the cell below.
					int i2 = i + d, j2 = j + 1 - d;
					// Tools are not swapped into lines here.
					if (i2 > 7 || j2 > 5 || t[i][j] >= 16 || t[i2][j2] >= 16)
					{
						continue;
					}
					int[] mv = {i, j, i2, j2};
					// -1 when neither cell makes a line; +100 kinds win the max, so an edge line
					// is reported.
					int k = Math.max(line(t, mv, i, j), line(t, mv, i2, j2));
					// The filter is also tried on the kind without the +100, so a plain kind
					// filter accepts edge lines.
					if (k >= 0 && (kind == null || kind.test(k) || kind.test(k % 100)))
					{
						return mv;
					}
					if (k >= 0 && any == null)
					{
						any = mv;
					}
				}
			}
		}
		return any;
	}

	// the kind of the line through (r,c) after the swap (+100 when it touches the border), or -1
	private static int line(int[][] board, int[] mv, int r, int c)
	{
		// Row copies keep the caller's board unchanged.
		int[][] t = new int[8][];
		for (int i = 0; i < 8; i++)
		{
			t[i] = board[i].clone();
		}
		t[mv[0]][mv[1]] = board[mv[2]][mv[3]];
		t[mv[2]][mv[3]] = board[mv[0]][mv[1]];
		int k = t[r][c], top = r - run(t, r, c, -1, 0), bottom = r + run(t, r, c, 1, 0);
		int left = c - run(t, r, c, 0, -1), right = c + run(t, r, c, 0, 1);
		// A line of 3 or more spans two steps, e.g. rows 3 to 5.
		boolean v = bottom - top >= 2, hz = right - left >= 2;
		if (!v && !hz)
		{
			return -1;
		}
		// A column touches the border when it reaches row 0 or 7 or lies in column 0 or 5; a row
		// line likewise.
		boolean edge = v && (top == 0 || bottom == 7 || c == 0 || c == 5) || hz && (left == 0 || right == 5 || r == 0 || r == 7);
		return edge ? k + 100 : k;
	}

	// how many cells beyond (r,c) in the direction are of its kind
	private static int run(int[][] t, int r, int c, int dr, int dc)
	{
		int n = 0;
		// Counts only the cells beyond (r,c), not (r,c) itself.
		for (int i = r + dr, j = c + dc; i >= 0 && i < 8 && j >= 0 && j < 6 && t[i][j] == t[r][c]; i += dr, j += dc)
		{
			n++;
		}
		return n;
	}

	static int[][] types(DMFather m)
	{
		int[][] t = new int[8][6];
		for (int p = 0; p < 48; p++)
		{
			t[p / 6][p % 6] = m.m_Diamond[p / 6][p % 6].m_Type;
		}
		return t;
	}

	private static int[] find(DMFather m, int type)
	{
		for (int p = 0; p < 48; p++)
		{
			if (m.m_Diamond[p / 6][p % 6].m_Type == type)
			{
				return new int[] {p / 6, p % 6};
			}
		}
		return null;
	}

	private static float tempo(Object view)
	{
		return field(view, "m_Tempo");
	}

	private static List<?> conditions(Object m)
	{
		return field(field(m, "m_CM"), "m_Conditions");
	}

	private static <T> T condition(Object m, Class<T> c)
	{
		for (Object o : conditions(m))
		{
			if (c.isInstance(o))
			{
				return c.cast(o);
			}
		}
		throw new AssertionError("no " + c.getSimpleName());
	}
}
