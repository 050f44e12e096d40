// Stand-in for the game engine's own EmpArcEntityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.EmpArcEntityAPI;

public class StubEmpArcEntity extends StubCombatEntity implements EmpArcEntityAPI {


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

    @Override
    public void setCustomData(String p0, Object p1) {
    }
}
