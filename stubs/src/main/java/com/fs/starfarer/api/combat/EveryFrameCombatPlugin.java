// Stand-in for the game, com.fs.starfarer.api.combat.EveryFrameCombatPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

public interface EveryFrameCombatPlugin extends CombatEnginePlugin {
    void processInputPreCoreControls(float p0, List<InputEventAPI> p1);
    void advance(float p0, List<InputEventAPI> p1);
    void renderInWorldCoords(ViewportAPI p0);
    void renderInUICoords(ViewportAPI p0);
}
