/*
 * Counts runs of three or more horizontally adjacent removed blocks over successive Resolve calls,
 * and drops the count to zero when a call contains a shorter run. Resolve remaps each position to
 * a row-major index, sorts the copy through Function.Sort, and scans it for runs before notifying
 * the listeners. With flush set, reaching the target restarts the count.
 */
package chen.Conditions;

import chen.MyMath.Function;

/**
 * @ClassName: C_Vertical_Continue_Times
 * @Description: 3链及以上连续消除次数满足关卡值
 */
public class C_Vertical_Continue_Times implements Conditions {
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

	public C_Vertical_Continue_Times(int times, boolean isflush) {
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
			// Position p sits in column p/6 and row 6 - p%6, so 0, 6 and 12 become 48, 49 and 50,
			// three neighbours in row 6.
			x[i] = pos[i] / 6;
			y[i] = 6 - pos[i] % 6;
			// 转换为每行8格的坐标
			pos[i] = y[i] * 8 + x[i];
		}
		// 排序 按行排列
		Function.Sort(pos, true);

		int count = 1;
		// Neighbours join one run only when they differ by one and share a row. Each finished run
		// of three or more adds one, while a shorter run, including a last lone block, sets
		// progress to 0; runs of 3 then 2 end at 0. A single block skips the loop and changes
		// nothing.
		for (int i = 0; i < pos.length - 1; i++) {
			if (pos[i] == pos[i + 1] - 1 && pos[i] / 8 == pos[i + 1] / 8) {
				count++;
				if (i == pos.length - 2) {
					if (count < 3) {
						m_CurTimes = 0;
						isChange = true;
						break;
					} else {
						m_CurTimes++;
						isChange = true;
					}
				}
			} else {
				if (count < 3) {
					m_CurTimes = 0;
					isChange = true;
					break;
				} else {
					m_CurTimes++;
					isChange = true;
					count = 1;
					// 最后一颗单独成段，不足3颗
					if (i == pos.length - 2) {
						m_CurTimes = 0;
					}
				}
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
