// Stand-in for the game, com.fs.state.AppDriver: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.state;

public class AppDriver {
    public com.fs.state.AppState getCurrentState() { return null; }
    public static com.fs.state.AppDriver getInstance() { return null; }
}
