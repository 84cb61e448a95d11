/*
 * Screen built around a scrolling list, plus back and send buttons. The list is a MyScrollFrame
 * covering (10, 80) to (310, 420), with a vertical bar at x = 315. The frame and the mode value
 * m_state are static, so newButton can refill the list without an instance, but only after a
 * S_BOARD has been constructed. Logic scrolls the list only in mode 2; construction and a send
 * with WiFi active both set mode 1. Back, by button or Game.BACK, goes to the main menu wrapped in
 * the blinds transitions.
 */
package chen.StateFrame;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import chen.MyButton.B_BoardSprite;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;

import cheng.scrollbar.LineSegment;
import cheng.scrollbar.MyScrollFrame;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_BOARD extends StateBase
{
    private MyButton m_Back;
    private MyButton m_Submit;

    public static int m_state;

    public static MyScrollFrame m_MSF;

    public S_BOARD(GameBase gb)
    {
        super(gb);
        Init();
    }

    /**
     * Replaces every list entry, passing each sprite's height truncated to int. m_MSF must already
     * exist.
     */
    public static void newButton(B_BoardSprite [] b)
    {
        m_MSF.clearButton();
        for(int i = 0;i < b.length;++i)
        {
            m_MSF.addButton(b[i],(int)b[i].GetHeight());
        }
    }

    private void Init()
    {
        m_state=1;
        // Sends message 10 without WiFi and 4 with it. The send button repeats this check, using
        // 16 instead of 4.
        if(!MotoMianond.isWiFiActive(GameBase.m_Context)){
        	MotoMianond.sendMessage(10);
        }else{
        	MotoMianond.sendMessage(4);
        }
        m_MSF = new MyScrollFrame(new RectF(0,0,0,0),new RectF(10,80,310,420));
        m_MSF.addVerBar(new LineSegment(new Point(315,95),new Point(315,405)),MyResource.movingball);


        m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
        m_Back.SetPos(210, 440);
        m_Back.SetClickListener( new MyButton.ClickListener() {

            @Override
            public void OnClick()
            {
                SetChangedState(new SD_LAST_WISEGAME_BLINDS((new SD_FIRST_WISEGAME_BLINDS( new S_MAIN_MENU(m_GB)))));
            }
        });
        m_Submit = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_SEND_MESSAGE);
        m_Submit.SetPos(30, 440);
        m_Submit.SetClickListener( new MyButton.ClickListener() {

            @Override
            public void OnClick()
            {
            	if(!MotoMianond.isWiFiActive(GameBase.m_Context)){
                	MotoMianond.sendMessage(10);
                }else{
                	MotoMianond.sendMessage(16);
                	m_state=1;
                }
                
            }
        });



    }


    @Override
    public void logic()
    {
        switch(m_state)
        {
            case 0:break;
            case 1:break;
            case 2:m_MSF.update();
                break;
        }

        if(Game.BACK)
            this.SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_MAIN_MENU(m_GB))));
    }

    @Override
    public void ProcInput()
    {
        m_Back.ProcInput();
        m_Submit.ProcInput();
        m_MSF.proCtrl();
    }

    @Override
    public void Release()
    {
        if(m_Back != null)
        {
            m_Back.Relese();
            m_Back = null;
        }
        if(m_Submit != null)
        {
            m_Submit.Relese();
            m_Submit = null;
        }
    }

    @Override
    public void Render(Canvas c)
    {
        c.drawBitmap(MyResource.mode_bg, 0, 0, null);
        MyResource.title_txt.Draw(c, 8);

        // Covers are drawn after the list so they overlap its top edge at y 80 and its bottom edge
        // at y 403.
        m_MSF.paint(c);

        MyResource.stage_cover.Draw(c, 10, 80, 0);
        MyResource.stage_cover.Draw(c, 10, 403, 1);

        m_Back.Render(c);
        m_Submit.Render(c);
    }

}
