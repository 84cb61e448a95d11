/*
 * Exit transition that fades twenty shutter strips in over the current screen from left to right,
 * starting one strip per OverLogic call. It records the target state once the last strip is
 * opaque. It replaces SD_Last's frame counter, so TIME plays no part here. m_bAlive stays true
 * while it runs, so SD_Last keeps drawing the strips and withholding input.
 */
package chen.StateFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import wise.game.NewBobofish.MyResource;

public class SD_LAST_WISEGAME_BLINDS extends SD_Last
{
	int mPartNum = 20;
	int mShutterW = 320 / mPartNum;
	private int mAlphaRate = 25;
	Bitmap mShutter[] = new Bitmap[mPartNum];
	int mShutterAlpha[] = new int[mPartNum];
	Paint mOutPaint;

	public SD_LAST_WISEGAME_BLINDS(State s)
	{
		super(s);

		for(int i = 0; i < mPartNum; i++)
		{
			mShutter[i] = wise.game.NewBobofish.MyResource.load_bg2.GetBitmap()[i];
			mShutterAlpha[i] = 0;
		}

		mOutPaint = new Paint();
		mOutPaint.setColor(Color.BLACK);
		this.InitFadeOut();
	}

	public void InitFadeOut()
	{
		for(int i = 0; i < mPartNum; i++)
		{
			mShutterAlpha[i] = 0;
		}
	}

	public void Last_R(Canvas c)
	{
		for(int i = 0; i < mPartNum; i++)
		{
			mOutPaint.setAlpha(mShutterAlpha[i]);
			c.drawBitmap(mShutter[i], mShutterW * i, 0, mOutPaint);
		}
	}

	// Fades the shutters in one after another; switches state once the last one is opaque
	public void OverLogic(State s)
	{
		m_bAlive = true;

		boolean isBreak = false;

		// Trace: each strip rises 0, 25, ... 250, then clamps 275 to 255 on its 11th step. Strip
		// 19 starts on call 20 and becomes opaque on call 30, which is when SetChangedState runs.
		for(int i = 0; i < mPartNum; i++)
		{
			if(mShutterAlpha[i] <= 0)
			{
				if(!isBreak)
				{
					mShutterAlpha[i] += mAlphaRate;
					isBreak = true;
				}
			}
			else if(mShutterAlpha[i] < 255)
			{
				mShutterAlpha[i] += mAlphaRate;
				if(mShutterAlpha[i] >= 255)
				{
					mShutterAlpha[i] = 255;
					if(i == mPartNum - 1)
					{
						m_bAlive = false;
						SetChangedState(s);
					}
				}
			}
			else
			{
				if(i == mPartNum - 1)
				{
					m_bAlive = false;
					SetChangedState(s);
				}
			}
		}

	}

	@Override
	public void Release()
	{
		for(int i = 0; i < mPartNum; i++)
		{
			mShutter[i] = null;
		}
	}
}
