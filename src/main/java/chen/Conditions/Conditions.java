package chen.Conditions;

/**
 * 关卡目标接口
 * 
 * @ClassName: Conditions
 */
public interface Conditions {
	/**
	 * 获取完成度 范围0-1
	 */
	public float GetTempo();

	/**
	 * 逻辑处理
	 */
	public void Logic();

	/**
	 * 接收消除信息
	 * 
	 * @param pos
	 *            所有消除块的坐标
	 * @param type
	 *            所有消除块的类型
	 * @param score
	 *            此次消除的分数
	 */
	public void Resolve(int[] pos, int[] type, int score);
}
