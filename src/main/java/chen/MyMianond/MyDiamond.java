/*
 * Models one grid cell as a piece with a type, a pixel position and a state machine that moves on
 * one tick per Logic call. SetDestination starts a move that speeds up toward the target.
 * ChangeToShiny starts the clearing sequence: shiny, then die, then null. A cell in S_ITEM_SHOW
 * turns shiny and fires its UseListener with its grid column and row. The owning DMFather grid is
 * shared so the piece can find itself in it, and Render draws nothing once a cell is dying or
 * empty.
 */
package chen.MyMianond;

import android.graphics.Canvas;

import chen.MyPicture.Sprite_Normal;

import java.util.Random;

import wise.game.NewBobofish.MyResource;

public class MyDiamond
{
    /**
     * Types below DMFather.ITEM_NUM (16) are drawn as bubbles; 16 and above are tools drawn from
     * frame m_Type-16, so type 18 uses tool frame 2.
     */
    public int m_Type;//水晶的种类
    public int m_State;//水晶的状态
    /*状态说明*/public static final int S_NORMAL=1;//在正常状态
                                                    public static final int S_MOVING=2;//水晶在移动，替换时
                                                    public static final int S_DIE=3;//水晶死亡，正在爆炸
                                                    public static final int S_NULL=4;//空白的水晶位置
                                                    public static final int S_SHINY=5;//闪烁时
                                                    public static final int S_ITEM_SHOW=6;//当使用道具时的动画
    public int m_x;//所在位置
    public int m_y;
    public float m_CurSpeedSize;//当前的速度
    public Sprite_Normal m_ItemShowSp;//使用道具时出现的动画

    /*物品标记 清除该物品*/public static final int TIME_DIE=2;
    /*当前的时间 */
    public int m_CurTime;
         /*闪烁*/public static final int TIME_SHINY=7;
         /*道具动画*/public static final int TIME_ITEM_SHOW=14;

    public int m_DestinationX;//预移动 到达的位置
    public int m_DestinationY;

         /* 移动 */ public static final float ADD_SPEED=2.0f;
                    public static final float MAX_SPEED_SIZE=20.0f;//最大的移动速度

    public Random m_Random;//随机数

