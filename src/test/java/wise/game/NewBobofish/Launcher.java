package wise.game.NewBobofish;

import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game under Robolectric (the host) and feeds it a script given with
 * -Dscript=FILE, one command a line: tap X Y, drag X1 Y1 X2 Y2, key BACK|MENU, wait SECONDS,
 * shot NAME, type VIEW_ID TEXT, click VIEW_ID; # starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void run() throws Exception
	{
		String script = System.getProperty("script");
		if (script == null)
		{
			throw new IllegalArgumentException("give the script with -Dscript=FILE");
		}
		Host h = Host.start();
		for (String line : Files.readAllLines(Paths.get(script)))
		{
			// Limit 3 keeps the spaces in a typed text: "type EditCommentRect hello there" gives
			// a[2] = "hello there". A blank line gives a[0] = "".
			String[] a = line.trim().split("\\s+", 3);
			if (a[0].isEmpty() || a[0].startsWith("#"))
			{
				continue;
			}
			System.out.println("> " + line.trim());
			switch (a[0])
			{
				case "tap":
					h.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
					break;
				case "drag":
					// drag needs four numbers, more than the limit of 3 allows, so the line is
					// split again.
					String[] p = line.trim().split("\\s+");
					h.drag(Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]), Float.parseFloat(p[4]));
					break;
				case "key":
					// Any word other than MENU sends BACK.
					h.key(a[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
					break;
				case "wait":
					h.waitFor(Double.parseDouble(a[1]));
					break;
				case "shot":
					h.shot(a[1]);
					break;
				case "type":
					h.type(a[1], a.length > 2 ? a[2] : "");
					break;
				case "click":
					h.click(a[1]);
					break;
				default:
					throw new IllegalArgumentException("unknown command: " + line);
			}
			// Once the Activity is finishing, the game loop has ended and later commands would act
			// on no game.
			if (h.activity.isFinishing())
			{
				System.out.println("the game has closed");
				break;
			}
		}
	}
}
