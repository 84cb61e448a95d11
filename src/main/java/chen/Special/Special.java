/*
 * Contract for transient effects: SpecialManager runs Logic and Render on each one and drops it
 * once IsDie is true.
 */
package chen.Special;

import android.graphics.Canvas;

public interface Special
{
	public abstract void Render(Canvas c);
	public abstract void Logic();
	public abstract boolean IsDie();
	public abstract void Relese();
}
