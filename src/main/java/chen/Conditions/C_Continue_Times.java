/*
 * Counts how many clear batches in a row consist of a single, unchanged type. Resolve either
 * extends the streak or restarts it at one with a new type, then notifies the listeners and
 * optionally resets once the target is reached.
 */
package chen.Conditions;

//N次连消
public class C_Continue_Times implements Conditions {
    private int m_TargetTimes;//次数
    private boolean m_IsFlush;
    private int m_CurTimes;//当前次数
    private int m_CurType;//当前消除类型
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Continue_Times(int times, boolean isflush) {
        m_TargetTimes = times;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurTimes = 0;
        // Starting at -1, the first batch whose first type is anything other than -1 begins a
        // streak of one.
        m_CurType = -1;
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
            // The streak grows only if every entry equals m_CurType; the first entry that differs
            // becomes the new type and the streak restarts at 1. With type 2 and count 2, {2,2,2}
            // gives 3 but {2,5,2} gives type 5, count 1. An empty type array changes nothing.
            for (int i = 0; i < type.length; i++) {
                if (type[i] != m_CurType) {
                    m_CurType = type[i];
                    m_CurTimes = 1;
                    isChange = true;
                    break;
                }
                if (i == type.length - 1) {
                    m_CurTimes++;
                    isChange = true;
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
