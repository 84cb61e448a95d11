/*
 * Settings panel holding only a title string placed at m_x+155, m_y+20. Render draws frame 0 at
 * the top and frame 3 at m_y+180, then the base content and the title.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.MyResource;

public class MMB_SET extends ChangeSpeedMMBox {
    private MyString m_Title;


    public MMB_SET(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_SET(TearPic bg) {
        super(bg);
        Init();
    }

    public MMB_SET()
    {
        Init();
    }

    @Override
    public void SetPos(float x_, float y_)
    {
        // The offset is measured before super.SetPos, so the title keeps its place relative to the
        // panel.
        float m_OffX = x_ - this.m_x;
        float m_OffY = y_ - this.m_y;

        m_Title.Move(m_OffX, m_OffY);

        super.SetPos(x_, y_);
    }

    private void Init()
    {
        m_Title = new MyString(m_x + 155, m_y + 20, "设置", 1);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        MyResource.help_window.Draw(c_, (int)m_x, (int)m_y, 0);
        MyResource.help_window.Draw(c_, (int)m_x, (int)m_y + 180, 3);

        super.Render(c_);
        m_Title.Render(c_);
    }

}
