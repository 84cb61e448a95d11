/*
 * A button that slides between a source and a destination. SetVisible(true) restarts a trip from
 * the source; each Logic call then speeds up toward the destination until the sprite passes a
 * break point, slows down after it, and snaps to the destination once it passes it.
 * SetVisible(false) starts a return that speeds toward the source, snaps there and hides the
 * sprite. SetSrc and SetDest must be set before a trip starts, and input is ignored while
 * returning.
 */
package chen.MyButton;

import android.graphics.Bitmap;

import chen.MyMath.MyRect;
import chen.MyMath.Vector2D;

public class B_MoveSprite extends B_Sprite
{
    protected Vector2D m_CurSpeed;//存当前速度
    protected boolean  m_IsGoToDest; //是否前往目标地
    protected boolean  m_IsGoToSrc;  //是否前往起始地
    private boolean    m_IsDrag;    //断点之间是否拖慢速度
    private Vector2D   m_BreakPoint;   //拖慢时的断点
    private float      m_BreakPointTime;   //存断点时间，即断点在总时间的百分比
    
    
    protected int      m_SrcX;   //出发时的x
    protected int      m_SrcY;   //出发时的y
    protected int      m_DestX;  //目标地  x
    protected int      m_DestY;  //          y
    
    /**
     * Per-frame change of speed along the unit direction, used for speeding up, slowing down and
     * returning.
     */
    private static final float m_DragSize = 5;
    
    public B_MoveSprite(MyRect clickRect, Bitmap[] pic)
    {
        super(clickRect, pic);
        Init();
    }
    
    private void Init()
    {
        // The sprite starts hidden, and both travel flags default to false, so Logic does nothing
        // until SetVisible is called.
        m_IsVisible = false;
        m_BreakPointTime = 0.55f;
        m_BreakPoint = new Vector2D();
        m_CurSpeed = new Vector2D();
    }
    
    public void Logic()
    {
        // StartTrip and StartReturnToBase each clear the other flag, so at most one of these
        // branches runs.
        if (m_IsGoToDest == true)
        {
            //如果要移动到目标地
            MoveToDest();   //移动
        }
        if (m_IsGoToSrc == true)
        {
            //如果要移动到起始点
            MoveToSrc();    //移动
        }
    }
    
    public void ProcInput()
    {
        //正在返回起始点时不响应点击
        if (m_IsGoToSrc == false)
        {
            super.ProcInput();
        }
    }
    
    //移动到起始点
    protected void MoveToSrc()
    {
        Move();     //移动
        
        //判断是否到目的地
        if (JudgeToSrc(m_DestX, m_DestY, m_SrcX, m_SrcY))
        {
            m_IsGoToSrc = false;
            
            SetPos(m_SrcX, m_SrcY);    //回到原地
            // Calls the base SetVisible directly, since this class's override would start another
            // return.
            super.SetVisible(false);
        }
    }
    
    //判断是否到目的地，若到，就让他由后面的函数赋值到目的地，一举两得
    protected boolean JudgeToSrc(int srcx, int srcy, int destx, int desty)
    {
        // An axis with no travel is never tested, so a purely horizontal trip can end only through
        // x. On a hit, only that axis is snapped.
        if (destx - srcx > 0)            {
            if (m_x > destx)
            {
                SetPos(destx, m_y);
                return true;
            }
        }
        else if (destx - srcx < 0)
        {
            if (m_x < destx)
            {
                SetPos(destx, m_y);
                return true;
            }
        }
        
        if (desty - srcy > 0)
        {
            if (m_y > desty)
            {
                SetPos(m_x, desty);
                return true;
            }
        }
        else if (desty - srcy < 0)
        {
            if (m_y < desty)
            {
                SetPos(m_x, desty);
                return true;
            }
        }
        return false;
    }
    
    public void SetVisible(boolean visible)
    {
        //用于标志TRIP的开始和撤回
        if (visible == true)
        {
            // A trip always restarts from the source with zero speed, even if the sprite is
            // already out.
            StartTrip();
            
            super.SetVisible(visible);
        }
        else
        {
            StartReturnToBase();
        }
    }
    
    protected void MoveToDest() //移动到目标地
    {
        Move();     //移动
        
        //判断是否到目的地
        if (JudgeToDest(m_SrcX, m_SrcY, m_DestX, m_DestY))
        {
            m_IsGoToDest = false;
            
            SetPos(m_DestX, m_DestY);  //停在目标地
        }
    }
    
