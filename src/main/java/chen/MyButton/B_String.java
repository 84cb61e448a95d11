package chen.MyButton;

import android.graphics.Canvas;

import chen.MyMath.MyRect;
import chen.MyString.MyString;

/**
 * Text button: one string drawn normally and another while pressed; clicks as B_Sprite does.
 */
public class B_String extends B_Sprite
{
    private MyString m_NormalString;
    private MyString m_DownString;
    
    public B_String(MyRect clickRect, MyString normal, MyString down)
    {
        // No pictures, so only the strings below are ever drawn.
        super(clickRect, null);
        m_NormalString = normal;
        m_DownString = down;
    }
    
    /**
     * Places both strings at the point itself, not by the distance moved.
     */
    public void SetPos(float x, float y)
    {
        m_NormalString.SetPos((int) x, (int) y);
        m_DownString.SetPos((int) x, (int) y);
        super.SetPos(x, y);
    }
    
    /**
     * There is no grey string. A button that can't be clicked never gets S_DOWN, so it shows the
     * normal string.
     */
    public void Render(Canvas c)
    {
        if (m_IsVisible == false)
        {
            return;
        }
        
        if (m_State == MyButton.S_DOWN)
        {
            m_DownString.Render(c);
        }
        else
        {
            m_NormalString.Render(c);
        }
        // Cleared so the pressed string shows only in frames where ProcInput set S_DOWN.
        m_State = MyButton.S_NULL;
    }
}
