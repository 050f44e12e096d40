/*
 * Checks the stabilization column item effect and the patrol support it drives. Applying the
 * effect to an industry adds a combat fleet size modifier, and the test requires the low gravity
 * condition. As the sector advances, a hostile fleet seen by the player fleet makes the colony put
 * a "$tog_support" cooldown in its memory for 45 days. A patrol follows that escorts the player
 * and then despawns at the colony. The toggle ability blocks the patrol but keeps the cooldown,
 * and a fob-owned colony helps only under the faction standings tried here.
 */
package daldedex.fob.scripts.campaign.items;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.econ.impl.InstallableItemEffect;
import com.fs.starfarer.api.impl.campaign.econ.impl.ItemEffectsRepo;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.MemFlags;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.stub.*;
import daldedex.fob.scripts.campaign.ability.FOB_TOGToggleAbility;
import daldedex.fob.scripts.utils.fobs.Constants;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A colony with the column in a system at the hyperspace origin; the player fleet there, and a 25-point pirate
 * fleet its sensors see. A frame is an eighth of a day.
 */
class FOB_TOGPluginTest {
    StubSector sector;
    StubStarSystem system;
    StubMarket market;
    /**
     * The market's dynamic stats, kept to read the column's modifier.
     */
    StubDynamicStats marketDynamic;
    /**
     * An anonymous BaseIndustry, set up as the population industry of the market in setUp.
     */
    BaseIndustry industry = new BaseIndustry() {};
    StubCampaignFleet player = new StubCampaignFleet();
    StubCampaignFleet pirate = new StubCampaignFleet();
    InstallableItemEffect column;

    @BeforeEach
    void setUp() {
        StubGame.start();
        sector = (StubSector) Global.getSector();
        for (String id : new String[]{"player", "pirates"}) {
            StubFaction faction = new StubFaction();
            faction.id = id;
            sector.allFactions.add(faction);
        }
        sector.playerFaction = sector.getFaction("player");
        // Makes the pirate fleet hostile to the player.
        sector.getFaction("pirates").setRelationship("player", RepLevel.HOSTILE);
        system = (StubStarSystem) sector.createStarSystem("Home");

        // The planet sits at the system origin; the player fleet is placed at (3000, 1000).
        StubSectorEntityToken planet = (StubSectorEntityToken) system.createToken(0f, 0f);
        system.addEntity(planet);
        market = (StubMarket) Global.getFactory().createMarket("haven", "Haven", 4);
        marketDynamic = (StubDynamicStats) market.getStats().getDynamic();
        planet.market = market;
        market.primaryEntity = planet;
        market.factionId = "player";
        market.playerOwned = true;
        // The column requires low gravity; columnNeedsLowGravity clears this to prove it.
        market.conditions.put(Conditions.LOW_GRAVITY, null);
        industry.init("population", market);

        player.playerFleet = true;
        player.faction = sector.getPlayerFaction();
        system.addEntity(player);
        player.setLocation(3000f, 1000f);
        sector.playerFleet = player;

        pirate.faction = sector.getFaction("pirates");
        // A live 25-point pirate fleet with its own AI, listed as seen by the player fleet.
        pirate.alive = true;
        pirate.fleetPoints = 25;
        StubCampaignFleetAI ai = new StubCampaignFleetAI();
        ai.fleet = pirate;
        pirate.aI = ai;
        pirate.seenBy.add(player);
        system.addEntity(pirate);

        // Registers the mod's item effects in ItemEffectsRepo.ITEM_EFFECTS so the column can be
        // looked up.
        FOB_ItemEffectRepo.initItems();
        column = ItemEffectsRepo.ITEM_EFFECTS.get(FOB_ItemEffectRepo.STABILIZATION_COLUMN);
    }

    void advanceDays(float days) {
        StubCampaignClock clock = (StubCampaignClock) sector.getClock();
        // days × 8 frames, rounded: 0.125 days is one frame, 0.25 is two, 2 days is sixteen.
        for (int i = 0; i < Math.round(days * 8); i++) sector.advance(clock.secondsPerDay / 8f);
    }

    List<CampaignFleetAPI> patrols() {
        // Any fleet in the system other than the player and the pirate counts as a patrol.
        return system.getFleets().stream().filter(f -> f != player && f != pirate).toList();
    }

    List<String> messageLines() {
        // The first line of each message is skipped; only the body lines are compared.
        return ((StubCampaignUI) sector.getCampaignUI()).messages.stream()
                .flatMap(m -> ((MessageIntel) m).lines.stream().skip(1)).toList();
    }

