package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;

import chen.MyFile.MyFile;
import chen.MyString.MyString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ranks shows the seven best of the scores kept in the save file, best first. */
@RunWith(RobolectricTestRunner.class)
public class RanksTest
{
	@Test
	public void ranksShowsTheLocalTopSeven() throws Exception
	{
		Host.clearSave();
		new File(Host.DATA_DIR).mkdirs();
		MyFile save = new MyFile(Host.DATA_DIR + "/billbord.ini");
		for (int s : new int[] { 300, 900, 100, 700, 500, 800, 200, 600, 400 })
		{
			save.AddScore(s);
		}
		Host h = Host.toMainMenu(false);
		assertTrue(h.menu(3, "S_RANKS"));

		MyString table = field(Host.screenState(), "m_Txt");
		List<String> rows = new ArrayList<String>();
		for (String line : (String[]) field(table, "m_d"))
		{
			if (line.trim().matches("\\d+\\s+\\d+"))
			{
				rows.add(line.trim().replaceAll("\\s+", ":"));
			}
		}
		assertEquals("[1:900, 2:800, 3:700, 4:600, 5:500, 6:400, 7:300]", rows.toString());
	}
}
