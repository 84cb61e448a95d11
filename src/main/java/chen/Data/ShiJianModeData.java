/*
 * Holds the fixed per-stage settings for the timed mode as static arrays, plus a mutable
 * current-stage index (CUR_STAGE_NUM) and stage count (ALL_STAGE_NUM). STAGE_DESCRIBE, NUM_01,
 * NUM_02, TIME and ITEM are parallel: entry i of each belongs to stage i, and each holds 50
 * entries, while ALL_STAGE_NUM starts at 30. NUM_02 ties the goal text to numbers. Index 10's row
 * {12, 1250} carries the 1250 from "Get 1250 points", and rows whose text names the same kind of
 * goal share the same leading value. TIME scales Game.GAME_FRAME by a per-stage factor from 60 to
 * 360. ITEM holds -1 at every index except 4, 9, 14 and so on up to 49, which are the last stage
 * of each block of five.
 */
package chen.Data;

import wise.game.NewBobofish.Game;

/**
 *     时间模式关卡信息
 */
public class ShiJianModeData {

    /**
     * 关卡简介
     */
    public static final String DESCRIBE = "Mission completed in short time,more difficult and good \r" +
            "tools for you";

    /**
     * 关卡序号
     */
    public static int CUR_STAGE_NUM = 0;

    /**
     * 关卡数量
     */
    public static int ALL_STAGE_NUM = 30;

    /**
     * Goal text shown for each stage, indexed like NUM_02 so that the count in the text matches
     * the row there. For example, index 0 reads 20 times and NUM_02[0] is {18, 20}. Entries 0 to
     * 29 are English and 30 to 49 are Chinese. Some strings embed \r inside the text. Entries 35
     * to 39 name two equal counts, and their NUM_02 rows carry three values, such as {0, 33, 33}.
     * Entries 40 to 44 give a cell count and a times count, matching rows such as {7, 3, 40}.
     */
    public static final String[] STAGE_DESCRIBE = new String[]{
            //0-4  
            "Make eliminations at the edge of the screen\r" + " 20 times",
            "Make eliminations  at the edge of the screen\r" + " 30 times",
            "Make eliminations  at the edge of the screen\r" + " 35 times",
            "Make eliminations  at the edge of the screen\r" + " 40 times",
            "Make eliminations  at the edge of the screen\r" + " 50 times",


            //5-9
            "Eliminate the row Bubbles 30 times",
            "Eliminate the row Bubbles 40 times",
            "Eliminate the row Bubbles 50 times",
            "Eliminate the row Bubbles 56 times",
            "Eliminate the row Bubbles 80 times",


            //10-14
            "Get 1250 points",
            "Get 1750 points",
            "Get 2200 points",
            "Get 3000 points",
            "Get 4000 points",

            //15-19
            "One kind of bubble eliminated 15 times",
            "One kind of bubble eliminated 20 times",
            "One kind of bubble eliminated 25 times",
            "One kind of bubble eliminated 32 times",
            "One kind of bubble eliminated 40 times",

            //20-24
            "Get 5000 points",
            "Get 6000 points",
            "Get 7000 points",
            "Get 8000 points",
            "Get 9000 points",

            //25-29
            "Eliminate Bubbles 40 times",
            "Eliminate Bubbles 50 times",
            "Eliminate Bubbles 66 times",
            "Eliminate Bubbles 88 times",
            "Eliminate Bubbles 99 times",

            //30-34
            "累计消除数量达到200个。",
            "累计消除数量达到250个。",
            "累计消除数量达到300个。",
            "累计消除数量达到350个。",
            "累计消除数量达到400个。",

            //35-39
            "横竖消除次数分别达到33次。",
            "横竖消除次数分别达到40次。",
            "横竖消除次数分别达到45次。",
            "横竖消除次数分别达到50次。",
            "横竖消除次数分别达到60次。",

            //40-44
            "3格消除达到40次。",
            "3格消除达到60次。",
            "4格消除达到20次。",
            "4格消除达到30次。",
            "5格消除达到20次。",

            //45-49
            "得到10000分。",
            "横向消除次数累计达到99。",
            "纵向消除次数累计达到99。",
            "累计消除个数达到288个。",
            "累计消除个数达到888个。",
    };


    /**
     * 规定的数据模式
     */
    public static final int[][] NUM_01 = new int[][]{
            //0-4
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3},
            {0, 6, 5, 3, 2},

