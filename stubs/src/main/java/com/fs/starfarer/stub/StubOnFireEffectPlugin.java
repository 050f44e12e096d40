// Stand-in for the game engine's own OnFireEffectPlugin: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

public class StubOnFireEffectPlugin implements OnFireEffectPlugin {


    @Override
    public void onFire(DamagingProjectileAPI p0, WeaponAPI p1, CombatEngineAPI p2) {
    }
}
