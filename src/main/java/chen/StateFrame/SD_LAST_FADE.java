/*
 * Exit transition that darkens the screen with a black rectangle over 30 frames. Alpha rises in
 * integer steps of 255 / 30 = 8 and reaches 240 by frame 30.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_LAST_FADE extends SD_Last
{

	public SD_LAST_FADE(State s)
	{
		super(s);
		this.setTime(30);
	}

	@Override
	public void Last_R(Canvas c)
	{
		Paint p = new Paint();
		p.setAlpha(255 / TIME * m_iTime);
		c.drawRect(0, 0, 480, 854, p);
	}

	@Override
	public void Release()
	{
		
	}


}
