// Stand-in for the game, com.fs.starfarer.api.combat.EmpArcEntityAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface EmpArcEntityAPI extends CombatEntityAPI {
    void setRenderGlowAtStart(boolean p0);
    void setFadedOutAtStart(boolean p0);
    void setSingleFlickerMode(boolean p0);
    void setSingleFlickerMode();

    public class EmpArcParams {
        public EmpArcParams() {
        }
        public float segmentLengthMult;
        public float zigZagReductionFactor;
        public float fadeOutDist;
        public float flickerRateMult;
        public float glowSizeMult;
        public float brightSpotFullFraction;
        public float brightSpotFadeFraction;
        public float movementDurOverride;
    }
}
