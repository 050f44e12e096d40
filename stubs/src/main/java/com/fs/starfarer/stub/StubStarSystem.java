// Stand-in for the game engine's own StarSystemAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubStarSystem extends StubLocation implements StarSystemAPI {
    public SectorEntityToken hyperspaceAnchor;
    public Vector2f location = new Vector2f();

    @Override
    public SectorEntityToken getHyperspaceAnchor() {
        return hyperspaceAnchor;
    }

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public CustomCampaignEntityAPI addCustomEntity(String p0, String p1, String p2, String p3) {
        return null;
    }

    @Override
    public SectorEntityToken createToken(float p0, float p1) {
        return null;
    }
}
