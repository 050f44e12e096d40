// Stand-in for the game engine's own MutableShipStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Every stat starts unmodified: multipliers at base 1, the others at base 0 (a test sets the base it needs).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubMutableShipStats implements MutableShipStatsAPI {
    public DynamicStatsAPI dynamic = new StubDynamicStats();
    public MutableStat maxSpeed = new MutableStat(0f);
    public MutableStat ballisticWeaponDamageMult = new MutableStat(1f);
    public MutableStat energyWeaponDamageMult = new MutableStat(1f);
    public MutableStat missileWeaponDamageMult = new MutableStat(1f);
    public MutableStat hullDamageTakenMult = new MutableStat(1f);
    public MutableStat armorDamageTakenMult = new MutableStat(1f);
    public ShipVariantAPI variant;
    public MutableStat suppliesPerMonth = new MutableStat(0f);
    public StatBonus fuelUseMod = new StatBonus();
    public FleetMemberAPI fleetMember;
    public StatBonus hullBonus = new StatBonus();
    public MutableStat timeMult = new MutableStat(1f);
    public MutableStat acceleration = new MutableStat(0f);
    public MutableStat deceleration = new MutableStat(0f);
    public MutableStat maxTurnRate = new MutableStat(0f);
    public MutableStat turnAcceleration = new MutableStat(0f);
    public MutableStat maxRecoilMult = new MutableStat(1f);
    public MutableStat ventRateMult = new MutableStat(1f);
    public StatBonus phaseCloakActivationCostBonus = new StatBonus();
    public StatBonus phaseCloakUpkeepCostBonus = new StatBonus();
    public CombatEntityAPI entity;
    public StatBonus systemRegenBonus = new StatBonus();
    public StatBonus phaseCloakCooldownBonus = new StatBonus();
    public StatBonus energyWeaponFluxCostMod = new StatBonus();
    public MutableStat breakProb = new MutableStat(1f);
    public StatBonus minCrewMod = new StatBonus();
    public StatBonus hitStrengthBonus = new StatBonus();
    public MutableStat ballisticRoFMult = new MutableStat(1f);
    public MutableStat energyRoFMult = new MutableStat(1f);
    public MutableStat maxBurnLevel = new MutableStat(0f);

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

    @Override
    public MutableStat getMaxBurnLevel() {
        return maxBurnLevel;
    }
}
