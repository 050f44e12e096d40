/*
 * Boosts the repair of FOB_BorkenArmor while the system runs, by writing into the ship's armor
 * data object and a dynamic stat. The boost is set again on each apply call and undone in unapply
 * through resetRepairFactor. apply also clears any armor damage-taken modifier stored under this
 * id on each call.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import daldedex.fob.hullmods.FOB_BorkenArmor;
import daldedex.fob.scripts.utils.FOB_BorkenArmorData;
import daldedex.fob.scripts.utils.fobs.Constants;

/**
 * Scales the react repair rate by 1 + effectLevel, doubling it at full effect. It sets the repair
 * factor to REPAIR_FACTOR * effectLevel, which is 0.75 at full. Ships without FOB_BorkenArmor
 * data are skipped.
 */
public class FOB_SbConfluenceStats extends BaseShipSystemScript {
  private static final float REPAIR_FACTOR = 0.75f;

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
    if (!(stats.getEntity() instanceof ShipAPI)) {
      return;
    }
    ShipAPI ship = (ShipAPI) stats.getEntity();
    FOB_BorkenArmorData aooi = FOB_BorkenArmor.getAOOIData(ship);
    if (aooi == null) {
      return;
    }

    stats.getArmorDamageTakenMult().unmodify(id);
    // Keyed by id, so each call replaces the earlier multiplier instead of compounding it.
    stats.getDynamic().getStat(FOB_BorkenArmorData.STATS_REACT_REPAIR_RATE).modifyMult(id, 1+effectLevel);
    // Written onto the shared data object, so the factor persists until unapply resets it.
    aooi.setRepairFactor(REPAIR_FACTOR * effectLevel);

  }

  @Override
  public void unapply(MutableShipStatsAPI stats, String id) {
    if (!(stats.getEntity() instanceof ShipAPI)) {
      return;
    }
    ShipAPI ship = (ShipAPI) stats.getEntity();
    FOB_BorkenArmorData aooi = FOB_BorkenArmor.getAOOIData(ship);
    if (aooi == null) {
      return;
    }
    // Removes only this id's multiplier from the react repair stat.
    stats.getDynamic().getStat(FOB_BorkenArmorData.STATS_REACT_REPAIR_RATE).unmodify(id);
    aooi.resetRepairFactor();
  }

  @Override
  public StatusData getStatusData(int index, State state, float effectLevel) {
    if (index == 0) {
      // Status text comes from the localized system strings.
      return new StatusData(Constants.i18n_system.get("sbConfluence_info"), false);
    }
    return null;
  }
}
