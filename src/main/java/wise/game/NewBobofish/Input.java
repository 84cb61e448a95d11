/*
 * Contract for a touch input source. One side feeds MotionEvents through setTouchEvent and sets
 * the touched flag. The other side reads positions, scroll distances, fling speeds, and touch and
 * gesture states.
 */
package wise.game.NewBobofish;

import android.view.MotionEvent;

public interface Input {

	public static final int TOUCHSTATE_DOWN = 0;
	public static final int TOUCHSTATE_KEEPDOWN = 1;
	public static final int TOUCHSTATE_UP = 2;

	public static final int GESTURESTATE_NULL = -1;

	/**
	 * These gesture codes differ from ControlManager's constants of the same names, and
	 * ControlManager's getGestureState returns its own values.
	 */
	public static final int GESTURESTATE_UNTOUCH = 6;
	public static final int GESTURESTATE_CLICK = 0;
	public static final int GESTURESTATE_DOUBLECLICK = 1;
	public static final int GESTURESTATE_FLING = 3;
	public static final int GESTURESTATE_LONGPRESS = 2;
	public static final int GESTURESTATE_SCROLL = 4;
	
	public static final int GESTURESTATE_TOUCH = 5;

	public int getCurX();

	public int getCurY();

	public int getDownX();

	public int getDownY();

	public int getScrollDisX();

	public int getScrollDisY();

	public int getFlingSpeed_X();

	public int getFlingSpeed_Y();

	public int getTouchState();

	public boolean getTouchSwitch();

	public int getGestureState();

	public boolean getIsTouched();

	public void setIsTouched(boolean IsTouched);

	public void setTouchEvent(MotionEvent MoEve);

	public void setTouchSwitch(boolean OnOff);
}
