/*
 * Tests FOBModGen's new-game generation: the fob faction's relations, the FOB market and what is
 * placed around it, and the loop of the absorption-station charging fleet. Public static helpers
 * register factions, start and generate a game, find an entity in the first star system, and
 * return the economy's first market. generate first registers the spaceport industry plugin, the
 * station entity spec and seven base factions, then calls FOBModGen.generate on the sector.
 */
package daldedex.fob.scripts.world;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.stub.Launcher;
import com.fs.starfarer.stub.StubCampaignFleet;
import com.fs.starfarer.stub.StubFaction;
import com.fs.starfarer.stub.StubFactory;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubMarket;
import com.fs.starfarer.stub.StubMemory;
import com.fs.starfarer.stub.StubSector;
import com.fs.starfarer.stub.StubSectorEntityToken;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.campaign.econ.FOB_CrystalHole;
import daldedex.fob.scripts.campaign.econ.FOB_Rlyeh;
import daldedex.fob.scripts.campaign.entity.FOB_StarEye;
import daldedex.fob.scripts.campaign.entity.FOB_StarEyeImpact;
import daldedex.fob.scripts.campaign.entity.FOB_StationAbsorbEntityPlugin;
import daldedex.fob.scripts.utils.fobs.Messengers;
import daldedex.fob.scripts.world.systems.CrystalFG33;

public class FOBModGenTest {
    /**
     * Adds a faction to the sector. The shown flag sets showInIntelTab, and custom holds the JSON
     * whose flags the relation rules read.
     */
    public static StubFaction faction(String id, boolean shown, JSONObject custom) {
        StubFaction faction = new StubFaction();
        faction.id = id;
        faction.showInIntelTab = shown;
        faction.custom = custom;
        ((StubSector) Global.getSector()).allFactions.add(faction);
        return faction;
    }

    /** A fresh game after the mod's new-game generation. */
    public static StubSector newGame() {
        StubGame.start();
        return generate();
    }

    /** Adds the factions the generator names to the started game, then runs the generation. */
    private static StubSector generate() {
        ((StubFactory) Global.getFactory()).industryPlugins.put("spaceport", Launcher.Spaceport.class.getName());
        ((StubFactory) Global.getFactory()).customEntitySpecs.put("station_built_from_industry", new JSONObject());
        // Base factions are registered before generation so that relations can be set against
        // them.
        for (String id : new String[]{"hegemony", "pirates", "tritachyon", "luddic_church", "luddic_path", "remnant", "derelict"}) {
            faction(id, true, new JSONObject());
        }
        new FOBModGen().generate(Global.getSector());
        return (StubSector) Global.getSector();
    }

    /**
     * Searches only the entities of the first star system, matching StubSectorEntityToken ids.
     * Returns null when nothing matches.
     */
    public static SectorEntityToken entity(String id) {
        for (SectorEntityToken entity : Global.getSector().getStarSystems().get(0).getAllEntities()) {
            if (entity instanceof StubSectorEntityToken && id.equals(((StubSectorEntityToken) entity).id)) return entity;
        }
        return null;
    }

    public static StubMarket fobMarket() {
        // Relies on the FOB market being the economy's first.
        return (StubMarket) Global.getSector().getEconomy().getMarketsCopy().get(0);
    }

    @Test
    void relationsAreSetByFlagsThenFixed() {
        StubGame.start();
        faction("independent", true, new JSONObject());
        // Each custom flag shifts the starting relation; the combinations are checked further
        // down.
        faction("ignores", true, new JSONObject().put("ignoreTradeWithEnemiesForReputation", true));
        faction("smugglers", true, new JSONObject().put("allowsTransponderOffTrade", true));
        // A faction hidden from the intel tab gets no relation at all.
        faction("hidden", false, new JSONObject());
        faction("immortallight", true, new JSONObject());
        // These extra factions are added before generate adds the base seven.
        StubSector sector = generate();
        StubFaction fob = (StubFaction) sector.getFaction("fob");

        // Relations with the base factions are fixed levels.
        assertEquals(RepLevel.COOPERATIVE, fob.getRelationshipLevel("hegemony"));
        assertEquals(RepLevel.COOPERATIVE, fob.getRelationshipLevel("tritachyon"));
        assertEquals(RepLevel.HOSTILE, fob.getRelationshipLevel("pirates"));
        assertEquals(RepLevel.SUSPICIOUS, fob.getRelationshipLevel("derelict"));
        // Neither custom flag: one step lost, FAVORABLE; both in its favour: WELCOMING; both against: untouched.
        assertEquals(RepLevel.FAVORABLE, fob.getRelationshipLevel("independent"));
        assertEquals(RepLevel.WELCOMING, fob.getRelationshipLevel("ignores"));
        assertEquals(RepLevel.NEUTRAL, fob.getRelationshipLevel("smugglers"));
        assertFalse(fob.relationships.containsKey("hidden"));
        // The optional factions: the present one is set, the absent one (approlight) is skipped.
        assertEquals(RepLevel.HOSTILE, fob.getRelationshipLevel("immortallight"));
        assertNull(sector.getFaction("approlight"));
        assertFalse(fob.relationships.containsKey("approlight"));
    }

