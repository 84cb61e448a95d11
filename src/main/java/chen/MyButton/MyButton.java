package chen.MyButton;

import android.graphics.Canvas;

import chen.MyMath.MyRect;

import wise.game.NewBobofish.MyResource;

public abstract class MyButton
{
    /**
     * S_NULL means not pressed; the sprites here reset m_State to it after each Render.
     */
    public static final int     S_NULL = -1;
    public static final int     S_DOWN = 0;
    
    //按钮的大小 位置
    protected MyRect m_ClickRect;
    protected float             m_x;
    protected float             m_y;
    
    //按钮状态
    protected int               m_State;
    
    //能否点击
    protected boolean m_CanClick;
    
    //按钮是否显示
    protected  boolean          m_IsVisible;
    
    //点击事件
    private ClickListener m_ClickListener;
    /**
     * Callback run from OnClicked when the button is clicked.
     */
    public interface ClickListener
    {
        public void OnClick();
    }
    
    /**
     * m_x and m_y stay 0 until a subclass positions the button.
     */
    public MyButton(MyRect clickRect)
    {
        //存储按钮响应区域
        m_ClickRect = clickRect;
        m_CanClick = true;
        //初始化按钮状态
        m_State = S_NULL;
        //标识按钮可见
        m_IsVisible = true;
    }
    
    public void SetClickListener(ClickListener cl)
    {
        m_ClickListener = cl;
    }
    
    public ClickListener GetClickListener()
    {
        return m_ClickListener;
    }
    
    public  void SetVisible(boolean visible)
    {
        m_IsVisible = visible;
    }
    
    public float GetX()
    {
        return m_x;
    }
    
    public float GetY()
    {
        return m_y;
    }
    
    /**
     * Shifts by an offset, while SetPos in the subclasses here takes an absolute position and
     * moves attached text too; this moves only the button itself.
     */
    public void Move(float x, float y)
    {
        m_x += x;
        m_y += y;
    }
    
    public abstract void SetPos(float x, float y);

    public abstract void Render(Canvas c);
    
    /**
     * The sound plays only when a listener is set, so a button without a listener makes no sound
     * on click.
     */
    protected void OnClicked()
    {
        if (m_ClickListener != null)
        {
            //播放按钮声音
            MyResource.Sound.play(MyResource.BUTTON, 0);
            m_ClickListener.OnClick();
        }
    }
    
    public void SetCanClick(boolean click)
    {
        m_CanClick = click;
    }
    
    public abstract void ProcInput();
    public abstract void Logic();
    public abstract void Relese();
}
