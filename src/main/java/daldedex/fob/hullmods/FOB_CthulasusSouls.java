/*
 * Turns hull damage on a fitted ship into soul projectiles during combat, and releases a final
 * burst of them when the ship is destroyed. Each frame, advanceInCombat fetches the ship's
 * SoulContainer through DataUtils and advances it. The container holds the running hull-loss pool,
 * the count of souls already released and a dead flag, so its state spans the whole battle.
 * shotSoul spawns the projectiles and effects for both the damage path and the death path. The
 * tooltip reads the same constants and getMaxSplitTimes, so its numbers follow any change to them.
 */
package daldedex.fob.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.title.TitleScreenState;
import com.fs.state.AppDriver;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.weapons.ai.FOB_SoulGuidingAI;
import daldedex.fob.utils.data.combat.BaseCustomDataCreator;
import daldedex.fob.utils.data.combat.CustomDataCreator;
import daldedex.fob.utils.data.combat.DataUtils;
import daldedex.fob.utils.math.MyVectorUtils;
import daldedex.fob.utils.ui.HighlightedTextParser;

public class FOB_CthulasusSouls extends BaseHullMod {

    /**
     * Key of a dynamic ship stat. Its effective value, computed from a base of 0, is the chance
     * per soul of also spawning a soul void.
     */
    public static final String MORE_SOUL_KEY = "FOB_soulsassembly_chance";

    /**
     * Caps the death burst at round((max hull / 500)^0.8). A ship with 10000 hull gives 20^0.8 ≈
     * 10.99, so 11. A null ship, as in a spec-only tooltip, gives 0.
     */
    private static int getMaxSplitTimes(ShipAPI ship) {
        if (ship == null) return 0;
        return (int) Math.round(Math.pow(ship.getMaxHitpoints() / SOUL_HP_LOST_BASE, 0.8f));
    }

