package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

/**
 * Count-down notice drawn at a fixed spot; the x and y passed in are not used for drawing.
 */
public class NW_One extends MyNoticeWord
{
	public NW_One(int x, int y, int alltime)
	{
		super(x, y, alltime);
	}
	
	@Override
	public void Render(Canvas c)
	{
		// Always at 130, 200 and at the picture's own size.
		c.drawBitmap(MyResource.num_1, 130, 200, null);
	}
}
