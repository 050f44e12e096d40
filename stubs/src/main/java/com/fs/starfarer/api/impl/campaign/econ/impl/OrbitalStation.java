// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.OrbitalStation: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.SectorEntityToken;

public class OrbitalStation extends BaseIndustry {
    protected void ensureStationEntityIsSetOrCreated() {}
    public boolean isAvailableToBuild() { return false; }
    public OrbitalStation() {
    }
    protected SectorEntityToken stationEntity;
    protected boolean usingExistingStation;
}
