/*
 * Adds scaling to Sprite_Normal. When either scale differs from 1, Draw stretches the current
 * frame from a fixed source rectangle into a destination sized by the scale and shifted so the
 * chosen center point stays put. Init runs after the parent constructor, so the frames exist when
 * the source size is read.
 */
package chen.MyPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/*可缩放的bitmap精灵*/
public class Sprite_Scale_Bitmap extends Sprite_Normal implements Scale
{

	public Sprite_Scale_Bitmap(Bitmap bitmap, int width, int height)
	{
		super(bitmap,width,height);
		Init();
	}

	public Sprite_Scale_Bitmap(Bitmap[] bitmap)
	{
		super(bitmap);
		Init();
	}

	public Sprite_Scale_Bitmap(Bitmap bitmap) 
	{
		super(bitmap);
		Init();
	}
	
	/**
	 * The source rectangle takes the current frame's size once, here; frames of other sizes are
	 * still read through this rectangle.
	 */
	public void Init()
	{//初始化
		SetScale(1, 1);
		m_PicRect=new Rect(0,0,GetWidth(),GetHeight());
	}
	
	public void Draw(Canvas c)
	{		
		if(m_IsVisible)
		{
			// Exact float comparison, so only a scale of exactly 1 on both axes takes the plain
			// path.
			if(m_ScaleX!=1||m_ScaleY!=1)
			{//当缩放不为1的时候
				int movex=GetMoveX();
				int movey=GetMoveY();
				if(m_FrameSequence[m_CurFrame] >= 0 && m_FrameSequence[m_CurFrame] < m_Picture.length)
				{		            	  
					c.drawBitmap(m_Picture[m_FrameSequence[m_CurFrame]],m_PicRect,
						new Rect((int)m_x+movex,(int)m_y+movey,
								(int)m_x+movex+(int)(m_ScaleX*GetWidth()),
								(int)m_y+movey+(int)(m_ScaleY*GetHeight())),m_Paint);
					NextFrame();   
				}
			}
			else
			{
				if(m_FrameSequence[m_CurFrame] >= 0 && m_FrameSequence[m_CurFrame] < m_Picture.length)
				{		            	  
					c.drawBitmap(m_Picture[m_FrameSequence[m_CurFrame]],m_x,m_y,m_Paint);
					NextFrame();   
				}
			}
		}	
	}
	public void SetScale(float ScaleX,float ScaleY)
	{//按左上角为中心
		m_ScaleX=ScaleX;
		m_ScaleY=ScaleY;
		m_CenterX=0;
		m_CenterY=0;		
	}
	public void SetScale(float ScaleX,float ScaleY,float CenterX,float CenterY)
	{//按(CenterX,CenterY)为中心，因为图片精灵的坐标为左上角。
		m_ScaleX=ScaleX;
		m_ScaleY=ScaleY;
		m_CenterX=CenterX;
		m_CenterY=CenterY;		
	}
	/**
	 * Offset that keeps the center fixed: center 50 and scale 2 give 50*(1-2) = -50, so a 100
	 * pixel wide image at x 0 spans -50 to 150, and pixel 50 stays at 50.
	 */
	private int GetMoveX()
	{
		float center=0;
		if(m_CenterX!=0)
		{
			center=m_CenterX*(1-m_ScaleX);//*还原比率
		}
		return (int)center;
	}
	
	private int GetMoveY()
	{
		float center=0;
		if(m_CenterY!=0)
		{
			center=m_CenterY*(1-m_ScaleY);//*还原比率
		}
		return (int)center;
	}

	private float m_ScaleX;
	private float m_ScaleY;
	private float m_CenterX;
	private float m_CenterY;
	private Rect m_PicRect;

}