            //5-9
            {0, 6, 5, 3, 2},
            {0, 6, 5, 3, 2},
            {0, 6, 5, 3, 2},
            {0, 6, 5, 3, 2},
            {0, 6, 5, 3, 2},

            //10-14
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},

            //15-19
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},
            {3, 2, 4, 1, 7, 8},

            //20-24
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},

            //25-29
            {3, 2, 4, 1, 7},
            {0, 6, 5, 3, 8},
            {5, 7, 2, 6, 1},
            {3, 2, 4, 1, 7},
            {5, 7, 2, 6, 1},

            //30-34
            {0, 6, 5, 3, 2, 13},
            {2, 4, 1, 7, 8, 10},
            {5, 3, 2, 4, 1, 9},
            {6, 5, 3, 2, 4, 11},
            {5, 3, 2, 4, 1, 12},

            //35-39
            {5, 7, 2, 6, 1, 14},
            {5, 7, 2, 6, 1, 11},
            {5, 7, 2, 6, 1, 13},
            {5, 7, 2, 6, 1, 9},
            {5, 7, 2, 6, 1, 12},

            //40-44
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},
            {13, 11, 10, 9, 12, 14},

            //45-49
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
            {5, 7, 2, 6, 1, 4, 3},
    };


    /**
     * 规定的消除数据
     */
    public static final int[][] NUM_02 = new int[][]{
            //0-4
            {18, 20},
            {18, 30},
            {18, 35},
            {18, 40},
            {18, 50},

            //5-9
            {4, 30},
            {4, 40},
            {4, 50},
            {4, 56},
            {4, 80},

            //10-14
            {12, 1250},
            {12, 1750},
            {12, 2200},
            {12, 3000},
            {12, 4000},

            //15-19
            {11, 15},
            {11, 20},
            {11, 25},
            {11, 32},
            {11, 40},

            //20-24
            {12, 5000},
            {12, 6000},
            {12, 7000},
            {12, 8000},
            {12, 9000},

            //25-29
            {13, 40},
            {13, 50},
            {13, 66},
            {13, 88},
            {13, 99},

            //30-34
            {8, 200},
            {8, 250},
            {8, 300},
            {8, 350},
            {8, 400},

            //35-39
            {0, 33, 33},
            {0, 40, 40},
            {0, 45, 45},
            {0, 50, 50},
            {0, 60, 60},

            //40-44
            {7, 3, 40},
            {7, 3, 60},
            {7, 4, 20},
            {7, 4, 30},
            {7, 5, 20},

            //45-49
            {12, 10000},
            {4, 99},
            {17, 99},
            {8, 288},
            {8, 888},
    };

    /**
     * 关卡时间
     */
    public static final int[] TIME = new int[]{
            //0-4
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 150,

            //5-9
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 120,


            //10-14
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 210,
            Game.GAME_FRAME * 240,

            //15-19
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 180,

            //20-24
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 102,
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,

            //25-29
            Game.GAME_FRAME * 60,
            Game.GAME_FRAME * 75,
            Game.GAME_FRAME * 90,
            Game.GAME_FRAME * 105,
            Game.GAME_FRAME * 120,

            //30-34
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 210,
            Game.GAME_FRAME * 240,

            //35-39
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 210,
            Game.GAME_FRAME * 240,

            //40-44
            Game.GAME_FRAME * 120,
            Game.GAME_FRAME * 150,
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 210,
            Game.GAME_FRAME * 240,

            //45-49
            Game.GAME_FRAME * 180,
            Game.GAME_FRAME * 270,
            Game.GAME_FRAME * 270,
            Game.GAME_FRAME * 300,
            Game.GAME_FRAME * 360,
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
            6,

            //5-9
            -1,
            -1,
            -1,
            -1,
            1,

            //10-14
            -1,
            -1,
            -1,
            -1,
            15,

            //15-19
            -1,
            -1,
            -1,
            -1,
            22,

            //20-24
            -1,
            -1,
            -1,
            -1,
            23,

            //25-29
            -1,
            -1,
            -1,
            -1,
            3,

            //30-34
            -1,
            -1,
            -1,
            -1,
            24,

            //35-39
            -1,
            -1,
            -1,
            -1,
            5,

            //40-44
            -1,
            -1,
            -1,
            -1,
            20,

            //45-49
            -1,
            -1,
            -1,
            -1,
            26,
    };
}
