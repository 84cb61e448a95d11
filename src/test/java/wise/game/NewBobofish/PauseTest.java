package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;

import android.os.Process;
import android.view.KeyEvent;

import chen.MyWindows.MessageBox;
import chen.StateFrame.SD_CONC_MENU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The Quit? box (BACK in play) and the pause menu (MENU in play), on one start of the game. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	@Test
	public void quitNoResumesMenuButtonsDoTheirPartsQuitYesCloses() throws InterruptedException
	{
		// fresh save, music on, Start, Rush: in play with game music once the start banner ends
		Host.clearSave();
		Host h = Host.toMainMenu(true);
		Object game = rush(h);
		// Music "1" is the game track; the 5 bounds the wait for it to start once the start banner
		// ends.
		assertEquals("1", h.playing("1", 5));

		// BACK pauses the game and its music under the Quit? box, No resumes both
		MessageBox quit = field(game, "m_Notice");
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.boxReady(quit));
		assertTrue((Boolean) field(game, "m_IsPause"));
		// Read without a wait, so the music must already be stopped when the box is ready.
		assertEquals("none", Host.playing());
		// No on the Quit? box; Yes sits at x 101 on the same row.
		h.tap(217, 299);
		assertTrue(h.until(() -> !(Boolean) field(game, "m_IsPause"), 5));
		assertEquals("1", h.playing("1", 2));

		// MENU slides the menu in and pauses the music; Continue slides it out, the music goes on
		SD_CONC_MENU menu = h.pauseMenu();
		assertNotNull(menu);
		assertEquals("none", Host.playing());
		h.tap(160, 89);
		assertTrue(h.until(() -> !(Boolean) field(menu, "m_IsOpen"), 5));
		assertEquals("1", h.playing("1", 2));
		assertNotNull(h.pauseMenu());
		// Help: pages turn, Back closes the box
		MessageBox help = field(menu, "m_HelpBox");
		h.tap(160, 314);
		assertTrue(h.boxReady(help));
		h.tap(246, 349);
		assertEquals(2, (int) field(help, "m_CurPage"));
		h.tap(161, 389);
		assertTrue(closed(h, menu, help));
		// About us, and its Back
		MessageBox about = field(menu, "m_AboutUsBox");
		h.tap(160, 239);
		assertTrue(h.boxReady(about));
		h.tap(161, 344);
		assertTrue(closed(h, menu, about));
		// Option: the music box unticked, Yes turns sound and music off
		MessageBox option = field(menu, "m_OptionBox");
		h.tap(160, 164);
		assertTrue(h.boxReady(option));
		h.tap(126, 230);
		h.tap(161, 299);
		assertTrue(closed(h, menu, option));
		assertFalse(Game.m_IsOpenMusic);
		assertTrue(MyResource.Sound.m_IsStop);
		// The menu's last button leads back to the main menu, so the second Rush below starts with
		// music off.
		assertTrue(h.tapTo(160, 389, "S_MAIN_MENU"));

		// In play again, Yes on the Quit? box closes the game
		quit = field(rush(h), "m_Notice");
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.boxReady(quit));
		h.tap(101, 299);
		// Waits up to 5 seconds for the game thread to end; isAlive alone would race its shutdown.
		Game.m_GT.join(5000);
		assertFalse(Game.m_GT.isAlive());
		assertTrue(h.activity.isFinishing());
		// Yes ends the process as well as the activity, which Robolectric only records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Main menu to Rush, without tools: play starts at once. Gives the Rush screen. */
	private static Object rush(Host h)
	{
		// Rush needs no stage list: Start, then the Rush button, goes straight into play.
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, 115, "S_JIXIAN_MODE"));
		return Host.screenState();
	}

	/** A box's button was tapped: the box slides out, closes and gives the input back to the menu. */
	private static boolean closed(Host h, SD_CONC_MENU menu, MessageBox box)
	{
		// Both must hold: while m_HaveBox is set, the next tap goes to the old box and not to the
		// menu.
		return h.until(() -> box.GetIsClose() && !(Boolean) field(menu, "m_HaveBox"), 5);
	}
}
