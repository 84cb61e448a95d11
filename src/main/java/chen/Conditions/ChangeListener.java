package chen.Conditions;

/**
 * 目标改变监听器
 * 
 * @ClassName: ChangeListener
 */
public interface ChangeListener {
	/**
	 * 目标改变回调函数
	 */
	public void OnChange(float tempo);
}
