/*
 * Counts how many different types are cleared before any type repeats. Each batch's types are
 * deduplicated, and new ones are added to m_HaveType and counted, while a type seen before wipes
 * the collection and the count. Progress goes to the change listener, and reaching the target
 * calls the finish listener, optionally clearing the collection.
 */
package chen.Conditions;

import java.util.ArrayList;

//多色
public class C_Different_Type implements Conditions {
    private int m_TargetNum;//所需多色数量
    private boolean m_IsFlush;
    private int m_CurNum;//当前多色数量
    /**
     * m_CurNum always equals this list's size, since every add and clear changes both together.
     */
    private ArrayList<Integer> m_HaveType;//已有多色类型
    private FinishListener m_FL;
    private ChangeListener m_CL;

    public C_Different_Type(int num, boolean isflush) {
        m_TargetNum = num;
        m_IsFlush = isflush;
        Init();
    }

    private void Init() {
        m_CurNum = 0;
        m_HaveType = new ArrayList<Integer>();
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

            //剔除重复的消除类型
            ArrayList<Integer> curType = new ArrayList<Integer>();
            boolean isChange = false;
            for (int i = 0; i < type.length; i++) {
                boolean isHave = false;
                int len = curType.size();
                if (len > 0)
                    for (int j = 0; j < len; j++) {
                        if (curType.get(j) == type[i]) {
                            isHave = true;
                            break;
                        }
                    }
                if (!isHave)
                    curType.add(type[i]);
            }
            //与已有消除类型比较，如果有之前消过的，则重新计数
            for (int i = 0, len = curType.size(); i < len; i++) {
                if (m_HaveType.size() > 0)
                    for (int j = 0; j < m_HaveType.size(); j++) {
                        if (curType.get(i) == m_HaveType.get(j)) {
                            m_CurNum = 0;
                            m_HaveType.clear();
                            isChange = true;
                            break;
                        }
                        // The break matters because the add just grew m_HaveType, so without it
                        // the loop would next compare the type with itself and reset.
                        if (j == m_HaveType.size() - 1) {
                            m_CurNum++;
                            m_HaveType.add(curType.get(i));
                            isChange = true;
                            break;
                        }
                    }
                else {
                    m_CurNum++;
                    m_HaveType.add(curType.get(i));
                    isChange = true;
                }
            }


            //刷新暴露
            if (isChange)
                m_CL.OnChange(GetTempo());
            //检测胜利条件并刷新
            if (m_CurNum >= m_TargetNum) {
                m_FL.OnFinish();
                if (m_IsFlush) {
                    m_CurNum = 0;
                    m_HaveType.clear();
                    m_CL.OnChange(GetTempo());
                }
            }
        }
    }
}
