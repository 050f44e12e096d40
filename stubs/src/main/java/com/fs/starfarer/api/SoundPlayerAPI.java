// Stand-in for the game, com.fs.starfarer.api.SoundPlayerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api;

import org.lwjgl.util.vector.Vector2f;

public interface SoundPlayerAPI {
    SoundAPI playSound(String p0, float p1, float p2, Vector2f p3, Vector2f p4);
    SoundAPI playUISound(String p0, float p1, float p2);
    void playUILoop(String p0, float p1, float p2);
    void setNextLoopFadeInAndOut(float p0, float p1);
    void applyLowPassFilter(float p0, float p1);
    void playLoop(String p0, Object p1, float p2, float p3, Vector2f p4, Vector2f p5);
}
