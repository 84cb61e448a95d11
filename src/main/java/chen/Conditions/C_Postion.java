/*
 * Tracks a set of required cell indexes: each cleared index removes one matching entry from the
 * remaining list and adds one to the count. The goal completes when every listed entry has been
 * hit. The change listener hears about hits and the finish listener about completion, after which
 * a flush refills the list from the full set.
 */
package chen.Conditions;

import java.util.ArrayList;

//特定位置
public class C_Postion implements Conditions {
    private int[] m_AllPostion;//所有要求位置
    private ArrayList<Integer> m_RemainPostion;//剩余位置
    private int m_TargetTimes;//需要点消次数
    private boolean m_IsFlush;
    private int m_CurTimes;//当前点消次数
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Postion(int[] pos, boolean isflush) {
        // The caller's array is kept, not copied, so changing it later alters what a flush
        // refills. Its length is the target, and an empty array makes Resolve do nothing.
        m_AllPostion = pos;
        m_TargetTimes = pos.length;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurTimes = 0;
        m_RemainPostion = new ArrayList<Integer>();
        for (int i = 0; i < m_AllPostion.length; i++)
            m_RemainPostion.add(m_AllPostion[i]);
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

    public void SetFL(FinishListener fl) {
        m_FL = fl;
    }

    public void SetCL(ChangeListener cl) {
        m_CL = cl;
    }

    @Override
    public float GetTempo() {
        float tempo;
        tempo = (float) m_CurTimes / m_TargetTimes;
        if (tempo > 1) tempo = 1;
        return tempo;
    }

    @Override
    public void Logic() {
    }

    @Override
    public void Resolve(int[] pos, int[] type, int score) {
        if (m_CurTimes < m_TargetTimes) {
            if (pos == null || type == null) return;
            boolean isChange = false;

            // Indexes not in the remaining list, and repeats of ones already hit, are ignored.
            for (int i = 0; i < pos.length; i++) {
                for (int j = 0; j < m_RemainPostion.size(); j++) {
                    if (pos[i] == m_RemainPostion.get(j)) {
                        m_CurTimes++;
                        isChange = true;
                        // j is an int, so this removes by index, not by value.
                        m_RemainPostion.remove(j);
                        // One pos clears one entry, so a duplicate entry must be hit once per copy.
                        break;
                    }
                }
            }


            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CurTimes >= m_TargetTimes) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CurTimes = 0;
                    m_RemainPostion.clear();
                    for (int i = 0; i < m_AllPostion.length; i++)
                        m_RemainPostion.add(m_AllPostion[i]);
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