    @Test
    void generationPlacesFobMarketEyeStationConditionAndIndustry() {
        newGame();
        StubMarket market = fobMarket();
        assertEquals("fob", market.getFactionId());
        assertTrue(market.hasSpaceport());
        assertTrue(market.isInEconomy());
        assertFalse(market.getContainingLocation().isHyperspace());
        // Messengers.pickMarket chooses this market.
        assertSame(market, Messengers.pickMarket());
        assertNotNull(market.getStarSystem().getHyperspaceAnchor());

        assertInstanceOf(FOB_CrystalHole.class, market.conditions.get(CrystalFG33.CONDITION_CRYSTAL_HOLE));
        FOB_Rlyeh rlyeh = (FOB_Rlyeh) market.getIndustry(CrystalFG33.INDUSTRY_RLYEH);
        // R'lyeh is not available to build and is not shown while unavailable.
        assertFalse(rlyeh.isAvailableToBuild());
        assertFalse(rlyeh.showWhenUnavailable());

        StubSectorEntityToken eye = (StubSectorEntityToken) entity(CrystalFG33.ENTITY_STAR_EYE);
        assertInstanceOf(FOB_StarEye.class, eye.getCustomPlugin());
        assertTrue(eye.hasScriptOfClass(FOB_StarEyeImpact.class));

        StubSectorEntityToken station = (StubSectorEntityToken) entity(CrystalFG33.ENTITY_STATION_ABSORB);
        assertInstanceOf(FOB_StationAbsorbEntityPlugin.class, station.getCustomPlugin());
        // The station's detection-range details override multiplier is 0.75.
        assertEquals(0.75f, station.detectionRangeDetailsOverrideMult);
        // The station carries the fleet manager that sends out absorption fleets.
        assertTrue(station.hasScriptOfClass(FOB_StationAbsorbFleetManager.class));
    }

    /** The economy's first frame gives the R'lyeh its station entity, which carries the mod's description. */
    @Test
    void rlyehGetsItsStationEntityWithTheModsDescription() {
        StubSector sector = newGame();
        // One sector frame runs the economy.
        sector.advance(0.1f);
        StubSectorEntityToken station = (StubSectorEntityToken) fobMarket().getContainingLocation().getAllEntities().stream()
                .filter(e -> "Crystal FG33 I Station".equals(e.getName())).findFirst().orElseThrow();
        assertEquals("FOB_station_rlyeh", station.customDescriptionId);
        // The station entity belongs to the FOB market.
        assertSame(fobMarket(), station.getMarket());
    }

    @Test
    void chargingFleetChargesMarketAndConditionRaisesAccessibility() {
        StubSector sector = newGame();
        StubMarket market = fobMarket();
        SectorEntityToken station = entity(CrystalFG33.ENTITY_STATION_ABSORB);
        market.reapplyConditions();
        // Before any charge, the condition adds no accessibility.
        assertEquals(0f, market.getAccessibilityMod().getFlatBonus());

        // Within two days the manager sends one trade fleet from the market to the station.
        for (int i = 0; i < 250; i++) sector.advance(0.1f);
        assertEquals(1, market.getContainingLocation().getFleets().size());
        StubCampaignFleet fleet = (StubCampaignFleet) market.getContainingLocation().getFleets().get(0);
        assertEquals("Absorption fleet", fleet.getName());
        // Assignment 0 sends the fleet to the station. Assignment 2 brings it back to the market's
        // primary entity.
        assertSame(station, fleet.assignments.get(0).target);
        assertSame(market.getPrimaryEntity(), fleet.assignments.get(2).target);
        // While it lives, no second fleet.
        for (int i = 0; i < 250; i++) sector.advance(0.1f);
        assertEquals(1, market.getContainingLocation().getFleets().size());

        // The fleet is back home: the game runs its last assignment's script.
        fleet.assignments.get(2).onCompletion.run();
        // The return stores $fob_stationCharged with an expiry of 30.
        assertEquals(30f, market.getMemoryWithoutUpdate().getExpire("$fob_stationCharged"));
        market.reapplyConditions();
        // A charged market gains +0.5 flat accessibility.
        assertEquals(0.5f, market.getAccessibilityMod().getFlatBonus());

        // Once the charge has run out, the bonus goes.
        ((StubMemory) market.getMemoryWithoutUpdate()).advance(31f);
        market.reapplyConditions();
        assertEquals(0f, market.getAccessibilityMod().getFlatBonus());
    }
}
