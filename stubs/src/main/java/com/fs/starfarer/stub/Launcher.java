// Stand-in for the game's part in running a mod: reads the mod's mod_info.json, sets up the stand-in game, creates the
// mod's plugin by its name, calls its hooks in the game's order, advances the campaign and prints what the mod set up.
// Run from the mod folder (or pass it as the first argument; the second is the number of days to advance).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;

public class Launcher {
    /** The vanilla factions the mod's sector generation names, and the player's (the mod's own come from its data). */
    public static final String[] FACTIONS = {"player", "pirates", "luddic_church", "luddic_path",
            "tritachyon", "hegemony", "remnant", "derelict", "neutral"};
    /** The game's spaceport industry (vanilla content, registered by whoever sets the game up): it gives the market a spaceport. */
    public static class Spaceport extends BaseIndustry {
        /**
         * Only toggles the spaceport flag; the game's spaceport industry also changes the market's
         * stats.
         */
        @Override
        public void apply() { market.setHasSpaceport(true); }
        @Override
        public void unapply() { market.setHasSpaceport(false); }
    }

    /** Campaign frames per day (a power of two, so the days add up exactly). */
    public static final int FRAMES_PER_DAY = 128;

    public static void main(String[] args) throws Exception {
        File modFolder = new File(args.length > 0 ? args[0] : ".");
        float days = args.length > 1 ? Float.parseFloat(args[1]) : 30f;
        newGame(modFolder);
        advanceDays(days);
        report(System.out);
    }

    /** Sets up the stand-in game for the mod in modFolder and starts a new game; returns the mod's plugin. */
    public static BaseModPlugin newGame(File modFolder) throws Exception {
        JSONObject modInfo = new JSONObject(Files.readString(new File(modFolder, "mod_info.json").toPath()));
        StubGame.start();
        StubSettings settings = (StubSettings) Global.getSettings();
        settings.modFolder = modFolder;
        // The mod and the mods it depends on are enabled.
        StubModManager modManager = (StubModManager) settings.modManager;
        modManager.enabledMods.add(modInfo.getString("id"));
        JSONArray dependencies = modInfo.optJSONArray("dependencies");
        for (int i = 0; dependencies != null && i < dependencies.length(); i++) {
            modManager.enabledMods.add(dependencies.getJSONObject(i).getString("id"));
        }

        BaseModPlugin plugin = (BaseModPlugin) Class.forName(modInfo.getString("modPlugin")).getDeclaredConstructor().newInstance();
        modManager.modPlugins.add(plugin);
        plugin.onApplicationLoad();

        ((StubFactory) Global.getFactory()).industryPlugins.put("spaceport", Spaceport.class.getName());
        StubSector sector = (StubSector) Global.getSector();
        for (String id : FACTIONS) {
            StubFaction faction = new StubFaction();
            faction.id = id;
            faction.custom = new JSONObject();
            faction.playerFaction = id.equals("player");
            faction.showInIntelTab = true;
            sector.allFactions.add(faction);
        }
        sector.playerFaction = sector.getFaction("player");
        startSector(sector);

        // Unlike the game, this never calls onNewGameAfterProcGen or onNewGameAfterTimePass, and
        // no campaign time passes between these hooks.
        plugin.onNewGame();
        plugin.onNewGameAfterEconomyLoad();
        plugin.onGameLoad(true);
        return plugin;
    }

