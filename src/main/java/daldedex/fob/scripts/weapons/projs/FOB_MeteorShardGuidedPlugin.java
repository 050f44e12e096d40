package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_MeteorShardGuidedPlugin extends BaseEveryFrameCombatPlugin {
    public FOB_MeteorShardGuidedPlugin(DamagingProjectileAPI proj, CombatEntityAPI target) {
    }
}
