/*
 * Counts clears that touch the board's edge toward a target, reporting progress through the change
 * listener and completion through the finish listener; with the loop flag set, the count restarts
 * after each finish.
 */
package chen.Conditions;

/**
 * @ClassName: C_Welt_Times
 * @Description: 屏幕边缘消除次数满足关卡值
 */
public class C_Welt_Times implements Conditions {
	/**
	 * 目标次数
	 */
	private int m_TargetTimes;
	/**
	 * 当前次数
	 */
	private int m_CurTimes;
	/**
	 * 完成器
	 */
	private FinishListener m_FL;
	/**
	 * 目标改变监听器
	 */
	private ChangeListener m_CL;
	/**
	 * 是否循环
	 */
	private boolean m_IsFlush;

	public C_Welt_Times(int times, boolean isflush) {
		m_TargetTimes = times;
		m_IsFlush = isflush;

		Init();
	}

	private void Init() {
		m_CurTimes = 0;
		// Do-nothing listeners let Resolve call both before SetCL or SetFL are used.
		m_CL = new ChangeListener() {

			@Override
			public void OnChange(float tempo) {

			}
		};
		m_FL = new FinishListener() {

			@Override
			public void OnFinish() {

			}
		};
	}

	/**
	 * 设置结束器
	 */
	public void SetFL(FinishListener fl) {
		m_FL = fl;
	}

	/**
	 * 设置目标改变监听器
	 */
	public void SetCL(ChangeListener cl) {
		m_CL = cl;
	}

	/**
	 * 获取完成度
	 */
	@Override
	public float GetTempo() {
		float tempo = 0;
		// Example: 3 of 5 edge clears gives 0.6; anything over 1 is cut to 1.
		tempo = (float) m_CurTimes / (float) m_TargetTimes;
		if (tempo > 1) {
			tempo = 1;
		}
		return tempo;
	}

	@Override
	public void Logic() {

	}

	@Override
	public void Resolve(int[] pos, int[] type, int score) {
		// Without looping, clears after the target are ignored.
		if (m_CurTimes >= m_TargetTimes || pos == null || type == null) {
			return;
		}

		// pos is row*6+col on the 8x6 board; one clear touching the border counts once.
		boolean isChange = false;
		for (int i = 0; i < pos.length; i++) {
			int row = pos[i] / 6;
			int col = pos[i] % 6;
			if (row == 0 || row == 7 || col == 0 || col == 5) {
				m_CurTimes++;
				isChange = true;
				break;
			}
		}

		if (isChange) {
			m_CL.OnChange(GetTempo());
		}

		// Example: target 2, looping: the second edge clear reports 1.0, finishes, then reports 0.
		if (m_CurTimes >= m_TargetTimes) {
			m_FL.OnFinish();
			if (m_IsFlush) {
				m_CurTimes = 0;
				m_CL.OnChange(GetTempo());
			}
		}
	}
}
