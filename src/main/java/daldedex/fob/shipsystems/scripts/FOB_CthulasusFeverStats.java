/*
 * Ship system that scales with effect level, raising energy weapon damage by up to 25% and cutting
 * their flux cost by up to 25%. unapply removes both modifiers under the same id.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_CthulasusFeverStats extends BaseShipSystemScript {

    private static final float WEAPON_BOOST_FACTOR = 0.25f;
    private static final float WEAPON_FLUX_FACTOR = 0.25f;

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        // At effect level 0.6, damage gets +15% and flux cost is multiplied by 0.85.
        stats.getEnergyWeaponDamageMult().modifyPercent(id, effectLevel * WEAPON_BOOST_FACTOR * 100f);
        stats.getEnergyWeaponFluxCostMod().modifyMult(id, 1f - effectLevel * WEAPON_FLUX_FACTOR);
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
        stats.getEnergyWeaponDamageMult().unmodify(id);
        stats.getEnergyWeaponFluxCostMod().unmodify(id);
    }

    @Override
    public StatusData getStatusData(int index, State state, float effectLevel) {
        // Both entries format WEAPON_BOOST_FACTOR, truncated to an int, into their own text key;
        // at level 0.6 each receives "15%". Any other index returns null.
        if (index == 0) {
            return new StatusData(String.format(Constants.i18n_system.get("cthulasusFever_info1"), (int) (WEAPON_BOOST_FACTOR * effectLevel * 100f) + "%"), false);
        } else if (index == 1) {
            return new StatusData(String.format(Constants.i18n_system.get("cthulasusFever_info2"), (int) (WEAPON_BOOST_FACTOR * effectLevel * 100f) + "%"), false);
        }
        return null;
    }
}
