// Stand-in for the game, com.fs.starfarer.api.combat.listeners.AdvanceableListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

public interface AdvanceableListener {
    void advance(float p0);
}
