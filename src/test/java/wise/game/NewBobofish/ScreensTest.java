package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J5 options, J6 help, J7 about: the screens the main menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	/** Steps the main menu's selector (negative: left arrow) and taps the label. */
	private static void open(Host h, int steps, String screen)
	{
		for (int i = 0; i < Math.abs(steps); i++)
		{
			h.tap(steps < 0 ? 20 : 300, 392);
		}
		h.tap(160, 392);
		assertTrue(h.waitUntil(screen, 10));
		h.waitFor(1);
	}

	@Test
	public void optionCheckboxIsAppliedByBack()
	{
		Host h = Host.toMainMenu(true);
		assertTrue(Game.m_IsOpenMusic);
		open(h, 2, "S_OPTION");
		h.tap(145, 220);
		h.tap(160, 419);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
		h.waitFor(1);
		assertFalse(Game.m_IsOpenMusic);
		assertTrue(MyResource.Sound.m_IsStop);
		// the main menu's music stays off
		assertEquals("none", Host.playing());
	}

	@Test
	public void helpPagesTurnRoundWithTheirNumber()
	{
		Host h = Host.toMainMenu(false);
		open(h, -3, "S_HELP");
		assertEquals("1/5", page());
		h.tap(240, 369);
		h.waitFor(0.3);
		assertEquals("2/5", page());
		h.tap(69, 369);
		h.tap(69, 369);
		h.waitFor(0.3);
		assertEquals("5/5", page());
		h.tap(160, 419);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
	}

	private static String page()
	{
		Object s = ReflectionHelpers.getField(Host.screenState(), "m_Page");
		return ReflectionHelpers.getField(s, "m_s");
	}

	@Test
	public void aboutStartsMailAndMarketAndResumes()
	{
		Host h = Host.toMainMenu(false);
		open(h, -2, "S_ABOUT");
		Intent mail = tapToOutside(h, 100, 330);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@mail.example", mail.getDataString());
		comeBack(h);
		Intent market = tapToOutside(h, 80, 370);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("http://market.android.com/search?q="));
		comeBack(h);
		assertFalse(Game.MOREGAME);
		h.tap(160, 419);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
	}

	/**
	 * A tap that starts an outside Activity, without Host.sync: Host.sync would give the surface
	 * back at once, possibly before PlatThread has paused itself after startActivity. Returns the
	 * intent once the game has paused.
	 */
	private static Intent tapToOutside(Host h, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		h.activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		Host.sleep(100);
		h.activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
		for (int i = 0; i < 200 && !Game.m_GT.m_IsPause; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Host.sleep(10);
		}
		assertTrue(Game.m_GT.m_IsPause);
		return shadowOf(h.activity).getNextStartedActivity();
	}

	/** The user comes back: the surface is destroyed and created again, the game runs on. */
	private static void comeBack(Host h)
	{
		GameThread v = (GameThread) h.activity.fl.getChildAt(0);
		v.surfaceDestroyed(h.holder);
		v.surfaceCreated(h.holder);
		h.waitFor(0.5);
		assertFalse(Game.m_GT.m_IsPause);
	}
}
