/*
 * Counts every removed block whose type equals m_Type, across Resolve calls, and reports the count
 * over the target, clamped to 1, through the change listener. Reaching the target fires the finish
 * listener, and with flush set the count restarts at zero.
 */
package chen.Conditions;

/**
 * @ClassName: C_Type_Num
 * @Description: 某类型个数满足关卡值
 */
public class C_Type_Num implements Conditions {
	/**
	 * 目标类型
	 */
	private int m_Type;
	/**
	 * 目标数量
	 */
	private int m_TargetNum;
	/**
	 * 当前数量
	 */
	private int m_CurNum;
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

	public C_Type_Num(int type, int num, boolean isflush) {
		m_Type = type;
		m_TargetNum = num;
		m_IsFlush = isflush;

		Init();
	}

	private void Init() {
		m_CurNum = 0;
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
		tempo = (float) m_CurNum / (float) m_TargetNum;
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
		if (m_CurNum >= m_TargetNum || pos == null || type == null) {
			return;
		}

		boolean isChange = false;

		// Each matching entry adds one, so types {3,3,1} with m_Type 3 add 2. One call can pass
		// the target: 9 of 10 plus 2 gives 11, and the tempo is 1.
		for (int i = 0; i < type.length; i++) {
			if (type[i] == m_Type) {
				m_CurNum++;
				isChange = true;
			}
		}

		// A call holding no block of the type leaves the listener silent.
		if (isChange) {
			m_CL.OnChange(GetTempo());
		}

		if (m_CurNum >= m_TargetNum) {
			m_FL.OnFinish();
			if (m_IsFlush) {
				m_CurNum = 0;
				m_CL.OnChange(GetTempo());
			}
		}
	}
}