    public static final float SOUL_HP_LOST_BASE = 500f;
    /**
     * Added once for each soul already released to the hull loss needed for the next soul, so the
     * costs run 500, 600, 700 and so on.
     */
    public static final float SOUL_HP_LOST_PENALTY = 100f;

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        return null;
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) {
        return super.getDescriptionParam(index, hullSize, ship);
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        float pad = 5f;

        HighlightedTextParser.addPara(tooltip, pad, Constants.i18n_hullmod.get("souls_desc0"),
                Constants.i18n_hullmod.get("souls_name"),
                Constants.i18n_hullmod.get("souls_name"));

        tooltip.addSectionHeading(Constants.i18n_hullmod.get("souls_sect_heading"), Misc.getBrightPlayerColor(),
                Misc.getDarkPlayerColor(), Alignment.MID, pad);

        TooltipMakerAPI imageWithTip = tooltip.beginImageWithText(Global.getSettings().getSpriteName(
                                "FOB_hullMod", "FOB_soul_icon"),
                64f);
        imageWithTip.setTitleOrbitronLarge();
        imageWithTip.addTitle(Constants.i18n_hullmod.get("souls_name"), Constants.COLOR_BORKEN_FACTION);
        imageWithTip.setBulletedListMode("-");

        // Bullet values are cast to int, so fractional rates show truncated. The fourth bullet
        // reads the hovered ship and shows 0 when there is none.
        HighlightedTextParser.addPara(imageWithTip, pad, Constants.i18n_hullmod.get("souls_sect_bullet1"),
                "" + (int) FOB_SoulGuidingAI.getHullRepairRate(),
                "" + (int) (FOB_SoulGuidingAI.getArmorRepairFactor() * 100f) + "%");
        HighlightedTextParser.addPara(imageWithTip, 0f, Constants.i18n_hullmod.get("souls_sect_bullet2"),
                "" + (int) SOUL_HP_LOST_BASE,
                "" + (int) SOUL_HP_LOST_PENALTY,
                Constants.i18n_hullmod.get("souls_name"));
        HighlightedTextParser.addPara(imageWithTip, 0f, Constants.i18n_hullmod.get("souls_sect_bullet3"),
                Constants.i18n_hullmod.get("souls_name"));
        HighlightedTextParser.addPara(imageWithTip, 0f, Constants.i18n_hullmod.get("souls_sect_bullet4"),
                "" + getMaxSplitTimes(ship), Constants.i18n_hullmod.get("souls_name"));
        HighlightedTextParser.addPara(imageWithTip, 0f, Constants.i18n_hullmod.get("souls_sect_bullet5"),
                "" + (int) (SOUL_HP_LOST_BASE / 5f)
        );
        imageWithTip.setBulletedListMode(null);


        tooltip.addImageWithText(pad);
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        SoulContainer container = DataUtils.getData(SoulContainer.CREATOR, ship);
        container.advance(ship, amount);

    }

    public static class SoulContainer {


        public static final CustomDataCreator<SoulContainer, ShipAPI> CREATOR =
                new BaseCustomDataCreator<SoulContainer, ShipAPI>() {
                    @Override
                    public SoulContainer create(ShipAPI entity) {
                        return new SoulContainer(entity);
                    }
                };


        /**
         * Hull at the previous frame; this frame's damage is measured against it.
         */
        private float lastHitPoints;
        /**
         * Hull loss not yet spent on souls.
         */
        private float stockHp;
        /**
         * Set once the ship stops being alive. From then on advance returns at once, so the death
         * burst runs at most once.
         */
        private boolean isDead = false;

        private boolean doNotSpawnSoulsWhileDestroyed;

        private SoulContainer(ShipAPI ship) {
            this.stockHp = 0;
            this.lastHitPoints = ship.getHitpoints();


            //no souls are released on destruction in title screen battles
            if (AppDriver.getInstance().getCurrentState() instanceof TitleScreenState) {
                doNotSpawnSoulsWhileDestroyed = true;
            }


        }

        /**
         * Souls released so far. It only grows, and it raises the cost of each following soul.
         */
        private int shotTimes = 0;

        private void advance(ShipAPI ship, float amount) {
            if (isDead) {
                return;
            }

            if (ship.isAlive() && !ship.isHulk()) {

                // Healing gives a negative difference that is clamped to 0, so repairs never drain
                // the pool. The later update of lastHitPoints then makes the repaired hull the new
                // baseline.
                float diff = Math.max(0, lastHitPoints - ship.getHitpoints());
                stockHp += diff;


                boolean shot = false;
                //each released soul raises the hull loss needed for the next one
                for (; (stockHp > (SOUL_HP_LOST_BASE + SOUL_HP_LOST_PENALTY * shotTimes)); ) {
                    // The strict comparison means a pool exactly equal to the cost waits for more
                    // damage. Example: a 1200 hit with no souls yet gives 1200 > 500, leaving 700;
                    // then 700 > 600, leaving 100; then 100 is below 700, so the loop stops after
                    // two souls.
                    stockHp -= (SOUL_HP_LOST_BASE + SOUL_HP_LOST_PENALTY * shotTimes);
                    shotTimes++;
                    shot = true;
                    Vector2f releasePoint = shotSoul(ship, false);
                    // The sound plays where shotSoul spawned its last projectile, which is the
                    // soul void's point when one was added.
                    Global.getSoundPlayer().playSound("FOB_soul_release", 1f, 0.6f, releasePoint, ship.getVelocity());
                }
                //refresh the phase cloak charge after releasing souls
                if (shot) {
                    ShipSystemAPI cloak = ship.getPhaseCloak();
                    // Only an empty charge is refilled, so at most one charge comes back per frame
                    // however many souls were released.
                    if (cloak != null && cloak.getAmmo() == 0) {
                        cloak.setAmmo(1);
                    }
                }

                lastHitPoints = ship.getHitpoints();

            } else {
                // Reached when the ship dies or becomes a hulk.
                isDead = true;
                if (!doNotSpawnSoulsWhileDestroyed) {
                    int times = getMaxSplitTimes(ship);
                    // The burst count is drawn from half the cap up to the cap, with integer
                    // halving. A cap of 11 gives from 5 up to 11 souls.
                    times = MathUtils.getRandomNumberInRange(times / 2, times);
                    for (int i = 0; i < times; i++) {
                        shotSoul(ship, true);
                    }
                }
            }
        }

        @SuppressWarnings("all")
        private Vector2f shotSoul(ShipAPI ship, boolean destroyed) {
            Vector2f point = MyVectorUtils.getRandomPointInBoundsOnEntity(ship);

            //get the angle between the point and the object
            float angle = VectorUtils.getAngle(ship.getLocation(), point);

            //spawn the soul projectile
            CombatEngineAPI engine = Global.getCombatEngine();
            engine.spawnProjectile(ship, null, "FOB_soul", point, angle, ship.getVelocity());

            // Death-burst souls skip the distortion wave.
            if (!destroyed) {
                WaveDistortion distortion = new WaveDistortion(point, Misc.ZERO);
                distortion.setSize(60f);
                distortion.setIntensity(20f);
                distortion.fadeOutSize(0.25f);
                distortion.fadeOutIntensity(0.25f);

                DistortionShader.addDistortion(distortion);
            }

            engine.addSmoothParticle(point, Misc.ZERO, 120f, 1f, 0.25f, Color.cyan);
            engine.addSwirlyNebulaParticle(point,
                    Misc.ZERO, 120f, 1.5f,
                    0.5f, 0f, 0.3f, Color.cyan, true);

            //chance to release an additional soul void
            float moreSoulsChance = ship.getMutableStats().getDynamic().getMod(MORE_SOUL_KEY).computeEffective(0f);
            // Math.random() is always below 1, so an effective chance of 1 or more always spawns
            // the void and a chance of 0 never does.
            if (Math.random() < moreSoulsChance) {
                point = MyVectorUtils.getRandomPointInBoundsOnEntity(ship);
                angle = VectorUtils.getAngle(ship.getLocation(), point);

                MissileAPI soulVoid = (MissileAPI) engine.spawnProjectile(ship, null, "FOB_soul_void", point, angle, ship.getVelocity());
                // With no weapon involved, the ship's energy weapon damage modifiers are applied
                // directly to the void's damage.
                engine.applyDamageModifiersToSpawnedProjectileWithNullWeapon(ship, WeaponAPI.WeaponType.ENERGY, false, soulVoid.getDamage());
            }
            return point;
        }
    }
}
