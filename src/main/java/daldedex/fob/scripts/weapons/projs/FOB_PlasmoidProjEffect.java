/*
 * Makes each shot spawn a swarm of "FOB_plasmoid_shard" projectiles that chase the main
 * projectile. The swarm size is 3, or 8 for large weapons, scaled by a spawn level. That level is
 * read from the firing ship's PhaseCheckerForPlasmoid when the shot starts within 100 units of the
 * weapon, and is 1 otherwise. One anonymous combat plugin per shot spawns the shards in init. Each
 * frame it replaces lost shards and pulls the survivors toward the main projectile. Once the main
 * projectile fades or leaves play, the plugin waits 0.15 seconds, bursts every listed shard and
 * removes itself.
 */
package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.utils.data.combat.BaseCustomDataCreator;
import daldedex.fob.utils.data.combat.DataUtils;

public class FOB_PlasmoidProjEffect implements OnFireEffectPlugin {
    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {
        ShipAPI source = projectile.getSource();

        // check phase cloak state
        float spawnLevel;
        // Only a shot that starts within 100 units of the weapon reads the ship's phase state. A
        // shot spawned farther away gets the full level of 1.
        if (MathUtils.getDistance(projectile.getLocation(), weapon.getLocation()) < 100f) {
            // The checker is looked up per source ship through CREATOR. A newly created checker
            // starts at spawnLevel 0.
            PhaseCheckerForPlasmoid data = DataUtils.getData(PhaseCheckerForPlasmoid.CREATOR, source);
            spawnLevel = data.spawnLevel;
        } else spawnLevel = 1f;

        // add projectile plugin
        boolean isLarge = weapon.getSize() == WeaponAPI.WeaponSize.LARGE;
        // The fractional part becomes a chance of one extra shard, so the average count equals
        // spawnCount. For example, a small weapon at level 0.5 gives 1.5, so 1 shard plus a 50%
        // chance of a second. A large weapon at level 0.5 gives exactly 4. At level 0, or a
        // slightly negative level, the count is 0 and no plugin is added.
        float spawnCount = spawnLevel * (isLarge ? 8 : 3);
        int intCount = (int) spawnCount;
        int count = intCount + (Misc.random.nextFloat() < (spawnCount - intCount) ? 1 : 0);

        if (count > 0) {
            engine.addPlugin(new EveryFrameCombatPlugin() {
                private CombatEngineAPI engine;
                // This is the target swarm size. It never changes, and replenishing aims for it.
                private int shardCount = count;
                private List<DamagingProjectileAPI> shards = new ArrayList<>();
                private float fadeElapsed = 0f;
                private boolean isFading = false;

                @Override
                public void processInputPreCoreControls(float amount, List<InputEventAPI> events) {
                }

                @Override
                public void advance(float amount, List<InputEventAPI> events) {
                    // check whether the main projectile is gone
                    if (!isFading) {
                        // This check runs before the pause test, so fading can begin while paused.
                        // Returning here delays the fade timer until the next frame.
                        if (projectile.isFading() || !engine.isEntityInPlay(projectile)) {
                            // start fading
                            isFading = true;
                            fadeElapsed = 0f;
                            return;
                        }
                    }

                    // no moving during combat pause
                    if (engine.isPaused()) return;

                    // if it is fading, destroy all shards
                    if (isFading) {
                        fadeElapsed += amount;
                        // After more than 0.15 seconds of unpaused time, every listed shard gets a
                        // small explosion and a white flash moving at a quarter of its speed, and
                        // is then removed.
                        if (fadeElapsed > 0.15f) {
                            for (DamagingProjectileAPI shard : shards) {
                                // The velocity is copied so that scaling it leaves the shard's own
                                // velocity untouched.
                                Vector2f shardVel = new Vector2f(shard.getVelocity());
                                shardVel.scale(0.25f);
                                float size = MathUtils.getRandomNumberInRange(15f, 25f);
                                float duration = MathUtils.getRandomNumberInRange(0.1f, 0.2f);
                                engine.spawnExplosion(shard.getLocation(), shardVel,
                                        Misc.scaleColor(shard.getProjectileSpec().getGlowColor(),
                                                MathUtils.getRandomNumberInRange(0.25f, 0.5f)), size, duration);
                                engine.addHitParticle(shard.getLocation(), shardVel,
                                        size, 1f, 0.1f, Color.white);
                                engine.removeEntity(shard);
                            }
                            // Removing the plugin ends the effect after this one burst.
                            engine.removePlugin(this);
                        }
                        return;
                    }

                    // replenish lost shards
                    while (shards.size() < shardCount) spawnShard();

                    // Replenishing runs before this pruning, so a shard that leaves play this
                    // frame is replaced on the next frame.
                    Iterator<DamagingProjectileAPI> shardIter = shards.iterator();
                    while (shardIter.hasNext()) {
                        DamagingProjectileAPI shard = shardIter.next();
                        if (!engine.isEntityInPlay(shard)) {
                            shardIter.remove();
                            continue;
                        }

                        // This adds acceleration toward the main projectile at 0.8 times its speed
                        // per second, written into the shard's velocity. For example, at speed 500
                        // and 1/60 second per frame, about 6.7 is added each frame. The shards
                        // overshoot and swing around the main projectile.
                        Vector2f addedVel = VectorUtils.getDirectionalVector(shard.getLocation(), projectile.getLocation());
                        addedVel.scale(projectile.getMoveSpeed() * amount * 0.8f);
                        Vector2f.add(shard.getVelocity(), addedVel, shard.getVelocity());
                    }
                }

                @Override
                public void renderInWorldCoords(ViewportAPI viewport) {
                }

                @Override
                public void renderInUICoords(ViewportAPI viewport) {
                }

                @Override
                public void init(CombatEngineAPI engine) {
                    // Both advance and spawnShard read this field, so it has to be set before the
                    // first shard is spawned.
                    this.engine = engine;
                    for (int i = 0; i < shardCount; i++) spawnShard();
                }

                private void spawnShard() {
                    // Each shard copies the main projectile's current position and facing. Its
                    // velocity is then cut to 40 to 80% (large weapon) or 60 to 100% and turned 3
                    // to 9 degrees to a random side. The result is cast to DamagingProjectileAPI
                    // before it is stored.
                    CombatEntityAPI shard = engine.spawnProjectile(source, weapon, "FOB_plasmoid_shard",
                            projectile.getLocation(), projectile.getFacing(), null);
                    if (isLarge) shard.getVelocity().scale(MathUtils.getRandomNumberInRange(0.4f, 0.8f));
                    else shard.getVelocity().scale(MathUtils.getRandomNumberInRange(0.6f, 1f));
                    float rotation = MathUtils.getRandomNumberInRange(3f, 9f);
                    if (Misc.random.nextBoolean()) rotation = -rotation;
                    VectorUtils.rotate(shard.getVelocity(), rotation);

                    shards.add((DamagingProjectileAPI) shard);
                }
            });
        }
    }

