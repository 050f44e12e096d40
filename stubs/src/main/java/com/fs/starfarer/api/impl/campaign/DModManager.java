// Stand-in for the game, com.fs.starfarer.api.impl.campaign.DModManager: d-mods are the variant's perma mods whose
// spec (registered in the settings) has the "dmod" tag.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

public class DModManager {
    public static int getNumDMods(ShipVariantAPI variant) {
        int count = 0;
        for (String id : variant.getPermaMods()) {
            HullModSpecAPI spec = getMod(id);
            if (spec != null && spec.hasTag("dmod")) count++;
        }
        return count;
    }
    public static void removeDMod(ShipVariantAPI variant, String id) { variant.removeMod(id); }
    public static HullModSpecAPI getMod(String id) { return Global.getSettings().getHullModSpec(id); }
}
