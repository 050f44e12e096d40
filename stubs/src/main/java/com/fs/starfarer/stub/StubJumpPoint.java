// Stand-in for the game engine's own JumpPointAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.JumpPointAPI;

public class StubJumpPoint extends StubSectorEntityToken implements JumpPointAPI {


    @Override
    public void setInteractionImage(String p0, String p1) {
    }
}
