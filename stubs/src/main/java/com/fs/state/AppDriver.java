// Stand-in for the game, com.fs.state.AppDriver: the one driver and its current state (none unless a test sets one).
package com.fs.state;

public class AppDriver {
    private static final AppDriver INSTANCE = new AppDriver();
    public com.fs.state.AppState currentState;

    public com.fs.state.AppState getCurrentState() { return currentState; }
    public static com.fs.state.AppDriver getInstance() { return INSTANCE; }
}
