/*
 * A static table of the tools. ITEM_DES gives, for each row index, a name, an effect text, an
 * unlock task and a mode-and-level text. The ITEM_nn_C_DATA_xx and ITEM_nn_F_DATA_xx constants
 * hold figures for row nn. Where a figure appears in that row's text, C constants match the unlock
 * task and F constants the effect. For example, row 11 "Gold coin" has F_DATA_01=2000 for the
 * points, C_DATA_01=8 for the times and C_DATA_02=4 for the bubbles. ITEM_HAVED lists row indices,
 * and ITEM is a reassignable array that starts empty.
 */
package chen.Data;

public class ItemData {
	/**
	 * These numbers are literals with no link to the ITEM_DES strings. Changing one leaves the
	 * shown description as it was, so the two must be edited together. The value 20 recurs on many
	 * constants whose row text has no matching figure, this one for row 0 among them.
	 */
	public static final int ITEM_00_C_DATA_02=20;
	public static final int ITEM_00_F_DATA_02=20;
	public static final int ITEM_01_F_DATA_01=20;
	public static final int ITEM_01_F_DATA_02=20;
	public static final int ITEM_02_F_DATA_01=20;
	public static final int ITEM_02_F_DATA_02=20;
	public static final int ITEM_03_C_DATA_01=25;
	public static final int ITEM_03_C_DATA_02=20;
	public static final int ITEM_03_F_DATA_01=20;
	public static final int ITEM_03_F_DATA_02=20;
	public static final int ITEM_04_C_DATA_01=20;
	public static final int ITEM_04_C_DATA_02=20;
	public static final int ITEM_04_F_DATA_01=20;
	public static final int ITEM_04_F_DATA_02=20;
	public static final int ITEM_05_C_DATA_02=50;
	public static final int ITEM_05_F_DATA_01=20;
	public static final int ITEM_05_F_DATA_02=20;
	public static final int ITEM_06_C_DATA_01=10;
	public static final int ITEM_06_C_DATA_02=20;
	public static final int ITEM_06_F_DATA_01=20;
	public static final int ITEM_06_F_DATA_02=20;
	public static final int ITEM_07_C_DATA_02=20;
	public static final int ITEM_07_F_DATA_01=20;
	public static final int ITEM_07_F_DATA_02=20;
	public static final int ITEM_08_C_DATA_01=20;
	public static final int ITEM_08_C_DATA_02=20;
	public static final int ITEM_08_F_DATA_01=20;
	public static final int ITEM_08_F_DATA_02=20;
	public static final int ITEM_09_C_DATA_02=20;
	public static final int ITEM_09_F_DATA_01=20;
	public static final int ITEM_09_F_DATA_02=20;
	public static final int ITEM_10_C_DATA_01=18;
	public static final int ITEM_10_C_DATA_02=20;
	public static final int ITEM_10_F_DATA_02=20;
	/**
	 * This is row 11's "4 Bubbles one time". The "8 times total" is ITEM_11_C_DATA_01 further
	 * down. Row 12 follows the same pattern, with 5 bubbles and 5 times.
	 */
	public static final int ITEM_11_C_DATA_02=4;
	public static final int ITEM_11_F_DATA_02=20;
	public static final int ITEM_12_C_DATA_02=5;
	public static final int ITEM_12_F_DATA_02=20;
	public static final int ITEM_13_C_DATA_01=66;
	public static final int ITEM_13_C_DATA_02=20;
	public static final int ITEM_13_F_DATA_02=20;
	public static final int ITEM_14_C_DATA_01=88;
	public static final int ITEM_14_C_DATA_02=20;
	public static final int ITEM_14_F_DATA_02=20;
	/**
	 * For row 15 (4x points), C_DATA_01=5 and C_DATA_02=2 match "more than 5 bubbles in two
	 * times". F_DATA_01=60 sits where the text says one minute, and F_DATA_02=4 is the multiplier.
	 * Rows 16 and 17 reuse 60, with multipliers 8 and 16.
	 */
	public static final int ITEM_15_C_DATA_01=5;
	public static final int ITEM_15_C_DATA_02=2;
	public static final int ITEM_15_F_DATA_01=60;
	public static final int ITEM_15_F_DATA_02=4;
	public static final int ITEM_16_C_DATA_01=6;
	public static final int ITEM_16_C_DATA_02=20;
	public static final int ITEM_16_F_DATA_01=60;
	public static final int ITEM_16_F_DATA_02=8;
	/**
	 * 188 matches row 17's task of eliminating 188 bubbles in total.
	 */
	public static final int ITEM_17_C_DATA_01=188;
	public static final int ITEM_17_C_DATA_02=20;
	public static final int ITEM_17_F_DATA_01=60;
	public static final int ITEM_17_F_DATA_02=16;
	public static final int ITEM_18_C_DATA_01=3;
	public static final int ITEM_18_C_DATA_02=20;
	public static final int ITEM_18_F_DATA_01=20;
	public static final int ITEM_18_F_DATA_02=20;
	/**
	 * In rows 19 to 21, C_DATA_01 matches the task: 4 kinds, 10 times and 5 kinds. F_DATA_01=30
	 * matches the 30 seconds. F_DATA_02 is the number of kinds still allowed: 5, 4 and 3.
	 */
	public static final int ITEM_19_C_DATA_01=4;
	public static final int ITEM_19_C_DATA_02=20;
	public static final int ITEM_19_F_DATA_01=30;
	public static final int ITEM_19_F_DATA_02=5;
	public static final int ITEM_20_C_DATA_01=10;
	public static final int ITEM_20_C_DATA_02=20;
	public static final int ITEM_20_F_DATA_01=30;
	public static final int ITEM_20_F_DATA_02=4;
	public static final int ITEM_21_C_DATA_01=5;
	public static final int ITEM_21_C_DATA_02=20;
	public static final int ITEM_21_F_DATA_01=30;
	public static final int ITEM_21_F_DATA_02=3;
	public static final int ITEM_22_C_DATA_02=20;
	public static final int ITEM_22_F_DATA_02=20;
	/**
	 * In rows 23 to 25, the task reads "C_DATA_02 eliminations within C_DATA_01 seconds", giving
	 * 12 in 5, 15 in 10 and 18 in 10. F_DATA_01 is the seconds added: 10, 20 and 30. The 20 and 30
	 * of rows 24 and 25 are declared further down.
	 */
	public static final int ITEM_23_C_DATA_01=5;
	public static final int ITEM_23_C_DATA_02=12;
	public static final int ITEM_23_F_DATA_01=10;
	public static final int ITEM_23_F_DATA_02=20;
	public static final int ITEM_24_C_DATA_01=10;
	public static final int ITEM_24_C_DATA_02=15;
	public static final int ITEM_24_F_DATA_02=20;
	public static final int ITEM_25_C_DATA_02=18;
	public static final int ITEM_25_F_DATA_02=20;
	/**
	 * For row 26, 60 sits where the text says one minute, and F_DATA_02=2 matches the 2 seconds
	 * per combo. Its C_DATA_01=4, for the four corners, is declared further down.
	 */
	public static final int ITEM_26_F_DATA_01=60;
	public static final int ITEM_26_F_DATA_02=2;
	public static final int ITEM_27_C_DATA_01=5;
	public static final int ITEM_27_C_DATA_02=20;
	/**
	 * Rows 27 and 28 award 20000 and 30000 points. C_DATA_01=5 in each matches the 5 consecutive
	 * eliminations.
	 */
	public static final int ITEM_27_F_DATA_01=20000;
	public static final int ITEM_27_F_DATA_02=20;
	public static final int ITEM_28_C_DATA_01=5;
	public static final int ITEM_28_C_DATA_02=20;
	public static final int ITEM_28_F_DATA_01=30000;
	public static final int ITEM_28_F_DATA_02=20;
	/**
	 * From here on the constants are in no item order. A constant such as ITEM_11_C_DATA_01 must
	 * be found by its full name, not beside ITEM_11_C_DATA_02.
	 */
	public static final int ITEM_11_C_DATA_01=8;
	public static final int ITEM_11_F_DATA_01=2000;
	public static final int ITEM_12_C_DATA_01=5;
	public static final int ITEM_12_F_DATA_01=3000;
	public static final int ITEM_24_F_DATA_01 = 20;
	public static final int ITEM_25_C_DATA_01 = 10;
	public static final int ITEM_25_F_DATA_01 = 30;
	public static final int ITEM_10_F_DATA_01 = 1000;
	public static final int ITEM_22_F_DATA_01 = 20;
	public static final int ITEM_29_F_DATA_02 = 20;
	public static final int ITEM_05_C_DATA_01 = 15;
	public static final int ITEM_00_C_DATA_01 = 15;
	public static final int ITEM_00_F_DATA_01 = 20;
	public static final int ITEM_07_C_DATA_01 = 9;
	public static final int ITEM_02_C_DATA_02 = 20;
	public static final int ITEM_26_C_DATA_01 = 4;
	public static final int ITEM_29_C_DATA_02 = 3;
	public static final int ITEM_29_F_DATA_01 = 20;
	public static final int ITEM_29_C_DATA_01 = 5;
	public static final int ITEM_09_C_DATA_01 = 50;
	public static final int ITEM_02_C_DATA_01 = 15;
	public static final int ITEM_14_F_DATA_01 = 10000;
	public static final int ITEM_01_C_DATA_02 = 20;
	public static final int ITEM_22_C_DATA_01 = 25;
	public static final int ITEM_01_C_DATA_01 = 25;
	public static final int ITEM_13_F_DATA_01 = 5000;
	/**
	 * This array is not final and starts with length 0. Any index read throws
	 * ArrayIndexOutOfBoundsException until other code assigns a populated array.
	 */
	public static int ITEM[] = new int[0];
	/**
	 * Holds 22 distinct row indices into ITEM_DES, all within 0 to 29 and not sorted, so 10 comes
	 * after 29. Rows 5, 11, 12, 13, 20, 21, 24 and 25 are absent.
	 */
	public static final int ITEM_HAVED[] = {
		0,1,2,4,6,7,8,9,14,15,
		16,17,18,22,26,27,28,29,10,23,19,3
		};
	/**
	 * Has 30 rows, indexed 0 to 29 to match the nn in the ITEM_nn constants. Every row has exactly
	 * four strings: name, effect, unlock task, and mode with level. This makes index 3 valid on
	 * any row. The texts are hard-wrapped with \r, sometimes mid-word, so edits need re-wrapping
	 * by hand.
	 */
	public static final String[][] ITEM_DES=
	{
		{"Horizontal Bomb","Eliminate all the row Bubbles immediately","Eliminate the row Bubbles 15 times",
			"Mission mode Lv5 cleared"},
		{"Super Horizontal Bomb",
			"Eliminate all the row Bubbles immediately,\radd a Explosion effect","Eliminate the row Bubbles 25 times"
			,"Time mode Lv10 cleared"},
			{"Vertical Bomb",
			"Eliminate all the vertical line Bubbles imm\rediately","Eliminate the vertical  Bubbles 15 times",
			"Mission mode Lv10 cleared"},
			{"Super vertical Bomb",
			"Eliminate a vertical line Bubbles immediat-\rely, add a Explosion effect","Eliminate the vertical  Bubbles 25 times",
			"Time mode Lv30 cleared"},
			{"Cross Bomb","Eliminate all the Bubbles in a cross","Eliminate Bubbles 20 times total",
			"Mission mode Lv15 cleared"},
			{"Super cross Bomb","Eliminate all the Bubbles in a cross area immediately, add a Explosion effect","Eliminate the row and the vertical line bubbles 15 times, both"
			,"Time mode Lv40 cleared"},
			{"X Bomb","Eliminate all the Bubbles in a X area imme\rdiately","Eliminate Bubbles at the edge of screen 10\r times"
			,"Time mode Lv5 cleared"},
			{"Bomb","Eliminate 3x3 Bubbles","Eliminate Bubbles 9 times"
			,"Mission mode Lv20 cleared"},
			{"Super Bomb","Eliminate 5x5 Bubbles","One kind of bubble eliminated 20 times"
			,"Challenge mode Lv3 cleared"},
			{"Ultimate super Bomb","Bomb all the bubbles!!","Eliminate Bubbles 50 times"
			,"Challenge mode Lv9 cleared"},
			{"Silver coin","Give you 1000 points","Eliminate Bubbles 18 times"
			,"Mission mode Lv25 cleared"},
			{"Gold coin","Give you 2000 points","Eliminate 4 Bubbles one time, 8 times total"
			,"Mission mode Lv35 cleared"},
			{"Silver bullion","Give you 3000 points","Eliminate 5 Bubbles one time,5 times total"
			,"Mission mode Lv45 cleared"},
			{"Gold bullion","Give you 5000 points","Eliminate Bubbles 66 times"
			,"Mission mode Lv50 cleared"},
			{"Diamond","Give you 10000 points","Eliminate Bubbles 88 times"
			,"Challenge mode Lv4 cleared"},
			{"4x points","Points 4x in one minute, Effect can not be \rsuperimposed","Eliminate more than 5 bubbles in two time\rs"
			,"Timed mode Lv15 cleared"},
			{"8x points","Points 8x in one minute, Effect can not be \rsuperimposed","Combo hits 6 times arrived"
			,"Challenge mode Lv2 cleared"},
			{"Happy accident","Points 16x in one minute, Effect can not be \rsuperimposed","total eliminate 188 bubbles"
			,"Challenge mode Lv5 cleared"},
			{"Random elimination","Randomly eliminate a kind of bubble","Eliminate same bubble 3 times"
			,"Challenge mode Lv1 cleared"},
			{"5 stars","Only 5 kind of bubble comes out in 30 se-\rconds","Eliminate 4 kind of bubbles differently"
			,"Mission mode Lv30 cleared"},
			{"4 stars","only 4 kind of bubble comes out in 30 seconds","One kind of bubble eliminated 10 times"
			,"Mission mode Lv40 cleared"},
			{"3 stars","only 3 kind of bubble comes out in 30 seconds","Eliminate 5 kind of bubbles differently"
			,"Timed mode Lv45 cleared"},
			{"Reduced species","Make one kind of bubble become to anther\r one in the current screen","One kind of bubble eliminated 25 times"
			,"Timed mode Lv20 cleared"},
			{"Small time Capsule","Increase 10 seconds","Make elimination 12 times in 5 seconds"
			,"Timed mode Lv25 cleared"},
			{"Big time Capsule","Increase 20 seconds","Make elimination 15 times in 10 seconds"
			,"Timed mode Lv35 cleared"},
			{"Time machine","Increase 30 seconds","Make elimination 18 times in 10 seconds"
			,"Timed mode Lv50 cleared"},
			{"Good times","Give you 2 seconds by anyone combo hits\r in 1 minute","Make elimination of all four corners"
			,"Challenge mode Lv6 cleared"},
			{"Big Lotto","Get 20000 points","Make elimination vertical consecutively at \r5 times"
			,"Challenge mode Lv7 cleared"},
			{"Birthstone","Get 30000 points","Make elimination horizontal consecutively \rat 5 times"
			,"Challenge mode Lv8 cleared"},
			{"Direction indicator","Show you all the answers in 20 seconds","5+ elimination at 3 times total"
			,"Challenge mode Lv10 cleared"},
	};
	
	
}
