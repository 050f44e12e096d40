/*
 * Builds a shared game for the evolution and Borken tests and exposes its pieces through static
 * fields, so tests can set memory, relations and stats directly. It links the player person,
 * stats, character data, fleet and player faction as the game does. start must run before
 * fobMarket, which reads sector and fob. Each call to start replaces all four fields.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.StubCampaignFleet;
import com.fs.starfarer.stub.StubCargo;
import com.fs.starfarer.stub.StubCharacterData;
import com.fs.starfarer.stub.StubEconomy;
import com.fs.starfarer.stub.StubFaction;
import com.fs.starfarer.stub.StubFleetData;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubImportantPeople;
import com.fs.starfarer.stub.StubMarket;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubSector;
import com.fs.starfarer.stub.StubSectorEntityToken;

/** A stand-in game with a player (person, fleet and cargo, faction) and the fob faction, for the Borken / evolution tests. */
public class EvolutionTestSector {
    /**
     * These fields are static and so shared across tests; callers re-run start in setup so values
     * do not carry over.
     */
    public static StubSector sector;
    public static StubPerson player;
    public static StubCargo cargo;
    public static StubFaction fob;

    public static StubSector start() {
        StubGame.start();
        sector = (StubSector) Global.getSector();
        player = new StubPerson();
        sector.playerPerson = player;
        // The sector, the fleet commander and the person share one stats object, so points or
        // skills added through any of them are seen by all.
        sector.playerStats = player.stats;
        StubCharacterData data = new StubCharacterData();
        // The player's memory ($player) is the character data's memory, as in the game.
        data.memoryWithoutUpdate = sector.playerMemoryWithoutUpdate;
        data.person = player;
        sector.characterData = data;
        StubCampaignFleet fleet = new StubCampaignFleet();
        fleet.cargo = cargo = new StubCargo();
        fleet.fleetData = new StubFleetData();
        fleet.commanderStats = player.stats;
        sector.playerFleet = fleet;
        StubFaction playerFaction = new StubFaction();
        playerFaction.id = "player";
        sector.playerFaction = playerFaction;
        sector.allFactions.add(playerFaction);
        // Unlike the player faction, fob is not created here but fetched from the sector by id.
        fob = (StubFaction) sector.getFaction("fob");
        // The economy and important people are replaced, so markets and people from an earlier
        // test are gone.
        sector.economy = new StubEconomy();
        sector.importantPeople = new StubImportantPeople();
        return sector;
    }

    /**
     * Makes a fob market of the given size and stability whose primary entity points back to it.
     * It is added to the economy so scans over all markets find it.
     */
    public static StubMarket fobMarket(int size, float stability) {
        StubMarket market = new StubMarket();
        market.name = "Deep Hold";
        market.factionId = "fob";
        market.faction = fob;
        market.size = size;
        market.stabilityValue = stability;
        StubSectorEntityToken entity = new StubSectorEntityToken();
        entity.market = market;
        entity.faction = fob;
        market.primaryEntity = entity;
        ((StubEconomy) sector.economy).markets.add(market);
        return market;
    }
}
