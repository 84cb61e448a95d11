/*
 * Static help-screen texts, one string per topic: the four play modes, time and experience,
 * achievements, basic play and tool equipping. Line breaks are written as \r. Each text is
 * hard-wrapped by hand at about 47 characters and often splits a word across lines, as with
 * "l\ress" in RENWU_MODE. Any edit to the wording must be re-wrapped by hand. Each heading ends in
 * a full-width colon rather than ':'.
 */
package chen.Data;

public class HelpData {

	public static final String RENWU_MODE="Mission mode：\rThis mode is suitable for junior players with l\ress difficulty, which is the place to be famili\rar with the basic game play and access to basic\r tools";
	/**
	 * The long run of \r between the two paragraphs leaves several empty lines. Removing some of
	 * them moves the sandglass paragraph up.
	 */
	public static final String TIME="Time & Experience：\rAt the bottom of screen, the purple bar is the \rexp bar, when it fill in the box, it means you \rwin, but not in the mission mode.\r\r\r\r\r\r\rWhen the sandglass icon move to left from right\r, it means time is up, so please use the time \rrationally.";
	/**
	 * The trailing \r runs here and in the later strings end the text with empty lines.
	 */
	public static final String SHIJIAN_MODE="Time mode：\rA very limited time required to complete more d\rifficult task, you will get more advanced tools\r and it is suitable for advanced players\r\r";
	public static final String TIAOZHAN_MODE="Challenge Mode：\rIf you have confidence that would come to accep\rt the challenge of it! You can get the ultimate\r props and achieve a higher score than in the l\rimit mode\r\r";
	public static final String JIXIAN_MODE="Rush mode：\rThis mode is the best place to refresh your ind\rividual record. If you get the props from the o\rther mode, you will get unimaginable high score\r in this mode. I believe your name will be list\r in the Network in the future\r\r\r\r\r";
	public static final String CHENGJIU_MODE="Achievements：\rEvery player can check out how many tools they \rgot from this game, Read the descriptions of th\rem and make the plan to get them, you can use t\rhe tools to make it easier to get high score";
	
	public static final String BASE_OPRETION_01="Eliminate the three identical bubbles adjacent \rto and in a straight line\r\r\r\r\r\r";
	public static final String BASE_OPRETION_02="Occasionally you can get a chance to eliminate \rmore than four, so the score will be higher. Pl\rease think about ways to achieve the following \rconditions, which are the basic tricks of high \rscores.";
	/**
	 * Unlike the earlier texts, some split words here carry a hyphen at the break ("e-\rquip",
	 * "p-\ress"). The text also holds non-ASCII curly quotes and a full-width stop.
	 */
	public static final String ZHUANGBEI="Tools equipment：\rWelcome to he garage. You can see the tools arr\ranged in the bottom of the screen. You can see \rthe descriptions of them when you clicked them.\r The tools can’t be use when they’re locked. So\r you should finish the stages as you see in the\r description from the tools。\r\rWhen you choose a tool, you can see the cursor \rwhere it is, then click the “equip” button to e-\rquip the tools into the item boxes.\r\rAnd if you want change your tools; you should p-\rress the “remove” button to remove it first.\r";
}
