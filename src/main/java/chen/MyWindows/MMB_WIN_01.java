/*
 * Builds a "You win" panel that shows information about the next stage of one of three modes, or a
 * closing message when no stage follows. Init assembles the text once at construction. SetPos
 * shifts the title and both text blocks along with the box. Render stacks three help_window frames
 * under the inherited drawing, then draws the title, an optional tool icon and the text.
 */
package chen.MyWindows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import chen.Data.RenWuModeData;
import chen.Data.ShiJianModeData;
import chen.Data.TiaoZhanModeData;
import chen.MyPicture.TearPic;
import chen.MyString.MyString;

import wise.game.NewBobofish.Game;
import wise.game.NewBobofish.MyResource;

public class MMB_WIN_01 extends ChangeSpeedMMBox{

	private MyString		m_Title;
	private MyString		m_Txt;
	private MyString		m_Txt1;
	private int				m_NextLevelNum;
	private int				m_ModeType;
	private int				m_Type;//tool icon index, -1 draws none
	
	public MMB_WIN_01(Bitmap bg){
		super(bg);
		Init();
	}
	
	public MMB_WIN_01(TearPic bg){
		super(bg);
		Init();
	}
	
	/**
	 * Only this constructor sets the mode and the level. The other two run Init with both still 0,
	 * so they describe mode 0, stage index 0. For example, levelNum 2 stores index 3, which is
	 * shown as "Level num: 4".
	 */
	public MMB_WIN_01(int type,int levelNum){
		m_ModeType = type;
		m_NextLevelNum = levelNum+1;
		Init();
	}
	
	public void SetPos(float x,float y){
		// The offset is taken against the old position before super.SetPos updates m_x and m_y. In
		// the other order the offset would be zero and the texts would stay behind.
		float tempx = x-m_x;
		float tempy = y-m_y;
		m_Title.Move(tempx,tempy);
		m_Txt.Move(tempx,tempy);
		m_Txt1.Move(tempx,tempy);
		super.SetPos(x, y);
	}
	
	private void Init(){
		String temp = "           Next Level Infomation:\r";
		switch(m_ModeType){
		case 0 :{
			// The bound keeps m_NextLevelNum a valid index into TIME, NUM_01 and STAGE_DESCRIBE.
			// Past the last stage, the else branch shows the end message instead.
			if(m_NextLevelNum <= RenWuModeData.ALL_STAGE_NUM-1){
				temp+="Level num:  "+(m_NextLevelNum+1)+"\r";
				temp+="Time:  "+RenWuModeData.TIME[m_NextLevelNum]/Game.GAME_FRAME+"s\r";
				temp+="Kinds of fish:  "+RenWuModeData.NUM_01[m_NextLevelNum].length+"\r";
				temp+="Description: \r";
				temp+=RenWuModeData.STAGE_DESCRIBE[m_NextLevelNum];
			}
			else{
				temp+="We'll update new stages&tools in few days later.\r";
				temp+="Keep watching it,Thanks for palying.\r";
				temp+="Now you can use the tools to make a highscore \r";
				temp+="in Rushmode.";
			}
			break;}
		// Same layout as case 0, but read from ShiJianModeData; case 2 reads TiaoZhanModeData.
		case 1 :{
			if(m_NextLevelNum <= ShiJianModeData.ALL_STAGE_NUM-1){
				temp+="Level num:  "+(m_NextLevelNum+1)+"\r";
				temp+="Time:  "+ShiJianModeData.TIME[m_NextLevelNum]/Game.GAME_FRAME+"s\r";
				temp+="Kinds of fish:  "+ShiJianModeData.NUM_01[m_NextLevelNum].length+"\r";
				temp+="Description: \r";
				temp+=ShiJianModeData.STAGE_DESCRIBE[m_NextLevelNum];
			}
			else{
				temp+="We'll update new stages&tools in few days later.\r";
				temp+="Keep watching it,Thanks for palying.\r";
				temp+="Now you can use the tools to make a highscore \r";
				temp+="in Rushmode.";
			}
			break;}
		case 2 :{
			if(m_NextLevelNum <= TiaoZhanModeData.ALL_STAGE_NUM-1){
				temp+="Level num:  "+(m_NextLevelNum+1)+"\r";
				temp+="Time:  "+TiaoZhanModeData.TIME[m_NextLevelNum]/Game.GAME_FRAME+"s\r";
				temp+="Kinds of fish:  "+TiaoZhanModeData.NUM_01[m_NextLevelNum].length+"\r";
				temp+="Description: \r";
				temp+=TiaoZhanModeData.STAGE_DESCRIBE[m_NextLevelNum];
			}
			else{
				temp+="We'll update new stages&tools in few days later.\r";
				temp+="Keep watching it,Thanks for palying.\r";
				temp+="Now you can use the tools to make a highscore \r";
				temp+="in Rushmode.";
			}
			break;}
		// Any other mode leaves only the header line.
		default :{
			break;}
		}
		m_Txt = new MyString(m_x+10,m_y+50,temp,4);
		m_Title = new MyString(m_x+88,m_y+14,"You win！",1);
		m_Txt1 = new MyString(m_x+116,m_y+200,"Unlock！",0);
		SetSrc(26,-270);
		SetDest(26,105);
		
		m_Type = -1;
	}

	public void SetType(int type){
		m_Type = type;
	}
	
	public void Render(Canvas c) {
		if(m_IsClose)return;
		MyResource.help_window.Draw(c, (int)m_x, (int)m_y,0);
		MyResource.help_window.Draw(c, (int)m_x, (int)m_y+90,2);
		MyResource.help_window.Draw(c, (int)m_x, (int)m_y+90+90,3);
		super.Render(c);
		m_Title.Render(c);
		// m_Type stays -1 from Init until SetType picks a tool icon index.
		if(m_Type>=0)
			MyResource.all_gametools.Draw(c, (int)m_x+116,(int)m_y +157, m_Type);
		m_Txt.Render(c);
		m_Txt1.Render(c);
	}
}
