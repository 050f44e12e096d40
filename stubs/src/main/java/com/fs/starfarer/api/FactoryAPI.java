// Stand-in for the game, com.fs.starfarer.api.FactoryAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public interface FactoryAPI {
    CargoAPI createCargo(boolean p0);
    MarketAPI createMarket(String p0, String p1, int p2);
    CampaignProgressIndicatorAPI createProgressIndicator(String p0, SectorEntityToken p1, float p2);
    PersonAPI createPerson();
}
