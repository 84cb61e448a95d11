package chen.MyMianond;

public interface EndListener
{
    /**
     * Called once the game ends, with true for a win and false for a loss.
     */
    void OnEnd(boolean isWin);//游戏结束时调用     功能：当游戏胜利时，胜利标志位赋为true   失败时为faise
}
