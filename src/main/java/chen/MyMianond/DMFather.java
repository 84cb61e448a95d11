/*
 * Holds the shared 8 by 6 grid of MyDiamond cells, which each piece searches to find its own row
 * and column, plus game constants; the timing ones are multiples of Game.GAME_FRAME.
 */
package chen.MyMianond;

import wise.game.NewBobofish.Game;

public class DMFather
{
    public MyDiamond [][]m_Diamond;//游戏中的所有水晶
    public static final int TIMER_MUSIC_ID=5;
    public static final int ITEM_NUM=16;//道具的数量
    public static final int X_DISTANSE=48;//X坐标的间隔
    public static final int Y_DISTANSE=43;//Y坐标的间隔
    public static final int CON_TIME=Game.GAME_FRAME*1;//连赢后停留的时间
    public static final int ADD_TIME=Game.GAME_FRAME*30;//添加一列时的间隔时间
//==================================================================================================
    public DMFather()
    {
        m_Diamond=new MyDiamond[8][6];
    }
}
