// Stand-in for GraphicsLib, org.dark.shaders.distortion.RippleDistortion: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

public class RippleDistortion implements DistortionAPI {
    /**
     * Keeps none of its values, which GraphicsLib uses to draw.
     */
    public RippleDistortion(Vector2f p0, Vector2f p1) {
    }
    public void setSize(float p0) {}
    public void setIntensity(float p0) {}
    public void setFrameRate(float p0) {}
    public void fadeInSize(float p0) {}
    public void fadeOutIntensity(float p0) {}
    public void flip(boolean p0) {}
    public void fadeOutSize(float p0) {}
    public void fadeInIntensity(float p0) {}
}
