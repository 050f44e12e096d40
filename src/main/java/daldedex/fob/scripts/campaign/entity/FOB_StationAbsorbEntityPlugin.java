/*
 * Draws the visual effect of a custom campaign entity: two glow sprites that pulse and two
 * textured rays that bend outward behind it, plus a map ping every four seconds. advance counts
 * elapsed and sincePing only while the entity is in the player's current location. render reads
 * elapsed to pulse the glows and to scroll the ray texture. Sprites and timers are transient, so
 * readResolve sets them up after init and again when a save is loaded.
 */
package daldedex.fob.scripts.campaign.entity;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEngineLayers;
import com.fs.starfarer.api.campaign.CustomEntitySpecAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.BaseCustomEntityPlugin;

import java.awt.Color;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class FOB_StationAbsorbEntityPlugin extends BaseCustomEntityPlugin {

    /**
     * Cyan used for the ping and as the base color of every ray vertex.
     */
    private static final Color PING_COLOR = new Color(88, 248, 255, 255);
    private transient SpriteAPI glow;
    private transient SpriteAPI glow2;
    /**
     * Seconds spent in the current location; drives the cosine pulse and the texture scroll.
     */
    private transient float elapsed;
    /**
     * Starts at 10, so the first advance in view is already past the 4-second threshold and pings
     * at once.
     */
    private transient float sincePing = 10f;

    @Override
    public void init(SectorEntityToken entity, Object pluginParams) {
        super.init(entity, pluginParams);
        this.entity.setDetectionRangeDetailsOverrideMult(0.75f);
        // readResolve runs by itself only on deserialization, so it is called here too; without it
        // glow and glow2 would be null on first render.
        readResolve();
    }

    /**
     * Deserialization hook: transient fields come back unset, so the sprites are fetched again and
     * both timers restart.
     */
    private Object readResolve() {
        this.glow = Global.getSettings().getSprite("entity", "FOB_station_absorb_glow");
        this.glow2 = Global.getSettings().getSprite("entity", "FOB_station_absorb_glow2");
        this.elapsed = 0f;
        this.sincePing = 10f;
        return this;
    }

    @Override
    public void advance(float amount) {
        if (this.entity.isInCurrentLocation()) {
            this.sincePing += amount;
            this.elapsed += amount;
            // The counter resets to 0 rather than subtracting 4, so any overshoot past 4 seconds
            // is dropped.
            if (this.sincePing >= 4.0f) {
                this.sincePing = 0f;
                Global.getSector().addPing(this.entity, "FOB_ping_absorb", PING_COLOR);
            }
        } else {
            // Out of view both timers reset, so the pulse restarts on return and the next ping
            // waits a full 4 seconds.
            this.elapsed = 0f;
            sincePing = 0f;
        }
    }

    @Override
    public float getRenderRange() {
        // Reaches 1000 units past the radius so the rays, which run about 1150 units, are not
        // culled with the sprite.
        return this.entity.getRadius() + 1000f;
    }

    @Override
    public void render(CampaignEngineLayers layer, ViewportAPI viewport) {
        final float alphaMult = viewport.getAlphaMult();
        if (alphaMult <= 0f) {
            return;
        }
        final CustomEntitySpecAPI spec = this.entity.getCustomEntitySpec();
        if (spec == null) {
            return;
        }

        final float w = spec.getSpriteWidth();
        final float h = spec.getSpriteHeight();

        final float angle = this.entity.getFacing() - 90f;
        final Vector2f loc = this.entity.getLocation();
        // Pulse in [-1, 1] with a period of 2π, about 6.3 seconds.
        final float cos = (float) FastTrig.cos(this.elapsed);

        this.glow.setAdditiveBlend();
        this.glow.setAngle(angle);
        this.glow.setSize(w, h);
        // Alpha swings between 0.4 (cos = 1) and 1.0 (cos = -1); at elapsed 0 the glow is at its
        // dimmest.
        this.glow.setAlphaMult(0.7f - 0.3f * cos);
        this.glow.renderAtCenter(loc.x, loc.y);

        this.glow2.setAdditiveBlend();
        this.glow2.setAngle(angle);
        // Size scale runs from 1.1 to 1.3, largest when the first glow is dimmest.
        final float multiplier = 1.2f + 0.1f * cos;
        this.glow2.setSize(w * multiplier, h * multiplier);
        this.glow2.renderAtCenter(loc.x, loc.y);

        this.renderRay(Global.getSettings().getSprite("entity", "FOB_drainEffect01"), loc, alphaMult);
        this.renderRay(Global.getSettings().getSprite("entity", "FOB_drainEffect02"), loc, alphaMult);
    }

    /**
     * Builds a ribbon in coordinates relative to the entity center whose two edges start 24
     * degrees apart and curve apart as they run backward.
     */
    private void renderRay(SpriteAPI sprite, Vector2f loc, float viewportAlpha) {
        GL11.glPushMatrix();
        GL11.glTranslatef(loc.x, loc.y, 0);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, sprite.getTextureId());

        GL11.glEnable(GL11.GL_BLEND);

        // Rays point opposite to the facing.
        final float angle = this.entity.getFacing() - 180f;
        
        final float distance = 1150f;
        final float segments = 300f;
        // The texture repeats 4 times over the strip: 300 segments × 4/300 = 4 units across 1150
        // world units.
        final float texPerSegment = 4 / segments;
        final float disPerSegment = distance / segments;
        // Fractional part of elapsed, in [0, 1), shifts u so the texture slides one repeat (287.5
        // units) per second.
        final float shift = this.elapsed - (int) this.elapsed;

        // Edges begin 12 degrees either side of the backward axis, at 30% of the radius from the
        // center.
        final Vector2f leftEdgeStart = MathUtils.getPointOnCircumference(null, this.entity.getRadius() * 0.3f, angle + 12f);
        final Vector2f rightEdgeStart = MathUtils.getPointOnCircumference(null, this.entity.getRadius() * 0.3f, angle - 12f);

        GL11.glColor4ub((byte) PING_COLOR.getRed(), (byte) PING_COLOR.getGreen(), (byte) PING_COLOR.getBlue(), (byte) PING_COLOR.getAlpha());
        
        GL11.glBegin(GL11.GL_QUAD_STRIP);
        // segments is a float, so curSegment / segments divides as floats; the last segFactor is
        // 299/300, not 1.
        for (int curSegment = 0; curSegment < segments; curSegment++) {
            final float segFactor = curSegment / segments;

            // Brightness rises from 80% at the root to nearly 100% at the tip.
            final float colorFactor = 0.8f + 0.2f * segFactor;
            float opacity = 1f;
            // Fades in over the first 3% (segments 0–8) and out linearly after 60%; segFactor 0.8
            // gives 0.2 / 0.4 = 0.5.
            if (segFactor < 0.03f)
                opacity = segFactor / 0.03f;
            else if (segFactor > 0.6f)
                opacity = (1 - segFactor) / 0.4f;
            opacity *= viewportAlpha;

            // 0 at the root since sin(-π/2) = -1, near 30 at the tip; at segFactor 0.5 it is 30·(1
            // − 0.707) ≈ 8.8, so the ribbon widens slowly then faster.
            final float biasAngle = 30f * (float) (1 + FastTrig.sin(- (1 - segFactor) * 0.5 * Math.PI));

            // Values above 127 wrap to negative bytes, which glColor4ub reads back as unsigned, so
            // 255 still means full.
            GL11.glColor4ub((byte) (PING_COLOR.getRed() * colorFactor), (byte) (PING_COLOR.getGreen() * colorFactor), (byte) (PING_COLOR.getBlue() * colorFactor), (byte) (PING_COLOR.getAlpha() * opacity));
            
            GL11.glTexCoord2f(shift + curSegment * texPerSegment, 0);
            // Each vertex lies curSegment × disPerSegment from its edge start, turned by biasAngle
            // away from the axis, right edge one way and left the other.
            Vector2f rightVertex = MathUtils.getPointOnCircumference(rightEdgeStart, curSegment * disPerSegment, angle - biasAngle);
            GL11.glVertex2f(rightVertex.x, rightVertex.y);

            GL11.glTexCoord2f(shift + curSegment * texPerSegment, 1);
            Vector2f leftVertex = MathUtils.getPointOnCircumference(leftEdgeStart, curSegment * disPerSegment, angle + biasAngle);
            GL11.glVertex2f(leftVertex.x, leftVertex.y);
        }
        GL11.glEnd();

        // Pop matches the push so the translation does not carry into later rendering.
        GL11.glPopMatrix();
    }
}
