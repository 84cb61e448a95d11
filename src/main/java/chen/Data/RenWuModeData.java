package chen.Data;

import wise.game.NewBobofish.Game;

/**
 *     任务模式关卡信息
 */
public class RenWuModeData {

    /**
     * 关卡序号
     */
    public static int CUR_STAGE_NUM = 0;

    /**
     * 关卡数量
     */
    public static int ALL_STAGE_NUM = 30;

    /**
     * Stage data is split across parallel arrays indexed by stage number: STAGE_DESCRIBE, NUM_01,
     * NUM_02, TIME and ITEM. Each holds 30 entries, matching ALL_STAGE_NUM, in groups of five
     * marked 0-4 through 25-29; the last stage of each group grants a tool. The description is
     * written by hand and must name the same counts as row 1 of NUM_02; the fish kinds show only
     * as icons in the top bar, left to right in NUM_02 order.
     */
    public static final String[] STAGE_DESCRIBE = new String[]{
            //0-4
            "Eliminate 20 fish of the kind shown on top",
            "Eliminate 30 fish of the kind shown on top",
            "Eliminate 30 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 35 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 40 fish of each of the 3 kinds\r" + " shown on top",

            //5-9
            "Eliminate 20 fish of the kind shown on top",
            "Eliminate 25 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 30 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 35 fish of each of the 3 kinds\r" + " shown on top",
            "Eliminate 40 fish of each of the 3 kinds\r" + " shown on top",

            //10-14
            "Eliminate 40 and 25 fish of the 2 kinds\r" + " shown on top, left to right",
            "Eliminate 45 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 45, 40 and 40 fish of the 3 kinds\r" + " shown on top, left to right",
            "Eliminate 50, 45 and 45 fish of the 3 kinds\r" + " shown on top, left to right",
            "Eliminate 55 fish of each of the 3 kinds\r" + " shown on top",

            //15-19
            "Eliminate 25 fish of each of the 2 kinds\r" + " shown on top",
            "Eliminate 30 fish of each of the 3 kinds\r" + " shown on top",
            "Eliminate 30 fish of each of the 4 kinds\r" + " shown on top",
            "Eliminate 35 fish of each of the 4 kinds\r" + " shown on top",
            "Eliminate 40 fish of each of the 5 kinds\r" + " shown on top",

            //20-24
            "Eliminate 40 fish of each of the 3 kinds\r" + " shown on top",
            "Eliminate 40 fish of each of the 4 kinds\r" + " shown on top",
            "Eliminate 45 fish of each of the 4 kinds\r" + " shown on top",
            "Eliminate 45 fish of each of the 5 kinds\r" + " shown on top",
            "Eliminate 50 fish of each of the 5 kinds\r" + " shown on top",

            //25-29
            "Eliminate 35 fish of each of the 3 kinds\r" + " shown on top",
            "Eliminate 35 fish of each of the 4 kinds\r" + " shown on top",
            "Eliminate 35 fish of each of the 5 kinds\r" + " shown on top",
            "Eliminate 40 fish of each of the 5 kinds\r" + " shown on top",
            "Eliminate 45 fish of each of the 5 kinds\r" + " shown on top",
    };


    /**
     * 鱼的种类 (0-15), all in play from the start. The task kinds come first, because items
     * 19, 20 and 21 keep only the first 5, 4 or 3 kinds for 30 seconds.
     */
    public static final int[][] NUM_01 = new int[][]{
            //0-4
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3},

            //5-9
            {3, 2, 4, 1, 7},
            {3, 2, 4, 1, 7},
            {3, 2, 4, 1, 7},
            {3, 2, 4, 1, 7},
            {3, 2, 4, 1, 7},

            //10-14
            {13, 11, 10, 9, 12},
            {13, 11, 10, 9, 12},
            {13, 11, 10, 9, 12},
            {13, 11, 10, 9, 12},
            {13, 11, 10, 9, 12},

            //15-19
            {5, 7, 2, 6, 1, 4},
            {5, 7, 2, 6, 1, 4},
            {5, 7, 2, 6, 1, 4},
            {5, 7, 2, 6, 1, 4},
            {5, 7, 2, 6, 1, 4},