    //判断是否到目的地，若到，就让他由后面的函数赋值到目的地，一举两得
    protected boolean JudgeToDest(int srcx, int srcy, int destx, int desty)
    {
        // The break-point test only flips m_IsDrag. Since it runs after Move, slowing starts on
        // the following frame.
        if (m_IsDrag == false)
        {
            //判断是否过了断点.只是为了改变m_IsDrag,之后的由函数做自己的事情
            if (destx - srcx > 0)
            {
                if (m_x > m_BreakPoint.m_x)
                {
                    m_IsDrag = true;
                }
            }
            else if (destx - srcx < 0)
            {
                if (m_x < m_BreakPoint.m_x)
                {
                    m_IsDrag = true;
                }
            }
            if (desty - srcy > 0)
            {
                if (m_y > m_BreakPoint.m_y)
                {
                    m_IsDrag = true;
                }
            }
            else if (desty - srcy < 0)
            {
                if (m_y < m_BreakPoint.m_y)
                {
                    m_IsDrag = true;
                }
            }
        }
        
        if (destx - srcx > 0)            {
            if (m_x > destx)
            {
                // Passing the destination on either axis snaps both coordinates to it.
                SetPos(destx, desty);
                return true;
            }
        }
        else if (destx - srcx < 0)
        {
            if (m_x < destx)
            {
                SetPos(destx, desty);
                return true;
            }
        }
        
        
        if (desty - srcy > 0)
        {
            if (m_y > desty)
            {
                SetPos(destx, desty);
                return true;
            }
        }
        else if (desty - srcy < 0)
        {
            if (m_y < desty)
            {
                SetPos(destx, desty);
                return true;
            }
        }
        return false;
    }
    
    protected void StartTrip()
    {
        // Zeroing the speed is enough to cancel any leftover motion from an earlier return.
        SetPos(m_SrcX, m_SrcY);
        
        //只要速度置0即可
        m_CurSpeed.m_x = 0;
        m_CurSpeed.m_y = 0;
        
        SetBreakPoint(); //更新断点
        m_IsGoToDest = true; //标记要去TRIP
        m_IsGoToSrc = false; //复位就标识
        
        //标志非拖慢状态
        m_IsDrag = false;
    }
    
    private void SetBreakPoint()
    {
        //设置断点
        Vector2D temp = new Vector2D(m_DestX - m_SrcX, m_DestY - m_SrcY);
        //根据断点时间来求差值得到断点
        temp.multiply(temp, m_BreakPointTime);
        Vector2D temp1 = new Vector2D(m_SrcX, m_SrcY);
        temp.add(m_BreakPoint, temp1);
    }
    
    protected void Move()
    {
        //移动
        if (m_IsGoToDest == true)
        {
            if (m_IsDrag) //判断速度拖慢
            {
                //减速，只要倒回去就可以清除以前的速度了
                Vector2D temp = new Vector2D(m_DestX - m_SrcX, m_DestY - m_SrcY);
                // The step is the unit direction times 5. On a horizontal trip from x 0, speed
                // grows 5, 10, 15 and x goes 5, 15, 30; after the break point the speed drops by 5
                // each frame.
                temp.Nomalize(temp);
                temp.multiply(temp, m_DragSize);
                m_CurSpeed.sub(m_CurSpeed, temp);
            }
            else
            {
                //加速向量，添加
                Vector2D temp = new Vector2D(m_DestX - m_SrcX, m_DestY - m_SrcY);
                temp.Nomalize(temp);
                temp.multiply(temp, m_DragSize);
                m_CurSpeed.add(m_CurSpeed, temp);
            }
        }
        
        if (m_IsGoToSrc == true)
        {
            //加速，方向是终点到起点，只要倒回去就可以清除以前的速度了^_^~
            Vector2D temp = new Vector2D(m_SrcX - m_DestX, m_SrcY - m_DestY);
            temp.Nomalize(temp);
            temp.multiply(temp, m_DragSize);
            m_CurSpeed.add(m_CurSpeed, temp);
        }
        
        //最终添加速度来移动
        SetPos(m_x + m_CurSpeed.m_x, m_y + m_CurSpeed.m_y);
    }
    
    protected void StartReturnToBase()
    {
        //设置移动速度为0
        m_CurSpeed.m_x = 0;
        m_CurSpeed.m_y = 0;
        //停止前往TRIP，转向将会回到起点
        m_IsGoToDest = false;
        m_IsGoToSrc = true;
        
        //标志非拖慢状态
        m_IsDrag = false;
    }
    
    public void SetSrc(int x, int y)
    {
        m_SrcX = x;
        m_SrcY = y;
    }
    
    public void SetDest(int x, int y)
    {
        m_DestX = x;
        m_DestY = y;
    }
}
