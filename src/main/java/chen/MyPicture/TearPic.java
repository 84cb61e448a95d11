/*
 * Treats several OneTear pieces, each a bitmap with its own offset, as one picture drawn at a
 * shared origin; Init computes the bounding box of all pieces once, at construction.
 */
package chen.MyPicture;

import android.graphics.Canvas;

public class TearPic 
{
	private int m_Height;
	private int m_Width;
	private OneTear[] m_Pic;
	
	public TearPic(OneTear[] t)
	{
		m_Pic=t;
		Init();
	}
	private void Init()
	{//初始化 获取宽和高
		// Needs at least one piece. Pieces at (0,0) and (20,5), both 10x10, give x 0..30 and y
		// 0..15, so width 30 and height 15.
		int minx=m_Pic[0].m_x;
		int miny=m_Pic[0].m_y;
		int maxx=m_Pic[0].m_x+m_Pic[0].GetW();
		int maxy=m_Pic[0].m_y+m_Pic[0].GetH();
		
		for(int i=1;i<m_Pic.length;i++)
		{
			if(m_Pic[i].m_x<minx)
				minx=m_Pic[i].m_x;
			if(m_Pic[i].m_y<miny)
				miny=m_Pic[i].m_y;
			if(m_Pic[i].m_x+m_Pic[i].GetW()>maxx)
				maxx=m_Pic[i].m_x+m_Pic[i].GetW();
			if(m_Pic[i].m_y+m_Pic[i].GetH()>maxy)
				maxy=m_Pic[i].m_y+m_Pic[i].GetH();
		}

		m_Height=maxy-miny;
		m_Width=maxx-minx;
	}
	
	public void Draw(Canvas c,int x,int y)
	{
		// Later pieces in the array are drawn over earlier ones.
		for(int i=0;i<m_Pic.length;i++)
		{
			m_Pic[i].Draw(c,x,y);
		}
	}
	/**
	 * Width and height keep their values after release.
	 */
	public void  Relese()
	{
		for(int i=0;i<m_Pic.length;i++)
		{
			m_Pic[i].Relese();
		}
	}
	public int GetWidth()
	{
		return m_Width;
	}
	public int GetHeight()
	{
		return m_Height;
	}
}
