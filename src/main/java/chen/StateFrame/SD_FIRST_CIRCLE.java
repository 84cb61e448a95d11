/*
 * Transition step that draws a circle centred at (160, 240) whose radius shrinks from 300 as
 * m_iTime rises toward TIME.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_FIRST_CIRCLE extends SD_First
{
	public SD_FIRST_CIRCLE(State state)
	{
		super(state);
	}

	@Override
	public void Release()
	{}
	
	@Override
	public void First_R(Canvas c)
	{
		Paint p=new Paint();
		c.drawCircle(160, 240, 300-300/TIME*m_iTime,p);
	}
}
