// Stand-in for the game, com.fs.starfarer.api.campaign.FleetOrStubAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import org.lwjgl.util.vector.Vector2f;

public interface FleetOrStubAPI {
    Vector2f getLocationInHyperspace();
    MemoryAPI getMemoryWithoutUpdate();
    void addAssignmentAtStart(FleetAssignment p0, SectorEntityToken p1, float p2, Script p3);
}
