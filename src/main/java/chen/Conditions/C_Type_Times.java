/*
 * Counts Resolve calls that contain at least one block of type m_Type, and reports that count over
 * the target, clamped to 1, through the change listener. Reaching the target fires the finish
 * listener, and with flush set the count restarts at zero so the goal can repeat.
 */
package chen.Conditions;

/**
 * @ClassName: C_Type_Times
 * @Description: 某类型消除次数满足关卡值
 */
public class C_Type_Times implements Conditions {
	/**
	 * 目标类型
	 */
	private int m_Type;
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

	public C_Type_Times(int type, int times, boolean isflush) {
		m_Type = type;
		m_TargetTimes = times;
		m_IsFlush = isflush;

		Init();
	}

	private void Init() {
		m_CurTimes = 0;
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
		if (m_CurTimes >= m_TargetTimes || pos == null || type == null) {
			return;
		}

		boolean isChange = false;
		// The break stops at the first match, so types {3,3,1} with m_Type 3 add 1, not 2, and
		// each call adds at most one.
		for (int i = 0; i < type.length; i++) {
			if (type[i] == m_Type) {
				m_CurTimes++;
				isChange = true;
				break;
			}
		}

		// A call without the type leaves the listener silent.
		if (isChange) {
			m_CL.OnChange(GetTempo());
		}

		if (m_CurTimes >= m_TargetTimes) {
			m_FL.OnFinish();
			if (m_IsFlush) {
				m_CurTimes = 0;
				m_CL.OnChange(GetTempo());
			}
		}
	}
}
