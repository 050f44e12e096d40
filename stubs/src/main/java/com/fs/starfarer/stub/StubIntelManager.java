// Stand-in for the game engine's own IntelManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Added intel is listed at once; queued intel joins the list when the sector next advances.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;
import java.util.ArrayList;
import java.util.List;

public class StubIntelManager implements IntelManagerAPI {
    public List<IntelInfoPlugin> intel = new ArrayList<>();
    public List<IntelInfoPlugin> queued = new ArrayList<>();

    /** Lists the queued intel, as the game does on its next frame. */
    public void advance() {
        intel.addAll(queued);
        queued.clear();
    }

    @Override
    public boolean hasIntelOfClass(Class<?> intelClass) {
        return getFirstIntel(intelClass) != null;
    }

    @Override
    public void addIntel(IntelInfoPlugin plugin, boolean forceNoMessage, TextPanelAPI textPanel) {
        intel.add(plugin);
    }

    @Override
    public void addIntel(IntelInfoPlugin plugin) {
        intel.add(plugin);
    }

    @Override
    public void addIntel(IntelInfoPlugin plugin, boolean forceNoMessage) {
        intel.add(plugin);
    }

    @Override
    public void queueIntel(IntelInfoPlugin plugin) {
        queued.add(plugin);
    }

    @Override
    public IntelInfoPlugin getFirstIntel(Class intelClass) {
        for (IntelInfoPlugin plugin : intel) {
            if (plugin.getClass() == intelClass) return plugin;
        }
        return null;
    }

    @Override
    public List<IntelInfoPlugin> getIntel(Class intelClass) {
        List<IntelInfoPlugin> result = new ArrayList<>();
        for (IntelInfoPlugin plugin : intel) {
            if (plugin.getClass() == intelClass) result.add(plugin);
        }
        return result;
    }
}
