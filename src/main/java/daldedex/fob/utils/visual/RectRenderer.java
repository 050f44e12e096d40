/*
 * Draws a sprite sized to a Rectangle times renderScale, anchored at the rectangle's corner or at
 * its center.
 */
package daldedex.fob.utils.visual;

import com.fs.starfarer.api.graphics.SpriteAPI;

import org.lwjgl.util.Rectangle;

public class RectRenderer {
    public Rectangle rect;
    public float renderScale = 1f;

    public RectRenderer () {
    }

    public RectRenderer (Rectangle rect) {
        this.rect = rect;
    }

    public void setRenderScale (float renderScale) {
        this.renderScale = renderScale;
    }

    public void grow (float scale) {
        // Amounts are the given fraction of the current width and height truncated to int, so 0.1
        // of a width of 15 gives 1.
        rect.grow((int) (rect.getWidth() * scale), (int) (rect.getHeight() * scale));
    }

    public int getCenterX () {
        // Integer division, so an odd width rounds down: x 10 and width 5 give 12.
        return rect.getX() + rect.getWidth() / 2;
    }

    public int getCenterY () {
        return rect.getY() + rect.getHeight() / 2;
    }

    public void render (SpriteAPI sprite, float offsetX, float offsetY) {
        // Only the size is scaled, so the sprite grows away from the corner here but stays centred
        // in renderAtCenter.
        sprite.setSize(rect.getWidth() * renderScale, rect.getHeight() * renderScale);
        sprite.render(rect.getX() + offsetX, rect.getY() + offsetY);
    }

    public void renderAtCenter (SpriteAPI sprite, float offsetX, float offsetY) {
        sprite.setSize(rect.getWidth() * renderScale, rect.getHeight() * renderScale);
        sprite.renderAtCenter(getCenterX() + offsetX, getCenterY() + offsetY);
    }

    public void renderAtCenter (SpriteAPI sprite) {
        renderAtCenter(sprite, 0, 0);
    }
}
