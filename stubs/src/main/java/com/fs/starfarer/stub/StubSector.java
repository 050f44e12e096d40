// Stand-in for the game engine's own SectorAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.CharacterDataAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.PersistentUIDataAPI;
import com.fs.starfarer.api.campaign.ReputationActionResponsePlugin;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubSector implements SectorAPI {
    public CampaignFleetAPI playerFleet;
    public FactionAPI playerFaction;
    public CampaignClockAPI clock;
    public Map<String,Object> persistentData = new LinkedHashMap<>();
    public IntelManagerAPI intelManager;
    public CharacterDataAPI characterData;
    public PersistentUIDataAPI uIData;
    public CampaignUIAPI campaignUI;
    public EconomyAPI economy;
    public MemoryAPI memoryWithoutUpdate;
    public PersonAPI playerPerson;
    public ImportantPeopleAPI importantPeople;
    public MutableCharacterStatsAPI playerStats;
    public List<FactionAPI> allFactions = new ArrayList<>();
    public String seedString;
    public MemoryAPI playerMemoryWithoutUpdate;

    @Override
    public CampaignFleetAPI getPlayerFleet() {
        return playerFleet;
    }

    @Override
    public FactionAPI getPlayerFaction() {
        return playerFaction;
    }

    @Override
    public CampaignClockAPI getClock() {
        return clock;
    }

    @Override
    public Map<String,Object> getPersistentData() {
        return persistentData;
    }

    @Override
    public boolean hasScript(Class<?> p0) {
        return false;
    }

    @Override
    public void removeScriptsOfClass(Class p0) {
    }

    @Override
    public void addScript(EveryFrameScript p0) {
    }

    @Override
    public IntelManagerAPI getIntelManager() {
        return intelManager;
    }

    @Override
    public CharacterDataAPI getCharacterData() {
        return characterData;
    }

    @Override
    public PersistentUIDataAPI getUIData() {
        return uIData;
    }

    @Override
    public CampaignUIAPI getCampaignUI() {
        return campaignUI;
    }

    @Override
    public EconomyAPI getEconomy() {
        return economy;
    }

    @Override
    public FactionAPI getFaction(String p0) {
        return null;
    }

    @Override
    public ReputationActionResponsePlugin.ReputationAdjustmentResult adjustPlayerReputation(Object p0, String p1) {
        return null;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    @Override
    public void doHyperspaceTransition(CampaignFleetAPI p0, SectorEntityToken p1, JumpPointAPI.JumpDestination p2) {
    }

    @Override
    public EveryFrameScript addPing(SectorEntityToken p0, String p1) {
        return null;
    }

    @Override
    public PersonAPI getPlayerPerson() {
        return playerPerson;
    }

    @Override
    public EveryFrameScript addPing(SectorEntityToken p0, String p1, Color p2) {
        return null;
    }

    @Override
    public ImportantPeopleAPI getImportantPeople() {
        return importantPeople;
    }

    @Override
    public MutableCharacterStatsAPI getPlayerStats() {
        return playerStats;
    }

    @Override
    public List<FactionAPI> getAllFactions() {
        return allFactions;
    }

    @Override
    public String getSeedString() {
        return seedString;
    }

    @Override
    public List<SectorEntityToken> getEntitiesWithTag(String p0) {
        return null;
    }

    @Override
    public void setPaused(boolean p0) {
    }

    @Override
    public void doHyperspaceTransition(CampaignFleetAPI p0, SectorEntityToken p1, JumpPointAPI.JumpDestination p2, float p3) {
    }

    @Override
    public MemoryAPI getPlayerMemoryWithoutUpdate() {
        return playerMemoryWithoutUpdate;
    }
}
