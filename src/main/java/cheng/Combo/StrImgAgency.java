package cheng.Combo;

import android.graphics.Bitmap;

import wise.game.NewBobofish.MyResource;

/**
 * Maps characters to the digit sheets MyResource cuts, for StringImg.
 */
public class StrImgAgency {
	
	// glyph set ids
	public static final int SCORE_NUM   = 0;	// score_num, frame = digit+1 (frame 0 is a sign)
	public static final int TIME_NUM    = 1;	// time_num, frame = digit
	public static final int BUBBLES_NUM = 2;	// num_buubles2, frame = digit
	public static final int LV_NUM      = 3;	// num_lv, frame = digit
	
	protected Bitmap[] mBmp;		// frames of the current set (shared, never recycled)
	protected int mDigitOffset;	// frame of digit 0
	
	public StrImgAgency()
	{
		mBmp = null;
		mDigitOffset = 0;
	}
	
	// picks the glyph set
	public void changeStrType(int id)
	{
		// Reset, so only SCORE_NUM shifts digits.
		mDigitOffset = 0;
		// An unknown id leaves the previous frames in mBmp.
		switch(id)
		{
		case SCORE_NUM:
			mBmp = MyResource.score_num.GetBitmap();
			mDigitOffset = 1;
			break;
		case TIME_NUM:
			mBmp = MyResource.time_num.GetBitmap();
			break;
		case BUBBLES_NUM:
			mBmp = MyResource.num_buubles2.GetBitmap();
			break;
		case LV_NUM:
			mBmp = MyResource.num_lv.GetBitmap();
			break;
		}
	}
	
	public int getCharWidth()
	{
		// Frame 0's size stands for every character. A set must be chosen first.
		return mBmp[0].getWidth();
	}
	
	public int getCharHeight()
	{
		return mBmp[0].getHeight();
	}
	
	// character codes to frame indexes; -1 (space) and -2 (newline) stay, a missing char becomes -1
	public void fillEscapeChar(int[] symbols)
	{
		for (int i = 0; i < symbols.length; i++)
		{
			int s = symbols[i];
			if(s == -1 || s == -2)
				continue;
			
			// For example, '7' becomes frame 7, or frame 8 with SCORE_NUM.
			if(s >= '0' && s <= '9')
				symbols[i] = s - '0' + mDigitOffset;
			else
				symbols[i] = -1;
		}
	}
	
	public Bitmap getBmpByIndex(int index)
	{
		// Callers must skip -1 and -2 before indexing.
		return mBmp[index];
	}
}
