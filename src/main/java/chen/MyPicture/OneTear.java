/*
 * A bitmap placed at a fixed offset and drawn relative to a caller's origin; after Relese drops
 * the bitmap, Draw does nothing, while GetW and GetH still read it.
 */
package chen.MyPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class OneTear 
{
	public Bitmap m_Pic;
	public int m_x;
	public int m_y;
	
	public OneTear(Bitmap pic,int x,int y)
	{
		m_Pic=pic;
		m_x=x;
		m_y=y;
	}
	
	public void Draw(Canvas c,int x,int y)
	{
		if(m_Pic!=null)
		{
			c.drawBitmap(m_Pic,m_x+x,m_y+y,null);
		}
	}

	public int GetW()
	{
		return m_Pic.getWidth();
	}
	public int GetH()
	{
		return m_Pic.getHeight();
	}
	public void Relese()
	{
		if(m_Pic!=null)
		{
			m_Pic=null;
		}
	}
}
