package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SD_LAST_BLINDS extends SD_Last
{

	public SD_LAST_BLINDS(State s)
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
		// With TIME 20, each band is 480 / 20 = 24 pixels high and grows 480 / 20 / 20 = 1.2
		// pixels per frame, so it is full when the switch comes.
		for(int i = 0; i < TIME; i++)
		{
			c.drawRect(0, 480 / TIME * i, 320, 480 / TIME * i + 480f / TIME / TIME * m_iTime, p);
		}
	}


}
