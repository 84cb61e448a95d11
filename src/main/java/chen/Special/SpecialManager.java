/*
 * Holds the live effect list. Logic first removes dead effects, then advances the rest. Render
 * draws in list order, so later entries paint over earlier ones.
 */
package chen.Special;

import android.graphics.Canvas;

import java.util.ArrayList;

public class SpecialManager
{
	public ArrayList<Special> m_Number;
	
	public SpecialManager()
	{
		Init();
	}
	
	private void Init()
	{
		m_Number=new ArrayList<Special>();
	}
	
	public void Logic()
	{
		
		int len=m_Number.size();
		for (int i=0;i<len;++i)
			if (m_Number.get(i).IsDie())
			{
				m_Number.remove(i);
				// Stepping back keeps the loop on the element that shifted into slot i, and the
				// bound shrinks with the list.
				--i;--len;
			}
		for (int i=0;i<len;++i)
			m_Number.get(i).Logic();
	}
	
	public void AddSpecial(Special n)
	{
		m_Number.add(n);
	}
	/**
	 * Inserts at position num, which must lie between 0 and the list size or ArrayList throws.
	 */
	public void AddSpecial(Special n,int num)
	{
		m_Number.add(num,n);
	}
	
	public void Render(Canvas c)
	{
		int len=m_Number.size();
		for (int i=0;i<len;++i)
			m_Number.get(i).Render(c);
	}
	
	public void Relese()
	{
		int len=m_Number.size();
		for (int i=0;i<len;++i)
			(m_Number.get(i)).Relese();
	}
}
