/*
 * Base for short-lived fish effects: construction fixes a start point and a random direction, each
 * Logic call moves the fish by its speed, and m_isDie is set once x leaves -100..480 so the owner
 * can drop it.
 */
package chen.FishSpecial;

import android.graphics.Canvas;

import java.util.Random;

public abstract class FishEffection
{
    protected int m_x;
    protected int m_y;
    protected int m_Speedx, m_Speedy;
    public boolean m_isDie;
    
    public FishEffection(int x, int y)
    {
        m_x = x;
        m_y = y;
        
        Init();
    }
    
    private void Init()
    {
        Random r = new Random();
        m_isDie = false;
        
        //随机方向和速度
        if (r.nextInt(2) == 0)
        {
            // x speed 5..7 and y speed 2..4; the other branch negates both.
            m_Speedx = r.nextInt(3) + 5;
            m_Speedy = r.nextInt(3) + 2;
        }
        else
        {
            m_Speedx = -(r.nextInt(3) + 5);
            m_Speedy = -(r.nextInt(3) + 2);
        }
    }
    
    public void Logic()
    {
        m_x += m_Speedx;
        m_y += m_Speedy;
        
        //离开视野就死亡
        if (m_x > 480 || m_x < -100)
        {
            m_isDie = true;
        }
    }
    
    public abstract void Render(Canvas c);
    
}
