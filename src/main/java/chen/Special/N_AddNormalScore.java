/*
 * Floating normal score: glyph frame 0 is drawn one glyph width left of the position, then the
 * score's digits to the right, each at frame digit+1.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class N_AddNormalScore extends MyNumber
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
		MyResource.score_num.Draw(c,(int)m_Postion.m_x-wordwidth, (int)m_Postion.m_y, 0);
		// Score 25 draws frames 3 and 6, at x and x+width.
		for (int i=0;i<len;++i)
			if (ss.charAt(i)>='0'&&ss.charAt(i)<='9')
				MyResource.score_num.Draw(c, (int)m_Postion.m_x+wordwidth*i, (int)m_Postion.m_y, ss.charAt(i)-48+1);
	}
	public N_AddNormalScore(int x,int y,int score)
	{
		super(x,y,score);
	}
}