            //20-24
            {8, 14, 0, 3, 15, 10},
            {8, 14, 0, 3, 15, 10},
            {8, 14, 0, 3, 15, 10},
            {8, 14, 0, 3, 15, 10},
            {8, 14, 0, 3, 15, 10},

            //25-29
            {9, 11, 12, 13, 15, 1, 6},
            {9, 11, 12, 13, 15, 1, 6},
            {9, 11, 12, 13, 15, 1, 6},
            {9, 11, 12, 13, 15, 1, 6},
            {9, 11, 12, 13, 15, 1, 6},
    };


    /**
     * 任务: row 0 the fish kinds, row 1 how many of each must be eliminated (one C_Type_Num a
     * column, 1 to 9 columns). Every kind in row 0 is in the stage's NUM_01.
     */
    public static final int[][][] NUM_02 = new int[][][]{
            //0-4
            {{0}, {20}},
            {{0}, {30}},
            {{0, 6}, {30, 30}},
            {{0, 6}, {35, 35}},
            {{0, 6, 5}, {40, 40, 40}},

            //5-9
            {{3}, {20}},
            {{3, 2}, {25, 25}},
            {{3, 2}, {30, 30}},
            {{3, 2, 4}, {35, 35, 35}},
            {{3, 2, 4}, {40, 40, 40}},

            //10-14
            {{13, 11}, {40, 25}},
            {{13, 11}, {45, 45}},
            {{13, 11, 10}, {45, 40, 40}},
            {{13, 11, 10}, {50, 45, 45}},
            {{13, 11, 10}, {55, 55, 55}},

            //15-19
            {{5, 7}, {25, 25}},
            {{5, 7, 2}, {30, 30, 30}},
            {{5, 7, 2, 6}, {30, 30, 30, 30}},
            {{5, 7, 2, 6}, {35, 35, 35, 35}},
            {{5, 7, 2, 6, 1}, {40, 40, 40, 40, 40}},

            //20-24
            {{8, 14, 0}, {40, 40, 40}},
            {{8, 14, 0, 3}, {40, 40, 40, 40}},
            {{8, 14, 0, 3}, {45, 45, 45, 45}},
            {{8, 14, 0, 3, 15}, {45, 45, 45, 45, 45}},
            {{8, 14, 0, 3, 15}, {50, 50, 50, 50, 50}},

            //25-29
            {{9, 11, 12}, {35, 35, 35}},
            {{9, 11, 12, 13}, {35, 35, 35, 35}},
            {{9, 11, 12, 13, 15}, {35, 35, 35, 35, 35}},
            {{9, 11, 12, 13, 15}, {40, 40, 40, 40, 40}},
            {{9, 11, 12, 13, 15}, {45, 45, 45, 45, 45}},
    };

    /**
     * 关卡时间
     */
    public static final int[] TIME = new int[]{
            //0-4
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 75,
            Game.GAME_FRAME * 75,
            Game.GAME_FRAME * 90,

            //5-9
            Game.GAME_FRAME * 75,
            Game.GAME_FRAME * 105,
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 165,

            //10-14
            Game.GAME_FRAME * 135,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 165,
            Game.GAME_FRAME * 180,

            //15-19
            Game.GAME_FRAME * 135,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 165,
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 195,

            //20-24
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 195,
            Game.GAME_FRAME * 195,
            Game.GAME_FRAME * 210,

            //25-29
            Game.GAME_FRAME * 195,
            Game.GAME_FRAME * 195,
            Game.GAME_FRAME * 195,
            Game.GAME_FRAME * 210,
            Game.GAME_FRAME * 225,
    };

    /**
     * 每阶段提供的道具 -1 代表无道具
     */
    public static final int[] ITEM = new int[]{
            //0-4
            -1,
            -1,
            -1,
            -1,
            0,

            //5-9
            -1,
            -1,
            -1,
            -1,
            2,

            //10-14
            -1,
            -1,
            -1,
            -1,
            4,

            //15-19
            -1,
            -1,
            -1,
            -1,
            7,

            //20-24
            -1,
            -1,
            -1,
            -1,
            10,

            //25-29
            -1,
            -1,
            -1,
            -1,
            19,
    };
}
