/*
 * Every 0.2 to 0.3 seconds, once LazyLib reports the system usable, fires the ship system when the
 * ship's current armor level from its FOB_BorkenArmor data falls low enough. The limit depends on
 * the charges left. With more than one charge it fires earlier, and it keeps the last charge for
 * heavier damage.
 */
package daldedex.fob.shipsystems.scripts.ai;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.hullmods.FOB_BorkenArmor;
import daldedex.fob.scripts.utils.FOB_BorkenArmorData;

public class FOB_SbConfluenceAI implements ShipSystemAIScript {
    private ShipAPI ship;
    private ShipwideAIFlags flags;
    private ShipSystemAPI system;
    
    private IntervalUtil checkInter;
    
    @Override
    public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
        this.ship = ship;
        this.flags = flags;
        this.system = system;

        checkInter = new IntervalUtil(0.2f, 0.3f);
    }
    
    @Override
    public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) {
        checkInter.advance(amount);
        if (!checkInter.intervalElapsed())
            return;
        
        // Usability is checked only after the timer has elapsed, so this check runs at most once
        // per interval.
        if (!AIUtils.canUseSystemThisFrame(ship))
            return;
        
        int curAmmo = system.getAmmo();
        FOB_BorkenArmorData data = FOB_BorkenArmor.getAOOIData(ship);
        // If the ship has no armor data, the system is never used by this AI.
        if (data == null)
            return;
        
        // For example, an armor level of 0.55 fires the system with two charges (0.55 ≤ 0.6) but
        // not with one (0.55 is not below 0.5).
        if (curAmmo > 1) {
            if (data.getCurArmorLevel() <= 0.6f)
                ship.useSystem();
        } else {
            if (data.getCurArmorLevel() < 0.5f)
                ship.useSystem();
        }
    }
}
