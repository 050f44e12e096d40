// Stand-in for the game engine's own SectorAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// advance(amount) is the game's campaign frame: the clock moves on, memory expires, queued intel is listed, and the
// sector's scripts run (finished ones are dropped), market memory expires, the markets' industries advance, every star
// system and hyperspace advances (with the fleets in them) and the hull mods of the player fleet's members advance. The
// mod's factions (data/world/factions/factions.csv) join those the setup registered when the factions are first asked for.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.CharacterDataAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PersistentUIDataAPI;
import com.fs.starfarer.api.campaign.ReputationActionResponsePlugin;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.CoreReputationPlugin;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the campaign's state in public fields that the setup fills. The getters hand back those
 * fields and the live lists, except getAllListeners, which returns a copy.
 */
public class StubSector implements SectorAPI {
    public CampaignFleetAPI playerFleet;
    public FactionAPI playerFaction;
    public CampaignClockAPI clock = new StubCampaignClock();
    public Map<String,Object> persistentData = new LinkedHashMap<>();
    public IntelManagerAPI intelManager = new StubIntelManager();
    public CharacterDataAPI characterData;
    public PersistentUIDataAPI uIData;
    public CampaignUIAPI campaignUI = new StubCampaignUI();
    public EconomyAPI economy = new StubEconomy();
    public MemoryAPI memoryWithoutUpdate = new StubMemory();
    public PersonAPI playerPerson;
    public ImportantPeopleAPI importantPeople = new StubImportantPeople();
    public MutableCharacterStatsAPI playerStats;
    public List<FactionAPI> allFactions = new ArrayList<>();
    public String seedString;
    public MemoryAPI playerMemoryWithoutUpdate = new StubMemory();
    public List<EveryFrameScript> scripts = new ArrayList<>();
    public List<CampaignEventListener> listeners = new ArrayList<>();
    public List<StarSystemAPI> starSystems = new ArrayList<>();
    public StubLocation hyperspace = new StubLocation();

    {
        hyperspace.name = "Hyperspace";
        hyperspace.hyperspace = true;
    }

    @Override
    public StarSystemAPI createStarSystem(String name) {
        StubStarSystem system = new StubStarSystem();
        system.name = name;
        starSystems.add(system);
        return system;
    }

    @Override
    public List<StarSystemAPI> getStarSystems() {
        return starSystems;
    }

    @Override
    public LocationAPI getHyperspace() {
        return hyperspace;
    }

    /** One campaign frame of amount real seconds. */
    public void advance(float amount) {
        if (clock instanceof StubCampaignClock) ((StubCampaignClock) clock).advance(amount);
        float days = clock.convertToDays(amount);
        if (memoryWithoutUpdate instanceof StubMemory) ((StubMemory) memoryWithoutUpdate).advance(days);
        if (playerMemoryWithoutUpdate instanceof StubMemory) ((StubMemory) playerMemoryWithoutUpdate).advance(days);
        if (intelManager instanceof StubIntelManager) ((StubIntelManager) intelManager).advance();
        for (EveryFrameScript script : new ArrayList<>(scripts)) {
            if (script.isDone()) {
                scripts.remove(script);
                continue;
            }
            script.advance(amount);
        }
        for (MarketAPI market : economy.getMarketsCopy()) {
            if (market.getMemoryWithoutUpdate() instanceof StubMemory) ((StubMemory) market.getMemoryWithoutUpdate()).advance(days);
            if (market instanceof StubMarket) {
                for (Industry industry : ((StubMarket) market).industries.values()) if (industry != null) industry.advance(amount);
            }
        }
        for (StarSystemAPI system : new ArrayList<>(starSystems)) ((StubLocation) system).advance(amount);
        hyperspace.advance(amount);
        advanceHullMods(amount);
    }

