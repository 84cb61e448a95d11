/*
 * Equipment screen where the player places unlocked items into a row of slots. Init resizes the
 * shared ItemData.ITEM slot array to the count from GetBackpack, lays out the slot row and a
 * six-column item grid, and marks which grid items already sit in a slot. ProcInput selects a
 * tapped item, shows its description and enables GEAR or REMOVE. Those buttons write the selected
 * type into ItemData.ITEM or clear it. Back and GoOn record the next state from GameData.CUR_MODE,
 * and StateBase.Logic switches to it on the next frame.
 */
package chen.StateFrame;

import android.graphics.Canvas;

import chen.Data.GameData;
import chen.Data.ItemData;
import chen.MyButton.MyButton;
import chen.MyButton.MyButtonFactory;
import chen.MyMath.MyRect;
import chen.MyString.MyString;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;
import wise.game.NewBobofish.MyResource;

public class S_ZHUANGBEI_MODE extends StateBase {
	
	private DIS m_Dis;
	
	private MyButton m_Back;             //返回
	private MyButton m_GoOn;             //前进
	private MyButton m_GEAR;
	private MyButton m_REMOVE;
	
	//装备栏的位置
	private int[][] m_ZBPos;
	private int[][] m_Pos;               //物品的点位
	/**
	 * One entry per ItemData.ITEM_HAVED element, with the same index as m_Pos.
	 */
	private DescribeItem[] m_DI;

	/**
	 * Type and grid index of the selected item; -1 in both means nothing is selected yet.
	 */
	private int m_Curtype;

	private int m_Curpos;
	
	public S_ZHUANGBEI_MODE(GameBase gb) {
		super(gb);
		Init();
	}
	
