/*
 * A checkbox with a text label. Render draws the checked or unchecked image at its position with
 * the label to the right. ProcInput flips the state on a touch-up inside the image's bounds.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import chen.MyMath.MyRect;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;

public class SelectBar{

	private Bitmap		m_NoSelect;//checkbox image, unchecked
	private Bitmap		m_Select;
	private String		m_Info;
	private MyRect		m_ClickRect;
	private boolean		m_IsSelect;
	public	float		m_x,m_y;
	
	public SelectBar(Bitmap noselect,Bitmap select,String info,int x,int y){
		m_NoSelect = noselect;
		m_Select = select;
		m_Info = info;
		m_x = x;
		m_y = y;
		// The hit area is the unchecked image's size placed at the origin; GetClickRect shifts it
		// to the current position on each check.
		m_ClickRect = new MyRect(0, 0,noselect.getWidth(),noselect.getHeight());
	}
	
	private MyRect GetClickRect(MyRect Result){
		m_ClickRect.translation(Result, m_x, m_y);
		return Result;
	}
	
	public void Init(boolean isSelect){
		m_IsSelect = isSelect;
	}
	
	public boolean GetIsSelect(){
		return m_IsSelect;
	}
	
	public void SetPos(float x,float y){
		m_x = x;
		m_y = y;
	}
	
	private void ChangeState(){
		m_IsSelect=!m_IsSelect;
	}
	
	public void Render(Canvas c){
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setAntiAlias(true);
		p.setSubpixelText(true);
		p.setTextSize(20);
		// The label starts 10 pixels right of the image, with its baseline 30 pixels below the
		// top.
		c.drawText(m_Info, m_x+m_NoSelect.getWidth()+10,m_y+30, p);
		if(m_IsSelect){
			c.drawBitmap(m_Select, m_x, m_y,null);
		}
		else{
			c.drawBitmap(m_NoSelect, m_x, m_y,null);
		}
	}
	
	public void ProcInput(){
		// The down coordinates are tested, so the toggle follows where the touch began.
		float x = Game.m_MyInput.getDownX();
		float y = Game.m_MyInput.getDownY();
		MyRect r = new MyRect();
		GetClickRect(r);
		if(r.isContain(x,y)){
			// Toggles only on a touch-up inside the hit area.
			if(Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP){
				ChangeState();
			}
		}
	}
}
