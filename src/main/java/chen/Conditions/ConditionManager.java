/*
 * Keeps the level's goals in insertion order and forwards each Logic and Resolve call to all of
 * them, while each goal keeps its own progress.
 */
package chen.Conditions;

import java.util.ArrayList;

/**
 * @ClassName: ConditionManager
 * @Description: 管理类
 */
public class ConditionManager {
	/**
	 * 关卡目标列表
	 */
	private ArrayList<Conditions> m_Conditions;

	public ConditionManager() {
		Init();
	}

	private void Init() {
		m_Conditions = new ArrayList<>();
	}

	/**
	 * 添加一条关卡目标
	 */
	public void AddCondition(Conditions c) {
		m_Conditions.add(c);
	}

	public void Logic() {
		int len = m_Conditions.size();

		for (int i = 0; i < len; i++) {
			m_Conditions.get(i).Logic();
		}
	}

	/**
	 * All goals receive the same arrays, and the goals that remap positions copy them first.
	 */
	public void Resolve(int[] pos, int[] type, int score) {
		int len = m_Conditions.size();

		for (int i = 0; i < len; i++) {
			m_Conditions.get(i).Resolve(pos, type, score);
		}
	}
}
