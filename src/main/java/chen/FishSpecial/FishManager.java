/*
 * Keeps the live fish effects in a list: AddFish appends a Fish, Logic steps each one and removes
 * the dead ones in the same pass, and Render draws what remains.
 */
package chen.FishSpecial;

import android.graphics.Canvas;

import java.util.ArrayList;

public class FishManager
{
    private ArrayList<FishEffection> m_Fish;
    
    public FishManager()
    {
        Init();
    }
    
    private void Init()
    {
        m_Fish = new ArrayList<FishEffection>();
    }
    
    public void AddFish(int type, int x, int y)
    {
        FishEffection t;
        t = new Fish(x, y, type);
        if (t != null)
        {
            m_Fish.add(t);
        }
    }
    
    public void Logic()
    {
        int len = m_Fish.size();
        
        for (int i = 0; i < len; ++i)
        {
            m_Fish.get(i).Logic();
            if (m_Fish.get(i).m_isDie)
            {
                // Removing shifts later fish left, so len and i both drop by one and the fish now
                // in slot i is visited next.
                m_Fish.remove(i);
                --len;
                --i;
            }
        }
    }
    
    public void Render(Canvas c)
    {
        int len = m_Fish.size();
        for (int i = 0; i < len; ++i)
        {
            m_Fish.get(i).Render(c);
        }
    }
}
