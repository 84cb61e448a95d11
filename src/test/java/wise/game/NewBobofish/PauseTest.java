package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;

import chen.MyWindows.MessageBox;
import chen.StateFrame.SD_CONC_MENU;
import chen.StateFrame.State;
import chen.StateFrame.StateDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** J18 the pause menu (MENU in play), J19 the quit box (BACK in play). */
@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	/** Fresh save, music on, Start, Rush: in play with game music. */
	private static Host play()
	{
		Host.clearSave();
		Host h = Host.toMainMenu(true);
		h.tap(160, 392);
		assertTrue(h.waitUntil("S_CHOSE_MODE", 10));
		h.waitFor(1);
		h.tap(160, 115);
		assertTrue(h.waitUntil("S_JIXIAN_MODE", 10));
		// the music starts with play, when the start banner ends
		for (int i = 0; i < 100 && !"1".equals(Host.playing()); i++)
		{
			h.waitFor(0.05);
		}
		assertEquals("1", Host.playing());
		return h;
	}

	/** Taps and lets the menu or box slide. */
	private static void tap(Host h, float x, float y)
	{
		h.tap(x, y);
		h.waitFor(1.5);
	}

	private static SD_CONC_MENU menu()
	{
		State s = Game.m_CurState;
		while (!(s instanceof SD_CONC_MENU))
		{
			s = ReflectionHelpers.getField((StateDecorator) s, "m_State");
		}
		return (SD_CONC_MENU) s;
	}

	private static boolean shown(String box)
	{
		return !((MessageBox) ReflectionHelpers.getField(menu(), box)).GetIsClose();
	}

	@Test
	public void menuSlidesInAndEachButtonDoesItsPart()
	{
		Host h = play();
		h.key(KeyEvent.KEYCODE_MENU);
		h.waitFor(1.5);
		assertTrue(ReflectionHelpers.<Boolean>getField(menu(), "m_IsOpen"));
		assertEquals("none", Host.playing());
		// Continue: the menu slides out, the music goes on
		tap(h, 160, 89);
		assertFalse(ReflectionHelpers.<Boolean>getField(menu(), "m_IsOpen"));
		assertEquals("1", Host.playing());
		h.key(KeyEvent.KEYCODE_MENU);
		h.waitFor(1.5);
		// Help: pages turn, Back closes the box
		tap(h, 160, 314);
		assertTrue(shown("m_HelpBox"));
		h.tap(246, 349);
		h.waitFor(0.3);
		assertEquals(2, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(menu(), "m_HelpBox"), "m_CurPage"));
		tap(h, 161, 389);
		assertFalse(shown("m_HelpBox"));
		// About us, and its Back
		tap(h, 160, 239);
		assertTrue(shown("m_AboutUsBox"));
		tap(h, 161, 344);
		assertFalse(shown("m_AboutUsBox"));
		// Option: the music box unticked, Yes turns sound and music off
		tap(h, 160, 164);
		assertTrue(shown("m_OptionBox"));
		h.tap(126, 230);
		tap(h, 161, 299);
		assertFalse(shown("m_OptionBox"));
		assertFalse(Game.m_IsOpenMusic);
		assertTrue(MyResource.Sound.m_IsStop);
		// Main
		h.tap(160, 389);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
	}

	@Test
	public void backAsksQuitNoResumesYesCloses() throws InterruptedException
	{
		Host h = play();
		h.key(KeyEvent.KEYCODE_BACK);
		h.waitFor(1.5);
		Object game = Host.screenState();
		assertTrue(ReflectionHelpers.<Boolean>getField(game, "m_IsPause"));
		assertEquals("none", Host.playing());
		// No
		tap(h, 217, 299);
		assertFalse(ReflectionHelpers.<Boolean>getField(game, "m_IsPause"));
		assertEquals("1", Host.playing());
		// Yes
		h.key(KeyEvent.KEYCODE_BACK);
		h.waitFor(1.5);
		h.tap(101, 299);
		Game.m_GT.join(5000);
		assertFalse(Game.m_GT.isAlive());
		assertTrue(h.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
