package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_RoaringBoltGuidedPlugin extends BaseEveryFrameCombatPlugin {
    public FOB_RoaringBoltGuidedPlugin(DamagingProjectileAPI proj, ShipAPI target) {
    }
}
