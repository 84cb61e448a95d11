package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static wise.game.NewBobofish.Host.field;
import static wise.game.NewBobofish.Host.set;

import android.view.KeyEvent;

import chen.MyFile.MyFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rush score, a name typed in the form, a stage won and its tool survive a new start. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest
{
	@Test
	public void scoreNameStageAndToolAreThereAfterANewStart()
	{
		Host.clearSave();
		Host h = Host.toMainMenu(false);

		// Rush: the time runs out with 4321 points; Back on the score box, No on "Try it again?"
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, 111, "S_JIXIAN_MODE"));
		Object rush = Host.screenState();
		set(field(rush, "m_MDM"), "m_CurScore", 4321);
		set(field(rush, "m_MDM"), "m_RemainTime", 1);
		assertTrue(h.boxReady(field(rush, "m_RankMMB")));
		h.tap(102, 389);
		assertTrue(h.boxReady(field(rush, "m_GameOverMessage")));
		assertTrue(h.tapTo(244, 299, "S_MAIN_MENU"));

		// Ranks -> Submit opens the form; the name typed there is kept by Back
		assertTrue(h.menu(3, "S_RANKS"));
		h.tap(160, 369);
		assertTrue(h.until(() -> MotoMianond.actState == MotoMianond.state_edit, 5));
		h.type("EditNameRect", "Tester");
		h.click("B_EditBack");
		h.waitFor(1);
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.ready("S_MAIN_MENU"));

		// Challenge stage 1 won: stage 2 opens and tool 18 is unlocked
		assertTrue(h.tapTo(160, 392, "S_CHOSE_MODE"));
		assertTrue(h.tapTo(160, 321, "S_TIAOZHAN_SELECT_STAGE"));
		assertTrue(h.tapTo(160, 111, "S_TIAOZHAN_MODE"));
		set(field(Host.screenState(), "m_MDM"), "m_IsSuccesful", true);
		assertTrue(h.until(() -> Game.m_MyFile.GetStage(2) == 1, 10));

		MyFile before = Game.m_MyFile;
		Host.start();
		assertNotSame(before, Game.m_MyFile);
		assertEquals(4321, Game.m_MyFile.GetScore(0));
		assertEquals("Tester", Game.m_MyFile.GetName());
		assertEquals(1, Game.m_MyFile.GetStage(2));
		assertTrue(Game.m_MyFile.GetUnlock(18));
	}
}
