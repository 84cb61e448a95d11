/*
 * Checks the save file through MyFile: fields are set, the raw 256 bytes are checked at fixed
 * offsets, and a fresh MyFile on the same path reads them back. Each test writes into its own
 * temporary folder. Cases cover the layout, defaults for a missing, short or unflagged file, the
 * ranked score table and stages that only rise.
 */
package chen.MyFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The save file's 256-byte format, its defaults, the score table and stage progress. */
public class MyFileTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void savesEveryFieldInTheFormatAndReadsItBack() throws Exception
	{
		File f = new File(dir.getRoot(), "billbord.ini");
		MyFile m = new MyFile(f.getPath());
		m.SetName("Ann");
		m.SetStage(0, 3);
		m.SetStage(2, 7);
		m.SetUnlock(18, true);
		m.AddScore(70000);
		m.AddBackpack();

		byte[] b = Files.readAllBytes(f.toPath());
		assertEquals(256, b.length);
		// Bytes 0 and 255 are flag bytes; the defaults test shows that zeroing either one makes
		// the file be ignored.
		assertEquals(1, b[0]);
		assertEquals(1, b[255]);
		assertArrayEquals(new byte[] { 'A', 'n', 'n', 0 }, Arrays.copyOfRange(b, 1, 5));
		// ints are little-endian: 70000 = 0x011170
		assertArrayEquals(new byte[] { 0x70, 0x11, 0x01, 0 }, Arrays.copyOfRange(b, 32, 36));
		assertEquals(3, b[72]);
		assertEquals(7, b[80]);
		assertEquals(1, b[92 + 18]);
		assertEquals(0, b[92 + 17]);
		// The backpack defaults to 4, and AddBackpack raised it to 5.
		assertEquals(5, b[160]);

		MyFile again = new MyFile(f.getPath());
		assertEquals("Ann", again.GetName());
		assertEquals(3, again.GetStage(0));
		assertEquals(0, again.GetStage(1));
		assertEquals(7, again.GetStage(2));
		assertTrue(again.GetUnlock(18));
		assertFalse(again.GetUnlock(17));
		assertTrue(again.GetHaveItem());
		assertEquals(70000, again.GetScore(0));
		assertEquals(5, again.GetBackpack());
	}

	@Test
	public void missingFileOrBadFlagsGiveTheDefaults() throws Exception
	{
		File f = new File(dir.getRoot(), "billbord.ini");
		assertDefaults(new MyFile(f.getPath()));

		MyFile m = new MyFile(f.getPath());
		m.SetName("Ann");
		m.SetStage(1, 4);
		m.SetUnlock(3, true);
		m.AddScore(500);
		byte[] good = Files.readAllBytes(f.toPath());
		// Each pass clears one flag byte of a known-good copy, so each rejection is tested on its
		// own.
		for (int flag : new int[] { 0, 255 })
		{
			byte[] bad = good.clone();
			bad[flag] = 0;
			Files.write(f.toPath(), bad);
			assertDefaults(new MyFile(f.getPath()));
		}
		// A file cut to 200 bytes is also treated as absent.
		Files.write(f.toPath(), Arrays.copyOf(good, 200));
		assertDefaults(new MyFile(f.getPath()));
	}

	private static void assertDefaults(MyFile m)
	{
		assertEquals("null", m.GetName());
		assertEquals(0, m.GetScore(0));
		assertEquals(0, m.GetStage(1));
		assertFalse(m.GetUnlock(3));
		assertFalse(m.GetHaveItem());
		assertEquals(4, m.GetBackpack());
	}

	@Test
	public void addScoreKeepsTheNineBestInOrder() throws Exception
	{
		File f = new File(dir.getRoot(), "billbord.ini");
		MyFile m = new MyFile(f.getPath());
		// Eleven scores, with 70 twice: the top nine keep both 70s, and 20 and 10 drop off.
		for (int s : new int[] { 50, 90, 10, 70, 30, 100, 20, 80, 60, 40, 70 })
		{
			m.AddScore(s);
		}
		int[] best = { 100, 90, 80, 70, 70, 60, 50, 40, 30 };
		MyFile again = new MyFile(f.getPath());
		for (int i = 0; i < best.length; i++)
		{
			assertEquals(best[i], m.GetScore(i));
			assertEquals(best[i], again.GetScore(i));
		}
		// Slot 9 reads 0 although 20 ranked tenth, so only nine scores are kept.
		assertEquals(0, again.GetScore(9));
	}

	@Test
	public void setStageOnlyRaises() throws Exception
	{
		File f = new File(dir.getRoot(), "billbord.ini");
		MyFile m = new MyFile(f.getPath());
		m.SetStage(1, 5);
		// A lower value does not overwrite 5, in memory or on disk.
		m.SetStage(1, 3);
		assertEquals(5, m.GetStage(1));
		assertEquals(5, new MyFile(f.getPath()).GetStage(1));
	}
}
