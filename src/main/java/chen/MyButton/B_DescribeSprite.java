/*
 * A button sprite that carries text strings placed relative to it. AddString shifts a new string
 * by the button's current position, and SetPos shifts every string by the same offset as the
 * button. Render draws the gray, pressed or normal image, then the strings, then m_ButtonPic on
 * top.
 */
package chen.MyButton;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyMath.MyRect;
import chen.MyString.MyString;

import java.util.ArrayList;

public class B_DescribeSprite extends B_Sprite
{
    protected ArrayList<MyString> m_info;
    
    public B_DescribeSprite(MyRect clickRect, Bitmap[] pic)
    {
        super(clickRect, pic);
        Init();
    }
    
    private void Init()
    {
        m_info = new ArrayList<MyString>();
    }
    
    public void AddString(MyString s)
    {
        //外部传来的s一般都是在原点的，移到按钮位置
        s.Move(m_x, m_y);
        m_info.add(s);
    }
    
    public void SetNum(int num)
    {
        // No-op here; B_DS_Stage overrides it to store a level number.
        return;
    }
    
    public void SetPos(float x, float y)
    {
        //算出x,y的差值，用于细节移动
        float x1 = x - m_x;
        float y1 = y - m_y;
        int len = m_info.size();
        for (int i = 0; i < len; ++i)
        {
            m_info.get(i).Move(x1, y1);
        }
        
        super.SetPos(x, y);
    }
    
    public void Render(Canvas c)
    {
        if (m_IsVisible == false)
        {
            return;
        }
        
        if (m_CanClick == false)
        {
            c.drawBitmap(m_Gray, (int) m_x, (int) m_y, null);
        }
        else
        {
            if (m_State == MyButton.S_DOWN)
            {
                c.drawBitmap(m_Down, (int) m_x, (int) m_y, null);
            }
            else
            {
                c.drawBitmap(m_Normal, (int) m_x, (int) m_y, null);
            }
        }
        
        //画字符串
        int len = m_info.size();
        
        for (int i = 0; i < len; ++i)
        {
            m_info.get(i).Render(c);
        }
        
        c.drawBitmap(m_ButtonPic, (int) m_x, (int) m_y, null);
        //记录消息按钮状态，使其为无
        m_State = MyButton.S_NULL;
    }
    
}
