// Stand-in for the game, com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

public class BaseEveryFrameCombatPlugin implements EveryFrameCombatPlugin {
    public void advance(float p0, List<InputEventAPI> p1) {}
    public void renderInWorldCoords(ViewportAPI p0) {}
    public void init(CombatEngineAPI p0) {}
    public BaseEveryFrameCombatPlugin() {
    }
    public void processInputPreCoreControls(float p0, List<InputEventAPI> p1) {}
    public void renderInUICoords(ViewportAPI p0) {}
}
