package cheng.Combo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

/**
 * Combo counter of the play screens: the combo picture and the count, for a combo of 2 or more.
 */
public class ComboEffection {
	
	/**
	 * Integer arithmetic: GAME_FRAME * 3, then halved.
	 */
	private static final int SHOW_TIME  = Game.GAME_FRAME * 3 / 2;	// frames shown after the last rise
	private static final int FLASH_TIME = 6;						// frames combo_o replaces combo after a rise
	
	private int m_x, m_y;
	private int m_Combo;
	private int m_ShowTime;
	
	private StringImg m_ComboNum;
	private RectF m_NumRect;
	private int m_NumHeight;
	
	public ComboEffection()
	{
		m_x = 0;
		m_y = 0;
		m_Combo = 0;
		m_ShowTime = 0;
		
		// the count is drawn in time_num digits at their own size
		m_ComboNum = new StringImg(StrImgAgency.TIME_NUM, 0, 0);
		m_NumHeight = MyResource.time_num.GetHeight();
		m_NumRect = new RectF();
	}
	
	public void setComboPos(int x, int y)
	{
		m_x = x;
		m_y = y;
	}
	
	// called with the running count; below 2 hides the counter
	public void resetCombo(int combo)
	{
		m_Combo = combo;
		if(combo >= 2)
		{
			// The digits are rebuilt only when the count is 2 or more.
			m_ComboNum.setStaticVerStr(String.valueOf(combo), MyResource.SCREEN_WIDTH, 0, 0, 0, 0, 0, 0);
			m_ShowTime = SHOW_TIME;
		}else
		{
			// A count of 0 or 1 hides the counter at once.
			m_ShowTime = 0;
		}
	}
	
	public void updateCombo()
	{
		if(m_ShowTime > 0)
			m_ShowTime--;
	}
	
	public void paintCombo(Canvas canvas)
	{
		// m_Combo is checked too, since it can change without the timer running down.
		if(m_ShowTime <= 0 || m_Combo < 2)
			return;
		
		// SHOW_TIME - m_ShowTime is frames since the rise. combo_o shows for frames 0 to 5.
		Bitmap pic = (SHOW_TIME - m_ShowTime < FLASH_TIME) ? MyResource.combo_o : MyResource.combo;
		canvas.drawBitmap(pic, m_x, m_y, null);
		
		// the count right of the picture
		float left = m_x + MyResource.combo.getWidth();
		// Placed after combo's width even while combo_o shows. The rectangle runs to the screen's
		// right edge.
		m_NumRect.set(left, m_y, MyResource.SCREEN_WIDTH, m_y + m_NumHeight);
		m_ComboNum.paintStaticVerStr(m_NumRect, 0, canvas, 255);
	}
}
