/*
 * Counts batches that clear more than m_Num cells, notifying the change listener on each counted
 * batch and the finish listener once m_TargetTimes is reached. After that the count either resets
 * or further batches are ignored.
 */
package chen.Conditions;

//消除颗数大于N颗次数
public class C_GTNum_Times implements Conditions {
    private int m_TargetTimes;//达成次数
    private boolean m_IsFlush;
    private int m_CurTimes;//当前达成次数
    private int m_Num;//需要消除的颗数
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_GTNum_Times(int num, int times, boolean isflush) {
        m_Num = num;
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

            // Strictly greater: with m_Num 3, a batch of 4 counts and a batch of 3 does not; only
            // the batch size matters, not positions or types.
            if (pos.length > m_Num) {
                m_CurTimes++;
                isChange = true;
            }

            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CurTimes >= m_TargetTimes) {
                m_FL.OnFinish();
                // With flush the target can be met repeatedly, and each completion fires OnFinish
                // and then reports progress 0.
                if (m_IsFlush) {
                    m_CurTimes = 0;
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
