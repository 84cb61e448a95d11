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

/** The sound prompt's Yes and No lead to the main menu with sound on or off; BACK closes. */
@RunWith(RobolectricTestRunner.class)
public class SoundPromptTest
{
	@Test
	public void yesTurnsSoundOnAndNoTurnsItOff()
	{
		Host h = Host.toMainMenu(true);
		assertEquals("S_MAIN_MENU", Host.screenName());
		assertFalse(MyResource.Sound.m_IsStop);
		assertEquals("0", h.playing("0", 5));

		h = Host.toMainMenu(false);
		assertEquals("S_MAIN_MENU", Host.screenName());
		assertTrue(MyResource.Sound.m_IsStop);
		// the menu has asked for its music by now
		h.waitFor(1);
		assertEquals("none", Host.playing());
	}

	@Test
	public void backOnThePromptClosesTheGame()
	{
		Host h = Host.start();
		assertTrue(h.waitUntil("S_OPENMUSIC", 30));
		assertTrue(h.ready("S_OPENMUSIC"));
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.until(() -> ShadowProcess.wasKilled(Process.myPid()), 5));
		assertTrue(h.activity.isFinishing());
	}
}
