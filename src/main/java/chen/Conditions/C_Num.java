/*
 * Accumulates the total number of cleared cells across batches, reporting progress after every
 * non-null batch and calling the finish listener once the total reaches the target.
 */
package chen.Conditions;

//总数
public class C_Num implements Conditions {
    private int m_TargetNum;//所需消除总数
    private boolean m_IsFlush;
    private int m_CurNum;//当前消除总数
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Num(int num, boolean isflush) {
        m_TargetNum = num;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurNum = 0;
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
        tempo = (float) m_CurNum / m_TargetNum;
        if (tempo > 1) tempo = 1;
        return tempo;
    }

    @Override
    public void Logic() {
    }

    @Override
    public void Resolve(int[] pos, int[] type, int score) {
        if (m_CurNum < m_TargetNum) {
            if (pos == null || type == null) return;

            // Each batch adds its size in full, so the total can pass the target: 8 of 10 plus a
            // batch of 5 gives 13, shown as progress 1, and a flush drops the extra 3.
            m_CurNum += pos.length;
            // Always true, so even an empty batch sends OnChange.
            boolean isChange = true;

            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CurNum >= m_TargetNum) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CurNum = 0;
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
