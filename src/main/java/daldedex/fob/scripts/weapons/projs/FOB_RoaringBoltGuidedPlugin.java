package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

/**
 * Guides a roaring bolt toward the firing ship's target the way a meteor shard is guided. A null
 * target (no ship target, or no firing ship) leaves the bolt flying straight.
 */
public class FOB_RoaringBoltGuidedPlugin extends FOB_MeteorShardGuidedPlugin {
    /**
     * Only the target's type is narrowed to ShipAPI; the guidance is inherited unchanged.
     */
    public FOB_RoaringBoltGuidedPlugin(DamagingProjectileAPI projectile, ShipAPI target) {
        super(projectile, target);
    }
}
