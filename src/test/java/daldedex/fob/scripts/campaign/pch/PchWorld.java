package daldedex.fob.scripts.campaign.pch;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.stub.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Set-up shared by the PCH tests: factions fob, player and neutral; a star system "Relay" at the
 * hyperspace origin with a fob market that has a spaceport; the player fleet in that system with
 * empty cargo; one empty ability slot. 2000 hyperspace units make a light year.
 */
public class PchWorld {
    public StubSector sector;
    public StubStarSystem relaySystem;
    public StubMarket market;
    public StubCampaignFleet fleet;
    public StubCargo cargo;
    /**
     * The only ability slot in the UI data.
     */
    public StubPersistentUIDataAbilitySlot slot = new StubPersistentUIDataAbilitySlot();

    public static PchWorld start() {
        StubGame.start();
        PchWorld w = new PchWorld();
        w.sector = (StubSector) Global.getSector();
        for (String id : new String[]{"player", "neutral"}) {
            StubFaction faction = new StubFaction();
            faction.id = id;
            w.sector.allFactions.add(faction);
        }
        w.sector.playerFaction = w.sector.getFaction("player");
        w.sector.characterData = new StubCharacterData();
        StubPersistentUIDataAbilitySlots slots = new StubPersistentUIDataAbilitySlots();
        slots.currSlots.add(w.slot);
        StubPersistentUIData uiData = new StubPersistentUIData();
        uiData.abilitySlotsAPI = slots;
        w.sector.uIData = uiData;

        // At 0 light years, the system sits at the hyperspace origin.
        w.relaySystem = w.addSystem("Relay", 0f);
        w.market = new StubMarket();
        w.market.factionId = "fob";
        w.market.hasSpaceport = true;
        // The station is 100 units from the system centre, alive, and carries the market.
        StubSectorEntityToken station = (StubSectorEntityToken) w.relaySystem.createToken(100f, 0f);
        w.relaySystem.addEntity(station);
        station.alive = true;
        station.market = w.market;
        w.market.primaryEntity = station;

        w.fleet = new StubCampaignFleet();
        w.cargo = new StubCargo();
        // 10000 of cargo space, so credits and goods added in tests never overflow the fleet.
        w.cargo.maxCapacity = 10000f;
        w.fleet.cargo = w.cargo;
        w.fleet.fleetData = new StubFleetData();
        w.sector.playerFleet = w.fleet;
        w.moveFleetTo(w.relaySystem);
        return w;
    }

    /** A star system lightYears to the right of the hyperspace origin. */
    public StubStarSystem addSystem(String name, float lightYears) {
        StubStarSystem system = (StubStarSystem) sector.createStarSystem(name);
        // 2000 units per light year: 5 light years put the system at x = 10000.
        system.location.set(lightYears * 2000f, 0f);
        system.autogenerateHyperspaceJumpPoints(false, false);
        return system;
    }

    public void moveFleetTo(StubStarSystem system) {
        system.addEntity(fleet);
        // The fleet's hyperspace location is set to the system's, so distance-based fees count
        // from there.
        fleet.locationInHyperspace.set(system.getLocation());
    }

    /** Sets the market as the first relay, as the relay rule command does. */
    public FOB_PchGlobalManager setRelay() {
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        manager.setRelayCenter(market, null);
        return manager;
    }

    public void registerCommodity(String id, float basePrice) {
        StubCommoditySpec spec = new StubCommoditySpec();
        spec.basePrice = basePrice;
        ((StubSettings) Global.getSettings()).commoditySpecs.put(id, spec);
    }

    public StubInteractionDialog dialogWith(SectorEntityToken target) {
        StubInteractionDialog dialog = new StubInteractionDialog();
        dialog.interactionTarget = target;
        return dialog;
    }

    public Map<String, MemoryAPI> memoryMap() {
        // "local" is a fresh memory on each call; "global" is the sector's own.
        Map<String, MemoryAPI> map = new HashMap<>();
        map.put("local", new StubMemory());
        map.put("global", sector.getMemoryWithoutUpdate());
        return map;
    }

    /** Lets the sector run for the days given, an eighth of a day per frame. */
    public void advanceDays(float days) {
        StubCampaignClock clock = (StubCampaignClock) sector.getClock();
        // Math.round(days x 8) frames: 1 day is 8 frames, 0.125 days is 1.
        for (int i = 0; i < Math.round(days * 8); i++) {
            sector.advance(clock.secondsPerDay / 8f);
        }
    }
}
