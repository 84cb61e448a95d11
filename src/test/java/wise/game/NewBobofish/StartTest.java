package wise.game.NewBobofish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logo plays while MyResource loads, then the publisher logo, then the sound prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void logoThenPublisherThenSoundPrompt()
	{
		Host h = Host.start();
		Set<String> seen = new LinkedHashSet<String>();
		for (int i = 0; i < 300 && !seen.contains("S_OPENMUSIC"); i++)
		{
			h.waitFor(0.05);
			seen.add(Host.screenName());
		}
		assertTrue(MyResource.m_IsOver);
		assertEquals("[S_LOGO, S_REYOUNG_LOGO, S_OPENMUSIC]", seen.toString());
	}
}