    /**
     * This holds a per-ship spawn level from 0 to 1 that follows how long the ship has been
     * phased.
     */
    public static final class PhaseCheckerForPlasmoid {
        public static final BaseCustomDataCreator<PhaseCheckerForPlasmoid, ShipAPI> CREATOR =
                new BaseCustomDataCreator<PhaseCheckerForPlasmoid, ShipAPI>() {
                    @Override
                    public PhaseCheckerForPlasmoid create(ShipAPI entity) {
                        return new PhaseCheckerForPlasmoid();
                    }
                };
        private float spawnLevel = 0f;

        /**
         * While phased, the level rises by time multiplier times amount, so it fills in one second
         * at a multiplier of 1. Unphased, it falls three times slower. The clamp only applies on
         * the next call, so the level can briefly pass a bound. For example, 0.99 plus 0.02 gives
         * 1.01, which resets to 1 next call.
         */
        public void advance(ShipAPI ship, float amount) {
            if (ship.isPhased()) {
                if (spawnLevel >= 1f) spawnLevel = 1f;
                else spawnLevel += ship.getMutableStats().getTimeMult().getModifiedValue() * amount;
            } else {
                if (spawnLevel <= 0f) spawnLevel = 0f;
                // cool down slower than activating
                else spawnLevel -= ship.getMutableStats().getTimeMult().getModifiedValue() * amount / 3f;
            }
        }
    }
}
