/*
 * Builds an about panel holding a title and a multi-line text block, both placed relative to the
 * panel's m_x/m_y when Init runs. SetPos shifts both strings by the offset the panel moves, and
 * Render draws three stacked window tiles 90 pixels apart before the text, the base content and
 * the title.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.MyResource;

public class MMB_ABOUT extends ChangeSpeedMMBox {
    private MyString m_Title;
    private MyString m_Txt;

    public MMB_ABOUT(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_ABOUT(TearPic bg) {
        super(bg);
        Init();
    }

    public MMB_ABOUT() {
        Init();
    }

    @Override
    public void SetPos(float x_, float y_) {
        // The offset is taken from the current m_x/m_y before super.SetPos runs, so moving from
        // (26,105) to (36,100) shifts each string by (10,-5).
        float m_OffX = x_ - this.m_x;
        float m_OffY = y_ - this.m_y;

        m_Title.Move(m_OffX, m_OffY);
        m_Txt.Move(m_OffX, m_OffY);

        super.SetPos(x_, y_);
    }

    private void Init() {
        m_Title = new MyString(m_x + 85, m_y + 20, "About us", 1);
        m_Txt = new MyString(m_x + 50, m_y + 80, "Sample Studio\r"
                + "\r"
                + "Developed by sample-team\r"
                + "\r"
                + "Email：\r"
                + "support@studio.example\r"
                + "\r"
                + "\r                                       " + MyResource.Version, 4);

        // 设置移动
        super.SetSrc(-268, 105);
        // Source and destination share y=105 and differ only in x, from -268 to 26.
        super.SetDest(26, 105);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        MyResource.help_window.Draw(c_, (int)m_x, (int)m_y, 0);
        MyResource.help_window.Draw(c_, (int)m_x, (int)m_y + 90, 2);
        MyResource.help_window.Draw(c_, (int)m_x, (int)m_y + 180, 3);

        m_Txt.Render(c_);
        super.Render(c_);
        m_Title.Render(c_);
    }

}
