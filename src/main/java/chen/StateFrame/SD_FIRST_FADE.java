/*
 * Transition step that covers a 480x854 area with a paint whose alpha falls as m_iTime rises, over
 * a set time of 30.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_FIRST_FADE extends SD_First
{
	public SD_FIRST_FADE(State state)
	{
		super(state);
		setTime(30);
	}
	
	@Override
	public void First_R(Canvas c)
	{
		Paint p=new Paint();
		p.setAlpha(250-255/TIME*m_iTime);
		c.drawRect(0, 0, 480, 854, p);
	}
	
	@Override
	public void Release()
	{}
}
