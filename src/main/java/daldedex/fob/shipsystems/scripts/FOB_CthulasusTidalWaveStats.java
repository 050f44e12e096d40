/*
 * Ship system that scales with effect level. It adds up to 25% damage to ballistic, energy and
 * missile weapons, and multiplies the dynamic repair-rate stat named in FOB_BorkenArmorData by up
 * to 2. unapply removes all four modifiers under the same id.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import daldedex.fob.scripts.utils.FOB_BorkenArmorData;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_CthulasusTidalWaveStats extends BaseShipSystemScript {
    private static final float WEAPON_DAMAGE_BONUS = 25f;
    private static final float ARMOR_REGEN_BONUS = 100f;

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        // The same percent goes to all three weapon types; level 0.4 gives +10%.
        float percent = WEAPON_DAMAGE_BONUS * effectLevel;

        stats.getBallisticWeaponDamageMult().modifyPercent(id, percent);
        stats.getEnergyWeaponDamageMult().modifyPercent(id, percent);
        stats.getMissileWeaponDamageMult().modifyPercent(id, percent);

        // 100 / 100 times the level is added to 1, so level 0.5 gives 1.5 and full level doubles
        // the stat.
        stats.getDynamic().getStat(FOB_BorkenArmorData.STATS_REACT_REPAIR_RATE).modifyMult(id, 1f + ARMOR_REGEN_BONUS / 100f * effectLevel);
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
        stats.getBallisticWeaponDamageMult().unmodify(id);
        stats.getEnergyWeaponDamageMult().unmodify(id);
        stats.getMissileWeaponDamageMult().unmodify(id);

        stats.getDynamic().getStat(FOB_BorkenArmorData.STATS_REACT_REPAIR_RATE).unmodify(id);
    }

    @Override
    public StatusData getStatusData(int index, State state, float effectLevel) {
        // Index 0 shows the damage percent truncated to an int, and index 1 shows fixed text. Any
        // other index returns null and adds no entry.
        if (index == 0) {
            return new StatusData(Constants.i18n_system.format("chulasustw_1", (int) (WEAPON_DAMAGE_BONUS * effectLevel) + "%"), false);
        } else if (index == 1) {
            return new StatusData(Constants.i18n_system.get("chulasustw_2"), false);
        }
        return null;
    }
}
