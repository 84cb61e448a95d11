package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Options, help, about: the screens the main menu opens, on one start of the game. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	@Test
	public void optionsHelpAndAboutEachDoTheirPart()
	{
		Host h = Host.toMainMenu(true);
		// The music box unticked, Back applies it; the main menu's music stays off
		assertTrue(Game.m_IsOpenMusic);
		assertTrue(h.menu(2, "S_OPTION"));
		h.tap(145, 220);
		assertTrue(h.tapTo(160, 419, "S_MAIN_MENU"));
		h.waitFor(1);
		assertFalse(Game.m_IsOpenMusic);
		assertTrue(MyResource.Sound.m_IsStop);
		assertEquals("none", Host.playing());

		// The help pages turn round, with their number
		assertTrue(h.menu(4, "S_HELP"));
		assertEquals("1/5", page());
		h.tap(240, 369);
		assertEquals("2/5", page());
		h.tap(69, 369);
		h.tap(69, 369);
		assertEquals("5/5", page());
		assertTrue(h.tapTo(160, 419, "S_MAIN_MENU"));

		// Email and More game start their Activities, each once, and the game runs on after
		assertTrue(h.menu(5, "S_ABOUT"));
		Intent mail = outside(h, 100, 330);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@mail.example", mail.getDataString());
		Intent market = outside(h, 80, 370);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("http://market.android.com/search?q="));
		assertEquals(2, h.started.size());
		assertFalse(Game.MOREGAME);
		assertTrue(h.tapTo(160, 419, "S_MAIN_MENU"));
	}

	private static String page()
	{
		return field(field(Host.screenState(), "m_Page"), "m_s");
	}

	/**
	 * Taps a link to an outside Activity: the game is paused while that is in front, and runs on
	 * when the user comes back (Host gives the surface back after half a second). Gives the intent.
	 */
	private static Intent outside(Host h, float x, float y)
	{
		int before = h.started.size();
		h.tap(x, y);
		assertTrue(h.until(() -> h.started.size() > before, 5));
		assertTrue(Game.m_GT.m_IsPause);
		assertTrue(h.until(() -> !Game.m_GT.m_IsPause, 5));
		return h.started.get(before);
	}
}
