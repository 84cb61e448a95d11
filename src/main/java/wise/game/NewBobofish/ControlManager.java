/*
 * Turns Android touch events into one gesture result at a time. setTouchEvent stores each event
 * and updates the down point and last-move point. On a move or an up it runs the check helpers,
 * which set mGestureType plus the scroll distances or fling speeds. Callers then poll the is*
 * methods, getGestureState and the getters, which report only what the last event left behind.
 * Some state lasts across gestures: the last click's time and position feed double-click
 * detection. The thresholds are static, so each setter changes them for every instance.
 */
package wise.game.NewBobofish;

import android.view.MotionEvent;

public class ControlManager implements Input {

	public static int DeviceType_Screen = 0;

	public static int DeviceType_Trackball = 1;

	public static final int TOUCHSTATE_DOWN = 0;
	public static final int TOUCHSTATE_KEEPDOWN = 1;
	public static final int TOUCHSTATE_UP = 2;

	public static final int GESTURESTATE_NULL = -1;

	/**
	 * These gesture codes hide the ones in Input and use different numbers (UNTOUCH is 0 here and
	 * 6 there). getGestureState returns these values, so compare against ControlManager's names.
	 */
	public static final int GESTURESTATE_UNTOUCH = 0;

	public static final int GESTURESTATE_CLICK = 1;

	public static final int GESTURESTATE_DOUBLECLICK = 2;

	public static final int GESTURESTATE_FLING = 3;


	public static final int GESTURESTATE_LONGPRESS = 5;

	public static final int GESTURESTATE_SCROLL = 6;

	public static final int GESTURESTATE_TOUCH = 4;
	int DeviceType = DeviceType_Screen;

	private boolean mTouchSwitch = true;

	public MotionEvent mMotionEvent = null;

	float mCurX;
	float mCurY;

	float mTouch_x_Down;

	float mTouch_x_Move;

	float mTouch_y_Down;

	float mTouch_y_Move;

	public int mTouchState;

	float mScroll_DistanceX;
	float mScroll_DistanceY;

	float mFling_SpeedX;
	float mFling_SpeedY;

	boolean mIsClicked = false;

	boolean mIsSingleClicked = false;

	boolean mIsDoubleClicked = false;

	boolean mIsNeedCheckLongPress = true;

	public int mGestureType = GESTURESTATE_NULL;

	/**
	 * Limits in milliseconds and pixels. The distance limit named for double clicks also bounds
	 * how far a single click may drift.
	 */
	static long mLongPressTimeLimit = 600;

	static long mClickTimeLimit = 300;

	static long mDoubleClickTimeLimit = 500;

	static float mDoubleClickDisTanceLimit = 25;

	static float mFlingDisTanceLimit = 25;

	static long mFlingTimeLimit = 200;

	static float mScrollDistanceLimitMin = 6;
	static float mScrollDistanceLimitMax = 20;

	/**
	 * Factor applied to each per-move scroll delta before it is stored.
	 */
	static float mScrollDistanceTimes = 1;

	/**
	 * Event time and position of the last single click. A later up within the time and distance
	 * limits of these makes a double click.
	 */
	long mTime_Click_Last = 0;

	float mClickedX = 0;

	float mClickedY = 0;

	private boolean mIsTouched = false;

	public boolean mIsUpDatingCtrl = false;
	public boolean mIsRepeatProCtrl = false;

	public int GetDeviceType() {
		return DeviceType;
	}

	/**
	 * A single click is an up less than mClickTimeLimit after its down and within the distance
	 * limit on both axes. For example, with the defaults, down at (100,100) and up at (110,95)
	 * after 200 ms is a click.
	 */
	private void checkSingleClick() {
		mIsSingleClicked = false;
		if (mMotionEvent.getEventTime() - mMotionEvent.getDownTime() < mClickTimeLimit

		&& Math.abs(mTouch_x_Down - mMotionEvent.getX()) < mDoubleClickDisTanceLimit

		&& Math.abs(mTouch_y_Down - mMotionEvent.getY()) < mDoubleClickDisTanceLimit) {
			mIsSingleClicked = true;
		}
	}

	private void checkDoubleClick() {
		mIsDoubleClicked = false;
		// Timed from the previous click's up to this up. With the defaults, the second tap must
		// end within 500 ms of the first and within 25 px of it.
		if (mIsClicked && mIsSingleClicked
				&& (mMotionEvent.getEventTime() - mTime_Click_Last < mDoubleClickTimeLimit)
				&& Math.abs(mClickedX - mMotionEvent.getX()) < mDoubleClickDisTanceLimit
				&& Math.abs(mClickedY - mMotionEvent.getY()) < mDoubleClickDisTanceLimit) {
			mIsDoubleClicked = true;
		}

	}

