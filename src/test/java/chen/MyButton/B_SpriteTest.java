package chen.MyButton;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import chen.MyMath.MyRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.HardWare_SFX_Player;
import wise.game.NewBobofish.MyResource;

/** The rule under every picture button: a click is a touch that goes down and up inside it. */
@RunWith(RobolectricTestRunner.class)
public class B_SpriteTest
{
	private int m_Clicks;

	@Test
	public void clickNeedsDownAndUpInsideAShownClickableButton() throws InterruptedException
	{
		// the input is static: no game of an earlier test may read it meanwhile
		if (Game.m_GT != null)
		{
			// The input is static, so a running game thread is stopped before it is replaced.
			Game.m_GT.setRunAble(false);
			Game.m_GT.join(5000);
		}
		Game.m_MyInput = new ControlManager();
		MyResource.Sound = new HardWare_SFX_Player(RuntimeEnvironment.getApplication());
		// The click area is moved to 120,400. 160,419 lies inside, and y 300 lies outside.
		B_Sprite b = new B_Sprite(new MyRect(0, 0, 81, 38), null);
		b.SetPos(120, 400);
		// m_Clicks isn't reset; the test is counted from a fresh instance.
		b.SetClickListener(() -> m_Clicks++);
		press(b, 160, 419, 160, 419);
		assertEquals(1, m_Clicks);
		// up outside, down outside
		press(b, 160, 419, 160, 300);
		press(b, 160, 300, 160, 419);
		assertEquals(1, m_Clicks);
		// A button that can't be clicked ignores even a press inside.
		b.SetCanClick(false);
		press(b, 121, 401, 200, 437);
		b.SetCanClick(true);
		// A hidden button ignores input too.
		b.SetVisible(false);
		press(b, 121, 401, 200, 437);
		assertEquals(1, m_Clicks);
		b.SetVisible(true);
		// 121,401 and 200,437 lie just inside opposite corners.
		press(b, 121, 401, 200, 437);
		assertEquals(2, m_Clicks);
	}

	private static void press(B_Sprite b, float x1, float y1, float x2, float y2)
	{
		long t = SystemClock.uptimeMillis();
		// ProcInput runs after the down and again after the up, as the game loop would.
		Game.m_MyInput.setTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		b.ProcInput();
		Game.m_MyInput.setTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
		b.ProcInput();
	}
}
