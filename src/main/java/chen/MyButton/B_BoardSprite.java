/*
 * Draws a score-board entry as four rounded boxes (number, user name, date, content) with text
 * inside them. The second constructor picks the strings' fourth argument and the box transparency
 * from the identity, and both constructors then call Init, which sizes the content box from the
 * wrapped text height. GetHeight gives the entry's height plus a gap so a parent can stack
 * entries. SetPos shifts every string and box by the move offset before updating the sprite's own
 * position.
 */
package chen.MyButton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import chen.MyMath.MyRect;
import chen.MyString.MString_AutoNewLine;
import chen.MyString.MyString;

public class B_BoardSprite extends B_Sprite
{
    //分数板信息
    private MyString m_Username;
    private MyString m_Date;
    private MyString m_Content;
    private MyString m_sNum;
    /**
     * One-based position shown in the number box; the text constructor stores num + 1.
     */
    private int      m_Num;
    /**
     * One of IT_WISEGAME, IT_ELSE or IT_ME; it picks the strings' fourth argument and whether the
     * paint is translucent.
     */
    private int      m_Identity;
    
    private Paint    m_Paint;
    /**
     * Box bounds start relative to (0,0) in Init and are carried along by SetPos.
     */
    private MyRect   m_NumRect;
    private MyRect   m_UsernameRect;
    private MyRect   m_m_DateRect;
    private MyRect   m_ContentRect;
    
    //分数板类型，直接一个字段标注很好了
    public static final int IT_WISEGAME = 0;
    public static final int IT_ELSE     = 1;
    public static final int IT_ME       = 2;
    
    //格子边框内缩的宽度
    public static final int RECT_WIDTH  = 1;
    
    /**
     * A board with pictures and no text: empty strings in the IT_WISEGAME boxes, since m_Identity
     * is IT_WISEGAME by default.
     */
    public B_BoardSprite(MyRect clickRect, Bitmap[] pic)
    {
        super(clickRect, pic);
        m_Username = new MString_AutoNewLine(10, 30, "", 9, 120);
        m_Date = new MString_AutoNewLine(140, 30, "", 9, 150);
        m_Content = new MString_AutoNewLine(10, 85, "", 9, 280);
        m_sNum = new MString_AutoNewLine(140, 0, "", 9, 50);
        m_Paint = new Paint();
        m_Paint.setColor(Color.BLACK);
        // Init must run after the strings exist, because the content box height comes from
        // m_Content.GetHeight().
        Init();
    }
    
    /**
     * Builds a text-only board: the base gets a 1x1 click area and no pictures. identity must be
     * one of the three constants, since otherwise no strings are created before Init reads
     * m_Content.
     */
    public B_BoardSprite(String username, String date, String content, int identity, int num)
    {
        //创建一个空的
        super(new MyRect(0, 0, 1, 1), null);
        
        //序号
        m_Num = num + 1;
        m_Identity = identity;
        switch (m_Identity)
        {
        case B_BoardSprite.IT_WISEGAME: //智宝板
            // Appending "" turns each value into a String; a null name becomes the text "null".
            m_Username = new MString_AutoNewLine(10, 30, username + "", 9, 120);
            m_Date = new MString_AutoNewLine(140, 30, date + "", 9, 150);
            m_Content = new MString_AutoNewLine(10, 85, content + "", 9, 280);
            m_sNum = new MString_AutoNewLine(140, 0, m_Num + "", 9, 50);
            m_Paint = new Paint();
            m_Paint.setColor(Color.BLACK);
            break;
        
        case B_BoardSprite.IT_ELSE: //朋友板，比较透明
            m_Username = new MString_AutoNewLine(10, 30, username + "", 8, 120);
            m_Date = new MString_AutoNewLine(140, 30, date + "", 8, 150);
            m_Content = new MString_AutoNewLine(10, 85, content + "", 8, 280);
            m_sNum = new MString_AutoNewLine(140, 0, m_Num + "", 8, 50);
            m_Paint = new Paint();
            m_Paint.setColor(Color.BLACK);
            // Alpha 178 of 255 leaves the boxes about 70% opaque; IT_ME uses the same paint and
            // differs only in the strings' fourth argument (7 instead of 8).
            m_Paint.setAlpha(178);
            break;
        
        case B_BoardSprite.IT_ME: //自身板，表示是自己的分数
            m_Username = new MString_AutoNewLine(10, 30, username + "", 7, 120);
            m_Date = new MString_AutoNewLine(140, 30, date + "", 7, 150);
            m_Content = new MString_AutoNewLine(10, 85, content + "", 7, 280);
            m_sNum = new MString_AutoNewLine(140, 0, m_Num + "", 7, 50);
            m_Paint = new Paint();
            m_Paint.setColor(Color.BLACK);
            m_Paint.setAlpha(178);
            break;
        
        }
        Init();
    }
    
