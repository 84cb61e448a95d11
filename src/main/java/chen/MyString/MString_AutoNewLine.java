package chen.MyString;

import android.graphics.Rect;

public class MString_AutoNewLine extends MyString
{
	protected int m_LineWidth;
	public MString_AutoNewLine(float x,float y,String s,int type,int LW)
	{
		super(x,y,s,type);
		m_LineWidth=LW;
		Init();
	}
	private void Init()
	{
		TeilenString();
	}
	protected void TeilenString()
	{
		// MyString's constructor calls this before m_LineWidth is set: split at '\r' only, and
		// Init wraps again with the real width.
		if(m_LineWidth<=0)
		{
			super.TeilenString();
			return;
		}
		// Each line start is stored in s, so at most one entry per character; an empty string
		// yields no lines.
		String[] s=new String[m_s.length()];
		int num=0;
		
		int t=0;
		for(int i=0;i<m_s.length();i++)
		{
			
			Rect r=new Rect();
			m_s.substring(t, i);
			m_p.getTextBounds(m_s, t, i, r);
			// Once the text from t to i reaches m_LineWidth, the line ends one character earlier
			// and the next line begins at that character.
			if((r.right-r.left)>=m_LineWidth)
			{
				s[num]=m_s.substring(t, i-1);
				t=i-1;
				num++;
			}
			// A '\r' ends a line and is itself dropped, because the next line starts after it.
			if(m_s.charAt(i)=='\r')
			{
				s[num]=m_s.substring(t, i);
				t=i+1;
				num++;
			}
			// The final character closes whatever line is still open.
			if(i==m_s.length()-1)
			{
				s[num]=m_s.substring(t, i+1);
				num++;
			}
		}
		m_d=null;
		m_d=new String[num];
		for(int i=0;i<num;i++)
		{
			m_d[i]=s[i];
		}
	}
}
