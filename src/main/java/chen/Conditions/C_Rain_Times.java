/*
 * Counts clears within a sliding window of Logic ticks. Logic advances a tick counter and expires
 * clears older than m_TargetRain ticks, each expiry lowering the count, while Resolve stamps each
 * clear with the current tick and counts it. The finish listener fires when enough clears fall
 * inside the window.
 */
package chen.Conditions;

import java.util.ArrayList;

//连续雨次数
public class C_Rain_Times implements Conditions {
    private int m_TargetRain;//需要连续雨
    private int m_TargetTimes;//次数
    private boolean m_IsFlush;
    private int m_CurRain;//当前连续雨
    private int m_CurTimes;//当前连续次数
    private ArrayList<Integer> m_Rain;//每次达成时的m_CurRain
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Rain_Times(int rain, int times, boolean isflush) {
        m_TargetRain = rain;
        m_TargetTimes = times;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurRain = 0;
        m_CurTimes = 0;
        m_Rain = new ArrayList<Integer>();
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
        // Runs whatever the count, so without flush a finished goal can drop below the target as
        // clears expire, letting Resolve count again and fire OnFinish anew.
        boolean isChange = false;
        m_CurRain++;
        for (int i = 0, len = m_Rain.size(); i < len; i++) {
            // A clear stamped at tick 5 with m_TargetRain 3 stays counted until m_CurRain reaches
            // 9, since 5 + 3 < 9. Stepping i and len back keeps the scan from skipping the entry
            // after a removal.
            if (m_Rain.get(i) + m_TargetRain < m_CurRain) {
                m_Rain.remove(i);
                i--;
                len--;
                m_CurTimes--;
                isChange = true;
            }
        }
        //刷新暴露
        if (isChange)
            m_CL.OnChange(GetTempo());
    }

    @Override
    public void Resolve(int[] pos, int[] type, int score) {
        if (m_CurTimes < m_TargetTimes) {
            if (pos == null || type == null) return;

            m_Rain.add(m_CurRain);
            m_CurTimes++;
            boolean isChange = true;

            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CurTimes >= m_TargetTimes) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CurTimes = 0;
                    m_Rain.clear();
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
