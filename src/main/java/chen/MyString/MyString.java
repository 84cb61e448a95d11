/*
 * Holds text drawn on an Android Canvas as one or more lines. The constructor picks a Paint style
 * from a type code and splits the text into m_d. Render draws each line one text height plus 2 px
 * below the previous one, and GetHeight uses the same spacing.
 */
package chen.MyString;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class MyString 
{
	protected float m_x;
	protected float m_y;
	protected String[] m_d;
	protected Paint m_p;
	protected String m_s;
	protected int m_Type;
	public MyString(float x,float y,String s,int type)
	{
		m_x=x;
		m_y=y;
		m_Type=type;
		m_s=s;
		m_p=new Paint();
		Init();
	}
	/**
	 * Types 0 to 9 set the text size and colour, then move m_y down by the text size, so the given
	 * y is the top of the text rather than the baseline that Canvas.drawText expects. Any other
	 * type keeps the Paint defaults and applies no shift.
	 */
	private void Init()
	{
		switch(m_Type)
		{
		case 0:
			m_p.setAntiAlias(true);
			m_p.setTextSize(10);
			m_p.setColor(Color.BLACK);
			m_y+=m_p.getTextSize();
			break;
		case 1:		//黑体最大字母
			m_p.setAntiAlias(true);
			m_p.setTextSize(25);
			m_p.setColor(Color.BLACK);
			m_y+=m_p.getTextSize();
			break;
		case 2:
			m_p.setAntiAlias(true);
			m_p.setTextSize(10);
			m_p.setColor(Color.WHITE);
			m_y+=m_p.getTextSize();
			break;
		case 3:		//白色普通字母
			m_p.setAntiAlias(true);
			m_p.setTextSize(13);
			m_p.setColor(Color.WHITE);
			m_y+=m_p.getTextSize();
			break;
		case 4:		//普通
			m_p.setAntiAlias(true);
			m_p.setTextSize(13);
			m_p.setColor(Color.BLACK);
			m_y+=m_p.getTextSize();
			break;
		case 5:		//消息用
			m_p.setAntiAlias(true);
			m_p.setTextSize(15);
			m_p.setColor(Color.WHITE);
			m_y+=m_p.getTextSize();
			break;
		case 6:		//消息用
			m_p.setAntiAlias(true);
			m_p.setTextSize(15);
			m_p.setColor(Color.BLACK);
			m_y+=m_p.getTextSize();
			break;
		case 7:		//消息用
			m_p.setAntiAlias(true);
			m_p.setTextSize(15);
			m_p.setColor(Color.GREEN);
			m_y+=m_p.getTextSize();
			break;
		case 8:
			m_p.setAntiAlias(true);
			m_p.setTextSize(15);
			m_p.setColor(Color.WHITE);
			m_y+=m_p.getTextSize();
			break;
		case 9:
			m_p.setAntiAlias(true);
			m_p.setTextSize(15);
			m_p.setColor(Color.RED);
			m_y+=m_p.getTextSize();
			break;
		default:
			break;
		}
		// TeilenString can be overridden and runs inside the constructor, so a subclass override
		// runs before that subclass's own fields are assigned.
		TeilenString();
	}
	/**
	 * Splits m_s at each '\r' and drops the '\r'. The last piece is stored when the final index is
	 * reached, so "ab\rc" gives "ab" and "c", and an empty string gives no lines.
	 */
	protected void TeilenString()
	{
		String[] s=new String[m_s.length()];
		int num=0;
		
		int t=0;
		for(int i=0;i<m_s.length();i++)
		{
			
			if(m_s.charAt(i)=='\r')
			{
				s[num]=m_s.substring(t, i);
				t=i+1;
				num++;
			}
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
	
	public void SetString(String str)
	{
		m_s=str;
		TeilenString();
	}
	public void Move(float x,float y)
	{
		m_x+=x;
		m_y+=y;
	}
	/**
	 * With text size 13 and 3 lines this is 3*(13+2)=45.
	 */
	public int GetHeight()
	{
		return m_d.length*((int)m_p.getTextSize()+2);
	}
	public void SetPos(int x,int y)
	{
		m_x=x;
		// Adds the text size like Init does, so y means the top of the text, while Move shifts m_y
		// directly.
		m_y=y+m_p.getTextSize();
	}
	public void Render(Canvas c)
	{
		for(int i=0;i<m_d.length;i++)
		{
			if(m_d[i]!=null)
				c.drawText(m_d[i], m_x, m_y+i*(m_p.getTextSize()+2), m_p);
		}
	}
	
}