    private void Init()
    {
        // Layout: a 300x25 number strip on top, user name (x 0..130) and date (x 130..300) side by
        // side from y 25 to 80, then content from y 80 down to its text height plus 20.
        m_NumRect = new MyRect(0, 0, 300, 25);
        m_UsernameRect = new MyRect(0, 25, 130, 80);
        m_m_DateRect = new MyRect(130, 25, 300, 80);
        m_ContentRect = new MyRect(0, 80, 300, 80 + m_Content.GetHeight() + 20);
    }
    
    /**
     * Adds the number (25), user name (55) and content (text height + 20) boxes and a 20 gap. The
     * date box is left out because it shares the user name's rows. For example, text height 40
     * gives 25 + 55 + 60 + 20 = 160.
     */
    public float GetHeight()
    {
        //用于父板子映射子板子到正确的位置
        return m_UsernameRect.m_Bottom - m_UsernameRect.m_Top + m_ContentRect.m_Bottom - m_ContentRect.m_Top
               + m_NumRect.m_Bottom - m_NumRect.m_Top + 20;//分数板间隙是20
    }
    
    /**
     * The offset is taken from the current m_x and m_y, so super.SetPos must come last. For
     * example, moving from (0,0) to (10,200) shifts every string and box by (10,200).
     */
    public void SetPos(float x, float y)
    {
        //算出x,y的差值，用于细节移动
        float x1 = x - m_x;
        float y1 = y - m_y;
        m_Username.Move(x1, y1);
        m_Date.Move(x1, y1);
        m_Content.Move(x1, y1);
        m_sNum.Move(x1, y1);
        
        m_NumRect.m_Left += x1;
        m_NumRect.m_Right += x1;
        m_NumRect.m_Top += y1;
        m_NumRect.m_Bottom += y1;
        
        m_m_DateRect.m_Left += x1;
        m_m_DateRect.m_Right += x1;
        m_m_DateRect.m_Top += y1;
        m_m_DateRect.m_Bottom += y1;
        
        m_ContentRect.m_Left += x1;
        m_ContentRect.m_Right += x1;
        m_ContentRect.m_Top += y1;
        m_ContentRect.m_Bottom += y1;
        
        m_UsernameRect.m_Left += x1;
        m_UsernameRect.m_Right += x1;
        m_UsernameRect.m_Top += y1;
        m_UsernameRect.m_Bottom += y1;
        
        super.SetPos(x, y);
    }
    
    public void Render(Canvas c)
    {
        if (m_IsVisible == false)
        {
            return;
        }
        
        if (m_CanClick)
        {
            
        }
        /*
        绘制分数板的格子，分别为：
        序号
        用户名
        日期
        内容
        */
        
        RectF r = new RectF(m_NumRect.m_Left + RECT_WIDTH, m_NumRect.m_Top + RECT_WIDTH, m_NumRect.m_Right - RECT_WIDTH, m_NumRect.m_Bottom - RECT_WIDTH);
        // Each box is inset by RECT_WIDTH and drawn with 7-pixel corner radii in the identity's
        // paint; the text follows so it sits on top.
        c.drawRoundRect(r, 7, 7, m_Paint);
        r = new RectF(m_UsernameRect.m_Left + RECT_WIDTH, m_UsernameRect.m_Top + RECT_WIDTH, m_UsernameRect.m_Right - RECT_WIDTH, m_UsernameRect.m_Bottom - RECT_WIDTH);
        c.drawRoundRect(r, 7, 7, m_Paint);
        r = new RectF(m_m_DateRect.m_Left + RECT_WIDTH, m_m_DateRect.m_Top + RECT_WIDTH, m_m_DateRect.m_Right - RECT_WIDTH, m_m_DateRect.m_Bottom - RECT_WIDTH);
        c.drawRoundRect(r, 7, 7, m_Paint);
        r = new RectF(m_ContentRect.m_Left + RECT_WIDTH, m_ContentRect.m_Top + RECT_WIDTH, m_ContentRect.m_Right - RECT_WIDTH, m_ContentRect.m_Bottom - RECT_WIDTH);
        c.drawRoundRect(r, 7, 7, m_Paint);
        
        //把字符串也画上
        m_Username.Render(c);
        m_Date.Render(c);
        m_Content.Render(c);
        m_sNum.Render(c);
        // Like the other sprites here, the state is cleared to S_NULL after each draw.
        m_State = MyButton.S_NULL;
    }
    
}
