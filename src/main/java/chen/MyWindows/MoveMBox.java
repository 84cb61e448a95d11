/*
 * Adds a slide animation to MessageBox: opening jumps to the source point, and Logic moves the box
 * toward the destination each tick. Every added button's listener is wrapped. A click first slides
 * the box back to the source, then closes it and runs the button's original listener. m_AllCL
 * pairs each original listener with its wrapper, and m_CLNum records which one was clicked.
 */
package chen.MyWindows;

import android.graphics.Bitmap;

import chen.MyButton.MyButton;
import chen.MyMath.Vector2D;
import chen.MyPicture.TearPic;

import java.util.ArrayList;

public class MoveMBox extends MessageBox{

	protected boolean					m_IsGoToDest;
	protected boolean					m_IsGoToSrc;
	protected int						m_DestX,m_DestY;
	protected int						m_SrcX,m_SrcY;
	protected int						m_MoveTime;
	protected Vector2D					m_CurSpeed;
	protected ArrayList<MoveMBoxClickL>	m_AllCL;
	protected int						m_CLNum;
	
	public MoveMBox(Bitmap bg,int x,int y) {
		super(bg,x,y);
		Init();
	}
	
	public MoveMBox(Bitmap bg) {
		super(bg);
		Init();
	}
	
	public MoveMBox(TearPic bg){
		super(bg);
		Init();
	}

	public MoveMBox() {
		super();
		Init();
	}

	private void Init(){
		m_AllCL = new ArrayList<MoveMBoxClickL>();
		m_CurSpeed = new Vector2D(0,0);
		m_CLNum = -1;
		m_SrcX=0;
		m_SrcY=0;
		m_DestX=0;
		m_DestY=0;
		m_MoveTime=0;
	}
	
	public void SetSrc(int x,int y){
		m_SrcX = x;
		m_SrcY = y;
	}
	
	public void SetDest(int x,int y){
		m_DestX = x;
		m_DestY = y;
	}
	
	public void SetMoveTime(int time){
		m_MoveTime = time;
	}
	
	public void SetMovingParameter(int srcx,int srcy,int destx,int desty,
									int time){
		SetSrc(srcx,srcy);
		SetDest(destx,desty);
		SetMoveTime(time);
	}
	
	protected void Move(){
		SetPos(m_x+m_CurSpeed.m_x,m_y+m_CurSpeed.m_y);
	}
	
	/**
	 * Checks each axis in its travel direction and snaps to the target on overshoot. For example,
	 * moving from src y -270 to dest y 105 counts as arrived only once m_y exceeds 105. An axis
	 * with no travel is skipped.
	 */
	protected boolean Judge(int srcx,int srcy,int destx,int desty){
		if(destx-srcx>0){
			if(m_x>destx){
				SetPos(destx,m_y);
				return true;
			}
		}
		else if(destx-srcx<0){
			if(m_x<destx){
				SetPos(destx,m_y);
				return true;
			}
		}
		if(desty-srcy>0){
			if(m_y>desty){
				SetPos(m_x,desty);
				return true;
			}
		}
		else if(desty-srcy<0){
			if(m_y<desty){
				SetPos(m_x,desty);
				return true;
			}
		}
		return false;
	}
	
	protected void MoveToDest(){
		Move();
		if(Judge(m_SrcX, m_SrcY,m_DestX, m_DestY)){
			m_IsGoToDest=false;
			SetPos(m_DestX,m_DestY);
		}
	}
	
	protected void MoveToSrc(){
		Move();
		if(Judge(m_DestX, m_DestY, m_SrcX, m_SrcY)){
			m_IsGoToSrc=false;
			SetPos(m_SrcX,m_SrcY);
			// m_IsClose is set before the original listener runs, so a listener that reopens the
			// box sees a change in SetIsClose and starts a new trip.
			if(m_AllCL.get(m_CLNum)!=null){
				m_IsClose = true;
				m_AllCL.get(m_CLNum).m_realClickL.OnClick();
			}
		}
	}
	
	public void Logic(){
		if(m_IsClose)return;
		if(m_IsGoToDest){
			MoveToDest();
		}
		if(m_IsGoToSrc){
			MoveToSrc();
		}
	}
	
	public void AddButton(MyButton b){
		b.SetPos(b.GetX()+(int)m_x,b.GetY()+(int) m_y);
		MyButton.ClickListener temp = new MyButton.ClickListener(){

			@Override
			public void OnClick() {
				int len = m_AllCL.size();
				for(int i=0;i<len;++i){
					// An identity comparison finds this wrapper's entry, so m_CLNum names the
					// button whose original listener runs after the return trip.
					if(m_AllCL.get(i).m_falseClickL==this){
						m_CLNum = i;
					}
				}
				StartReturnToBase();
			}
			
		};
		m_AllCL.add(new MoveMBoxClickL(b.GetClickListener(),temp));
		b.SetClickListener(temp);
		m_BM.Add(b);
	}
	
	protected void StartTrip(){
		SetPos(m_SrcX,m_SrcY);
		// Speed starts as the full source-to-destination difference and is then passed to div with
		// m_MoveTime.
		m_CurSpeed.m_x = m_DestX-m_SrcX;
		m_CurSpeed.m_y = m_DestY-m_SrcY;
		m_CurSpeed.div(m_CurSpeed, m_MoveTime);
		m_IsGoToDest=true;
		m_IsGoToSrc=false;
	}
	
	protected void StartReturnToBase(){
		m_CurSpeed.m_x =m_SrcX-m_DestX;
		m_CurSpeed.m_y = m_SrcY-m_DestY;
		m_CurSpeed.div(m_CurSpeed, m_MoveTime);
		m_IsGoToDest=false;
		m_IsGoToSrc=true;
	}

	@Override
	public void SetIsClose(boolean b){
		// Acts only on a real change; opening restarts the trip from the source.
		if(m_IsClose != b){
			super.SetIsClose(b);
			if(b==false){
				StartTrip();
			}
		}
	}
	
	public void Release(){
		super.Release();
		if(m_AllCL!=null){
			int len = m_AllCL.size();
			for(int i=0;i<len;++i){
				m_AllCL.get(i).Relese();
			}
			m_AllCL=null;
		}
	}
	
	public class MoveMBoxClickL{
		public MyButton.ClickListener m_realClickL;
		public MyButton.ClickListener m_falseClickL;
		
		public MoveMBoxClickL(MyButton.ClickListener Thereal,MyButton.ClickListener Thefalse){
			m_realClickL = Thereal;
			m_falseClickL = Thefalse;
		}
		
		public void Relese(){
			if(m_realClickL!=null){
				m_realClickL = null;
			}
			if(m_falseClickL!=null){
				m_falseClickL = null;
			}
		}
	}

}
