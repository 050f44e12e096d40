package daldedex.fob.utils.visual;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

/**
 * Scrolling textured strip laid along a beam, one node every nodeInterval units from the beam's
 * start to its end. It adds itself to the combat engine, follows its beam every frame and expires
 * once the beam has faded out.
 */
public class CustomBeamTrail extends BaseCombatLayeredRenderingPlugin {
    /**
     * Must be above 0, since the node count divides by it.
     */
    public float nodeInterval = 50f;
    /**
     * Texture units per node: at 0.1 the texture repeats every 10 nodes, which is 500 units at the
     * default spacing.
     */
    public float texPerNode = 0.1f;
    /**
     * Null draws in the beam's fringe colour.
     */
    public Color overrideColor;
    /**
     * The scroll is elapsed seconds times this, in texture units. At 1, the texture moves one full
     * repeat per second.
     */
    public float texScrollSpeedMultiplier = 1f;
    public float nodeRadiusMultiplier = 1f;
    public float extraAlphaMult = 1f;
    /**
     * 0 draws every node at its own radius; 1 narrows the strip to nothing at both ends of the beam.
     */
    public int nodeTransitionMode = 0;

    protected final BeamAPI beam;
    protected final SpriteAPI textureSprite;
    protected final List<TrailNode> nodes = new ArrayList<>();
    protected float elapsed = 0f;
    /**
     * Set once the beam has been seen lit, so a beam still charging from zero does not end the trail.
     */
    private boolean wasLit = false;

    public CustomBeamTrail(CombatEngineLayers layer, BeamAPI beam, SpriteAPI textureSprite) {
        super(layer);
        this.beam = beam;
        this.textureSprite = textureSprite;
        // Registers itself, so callers must not add it again. A combat engine must be running.
        Global.getCombatEngine().addLayeredRenderingPlugin(this);
    }

    protected TrailNode createTrailNode() {
        return new TrailNode();
    }

    @Override
    public void advance(float amount) {
        if (beam.getBrightness() > 0f) wasLit = true;
        elapsed += amount;
        // entity is only set by the engine's plugin wrapper; when present, it follows the beam
        // start.
        if (entity != null) entity.getLocation().set(beam.getFrom());

        // Nodes sit at 0, nodeInterval, 2 * nodeInterval... and the last one at the beam end.
        float length = MathUtils.getDistance(beam.getFrom(), beam.getRayEndPrevFrame());
        // Length 120 at interval 50 gives ceil(2.4) + 1 = 4 nodes, at 0, 50, 100 and 120. Length 0
        // gives one node, and render then draws nothing.
        int count = (int) Math.ceil(length / nodeInterval) + 1;
        while (nodes.size() < count) nodes.add(createTrailNode());
        while (nodes.size() > count) nodes.remove(nodes.size() - 1);

        // Nodes are added or removed only at the end, so the rest keep their elapsed time.
        for (int i = 0; i < nodes.size(); i++) {
            TrailNode node = nodes.get(i);
            node.elapsed += amount;
            // The index is passed so a subclass can vary the radius along the beam.
            node.advance(amount, i);
        }
    }

    @Override
    public float getRenderRadius() {
        // The 100-unit margin covers the strip's width sticking out past the beam ends.
        return MathUtils.getDistance(beam.getFrom(), beam.getRayEndPrevFrame()) + 100f;
    }

    @Override
    public boolean isExpired() {
        return wasLit && beam.getBrightness() <= 0f;
    }

    @Override
    public void render(CombatEngineLayers layer, ViewportAPI viewport) {
        float alpha = beam.getBrightness() * extraAlphaMult * viewport.getAlphaMult();
        if (alpha <= 0f || nodes.size() < 2 || textureSprite == null) return;

        Vector2f from = beam.getFrom();
        float length = MathUtils.getDistance(from, beam.getRayEndPrevFrame());
        float angle = VectorUtils.getAngle(from, beam.getRayEndPrevFrame());
        // Unit vector across the beam. Each node's two vertices sit halfWidth to either side of
        // its centre.
        Vector2f normal = MathUtils.getPointOnCircumference(null, 1f, angle + 90f);
        Color color = overrideColor != null ? overrideColor : beam.getFringeColor();
        float texScroll = elapsed * texScrollSpeedMultiplier;

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        // Additive blending: the strip only brightens what lies under it.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        textureSprite.bindTexture();
        // The min keeps the alpha within a byte. Without it, 255 × 1.2 = 306 would wrap to 50 in
        // the cast.
        GL11.glColor4ub((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue(),
                (byte) (color.getAlpha() * Math.min(1f, alpha)));
        // Two vertices per node; each neighbouring pair forms one quad, which is why at least 2
        // nodes are needed.
        GL11.glBegin(GL11.GL_QUAD_STRIP);
        int last = nodes.size() - 1;
        for (int i = 0; i <= last; i++) {
            float halfWidth = nodes.get(i).radius * nodeRadiusMultiplier;
            if (nodeTransitionMode == 1 && (i == 0 || i == last)) halfWidth = 0f;
            // The min puts the last node exactly on the beam end, not past it.
            Vector2f center = MathUtils.getPointOnCircumference(from, Math.min(i * nodeInterval, length), angle);
            // u grows per node, not per unit of distance, so the shorter last segment shows a
            // compressed piece of texture.
            float u = i * texPerNode + texScroll;
            GL11.glTexCoord2f(u, 0f);
            GL11.glVertex2f(center.x + normal.x * halfWidth, center.y + normal.y * halfWidth);
            GL11.glTexCoord2f(u, 1f);
            GL11.glVertex2f(center.x - normal.x * halfWidth, center.y - normal.y * halfWidth);
        }
        GL11.glEnd();
    }

    /**
     * One point of the strip. The trail adds the frame time to elapsed before calling advance, so
     * a subclass only has to derive radius from elapsed.
     */
    public static class TrailNode {
        public float elapsed = 0f;
        public float radius = 10f;

        /**
         * Does nothing, so the radius stays at 10 unless a subclass changes it.
         */
        public void advance(float amount, int index) {
        }
    }
}
