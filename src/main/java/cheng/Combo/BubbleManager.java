package cheng.Combo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

import wise.game.NewBobofish.MyResource;

/**
 * Bubbles rising from cleared cells; a bubble is dropped once it is behind the top bar.
 */
public class BubbleManager {
	
	private static final int BIG_NUM   = 2;		// big bubbles a cell
	private static final int SMALL_NUM = 3;		// small bubbles a cell
	private static final int CELL_W = 48, CELL_H = 43;
	private static final int TOP_BAR = 41;		// bottom edge of the top bar
	
	private ArrayList<Bubble> m_Bub;
	private Random m_Random;
	
	public BubbleManager()
	{
		m_Bub = new ArrayList<Bubble>();
		m_Random = new Random();
	}
	
	// x, y: top-left pixel of the cleared cell
	public void createBub(int x, int y)
	{
		// Each cleared cell adds five bubbles.
		for (int i = 0; i < BIG_NUM; i++)
			addBub(MyResource.bigbubble, x, y);
		for (int i = 0; i < SMALL_NUM; i++)
			addBub(MyResource.smallbubble, x, y);
	}
	
	private void addBub(Bitmap bmp, int x, int y)
	{
		// centred on a random point of the cell, rising 2 to 4 pixels a frame
		Bubble b = new Bubble();
		b.m_Bmp = bmp;
		// A random point of the 48 by 43 cell, less half the picture, so the picture's centre
		// lands there.
		b.m_x = x + m_Random.nextInt(CELL_W) - bmp.getWidth() / 2;
		b.m_y = y + m_Random.nextInt(CELL_H) - bmp.getHeight() / 2;
		// nextInt(3) gives 0 to 2, so the speed is 2 to 4.
		b.m_Speed = 2 + m_Random.nextInt(3);
		m_Bub.add(b);
	}
	
	public void updateBub()
	{
		// Walks backwards so that removing one bubble doesn't skip the next.
		for (int i = m_Bub.size() - 1; i >= 0; i--)
		{
			Bubble b = m_Bub.get(i);
			b.m_y -= b.m_Speed;
			// Dropped once the bubble's bottom edge is above the top bar.
			if(b.m_y + b.m_Bmp.getHeight() < TOP_BAR)
				m_Bub.remove(i);
		}
	}
	
	public void paintBub(Canvas canvas)
	{
		int len = m_Bub.size();
		for (int i = 0; i < len; i++)
		{
			Bubble b = m_Bub.get(i);
			canvas.drawBitmap(b.m_Bmp, b.m_x, b.m_y, null);
		}
	}
	
	private static class Bubble
	{
		Bitmap m_Bmp;
		int m_x, m_y;
		int m_Speed;
	}
}
