/*
 * Four mode codes, 0 to 3, and CUR_MODE, a mutable static that starts at RENWU.
 */
package chen.Data;

public class GameData {
	public static final int RENWU=0;
	public static final int SHIJIAN=1;
	public static final int TIAOZHAN=2;
	public static final int JIXIAN=3;
	public static int CUR_MODE=RENWU;
}
