/*
 * Constants for the JiXian mode: its description text, a time limit of 120 times Game.GAME_FRAME,
 * and two integers.
 */
package chen.Data;

import wise.game.NewBobofish.Game;

public class JiXianModeData {
public static final String DESCRIBE="Make your high-score. And show your new record on the \rrank,or submit";
public static final int TIME=120*Game.GAME_FRAME;
public final static int NUM_01=5;
public final static int NUM_02=12;
}
