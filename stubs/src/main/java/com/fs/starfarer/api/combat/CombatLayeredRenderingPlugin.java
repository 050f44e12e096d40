// Stand-in for the game, com.fs.starfarer.api.combat.CombatLayeredRenderingPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface CombatLayeredRenderingPlugin {
    void advance(float p0);
    float getRenderRadius();
    void render(CombatEngineLayers p0, ViewportAPI p1);
    void init(CombatEntityAPI p0);
    boolean isExpired();
}
