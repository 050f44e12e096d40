// Stand-in for the game, com.fs.starfarer.api.loading.ProjectileSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import java.awt.Color;

public interface ProjectileSpecAPI {
    Color getFringeColor();
    Color getCoreColor();
    Color getGlowColor();
    OnFireEffectPlugin getOnFireEffect();
}
