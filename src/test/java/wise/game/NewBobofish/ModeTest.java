package wise.game.NewBobofish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;

import android.graphics.RectF;
import android.view.KeyEvent;

import chen.Data.GameData;
import chen.Data.ItemData;
import chen.Data.RenWuModeData;
import chen.MyString.MyString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cheng.scrollbar.MyScrollFrame;

/** Mode select, stage lists with equipment, achievements. */
@RunWith(RobolectricTestRunner.class)
public class ModeTest
{
	// mode select buttons
	private static final int RUSH = 115, MISSION = 185, TIME = 255, CHALLENGE = 325, ACHIEVEMENTS = 395;

	/** Main menu (fresh save) to the mode select screen; mission stages 0-3 open. */
	private static Host toModes()
	{
		Host.clearSave();
		Host h = Host.toMainMenu(false);
		Game.m_MyFile.SetStage(0, 3);
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		return h;
	}

	@Test
	public void modeButtonsOpenTheirScreensAndBack()
	{
		// Mission and Achievements are opened by the tests below
		Host h = toModes();
		// (250, 459) is the Back button on the mode select screen.
		assertTrue(h.tapTo(250, 459, "S_MAIN_MENU"));
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, TIME, "S_SHIJIAN_SELECT_STAGE"));
		assertEquals(1, GameData.CUR_MODE);
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.ready("S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, CHALLENGE, "S_TIAOZHAN_SELECT_STAGE"));
		assertEquals(2, GameData.CUR_MODE);
		assertTrue(h.tapTo(250, 459, "S_CHOSE_MODE"));
		// no tool owned: Rush starts at once
		assertTrue(h.tapTo(160, RUSH, "S_JIXIAN_MODE"));
		assertEquals(3, GameData.CUR_MODE);
	}

	@Test
	public void stageListScrollsOnlyOpenStagesStartAndEquipmentEquipsTools()
	{
		// as in a new process: no slots yet; tool 0 owned
		ItemData.ITEM = new int[0];
		Host h = toModes();
		// Makes tool 0 owned.
		Game.m_MyFile.SetUnlock(0, true);
		// Reset so that a 0 after the grey tap shows that the tap started no stage.
		RenWuModeData.CUR_STAGE_NUM = 0;
		assertTrue(h.tapTo(160, MISSION, "S_RENWU_SELECT_STAGE"));
		// The list opens at the last open stage (3); stage 4 below it is grey and ignores a tap
		synchronized (h.holder)
		{
			// Frame 5 of bibtn is drawn with its corner at (10, 152): its pixel (288, 4) lands on
			// screen at (298, 156).
			assertEquals(MyResource.bibtn.GetBitmap()[5].getPixel(288, 4), h.screen.getPixel(298, 156));
		}
		h.tap(160, 190);
		h.waitFor(1);
		assertEquals("S_RENWU_SELECT_STAGE", Host.screenName());
		assertEquals(0, RenWuModeData.CUR_STAGE_NUM);
		// a drag moves the list and its slider; the fling carries them on
		MyScrollFrame f = field(Host.screenState(), "m_MSF");
		float top = f.mTextTop;
		float slider = slider(f);
		h.drag(160, 350, 160, 150);
		float dragged = f.mTextTop;
		// A 200 px drag must move the text at least 100 px up.
		assertTrue(dragged <= top - 100);
		h.waitFor(1.5);
		// The fling must carry the text more than 300 px further, and the slider more than 50 px
		// down.
		assertTrue(f.mTextTop < dragged - 300);
		assertTrue(slider(f) > slider + 50);
		// again from the top: a tool is owned, so an open stage leads to the equipment screen (without
		// tools it leads into the stage, as PlayModesTest plays it), whose Back returns
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.ready("S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, MISSION, "S_RENWU_SELECT_STAGE"));
		assertTrue(h.tapTo(160, 125, "S_ZHUANGBEI_MODE"));
		assertTrue(h.tapTo(92, 459, "S_RENWU_SELECT_STAGE"));
		assertTrue(h.tapTo(160, 125, "S_ZHUANGBEI_MODE"));
		// Tool 0 (owned) into the first slot, out, and in again
		h.tap(40, 246);
		h.tap(92, 203);
		assertArrayEquals(new int[] { 0, -1, -1, -1 }, ItemData.ITEM);
		h.tap(220, 203);
		assertArrayEquals(new int[] { -1, -1, -1, -1 }, ItemData.ITEM);
		// tool 1 is locked: Equip does nothing
		h.tap(88, 246);
		h.tap(92, 203);
		assertArrayEquals(new int[] { -1, -1, -1, -1 }, ItemData.ITEM);
		h.tap(40, 246);
		h.tap(92, 203);
		assertArrayEquals(new int[] { 0, -1, -1, -1 }, ItemData.ITEM);
		// Go on starts the stage
		assertTrue(h.tapTo(225, 459, "S_RENWU_MODE"));
		// The top row tapped at y 125 was stage 3, since the list opens at the last open stage.
		assertEquals(3, RenWuModeData.CUR_STAGE_NUM);
	}

	private static float slider(MyScrollFrame f)
	{
		Object bar = field(f, "mScrollBarVer");
		return ((RectF) field(bar, "mSliderRect")).top;
	}

	@Test
	public void achievementsShowLocksAndDescribeATappedTool()
	{
		Host h = toModes();
		Game.m_MyFile.SetUnlock(0, true);
		assertTrue(h.tapTo(160, ACHIEVEMENTS, "S_CHENJIU_MODE"));
		// the lock is drawn over tool 1 (locked), not over tool 0 (owned)
		int lock = MyResource.lock.getPixel(5, 5);
		synchronized (h.holder)
		{
			// The lock is compared at (5, 5) inside a cell whose tool is drawn at offset (9, 8);
			// the cells sit at x 16 and 64 on row y 225, so tool 1 is checked at (78, 238).
			assertNotEquals(lock, h.screen.getPixel(16 + 9 + 5, 225 + 8 + 5));
			assertEquals(lock, h.screen.getPixel(64 + 9 + 5, 225 + 8 + 5));
		}
		h.tap(88, 246);
		Object dis = field(Host.screenState(), "m_Dis");
		MyString[] shown = field(dis, "m_Sre");
		for (int i = 0; i < 4; i++)
		{
			// All four lines shown must be tool 1's description.
			assertEquals(ItemData.ITEM_DES[1][i], field(shown[i], "m_s"));
		}
	}
}
