/*
 * Draws a stage-select button: the gray image when it can't be clicked, otherwise the pressed or
 * normal image by m_State, then its text strings, then a level label with a two-digit number. The
 * first constructor stores num as given, while SetNum stores num + 1. Unlike the base describe
 * sprite, it draws no m_ButtonPic overlay.
 */
package chen.MyButton;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyMath.MyRect;

import wise.game.NewBobofish.MyResource;

public class B_DS_Stage extends B_DescribeSprite
{
    private int m_Num;
    
    public B_DS_Stage(MyRect clickRect, Bitmap[] pic, int num)
    {
        super(clickRect, pic);
        m_Num = num;
    }
    
    public B_DS_Stage(MyRect clickRect, Bitmap[] pic)
    {
        super(clickRect, pic);
    }
    
    public void SetNum(int num)
    {
        m_Num = num + 1;
    }
    
    public void Render(Canvas c)
    {
        if (m_IsVisible == false)
        {
            return;
        }
        
        if (m_CanClick == false) //关卡尚未解锁就灰掉
        {
            c.drawBitmap(m_Gray, (int) m_x, (int) m_y, null);
        }
        else
        {
            if (m_State == MyButton.S_DOWN)  //按下时
            {
                c.drawBitmap(m_Down, (int) m_x, (int) m_y, null);
            }
            else    //普通情况下
            {
                c.drawBitmap(m_Normal, (int) m_x, (int) m_y, null);
            }
        }
        int len = m_info.size();
        
        for (int i = 0; i < len; ++i)
        {
            m_info.get(i).Render(c);
        }
        
        //写上关卡的级
        c.drawBitmap(MyResource.lv, (int) m_x + 10, (int) m_y + 10, null);
        // Draws the tens digit, then the ones digit 18 pixels to the right. For example, m_Num 12
        // draws 1 at x+30 and 2 at x+48.
        MyResource.num_lv.Draw(c, (int) m_x + 20 + 10, (int) m_y + 10, m_Num / 10);
        MyResource.num_lv.Draw(c, (int) m_x + 38 + 10, (int) m_y + 10, m_Num % 10);
        
        //记录消息按钮状态，使其为无
        m_State = MyButton.S_NULL;
    }
    
}
