// Stand-in for the game, com.fs.starfarer.api.graphics.SpriteAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.graphics;

import java.awt.Color;

public interface SpriteAPI {
    void setAdditiveBlend();
    void setAlphaMult(float p0);
    void setAngle(float p0);
    void setColor(Color p0);
    void setSize(float p0, float p1);
    void renderAtCenter(float p0, float p1);
    void bindTexture();
    void setNormalBlend();
    float getWidth();
    float getHeight();
    int getTextureId();
    void setCenter(float p0, float p1);
    void render(float p0, float p1);
}
