// Stand-in for the game, com.fs.starfarer.title.TitleScreenState: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.title;

public class TitleScreenState implements com.fs.state.AppState {
}
