package wise.game.NewBobofish;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The main menu's selector: a background bar with one label centred on it and an arrow at each end.
 * A tap on an arrow, or a horizontal fling on the bar, steps the label with wrap-round; a tap on the
 * label hands its id to dealDownSelected.
 */
public abstract class MySelectBar
{
	// A new label slides in from this far off centre, this many pixels a tick
	private static final int SLIDE_DISTANCE = 40;
	private static final int SLIDE_STEP = 10;

	// Labels; the index is the id given to dealDownSelected
	private Bitmap[] mItems;
	private Bitmap mBg;
	// The label shown
	private int mIndex;

	// Top-left of the bar (bg)
	private int mX;
	private int mY;

	// Arrows: picture 0 off, 1 on
	private MyComponent mLeft;
	private MyComponent mRight;

	// The finger is down on that arrow
	private boolean mLeftDown;
	private boolean mRightDown;

	// Horizontal offset of the label from centre, back to 0 over a few ticks
	private int mSlideOffset;

	public MySelectBar(Bitmap[] items, Bitmap bg, int index)
	{
		this.mItems = items;
		this.mBg = bg;
		this.mIndex = index;
		Bitmap left[] =
		{ MyResource.left_off, MyResource.left_on };
		Bitmap right[] =
		{ MyResource.right_off, MyResource.right_on };
		this.mLeft = new MyComponent(left);
		this.mRight = new MyComponent(right);
		this.mLeftDown = false;
		this.mRightDown = false;
		this.mSlideOffset = 0;
		// mX and mY are still 0 here. setSelectBarPos places the arrows again.
		placeArrows();
	}

	public abstract void dealDownSelected(int id);

	public void setSelectBarPos(int x, int y)
	{
		this.mX = x;
		this.mY = y;
		placeArrows();
	}

	public void updateBar()
	{
		if (mSlideOffset > 0)
		{
			// The offset moves 10 pixels a tick toward 0, so 40 takes 4 ticks.
			mSlideOffset = Math.max(0, mSlideOffset - SLIDE_STEP);
		}
		else if (mSlideOffset < 0)
		{
			mSlideOffset = Math.min(0, mSlideOffset + SLIDE_STEP);
		}
		mLeft.setShowBmp(mLeftDown ? 1 : 0);
		mRight.setShowBmp(mRightDown ? 1 : 0);
	}

	public void proCtrlBar(ControlManager ctrl)
	{
		int ax = ctrl.getDownX();
		int ay = ctrl.getDownY();
		int tx = ctrl.getCurX();
		int ty = ctrl.getCurY();

		// While the finger is down, only the arrow highlight changes. Every action waits for the
		// finger to lift.
		if (ctrl.getTouchState() != ControlManager.TOUCHSTATE_UP)
		{
			// updateBar shows an arrow "on" while the finger is down on it
			mLeftDown = mLeft.isInTouchRect(tx, ty);
			mRightDown = mRight.isInTouchRect(tx, ty);
			return;
		}

		// Highlights clear on lift whatever the gesture was.
		mLeftDown = false;
		mRightDown = false;
		// A tap: both the down point and the up point inside the same target
		if (mLeft.isInTouchRect(ax, ay) && mLeft.isInTouchRect(tx, ty))
		{
			step(-1);
		}
		else if (mRight.isInTouchRect(ax, ay) && mRight.isInTouchRect(tx, ty))
		{
			step(1);
		}
		else if (ctrl.getGestureState() == ControlManager.GESTURESTATE_FLING && isInBar(ax, ay)
				&& Math.abs(tx - ax) > Math.abs(ty - ay))
		{
			// Fling left: next label (a fling across the label steps, it does not select)
			if (ctrl.getFlingSpeedX() < 0)
			{
				// A negative speed means a fling to the left. The move must be more horizontal
				// than vertical and must start on the bar.
				step(1);
			}
			else
			{
				step(-1);
			}
		}
		else if (isInLabel(ax, ay) && isInLabel(tx, ty))
		{
			// Reached only when no arrow tap or fling matched.
			dealDownSelected(mIndex);
		}
	}

	public void paintBar(Canvas canvas)
	{
		canvas.drawBitmap(mBg, mX, mY, null);
		Bitmap label = mItems[mIndex];
		// The offset moves only the drawing. isInLabel tests the centred spot.
		canvas.drawBitmap(label, labelLeft() + mSlideOffset, labelTop(), null);
		mLeft.drawComponent(canvas, 0, 0, null);
		mRight.drawComponent(canvas, 0, 0, null);
	}

	// Step back (-1) or on (1) one label, with wrap-round
	private void step(int dir)
	{
		int n = mItems.length;
		// Double modulo keeps the index in 0..n-1. With n = 3, (0 - 1) % 3 = -1, then (-1 + 3) % 3
		// = 2. items must not be empty.
		mIndex = ((mIndex + dir) % n + n) % n;
		// Stepping on starts the label 40 pixels right of centre, and stepping back starts it 40
		// left.
		mSlideOffset = dir * SLIDE_DISTANCE;
		if (dir < 0)
		{
			MyResource.Sound.play(MyResource.LEFT, 0);
		}
		else
		{
			MyResource.Sound.play(MyResource.RIGHT, 0);
		}
	}

	// Arrows at the two ends of the bar, centred vertically; hit area = picture
	private void placeArrows()
	{
		// Frame 0 sets the size, so both frames of an arrow should match.
		float lw = mLeft.mBmp[0].getWidth();
		float lh = mLeft.mBmp[0].getHeight();
		float rw = mRight.mBmp[0].getWidth();
		float rh = mRight.mBmp[0].getHeight();
		float ly = mY + (mBg.getHeight() - lh) / 2;
		float ry = mY + (mBg.getHeight() - rh) / 2;
		float rx = mX + mBg.getWidth() - rw;
		mLeft.setShowRect(mX, ly, mX + lw, ly + lh);
		mLeft.setTouchRect(mLeft.mShowRect);
		mRight.setShowRect(rx, ry, rx + rw, ry + rh);
		mRight.setTouchRect(mRight.mShowRect);
	}

	private int labelLeft()
	{
		return mX + (mBg.getWidth() - mItems[mIndex].getWidth()) / 2;
	}

	private int labelTop()
	{
		return mY + (mBg.getHeight() - mItems[mIndex].getHeight()) / 2;
	}

	private boolean isInLabel(int x, int y)
	{
		int l = labelLeft();
		int t = labelTop();
		// Half-open bounds: the pixel at l + width is outside.
		return x >= l && x < l + mItems[mIndex].getWidth() && y >= t && y < t + mItems[mIndex].getHeight();
	}

	private boolean isInBar(int x, int y)
	{
		return x >= mX && x < mX + mBg.getWidth() && y >= mY && y < mY + mBg.getHeight();
	}
}
