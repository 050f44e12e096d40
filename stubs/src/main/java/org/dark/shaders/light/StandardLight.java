// Stand-in for GraphicsLib, org.dark.shaders.light.StandardLight: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.light;

import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public class StandardLight implements LightAPI {
    /**
     * Keeps none of its values, which GraphicsLib uses to draw.
     */
    public StandardLight(float p0, float p1) {
    }
    public void setLocation(Vector2f p0) {}
    public void setColor(Color p0) {}
    public void setLifetime(float p0) {}
    public void setAutoFadeOutTime(float p0) {}
    public void setColor(float p0, float p1, float p2) {}
}
