package wise.game.NewBobofish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** J3: the main menu's selector (MySelectBar) steps through the seven labels and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	private static final int LEFT = 20, RIGHT = 300, LABEL = 160, BAR = 392;

	@Test
	public void arrowsAndFlingStepWithWrapRoundLabelOpensExitCloses() throws InterruptedException
	{
		Host h = Host.toMainMenu(false);
		// Start, Board, Option: the label opens the options screen
		h.tap(RIGHT, BAR);
		h.tap(RIGHT, BAR);
		h.tap(LABEL, BAR);
		assertTrue(h.waitUntil("S_OPTION", 10));
		h.waitFor(1);
		h.tap(160, 419);
		assertTrue(h.waitUntil("S_MAIN_MENU", 10));
		h.waitFor(1);
		// a fling to the left steps on (Board), two taps on the left arrow step back past Start to Exit
		h.drag(220, BAR, 100, BAR);
		h.tap(LEFT, BAR);
		h.tap(LEFT, BAR);
		h.tap(LABEL, BAR);
		// PlatThread ends, finishes the Activity and kills the process
		Game.m_GT.join(5000);
		assertFalse(Game.m_GT.isAlive());
		assertTrue(h.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
