// Stand-in for the game, com.fs.starfarer.api.combat.MutableShipStatsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public interface MutableShipStatsAPI {
    DynamicStatsAPI getDynamic();
    MutableStat getMaxSpeed();
    MutableStat getBallisticWeaponDamageMult();
    MutableStat getEnergyWeaponDamageMult();
    MutableStat getMissileWeaponDamageMult();
    MutableStat getHullDamageTakenMult();
    MutableStat getArmorDamageTakenMult();
    ShipVariantAPI getVariant();
    MutableStat getSuppliesPerMonth();
    StatBonus getFuelUseMod();
    FleetMemberAPI getFleetMember();
    StatBonus getHullBonus();
    MutableStat getTimeMult();
    MutableStat getAcceleration();
    MutableStat getDeceleration();
    MutableStat getMaxTurnRate();
    MutableStat getTurnAcceleration();
    MutableStat getMaxRecoilMult();
    MutableStat getVentRateMult();
    StatBonus getPhaseCloakActivationCostBonus();
    StatBonus getPhaseCloakUpkeepCostBonus();
    CombatEntityAPI getEntity();
    StatBonus getSystemRegenBonus();
    StatBonus getPhaseCloakCooldownBonus();
    StatBonus getEnergyWeaponFluxCostMod();
    MutableStat getBreakProb();
    StatBonus getMinCrewMod();
    StatBonus getHitStrengthBonus();
    MutableStat getBallisticRoFMult();
    MutableStat getEnergyRoFMult();
    MutableStat getMaxBurnLevel();
}
