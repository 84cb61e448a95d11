/*
 * Base for timed on-screen notices. Logic counts frames, and once the count passes the total given
 * to the constructor it marks the notice dead and fires the over listener, so subclasses only
 * draw.
 */
package chen.Special;

public abstract class MyNoticeWord implements Special
{
	protected boolean m_IsDie;
	protected int m_CurTime,m_AllTime;
	protected int m_x,m_y;
	public interface OverListener
	{
		public abstract void OnOver();
	}
	protected OverListener m_OL;
	public void SetOverListener(OverListener ol)
	{
		m_OL=ol;
	}
	
	public MyNoticeWord(int x,int y,int alltime)
	{
		m_x=x;
		m_y=y;
		m_AllTime=alltime;
		Init();
	}
	private void Init()
	{
		m_IsDie=false;
		// The default listener does nothing, so Logic can call OnOver even if no listener was ever
		// set.
		m_OL=new OverListener()
		{
			public void OnOver()
			{}
		};
	}
	
	@Override
	public boolean IsDie()
	{
		return m_IsDie;
	}
	@Override
	public void Logic()
	{
		m_CurTime++;
		// With alltime 3, the notice dies on the fourth Logic call.
		if (m_CurTime>m_AllTime)
		{
			m_IsDie=true;
			m_CurTime=0;
			m_OL.OnOver();
		}
	}
	@Override
	public void Relese()
	{}
}
