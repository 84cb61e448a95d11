/*
 * Exit transition that draws a black circle at (160, 240) whose radius grows by 300 / TIME, which
 * is 15 pixels per frame at TIME 20.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_LAST_CIRCLE extends SD_Last
{

	public SD_LAST_CIRCLE(State s)
	{
		super(s);
	}

	@Override
	public void Release()
	{
	}

	@Override
	public void Last_R(Canvas c)
	{
		Paint p = new Paint();
		c.drawCircle(160, 240, 300 / TIME * m_iTime, p);
	}


}