    private UseListener m_UL;//使用道具时调用
    private DMFather m_MDM;//所有的水晶
//==================================================================================================
    public MyDiamond(int type,int x,int y,DMFather mdm)
    {
        m_MDM=mdm;
        m_Type=type;
        m_x=x;
        m_y=y;
        Init();
    }
    private void Init()
    {
        m_UL=new UseListener()
        {//空
            public void OnUse(int x, int y){}//x 第x列       y第 y 行
        };
        // The overlay sprite is only built for non-negative types; Render draws it while a bubble
        // is shiny or while a tool shows its item.
        if(m_Type>=0)//为正常的水晶时
            m_ItemShowSp=new Sprite_Normal(MyResource.light.GetBitmap());

        // Starting speed for the first move only; every arrival in Move leaves it at 0, so later
        // moves start from 0 and reach 2 on their first step.
        m_CurSpeedSize=1.5f;
        m_Random=new Random();
        m_CurTime=0;
        m_State=S_NORMAL;
        m_DestinationX=m_x;
        m_DestinationY=m_y;
    }
    public void SetDestination(int x,int y)//设置目的地
    {
        m_DestinationX=x;
        m_DestinationY=y;
        m_State=S_MOVING;
        m_CurTime=0;
    }
    public void ChangeToShiny()//变为闪烁状态
    {
        m_State=S_SHINY;
        m_CurTime=0;
    }
    public void SetUseListener(UseListener ul)
    {
        m_UL=ul;
    }
    /**
     * Scans the whole 8x6 grid by identity and reports the first match as (column, row); if this
     * piece is not in the grid, no callback fires.
     */
    private void Use()//当使用道具时
    {
        for(int i=0;i<8;i++)
        {
            for(int j=0;j<6;j++)
            {
                if(m_MDM.m_Diamond[i][j]==this)
                {
                    m_UL.OnUse(j,i);
                    return;
                }
            }
        }
    }
    private void Move()
    {
        // Speed grows by 2 per tick before the step and is capped at 20, so from the initial 1.5
        // the steps are 3.5, 5.5, 7.5 and so on. Adding the float to the int position truncates,
        // so a 3.5 step moves 3 pixels from a whole number.
        m_CurSpeedSize +=ADD_SPEED;
        if(m_CurSpeedSize >MAX_SPEED_SIZE)
            m_CurSpeedSize =MAX_SPEED_SIZE;

        // Counts the axes already at the target; when both are, the move ends even if nothing
        // changed this tick.
        int num=0;//计数 计算到达的维度
        if(m_DestinationX!=m_x)
        {
            if(m_DestinationX>m_x)
            {
                m_x+=m_CurSpeedSize;
                // Overshoot is clamped to the target; arrival sets S_NORMAL and zeroes the speed,
                // which stops Logic from calling Move.
                if(m_DestinationX<=m_x)
                {
                    m_x=m_DestinationX;
                    m_State=S_NORMAL;
                    m_CurSpeedSize=0.0f;
                }
            }
            else if(m_DestinationX<m_x)
            {
                m_x-=m_CurSpeedSize;
                if(m_DestinationX>=m_x)
                {
                    m_x=m_DestinationX;
                    m_State=S_NORMAL;
                    m_CurSpeedSize=0.0f;
                }
            }
        }
        else
            num++;

        if(m_DestinationY!=m_y)
        {
            if(m_DestinationY>=m_y)
            {
                m_y+=m_CurSpeedSize;
                if(m_DestinationY<=m_y)
                {
                    m_y=m_DestinationY;
                    m_State=S_NORMAL;
                    m_CurSpeedSize=0.0f;
                }
            }
            else if(m_DestinationY<=m_y)
            {
                m_y-=m_CurSpeedSize;
                if(m_DestinationY>=m_y)
                {
                    m_y=m_DestinationY;
                    m_State=S_NORMAL;
                    m_CurSpeedSize=0.0f;
                }
            }
        }
        else
            num++;

        if(num==2)//到达目的地
        {
            m_State=S_NORMAL;
            m_CurSpeedSize=0.0f;
        }
    }

    /**
     * Advances one tick; S_NORMAL and S_NULL do nothing. Each check uses > on a counter that
     * starts at 0, so shiny lasts 8 ticks before S_DIE, die lasts 3 before S_NULL, and item show
     * lasts 15 before turning shiny.
     */
    public void Logic()
    {
        if(m_State!=S_NORMAL)
        {
            if(m_State==S_MOVING)
                Move();
            else if(m_State==S_SHINY)
            {
                m_CurTime++;
                if(m_CurTime>TIME_SHINY)
                {
                    m_State=S_DIE;
                    m_CurTime=0;
                }
            }
            else if(m_State==S_DIE)
            {
                m_CurTime++;
                if(m_CurTime>TIME_DIE)
                {
                    m_State=S_NULL;
                    m_CurTime=0;
                }
            }
            else if(m_State==S_ITEM_SHOW)//在使用道具时
            {
                m_CurTime++;
                if(m_CurTime>TIME_ITEM_SHOW)
                {
                    m_State=S_SHINY;
                    // The state is set to shiny before the listener runs, and the counter is reset
                    // after it, so the shiny phase counts from 0 once the listener returns.
                    Use();
                    m_CurTime=0;
                }
            }
        }
    }
    public void Render(Canvas c)
    {
        if(!(m_State==S_DIE||m_State==S_NULL))//物品未死亡且存在时才绘制
        {
            if(m_Type<DMFather.ITEM_NUM)
            {
                MyResource.all_bubbles.Draw(c, m_x, m_y, m_Type);
                // Bubbles get the overlay while shiny and tools while showing their item; each
                // overlay Draw call also moves its animation to the next frame.
                if(m_State==S_SHINY)
                    m_ItemShowSp.Draw(c,m_x,m_y);
            }
            else
            {
                MyResource.all_gametools.Draw(c,m_x,m_y,m_Type-DMFather.ITEM_NUM);
                if(m_State==S_ITEM_SHOW)
                    m_ItemShowSp.Draw(c,m_x,m_y);
            }
        }
    }
}
