/*
 * Ranking panel showing seven stored scores and the latest score. SetScore records a score in the
 * static m_MyScore, adds it to Game.m_MyFile and rebuilds the table text from the file's first
 * seven entries. Render draws the table and shows a marker sprite beside the first row whose
 * stored score equals m_MyScore.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyPicture.Sprite_Normal;
import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class MMB_RANK extends ChangeSpeedMMBox {
    /**
     * This field is static, so every instance shares it. A panel built after SetScore shows the
     * last score set, and before any call the value is 0.
     */
    public static int m_MyScore;
    private MyString m_Title;
    private MyString m_Txt;
    private Sprite_Normal m_NewScore;


    public MMB_RANK(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_RANK(TearPic bg) {
        super(bg);
        Init();
    }

    /**
     * 获得这次分数
     */
    public void SetScore(int score_) {
        // The score is stored and filed before getString runs, so both the table rows and the
        // "Your score" line include it.
        m_MyScore = score_;
        // 存入文件
        Game.m_MyFile.AddScore(score_);
        // 改变显示
        m_Txt.SetString(getString());
    }

    public MMB_RANK() {
        Init();
    }

    /**
     * 拼出分数字符串
     */
    private String getString() {
        // Rows are rank labels 1 to 7, padded with spaces and separated by \r\r, reading
        // GetScore(0) to GetScore(6), followed by a last line with m_MyScore.
        return "num" +
                "                              " + "score" +
                "\r\r" + " 1" +
                "                                 " + Game.m_MyFile.GetScore(0) +
                "\r\r" + " 2" +
                "                                 " + Game.m_MyFile.GetScore(1) +
                "\r\r" + " 3" +
                "                                 " + Game.m_MyFile.GetScore(2) +
                "\r\r" + " 4" +
                "                                 " + Game.m_MyFile.GetScore(3) +
                "\r\r" + " 5" +
                "                                 " + Game.m_MyFile.GetScore(4) +
                "\r\r" + " 6" +
                "                                 " + Game.m_MyFile.GetScore(5) +
                "\r\r" + " 7" +
                "                                 " + Game.m_MyFile.GetScore(6) +
                "\r\r                    Your score:   " + m_MyScore;
    }

    @Override
    public void SetPos(float x_, float y_) {
        float m_OffX = x_ - this.m_x;
        float m_OffY = y_ - this.m_y;

        m_Title.Move(m_OffX, m_OffY);
        m_Txt.Move(m_OffX, m_OffY);

        super.SetPos(x_, y_);
    }

    private void Init() {
        m_Title = new MyString(m_x + 110, m_y + 12, "Ranks", 1);

        m_Txt = new MyString(m_x + 23, m_y + 35, getString(), 4);

        // 设置移动
        super.SetSrc(26, -360);
        super.SetDest(26, 60);

        // The marker sprite gets the two newrecord frames, and SetAddFrame receives 0.2f.
        Bitmap[] frames = new Bitmap[2];
        frames[0] = MyResource.newrecord_01;
        frames[1] = MyResource.newrecord_02;
        m_NewScore = new Sprite_Normal(frames);
        m_NewScore.SetAddFrame(0.2f);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y, 0);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 90, 1);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 180, 2);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 270, 3);

        super.Render(c_);
        m_Title.Render(c_);
        m_Txt.Render(c_);

        // 如果是新纪录就闪动
        for (int i = 0; i < 7; ++i) {
            // 有新纪录
            if (m_MyScore == Game.m_MyFile.GetScore(i)) {
                // Rows are 30 pixels apart starting at m_y+60, so a match at index 2 (rank 3)
                // draws the marker at m_y+120. The break limits it to one row, and if no row
                // matches, nothing is drawn.
                m_NewScore.Draw(c_, (int) m_x + 170, (int) m_y + 60 + i * 30);
                break;
            }
        }
    }

}
