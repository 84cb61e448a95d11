package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;
import static wise.game.NewBobofish.Host.set;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Menu music on the main menu, game music from "start" to the end of a round, paused by a lost
 * surface and resumed after it. PauseTest shows the pause menu and the Quit? box pausing it.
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
		// Slot 0 is the menu music and slot 1 the game music.
		assertEquals("0", h.playing("0", 5));
		// Start -> mode select: the menu music stops
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertEquals("none", Host.playing());
		// Challenge, stage 1: nothing until "start", then the game music
		assertTrue(h.tapTo(160, 321, "S_TIAOZHAN_SELECT_STAGE"));
		// (160, 111) is stage 1; with no tools owned, the tap goes straight into the stage.
		assertTrue(h.tapTo(160, 111, "S_TIAOZHAN_MODE"));
		assertEquals("none", Host.playing());
		assertEquals("1", h.playing("1", 10));

		// another screen takes the surface away, then gives it back
		h.activity.setContentView(new View(h.activity));
		assertEquals("none", h.playing("none", 2));
		// Putting fl back gives the game view a new surface, and the music resumes.
		h.activity.setContentView(h.activity.fl);
		assertEquals("1", h.playing("1", 5));

		// the round is won: the game music stops; Main brings back the menu music alone
		Object challenge = Host.screenState();
		set(field(challenge, "m_MDM"), "m_IsSuccesful", true);
		assertEquals("none", h.playing("none", 5));
		// The win box must finish sliding in before its Main button at (72, 344) takes the tap.
		assertTrue(h.boxReady(field(challenge, "m_Win1")));
		assertTrue(h.tapTo(72, 344, "S_MAIN_MENU"));
		assertEquals("0", h.playing("0", 3));
	}
}
