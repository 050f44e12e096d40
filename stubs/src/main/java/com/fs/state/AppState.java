// Stand-in for the game, com.fs.state.AppState: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.state;

public interface AppState {
}
