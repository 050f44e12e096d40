// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.util.WeightedRandomPicker;
import java.util.ArrayList;
import java.util.List;

public class GenericMissionManager extends BaseEventManager {
    public static final String KEY = "GenericMissionManager";

    public interface GenericMissionCreator {
        float getMissionFrequencyWeight();
        EveryFrameScript createMissionIntel();
    }

    /** The one manager of the current sector, kept in its persistent data. */
    public static GenericMissionManager getInstance() {
        Object manager = Global.getSector().getPersistentData().get(KEY);
        if (manager == null) {
            manager = new GenericMissionManager();
            Global.getSector().getPersistentData().put(KEY, manager);
        }
        return (GenericMissionManager) manager;
    }

    protected List<GenericMissionCreator> creators = new ArrayList<>();

    public void addMissionCreator(GenericMissionCreator creator) {
        creators.add(creator);
    }

    public boolean hasMissionCreator(Class<?> creatorClass) {
        for (GenericMissionCreator creator : creators) {
            if (creator.getClass() == creatorClass) return true;
        }
        return false;
    }

    /** At most this many generic missions are offered at once. */
    @Override
    protected int getMaxConcurrent() {
        return 3;
    }

    /** Asks one creator, picked by its frequency weight, for a new mission; null with no creator. */
    @Override
    public EveryFrameScript createEvent() {
        WeightedRandomPicker<GenericMissionCreator> picker = new WeightedRandomPicker<>();
        for (GenericMissionCreator creator : creators) {
            picker.add(creator, creator.getMissionFrequencyWeight());
        }
        GenericMissionCreator creator = picker.pick();
        return creator == null ? null : creator.createMissionIntel();
    }
}
