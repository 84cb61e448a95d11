/*
 * Counts line clears made in unbroken sequence: a batch adds one for each run of three or more
 * consecutive indexes within a block of six. Any shorter run in the batch, including a lone index,
 * zeroes the count. Listeners learn of each change, and the finish listener fires at the target,
 * with an optional reset.
 */
package chen.Conditions;

import chen.MyMath.Function;

//同色横轴达成次数
public class C_Cross_Continue_Times implements Conditions {
    private int m_TargetTimes;//需要达成次数
    private boolean m_IsFlush;
    private int m_CurTimes;//当前达成次数
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Cross_Continue_Times(int times, boolean isflush) {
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

            // The run test below expects the cells of one row to sit next to each other, each one
            // higher, after this sort.
            Function.Sort(pos, true);
            boolean isChange = false;
            int Enum = 1;//连续相同消除的颗数
            // Trace {0,1,2,6,7,8}: the break after 2 counts the first run and the last pair counts
            // the second, adding 2. {0,1,2,5} counts the first run and then zeroes the count for
            // the lone 5. One index alone leaves everything unchanged, and two indexes always
            // reset.
            for (int i = 0; i < pos.length - 1; i++) {
                if (pos[i] == pos[i + 1] - 1 && pos[i] / 6 == (pos[i + 1]) / 6) {
                    Enum++;
                    // The final run is checked here when it is joined to the one before it.
                    if (i == pos.length - 2) {
                        if (Enum < 3) {
                            m_CurTimes = 0;
                            isChange = true;
                            break;
                        }
                        m_CurTimes++;
                        isChange = true;
                    }
                } else {
                    // A short run stops the scan, so runs already counted in this batch are wiped
                    // as well.
                    if (Enum < 3) {
                        m_CurTimes = 0;
                        isChange = true;
                        break;
                    }
                    m_CurTimes++;
                    isChange = true;
                    Enum = 1;
                    // 最后一颗单独成段，不足3颗
                    if (i == pos.length - 2) {
                        m_CurTimes = 0;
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
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
