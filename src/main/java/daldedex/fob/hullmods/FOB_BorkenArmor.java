package daldedex.fob.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import daldedex.fob.scripts.utils.FOB_BorkenArmorData;
import daldedex.fob.utils.data.combat.DataUtils;

/**
 * The AOOI armour: lost armour is queued and repaid, and after a quiet spell the cells are kept
 * above a repair floor. The work is done by the ship's {@link FOB_BorkenArmorData}.
 */
public class FOB_BorkenArmor extends BaseHullMod {

    /**
     * The ship's armour data, or null for a ship without this armour; never creates it.
     */
    public static FOB_BorkenArmorData getAOOIData(ShipAPI ship) {
        return FOB_BorkenArmorData.CREATOR.getWithNull(ship);
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // Created on the first combat frame, since it needs the live armour grid and the engine.
        FOB_BorkenArmorData data = DataUtils.getData(FOB_BorkenArmorData.CREATOR, ship);
        // Runs every combat frame for each ship with this hull mod.
        data.advance(ship, amount);
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize, ShipAPI ship) {
        // Indices 0 to 2 come only from constants, so they show even without a ship. The cast
        // truncates: 0.255 shows as "25%", while indices 3 and 4 round.
        if (index == 0) return (int) (FOB_BorkenArmorData.REACTION_REPAIR_CELL_FACTOR * 100f) + "%";
        if (index == 1) return "" + FOB_BorkenArmorData.CHECK_NO_DAMAGE_SEC;
        if (index == 2) return (int) (FOB_BorkenArmorData.ARMOR_THRESHOLD_PENALTY_PER_D * 100f) + "%";
        // The rest depend on the ship's armour, so they are only shown for a ship.
        if (ship == null) return null;
        if (index == 3) return Math.round(FOB_BorkenArmorData.getAdaptiveArmorRepairFactor(ship.getArmorGrid().getArmorRating()) * 100f) + "%";
        if (index == 4) return Math.round(FOB_BorkenArmorData.getArmorRepairThreshold(ship) * 100f) + "%";
        if (index == 5) return "" + Math.round(FOB_BorkenArmorData.getReactRepairRate(ship));
        // There are only parameters 0 to 5.
        return null;
    }
}