    @Test
    void installedColumnSendsOneCombatPatrolAgainstAVisibleHostile() {
        assertTrue(column.getUnmetRequirements(industry).isEmpty());
        column.apply(industry);
        // A flat +0.25 to combat fleet size, keyed by the column's id.
        assertEquals(0.25f, marketDynamic.getMod(Stats.COMBAT_FLEET_SIZE_MULT).flatMods.get("FOB_tog_stabilization_column"));

        // After one frame the cooldown is set for 45 days but no patrol exists yet; it appears
        // within the next two frames.
        advanceDays(0.125f);
        assertTrue(market.getMemoryWithoutUpdate().contains("$tog_support"));
        assertEquals(45f, market.getMemoryWithoutUpdate().getExpire("$tog_support"));
        assertTrue(patrols().isEmpty());
        advanceDays(0.25f);

        List<CampaignFleetAPI> patrols = patrols();
        assertEquals(1, patrols.size());
        StubCampaignFleet patrol = (StubCampaignFleet) patrols.get(0);
        // 25 points are met by a COMBAT patrol of the colony's faction.
        assertEquals(Ranks.SPACE_COMMANDER, ((StubPerson) patrol.getCommander()).rankId);
        assertEquals("player", patrol.getFaction().getId());
        // The patrol spawns within 200 units of the player fleet.
        assertEquals(3000f, patrol.getLocation().x, 200f);
        assertEquals(1000f, patrol.getLocation().y, 200f);
        // It first orbits the player aggressively for 45 days, flagged busy for as long, then goes
        // back to the colony's primary entity and despawns.
        StubCampaignFleet.Assignment escort = patrol.assignments.get(0);
        assertEquals(FleetAssignment.ORBIT_AGGRESSIVE, escort.type);
        assertSame(player, escort.target);
        assertEquals(45f, escort.maxDays);
        assertEquals(45f, patrol.getMemoryWithoutUpdate().getExpire(MemFlags.FLEET_BUSY));
        StubCampaignFleet.Assignment home = patrol.assignments.get(1);
        assertEquals(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, home.type);
        assertSame(market.getPrimaryEntity(), home.target);
        // One message, with the market's name in the format string.
        assertEquals(List.of(String.format(Constants.i18n_campaign.get("tog_msg_desc"), "Haven")), messageLines());

        // On cooldown: no second patrol.
        advanceDays(2f);
        assertEquals(1, patrols().size());

        column.unapply(industry);
        // unapply removes the modifier again.
        assertFalse(marketDynamic.getMod(Stats.COMBAT_FLEET_SIZE_MULT).flatMods.containsKey("FOB_tog_stabilization_column"));
    }

    @Test
    void columnNeedsLowGravity() {
        market.conditions.clear();
        // With no conditions, low gravity is the only unmet requirement.
        assertEquals(List.of(Conditions.LOW_GRAVITY), column.getUnmetRequirements(industry));
    }

    @Test
    void toggleAbilitySuppressesThePatrolButKeepsTheCooldown() {
        // A save without the flag reads as not suppressed and stores it.
        assertFalse(FOB_TOGToggleAbility.isSupportSuppressed());
        assertEquals(false, sector.getPersistentData().get(FOB_TOGToggleAbility.TOG_TOGGLE_KEY));
        FOB_TOGToggleAbility toggle = new FOB_TOGToggleAbility();
        // Initialised with its ability id on the player fleet; each activate() flips suppression.
        toggle.init("FOB_tog_toggle", player);
        toggle.activate();
        assertTrue(FOB_TOGToggleAbility.isSupportSuppressed());

        column.apply(industry);
        advanceDays(0.5f);

        assertTrue(patrols().isEmpty());
        // Suppressed, no patrol spawns, yet the cooldown key is still set.
        assertTrue(market.getMemoryWithoutUpdate().contains("$tog_support"));
        // The message uses the shielded text instead of the patrol text.
        assertEquals(List.of(String.format(Constants.i18n_campaign.get("tog_msg_shielded"), "Haven")), messageLines());

        toggle.activate();
        assertFalse(FOB_TOGToggleAbility.isSupportSuppressed());
    }

    @Test
    void fobColonyHelpsOnlyFriendsWhomTheInvaderDoesNotOutrank() {
        // The colony now belongs to fob, not to the player.
        market.factionId = "fob";
        market.playerOwned = false;
        // Welcoming is not enough: no patrol and no cooldown key.
        sector.getFaction("player").setRelationship("fob", RepLevel.WELCOMING);
        column.apply(industry);
        advanceDays(0.5f);
        assertTrue(patrols().isEmpty());
        assertFalse(market.getMemoryWithoutUpdate().contains("$tog_support"));

        sector.getFaction("player").setRelationship("fob", RepLevel.FRIENDLY);
        // Friendly player, but the pirates are cooperative with fob: still no patrol.
        sector.getFaction("pirates").setRelationship("fob", RepLevel.COOPERATIVE);
        advanceDays(0.5f);
        assertTrue(patrols().isEmpty());

        // Once the pirates are hostile to fob, a patrol of the fob faction spawns.
        sector.getFaction("pirates").setRelationship("fob", RepLevel.HOSTILE);
        advanceDays(0.5f);
        assertEquals("fob", patrols().get(0).getFaction().getId());
    }
}
