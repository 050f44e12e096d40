// Stand-in for the game engine's own FleetOrStubAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.FleetOrStubAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubFleetOrStub implements FleetOrStubAPI {
    public Vector2f locationInHyperspace = new Vector2f();
    public MemoryAPI memoryWithoutUpdate;

    @Override
    public Vector2f getLocationInHyperspace() {
        return locationInHyperspace;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    /**
     * Does nothing here; the game adds the assignment ahead of the fleet's others.
     */
    @Override
    public void addAssignmentAtStart(FleetAssignment p0, SectorEntityToken p1, float p2, Script p3) {
    }
}
