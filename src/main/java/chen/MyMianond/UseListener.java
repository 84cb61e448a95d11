package chen.MyMianond;

public interface UseListener
{
    /**
     * x is the column and y is the row of the item in the grid.
     */
    void OnUse(int x,int y);//使用道具，当爆炸时，x y 为所在列  x,y为 cow , line
}
