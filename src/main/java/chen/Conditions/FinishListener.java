package chen.Conditions;

/**
 * 完成器
 * 
 * @ClassName: FinishListener
 */
public interface FinishListener {
	/**
	 * 完成回调函数
	 */
	public void OnFinish();
}
