/*
 * Counts runs of three or more cleared cells along two axes: row runs of consecutive indexes
 * inside one block of six, and column runs of cells sharing index mod 6 in consecutive blocks.
 * Resolve updates both counts and tells the change listener. It calls the finish listener once
 * both targets are met, and zeroes the counts if flushing is on. Logic does nothing.
 */
package chen.Conditions;

import chen.MyMath.Function;

//横竖3消次数
public class C_CAndV_Times implements Conditions {
    private int m_CTargetTimes;//要求最低横轴3消次数
    private int m_VTargetTimes;//要求最低竖轴3消次数
    private boolean m_IsFlush;
    private int m_CCurTimes;//当前横轴3消次数
    private int m_VCurTimes;//当前竖轴3消次数
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_CAndV_Times(int Ctimes, int Vtimes, boolean isflush) {
        m_CTargetTimes = Ctimes;
        m_VTargetTimes = Vtimes;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CCurTimes = 0;
        m_VCurTimes = 0;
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
        float tempo1, tempo2;
        // Each axis gives its count over its target, halved and capped at 0.5, so 1 of 2 row runs
        // with 4 of 4 column runs shows 0.25 + 0.5 = 0.75.
        tempo1 = (float) m_CCurTimes / m_CTargetTimes / 2;
        tempo2 = (float) m_VCurTimes / m_VTargetTimes / 2;
        if (tempo1 > 0.5f) tempo1 = 0.5f;
        if (tempo2 > 0.5f) tempo2 = 0.5f;
        tempo = tempo1 + tempo2;
        if (tempo > 1) tempo = 1;
        return tempo;
    }

    @Override
    public void Logic() {
    }

    @Override
    public void Resolve(int[] srcPos, int[] type, int score) {
        // Once both targets are met without flushing, every later call does nothing.
        if (m_CCurTimes < m_CTargetTimes || m_VCurTimes < m_VTargetTimes) {
            if (srcPos == null || type == null) return;
            //判定横轴3消
            int[] pos = new int[srcPos.length];
            for (int i = 0; i < srcPos.length; i++) {
                pos[i] = srcPos[i];
            }
            Function.Sort(pos, true);
            boolean isChange = false;
            int Enum = 1;//连续相同消除的颗数
            // A break closes the run and counts it if it is three or more long, so {0,1,2,7}
            // counts one row run.
            for (int i = 0; i < pos.length - 1; i++) {
                if (pos[i] == pos[i + 1] - 1 && pos[i] / 6 == (pos[i + 1]) / 6)
                    Enum++;
                else {
                    if (Enum >= 3) {
                        m_CCurTimes++;
                        isChange = true;
                    }
                    Enum = 1;
                }
                // The last pair counts the run that is still open; a run closed just above was
                // already reset to 1, so nothing is counted twice.
                if (i == pos.length - 2) {
                    if (Enum >= 3) {
                        m_CCurTimes++;
                        isChange = true;
                    }
                }
            }
            //判定竖轴3消
            int[] x = new int[pos.length];
            int[] y = new int[pos.length];
            // Recodes each index as y*8+x with x=pos/6 and y=6-pos%6, so cells 2, 8, 14 become 32,
            // 33, 34 and the same run test finds columns; this grouping holds only while pos/6
            // stays below 8.
            for (int i = 0; i < pos.length; i++) {
                x[i] = pos[i] / 6;
                y[i] = 6 - pos[i] % 6;
                pos[i] = y[i] * 8 + x[i];
            }
            Function.Sort(pos, true);
            Enum = 1;//连续相同消除的颗数
            for (int i = 0; i < pos.length - 1; i++) {
                if (pos[i] == pos[i + 1] - 1 && pos[i] / 8 == (pos[i + 1]) / 8)
                    Enum++;
                else {
                    if (Enum >= 3) {
                        m_VCurTimes++;
                        isChange = true;
                    }
                    Enum = 1;
                }
                if (i == pos.length - 2) {
                    if (Enum >= 3) {
                        m_VCurTimes++;
                        isChange = true;
                    }
                }
            }
            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CCurTimes >= m_CTargetTimes && m_VCurTimes >= m_VTargetTimes) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CCurTimes = 0;
                    m_VCurTimes = 0;
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
