/*
 * Flush notice that draws one bitmap at a fixed point and overrides Move to stay still until its
 * frames run out.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class N_Flush extends MyNumber
{
	
	public N_Flush(int x,int y,int score)
	{
		super(x,y,score);
	}

	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.flush, 63,203, null);
	}
	@Override
	public void Move()
	{
	}
}
