package wise.game.NewBobofish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The main menu's selector (MySelectBar) steps through the seven labels and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/**
	 * LEFT is the left arrow's x, LABEL the label's x, BAR the bar's y.
	 */
	private static final int LEFT = 20, LABEL = 160, BAR = 392;

	@Test
	public void arrowsAndFlingStepWithWrapRoundLabelOpensExitCloses() throws InterruptedException
	{
		Host h = Host.toMainMenu(false);
		// Start, Board, Option: the label opens the options screen
		assertTrue(h.menu(2, "S_OPTION"));
		// The options screen's button at (160, 419) returns to the main menu.
		assertTrue(h.tapTo(160, 419, "S_MAIN_MENU"));
		// a fling to the left steps on (Board), two taps on the left arrow step back past Start to Exit
		h.drag(220, BAR, 100, BAR);
		h.tap(LEFT, BAR);
		h.tap(LEFT, BAR);
		// Tapping the label at index 6 (Exit) ends the game.
		h.tap(LABEL, BAR);
		// PlatThread ends, finishes the Activity and kills the process
		Game.m_GT.join(5000);
		assertFalse(Game.m_GT.isAlive());
		assertTrue(h.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
