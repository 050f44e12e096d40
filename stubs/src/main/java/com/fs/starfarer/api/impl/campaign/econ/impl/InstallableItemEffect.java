// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.InstallableItemEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import java.util.List;

public interface InstallableItemEffect {
    void apply(Industry p0);
    void unapply(Industry p0);
    List<String> getUnmetRequirements(Industry p0);
}
