// Stand-in for the game, com.fs.starfarer.api.util.FaderUtil: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

public class FaderUtil {
    public FaderUtil(float p0, float p1, float p2) {
    }
    /**
     * Nothing fades here: brightness stays 0, and neither isFadedIn nor isFadedOut is ever true,
     * unlike the game's fader, which moves brightness over the given durations.
     */
    public void fadeIn() {}
    public void advance(float p0) {}
    public boolean isFadedIn() { return false; }
    public void fadeOut() {}
    public boolean isFadedOut() { return false; }
    public float getBrightness() { return 0; }
    public void setBounceDown(boolean p0) {}
}
