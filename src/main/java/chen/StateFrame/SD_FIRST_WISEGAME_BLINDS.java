/*
 * Entry transition that starts with twenty shutter strips fully opaque over the new screen and
 * fades them out from left to right. A new strip starts fading each frame, so the fades overlap.
 * SD_First draws the wrapped state underneath and calls First_L each frame until m_bFinish is set.
 * It withholds input until then.
 */
package chen.StateFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import wise.game.NewBobofish.MyResource;

public class SD_FIRST_WISEGAME_BLINDS extends SD_First
{
	int mPartNum = 20;
	/**
	 * Strip width is 320 / 20 = 16 pixels, so strip i is drawn at x = 16 * i.
	 */
	int mShutterW = 320 / mPartNum;
	private int mAlphaRate = 25;
	Bitmap mShutter[] = new Bitmap[mPartNum];
	int mShutterAlpha[] = new int[mPartNum];
	Paint mInPaint;
	boolean mInOver;

	public SD_FIRST_WISEGAME_BLINDS(State s)
	{
		super(s);

		for(int i = 0; i < mPartNum; i++)
		{
			// Strip i comes from the shared load_bg2 frames, so that set must hold at least
			// mPartNum bitmaps.
			mShutter[i] = wise.game.NewBobofish.MyResource.load_bg2.GetBitmap()[i];
			mShutterAlpha[i] = 0;
		}

		this.mInPaint = new Paint();
		this.mInPaint.setColor(Color.BLACK);
		this.InitFadeIn();
	}

	public void InitFadeIn()
	{
		for(int i = 0; i < mPartNum; i++)
		{
			mShutterAlpha[i] = 255;
		}
	}

	public void First_R(Canvas c)
	{
		for(int i = 0; i < mPartNum; i++)
		{
			mInPaint.setAlpha(mShutterAlpha[i]);
			c.drawBitmap(mShutter[i], mShutterW * i, 0, mInPaint);
		}
	}

	// Fades the shutters out one after another, left to right
	protected void First_L()
	{
		boolean isBreak = false;
		// Trace: on frame 1, strip 0 drops from 255 to 230 and strip 1 waits; strip 1 starts on
		// frame 2. Each strip needs 11 steps of 25, ending at 5 and then clamped to 0. So strip 19
		// starts on frame 20 and clears on frame 30, which ends the transition.
		for(int i = 0; i < mPartNum; i++)
		{
			if(mShutterAlpha[i] >= 255)
			{
				if(!isBreak)
				{
					mShutterAlpha[i] -= mAlphaRate;
					isBreak = true;
				}
			}
			else if(mShutterAlpha[i] > 0)
			{
				mShutterAlpha[i] -= mAlphaRate;
				if(mShutterAlpha[i] <= 0)
				{
					mShutterAlpha[i] = 0;
					if(i == mPartNum - 1)
						m_bFinish = true;
				}
			}
			else
			{
				if(i == mPartNum - 1)
					m_bFinish = true;
			}
		}
	}

	@Override
	public void Release()
	{
		// Drops the references without recycling the shared bitmaps.
		for(int i = 0; i < mPartNum; i++)
		{
			mShutter[i] = null;
		}
	}

		
}
