/*
 * Plays the logo intro: eleven mask strips drawn over the logo move away one after another, then
 * the state waits for resources to finish loading before it moves on. The constructor builds the
 * strips and logic moves only the current one; Render draws all eleven every frame, so finished
 * and waiting strips stay visible where they are.
 */
package chen.StateFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MyResource;

public class S_LOGO extends StateBase
{

	class MaskBar
	{
		final static float speed = 20;
		final static double dgree1 = 1.0489428625555557;
		final static double dgree2 = 4.190535462555555;
		final static float moveMaxLen = 120;

		double mBarPosX;
		double mBarPosY;

		double mBarRateX;
		double mBarRateY;
		double mDegree;

		float mMoveLen;

		boolean mIsAction;

		/**
		 * The flag picks one of two angles. The step per tick is speed times the angle's cosine
		 * for x and its negated sine for y, because canvas y grows downward.
		 */
		MaskBar(float x, float y, boolean isdown)
		{
			mBarPosX = x;
			mBarPosY = y;
			mDegree = isdown ? dgree2 : dgree1;
			mBarRateX = speed * Math.cos(mDegree);
			mBarRateY = -speed * Math.sin(mDegree);
			mMoveLen = 0;
			mIsAction = true;
		}

		void setIsAction(boolean value)
		{
			mIsAction = value;
		}

		/**
		 * Distance is counted in whole units of speed, not as the real step length. With speed 20
		 * and moveMaxLen 120, a bar stops after six calls, and later calls do nothing.
		 */
		void update()
		{
			if (mIsAction)
			{
				mBarPosX += mBarRateX;
				mBarPosY += mBarRateY;
				mMoveLen += speed;
				if (mMoveLen >= moveMaxLen)
				{
					mIsAction = false;
					return;
				}
			}
		}
	}

	MaskBar[] mMaskBar = new MaskBar[11];				// 遮罩对象

	/**
	 * Static, so Init resets it for each new S_LOGO.
	 */
	static int mCurActionMask = 0;
	int mGS_Step;
	int[][] barPos = { { -10, -2 }, { -1, 15 }, { 23, 7 }, { 36, 16 }, { 60, 7 }, { 68, 25 }, { 92, 16 }, { 111, 15 }, { 135, 7 }, { 143, 25 },
			{ 163, 22 } };

	// 资源
	Bitmap mLogo;
	Bitmap mMask;

	public S_LOGO(GameBase gb)
	{
		super(gb);
		mLogo = MyResource.logoaction;
		mMask = MyResource.maskbar;

		// The flag flips on each pass, so even-index bars get the false angle and odd-index bars
		// the true one.
		boolean b = false;
		// 初始化遮罩对象
		for (int i = 0; i < 11; i++)
		{
			mMaskBar[i] = new MaskBar(barPos[i][0], barPos[i][1], b);
			if (b)
				b = false;
			else
				b = true;
		}
		Init();
	}

	private void Init()
	{
		mCurActionMask = 0;
	}

	@Override
	public void logic()
	{
		// When the current bar finishes, the index moves on. At 11 the step leaves 0, so the array
		// is never read past its end.
		if (mGS_Step == 0)
		{
			mMaskBar[mCurActionMask].update();
			if (mMaskBar[mCurActionMask].mMoveLen >= MaskBar.moveMaxLen)
			{
				mCurActionMask += 1;
				if (mCurActionMask >= 11)
				{
					mGS_Step += 1;
					Game.m_RS.start();
				}
			}
		}
		// 资源初始化完成之后再进入到下一场景
		if (MyResource.m_IsOver)
		{

			// This runs on every tick whatever the step is. The 200 ms sleep blocks the thread
			// that calls logic.
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			SetChangedState(new SD_LAST_FADE(new SD_FIRST_FADE(new S_REYOUNG_LOGO(m_GB))));
		}
	}

	@Override
	public void ProcInput()
	{

	}

	@Override
	public void Render(Canvas c)
	{

		// 画背景黑色
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		c.drawRect(0.0f, 0.0f, 320.0f, 600, p);

		// 画LOGO
		c.drawBitmap(mLogo, 54, 184, null);

		// 画遮罩
		for (int i = 0; i < 11; i++)
		{
			// Bar positions are relative to the logo origin (54, 184).
			c.drawBitmap(mMask, (float) mMaskBar[i].mBarPosX + 54, (float) mMaskBar[i].mBarPosY + 184, null);
		}
	}

	@Override
	public void Release()
	{
		m_ChangedState = null;
	}

}