	/**
	 * Runs on an up that made no click: a quick press that travelled far is a fling, and anything
	 * else ends as UNTOUCH. Either way the pending click is dropped, so a later tap cannot pair
	 * with it.
	 */
	private void checkFling() {

		float f_dis_x = mMotionEvent.getX() - mTouch_x_Down;
		float f_dis_y = mMotionEvent.getY() - mTouch_y_Down;
		long f_Time_Budget = mMotionEvent.getEventTime()
				- mMotionEvent.getDownTime();

		// Both tests use the whole press. With the defaults, 50 px to the right in 100 ms passes
		// (100 < 200 and 50 > 25) and gives 500 px/s on X.
		if (f_Time_Budget < mFlingTimeLimit
				&& (Math.abs(f_dis_x) > mFlingDisTanceLimit || Math
						.abs(f_dis_y) > mFlingDisTanceLimit)) {

			// speed in pixels per second
			mFling_SpeedX = (f_dis_x / f_Time_Budget) * 1000;
			mFling_SpeedY = (f_dis_y / f_Time_Budget) * 1000;
			mGestureType = GESTURESTATE_FLING;
		}
		else
		{
			mGestureType = GESTURESTATE_UNTOUCH;
		}
		mIsClicked = false;
	}

	/**
	 * Called on every move. Distance from the down point decides long press versus scroll, and
	 * distance from the previous move gives the scroll delta.
	 */
	private void checkScrollAndPress() {
		float dis_x = mMotionEvent.getX() - mTouch_x_Move;
		float dis_y = mMotionEvent.getY() - mTouch_y_Move;

		float dis_x_tmp = mMotionEvent.getX() - mTouch_x_Down;
		if (dis_x_tmp < 0) {
			dis_x_tmp = -dis_x_tmp;
		}

		float dis_y_tmp = mMotionEvent.getY() - mTouch_y_Down;
		if (dis_y_tmp < 0) {
			dis_y_tmp = -dis_y_tmp;
		}

		boolean isLongPress = false;
		// Example: after a down at (100,100), a move still within 6 px at 700 ms is a long press.
		// A move to (108,100) disarms the check until the next down. From then on each move is a
		// scroll, with its delta measured from the previous move.
		if (mIsNeedCheckLongPress) {
			// once the finger leaves the start area, only scrolling is possible
			if (dis_x_tmp < ControlManager.mScrollDistanceLimitMin
					&& dis_y_tmp < ControlManager.mScrollDistanceLimitMin) {

				if (mMotionEvent.getEventTime() - mMotionEvent.getDownTime() > mLongPressTimeLimit) {
					isLongPress = true;
				}

			} else {
				mIsNeedCheckLongPress = false;
			}

		}

		// While the check is armed and under 600 ms, the TOUCH type set by the caller stays and
		// the scroll distances keep their old values.
		if (isLongPress) {
			mGestureType = GESTURESTATE_LONGPRESS;
		} else if (!mIsNeedCheckLongPress) {

			mGestureType = GESTURESTATE_SCROLL;
			mScroll_DistanceX = ControlManager.mScrollDistanceTimes * dis_x;
			mScroll_DistanceY = ControlManager.mScrollDistanceTimes * dis_y;

		}

		// Stored after use so the next move's delta is relative to this one.
		mTouch_x_Move = mMotionEvent.getX();
		mTouch_y_Move = mMotionEvent.getY();

	}

	public boolean isClick() {
		if (mGestureType == GESTURESTATE_CLICK) {

			return true;
		}
		return false;
	}

	public boolean isLongPress() {
		if (mGestureType == GESTURESTATE_LONGPRESS) {
			return true;
		}

		return false;
	}

	public boolean isDoubleClick() {

		if (mGestureType == GESTURESTATE_DOUBLECLICK) {

			return true;
		}

		return false;
	}

	public boolean isFling() {
		if (mGestureType == GESTURESTATE_FLING) {

			return true;
		}

		return false;
	}

	public boolean isScroll() {
		if (mGestureType == GESTURESTATE_SCROLL) {

			return true;
		}

		return false;
	}

	public float getFlingSpeedX() {
		return mFling_SpeedX;
	}

	public float getFlingSpeedY() {
		return mFling_SpeedY;
	}

	public float getScrollDistanceX() {
		return mScroll_DistanceX;
	}

	public float getScrollDistanceY() {
		return mScroll_DistanceY;
	}

