// Stand-in for the game engine's own ModManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.ModManagerAPI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class StubModManager implements ModManagerAPI {
    /** Ids of the enabled mods, set by whoever sets the game up. */
    public Set<String> enabledMods = new LinkedHashSet<>();
    /** The enabled mods' plugins, handed over by whoever creates them; the game asks them for missile AIs. */
    public List<BaseModPlugin> modPlugins = new ArrayList<>();

    @Override
    public boolean isModEnabled(String modId) {
        return enabledMods.contains(modId);
    }
}
