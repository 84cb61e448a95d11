package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** J2: the sound prompt's Yes and No lead to the main menu with sound on or off; BACK closes. */
@RunWith(RobolectricTestRunner.class)
public class SoundPromptTest
{
	@Test
	public void yesTurnsSoundOnAndNoTurnsItOff()
	{
		Host h = Host.toMainMenu(true);
		assertEquals("S_MAIN_MENU", Host.screenName());
		assertFalse(MyResource.Sound.m_IsStop);
		assertEquals("0", Wait.playing(h, "0", 5));

		h = Host.toMainMenu(false);
		assertEquals("S_MAIN_MENU", Host.screenName());
		assertTrue(MyResource.Sound.m_IsStop);
		// the menu has asked for its music by now
		Wait.shown(h, "S_MAIN_MENU");
		h.waitFor(1);
		assertEquals("none", Host.playing());
	}

	@Test
	public void backOnThePromptClosesTheGame()
	{
		Host h = Host.start();
		// a game stopped before this one counts as killed too
		ShadowProcess.clearKilledProcesses();
		assertTrue(h.waitUntil("S_OPENMUSIC", 30));
		h.waitFor(1);
		h.key(KeyEvent.KEYCODE_BACK);
		h.waitFor(1);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(h.activity.isFinishing());
	}
}
