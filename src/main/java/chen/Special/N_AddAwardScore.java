/*
 * Floating award score: an award icon is drawn just left of the position, then each decimal digit
 * of the score at successive glyph widths to the right.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class N_AddAwardScore extends MyNumber
{
	@Override
	public void Render(Canvas c)
	{
		int middle=m_Frame/2;
		int temp1=m_CurFrame-middle;
		int temp=temp1<0?-temp1:temp1;
		temp=0;temp=temp/2;
		temp=255-temp;
		String ss=""+m_Score;
		int len=ss.length();
		int wordwidth=MyResource.score_num.GetWidth();
		c.drawBitmap(MyResource.award, (int)m_Postion.m_x-MyResource.award.getWidth()-5,(int)m_Postion.m_y, null);
		// Only '0' to '9' are drawn, so a minus sign is skipped. Frames are offset by one, so
		// character '3' uses frame 4.
		for (int i=0;i<len;++i)
			if (ss.charAt(i)>='0'&&ss.charAt(i)<='9')
				MyResource.score_num.Draw(c, (int)m_Postion.m_x+wordwidth*i, (int)m_Postion.m_y, ss.charAt(i)-48+1);

	}
	public N_AddAwardScore(int x,int y,int score)
	{
		super(x,y,score);
	}
}
