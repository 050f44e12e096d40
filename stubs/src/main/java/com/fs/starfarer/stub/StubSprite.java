// Stand-in for the game engine's own SpriteAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.graphics.SpriteAPI;
import java.awt.Color;

/**
 * Only width, height and texture id are kept; every setter and render call here is empty and draws
 * nothing.
 */
public class StubSprite implements SpriteAPI {
    public float width;
    public float height;
    public int textureId;

    @Override
    public void setAdditiveBlend() {
    }

    @Override
    public void setAlphaMult(float p0) {
    }

    @Override
    public void setAngle(float p0) {
    }

    @Override
    public void setColor(Color p0) {
    }

    @Override
    public void setSize(float p0, float p1) {
    }

    @Override
    public void renderAtCenter(float p0, float p1) {
    }

    @Override
    public void bindTexture() {
    }

    @Override
    public void setNormalBlend() {
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void setCenter(float p0, float p1) {
    }

    @Override
    public void render(float p0, float p1) {
    }
}
