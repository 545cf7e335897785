/*
 * Nine fixed instances form a closed set of state tokens. The private constructor blocks any other
 * instance and ignores its number, so states can be told apart only by reference (==).
 */
package com.selbelor.HelicopterRescue;

public final class GameState {

    public static final GameState STATE_1 = new GameState(1);
    public static final GameState STATE_2 = new GameState(2);
    public static final GameState STATE_3 = new GameState(3);
    public static final GameState STATE_4 = new GameState(4);
    public static final GameState STATE_5 = new GameState(5);
    public static final GameState STATE_6 = new GameState(6);
    public static final GameState STATE_7 = new GameState(7);
    public static final GameState STATE_8 = new GameState(8);
    public static final GameState STATE_9 = new GameState(9);

    private GameState(int i) {
    }
}