    /**
     * The game's part of a new sector before the mod's hooks: `neutral` is the neutral faction; the player (character
     * data, person and stats sharing the player's memory), the player's fleet in hyperspace with empty cargo and no ships,
     * an ability bar of 10 empty slots, the vanilla station entity type, the core's generic mission manager among the
     * sector's scripts, and a random seed string.
     */
    static void startSector(StubSector sector) {
        sector.seedString = String.format("%08X", new java.util.Random().nextInt());
        ((StubFaction) sector.getFaction("neutral")).neutralFaction = true;
        StubPerson person = (StubPerson) Global.getFactory().createPerson();
        person.memoryWithoutUpdate = sector.playerMemoryWithoutUpdate;
        StubCharacterData characterData = new StubCharacterData();
        characterData.person = person;
        characterData.memoryWithoutUpdate = sector.playerMemoryWithoutUpdate;
        sector.characterData = characterData;
        sector.playerPerson = person;
        sector.playerStats = person.stats;

        StubCampaignFleet fleet = new StubCampaignFleet();
        fleet.playerFleet = true;
        fleet.alive = true;
        fleet.faction = sector.playerFaction;
        fleet.commander = person;
        fleet.commanderStats = person.stats;
        fleet.cargo = new StubCargo();
        StubMutableFleetStats stats = new StubMutableFleetStats();
        stats.dynamic = new StubDynamicStats();
        fleet.stats = stats;
        StubFleetData fleetData = new StubFleetData();
        fleetData.fleet = fleet;
        fleet.fleetData = fleetData;
        sector.hyperspace.addEntity(fleet);
        sector.playerFleet = fleet;

        StubPersistentUIDataAbilitySlots slots = new StubPersistentUIDataAbilitySlots();
        for (int i = 0; i < 10; i++) slots.currSlots.add(new StubPersistentUIDataAbilitySlot());
        StubPersistentUIData uiData = new StubPersistentUIData();
        uiData.abilitySlotsAPI = slots;
        sector.uIData = uiData;

        ((StubFactory) Global.getFactory()).customEntitySpecs.put("station_built_from_industry", new JSONObject());
        sector.addScript(GenericMissionManager.getInstance());
    }

    /** Runs the sector's frames for the given number of days. */
    public static void advanceDays(float days) {
        StubSector sector = (StubSector) Global.getSector();
        // Each step here is a fixed 1/128 of a day; the game advances each frame by its real
        // elapsed time instead.
        float frame = ((StubCampaignClock) sector.clock).secondsPerDay / FRAMES_PER_DAY;
        for (int i = 0; i < Math.round(days * FRAMES_PER_DAY); i++) {
            sector.advance(frame);
        }
    }

    /** Prints the mod's star systems, markets and entities, fob's relations, and the sector's scripts, listeners and intel. */
    public static void report(PrintStream out) {
        StubSector sector = (StubSector) Global.getSector();
        out.println("Day " + sector.clock.getDay() + ", month " + sector.clock.getMonth());
        for (LocationAPI system : sector.getStarSystems()) {
            out.println("Star system " + system.getName() + ":");
            for (SectorEntityToken entity : system.getAllEntities()) {
                out.println("  " + entity.getName() + (entity.getCustomPlugin() == null ? ""
                        : " [" + entity.getCustomPlugin().getClass().getSimpleName() + "]"));
            }
        }
        out.println("Markets:");
        for (MarketAPI market : sector.getEconomy().getMarketsCopy()) {
            out.println("  " + market.getName() + " (" + market.getFactionId() + ", size " + market.getSize() + ", "
                    + market.getPeopleCopy().size() + " people" + (market.hasSpaceport() ? ", spaceport" : "") + ") at "
                    + market.getPrimaryEntity().getName());
        }
        FactionAPI fob = sector.getFaction("fob");
        out.println("Relations of fob:");
        for (FactionAPI faction : sector.getAllFactions()) {
            if (faction != fob) out.println("  " + faction.getId() + ": " + fob.getRelationship(faction.getId()));
        }
        out.println("Scripts:");
        for (EveryFrameScript script : sector.scripts) out.println("  " + script.getClass().getName());
        out.println("Listeners:");
        for (CampaignEventListener listener : sector.listeners) out.println("  " + listener.getClass().getName());
        out.println("Intel:");
        for (IntelInfoPlugin intel : ((StubIntelManager) sector.intelManager).intel) out.println("  " + intel.getClass().getName());
        out.println("Persistent data: " + sector.persistentData.keySet());
    }
}
