/*
 * Paged help panel made of five text pages, a page label and next/previous buttons registered with
 * the base class's m_BM. The buttons' listeners step m_CurPage through 1..5 with wraparound and
 * rewrite the "n/5" label. Render uses m_CurPage to pick which text page and which help pictures
 * to draw. SetPos moves the title, all pages and the label by the panel's offset before the base
 * class updates its position.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.MyResource;

public class MMB_HELP extends ChangeSpeedMMBox {
    private MyString m_Title;
    private MyString[] m_Txt;

    /**
     * m_CurPage is 1-based (1..5) while m_Txt is 0-based, so page p reads m_Txt[p-1]. m_AllPage
     * must equal m_Txt's length because SetPos loops over it and the label prints it.
     */
    private int m_AllPage, m_CurPage;
    private MyString m_Page;

    public MMB_HELP(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_HELP(TearPic bg) {
        super(bg);
        Init();
    }

    public MMB_HELP() {
        Init();
    }

    @Override
    public void SetPos(float x_, float y_) {
        float m_OffX = x_ - this.m_x;
        float m_OffY = y_ - this.m_y;

        m_Title.Move(m_OffX, m_OffY);
        // Loops m_AllPage times, so every entry of m_Txt must be non-null before the first SetPos.
        for (int i = 0; i < m_AllPage; ++i) {
            m_Txt[i].Move(m_OffX, m_OffY);
        }
        m_Page.Move(m_OffX, m_OffY);

        super.SetPos(x_, y_);
    }

    private void Init() {
        this.m_Title = new MyString(m_x + 115, m_y + 10, "Help", 1);

        MyButton next = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_NEXT);
        next.SetPos(m_x + 180, m_y + 270);
        // The listener reads m_CurPage and m_Page from the enclosing panel at click time. m_Page
        // is only created further down in Init, after both listeners exist.
        next.SetClickListener(new MyButton.ClickListener() {

            @Override
            public void OnClick() {
                ++m_CurPage;
                // The bound is the literal 5: from page 5, next gives 6, which resets to 1, so the
                // label reads "1/5".
                if (m_CurPage > 5) {
                    m_CurPage = 1;
                }
                m_Page.SetString(m_CurPage + "/" + m_AllPage);
            }

        });

        MyButton pre = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_PRE);
        pre.SetPos(m_x + 9, m_y + 270);
        pre.SetClickListener(new MyButton.ClickListener() {

            @Override
            public void OnClick() {
                --m_CurPage;
                // Going back from page 1 gives 0, which wraps to page 5, so the label reads "5/5".
                if (m_CurPage < 1) {
                    m_CurPage = 5;
                }
                m_Page.SetString(m_CurPage + "/" + m_AllPage);
            }

        });

        // Both buttons go into the base class's m_BM, and this class keeps no other reference to
        // them. Their positions were set from m_x/m_y as they stood during Init.
        super.m_BM.Add(next);
        super.m_BM.Add(pre);

        this.m_CurPage = 1;
        this.m_AllPage = 5;

        this.m_Page = new MyString(m_x + 120, m_y + 280, m_CurPage + "/" + m_AllPage, 0);

        // Each page uses \r as its line break and is anchored at m_x+20, m_y+50. Runs of empty \r
        // lines leave vertical gaps in the text.
        m_Txt = new MyString[m_AllPage];
        this.m_Txt[0] = new MyString(m_x + 20, m_y + 50, ""
                + "Eliminate the three identical bubbles adjacent \r" +
                "to and in a straight line\r\r\r\r\r\r" +
                "Occasionally you can get a chance to eliminate \r" +
                "more than four, so the score will be higher. Pl\r" +
                "ease think about ways to achieve the following \r" +
                "conditions, which are the basic tricks of high \r" +
                "scores.", 0);
        this.m_Txt[1] = new MyString(m_x + 20, m_y + 50, ""
                + "Rush mode：\r" +
                "This mode is the best place to refresh your ind\r" +
                "ividual record. If you get the props from the o\r" +
                "ther mode, you will get unimaginable high score\r" +
                " in this mode. I believe your name will be list\r" +
                " in the Network in the future\r\r\r\r\r" +
                "Mission mode：\r" +
                "This mode is suitable for junior players with l\r" +
                "ess difficulty, which is the place to be famili\r" +
                "ar with the basic game play and access to basic\r" +
                " tools", 0);
        this.m_Txt[2] = new MyString(m_x + 20, m_y + 50, ""
                + "Time mode：\r" +
                "A very limited time required to complete more d\r" +
                "ifficult task, you will get more advanced tools\r" +
                " and it is suitable for advanced players\r\r" +
                "Challenge Mode：\r" +
                "If you have confidence that would come to accep\r" +
                "t the challenge of it! You can get the ultimate\r" +
                " props and achieve a higher score than in the l\r" +
                "imit mode\r\r" +
                "Achievements：\r" +
                "Every player can check out how many tools they \r" +
                "got from this game, Read the descriptions of th\r" +
                "em and make the plan to get them, you can use t\r" +
                "he tools to make it easier to get high score", 0);
        this.m_Txt[3] = new MyString(m_x + 20, m_y + 50, ""
                + "Tools equipment：\r" +
                "Welcome to he garage. You can see the tools arr\r" +
                "anged in the bottom of the screen. You can see \r" +
                "the descriptions of them when you clicked them.\r" +
                " The tools can’t be use when they’re locked. So\r" +
                " you should finish the stages as you see in the\r" +
                " description from the tools。\r\r" +
                "When you choose a tool, you can see the cursor \r" +
                "where it is, then click the “equip” button to e-\r" +
                "quip the tools into the item boxes.\r\r" +
                "And if you want change your tools; you should p-\r" +
                "ress the “remove” button to remove it first.\r", 0);
        this.m_Txt[4] = new MyString(m_x + 20, m_y + 50, ""
                + "Time & Experience：\r" +
                "At the bottom of screen, the purple bar is the \r" +
                "exp bar, when it fill in the box, it means you \r" +
                "win, but not in the mission mode.\r\r\r\r\r\r" +
                "When the sandglass icon move to left from right\r" +
                ", it means time is up, so please use the time \r" +
                "rationally.", 0);

        // 设置移动
        super.SetSrc(-268, 60);
        // Source and destination share y=60, and only x changes, from -268 to 26.
        super.SetDest(26, 60);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        // Four tiles are stacked at 90-pixel steps: frame 0 on top, frame 2 twice in the middle,
        // and frame 3 at the bottom at m_y+270, level with the page buttons.
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y, 0);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 90, 2);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 180, 2);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 270, 3);

        // Pictures are drawn only for page 1 (two images at m_y+80 and m_y+200) and page 5 (one at
        // m_y+120). Pages 2 to 4 match no case, so nothing is drawn for them.
        switch (m_CurPage - 1) {
            case 0:
                MyResource.help_pics.Draw(c_, (int) m_x + 20, (int) m_y + 80, 0);
                MyResource.help_pics.Draw(c_, (int) m_x + 20, (int) m_y + 200, 1);
                break;
            case 4:
                MyResource.help_pics.Draw(c_, (int) m_x + 20, (int) m_y + 120, 2);
                break;

        }

        m_Txt[m_CurPage - 1].Render(c_);

        m_Page.Render(c_);
        // The label and page text are drawn before super.Render and the title after it, so the
        // title sits above whatever the base class draws.
        super.Render(c_);
        m_Title.Render(c_);
    }

}
