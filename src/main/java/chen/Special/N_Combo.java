/*
 * Combo notice at a fixed point that picks a word frame by combo count: 2 uses frame 3, 3 uses
 * frame 2, 4 uses frame 1, and 5 or more uses frame 0.
 */
package chen.Special;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class N_Combo extends MyNumber
{
	private int m_Times;
	public N_Combo(int times)
	{
		super(81, 220, 0);
		m_Times=times;
	}
	
	@Override
	public void Render(Canvas c)
	{
	
		int middle=m_Frame/2;
		int temp1=m_CurFrame-middle;
		int temp=temp1<0?-temp1:temp1;
		temp=0;temp=temp/2;
		temp=255-temp;
		// Counts below 2 draw nothing, but the effect still lives for its frames.
		if (m_Times==2)
			MyResource.words_cn.Draw(c, (int)m_Postion.m_x,(int)m_Postion.m_y, 3);
		else if (m_Times==3)
			MyResource.words_cn.Draw(c, (int)m_Postion.m_x,(int)m_Postion.m_y, 2);
		else if (m_Times==4)
			MyResource.words_cn.Draw(c, (int)m_Postion.m_x,(int)m_Postion.m_y, 1);
		else if (m_Times>=5)
			MyResource.words_cn.Draw(c, (int)m_Postion.m_x,(int)m_Postion.m_y, 0);
	}
}
