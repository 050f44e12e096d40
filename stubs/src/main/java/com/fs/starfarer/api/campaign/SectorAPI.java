// Stand-in for the game, com.fs.starfarer.api.campaign.SectorAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.awt.Color;
import java.util.List;
import java.util.Map;

/**
 * Declares the sector-wide calls the mod makes: the player's fleet, faction, person and stats, the
 * clock, memory, intel, economy, factions, star systems, hyperspace and listeners.
 */
public interface SectorAPI {
    CampaignFleetAPI getPlayerFleet();
    FactionAPI getPlayerFaction();
    CampaignClockAPI getClock();
    Map<String,Object> getPersistentData();
    boolean hasScript(Class<?> p0);
    void removeScriptsOfClass(Class p0);
    void addScript(EveryFrameScript p0);
    IntelManagerAPI getIntelManager();
    CharacterDataAPI getCharacterData();
    PersistentUIDataAPI getUIData();
    CampaignUIAPI getCampaignUI();
    EconomyAPI getEconomy();
    FactionAPI getFaction(String p0);
    ReputationActionResponsePlugin.ReputationAdjustmentResult adjustPlayerReputation(Object p0, String p1);
    MemoryAPI getMemoryWithoutUpdate();
    void doHyperspaceTransition(CampaignFleetAPI p0, SectorEntityToken p1, JumpPointAPI.JumpDestination p2);
    EveryFrameScript addPing(SectorEntityToken p0, String p1);
    PersonAPI getPlayerPerson();
    EveryFrameScript addPing(SectorEntityToken p0, String p1, Color p2);
    ImportantPeopleAPI getImportantPeople();
    MutableCharacterStatsAPI getPlayerStats();
    List<FactionAPI> getAllFactions();
    String getSeedString();
    List<SectorEntityToken> getEntitiesWithTag(String p0);
    void setPaused(boolean p0);
    void doHyperspaceTransition(CampaignFleetAPI p0, SectorEntityToken p1, JumpPointAPI.JumpDestination p2, float p3);
    MemoryAPI getPlayerMemoryWithoutUpdate();
    void addListener(CampaignEventListener listener);
    List<CampaignEventListener> getAllListeners();
    StarSystemAPI createStarSystem(String name);
    List<StarSystemAPI> getStarSystems();
    LocationAPI getHyperspace();
}
