// Stand-in for the game, com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public class BaseCombatLayeredRenderingPlugin implements CombatLayeredRenderingPlugin {
    public void advance(float p0) {}
    public float getRenderRadius() { return 0; }
    public void render(CombatEngineLayers p0, ViewportAPI p1) {}
    public BaseCombatLayeredRenderingPlugin() {
    }
    protected CombatEngineLayers layer;
    public void init(CombatEntityAPI entity) { this.entity = entity; }
    public boolean isExpired() { return false; }
    protected CombatEntityAPI entity;
    public BaseCombatLayeredRenderingPlugin(CombatEngineLayers layer) {
        this.layer = layer;
    }
}
