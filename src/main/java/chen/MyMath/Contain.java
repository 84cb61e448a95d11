package chen.MyMath;

/**
 *一个矩形是否包含一点
 *@param PosX,PosY 该点的横纵坐标
 */
public interface Contain {
	/**
	 * Points on the edges count as inside.
	 */
	public boolean isContain(float PosX,float PosY);
}
