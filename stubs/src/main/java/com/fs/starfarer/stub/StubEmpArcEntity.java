// Stand-in for the game engine's own EmpArcEntityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// The fields record what the arc carried (set by StubCombatEngine when it spawns one).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;

public class StubEmpArcEntity extends StubCombatEntity implements EmpArcEntityAPI {
    public CombatEntityAPI target;
    public DamageType damageType;
    public float damage;
    public float emp;
    public boolean piercesShields;

    @Override
    public void setRenderGlowAtStart(boolean p0) {
    }

    @Override
    public void setFadedOutAtStart(boolean p0) {
    }

    @Override
    public void setSingleFlickerMode(boolean p0) {
    }

    @Override
    public void setSingleFlickerMode() {
    }
}
