package chen.MyButton;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyMath.MyRect;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;

/**
 * Picture button: a face (normal, pressed or grey) with its label laid over it. Clicked when the
 * finger goes down and comes up inside the click area at the button's position.
 */
public class B_Sprite extends MyButton
{
    //按钮图片
    protected Bitmap m_Normal;
    protected Bitmap m_Down;
    protected Bitmap m_Gray;
    protected Bitmap m_ButtonPic;
    
    /**
     * pic is { label, normal face, pressed face, grey face }, or null for a button with no
     * pictures.
     */
    public B_Sprite(MyRect clickRect, Bitmap[] pic)
    {
        // A non-null pic needs at least four entries, in the order label, normal, pressed, grey.
        super(clickRect);
        if (pic != null)
        {
            m_ButtonPic = pic[0];
            m_Normal = pic[1];
            m_Down = pic[2];
            m_Gray = pic[3];
        }
    }
    
    /**
     * The click area follows, since ProcInput moves it by m_x and m_y on each call.
     */
    public void SetPos(float x, float y)
    {
        m_x = x;
        m_y = y;
    }
    
    public void ProcInput()
    {
        if (m_IsVisible == false || m_CanClick == false)
        {
            return;
        }
        
        //点击区域移到按钮位置
        MyRect r = m_ClickRect.translation(new MyRect(), m_x, m_y);
        // down is where the touch started and cur is where it is now. Both are tested against the
        // moved click area.
        boolean down = r.isContain(Game.m_MyInput.getDownX(), Game.m_MyInput.getDownY());
        boolean cur = r.isContain(Game.m_MyInput.getCurX(), Game.m_MyInput.getCurY());
        
        // Only the start and end points matter. Sliding out and back in before lifting still
        // clicks.
        if (Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP)
        {
            if (down && cur)
            {
                OnClicked();
            }
        }
        else if (cur)
        {
            // Render clears this every frame, so the pressed face shows only while input keeps
            // setting it. This includes a touch that began outside and will not click.
            m_State = MyButton.S_DOWN;
        }
    }
    
    public void Render(Canvas c)
    {
        if (m_IsVisible == false)
        {
            return;
        }
        
        Bitmap face = m_Normal;
        // Grey takes priority over pressed.
        if (m_CanClick == false)
        {
            face = m_Gray;
        }
        else if (m_State == MyButton.S_DOWN)
        {
            face = m_Down;
        }
        if (face != null)
        {
            c.drawBitmap(face, (int) m_x, (int) m_y, null);
        }
        // The label is drawn after the face so it lies on top, at the same top-left.
        if (m_ButtonPic != null)
        {
            c.drawBitmap(m_ButtonPic, (int) m_x, (int) m_y, null);
        }
        //记录消息按钮状态，使其为无
        m_State = MyButton.S_NULL;
    }
    
    public void Logic()
    {
    }
    
    /**
     * The pictures are frames shared by many buttons, so they are only dropped, not recycled.
     */
    public void Relese()
    {
        m_Normal = null;
        m_Down = null;
        m_Gray = null;
        m_ButtonPic = null;
    }
}
