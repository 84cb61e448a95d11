/*
 * Per-frame window contract: update logic, draw, handle input, release resources.
 */
package chen.MyWindows;

import android.graphics.Canvas;

public interface MyWindows {

	public void Logic();
	public void Render(Canvas c);
	public void ProcInput();
	public void Release();
}
