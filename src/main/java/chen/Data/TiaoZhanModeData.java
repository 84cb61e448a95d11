/*
 * Holds the fixed settings for the ten challenge-mode stages as parallel static arrays indexed by
 * stage number, with a mutable CUR_STAGE_NUM and ALL_STAGE_NUM set to 10, equal to each array's
 * length. Every TIME entry is Game.GAME_FRAME * 300. Every ITEM entry is a non-negative value, so
 * unlike the timed mode's -1 marker, no stage here lacks an item. NUM_01 rows all have seven
 * values.
 */
package chen.Data;

import wise.game.NewBobofish.Game;

/**
 *     挑战模式关卡信息
 */
public class TiaoZhanModeData {

    /**
     * 关卡简介
     */
    public static final String DESCRIBE = "In this mode, each play will have super tools there; of \r" +
            "course, it’s the most difficult level";

    /**
     * 关卡序号
     */
    public static int CUR_STAGE_NUM = 0;

    /**
     * 关卡数量
     */
    public static int ALL_STAGE_NUM = 10;

    /**
     * Goal text per stage, paired by index with NUM_02. Index 0, "Get 15000 points", pairs with
     * {12, 15000}. Stages 5 to 9 read "n+ bubbles ... at m times" and use three-value rows {6, n,
     * m}, where n runs from 3 up to 7 as m falls from 90 to 50.
     */
    public static final String[] STAGE_DESCRIBE = new String[]{
            //0-4
            "Get 15000 points",
            "Eliminate the row bubbles 118 times",
            "Eliminate the vertical bubbles 129 times",
            "Get 35000 points",
            "Make eliminations close to screen at 70 times",

            //5-9
            "Make 3+ bubbles eliminations at 90 times",
            "Make 4+ bubbles eliminations at 80 times",
            "Make 5+ bubbles eliminations at 70 times",
            "Make 6+ bubbles eliminations at 60 times",
            "Make 7+ bubbles eliminations at 50 times",

    };


    /**
     * 规定的数据模式
     */
    public static final int[][] NUM_01 = new int[][]{
            //0-4
            {0, 6, 5, 3, 2, 4, 1},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 3, 2, 4, 1, 7, 8},

            //5-9
            {0, 6, 5, 3, 2, 4, 1},
            {6, 5, 3, 2, 4, 1, 7},
            {7, 0, 6, 5, 3, 2, 1},
            {0, 6, 5, 3, 2, 4, 1},
            {5, 7, 2, 6, 1, 0, 4},
    };

    /**
     * 规定的消除数据
     */
    public static final int[][] NUM_02 = new int[][]{
            //0-4
            {12, 15000},
            {4, 118},
            {17, 129},
            {12, 35000},
            {18, 70},

            //5-9
            {6, 3, 90},
            {6, 4, 80},
            {6, 5, 70},
            {6, 6, 60},
            {6, 7, 50},
    };

    /**
     * 关卡时间
     */
    public static final int[] TIME = new int[]{
            //0-4
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,

            //5-9
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 300,
    };

    /**
     * 每阶段提供的道具
     */
    public static final int[] ITEM = new int[]{
            //0-9
            18,
            16,
            8,
            14,
            17,
            26,
            27,
            28,
            9,
            29,


    };
}
