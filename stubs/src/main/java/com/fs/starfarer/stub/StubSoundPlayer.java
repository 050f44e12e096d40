// Stand-in for the game engine's own SoundPlayerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.SoundAPI;
import com.fs.starfarer.api.SoundPlayerAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubSoundPlayer implements SoundPlayerAPI {


    /**
     * Plays nothing and gives null, where the game gives the playing sound.
     */
    @Override
    public SoundAPI playSound(String p0, float p1, float p2, Vector2f p3, Vector2f p4) {
        return null;
    }

    @Override
    public SoundAPI playUISound(String p0, float p1, float p2) {
        return null;
    }

    @Override
    public void playUILoop(String p0, float p1, float p2) {
    }

    @Override
    public void setNextLoopFadeInAndOut(float p0, float p1) {
    }

    @Override
    public void applyLowPassFilter(float p0, float p1) {
    }

    @Override
    public void playLoop(String p0, Object p1, float p2, float p3, Vector2f p4, Vector2f p5) {
    }
}