    /** The game's campaign frame for hull mods: each mod on a player fleet member's variant gets advanceInCampaign. */
    private void advanceHullMods(float amount) {
        if (playerFleet == null || playerFleet.getFleetData() == null) return;
        for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
            StubShipVariant variant = (StubShipVariant) member.getVariant();
            Set<String> mods = new LinkedHashSet<>(variant.builtInMods);
            mods.addAll(variant.hullMods);
            for (String id : mods) {
                HullModSpecAPI spec = Global.getSettings().getHullModSpec(id);
                if (spec instanceof StubHullModSpec && ((StubHullModSpec) spec).effect != null) ((StubHullModSpec) spec).effect.advanceInCampaign(member, amount);
            }
        }
    }

    private boolean modFactionsLoaded;

    /** Adds, once, each faction file the mod's data/world/factions/factions.csv lists: id, colour, portraits. */
    private void loadModFactions() {
        if (modFactionsLoaded) return;
        modFactionsLoaded = true;
        StubSettings settings = (StubSettings) Global.getSettings();
        for (Map<String, String> row : settings.csv("data/world/factions/factions.csv")) {
            try {
                JSONObject json = settings.loadJSON(row.get("faction"));
                StubFaction faction = new StubFaction();
                faction.id = json.getString("id");
                JSONArray color = json.getJSONArray("color");
                faction.color = new Color(color.getInt(0), color.getInt(1), color.getInt(2), color.getInt(3));
                faction.showInIntelTab = json.optBoolean("showInIntelTab", true);
                JSONObject portraits = json.optJSONObject("portraits");
                for (String gender : portraits == null ? new String[0] : new String[]{"standard_male", "standard_female"}) {
                    JSONArray list = portraits.optJSONArray(gender);
                    for (int i = 0; list != null && i < list.length(); i++) faction.portraits.add(list.getString(i));
                }
                allFactions.add(faction);
            } catch (java.io.IOException e) {
                throw new RuntimeException("Error loading " + row.get("faction"), e);
            }
        }
    }

    @Override
    public void addListener(CampaignEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public List<CampaignEventListener> getAllListeners() {
        return new ArrayList<>(listeners);
    }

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
    public boolean hasScript(Class<?> scriptClass) {
        for (EveryFrameScript script : scripts) {
            if (script.getClass() == scriptClass) return true;
        }
        return false;
    }

    @Override
    public void removeScriptsOfClass(Class scriptClass) {
        scripts.removeIf(script -> script.getClass() == scriptClass);
    }

    @Override
    public void addScript(EveryFrameScript script) {
        scripts.add(script);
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
    public FactionAPI getFaction(String factionId) {
        loadModFactions();
        for (FactionAPI faction : allFactions) {
            if (faction.getId().equals(factionId)) return faction;
        }
        return null;
    }

    /**
     * A mission's success or failure moves the player faction's relation with factionId by the mission's delta, not past
     * the far edge of its limit level (a relation already past it stays); the result holds the change made.
     */
    @Override
    public ReputationActionResponsePlugin.ReputationAdjustmentResult adjustPlayerReputation(Object action, String factionId) {
        // Only mission success or failure envelopes are handled. Any other reputation action fails
        // on these casts, whereas the game's reputation plugin handles every action type.
        CoreReputationPlugin.RepActionEnvelope envelope = (CoreReputationPlugin.RepActionEnvelope) action;
        CoreReputationPlugin.MissionCompletionRep rep = (CoreReputationPlugin.MissionCompletionRep) envelope.param;
        boolean success = envelope.action == CoreReputationPlugin.RepActions.MISSION_SUCCESS;
        float delta = success ? rep.successDelta : rep.failureDelta;
        float edge = (success ? rep.successLimit : rep.failureLimit).getMax();
        float before = playerFaction.getRelationship(factionId);
        float after = delta > 0 ? Math.max(before, Math.min(before + delta, edge)) : Math.min(before, Math.max(before + delta, edge));
        playerFaction.setRelationship(factionId, after);
        ReputationActionResponsePlugin.ReputationAdjustmentResult result = new ReputationActionResponsePlugin.ReputationAdjustmentResult();
        result.delta = after - before;
        return result;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    /** The fleet comes out at the destination: in its location, at its position. */
    @Override
    public void doHyperspaceTransition(CampaignFleetAPI fleet, SectorEntityToken jumpLocation, JumpPointAPI.JumpDestination dest) {
        SectorEntityToken to = dest.destination;
        if (fleet.getContainingLocation() != to.getContainingLocation()) to.getContainingLocation().addEntity(fleet);
        fleet.setLocation(to.getLocation().x, to.getLocation().y);
        if (fleet instanceof StubCampaignFleet) {
            ((StubCampaignFleet) fleet).locationInHyperspace.set(to.getStarSystem() != null ? to.getStarSystem().getLocation() : to.getLocation());
        }
    }

    @Override
    public EveryFrameScript addPing(SectorEntityToken p0, String p1) {
        // Returns null and shows nothing, where the game starts a ping and hands back its script.
        return null;
    }

    @Override
    public PersonAPI getPlayerPerson() {
        return playerPerson;
    }

    @Override
    public EveryFrameScript addPing(SectorEntityToken p0, String p1, Color p2) {
        // As the other addPing, the colour is ignored and null comes back instead of the ping's
        // script.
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
        loadModFactions();
        return allFactions;
    }

    @Override
    public String getSeedString() {
        return seedString;
    }

    @Override
    public List<SectorEntityToken> getEntitiesWithTag(String tag) {
        List<SectorEntityToken> result = new ArrayList<>(hyperspace.getEntitiesWithTag(tag));
        for (StarSystemAPI system : starSystems) result.addAll(system.getEntitiesWithTag(tag));
        return result;
    }

    @Override
    public void setPaused(boolean p0) {
    }

    /** As above; the delay before the jump passes at once. */
    @Override
    public void doHyperspaceTransition(CampaignFleetAPI fleet, SectorEntityToken jumpLocation, JumpPointAPI.JumpDestination dest, float delay) {
        doHyperspaceTransition(fleet, jumpLocation, dest);
    }

    @Override
    public MemoryAPI getPlayerMemoryWithoutUpdate() {
        return playerMemoryWithoutUpdate;
    }
}
