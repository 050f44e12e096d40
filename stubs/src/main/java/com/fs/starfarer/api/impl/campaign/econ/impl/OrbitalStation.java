// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.OrbitalStation: only the members the mod uses, so that the mod compiles and runs outside the game.
// On the economy's first frame the station gets its entity: a new "station_built_from_industry" entity (vanilla type,
// registered by whoever sets the game up) beside the market's primary entity. Markets here have no other connected
// entities, so no existing station is ever used.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.SectorEntityToken;

public class OrbitalStation extends BaseIndustry {
    protected void ensureStationEntityIsSetOrCreated() {
        if (stationEntity == null) {
            stationEntity = market.getContainingLocation().addCustomEntity(null, market.getName() + " Station",
                    "station_built_from_industry", market.getFactionId());
            SectorEntityToken primary = market.getPrimaryEntity();
            stationEntity.setLocation(primary.getLocation().x + primary.getRadius() + 150f, primary.getLocation().y);
            stationEntity.setMarket(market);
        }
    }
    public boolean isAvailableToBuild() { return false; }
    public OrbitalStation() {
    }
    protected SectorEntityToken stationEntity;
    protected boolean usingExistingStation;

    @Override
    public void advance(float amount) {
        if (stationEntity == null) ensureStationEntityIsSetOrCreated();
    }
}
