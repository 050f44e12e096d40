/*
 * Checks how FOB_PEMissionListener turns a player engagement into evolved crew. The result has the
 * player side winning against an enemy side. Each FOB ship the player deploys has hull damage
 * recorded against one enemy destroyer, and the listener converts idle crew and evolve bowls into
 * evolvers and evolved dross. The count depends on the damage compared with the FOB ship's hull,
 * the relative hull sizes and the player's sect.
 */
package daldedex.fob.scripts.campaign.intel;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.stub.StubCampaignUI;
import com.fs.starfarer.stub.StubCrewComposition;
import com.fs.starfarer.stub.StubEngagementResult;
import com.fs.starfarer.stub.StubEngagementResultForFleet;
import com.fs.starfarer.stub.StubFleetData;
import com.fs.starfarer.stub.StubFleetMember;
import com.fs.starfarer.stub.StubMutableShipStats;
import com.fs.starfarer.stub.StubShipHullSpec;
import daldedex.fob.scripts.utils.fobs.FOB_Sect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_PEMissionListenerTest {
    /**
     * setUp makes player the winner and enemy the loser of this result.
     */
    StubEngagementResult result = new StubEngagementResult();
    StubEngagementResultForFleet player = new StubEngagementResultForFleet();
    StubEngagementResultForFleet enemy = new StubEngagementResultForFleet();
    /**
     * The destroyer every FOB ship hits; owner 1 puts it on the enemy side.
     */
    StubFleetMember enemyDestroyer = member("enemy_destroyer", ShipAPI.HullSize.DESTROYER, 1);

    @BeforeEach
    void setUp() {
        EvolutionTestSector.start();
        // 200 crew with 30 needed leaves 170 idle; 100 bowls.
        EvolutionTestSector.cargo.addCommodity("crew", 200);
        EvolutionTestSector.cargo.addCommodity("FOB_evolvebowl", 100);
        ((StubFleetData) EvolutionTestSector.sector.playerFleet.getFleetData()).minCrew = 30;
        player.player = true;
        result.winnerResult = player;
        result.loserResult = enemy;
        // New damage data for each test; deployFob records its hits into it.
        result.lastCombatDamageData = new CombatDamageData();
    }

    /**
     * Builds a member with 2000 hitpoints, a minimum crew of 30 and a crew of 50, so the formula
     * in the tests gives (30 + 50) / 2 = 40; the hull id is set on both spec and member.
     */
    static StubFleetMember member(String hullId, ShipAPI.HullSize size, int owner) {
        StubShipHullSpec spec = new StubShipHullSpec();
        spec.hullId = hullId;
        spec.hullSize = size;
        spec.minCrew = 30;
        spec.hitpoints = 2000;
        StubCrewComposition crew = new StubCrewComposition();
        crew.crewInt = 50;
        StubFleetMember member = new StubFleetMember();
        member.hullId = hullId;
        member.hullSpec = spec;
        member.owner = owner;
        member.crewComposition = crew;
        member.stats = new StubMutableShipStats();
        return member;
    }

    /**
     * Deploys a player-side (owner 0) FOB ship and records the given hull damage as dealt by it to
     * the enemy destroyer.
     */
    StubFleetMember deployFob(ShipAPI.HullSize size, float hullDamageToEnemyDestroyer) {
        StubFleetMember fob = member("FOB_ship", size, 0);
        player.deployed.add(fob);
        result.lastCombatDamageData.getDealtBy(fob).addHullDamage(enemyDestroyer, hullDamageToEnemyDestroyer);
        return fob;
    }

    @Test
    void damageDealtByFobShipsEvolvesCrew() {
        // Destroyer (2000 HP, crew (30 + 50) / 2 = 40) dealing 5000 = 2.5 x its hull: full factor, 40 evolve.
        deployFob(ShipAPI.HullSize.DESTROYER, 5000);
        new FOB_PEMissionListener().reportPlayerEngagement(result);

        CargoAPI cargo = EvolutionTestSector.cargo;
        // 200 − 40 evolved crew = 160.
        assertEquals(160, cargo.getCrew());
        // One bowl is used per evolved crew: 100 − 40 = 60.
        assertEquals(60, cargo.getCommodityQuantity("FOB_evolvebowl"));
        assertEquals(40, cargo.getCommodityQuantity("FOB_evolver"));
        // Each evolved crew also yields one evolver and one evolved dross.
        assertEquals(40, cargo.getQuantity(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData("FOB_evolvedross", null)));
        // The player's memory keeps a running total of evolved crew.
        assertEquals(40, EvolutionTestSector.sector.playerMemoryWithoutUpdate.get("$FOB_peCrewInTotal"));
        // The player gets a single message for the engagement.
        assertEquals(1, ((StubCampaignUI) EvolutionTestSector.sector.campaignUI).messages.size());
    }

    @Test
    void smallerTargetsCountHalfPerSizeAndMottaEvolvesMore() {
        // A cruiser hitting a destroyer counts 5000 / 2 = 2500: factor 0.5, 20 asked, x1.2 for MOTTA = 24.
        FOB_Sect.MOTTA.setPlayerSect();
        deployFob(ShipAPI.HullSize.CRUISER, 5000);
        new FOB_PEMissionListener().reportPlayerEngagement(result);
        assertEquals(24, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
    }

    @Test
    void engagementWithoutThePlayerEvolvesNothing() {
        deployFob(ShipAPI.HullSize.DESTROYER, 5000);
        // Cleared after deployment, so the winning side is no longer the player's; no evolvers
        // appear and crew stays at 200.
        player.player = false;
        new FOB_PEMissionListener().reportPlayerEngagement(result);
        assertEquals(0, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
        assertEquals(200, EvolutionTestSector.cargo.getCrew());
    }
}
