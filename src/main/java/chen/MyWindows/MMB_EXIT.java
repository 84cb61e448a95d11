/*
 * Shows a quit prompt panel with one title string. Render draws a top tile and a bottom tile 90
 * pixels apart, then the base content, then the title. SetPos carries the title along by the
 * panel's offset before delegating to the base class.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.MyResource;

public class MMB_EXIT extends ChangeSpeedMMBox {
    private MyString m_Title;


    public MMB_EXIT(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_EXIT(TearPic bg) {
        super(bg);
        Init();
    }

    public MMB_EXIT() {
        Init();
    }

    @Override
    public void SetPos(float x_, float y_) {
        float m_OffX = x_ - this.m_x;
        float m_OffY = y_ - this.m_y;

        m_Title.Move(m_OffX, m_OffY);

        super.SetPos(x_, y_);
    }

    private void Init() {
        m_Title = new MyString(m_x + 105, m_y + 20, "Quit?", 1);

        // 设置移动
        super.SetSrc(26, -180);
        // Source and destination share x=26 and differ only in y, from -180 to 150.
        super.SetDest(26, 150);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y, 0);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 90, 3);

        super.Render(c_);
        m_Title.Render(c_);
    }

}
