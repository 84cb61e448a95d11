/*
 * Draws one frame of a bitmap array at a time, picking it through a frame sequence of indices into
 * that array. A float counter grows by m_fAddFrame on each Draw of the current frame, so playback
 * speed can be fractional, and it wraps to 0 at the end of the sequence. Frames come from an
 * array, a single bitmap or tiles cut from a sheet. One shared Paint carries the alpha for every
 * draw.
 */
package chen.MyPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/*简单的高效的精灵*/
public class Sprite_Normal implements MySprite
{
   public Sprite_Normal(Bitmap[] bitmap)   //图片序列集
   {
      m_Picture = bitmap;
      if(bitmap!=null)
      {
    	  m_FrameSequence=new int [bitmap.length];
    	  for(int i=0;i<bitmap.length;i++)//默认播放所有的动画
    	  {
    		  m_FrameSequence[i]=i;
    	  }
      }
      Init();
   }
   /**
    * Cuts the sheet row by row into width x height tiles; lenWidth is the tile count across and
    * lenHeight the count down. A 96x64 sheet with 32x32 tiles gives 3x2 = 6 frames, and frame 4 is
    * cut at (4%3*32, 4/3*32) = (32,32). Pixels past the last whole tile are dropped.
    */
   public Sprite_Normal(Bitmap bitmap,int width,int height)//由bitmap对象加一个一个的图片
   {
	   int lenWidth=bitmap.getWidth()/width;//行
	   int lenHeight=bitmap.getHeight()/height;//列
	   int len=lenWidth*lenHeight;
	   m_Picture=new Bitmap[len];
	   
	   for(int i=0;i<len;i++)
	   {
		   m_Picture[i]=Bitmap.createBitmap( bitmap,(i%lenWidth)*width,(i/lenWidth)*height,width,height);
	   }
	   
	   if(bitmap!=null)
	    {
	    	  m_FrameSequence=new int [len];
	    	  for(int i=0;i<len;i++)//默认播放所有的动画
	    	  {
	    		  m_FrameSequence[i]=i;
	    	  }
	    }
	      Init();
   }
   private void Init()
   {
	      m_CurFrame=0;
		  m_Paint=new Paint();
		  m_IsVisible=true;
		  m_fCurFrame=0;
		  m_fAddFrame=1;		  
   }
   /**
    * Only drops the references; the bitmaps are not recycled here.
    */
   public void Relese()//释放内存
   {
	   if(m_Picture!=null)
	   {		   
		   for(int i=0;i<m_Picture.length;i++)
		   {
			   m_Picture[i]=null;
		   }
		   m_Picture=null;
	   }
   }
   /**
    * Does not call Init, so m_fAddFrame and m_fCurFrame stay 0; with a one-entry sequence the
    * frame is 0 either way.
    */
   public Sprite_Normal(Bitmap bitmap)//由一个bitmap对象构成
   {
	  m_Picture=new Bitmap[1];
	  m_Picture[0] = bitmap;
	  m_FrameSequence=new int [1];
	  m_FrameSequence[0]=0;
      m_CurFrame = 0;
	  m_Paint=new Paint();
	  m_IsVisible=true;
   }   
   public float GetX()
   {
	   return m_x;
   }
   public float GetY()
   {
	   return m_y;
   }
   public void SetPos(float x,float y)
   {
	   m_x=x;
	   m_y=y;
   }
   public void Move(int x,int y)
   {
	   m_x+=x;
	   m_y+=y;
   }
   public void SetAddFrame(float af)
   {
	   m_fAddFrame=af;
   }
   public float GetAddFrame()
   {
	  return m_fAddFrame;
   }
   public void Draw(Canvas c)
   {
      if(m_IsVisible)
      {
    	  // An out-of-range sequence entry skips both drawing and advancing; a null bitmap is
    	  // skipped, but the frame still advances.
    	  if(m_FrameSequence[m_CurFrame] >= 0 && m_FrameSequence[m_CurFrame] < m_Picture.length)
          { 
    		  if(m_Picture[m_FrameSequence[m_CurFrame]]!=null)
    		  {
                  c.drawBitmap(m_Picture[m_FrameSequence[m_CurFrame]],m_x,m_y,m_Paint);
    		  }              
              NextFrame(); 
          }
      }
   }
   /**
    * Draws a frame by array index at the given point, bypassing the sequence and leaving the
    * current frame unchanged.
    */
   public void Draw(Canvas c,int x,int y,int frame)
   {
	   if(m_IsVisible)
	   {
		   if(frame >= 0 && frame < m_Picture.length)
		   {
			   if(m_Picture[frame]!=null)
			   {
				   c.drawBitmap(m_Picture[frame],x,y,m_Paint);
			   }
		   }
	   }
   }
   /**
    * Same as Draw(Canvas) but at the given point; m_x and m_y are ignored.
    */
   public void Draw(Canvas c,int x,int y)
   {
      if(m_IsVisible) 
      {
          if(m_FrameSequence[m_CurFrame] >= 0 && m_FrameSequence[m_CurFrame] < m_Picture.length)
          {
        	  if(m_Picture[m_FrameSequence[m_CurFrame]]!=null)
    		  {
                  c.drawBitmap(m_Picture[m_FrameSequence[m_CurFrame]],x,y,m_Paint);
    		  }
              NextFrame();
          }
      }
   }
   public void Draw(Canvas c,int frame)//画出指定帧
   {
	   if(m_IsVisible)
	   {
		   if(frame >= 0 && frame < m_Picture.length)
		   {
			   if(m_Picture[frame]!=null)
			   {
				   c.drawBitmap(m_Picture[frame],m_x,m_y,m_Paint);
			   }
		   }
	   }
   }
   public int GetCurFrame()
   {
	   return m_CurFrame;
   }
   /**
    * The int frame is the float counter truncated. With a 4-entry sequence and a step of 1.5, the
    * counter goes 1.5, 3.0, 4.5, which gives frames 1, 3 and then a wrap to 0; the wrap drops the
    * fraction instead of carrying it.
    */
   protected void NextFrame()
   {
	  m_fCurFrame += m_fAddFrame;
	  m_CurFrame = (int)m_fCurFrame;
	  if(m_CurFrame >= m_FrameSequence.length) 
	  {
          m_CurFrame = 0;
          m_fCurFrame=0;
      }
   }
   public int GetFrameSequenceLength()//帧序列的长度
   {
	   return m_FrameSequence.length;
   }
   /**
    * The fractional counter moves with it, so the next NextFrame goes on from the set frame.
    */
   public void SetCurFrame(int frame)
   {
	  m_CurFrame=frame;
	  m_fCurFrame=frame;
   }
   /**
    * Keeps the given array itself, so later changes to it affect playback; the current frame
    * resets to 0 only if it falls past the new end. Always returns true.
    */
   public boolean SetFrameSequence(int [] FrameSequence)
   {//设置帧序列
      m_FrameSequence=FrameSequence;
      if(m_CurFrame>=m_FrameSequence.length)
    	  SetCurFrame(0);
      return true;
   }
   /**
    * Returns false and leaves the paint unchanged for values outside 0..255.
    */
   public boolean SetAlpha(int alpha)
   {//设置透明度
	   boolean isSuit=false;
	   if(alpha>=0&&alpha<=255)
	   {
		   m_Paint.setAlpha(alpha);//设置透明度
		   isSuit=true;
	   }
	   return isSuit;
   }
   /**
    * Size of the bitmap at the current sequence position, so it can change as frames advance.
    */
   public int GetHeight()
   {
	   return m_Picture[m_FrameSequence[m_CurFrame]].getHeight();
   }
   public int GetWidth()
   {
	   return m_Picture[m_FrameSequence[m_CurFrame]].getWidth();
   }
   public Bitmap[] GetBitmap()
   {
	   return m_Picture;
   }
   public void SetVisible(boolean v)
   {
	   m_IsVisible=v;
   }
   protected Bitmap[]m_Picture;         //图片序列集
   protected int m_FrameSequence[];     //帧序列
   protected int m_CurFrame;            //当前帧
   private float m_fCurFrame;//当前的帧
   /**
    * Frames advanced per Draw; it is 1 after Init and can be set to a fraction through
    * SetAddFrame.
    */
   private float m_fAddFrame;//增加的帧序列
   protected float m_x,m_y;
   
   protected boolean m_IsVisible;
   protected Paint m_Paint;
   

}
