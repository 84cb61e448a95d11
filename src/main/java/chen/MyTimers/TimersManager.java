/*
 * Keeps a list of Timers, ticks them all together, and drops each one once its completion count
 * passes its loop count.
 */
package chen.MyTimers;

import java.util.ArrayList;

public class TimersManager 
{
	//相当于Timers的容器
	private ArrayList<Timers> m_Timers;
	public TimersManager()
	{
		Init();
	}
	private void Init()
	{
		m_Timers=new ArrayList<Timers>();
	}
	/**
	 * Any timer already in the list with the same ID is removed first, so adding replaces it; i
	 * and len step back after each removal.
	 */
	public void AddTimers(Timers _t)
	{
		int len=m_Timers.size();
		for(int i=0;i<len;i++)
		{
			//判断List里是否含有相同的ID，若有则应该把其删除
			if(m_Timers.get(i).GetID()==_t.GetID())
			{
				m_Timers.remove(i);
				i--;
				len--;
			}
		}
		m_Timers.add(_t);
	}
	public void RemoveTimer(int _ID)
	{
		int len=m_Timers.size();
		//遍历List中的对象，判断其是否含有指定的Timers
		for(int i=0;i<len;i++)
		{
			if(m_Timers.get(i).GetID()==_ID)
			{
				m_Timers.remove(i);
				break;
			}
		}
	}

	public void Logic()
	{
		int len=m_Timers.size();
		//遍历List中的对象，判断其是否达到了指定次数
		for(int i=0;i<len;i++)
		{
			m_Timers.get(i).Logic();
			
			// A loop count of 0 removes the timer right after its first firing.
			if(m_Timers.get(i).GetCT()>m_Timers.get(i).GetLN())
			{
				m_Timers.remove(i);
				i--;
				len--;
			}
		}
	}
}
