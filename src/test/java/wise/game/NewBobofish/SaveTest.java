package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import chen.MyFile.MyFile;
import chen.MyWindows.MessageBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J20: a rush score, a name typed in the form, a stage won and its tool survive a new start. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest
{
	@Test
	public void scoreNameStageAndToolAreThereAfterANewStart()
	{
		Host.clearSave();
		Host h = Host.toMainMenu(false);

		// Rush: the time runs out with 4321 points; Yes on the score box, No on "Try it again?"
		assertTrue(Wait.tapTo(h, 160, 392, "S_CHOSE_MODE"));
		assertTrue(Wait.tapTo(h, 160, 111, "S_JIXIAN_MODE"));
		Object rush = ReflectionHelpers.getField(Host.screenState(), "m_MDM");
		ReflectionHelpers.setField(rush, "m_CurScore", 4321);
		ReflectionHelpers.setField(rush, "m_RemainTime", 1);
		MessageBox again = ReflectionHelpers.getField(Host.screenState(), "m_GameOverMessage");
		for (int i = 0; i < 200 && Game.m_MyFile.GetScore(0) == 0; i++)
		{
			h.waitFor(0.05);
		}
		h.waitFor(1.5);
		assertTrue(Wait.tap(h, 102, 389, () -> !again.GetIsClose()));
		h.waitFor(1.5);
		assertTrue(Wait.tapTo(h, 244, 299, "S_MAIN_MENU"));

		// Ranks -> Submit opens the form; the name typed there is kept by Back
		assertTrue(Wait.menuTo(h, 3, "S_RANKS"));
		assertTrue(Wait.tap(h, 160, 369, () -> MotoMianond.actState == MotoMianond.state_edit));
		h.type("EditNameRect", "Tester");
		h.click("B_EditBack");
		h.waitFor(1);
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(Wait.shown(h, "S_MAIN_MENU"));

		// Challenge stage 1 won: stage 2 opens and tool 18 is unlocked
		assertTrue(Wait.tapTo(h, 160, 392, "S_CHOSE_MODE"));
		assertTrue(Wait.tapTo(h, 160, 321, "S_TIAOZHAN_SELECT_STAGE"));
		assertTrue(Wait.tapTo(h, 160, 111, "S_TIAOZHAN_MODE"));
		ReflectionHelpers.setField(ReflectionHelpers.getField(Host.screenState(), "m_MDM"), "m_IsSuccesful", true);
		for (int i = 0; i < 200 && Game.m_MyFile.GetStage(2) == 0; i++)
		{
			h.waitFor(0.05);
		}

		MyFile before = Game.m_MyFile;
		Host.start();
		assertNotSame(before, Game.m_MyFile);
		assertEquals(4321, Game.m_MyFile.GetScore(0));
		assertEquals("Tester", Game.m_MyFile.GetName());
		assertEquals(1, Game.m_MyFile.GetStage(2));
		assertTrue(Game.m_MyFile.GetUnlock(18));
	}
}
