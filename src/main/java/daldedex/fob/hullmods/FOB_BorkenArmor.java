package daldedex.fob.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import daldedex.fob.scripts.utils.FOB_BorkenArmorData;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_BorkenArmor extends BaseHullMod {
    public static FOB_BorkenArmorData getAOOIData(ShipAPI ship) {
        return null;
    }
}
