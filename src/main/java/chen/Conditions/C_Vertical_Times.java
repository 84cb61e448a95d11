/*
 * Counts, across Resolve calls, every run of three or more horizontally adjacent removed blocks,
 * and reports the count over the target, clamped to 1, through the change listener. Positions are
 * remapped to a row-major index and sorted. Shorter runs are skipped and never reset progress.
 */
package chen.Conditions;

import chen.MyMath.Function;

/**
 * @ClassName: C_Vertical_Times
 * @Description: 3链及以上消除的获得次数满足关卡值
 */
public class C_Vertical_Times implements Conditions {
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

	public C_Vertical_Times(int times, boolean isflush) {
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
	public void Resolve(int[] srcPos, int[] type, int score) {
		if (m_CurTimes >= m_TargetTimes || srcPos == null || type == null) {
			return;
		}

		// 复制一个pos
		int[] pos = new int[srcPos.length];

		for (int i = 0; i < srcPos.length; i++) {
			pos[i] = srcPos[i];
		}

		boolean isChange = false;

		// x 列数
		// y 行数
		int[] x = new int[pos.length];
		int[] y = new int[pos.length];

		for (int i = 0; i < pos.length; i++) {
			// Column p/6 and row 6 - p%6 become the index row*8 + column, so 1, 7 and 13 map to
			// 40, 41 and 42 in row 5.
			x[i] = pos[i] / 6;
			y[i] = 6 - pos[i] % 6;
			// 转换为每行8格的坐标
			pos[i] = y[i] * 8 + x[i];
		}
		// 排序 按行排列
		Function.Sort(pos, true);

		int count = 1;
		// A run ends at a gap, at a row change, or at the last element, so runs of 3, 2 and 4 add
		// 2 in one call.
		for (int i = 0; i < pos.length - 1; i++) {
			if (pos[i] == pos[i + 1] - 1 && pos[i] / 8 == pos[i + 1] / 8) {
				count++;
				if (i == pos.length - 2) {
					if (count >= 3) {
						m_CurTimes++;
						isChange = true;
					}
				}
			} else {
				if (count >= 3) {
					m_CurTimes++;
					isChange = true;
				}
				count = 1;
			}
		}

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
