/*
 * Tracks, for each block type, in how many Resolve calls that type appeared, and takes the highest
 * of those counts as progress toward the target. Resolve updates the per-type records in m_TTData,
 * reports rising progress to the change listener, and fires the finish listener once the target is
 * reached. With flush set, all records and progress are then cleared so the goal can repeat.
 */
package chen.Conditions;

import java.util.ArrayList;

/**
 * @ClassName: C_Random_Type_Times
 * @Description: 随机消除块 数量满足关卡值
 */
public class C_Random_Type_Times implements Conditions {
	/**
	 * 目标数量
	 */
	private int m_TargetTimes;
	/**
	 * 当前数量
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

	/**
	 * 目标类型数量
	 */
	private ArrayList<TypeTimeData> m_TTData;

	public C_Random_Type_Times(int times, boolean isflush) {
		m_TargetTimes = times;
		m_IsFlush = isflush;

		Init();
	}

	/**
	 * The no-op listeners let Resolve call them even before SetFL or SetCL is used.
	 */
	private void Init() {
		m_CurTimes = 0;
		m_TTData = new ArrayList<>();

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

		// A type counts at most once per call, because m_IsOperate marks a record already bumped;
		// types {2,2,5} add one each to types 2 and 5.
		for (int i = 0; i < type.length; i++) {
			boolean isHave = false;
			int len = m_TTData.size();

			for (int j = 0; j < len; j++) {
				if (type[i] == m_TTData.get(j).m_Type) {
					if (!m_TTData.get(j).m_IsOperate) {
						m_TTData.get(j).m_Times++;
						m_TTData.get(j).m_IsOperate = true;
					}
					isHave = true;
				}
			}

			if (!isHave) {
				m_TTData.add(new TypeTimeData(type[i]));
			}
		}

		int len = m_TTData.size();

		// Clearing the marks readies the next call, and progress becomes the largest count, so
		// counts 3 and 1 give 3.
		for (int i = 0; i < len; i++) {
			m_TTData.get(i).m_IsOperate = false;

			if (m_CurTimes < m_TTData.get(i).m_Times) {
				m_CurTimes = m_TTData.get(i).m_Times;

				isChange = true;
			}
		}

		if (isChange) {
			m_CL.OnChange(GetTempo());
		}

		if (m_CurTimes >= m_TargetTimes) {
			m_FL.OnFinish();
			if (m_IsFlush) {
				m_TTData.clear();
				m_CurTimes = 0;
				m_CL.OnChange(GetTempo());
			}
		}
	}

	class TypeTimeData {
		public int m_Type;
		public int m_Times;
		public boolean m_IsOperate;

		public TypeTimeData(int type, int times, boolean isOperate) {
			m_Type = type;
			m_Times = times;
			m_IsOperate = isOperate;
		}

		public TypeTimeData(int type) {
			m_Type = type;
			m_Times = 1;
			m_IsOperate = true;
		}
	}
}
