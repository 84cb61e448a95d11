/*
 * Item catalogue screen with one icon per entry of ItemData.ITEM_HAVED, laid out in a six-column
 * grid. A lock is drawn over items that the saved file does not mark as unlocked. Tapping an icon
 * plays a sound, stores m_Curpos for the cursor and passes the item's ITEM_DES strings to DIS.Set.
 * Render draws the description panel, the grid and the cursor. Back returns to the mode selection
 * screen wrapped in the blinds transitions.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.ItemData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMath.MyRect;
import chen.MyString.MyString;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MyResource;

public class S_CHENJIU_MODE extends StateBase
{
	private MyButton m_Back;

	private DescribeItem [] m_DI;
	private DIS m_Dis;

	private int m_Curpos;
	private int m_Curtype;
	private int [][] m_Pos;

	class DescribeItem
	{
		private int m_x;
		private int m_y;
		
		private boolean m_IsUnlock;

		public int m_Type;

		public DescribeItem(int x,int y,int type)
		{
			m_x = x;
			m_y = y;
			m_Type = type;

			// Unlock state is read once here, so later changes to the file are not reflected by
			// this item.
			m_IsUnlock = Game.m_MyFile.GetUnlock(type);
		}

		public boolean isContain(int x,int y)
		{
			// The hit box is one 48 by 43 grid cell, matching the grid spacing set in Init.
			MyRect r = new MyRect(m_x,m_y,m_x + 48,m_y + 43);
			return r.isContain(x,y);
		}

		public void Render(Canvas c)
		{
			MyResource.all_gametools.Draw(c, m_x, m_y, m_Type);
			if(!m_IsUnlock)
				c.drawBitmap(MyResource.lock, m_x + 9, m_y + 8, null);
		}

	}

	class DIS
	{
		private MyString [] m_Sre;
		private MyString [] m_Des;

		private int m_x = 14;
		private int m_y = 65;

		public DIS()
		{
			Init();
		}

		/**
		 * Expects exactly four strings, since each one moves label i and Render reads four values.
		 * Row i sits 25 * i pixels down plus the heights of values 0 to i-1, so taller values push
		 * later rows down. For example, row 2's offset is 50 + h0 + h1.
		 */
		public void Set(String [] src)
		{
			m_Sre = new MyString[src.length];

			for(int i = 0; i < src.length; i++)
			{
				int offset = 25* i;
				for(int j = 0; j < i; j++)
				{
					offset += m_Sre[j].GetHeight();
				}
				m_Des[i].SetPos(m_x, m_y + offset);
				// Values start 100 pixels to the right of their labels.
				m_Sre[i] = new MyString(m_x + 100,m_y + offset,src[i],2);
			}
		}
		private void Init()
		{
			m_Des = new MyString[4];
			m_Des[0] = new MyString(m_x,m_y,"Name：  ",2);
			m_Des[1] = new MyString(m_x,m_y + m_Des[0].GetHeight(),"Function：  ",2);
			m_Des[2] = new MyString(m_x,m_y + m_Des[0].GetHeight() + m_Des[1].GetHeight(),"Activation condition：",2);
			m_Des[3] = new MyString(m_x,m_y + m_Des[0].GetHeight() + m_Des[1].GetHeight() + m_Des[2].GetHeight(),"Unlock condition：",2);
		}

		public void Render(Canvas c)
		{
			// Nothing is drawn until the first tap has called Set.
			if(m_Sre == null || m_Des == null)
				return;

			for(int i = 0; i < m_Des.length; i++)
			{
				m_Des[i].Render(c);
				m_Sre[i].Render(c);
			}
		}
	}

	public S_CHENJIU_MODE(GameBase gb)
	{
		super(gb);
		Init();

	}


	private void Init()
	{
		m_Dis = new DIS();
		// -1 means no item is selected, so no cursor is drawn.
		m_Curpos = -1;
		m_Curtype = -1;


		m_Pos = new int[ItemData.ITEM_HAVED.length][2];
		for(int i = 0; i < m_Pos.length; i++)
		{
			// Cell i sits at column i % 6 and row i / 6, so item 7 lands at (64, 268).
			m_Pos[i][0] = i % 6 * 48 + 16;
			m_Pos[i][1] = i / 6 * 43 + 225;
		}

		m_DI = new DescribeItem[ItemData.ITEM_HAVED.length];
		for(int i = 0; i < m_DI.length; i++)
		{
			m_DI[i] = new DescribeItem(m_Pos[i][0], m_Pos[i][1], ItemData.ITEM_HAVED[i]);
		}


		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(210, 440);
		m_Back.SetClickListener(new MyButton.ClickListener() {

			@Override
			public void OnClick()
			{
				SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
			}
		});
	}

	@Override
	public void logic()
	{
		if(Game.BACK)
			SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
	}

	@Override
	public void ProcInput()
	{
		int ax = Game.m_MyInput.getDownX();
		int ay = Game.m_MyInput.getDownY();

		int tx = Game.m_MyInput.getCurX();
		int ty = Game.m_MyInput.getCurY();

		// A tap counts when both the press and the release fall on the same item
		if(Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP)
		{
			for(int i = 0; i < m_DI.length; i++)
			{
				if(m_DI[i].isContain(ax,ay) && m_DI[i].isContain(tx,ty))
				{
					MyResource.Sound.play(MyResource.BUBBLE, 0);
					m_Curpos = i;
					m_Dis.Set(ItemData.ITEM_DES[m_DI[i].m_Type] );

				}

			}
		}
		m_Back.ProcInput();
	}

	@Override
	public void Release()
	{
		if(m_Back != null)
		{
			m_Back.Relese();
			m_Back = null;
		}
		
	}

	@Override
	public void Render(Canvas c)
	{
		c.drawBitmap(MyResource.achievement_bg, 0, 0, null);
		MyResource.mode_txt.Draw(c, 110, 8, 4);

		m_Dis.Render(c);
		for(int i = 0; i < m_DI.length; i++)
		{
			m_DI[i].Render(c);
		}

		if(m_Curpos >= 0)
			MyResource.cursor_list.Draw(c, m_Pos[m_Curpos][0] - 5, m_Pos[m_Curpos][1] - 5);

		m_Back.Render(c);
	}
}
