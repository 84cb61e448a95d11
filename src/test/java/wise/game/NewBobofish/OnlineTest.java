package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;

import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import chen.MyMianond.JiXianDiamondManager;
import chen.MyWindows.MMB_RANK;
import chen.NetRanks.Submit_Struct;
import chen.NetRanks.client1;
import chen.NetRanks.client2;
import chen.NetRanks.client4;
import chen.NetRanks.client5;
import chen.StateFrame.S_BOARD;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Online ranks, message board and usage pings, through MotoMianond and the stand-in server
 * (stubs/RankServer.java), which a test starts on its own port and reaches through the proxy
 * settings; and the game's handling of no server at all.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest
{
	/**
	 * The leading space is part of the toast text the game shows.
	 */
	private static final String TIMED_OUT = " Connection timed out!";
	private Process m_Server;
	private File m_Log;

	@After
	public void stopServer() throws Exception
	{
		// Cleared so that later tests in this JVM do not reach a port that nobody serves.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (m_Server != null)
		{
			// Waits for the process to exit, so its port and log are released before the next
			// test.
			m_Server.destroy();
			m_Server.waitFor();
		}
	}

	/** On the Ranks screen: the form, the submit, the rank toast, the list and the ways back. */
	@Test
	public void ranksSubmitShowsRankAndOwnRowsThenNetRankAndBack() throws Exception
	{
		// Each test uses its own port, so a server from an earlier test that is still exiting
		// cannot answer this one.
		startServer(8774);
		Host.clearSave();
		Host h = Host.toMainMenu(false);
		Game.m_MyFile.AddScore(1234);
		assertTrue(h.menu(3, "S_RANKS"));
		// Submit switches the Activity to the edit layout; B_EditBack leaves it without sending
		// anything.
		h.tap(160, 369);	// Submit
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.click("B_EditBack");
		assertGameShown(h, "S_RANKS");

		h.tap(160, 369);
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.type("EditNameRect", "Tester");
		h.type("EditCommentRect", "hello");
		h.click("B_EditSubmit");
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_rank, 10));
		assertEquals("Congratulations! Challenge success!.your rank is 1", ShadowToast.getTextOfLatestToast());
		// Matches the server's JSON text exactly, key order included.
		assertTrue(log().contains("\"score\":1234,\"content\":\"hello\",\"username\":\"Tester\""));
		// The player's own row carries "--You!" after the name.
		assertEquals("[Tester--You! 1234 hello]", rankRows(h));
		h.click("Button01");
		assertGameShown(h, "S_RANKS");

		// a better score from another device
		Submit_Struct other = new Submit_Struct();
		assertTrue(client1.submit(other, 2000, "359000000000002", "top", "Other"));
		assertEquals(1, other.count);
		h.tap(226, 419);	// Net rank
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_rank, 10));
		// Rows are ordered by score, highest first.
		assertEquals("[Other 2000 top, Tester--You! 1234 hello]", rankRows(h));
		h.key(KeyEvent.KEYCODE_BACK);
		assertGameShown(h, "S_RANKS");
		assertTrue(h.tapTo(93, 419, "S_MAIN_MENU"));	// Back
	}

	/** In Rush: the rank box's Submit sends this round's score, not the best one saved. */
	@Test
	public void rushRankBoxSubmitsTheRoundsScore() throws Exception
	{
		startServer(8775);
		Host.clearSave();
		Host h = Host.toMainMenu(false);
		Game.m_MyFile.AddScore(5000);
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));	// Start
		assertTrue(h.tapTo(165, 119, "S_JIXIAN_MODE"));	// Rush
		Object rush = Host.screenState();
		assertTrue(h.until(() -> (Boolean) field(rush, "m_IsStart"), 10));
		// the round runs out now with 777 points
		JiXianDiamondManager board = (JiXianDiamondManager) field(rush, "m_MDM");
		board.m_CurScore = 777;
		board.m_RemainTime = 1;
		MMB_RANK box = (MMB_RANK) field(rush, "m_RankMMB");
		assertTrue(h.boxReady(box));
		// The box slides, so its Submit button is found at (192, 329) from the box's current
		// position.
		h.tap((Float) field(box, "m_x") + 192, (Float) field(box, "m_y") + 329);	// Submit
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.type("EditNameRect", "Racer");
		h.click("B_EditSubmit");
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_rank, 10));
		// The round's 777 is submitted, not the 5000 best score saved above.
		assertEquals(777, MMB_RANK.m_MyScore);
		assertTrue(log().contains("\"score\":777,\"content\":\"\",\"username\":\"Racer\""));
		assertEquals("Congratulations! Challenge success!.your rank is 1", ShadowToast.getTextOfLatestToast());
		assertEquals("[Racer--You! 777 ]", rankRows(h));
		h.key(KeyEvent.KEYCODE_BACK);
		assertGameShown(h, "S_JIXIAN_MODE");
	}

	/**
	 * An empty board loads nothing and says so; Send message posts, the board reloads newest
	 * first with the player's, the others' and the official posts in their styles; Back returns.
	 */
	@Test
	public void boardPostsLoadInTheirStylesAfterSendMessage() throws Exception
	{
		startServer(8776);
		Host h = Host.toMainMenu(false);
		assertTrue(h.menu(1, "S_BOARD"));
		// The timed-out toast together with m_state 0 is how the game reports an empty board.
		assertTrue(h.until(() -> TIMED_OUT.equals(ShadowToast.getTextOfLatestToast()) && S_BOARD.m_state == 0, 10));
		assertEquals("[]", boardRows());

		// others post meanwhile
		assertTrue(client4.submit("350000000000000", "Welcome", "WiseGame"));
		assertTrue(client4.submit("359000000000002", "Hi all", "Other"));
		h.tap(87, 459);	// Send message
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.type("EditNameRect", "Tester");
		h.type("EditCommentRect", "my post");
		h.click("B_EditSubmit");
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_game && S_BOARD.m_state == 2, 10));
		// A board post is sent with score 0.
		assertTrue(log().contains("\"deviceid\":\"" + Host.DEVICE_ID + "\",\"score\":0,\"content\":\"my post\""));
		// Newest first; the style is 2 for the player's own post, 1 for another player's and 0 for
		// the official one.
		assertEquals("[2 Tester: my post, 1 Other: Hi all, 0 WiseGame: Welcome]", boardRows());
		assertGameShown(h, "S_BOARD");

		// the rows are taller than the list: a swipe up scrolls it
		h.drag(160, 380, 160, 120);
		// A negative top means the list has scrolled up.
		assertTrue(S_BOARD.m_MSF.mTextTop < 0);
		// another post reloads the list, shown from its top
		h.tap(87, 459);
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.type("EditCommentRect", "again");
		h.click("B_EditSubmit");
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_game && boardRows().startsWith("[2 Tester: again"), 10));
		// The reload puts the list back at its top, 0.
		assertEquals(0, S_BOARD.m_MSF.mTextTop, 0);
		assertTrue(h.tapTo(250, 459, "S_MAIN_MENU"));	// Back
	}

	/** "used" when the sound prompt comes, then one ping for each mode entered. */
	@Test
	public void usedAndEachModeEnteredReachTheServer() throws Exception
	{
		startServer(8777);
		Host.clearSave();
		Host h = Host.toMainMenu(false);
		// "used" is sent when the sound prompt appears, so exactly one arrives before any mode is
		// entered.
		assertTrue(h.until(() -> pings("used") == 1, 5));
		String[] flags = { "rushmoded", "missonmoded", "timemoded", "challengemoded" };
		String[] modes = { "S_JIXIAN_MODE", "S_RENWU_MODE", "S_SHIJIAN_MODE", "S_TIAOZHAN_MODE" };
		for (int m = 0; m < 4; m++)
		{
			assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));	// Start
			// The mode buttons are 70 px apart from y 119 (119, 189, 259, 329); only Rush (m 0)
			// opens without a stage list.
			h.tap(165, 119 + 70 * m);
			if (m > 0)
			{
				// Example: "S_RENWU_MODE" becomes "S_RENWU_SELECT_STAGE".
				assertTrue(h.ready(modes[m].replace("_MODE", "_SELECT_STAGE")));
				h.tap(156, 121);	// stage 1
			}
			assertTrue(h.ready(modes[m]));
			String flag = flags[m];
			assertTrue(flag, h.until(() -> pings(flag) == 1, 5));
			// Each round is left through the pause menu's Main button at (160, 389).
			assertNotNull(h.pauseMenu());
			assertTrue(h.tapTo(160, 389, "S_MAIN_MENU"));	// Main
		}
		// Coming back to the main menu four times must not send "used" again.
		assertEquals(1, pings("used"));
		for (String f : flags)
		{
			assertEquals(f, 1, pings(f));
		}
	}

	/**
	 * No server (the proxy is a closed port): the clients return false / 0 (the board then takes
	 * the empty board's way above); a submit says it timed out, ends on an empty list, and the game
	 * goes on.
	 */
	@Test
	public void noServerSubmitToastsTimedOutAndTheGameGoesOn() throws Exception
	{
		// Nothing may be listening on 8779; the four tests above use ports 8774 to 8777.
		proxy(8779);
		// Each client fills the arrays it is given, so each argument gets its own array of 50.
		String[] s = new String[50];
		assertFalse(client1.submit(new Submit_Struct(), 10, Host.DEVICE_ID, "c", "n"));
		assertEquals(0, client2.show(0, 50, s, s.clone(), s.clone(), new long[50], s.clone()));
		assertFalse(client4.submit(Host.DEVICE_ID, "c", "n"));
		assertEquals(0, client5.show(s, s.clone(), s.clone(), new long[50], s.clone()));

		Host h = Host.toMainMenu(false);
		assertTrue(h.menu(3, "S_RANKS"));
		h.tap(160, 369);	// Submit
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.click("B_EditSubmit");
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_rank, 10));
		assertEquals(TIMED_OUT, ShadowToast.getTextOfLatestToast());
		// The list is still shown, with no rows.
		assertEquals("[]", rankRows(h));
		h.click("Button01");
		assertGameShown(h, "S_RANKS");
	}

	private void startServer(int port) throws Exception
	{
		m_Log = new File("target", "rankserver-" + port + ".log");
		// Runs the server as a single source file with this JVM's java launcher (JDK 11 or later),
		// from the working folder.
		m_Server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RankServer.java", "" + port)
				.redirectErrorStream(true).redirectOutput(m_Log).start();
		proxy(port);
		// Polls up to 600 times, 100 ms apart: 60 s at most for the server to print "listening".
		for (int i = 0; i < 600 && !log().contains("listening"); i++)
		{
			Host.sleep(100);
		}
		assertTrue(log().contains("listening"));
	}

	private static void proxy(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	private String log()
	{
		try
		{
			// A log that does not exist yet reads as "", so the wait in startServer simply keeps
			// polling.
			return new String(Files.readAllBytes(m_Log.toPath()));
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/** The usage pings the stand-in stored with this flag set. */
	private int pings(String flag)
	{
		// Limit -1 keeps a trailing empty piece, so a match at the very end of the log still
		// counts: two matches give three pieces, 3 - 1 = 2.
		return log().split("\"" + flag + "\":true", -1).length - 1;
	}

	/** The game view is back: the game state, the layout holding the game view, the screen. */
	private static void assertGameShown(Host h, String screen)
	{
		// Gives the layout switch back to the game half a second to settle before it is checked.
		h.waitFor(0.5);
		assertEquals(MotoMianond.state_game, MotoMianond.actState);
		assertTrue(h.activity.fl.getChildAt(0).isAttachedToWindow());
		assertEquals(screen, Host.screenName());
	}

	/** The online list's rows: name, score, comment. */
	private static String rankRows(Host h)
	{
		ListAdapter a = ((ListView) h.activity.findViewById(R.id.ListViewScore)).getAdapter();
		List<String> rows = new ArrayList<String>();
		// No adapter yet gives "[]".
		for (int i = 0; a != null && i < a.getCount(); i++)
		{
			Map<?, ?> m = (Map<?, ?>) a.getItem(i);
			rows.add(m.get("ItemName") + " " + m.get("ItemScore") + " " + m.get("ItemComment"));
		}
		return rows.toString();
	}

	/** The board's rows: style, name, content. */
	private static String boardRows()
	{
		List<String> rows = new ArrayList<String>();
		for (Object b : (List<?>) field(S_BOARD.m_MSF, "mAllButton"))
		{
			rows.add(field(b, "m_Identity") + " " + field(field(b, "m_Username"), "m_s") + ": " + field(field(b, "m_Content"), "m_s"));
		}
		return rows.toString();
	}
}
