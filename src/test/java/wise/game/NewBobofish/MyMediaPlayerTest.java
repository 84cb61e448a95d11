/*
 * Checks MyMediaPlayer against Robolectric's ShadowMediaPlayer, reading the MediaPlayer behind
 * each slot through its private m_Music map. Each test starts with slots 0 and 1 loaded and calls
 * OpenMusic, PlayMusic, PauseMusic, StopPause, StopMusic and CloseMusic in a set order. The tests
 * show that nothing plays before OpenMusic or after CloseMusic, that StopPause resumes only what
 * PauseMusic paused, and that StopMusic rewinds where a pause keeps the place.
 */
package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** MyMediaPlayer on its own, with MediaPlayer played by ShadowMediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class MyMediaPlayerTest
{
	private MyMediaPlayer m;

	@Before
	public void load()
	{
		// Each source reports a 1000 ms length, so seekTo(600) below falls inside the track; it is
		// set before LoadMusic so the players created there use it.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		m = new MyMediaPlayer(RuntimeEnvironment.getApplication());
		m.LoadMusic(R.drawable.main_bgm, 0);
		m.LoadMusic(R.drawable.game_bgm, 1);
	}

	private MediaPlayer player(int id)
	{
		// Slot ids key the map; a slot whose load failed has no entry, so this gives null.
		Map<Integer, MediaPlayer> music = Host.field(m, "m_Music");
		return music.get(id);
	}

	@Test
	public void nothingPlaysWhileClosed()
	{
		m.PlayMusic(0, true);
		assertFalse(player(0).isPlaying());
		m.OpenMusic();
		m.PlayMusic(0, true);
		assertTrue(player(0).isPlaying());
		assertTrue(player(0).isLooping());
		m.CloseMusic();
		assertFalse(player(0).isPlaying());
		m.PlayMusic(1, true);
		assertFalse(player(1).isPlaying());
	}

	@Test
	public void stopPauseResumesOnlyWhatPauseMusicPaused()
	{
		m.OpenMusic();
		// nothing playing: PauseMusic pauses nothing, so nothing resumes
		m.PlayMusic(1, true);
		m.StopMusic(1);
		m.PauseMusic();
		m.StopPause();
		assertFalse(player(1).isPlaying());
		// paused then resumed
		m.PlayMusic(1, true);
		m.PauseMusic();
		assertFalse(player(1).isPlaying());
		m.StopPause();
		assertTrue(player(1).isPlaying());
		// paused, then music turned off: it stays quiet, and a later StopPause has nothing left
		m.PauseMusic();
		// CloseMusic drops what the pause kept, so neither StopPause nor a later OpenMusic with
		// StopPause restarts it.
		m.CloseMusic();
		m.StopPause();
		assertFalse(player(1).isPlaying());
		m.OpenMusic();
		m.StopPause();
		assertFalse(player(1).isPlaying());
	}

	@Test
	public void stopMusicRestartsFromTheBeginningWherePauseKeepsThePlace()
	{
		m.OpenMusic();
		m.PlayMusic(0, true);
		player(0).seekTo(600);
		// Lets the main looper run what the seek queued before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		m.PauseMusic();
		m.StopPause();
		assertEquals(600, player(0).getCurrentPosition());
		m.StopMusic(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player(0).isPlaying());
		m.PlayMusic(0, true);
		assertTrue(player(0).isPlaying());
		assertEquals(0, player(0).getCurrentPosition());
	}

	@Test
	public void aFailedLoadKeepsTheSlotOut()
	{
		// a source MediaPlayer can't use: create gives null
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
		// The provider now gives null, so this load leaves slot 2 with no player.
		m.LoadMusic(R.drawable.ok, 2);
		assertNull(player(2));
		// and the empty slot is harmless
		m.OpenMusic();
		m.PlayMusic(2, true);
		m.PauseMusic();
		m.StopPause();
		m.StopMusic(2);
		m.Relese(2);
	}
}