	public static void setClickTimeLimit(long time) {
		mClickTimeLimit = time;
	}

	public static void setDoubleClickTimeLimit(long time) {
		mDoubleClickTimeLimit = time;
	}

	public static void setClickDistanceLimit(float distance) {
		mDoubleClickDisTanceLimit = distance;

	}

	public static void setFlingDistanceLimit(float distance) {
		mFlingDisTanceLimit = distance;

	}

	public static void setFlingTimeLimit(long time) {
		mFlingTimeLimit = time;
	}

	public static void setScrollDistanceLimitMin(float d) {
		mScrollDistanceLimitMin = d;
	}

	public static void setScrollDistanceLimitMax(float d) {
		mScrollDistanceLimitMax = d;
	}

	public static void setScrollDistanceTimes(float times) {
		mScrollDistanceTimes = times;
	}

	@Override
	public int getCurX() {
		return (int) mCurX;
	}

	@Override
	public int getCurY() {
		return (int) mCurY;
	}

	@Override
	public boolean getTouchSwitch() {
		return mTouchSwitch;
	}

	@Override
	public boolean getIsTouched() {
		return mIsTouched;
	}

	@Override
	public void setIsTouched(boolean IsTouched) {
		this.mIsTouched = IsTouched;
	}

	@Override
	public void setTouchSwitch(boolean OnOff) {
		mTouchSwitch = OnOff;

		// Turning input off drops the held event. setTouchEvent then ignores all events, and does
		// not set mIsTouched, until input is turned back on.
		if (OnOff == false) {
			mMotionEvent = null;
		}
	}

	@Override
	public void setTouchEvent(MotionEvent MoEve) {

		if (mTouchSwitch == true) {
			// An up arriving while mIsUpDatingCtrl is set raises mIsRepeatProCtrl; the event is
			// still processed normally below.
			if (mIsUpDatingCtrl&&MoEve.getAction() == MotionEvent.ACTION_UP) {
				mIsRepeatProCtrl = true;
				System.out.println("mIsRepeatProCtrl = true!");
			}
			mMotionEvent = MoEve;
			mCurX = mMotionEvent.getX();
			mCurY = mMotionEvent.getY();

			// Compares the raw action value, so the pointer down and up actions of extra fingers
			// match no branch and only update the current position.
			if (mMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchState = TOUCHSTATE_DOWN;
				mTouch_x_Down = mMotionEvent.getX();
				mTouch_y_Down = mMotionEvent.getY();

				mTouch_x_Move = mMotionEvent.getX();
				mTouch_y_Move = mMotionEvent.getY();

				// A new down re-arms the long-press check and replaces the previous gesture result
				// with TOUCH.
				mIsNeedCheckLongPress = true;

				mGestureType = GESTURESTATE_TOUCH;

			} else if (mMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {

				mGestureType = GESTURESTATE_TOUCH;
				mTouchState = TOUCHSTATE_KEEPDOWN;
				checkScrollAndPress();

			} else if (mMotionEvent.getAction() == MotionEvent.ACTION_UP) {
				mTouchState = TOUCHSTATE_UP;

				checkSingleClick();

				checkDoubleClick();

				// A double click takes precedence over a single click. Clearing mIsClicked stops a
				// third tap from forming another double with the second.
				if (mIsDoubleClicked == true) {
					mGestureType = GESTURESTATE_DOUBLECLICK;
					mIsClicked = false;
				} else if (mIsSingleClicked == true) {
					mGestureType = GESTURESTATE_CLICK;
					mIsClicked = true;
					// Remember this click so the next one can be checked against it.
					mTime_Click_Last = mMotionEvent.getEventTime();
					mClickedX = mMotionEvent.getX();
					mClickedY = mMotionEvent.getY();
				} else {
					checkFling();

				}

			}
			// Set for each accepted event. Game.ProcInput clears it after handing the event to the
			// current state.
			mIsTouched = true;
		}

	}

	@Override
	public int getGestureState() {

		return mGestureType;

	}

	public int getTouchState() {
		return mTouchState;
	}

	@Override
	public int getDownX() {
		return (int) mTouch_x_Down;
	}

	@Override
	public int getDownY() {
		return (int) mTouch_y_Down;
	}

	@Override
	public int getScrollDisX() {
		return (int) mScroll_DistanceX;
	}

	@Override
	public int getScrollDisY() {
		return (int) mScroll_DistanceY;
	}

	@Override
	public int getFlingSpeed_X() {

		return (int) mFling_SpeedX;
	}

	@Override
	public int getFlingSpeed_Y() {

		return (int) mFling_SpeedY;
	}

}
