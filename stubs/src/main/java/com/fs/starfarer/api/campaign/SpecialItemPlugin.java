// Stand-in for the game, com.fs.starfarer.api.campaign.SpecialItemPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public interface SpecialItemPlugin {
    void render(float p0, float p1, float p2, float p3, float p4, float p5, SpecialItemPlugin.SpecialItemRendererAPI p6);

    public interface SpecialItemRendererAPI {
    }
}
