/*
 * Base modal box that holds a background (a Sprite_Normal built from a Bitmap, or a TearPic), a
 * button manager and an open/closed flag. It starts closed, so ProcInput and Render do nothing
 * until SetIsClose(false) is called. While open, Render dims the screen, then draws the background
 * and the buttons.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import chen.MyButton.MyButton;
import chen.MyButton.MyButtonManager;
import chen.MyPicture.Sprite_Normal;
import chen.MyPicture.TearPic;

public class MessageBox implements MyWindows{
	
	protected   Sprite_Normal	m_BG;
	protected	MyButtonManager	m_BM;
	protected	boolean			m_IsClose;
	protected	TearPic			m_tBG;
	protected	float			m_x,m_y;
	
	public MessageBox(Bitmap bg,int x,int y){
		m_BG = new Sprite_Normal(bg);
		m_x = x;
		m_y = y;
		Init();
	}
	
	public MessageBox(Bitmap bg){
		m_BG = new Sprite_Normal(bg);
		m_x = 0;
		m_y = 0;
		Init();
	}
	
	public MessageBox(TearPic bg){
		m_tBG = bg;
		m_x=0;
		m_y=0;
		Init();
	}
	
	public MessageBox(){
		m_x=0;
		m_y=0;
		Init();
	}
	
	private void Init(){
		m_IsClose = true;
		m_BM = new MyButtonManager();
		if(m_BG!=null){
			m_BG.SetPos((int)m_x,(int) m_y);
		}
	}
	
	public boolean GetIsClose(){
		return m_IsClose;
	}
	
	public void SetPos(float x,float y){
		// Buttons are moved by the delta instead of being set to x,y, because each one keeps its
		// offset inside the box.
		float tempx = x-m_x;
		float tempy = y-m_y;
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
	}
	
	public void SetIsClose(boolean b){
		m_IsClose = b;
	}
	
	public void AddButton(MyButton b){
		// The button's position is taken as relative to the box and turned into screen
		// coordinates.
		b.SetPos(b.GetX()+m_x, b.GetY()+m_y);
		m_BM.Add(b);
	}
	
	@Override
	public void Logic() {
	}

	@Override
	public void ProcInput() {
		if(!m_IsClose){
			m_BM.ProcInput();
		}
	}
	
	public void Release(){
		if(m_BM!=null){
			m_BM.RemoveAll();
			// After Release, m_BM is null, so Release must be the last call on the box.
			m_BM=null;
		}
		if(m_BG!=null){
			m_BG.Relese();
			m_BG = null;
		}
	}

	@Override
	public void Render(Canvas c) {
		if(m_IsClose)return;
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setAlpha(100);
		if(m_tBG!=null){
			// The 480 by 854 rectangle at alpha 100 darkens everything behind the box.
			c.drawRect(0, 0, 480, 854, p);
			m_tBG.Draw(c, (int)m_x, (int)m_y);
		}
		if(m_BG!=null){
			c.drawRect(0, 0, 480, 854, p);
			m_BG.Draw(c);
		}
		m_BM.Render(c);
	}

}
