/*
 * Tests FOBModPlugin on the stub game classes. A new game through the launcher followed by a
 * second onGameLoad checks that the mod's market exists and that every registration happens once.
 * A player fleet carrying the soul fusion hull mod checks daily evolver use. Direct calls to
 * pickMissileAI check the soul spec id match.
 */
package daldedex.fob;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager;
import com.fs.starfarer.stub.Launcher;
import com.fs.starfarer.stub.StubFleetData;
import com.fs.starfarer.stub.StubFleetMember;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubMissile;
import com.fs.starfarer.stub.StubSector;
import com.fs.starfarer.stub.StubShipHullSpec;
import com.fs.starfarer.stub.StubShipVariant;
import java.io.File;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.campaign.everyframe.FOB_CampaignPlugin;
import daldedex.fob.scripts.campaign.everyframe.FOB_SkillEffectPlugin;
import daldedex.fob.scripts.campaign.intel.FOB_PEMissionIntelCreator;
import daldedex.fob.scripts.campaign.intel.FOB_PEMissionListener;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.weapons.ai.FOB_SoulGuidingAI;

class FOBModPluginTest {
    /** A new game through the launcher: the mod's system is in the sector, its scripts and listener each once after a second load. */
    @Test
    void newGameThenSecondLoadRegistersEachPartOnce() throws Exception {
        // The launcher creates the game, runs the mod's new-game generation and returns the plugin
        // it loaded.
        BaseModPlugin plugin = Launcher.newGame(new File("."));
        assertInstanceOf(FOBModPlugin.class, plugin);
        StubSector sector = (StubSector) Global.getSector();

        MarketAPI fobMarket = null;
        // Any market of the "fob" faction counts, and the last one found is kept; null means
        // generation added none.
        for (MarketAPI market : sector.getEconomy().getMarketsCopy()) {
            if (market.getFactionId().equals("fob")) fobMarket = market;
        }
        assertNotNull(fobMarket);
        // The market must also be placed in a star system, not just added to the economy.
        assertNotNull(fobMarket.getStarSystem());

        // Two days pass so the sector runs its scripts before the reload, which onGameLoad(false)
        // then simulates.
        Launcher.advanceDays(2);
        plugin.onGameLoad(false);

        // A count of 2 in any of these would mean the second load added a duplicate.
        assertEquals(1, sector.scripts.stream().filter(s -> s instanceof FOB_CampaignPlugin).count());
        assertEquals(1, sector.scripts.stream().filter(s -> s instanceof FOB_SkillEffectPlugin).count());
        assertEquals(1, sector.scripts.stream().filter(s -> s instanceof FOB_PchGlobalManager).count());
        assertEquals(1, sector.listeners.stream().filter(l -> l instanceof FOB_PEMissionListener).count());
        assertTrue(GenericMissionManager.getInstance().hasMissionCreator(FOB_PEMissionIntelCreator.class));
        assertTrue(sector.getCharacterData().getAbilities().contains("FOB_tog_toggle"));
    }

    /** The launcher makes the player as the game does: a ship with the framework in the player's fleet fuses daily. */
    @Test
    void launcherPlayerFleetRunsTheDailySoulFusion() throws Exception {
        Launcher.newGame(new File("."));
        StubSector sector = (StubSector) Global.getSector();
        assertSame(sector.getPlayerPerson(), sector.getCharacterData().getPerson());
        StubShipVariant variant = new StubShipVariant();
        variant.hullMods.add("FOB_soulfusionframework");
        StubFleetMember member = new StubFleetMember();
        member.variant = variant;
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullSize = ShipAPI.HullSize.FRIGATE;
        member.hullSpec = hull;
        // The member points at the player's fleet data and is added to its member list, so the
        // link holds both ways.
        member.fleetData = sector.playerFleet.getFleetData();
        ((StubFleetData) member.fleetData).membersList.add(member);
        sector.playerFleet.getCargo().addCommodity("FOB_evolver", 100f);

        // The stock must fall from 100 to 96, which is two fusion steps of 2 evolvers each within
        // these 1.5 days.
        Launcher.advanceDays(1.5f);
        // The sector runs the fleet's hull mods: a fusion step on each new day costs a frigate 2 evolvers.
        assertEquals(96f, sector.playerFleet.getCargo().getCommodityQuantity("FOB_evolver"));
    }

    /** Souls are spawned with no weapon, so the plugin gives them their AI; other missiles keep the game's. */
    @Test
    void soulMissilesGetTheSoulGuidingAI() {
        // Only the bare stub game is started; no sector is generated for this test.
        StubGame.start();
        StubMissile missile = new StubMissile();
        missile.projectileSpecId = "FOB_soul";
        missile.maxFlightTime = 10f;
        // A null launching ship is passed, so the pick must not depend on having one.
        PluginPick<MissileAIPlugin> pick = new FOBModPlugin().pickMissileAI(missile, null);
        assertInstanceOf(FOB_SoulGuidingAI.class, pick.plugin);
        assertEquals(CampaignPlugin.PickPriority.MOD_SPECIFIC, pick.priority);

        // A spec id that only begins with "FOB_soul" must get no pick.
        missile.projectileSpecId = "FOB_soul_void";
        assertNull(new FOBModPlugin().pickMissileAI(missile, null));
    }
}
