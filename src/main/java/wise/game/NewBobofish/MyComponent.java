/*
 * Pairs a set of bitmaps with two rectangles: mShowRect, where the current picture is drawn, and
 * mTouchRect, the area used for hit tests. The two rectangles are tied by mShow2TouchX/Y, the
 * offset from the show rect's top-left to the touch rect's top-left. Each setter moves one
 * rectangle and repositions the other to keep that offset, leaving the other rectangle's size
 * unchanged. The offset starts at zero, so setTouchRectDueToShowRect or setShowRectDueToTouchRect
 * must set it before setShowRect or setTouchRect move the component.
 */
package wise.game.NewBobofish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class MyComponent
{
	// 用于显示的矩形
	// 基准点
	public RectF mShowRect;

	// 用于操作事件的触屏区域
	// 基准点
	public RectF mTouchRect;

	// 显示矩形相对于可触屏矩形的偏移位置
	// 基本点
	public float mShow2TouchX;
	public float mShow2TouchY;

	// 本组件的图片集合
	public Bitmap[] mBmp;
	// 本组件的图片数量
	public int mBmpNum;
	// 本组件当前显示的图片序号
	public int mShowBmpID;

	// 是否需要显示
	public boolean mVisible;

	// 带参构造符
	public MyComponent(Bitmap[] bmp)
	{
		// bmp must hold at least one bitmap, because both rectangles start at the origin sized to
		// bmp[0].
		this.mBmpNum = bmp.length;
		this.mBmp = bmp;
		this.mShowBmpID = 0;
		this.mShowRect = new RectF(0.0f, 0.0f, (float) mBmp[mShowBmpID]
				.getWidth(), (float) mBmp[mShowBmpID].getHeight());
		this.mTouchRect = new RectF(0.0f, 0.0f, (float) mBmp[mShowBmpID]
				.getWidth(), (float) mBmp[mShowBmpID].getHeight());
		this.mShow2TouchX = 0.0f;
		this.mShow2TouchY = 0.0f;
		this.mVisible = true;
	}

	public MyComponent(Bitmap bmp)
	{
		this.mBmpNum = 1;
		Bitmap bb[] =
		{ bmp };
		this.mBmp = bb;
		this.mShowBmpID = 0;
		this.mShowRect = new RectF(0.0f, 0.0f, (float) mBmp[mShowBmpID]
				.getWidth(), (float) mBmp[mShowBmpID].getHeight());
		this.mTouchRect = new RectF(0.0f, 0.0f, (float) mBmp[mShowBmpID]
				.getWidth(), (float) mBmp[mShowBmpID].getHeight());
		this.mShow2TouchX = 0.0f;
		this.mShow2TouchY = 0.0f;
		this.mVisible = true;
	}

	// 设置2个矩形的位置
	// 基于显示矩形的位置，设置可触屏矩形位置
	public void setTouchRectDueToShowRect(float OffsetX, float OffsetY,
			float touchWidth, float touchHeight)
	{
		// Example: with the show rect at (100,50), offsets (-8,-8) and size 80x80, the touch rect
		// becomes (92,42,172,122).
		this.mShow2TouchX = OffsetX;
		this.mShow2TouchY = OffsetY;
		mTouchRect.set((mShowRect.left + mShow2TouchX), (mShowRect.top + mShow2TouchY),
				(mShowRect.left + mShow2TouchX + touchWidth),
				(mShowRect.top + mShow2TouchY + touchHeight));
	}

	// 基于可触屏矩形的位置，设置显示矩形位置
	public void setShowRectDueToTouchRect(float OffsetX, float OffsetY)
	{
		// Stored negated because the field measures from the show rect to the touch rect; offsets
		// (8,8) place the show rect 8 right and 8 down and store (-8,-8).
		this.mShow2TouchX = -OffsetX;
		this.mShow2TouchY = -OffsetY;
		mShowRect.offsetTo((mTouchRect.left + OffsetX), (mTouchRect.top + OffsetY));
	}

	// 分别设置两个矩形位置
	// 设置可触屏矩形位置
	public void setTouchRect(RectF rect)
	{
		this.mTouchRect.set(rect);
		// With offset (-8,-8), moving the touch rect to (200,100) puts the show rect at (208,108).
		mShowRect.offsetTo((mTouchRect.left - mShow2TouchX),
				(mTouchRect.top - mShow2TouchY));
	}

	public void setTouchRect(float left, float top, float right, float bottom)
	{
		this.mTouchRect.set(left, top, right, bottom);
		mShowRect.offsetTo((mTouchRect.left - mShow2TouchX),
				(mTouchRect.top - mShow2TouchY));
	}

	// 设置显示矩形位置
	public void setShowRect(RectF rect)
	{
		this.mShowRect.set(rect);
		mTouchRect.offsetTo((mShowRect.left + mShow2TouchX),
				(mShowRect.top + mShow2TouchY));
	}

	public void setShowRect(float left, float top, float right, float bottom)
	{
		this.mShowRect.set(left, top, right, bottom);
		mTouchRect.offsetTo((mShowRect.left + mShow2TouchX),
				(mShowRect.top + mShow2TouchY));
	}

	// 判断点击事件是否在图片描绘范围内
	public boolean isInShowRect(float posX, float posY)
	{
		return mShowRect.contains(posX, posY);
	}

	// 判断点击事件是否在可触控范围内
	public boolean isInTouchRect(float posX, float posY)
	{
		return mTouchRect.contains(posX, posY);
	}

	// 判断矩形是否与显示矩形相交
	public boolean isIntersectShowRect(RectF rect)
	{
		return mShowRect.intersects(rect.left, rect.top, rect.right,
				rect.bottom);
	}

	// 判断矩形是否与触控矩形相交
	public boolean isIntersectTouchRect(RectF rect)
	{
		return mTouchRect.intersects(rect.left, rect.top, rect.right,
				rect.bottom);
	}

	// 设置本组件当前显示的图片序号
	public void setShowBmp(int num)
	{
		// Values at or above mBmpNum are ignored; switching pictures never resizes the rectangles.
		if (num < this.mBmpNum)
		{
			this.mShowBmpID = num;
		}
	}

	// 绘制组件
	// canvas画布
	// OffsetX, OffsetY坐标系偏移量
	// paint笔刷
	public void drawComponent(Canvas canvas, float OffsetX, float OffsetY,
			Paint paint)
	{
		if (mVisible)
		{
			// Drawn unscaled at the show rect's top-left plus the given offset, so the rectangle's
			// size neither clips nor stretches the bitmap.
			canvas.drawBitmap(mBmp[mShowBmpID], (mShowRect.left + OffsetX),
					(mShowRect.top + OffsetY), paint);
		}
	}

	// 控制组件的显示
	public void setVisible(boolean b)
	{
		this.mVisible = b;
	}

	// 获取当前组件是否需要显示
	public boolean getVisible()
	{
		return this.mVisible;
	}
}
