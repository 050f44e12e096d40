/*
 * Animates two decorative door weapons on the charging weapon's ship. As the charge rises the
 * doors slide and then recess apart, and they return as the charge falls. The first advance call
 * only finds the LEFT_DOOR and RIGHT_DOOR slots and records the left door's sprite size. Later
 * frames ease rate toward the charge level, map it through smooth into two door offsets, and move
 * both sprite centers. Open and close sounds play once per change of direction.
 */
package daldedex.fob.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.List;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.FOB_Misc;

public class FOB_CthughaBreathEffect implements EveryFrameWeaponEffectPlugin {
    public static final Color FRINGE_COLOR = new Color(255, 90, 0, 200);
    public static final Color CORE_COLOR = new Color(255, 30, 30, 150);

    private static final String LEFT_DOOR_SLOT_ID = "LEFT_DOOR";
    private static final String RIGHT_DOOR_SLOT_ID = "RIGHT_DOOR";

    private static final float DOOR_OFFSET_X = 13f;
    private static final float DOOR_OFFSET_Y = -3.5f;

    /**
     * Both doors must exist on the ship, because frames after the first use them without a check.
     */
    private WeaponAPI leftDoorDeco, rightDoorDeco;
    /**
     * Both doors are positioned using the left door's sprite size.
     */
    private float doorWidth, doorHeight;

    /**
     * Eased charge level in 0–1 that drives all door motion.
     */
    private float rate = 0;

    private boolean runOnce = false;
    private float lastChargeLevel = 0;

    // Sound controller
    private boolean soundIn = false, soundOut = true;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused())
            return;

        ShipAPI ship = weapon.getShip();

        if (!runOnce) {
            List<WeaponAPI> weapons = ship.getAllWeapons();
            for (WeaponAPI w : weapons) {
                switch (w.getSlot().getId()) {
                    case LEFT_DOOR_SLOT_ID: {
                        leftDoorDeco = w;
                        doorWidth = w.getSprite().getWidth();
                        doorHeight = w.getSprite().getHeight();
                        break;
                    }
                    case RIGHT_DOOR_SLOT_ID: {
                        rightDoorDeco = w;
                        break;
                    }
                }
            }
            runOnce = true;
            // Returning here ensures the door fields are filled before any frame moves the
            // sprites.
            return;
        }

        float chargeLevel = weapon.getChargeLevel();
        // With no ammo left, a rising charge is treated as zero, so the doors head toward closed.
        if (weapon.getAmmo() == 0 && chargeLevel > lastChargeLevel)
            chargeLevel = 0;

        // Each frame closes 10% of the remaining gap; from 0 toward 1 that gives 0.1, 0.19, 0.271.
        // amount is not used, so the easing speed follows the frame rate.
        rate = FOB_Misc.lerp(0.1f, rate, chargeLevel);

        float slideDoors, recessDoors;

        // When opening, the slide (rate 0–0.5) finishes before the recess (0.5–0.8) starts. When
        // closing, the ranges 0–0.6 and 0.4–0.8 overlap, so both motions run together between 0.4
        // and 0.6.
        if (chargeLevel > lastChargeLevel) {
            slideDoors = smooth(rate, 0f, 0.5f);
            recessDoors = smooth(rate, 0.5f, 0.8f);

            soundOut = false;
            if (!soundIn) {
                Global.getSoundPlayer().playSound("FOB_breath_door_open", 1, 0.5f, weapon.getLocation(), ship.getVelocity());
                soundIn = true;
            }
        } else {
            slideDoors = smooth(rate, 0f, 0.6f);
            recessDoors = smooth(rate, 0.4f, 0.8f);

            soundIn = false;
            if (!soundOut) {
                Global.getSoundPlayer().playSound("FOB_breath_door_close", 1, 1, weapon.getLocation(), ship.getVelocity());
                soundOut = true;
            }
        }

        if (rate > 0.7f && chargeLevel >= lastChargeLevel && MathUtils.getRandom().nextFloat() < 0.33f) {
            Vector2f point = MathUtils.getRandomPointInCircle(weapon.getLocation(), 15f);
            float angle = MathUtils.getRandomNumberInRange(0.2f, 0.6f);
            float snakeLength = MathUtils.getRandomNumberInRange(8f, 16f);
            float height = MathUtils.getRandomNumberInRange(0.4f, 1f) * (rate - 0.7f) / 0.3f;


        }

        // At full recess the left door's x center shifts +13 and the right door's −13, moving them
        // in opposite directions; a full slide shifts both −3.5 on y.
        float ldX = doorWidth / 2 + DOOR_OFFSET_X * recessDoors;
        float rdX = doorWidth / 2 - DOOR_OFFSET_X * recessDoors;
        float dY = doorHeight / 2 + DOOR_OFFSET_Y * slideDoors;

        leftDoorDeco.getSprite().setCenter(ldX, dY);
        rightDoorDeco.getSprite().setCenter(rdX, dY);

        // Stored last so that next frame's rising or falling test compares against this frame's
        // value.
        lastChargeLevel = chargeLevel;
    }

    public float smooth(float x, float start, float end) {
        // Cosine ease: t = clamp((x − start)/(end − start), 0, 1), result (1 − cos πt)/2. For
        // example, x 0.25 with start 0 and end 0.5 gives t 0.5 and a result of 0.5. end must
        // differ from start.
        return 0.5f - (float) (FastTrig.cos(Math.min(1, Math.max(0, (x - start) * (1 / (end - start)))) * Math.PI) / 2);
    }
}
