/*
 * Drives every tentacle on one ship as a combat layered rendering plugin: CREATOR builds a
 * controller for a ship and registers it with the combat engine, which then calls advance and
 * render. Each advance picks a condition from the ship's phase, shield, system and hull state,
 * eases a shared opacity toward a target chosen by that condition, and passes both to each
 * tentacle. The plugin expires once the ship is no longer alive.
 */
package daldedex.fob.scripts.tentacle;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import daldedex.fob.utils.data.combat.BaseCustomDataCreator;
import daldedex.fob.utils.data.combat.CustomDataCreator;

public class FOB_TentacleController extends BaseCombatLayeredRenderingPlugin {

    public static final CustomDataCreator<FOB_TentacleController, ShipAPI> CREATOR = new BaseCustomDataCreator<FOB_TentacleController, ShipAPI>() {
        @Override
        public FOB_TentacleController create(ShipAPI entity) {
            FOB_TentacleController plugin = new FOB_TentacleController(entity);
            Global.getCombatEngine().addLayeredRenderingPlugin(plugin);

            return plugin;
        }
    };

    /**
     * Cap on tentacle opacity; the condition targets are fractions of it.
     */
    private static final float TENTACLE_MAX_OPACITY = 0.4F;

    /**
     * When false, advance keeps whatever condition setCondition last gave.
     */
    private boolean autoAdaptCondition = true;
    private ShipAPI ship;
    private List<FOB_Tentacle> tentacles;
    private TentConditions curCondition;
    private float opacity = 0F;

    public FOB_TentacleController(ShipAPI ship) {
        this.ship = ship;

        tentacles = new ArrayList<>();
        for (WeaponAPI weapon : ship.getAllWeapons()) {
            // Only decorative weapons with this id get tentacles. The weapon arc sets the size, so
            // a 120-degree arc gives size 1 and 180 gives 1.5.
            if (weapon.getType() == WeaponAPI.WeaponType.DECORATIVE
                    && weapon.getId().contentEquals("FOB_tentacle")) {
                tentacles.add(new FOB_Tentacle(weapon, weapon.getArc() / 120F));
            }
        }

        // Runs after the list is built, since setColor only tints existing tentacles.
        if (ship.getHullSpec().getBaseHullId().contains("boss")) {
            setColor(new Color(255, 50, 50));
        }

        curCondition = TentConditions.NONE;
    }

    @Override
    public void init(CombatEntityAPI entity) {
        super.init(entity);
    }

    @Override
    public boolean isExpired() {
        // Returning true once the ship dies lets the engine drop this plugin.
        return !ship.isAlive();
    }

    @Override
    public float getRenderRadius() {
        // Adds 200 to the ship's radius so tentacles reaching past the hull are still drawn near
        // the screen edge.
        return ship.getCollisionRadius() + 200F;
    }

    @Override
    public void advance(float amount) {
        // Keeps the plugin's entity on the ship so the render radius is measured from the ship.
        entity.getLocation().set(ship.getLocation());

        if (autoAdaptCondition) {
            // Phase is checked first. Any ship with a shield then stays in SHIELD_ON or
            // SHIELD_OFF, so the system, cloak and low-hull checks only apply to shieldless ships.
            // If nothing matches, the previous condition stays.
            if (ship.isPhased()) {
                curCondition = TentConditions.PHASED;
            } else if (ship.getShield() != null) {
                curCondition = ship.getShield().isOn() ? TentConditions.SHIELD_ON : TentConditions.SHIELD_OFF;
            } else if (ship.getSystem() != null && ship.getSystem().isActive()) {
                curCondition = TentConditions.USING_SYSTEM;
            } else if (ship.getPhaseCloak() != null && ship.getPhaseCloak().isActive()) {
                curCondition = TentConditions.USING_SYSTEM;
            } else if (ship.getHitpoints() / ship.getMaxHitpoints() < 0.5F) {
                curCondition = TentConditions.LOW_HITPOINTS;
            }
        }

        // Opacity must be updated before the tentacles read it.
        calculateBaseOpacity(amount);

        for (FOB_Tentacle tentacle : tentacles) {
            tentacle.advance(ship, amount, curCondition, opacity);
        }
    }

    public void setCondition(TentConditions condition) {
        curCondition = condition;
    }

    public void setAutoConditionAdaptation(boolean adapted) {
        this.autoAdaptCondition = adapted;
    }

    public void setColor(Color color) {
        for (FOB_Tentacle tentacle : tentacles) {
            tentacle.setColor(color);
        }
    }

    /**
     * Picks a target for the current condition, then eases opacity toward it; NONE and EXTRA leave
     * the target at 0, so the tentacles fade out.
     */
    private void calculateBaseOpacity(float amount) {
        if (ship == null || !ship.isAlive()) {
            opacity = 0F;
            return;
        }

        float targetOpacity = 0F;

        switch (curCondition) {
            case PHASED:
                if (ship.getPhaseCloak() != null && ship.getPhaseCloak().isActive()) {
                    targetOpacity = ship.getPhaseCloak().getEffectLevel() * TENTACLE_MAX_OPACITY;
                } else {
                    if (ship.getSystem() != null && ship.getSystem().isActive()) {
                        targetOpacity = ship.getSystem().getEffectLevel() * TENTACLE_MAX_OPACITY;
                    }
                }
                break;
            case SHIELD_ON:
                // Scales with the shield's active arc: 12 degrees gives 0.2, and 24 or more
                // reaches the 0.4 cap.
                targetOpacity = Math.min(TENTACLE_MAX_OPACITY, ship.getShield().getActiveArc() / 60F);
                break;
            case SHIELD_OFF:
                if (opacity > 0F) {
                    // Fade out gradually, never below 0
                    targetOpacity = Math.max(0F, opacity - amount);
                }
                break;
            case USING_SYSTEM:
                if (ship.getPhaseCloak() != null && ship.getPhaseCloak().isActive()) {
                    // Cloak use peaks at 0.32 opacity and system use at 0.2.
                    targetOpacity = ship.getPhaseCloak().getEffectLevel() * TENTACLE_MAX_OPACITY * 0.8F;
                } else if (ship.getSystem() != null) {
                    targetOpacity = ship.getSystem().getEffectLevel() * TENTACLE_MAX_OPACITY * 0.5F;
                }
                break;
            case LOW_HITPOINTS:
                float hitPointsLevel = ship.getHitpoints() / ship.getMaxHitpoints();
                // Rises as hull falls below half, e.g. 25% hull gives (0.5 - 0.25) * 0.4 = 0.1;
                // taking the max with the current value stops it from fading while hull stays low.
                targetOpacity = Math.max(opacity, (0.5F - hitPointsLevel) * TENTACLE_MAX_OPACITY);
                break;
        }

        // Eases toward the target rather than jumping, so condition changes fade in and out
        // smoothly.
        opacity = Misc.approach(opacity, targetOpacity, 3F, 7F, amount);

    }

    @Override
    public void render(CombatEngineLayers layer, ViewportAPI viewport) {
        if (!ship.isAlive()) {
            return;
        }

        for (FOB_Tentacle tentacle : tentacles) {
            tentacle.render();
        }
    }

    public ShipAPI getShip() {
        return ship;
    }

    public enum TentConditions {
        PHASED, SHIELD_ON, SHIELD_OFF, USING_SYSTEM, LOW_HITPOINTS, NONE, EXTRA
    }


}
