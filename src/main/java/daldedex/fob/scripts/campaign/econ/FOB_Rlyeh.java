/*
 * Orbital station industry that gives the station entities it creates the FOB_station_rlyeh
 * description, and never offers itself for building or shows itself while unavailable.
 */
package daldedex.fob.scripts.campaign.econ;

import com.fs.starfarer.api.impl.campaign.econ.impl.OrbitalStation;

public class FOB_Rlyeh extends OrbitalStation {

    @Override
    protected void ensureStationEntityIsSetOrCreated() {
        super.ensureStationEntityIsSetOrCreated();
        if (stationEntity != null && !usingExistingStation) {
            stationEntity.setCustomDescriptionId("FOB_station_rlyeh");
        }
    }

    @Override
    public boolean isAvailableToBuild() {
        return false;
    }

    @Override
    public boolean showWhenUnavailable() {
        return false;
    }
}
