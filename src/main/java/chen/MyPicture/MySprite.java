/*
 * Common interface for sprites that draw one frame at a time from a frame sequence and carry a
 * position, visibility and alpha; Sprite_Normal implements it.
 */
package chen.MyPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/*普通精灵*/
public interface MySprite
{
    public float GetX();
    public float GetY();
    public void SetVisible(boolean v);
    public void SetPos(float x,float y);
    public void Move(int x,int y);
    public boolean SetAlpha(int alpha);//设置透明度
    public void Draw(Canvas c);
    public int GetCurFrame();
    public void SetCurFrame(int f);
    public int GetFrameSequenceLength();//帧序列的长度
    public boolean SetFrameSequence(int[]FrameSequence);
    public int GetHeight();
    public int GetWidth();
    public Bitmap[] GetBitmap();
    public void Relese();
}
