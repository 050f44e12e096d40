package daldedex.fob.utils.visual;

import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.graphics.SpriteAPI;
import java.awt.Color;

// PLACEHOLDER: compile-level only, to be written for real.
public class CustomBeamTrail extends BaseCombatLayeredRenderingPlugin {
    public float nodeInterval;
    public float texPerNode;
    public Color overrideColor;
    public float texScrollSpeedMultiplier;
    public float nodeRadiusMultiplier;
    public float extraAlphaMult;
    public int nodeTransitionMode;

    public CustomBeamTrail(CombatEngineLayers layer, BeamAPI beam, SpriteAPI textureSprite) {
    }

    protected TrailNode createTrailNode() {
        return new TrailNode();
    }

    public static class TrailNode {
        public float elapsed;
        public float radius;

        public void advance(float amount, int index) {
        }
    }
}
