// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.BaseEventManager: only the members the mod uses, so that the mod compiles and runs outside the game.
// As a sector script its frame runs its live events (finished ones are dropped) and, about once a day, asks for a new
// event while fewer than getMaxConcurrent() are live.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.util.IntervalUtil;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseEventManager implements EveryFrameScript {
    protected List<EveryFrameScript> active = new ArrayList<>();
    protected IntervalUtil tracker = new IntervalUtil(0.75f, 1.25f);

    protected abstract int getMaxConcurrent();
    protected abstract EveryFrameScript createEvent();

    public void advance(float amount) {
        for (EveryFrameScript event : new ArrayList<>(active)) {
            event.advance(amount);
            if (event.isDone()) active.remove(event);
        }
        tracker.advance(Global.getSector().getClock().convertToDays(amount));
        if (tracker.intervalElapsed() && active.size() < getMaxConcurrent()) {
            EveryFrameScript event = createEvent();
            if (event != null) active.add(event);
        }
    }
    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
}
