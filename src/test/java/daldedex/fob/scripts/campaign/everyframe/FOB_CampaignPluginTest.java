/*
 * Runs the campaign plugin as a sector script against a player fleet whose members, cargo and
 * dynamic stats the test can inspect. It checks three effects. Bowl workshops add bowls by hull
 * size once a day. Surveying equipment adds a single flat salvage bonus while any ship carries it.
 * Fob markets lacking a doctor receive one, ranked by market size. Time passes only through
 * advanceDays, which steps the sector in eighth-day frames.
 */
package daldedex.fob.scripts.campaign.everyframe;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.stub.*;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The sector runs the plugin as a script: a frame is an eighth of a day. */
class FOB_CampaignPluginTest {
    StubSector sector;
    /**
     * JUnit builds a new instance for each test method, so these objects are new in every test;
     * setUp wires them into the sector.
     */
    StubCampaignFleet fleet = new StubCampaignFleet();
    StubFleetData fleetData = new StubFleetData();
    StubCargo cargo = new StubCargo();
    StubDynamicStats fleetDynamic = new StubDynamicStats();

    @BeforeEach
    void setUp() {
        StubGame.start();
        sector = (StubSector) Global.getSector();
        // The hegemony faction is registered so the tests can make markets of a faction other than
        // fob.
        for (String id : new String[]{"hegemony"}) {
            StubFaction faction = new StubFaction();
            faction.id = id;
            sector.allFactions.add(faction);
        }
        fleet.fleetData = fleetData;
        fleet.cargo = cargo;
        StubMutableFleetStats stats = new StubMutableFleetStats();
        stats.dynamic = fleetDynamic;
        fleet.stats = stats;
        sector.playerFleet = fleet;
        // The plugin runs only through the sector's script list, so the tests advance the sector
        // instead of calling the plugin.
        sector.addScript(new FOB_CampaignPlugin());
    }

    void advanceDays(float days) {
        StubCampaignClock clock = (StubCampaignClock) sector.getClock();
        // One frame per eighth of a day: 0.875 days is 7 frames and 2 days is 16. Other spans are
        // rounded to the nearest whole frame count.
        for (int i = 0; i < Math.round(days * 8); i++) sector.advance(clock.secondsPerDay / 8f);
    }

    /**
     * Builds a fleet member with the given hull size and the given hull mods on its variant.
     */
    static StubFleetMember member(HullSize size, String... hullMods) {
        StubFleetMember member = new StubFleetMember();
        StubShipHullSpec spec = new StubShipHullSpec();
        spec.hullSize = size;
        member.hullSpec = spec;
        StubShipVariant variant = new StubShipVariant();
        variant.hullMods.addAll(List.of(hullMods));
        member.variant = variant;
        return member;
    }

    StubMarket market(String factionId, int size) {
        StubMarket market = new StubMarket();
        market.factionId = factionId;
        market.size = size;
        sector.getEconomy().addMarket(market, false);
        return market;
    }

    @Test
    void eachDayBowlWorkshopsFillTheCargoBySize() {
        fleetData.membersList.addAll(List.of(member(HullSize.DESTROYER, "FOB_bowlworkshop"),
                member(HullSize.CAPITAL_SHIP, "FOB_bowlworkshop"), member(HullSize.CRUISER)));

        // Seven frames do not complete a day, so there are no bowls yet; the eighth frame brings
        // the first daily yield.
        advanceDays(0.875f);
        assertEquals(0f, cargo.getCommodityQuantity("FOB_evolvebowl"));
        advanceDays(0.125f);
        // Destroyer 2 + capital 8; the cruiser without the mod adds nothing.
        assertEquals(10f, cargo.getCommodityQuantity("FOB_evolvebowl"));
        advanceDays(1f);
        // Each further day adds the same 10.
        assertEquals(20f, cargo.getCommodityQuantity("FOB_evolvebowl"));
    }

    @Test
    void surveyingEquipmentGivesTheFleetSalvageBonusWhileAShipCarriesIt() {
        StubFleetMember surveyor = member(HullSize.CRUISER, "FOB_integratedsurveyingequipment");
        fleetData.membersList.addAll(List.of(surveyor, member(HullSize.FRIGATE, "FOB_integratedsurveyingequipment")));

        // A single eighth-day frame is enough for the bonus to appear.
        advanceDays(0.125f);
        MutableStat salvage = fleetDynamic.getStat("salvage_value_bonus_fleet");
        // Two ships still give one flat 0.15.
        assertEquals(0.15f, salvage.flatMods.get("FOB_integratedsurveyingequipment"), 1e-4f);

        // With no carrier left, the next frame removes the modifier entry itself instead of
        // setting it to zero.
        fleetData.membersList.clear();
        fleetData.membersList.add(member(HullSize.CRUISER));
        advanceDays(0.125f);
        assertFalse(salvage.flatMods.containsKey("FOB_integratedsurveyingequipment"));
    }

    @Test
    void fobMarketsWithoutADoctorGetOneRankedBySize() {
        StubMarket capital = market("fob", 6);
        StubMarket town = market("fob", 4);
        StubMarket foreign = market("hegemony", 6);
        StubMarket served = market("fob", 5);
        StubPerson doctor = new StubPerson();
        doctor.getMemoryWithoutUpdate().set("$psy_isDoctor", true);
        served.addPerson(doctor);

        // Two days give the plugin time for its daily pass that adds the healers.
        advanceDays(2f);

        StubImportantPeople ip = (StubImportantPeople) sector.getImportantPeople();
        // The size 6 market gets a ground general, while the size 4 market below gets a ground
        // colonel.
        assertEquals(1, capital.people.size());
        StubPerson healer = (StubPerson) capital.people.get(0);
        assertEquals("mentalhealer", healer.postId);
        assertEquals(Ranks.GROUND_GENERAL, healer.rankId);
        assertEquals("fob", healer.factionId);
        assertEquals(List.of(healer), ((StubCommDirectory) capital.getCommDirectory()).people);
        assertSame(capital, ((StubImportantPeoplePersonLocation) ip.getData(healer).getLocation()).market);
        // Besides joining the market's people and comm directory, the healer is placed at the
        // capital in important people and checked out as permanent staff.
        assertEquals("permanent_staff", ip.checkedOut.get(healer));
        assertEquals(Ranks.GROUND_COLONEL, ((StubPerson) town.people.get(0)).rankId);
        // Markets of other factions and markets that have a doctor are left alone.
        assertTrue(foreign.people.isEmpty());
        assertEquals(List.of(doctor), served.people);

        // Four more days bring no second healer, since the market now counts as served.
        advanceDays(4f);
        assertEquals(1, capital.people.size());
    }
}
