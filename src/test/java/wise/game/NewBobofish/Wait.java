package wise.game.NewBobofish;

import chen.StateFrame.SD_First;
import chen.StateFrame.State;
import chen.StateFrame.StateDecorator;

import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/** Waits the tests of issues 5 and 6 need beside Host's (Host itself stays as it is). */
class Wait
{
	/**
	 * Taps until done holds, at most three times: a tap can be lost, as MotoMianond drops the
	 * events that come while the game thread handles one (Game.m_isProcInput).
	 */
	static boolean tap(Host h, float x, float y, BooleanSupplier done)
	{
		for (int i = 0; i < 3; i++)
		{
			if (i > 0)
			{
				System.out.println("tap (" + x + "," + y + ") again");
			}
			h.tap(x, y);
			long end = System.currentTimeMillis() + 4000;
			while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			{
				h.waitFor(0.05);
			}
			if (done.getAsBoolean())
			{
				return true;
			}
		}
		return false;
	}

	/** Taps until the named screen shows, then waits for its opening transition. */
	static boolean tapTo(Host h, float x, float y, String screen)
	{
		return tap(h, x, y, () -> screen.equals(Host.screenName())) && shown(h, screen);
	}

	/** On the main menu: steps the bar right to the label with that id, then opens it. */
	static boolean menuTo(Host h, int id, String screen)
	{
		Object bar = ReflectionHelpers.getField(Host.screenState(), "m_MSB");
		for (int i = 1; i <= id; i++)
		{
			int next = i;
			tap(h, 300, 392, () -> next == (Integer) ReflectionHelpers.getField(bar, "mIndex"));
		}
		return tapTo(h, 160, 392, screen);
	}

	/** Waits until the named screen shows and its opening transition is over, so it takes taps. */
	static boolean shown(Host h, String screen)
	{
		boolean shown = h.waitUntil(screen, 10);
		for (int i = 0; i < 100 && opening(); i++)
		{
			h.waitFor(0.05);
		}
		h.waitFor(0.2);
		return shown;
	}

	private static boolean opening()
	{
		for (State s = Game.m_CurState; s instanceof StateDecorator; s = ReflectionHelpers.getField(s, "m_State"))
		{
			if (s instanceof SD_First && !(Boolean) ReflectionHelpers.getField(s, "m_bFinish"))
			{
				return true;
			}
		}
		return false;
	}

	/** Waits until the music playing is the expected one, and gives what plays then. */
	static String playing(Host h, String expected, double seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!expected.equals(Host.playing()) && System.currentTimeMillis() < end)
		{
			h.waitFor(0.05);
		}
		return Host.playing();
	}
}
