/*
 * Supplies the generic mission manager with a fresh evolver delivery mission on each call,
 * weighted 2.0 against the other registered creators.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager;

public class FOB_PEMissionIntelCreator implements GenericMissionManager.GenericMissionCreator{
    @Override
    public float getMissionFrequencyWeight() {
        return 2.0f;
    }

    @Override
    public EveryFrameScript createMissionIntel() {
        return new FOB_PEMissionIntel();
    }
}
