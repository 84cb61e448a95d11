package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * J4: menu music on the main menu, game music from "start" to the end of a round, paused by the
 * pause menu, the Quit? box and a lost surface and resumed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest
{
	@Test
	public void menuMusicThenGameMusicPausedResumedAndStoppedAtTheEnd()
	{
		// a fresh save: without tools, a stage starts at once
		Host.clearSave();
		Host h = Host.toMainMenu(true);
		assertEquals("0", Wait.playing(h, "0", 5));
		// Start -> mode select: the menu music stops
		assertTrue(Wait.tapTo(h, 160, 392, "S_CHOSE_MODE"));
		assertEquals("none", Host.playing());
		// Challenge, stage 1: nothing until "start", then the game music
		assertTrue(Wait.tapTo(h, 160, 321, "S_TIAOZHAN_SELECT_STAGE"));
		assertTrue(Wait.tapTo(h, 160, 111, "S_TIAOZHAN_MODE"));
		assertEquals("none", Host.playing());
		assertEquals("1", Wait.playing(h, "1", 10));

		// pause menu (MENU), Continue
		h.key(KeyEvent.KEYCODE_MENU);
		assertEquals("none", Wait.playing(h, "none", 2));
		h.waitFor(1.5);
		assertTrue(Wait.tap(h, 160, 89, () -> "1".equals(Host.playing())));

		// Quit? box (BACK), No
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals("none", Wait.playing(h, "none", 2));
		h.waitFor(1.5);
		assertTrue(Wait.tap(h, 217, 299, () -> "1".equals(Host.playing())));

		// another screen takes the surface away, then gives it back
		h.activity.setContentView(new View(h.activity));
		assertEquals("none", Wait.playing(h, "none", 2));
		h.activity.setContentView(h.activity.fl);
		assertEquals("1", Wait.playing(h, "1", 5));

		// the round is won: the game music stops; Main brings back the menu music alone
		ReflectionHelpers.setField(ReflectionHelpers.getField(Host.screenState(), "m_MDM"), "m_IsSuccesful", true);
		assertEquals("none", Wait.playing(h, "none", 5));
		h.waitFor(1.5);
		assertTrue(Wait.tapTo(h, 72, 344, "S_MAIN_MENU"));
		assertEquals("0", Wait.playing(h, "0", 3));
	}
}
