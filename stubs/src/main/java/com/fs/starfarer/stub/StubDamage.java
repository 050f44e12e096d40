// Stand-in for the game engine's own DamageAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.MutableStat;

public class StubDamage implements DamageAPI {
    public MutableStat modifier;
    public boolean dps;
    public float baseDamage;
    public float dpsDuration;
    public DamageType type;
    public float fluxComponent;
    public float damage;
    public boolean forceHardFlux;

    @Override
    public MutableStat getModifier() {
        return modifier;
    }

    @Override
    public boolean isDps() {
        return dps;
    }

    @Override
    public float getBaseDamage() {
        return baseDamage;
    }

    @Override
    public float getDpsDuration() {
        return dpsDuration;
    }

    @Override
    public DamageType getType() {
        return type;
    }

    @Override
    public float getFluxComponent() {
        return fluxComponent;
    }

    @Override
    public float getDamage() {
        return damage;
    }

    @Override
    public void setForceHardFlux(boolean p0) {
        this.forceHardFlux = p0;
    }

    @Override
    public boolean isForceHardFlux() {
        return forceHardFlux;
    }
}
