/*
 * Transition step that draws 20 horizontal bars, each 320 pixels wide, whose height shrinks as
 * m_iTime rises toward TIME.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_FIRST_BLINDS extends SD_First
{
	private int BlindNum=20;
	private int BeginSequ=3;
	private int BlindSequ=5;
	public SD_FIRST_BLINDS(State state)
	{
		super(state);
		// The duration is (20-1)*3+5-3 = 59.
		setTime((BlindNum-1)*BeginSequ+BlindSequ-BeginSequ);
	}
	
	@Override
	public void Release()
	{}
	
	@Override
	public void First_R(Canvas c)
	{
		Paint p=new Paint();
		float tt=480f/BlindNum/BlindSequ;
		float offsetx=320f;
		for (int i=0;i<BlindNum;++i)
		{
			// Each bar is 480/20 = 24 high at y 24*i, and it loses 24/TIME of its height per tick.
			c.drawRect(0, 480/BlindNum*i, offsetx, 480/BlindNum*i+480/BlindNum-480f/BlindNum/TIME*m_iTime, p);
		}
	}
}
