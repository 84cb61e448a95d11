/*
 * Start notice that draws one bitmap at a fixed screen point until the base timer ends it.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class NW_Start extends MyNoticeWord
{
	public NW_Start(int x, int y, int alltime)
	{
		super(x, y, alltime);
	}
	
	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.num_start, 80, 213, null);
	}
}
