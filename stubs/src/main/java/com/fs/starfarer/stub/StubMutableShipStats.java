// Stand-in for the game engine's own MutableShipStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubMutableShipStats implements MutableShipStatsAPI {
    public DynamicStatsAPI dynamic;
    public MutableStat maxSpeed;
    public MutableStat ballisticWeaponDamageMult;
    public MutableStat energyWeaponDamageMult;
    public MutableStat missileWeaponDamageMult;
    public MutableStat hullDamageTakenMult;
    public MutableStat armorDamageTakenMult;
    public ShipVariantAPI variant;
    public MutableStat suppliesPerMonth;
    public StatBonus fuelUseMod;
    public FleetMemberAPI fleetMember;
    public StatBonus hullBonus;
    public MutableStat timeMult;
    public MutableStat acceleration;
    public MutableStat deceleration;
    public MutableStat maxTurnRate;
    public MutableStat turnAcceleration;
    public MutableStat maxRecoilMult;
    public MutableStat ventRateMult;
    public StatBonus phaseCloakActivationCostBonus;
    public StatBonus phaseCloakUpkeepCostBonus;
    public CombatEntityAPI entity;
    public StatBonus systemRegenBonus;
    public StatBonus phaseCloakCooldownBonus;
    public StatBonus energyWeaponFluxCostMod;
    public MutableStat breakProb;
    public StatBonus minCrewMod;
    public StatBonus hitStrengthBonus;
    public MutableStat ballisticRoFMult;
    public MutableStat energyRoFMult;

    @Override
    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }

    @Override
    public MutableStat getMaxSpeed() {
        return maxSpeed;
    }

    @Override
    public MutableStat getBallisticWeaponDamageMult() {
        return ballisticWeaponDamageMult;
    }

    @Override
    public MutableStat getEnergyWeaponDamageMult() {
        return energyWeaponDamageMult;
    }

    @Override
    public MutableStat getMissileWeaponDamageMult() {
        return missileWeaponDamageMult;
    }

    @Override
    public MutableStat getHullDamageTakenMult() {
        return hullDamageTakenMult;
    }

    @Override
    public MutableStat getArmorDamageTakenMult() {
        return armorDamageTakenMult;
    }

    @Override
    public ShipVariantAPI getVariant() {
        return variant;
    }

    @Override
    public MutableStat getSuppliesPerMonth() {
        return suppliesPerMonth;
    }

    @Override
    public StatBonus getFuelUseMod() {
        return fuelUseMod;
    }

    @Override
    public FleetMemberAPI getFleetMember() {
        return fleetMember;
    }

    @Override
    public StatBonus getHullBonus() {
        return hullBonus;
    }

    @Override
    public MutableStat getTimeMult() {
        return timeMult;
    }

    @Override
    public MutableStat getAcceleration() {
        return acceleration;
    }

    @Override
    public MutableStat getDeceleration() {
        return deceleration;
    }

    @Override
    public MutableStat getMaxTurnRate() {
        return maxTurnRate;
    }

    @Override
    public MutableStat getTurnAcceleration() {
        return turnAcceleration;
    }

    @Override
    public MutableStat getMaxRecoilMult() {
        return maxRecoilMult;
    }

    @Override
    public MutableStat getVentRateMult() {
        return ventRateMult;
    }

    @Override
    public StatBonus getPhaseCloakActivationCostBonus() {
        return phaseCloakActivationCostBonus;
    }

    @Override
    public StatBonus getPhaseCloakUpkeepCostBonus() {
        return phaseCloakUpkeepCostBonus;
    }

    @Override
    public CombatEntityAPI getEntity() {
        return entity;
    }

    @Override
    public StatBonus getSystemRegenBonus() {
        return systemRegenBonus;
    }

    @Override
    public StatBonus getPhaseCloakCooldownBonus() {
        return phaseCloakCooldownBonus;
    }

    @Override
    public StatBonus getEnergyWeaponFluxCostMod() {
        return energyWeaponFluxCostMod;
    }

    @Override
    public MutableStat getBreakProb() {
        return breakProb;
    }

    @Override
    public StatBonus getMinCrewMod() {
        return minCrewMod;
    }

    @Override
    public StatBonus getHitStrengthBonus() {
        return hitStrengthBonus;
    }

    @Override
    public MutableStat getBallisticRoFMult() {
        return ballisticRoFMult;
    }

    @Override
    public MutableStat getEnergyRoFMult() {
        return energyRoFMult;
    }
}
