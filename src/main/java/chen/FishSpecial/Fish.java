/*
 * Draws a fish effect with m_Type as the frame index: the right-facing set when x speed is
 * positive, the left-facing set when negative, and nothing at zero speed.
 */
package chen.FishSpecial;

import android.graphics.Canvas;

import wise.game.NewBobofish.MyResource;

public class Fish extends FishEffection
{
    protected int m_Type;
    
    public Fish(int x, int y, int type)
    {
        super(x, y);
        m_Type = type;
    }
    
    public void Render(Canvas c)
    {
        //画随机类型的鱼
        if (m_Speedx > 0)
        {
            MyResource.allfish_right.Draw(c, m_x, m_y, m_Type);
        }
        else if (m_Speedx < 0)
        {
            MyResource.allfish_left.Draw(c, m_x, m_y, m_Type);
        }
        
    }
    
}
