/*
 * Level notice that draws a fixed label bitmap followed by two digits of the level.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class NW_LEVEL extends MyNoticeWord
{
	private int m_Num;
	
	public NW_LEVEL(int x,int y,int alltime,int num)
	{
		super(x,y,alltime);
		// The level is shown one higher than given, and each digit is drawn at frame digit+1, so
		// num 11 shows 1 then 2.
		m_Num=num+1;
	}
	
	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.lv, 130, 232, null);
		MyResource.score_num.Draw(c, 152,228, m_Num/10+1);
		MyResource.score_num.Draw(c, 170,228, m_Num%10+1);
	}
}
