/*
 * Floating time bonus drawn from its own sprite over the time-digit bitmap. Frame 11 sits before
 * the digits, and each digit uses the frame equal to its value. Frame 10 follows the digits.
 */
package chen.Special;

import android.graphics.Canvas;

import chen.MyPicture.Sprite_Normal;

import wise.game.NewBobofish.MyResource;

public class N_AddTime extends MyNumber
{
	public Sprite_Normal m_ScorePic;
	public N_AddTime(int x, int y, int score)
	{
		super(x, y, score);
		m_ScorePic=new Sprite_Normal(MyResource.time_num.GetBitmap());
	}
	/**
	 * Places the effect at the fixed point (140, 400).
	 */
	public N_AddTime(int time)
	{
		super(140, 400, time);
		m_ScorePic=new Sprite_Normal(MyResource.time_num.GetBitmap());
	}
	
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
		int wordwidth=m_ScorePic.GetWidth();
		m_ScorePic.Draw(c,(int)m_Postion.m_x-wordwidth, (int)m_Postion.m_y, 11);
		for (int i=0;i<len;++i)
			if (ss.charAt(i)>='0'&&ss.charAt(i)<='9')
				m_ScorePic.Draw(c, (int)m_Postion.m_x+wordwidth*i, (int)m_Postion.m_y, ss.charAt(i)-48);
		// The trailing frame comes after len glyphs, so for time 15 it lands at x+2*width.
		m_ScorePic.Draw(c, (int)m_Postion.m_x+wordwidth*len, (int)m_Postion.m_y, 10);
	}
}
