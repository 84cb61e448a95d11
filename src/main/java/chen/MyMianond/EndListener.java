package chen.MyMianond;

public interface EndListener
{
    /**
     * Called once the game ends, with true for a loss and false for a win.
     */
    void OnEnd(boolean isLose);//游戏结束时调用     功能：当游戏失败时，失败标志位赋为true   胜利时为false
}
