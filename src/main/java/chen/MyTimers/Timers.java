/*
 * A repeating timer driven by ticks. Each Logic call advances a counter; when the counter passes
 * the target, the listener fires, the completion count rises and the counter restarts at zero. A
 * listener that does nothing stays in place until SetTimersListener replaces it.
 */
package chen.MyTimers;

public class Timers 
{
	private int m_ID;				//这个计时器的名字，由用户指定，不能跟别的计时器的名字一样，否则可能会删除不了
	private int m_CurTime;			//目前的时间
	private int m_TargetTime;		//目标时间，用户指定
	private int m_CompleteTimes;	//已经完成的次数
	private int m_LoopNum;			//循环次数，需要由用户在创建时指定
	private TimersListener m_TL;	//计时器的监听函数
	public Timers(int _ID,int _TT,int _LN)
	{
		m_TargetTime=_TT;
		m_ID=_ID;
		m_LoopNum=_LN;
		Init();
	}
	private void Init()
	{
		m_CurTime=0;
		m_CompleteTimes=0;
		m_TL=new TimersListener(){
			//什么都没有，相当于调用了空函数
			public void OnTimers() {
			}};
	}
	public int GetID()
	{
		return m_ID;
	}
	public int GetLN()
	{
		return m_LoopNum;
	}
	public int GetCT()
	{
		return m_CompleteTimes;
	}
	public void SetTimersListener(TimersListener TL)
	{
		m_TL=TL;
	}
	public void Logic()
	{
		m_CurTime++;
		// It fires on the tick after the target is reached, so a target of 3 fires on every 4th
		// call.
		if(m_CurTime>m_TargetTime)
		{
			//调用监听函数
			m_TL.OnTimers();
			
			//完成次数加一
			m_CompleteTimes++;
			
			m_CurTime=0;
		}
	}
}
