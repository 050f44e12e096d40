// Stand-in for the game, com.fs.starfarer.api.campaign.comm.IntelManagerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import java.util.List;

public interface IntelManagerAPI {
    boolean hasIntelOfClass(Class<?> p0);
    void addIntel(IntelInfoPlugin p0, boolean p1, TextPanelAPI p2);
    void addIntel(IntelInfoPlugin p0);
    void addIntel(IntelInfoPlugin p0, boolean p1);
    void queueIntel(IntelInfoPlugin p0);
    IntelInfoPlugin getFirstIntel(Class p0);
    List<IntelInfoPlugin> getIntel(Class p0);
}
