// Stand-in for the game engine's own CustomEntitySpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CustomEntitySpecAPI;

public class StubCustomEntitySpec implements CustomEntitySpecAPI {
    public float spriteWidth;
    public float spriteHeight;

    @Override
    public float getSpriteWidth() {
        return spriteWidth;
    }

    @Override
    public float getSpriteHeight() {
        return spriteHeight;
    }
}
