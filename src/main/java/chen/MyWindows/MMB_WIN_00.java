/*
 * Win panel whose text describes the next stage of one of three modes. The (kind_, levelnum_)
 * constructor stores the mode and the index after levelnum_. Init then picks RenWuModeData,
 * ShiJianModeData or TiaoZhanModeData by mode and reads that stage's time, fish-kind count and
 * description, or a closing message when the index is past the last stage. SetPos moves the title
 * and text together, and Render draws three tiles under them.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.Data.RenWuModeData;
import chen.Data.ShiJianModeData;
import chen.Data.TiaoZhanModeData;
import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class MMB_WIN_00 extends ChangeSpeedMMBox {
    private MyString m_Title;
    private MyString m_Txt;

    /**
     * The values 0, 1 and 2 select the three data classes; any other value leaves only the header
     * line in the text.
     */
    private int m_ModeType;
    /**
     * Zero-based stage index, displayed as m_NextLevelNum+1.
     */
    private int m_NextLevelNum;

    /**
     * The Bitmap and TearPic constructors leave m_ModeType and m_NextLevelNum at 0, so Init
     * describes stage index 0 of mode 0, shown as "Lv.1".
     */
    public MMB_WIN_00(Bitmap bg) {
        super(bg);
        Init();
    }

    public MMB_WIN_00(TearPic bg) {
        super(bg);
        Init();
    }

    public MMB_WIN_00(int kind_, int levelnum_) {
        m_ModeType = kind_;
        // The fields are set before Init because Init reads them: levelnum_ 2 gives index 3, which
        // is shown as "Lv.4".
        m_NextLevelNum = levelnum_ + 1;

        Init();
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
        String txt = "               Next Level Infomation:\r";
        switch (m_ModeType) {
            case 0:
                // The index is valid up to ALL_STAGE_NUM - 1. With 10 stages, indices 0 to 9 get
                // details and index 10 gets the closing message.
                if (m_NextLevelNum <= RenWuModeData.ALL_STAGE_NUM - 1)
                {
                    txt += "Lv." + (m_NextLevelNum + 1) + "\r";
                    // TIME is divided by Game.GAME_FRAME to print seconds; for example, 1800 over
                    // 30 prints 60s.
                    txt += "Time:  "
                            + RenWuModeData.TIME[m_NextLevelNum] / Game.GAME_FRAME
                            + "s\r";
                    txt += "Kinds of fish:  "
                            + RenWuModeData.NUM_01[m_NextLevelNum].length + "\r";
                    txt += "Description: \r";
                    txt += RenWuModeData.STAGE_DESCRIBE[m_NextLevelNum];
                }
                else
                {
                    txt += "We'll update new stages&tools in few days later.\r"
                            + "Keep watching it,Thanks for palying.\r"
                            + "Now you can use the tools to make a highscore \r"
                            + "in Rushmode.";
                }
                break;

            case 1:
                if (m_NextLevelNum <= ShiJianModeData.ALL_STAGE_NUM - 1)
                {
                    txt += "Lv." + (m_NextLevelNum + 1) + "\r";
                    txt += "Time:  "
                            + ShiJianModeData.TIME[m_NextLevelNum] / Game.GAME_FRAME
                            + "s\r";
                    txt += "Kinds of fish:  "
                            + ShiJianModeData.NUM_01[m_NextLevelNum].length + "\r";
                    txt += "Description: \r";
                    txt += ShiJianModeData.STAGE_DESCRIBE[m_NextLevelNum];
                }
                else
                {
                    txt += "We'll update new stages&tools in few days later.\r"
                            + "Keep watching it,Thanks for palying.\r"
                            + "Now you can use the tools to make a highscore \r"
                            + "in Rushmode.";
                }
                break;

            case 2:
                if (m_NextLevelNum <= TiaoZhanModeData.ALL_STAGE_NUM - 1)
                {
                    // Mode 2 labels the number "Level num:" instead of "Lv." and otherwise shows
                    // the same fields.
                    txt += "Level num:  " + (m_NextLevelNum + 1)
                            + "\r";
                    txt += "Time:  " + TiaoZhanModeData.TIME[m_NextLevelNum] / Game.GAME_FRAME
                            + "s\r";
                    txt += "Kinds of fish:  "
                            + TiaoZhanModeData.NUM_01[m_NextLevelNum].length + "\r";
                    txt += "Description: \r";
                    txt += TiaoZhanModeData.STAGE_DESCRIBE[m_NextLevelNum];
                }
                else
                {
                    txt += "We'll update new stages&tools in few days later.\r"
                            + "Keep watching it,Thanks for palying.\r"
                            + "Now you can use the tools to make a highscore \r"
                            + "in Rushmode.";
                }
                break;
        }

        // Text and title are built after the switch, both from m_x/m_y as they stand at this
        // moment.
        m_Txt = new MyString(m_x + 10, m_y + 50, txt, 4);
        m_Title = new MyString(m_x + 88, m_y + 14, "You win！", 1);

        // 设置移动
        super.SetSrc(26, -270);
        // The destination shares x=26 with the source, and only y changes, from -270 to 105.
        super.SetDest(26, 105);
    }

    @Override
    public void Render(Canvas c_) {
        if (m_IsClose) return;

        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y, 0);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 90, 2);
        MyResource.help_window.Draw(c_, (int) m_x, (int) m_y + 180, 3);

        super.Render(c_);
        m_Title.Render(c_);
        m_Txt.Render(c_);
    }

}
