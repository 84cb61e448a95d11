/*
 * Integer codes for the kinds of goal condition, numbered from 0 to 18 without gaps or repeats.
 * This lets a code serve directly as an array index or a switch label.
 */
package chen.Data;

//所有条件的判定要求都存在这里
public class Conditions_Num {
	/**
	 * A new condition should take the next free number, 19, so the codes stay unique and
	 * contiguous.
	 */
	public static final int C_CANDV_TIMES=0;//三个连续相同块的次数
	public static final int C_COMBO_TIMES=1;
	public static final int C_CONTINUE_TIMES=2;//一次建立连接的次数
	public static final int C_CROSS_CONTINUE_TIMES=3;
	public static final int C_CROSS_TIMES=4;//X字形的块消除次数
	public static final int C_DIFFERENT_TYPE=5;//同时消除多类块的次数
	public static final int C_GTNUM_TIMES=6;//同时消除超出规定数量的次数
	public static final int C_NUM_TIMES=7;//同时消除指定数量的次数
	public static final int C_NUM=8;
	public static final int C_POSTION=9;//选中块在指定位置的次数
	public static final int C_RAIN_TIMES=10;
	public static final int C_RANDOM_TYPE_TIMES=11;
	public static final int C_SCORE=12;//取得指定分数
	public static final int C_TIMES=13;//消除指定次数
	public static final int C_TYPE_NUM=14;//指定种类块
	public static final int C_TYPE_TIMES=15;//指定种类的消除次数
	public static final int C_VERTICAL_CONTINUE_TIMES=16;
	public static final int C_VERTICAL_TIMES=17;//竖块消除次数
	public static final int C_WELT_TIMES=18;
	
}
