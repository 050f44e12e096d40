// Stand-in for the game engine's own OptionPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.OptionPanelAPI;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the options shown: option data to text, and which are enabled. */
public class StubOptionPanel implements OptionPanelAPI {
    public Map<Object, String> options = new LinkedHashMap<>();
    public Map<Object, Boolean> enabled = new LinkedHashMap<>();

    @Override
    public void clearOptions() {
        options.clear();
        enabled.clear();
    }

    @Override
    public void addOption(String text, Object data) {
        options.put(data, text);
        enabled.put(data, true);
    }

    @Override
    public void setEnabled(Object data, boolean isEnabled) {
        enabled.put(data, isEnabled);
    }
}
