/*
 * Adds the score of each Resolve call to a running total and reports its ratio to the target
 * score, clamped to 1, through the change listener. Reaching the target fires the finish listener,
 * and with flush set the total restarts at zero.
 */
package chen.Conditions;

/**
 * @ClassName: C_Score
 * @Description: 分数满足关卡值
 */
public class C_Score implements Conditions {
	/**
	 * 目标分数
	 */
	private int m_TargetScore;
	/**
	 * 当前分数
	 */
	private int m_CurScore;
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

	public C_Score(int score, boolean isflush) {
		m_TargetScore = score;
		m_IsFlush = isflush;

		Init();
	}

	private void Init() {
		m_CurScore = 0;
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
		tempo = (float) m_CurScore / (float) m_TargetScore;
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
		// Once the target is reached without flush, later calls are ignored.
		if (m_CurScore >= m_TargetScore) {
			return;
		}

		if (score > 0) {
			m_CurScore += score;
		}
		// This runs on every accepted call, even when the score is zero or negative and adds
		// nothing.
		m_CL.OnChange(GetTempo());

		if (m_CurScore >= m_TargetScore) {
			m_FL.OnFinish();
			if (m_IsFlush) {
				m_CurScore = 0;
				m_CL.OnChange(GetTempo());
			}
		}
	}
}
