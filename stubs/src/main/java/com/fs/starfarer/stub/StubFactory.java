// Stand-in for the game engine's own FactoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.FactoryAPI;
import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubFactory implements FactoryAPI {


    @Override
    public CargoAPI createCargo(boolean p0) {
        return null;
    }

    @Override
    public MarketAPI createMarket(String p0, String p1, int p2) {
        return null;
    }

    @Override
    public CampaignProgressIndicatorAPI createProgressIndicator(String p0, SectorEntityToken p1, float p2) {
        return null;
    }

    @Override
    public PersonAPI createPerson() {
        return null;
    }
}
