/*
 * An options box with one Music checkbox whose initial state comes from Game.m_IsOpenMusic;
 * callers read it back with IsSelected(0). The title and checkboxes are placed relative to the box
 * and moved with it in SetPos. ProcInput and Render pass to the inherited buttons first, then to
 * each checkbox.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.MyButton.MyButton;
import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import java.util.ArrayList;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class SelectMMBox extends ChangeSpeedMMBox{

	private MyString	m_Title;
	private ArrayList<SelectBar> m_SelectBar;
	
	public SelectMMBox(Bitmap bg){
		super(bg);
		Init();
	}

	public SelectMMBox(){
		super();
		Init();
	}

	public SelectMMBox(Bitmap bg,int x,int y){
		super(bg,x,y);
		Init();
	}
	
	public SelectMMBox(TearPic bg){
		super(bg);
		Init();
	}
	
	private void Init(){
		m_Title = new MyString(m_x+95,m_y+20,"Option",1);
		SetSrc(-402,150);
		SetDest(26,150);
		m_SelectBar = new ArrayList<SelectBar>();
		SelectBar temp = new SelectBar(MyResource.selectbar,MyResource.chosed,"Music",80,60);
		temp.Init(Game.m_IsOpenMusic);
		AddSelect(temp);
	}
	
	private void AddSelect(SelectBar s){
		// Bar coordinates are relative to the box, so Music at 80,60 lands at that offset from the
		// box corner.
		s.SetPos(s.m_x+m_x, s.m_y+m_y);
		m_SelectBar.add(s);
	}
	
	public boolean IsSelected(int i){
		int len = m_SelectBar.size();
		// Any out-of-range index returns false instead of throwing.
		return (i>=0 && i<len) ? m_SelectBar.get(i).GetIsSelect(): false;
	}
	
	/**
	 * Repeats the MessageBox SetPos steps instead of calling super, and also moves the title and
	 * checkboxes. It updates m_x and m_y itself after taking the delta.
	 */
	public void SetPos(float x,float y){
	    float tempx = x-m_x;
	    float tempy = y-m_y;
	    m_Title.Move(tempx, tempy);
		m_x = x;
		m_y = y;
		if(m_BG!=null){
			m_BG.SetPos((int)m_x,(int) m_y);
		}
		int len = m_BM.GetButtonNum();
		for(int i=0;i<len;++i){
			MyButton temp = m_BM.GetButton(i);
			if(temp!=null){
				temp.SetPos(temp.GetX()+tempx, temp.GetY()+tempy);
			}
		}
		len = m_SelectBar.size();
		for(int i=0;i<len;++i){
			SelectBar temp = m_SelectBar.get(i);
			if(temp!=null){
				temp.SetPos(temp.m_x+tempx, temp.m_y+tempy);
			}
		}
	}
	
	public void ProcInput(){
		if(m_IsClose)return;
		super.ProcInput();
		int len = m_SelectBar.size();
		for(int i=0;i<len;++i){
			SelectBar temp = m_SelectBar.get(i);
			if(temp!=null){
				temp.ProcInput();
			}
		}
	}
	
	public void Render(Canvas c){
		if(m_IsClose)return;
		MyResource.help_window.Draw(c, (int)m_x, (int)m_y,0);
		MyResource.help_window.Draw(c, (int)m_x,  (int)m_y+90, 3);
		super.Render(c);
		
		int len = m_SelectBar.size();
		for(int i=0;i<len;++i){
			SelectBar temp = m_SelectBar.get(i);
			if(temp!=null){
				temp.Render(c);
			}
		}
		// The title is drawn last so it sits above the frames and checkboxes.
		m_Title.Render(c);
	}
}