	private void Init(){
		MotoMianond.sendMessage(2);
		
		// A smaller count rebuilds the array with every slot empty (-1). A larger count keeps the
		// old slots and pads the new ones with -1.
		if(Game.m_MyFile.GetBackpack() < ItemData.ITEM.length){
			ItemData.ITEM = new int[Game.m_MyFile.GetBackpack()];
			for(int i = 0; i < ItemData.ITEM.length; i++)
				ItemData.ITEM[i] = -1;
		}else if(Game.m_MyFile.GetBackpack() > ItemData.ITEM.length){
			int[] t = new int[Game.m_MyFile.GetBackpack()];
			for(int i = 0; i < t.length; i++){
				if(i < ItemData.ITEM.length)
					t[i] = ItemData.ITEM[i];
				else
					t[i] = -1;
			}
			ItemData.ITEM = t;
		}
		m_ZBPos = new int[ItemData.ITEM.length][2];
		for(int i = 0; i < ItemData.ITEM.length; i++){
			// Gap that spreads the 33-pixel slots evenly over 300 pixels; with 3 slots the gap is
			// (300-99)/4 = 50, giving x = 60, 143 and 226.
			int jiange = (300 - ItemData.ITEM.length * 33) / (ItemData.ITEM.length + 1);
			m_ZBPos[i][0] = 10 + jiange + (jiange + 33) * i;
			m_ZBPos[i][1] = 50;
		}
		m_Dis = new DIS();
		m_Curpos = -1;
		m_Curtype = -1;
		m_Pos = new int[ItemData.ITEM_HAVED.length][2];
		for(int i = 0; i < m_Pos.length; i++){
			// Six 48x43 cells per row; item 7 lands at x = 16+48 = 64, y = 225+43 = 268.
			m_Pos[i][0] = 16 + i % 6 * 48;
			m_Pos[i][1] = 225 + i / 6 * 43;
		}
		
		m_DI = new DescribeItem[ItemData.ITEM_HAVED.length];
		for(int i = 0; i < m_DI.length; i++){
			m_DI[i] = new DescribeItem(m_Pos[i][0], m_Pos[i][1], ItemData.ITEM_HAVED[i]);
		}
		
		// Stores the slot index in the grid entry of each equipped type, so Render can number it
		// and the buttons know its state.
		for(int i = 0; i < ItemData.ITEM.length; i++){
			if(ItemData.ITEM[i] >= 0)
				for(int j = 0; j < m_DI.length; j++){
					if(m_DI[j].m_Type == ItemData.ITEM[i]){
						m_DI[j].m_backpack_num = i;
						break;
					}
				}
		}
		
		
		m_GEAR = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GEAR);
		m_GEAR.SetPos(52, 184);
		m_GEAR.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick() {
				// Puts the selected type into the first empty slot, then swaps which button can be
				// pressed.
				m_GEAR.SetCanClick(false);
				m_REMOVE.SetCanClick(true);
				
				for(int i = 0; i < ItemData.ITEM.length; i++){
					if(ItemData.ITEM[i] < 0){
						ItemData.ITEM[i] = m_Curtype;
						m_DI[m_Curpos].m_backpack_num = i;
						break;
					}
				}
				
				MyResource.Sound.play(MyResource.ANZHUANG, 0);
			}
		});
		m_GEAR.SetCanClick(false);
		
		
		m_REMOVE = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_REMOVE);
		m_REMOVE.SetPos(180, 184);
		m_REMOVE.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick() {
				m_GEAR.SetCanClick(true);
				m_REMOVE.SetCanClick(false);
				
				// Clears the first slot holding the selected type and the slot number on its grid
				// entry.
				for(int i = 0; i < ItemData.ITEM.length; i++){
					if(ItemData.ITEM[i] == m_Curtype){
						ItemData.ITEM[i] = -1;
						m_DI[m_Curpos].m_backpack_num = -1;
						break;
					}
				}
				
				MyResource.Sound.play(MyResource.XIEZHAI, 0);
			}
		});
		m_REMOVE.SetCanClick(false);
		

		m_Back = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_BACK);
		m_Back.SetPos(52, 440);
		m_Back.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick() {
				// A mode with no case records no next state, so the button does nothing.
				switch(GameData.CUR_MODE){

				case GameData.RENWU:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_RENWU_SELECT_STAGE(m_GB))));
					break;
				case GameData.SHIJIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_SHIJIAN_SELECT_STAGE(m_GB))));
					break;
				case GameData.TIAOZHAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_TIAOZHAN_SELECT_STAGE(m_GB))));
					break;
				case GameData.JIXIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
					break;
				}
			}
		});
		
		m_GoOn = MyButtonFactory.CreatButton(MyButtonFactory.ID_71x43_GOON);
		m_GoOn.SetPos(185, 440);
		m_GoOn.SetClickListener(new MyButton.ClickListener() {
			
			@Override
			public void OnClick() {
				switch (GameData.CUR_MODE) {
				case GameData.RENWU:
					// The game state is wrapped in SD_CONC_MENU, then in the two blinds
					// decorators, like the Back targets.
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_RENWU_MODE(m_GB)))));
					break;
				case GameData.SHIJIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_SHIJIAN_MODE(m_GB)))));
					break;
				case GameData.TIAOZHAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_TIAOZHAN_MODE(m_GB)))));
					break;
				case GameData.JIXIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new SD_CONC_MENU(new S_JIXIAN_MODE(m_GB)))));
					break;
				}
				
			}
		});
	}
	
	
	@Override
	public void logic() {		 
		 // The Back key leads to the same states as the Back button.
		 if(Game.BACK){
			 switch(GameData.CUR_MODE){

				case GameData.RENWU:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_RENWU_SELECT_STAGE(m_GB))));
					break;
				case GameData.SHIJIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_SHIJIAN_SELECT_STAGE(m_GB))));
					break;
				case GameData.TIAOZHAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_TIAOZHAN_SELECT_STAGE(m_GB))));
					break;
				case GameData.JIXIAN:
					SetChangedState(new SD_LAST_WISEGAME_BLINDS(new SD_FIRST_WISEGAME_BLINDS(new S_CHOSE_MODE(m_GB))));
					break;
				}
		 }
	}

	@Override
	public void ProcInput() {
		int downx = Game.m_MyInput.getDownX();
		int downy = Game.m_MyInput.getDownY();
		int curx  = Game.m_MyInput.getCurX();
		int cury  = Game.m_MyInput.getCurY();
		if(Game.m_MyInput.getTouchState() == ControlManager.TOUCHSTATE_UP){
			for(int i = 0; i < m_DI.length; i++){
				// A tap counts only if it both started and ended inside the same cell.
				if(m_DI[i].isContain(downx, downy) && m_DI[i].isContain(curx, cury)){
					MyResource.Sound.play(MyResource.BUBBLE, 0);
					m_Curpos = i;
					m_Dis.Set(ItemData.ITEM_DES[m_DI[i].m_Type]);
					m_Curtype = m_DI[i].m_Type;
					// Locked item: both buttons end up disabled.
					if(!m_DI[i].m_IsUnlock){
						m_GEAR.SetCanClick(true);
						m_REMOVE.SetCanClick(false);
						m_GEAR.SetCanClick(false);
					}else{
						if(m_DI[i].m_backpack_num < 0){
							m_REMOVE.SetCanClick(false);
							m_GEAR.SetCanClick(true);
							m_GEAR.SetCanClick(false);
							// Equip is allowed only if an empty slot comes before any slot already
							// holding this type.
							for(int j = 0; j < ItemData.ITEM.length; j++){
								if(ItemData.ITEM[j] == m_DI[i].m_Type){
									break;
								}else if(ItemData.ITEM[j] < 0){
									m_GEAR.SetCanClick(true);
									break;
								}
							}
						}else{
							// Item already equipped: only REMOVE is enabled.
							m_REMOVE.SetCanClick(true);
							m_GEAR.SetCanClick(false);
						}
					}
				}
			}
		}
		m_Back.ProcInput();
		m_GoOn.ProcInput();
		m_GEAR.ProcInput();
		m_REMOVE.ProcInput();
	}

	@Override
	public void Release() {
		// Only m_Back is released here.
		if(m_Back != null){
			m_Back.Relese();
			m_Back = null;
		}
	}

	@Override
	public void Render(Canvas c) {
		c.drawBitmap(MyResource.achievement_bg, 0, 0, null);
		
		MyResource.title_txt.Draw(c, 4);
		
		c.drawBitmap(MyResource.tools_bar_garage, 0, 42, null);
		for(int i = 0; i < m_ZBPos.length; i++){
			c.drawBitmap(MyResource.tool_bg, m_ZBPos[i][0], m_ZBPos[i][1], null);
			if(ItemData.ITEM[i] >= 0)
				MyResource.all_skintools.Draw(c, m_ZBPos[i][0], m_ZBPos[i][1], ItemData.ITEM[i]);
		}
		
		m_Dis.Render(c);
		
		for(int i = 0; i < m_DI.length; i++){
			m_DI[i].Render(c);
		}
		
		// Cursor is drawn 5 pixels up and left of the selected cell.
		if(m_Curpos >= 0)
			MyResource.cursor_list.Draw(c, m_Pos[m_Curpos][0] - 5, m_Pos[m_Curpos][1] - 5);
		
		m_Back.Render(c);
		m_GoOn.Render(c);
		m_GEAR.Render(c);
		m_REMOVE.Render(c);
	}
	
	class DescribeItem{
		private int m_x, m_y;
		public int m_Type;
		public boolean m_IsUnlock;
		public int m_backpack_num = -1;
		
		public DescribeItem(int x, int y, int type){
			m_x = x;
			m_y = y;
			m_Type = type;
			m_IsUnlock = Game.m_MyFile.GetUnlock(type);
		}
		
		public boolean isContain(int x, int y){
			// Hit box matches one 48x43 grid cell.
			MyRect r = new MyRect(m_x, m_y, m_x + 48, m_y + 43);
			return r.isContain(x, y);
		}
		
		public void Render(Canvas c){
			MyResource.all_gametools.Draw(c, m_x, m_y, m_Type);
			if(!m_IsUnlock)
				c.drawBitmap(MyResource.lock, m_x + 9, m_y + 8, null);
			// Slot index is shown 1-based, so slot 0 reads 1.
			if(m_backpack_num >= 0)
				MyResource.num_buubles2.Draw(c, m_x, m_y, m_backpack_num + 1);
		}
	}
	
	class DIS{
		private MyString[] m_Des;
		private MyString[] m_Sre;
		private int m_x = 14, m_y = 95;
		
		public DIS(){
			Init();
		}
		
		public void Set(String[] s){
			m_Sre = new MyString[s.length];
			for(int i = 0;i < s.length; i++){
				// Each value row sits below the heights of the earlier values plus 5 pixels per
				// row; row 2 gets y = 95 + 10 + h0 + h1. The label of each row is moved to the
				// same y.
				int y = i * 5;
				for(int j = 0; j < i; j++)
					y += m_Sre[j].GetHeight();
				m_Des[i].SetPos(m_x, m_y + y);
				// Set and Render both assume four description strings, one per label.
				m_Sre[i] = new MyString(m_x + 100, m_y + y, s[i], 2);
			}
		}
		
		private void Init(){
			m_Des = new MyString[4];
			m_Des[0] = new MyString(m_x, m_y, "Name：  ", 2);
			m_Des[1] = new MyString(m_x, m_y + m_Des[0].GetHeight(), "Function：  ", 2);
			m_Des[2] = new MyString(m_x, m_y + m_Des[0].GetHeight() + m_Des[1].GetHeight(), "Activation condition：", 2);
			m_Des[3] = new MyString(m_x, m_y + m_Des[0].GetHeight() + m_Des[1].GetHeight() + m_Des[2].GetHeight(), "Unlock condition：", 2);
		}
		
		public void Render(Canvas c){
			// Nothing is drawn until the first item is selected and Set has run.
			if(m_Sre != null && m_Des != null){
				for(int i = 0; i < m_Des.length; i++){
					m_Des[i].Render(c);
					m_Sre[i].Render(c);
				}
			}
		}
	}

}
