/*
 * Counts clears that come close enough in time to form a combo: each Resolve adds one and refills
 * a countdown, and each Logic call lowers it, zeroing the count when it runs out. Progress goes to
 * the change listener, and reaching the target calls the finish listener, with an optional reset.
 */
package chen.Conditions;

import chen.MyMianond.JiXianDiamondManager;

//Combo达成次数
public class C_Combo_Times implements Conditions {
    private int m_TargetTimes;//需要达成次数
    private boolean m_IsFlush;
    private int m_CurTimes;//当前达成次数
    private int m_ConRemainTime;//当前连击剩余时间
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Combo_Times(int times, boolean isflush) {
        m_TargetTimes = times;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurTimes = 0;
        m_ConRemainTime = JiXianDiamondManager.CON_TIME;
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
        // Starting from CON_TIME, the count survives CON_TIME further Logic calls after the last
        // clear and is dropped on the next one; this reset does not call OnChange.
        m_ConRemainTime--;
        if (m_ConRemainTime < 0) {
            m_CurTimes = 0;
            m_ConRemainTime = JiXianDiamondManager.CON_TIME;
        }
    }

    @Override
    public void Resolve(int[] pos, int[] type, int score) {
        if (m_CurTimes < m_TargetTimes) {
            if (pos == null || type == null) return;

            // Any non-null batch counts, even an empty one.
            m_CurTimes++;
            m_ConRemainTime = JiXianDiamondManager.CON_TIME;
            m_CL.OnChange(GetTempo());
            if (m_CurTimes >= m_TargetTimes) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CurTimes = 0;
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
