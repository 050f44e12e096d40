/*
 * Sends a faction patrol to help the player when a hostile fleet is seen near a market that holds
 * the stabilization column. A single instance lives in sector memory and runs as a sector script,
 * and the item effect adds and removes markets through the static helpers. On each check, every
 * enrolled player or fob market that is off cooldown and within MAX_DISTANCE_LY of the player
 * looks for the first visible hostile fleet in the player's location. It then starts its cooldown
 * and queues a delayed spawn. The spawn sizes a patrol from the enemy's fleet points, jumps it in
 * beside the player to guard it, and afterwards sends it back to the market to despawn.
 */
package daldedex.fob.scripts.campaign.items;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.AbilityPlugin;
import com.fs.starfarer.api.impl.campaign.econ.impl.MilitaryBase;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactory;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3;
import com.fs.starfarer.api.impl.campaign.ids.Abilities;
import com.fs.starfarer.api.impl.campaign.ids.MemFlags;
import com.fs.starfarer.api.impl.campaign.ids.Pings;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.util.DelayedActionScript;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.campaign.ability.FOB_TOGToggleAbility;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_TOGPlugin implements EveryFrameScript {
    /**
     * Largest distance in light years between a market's primary entity and the player at which
     * that market still responds.
     */
    public static final float MAX_DISTANCE_LY = 20f;
    /**
     * Also sets how long the patrol's guard assignment and busy flag last.
     */
    public static final float TOG_SUPPORT_CD = 45f; // 45 days

    /**
     * Minimum standing the player must have with fob for a fob-owned market to respond; the item
     * description also names it.
     */
    public static final RepLevel FOB_MIN_SUPPORT_REP = RepLevel.FRIENDLY;

    private static final String KEY = "$FOB_TOGPlugin";

    /**
     * Market memory flag that holds the cooldown; it is set with an expiry of TOG_SUPPORT_CD.
     */
    private static final String MEM_TOG_SUPPORT_CD = "$tog_support";

    private static final String TOG_FOLLOW_REASON = "tog_support";
    private List<MarketAPI> markets = new ArrayList<>();
    private IntervalUtil checkInterval = new IntervalUtil(0.1f, 0.2f);

    /**
     * Creates the singleton lazily; when memory lacks the key, any scripts of this class are
     * removed first so that only the new instance keeps advancing.
     */
    public static FOB_TOGPlugin getInstance() {
        FOB_TOGPlugin plugin = (FOB_TOGPlugin) Global.getSector().getMemoryWithoutUpdate().get(KEY);
        if (plugin == null) {
            plugin = new FOB_TOGPlugin();
            Global.getSector().removeScriptsOfClass(FOB_TOGPlugin.class);
            Global.getSector().addScript(plugin);
            Global.getSector().getMemoryWithoutUpdate().set(KEY, plugin);
        }
        return plugin;
    }

    public static void addMarket(MarketAPI market) {
        // Only player-owned or fob markets are enrolled; other markets are ignored even with the
        // item installed.
        if (market.isPlayerOwned() || market.getFactionId().contentEquals("fob")) getInstance().markets.add(market);
    }

    public static void removeMarket(MarketAPI market) {
        getInstance().markets.remove(market);
    }

    public static CampaignFleetAPI createTOGPatrol(FleetFactory.PatrolType type, String factionId, MarketAPI market, Vector2f locInHyper, Random random) {
        // A fresh Random is used when none is given.
        if (random == null) random = new Random();
        float combat = MilitaryBase.getPatrolCombatFP(type, random);
        float tanker = 0;
        float freighter = 0;

        String fleetType = type.getFleetType();

        // FAST patrols get no tanker or freighter points; COMBAT patrols get 0 to 5 tanker points,
        // and HEAVY patrols get 0 to 10 each of tanker and freighter points, rounded to whole
        // numbers.
        switch (type) {
            case COMBAT:
                tanker = Math.round(random.nextFloat() * 5f);
                break;
            case HEAVY:
                tanker = Math.round(random.nextFloat() * 10f);
                freighter = Math.round(random.nextFloat() * 10f);
                break;
        }

        FleetParamsV3 params = new FleetParamsV3(
                market,
                locInHyper,
                factionId,
                null, // qualityOverride
                fleetType,
                combat, // combatPts
                freighter, // freighterPts
                tanker, // tankerPts
                0f, // transportPts
                0f, // linerPts
                0f, // utilityPts
                0f // qualityMod
        );
        params.random = random;

        CampaignFleetAPI fleet = FleetFactoryV3.createFleet(params);
        // A null or empty fleet yields null, which the spawn code treats as a failed spawn.
        if (fleet == null || fleet.isEmpty()) return null;

        fleet.getMemoryWithoutUpdate().set(MemFlags.SAW_PLAYER_WITH_TRANSPONDER_ON, true);
        fleet.getMemoryWithoutUpdate().set(MemFlags.SAW_PLAYER_WITH_TRANSPONDER_OFF, true);

        String postId = Ranks.POST_PATROL_COMMANDER;
        String rankId = Ranks.SPACE_COMMANDER;

        // The rank follows the patrol type, while the post is always patrol commander.
        switch (type) {
            case FAST:
                rankId = Ranks.SPACE_LIEUTENANT;
                break;
            case COMBAT:
                rankId = Ranks.SPACE_COMMANDER;
                break;
            case HEAVY:
                rankId = Ranks.SPACE_CAPTAIN;
                break;
        }

        fleet.getCommander().setPostId(postId);
        fleet.getCommander().setRankId(rankId);

        return fleet;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public boolean runWhilePaused() {
        return false;
    }

    @Override
    public void advance(float amount) {
        if (this.markets.isEmpty()) return;

        // The scan runs only when the random check interval elapses, not on every frame.
        this.checkInterval.advance(amount);
        if (this.checkInterval.intervalElapsed()) {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (playerFleet == null) return;

            for (MarketAPI market : this.markets) {
                // Ownership is checked again on every scan because it can change after enrollment.
                if (!(market.getFactionId().contentEquals("player") || market.getFactionId().contentEquals("fob"))) continue;
                // A market on cooldown is skipped until the memory key expires, or until it is
                // unset after a failed spawn.
                if (market.getMemoryWithoutUpdate().contains(MEM_TOG_SUPPORT_CD)) continue;

                SectorEntityToken entity = market.getPrimaryEntity();
                float distanceToPlayerLY = Misc.getDistanceToPlayerLY(entity);
                if (distanceToPlayerLY > MAX_DISTANCE_LY) continue;
                // Only fleets in the player's current location are candidates, wherever the market
                // lies.
                List<CampaignFleetAPI> fleets = playerFleet.getContainingLocation().getFleets();

                for (CampaignFleetAPI invader : fleets) {
                    if (invader == playerFleet) continue;
                    if (!invader.isVisibleToSensorsOf(playerFleet)) continue;
                    // Fleets without an AI are skipped because hostility is read from the AI.
                    if (!invader.isAlive() || invader.getAI() == null) continue;
                    if (!invader.getAI().isHostileTo(playerFleet)) continue; // not enemy
                    String spawnerFaction = "player";
                    // A fob-owned market responds only if the player stands at least
                    // FOB_MIN_SUPPORT_REP with fob, and its patrol is then spawned as fob; player
                    // markets spawn player patrols with no standing checks.
                    if (market.getFactionId().contentEquals("fob")) {
                        FactionAPI playerFaction = Global.getSector().getPlayerFaction();
                        if (!playerFaction.isAtWorst("fob", FOB_MIN_SUPPORT_REP)) continue;
                        // skip if the invader stands better with FOB than the player does
                        float invaderRepToFOB = invader.getFaction().getRelationship("fob");
                        float playerRepToFOB = playerFaction.getRelationship("fob");
                        if (invaderRepToFOB > playerRepToFOB) continue;
                        spawnerFaction = "fob";
                    }

                    // The cooldown is set before the delayed spawn, so later scans skip this
                    // market while the spawn is pending.
                    market.getMemoryWithoutUpdate().set(MEM_TOG_SUPPORT_CD, true, TOG_SUPPORT_CD);

                    // Captured now, because the spawn runs later, when the invader may have
                    // changed or died.
                    float enemyFp = invader.getFleetPoints();
                    String finalSpawnerFaction = spawnerFaction;
                    // Spawning waits 0.25 through a separate sector script.
                    Global.getSector().addScript(new DelayedActionScript(0.25f) {
                        @Override
                        public void doAction() {
                            CampaignFleetAPI player = Global.getSector().getPlayerFleet();
                            if (player == null) return;
                            FleetFactory.PatrolType patrolType = FleetFactory.PatrolType.HEAVY;
                            // Patrol size follows enemy strength: 15 fleet points or fewer gives
                            // FAST, 16 to 30 gives COMBAT, and more gives HEAVY; an enemy of 20
                            // points gets a COMBAT patrol.
                            if (enemyFp <= 15) {
                                patrolType = FleetFactory.PatrolType.FAST;
                            } else if (enemyFp <= 30) {
                                patrolType = FleetFactory.PatrolType.COMBAT;
                            }
                            CampaignFleetAPI patrol = createTOGPatrol(patrolType, finalSpawnerFaction, market, null, new Random());
                            if (patrol != null) {
                                // When the toggle ability suppresses support, the created patrol
                                // is never added to the map and only a notice is posted; the
                                // cooldown stays in place.
                                if (FOB_TOGToggleAbility.isSupportSuppressed()) {
                                    MessageIntel message = new MessageIntel(Constants.i18n_campaign.get("tog_msg_title"), market.getFaction().getColor());
                                    message.addLine(Constants.i18n_campaign.get("tog_msg_shielded"), Misc.getGrayColor(), new String[]{market.getName()}, Misc.getHighlightColor());
                                    message.setIcon("graphics/icons/cargo/FOB_tog_stabilization_column.png");
                                    // The message opens colony info only for player-owned markets.
                                    Global.getSector().getCampaignUI().addMessage(message, market.isPlayerOwned() ? CommMessageAPI.MessageClickAction.COLONY_INFO : CommMessageAPI.MessageClickAction.NOTHING, market);
                                    return;
                                }

                                player.getContainingLocation().addEntity(patrol);
                                patrol.setFacing((float) Math.random() * 360f);
                                AbilityPlugin ability = patrol.getAbility(Abilities.EMERGENCY_BURN);
                                if (ability != null) ability.activate();
                                // The arrival point is a random offset of up to 200 units on each
                                // axis from the player.
                                Vector2f dest = new Vector2f(player.getLocation().x + MathUtils.getRandomNumberInRange(-200f, 200f), player.getLocation().y + MathUtils.getRandomNumberInRange(-200f, 200f));
                                SectorEntityToken token = player.getContainingLocation().createToken(dest.x, dest.y);
                                JumpPointAPI.JumpDestination jumpDestination = new JumpPointAPI.JumpDestination(token, null);
                                // Moves the patrol to the token through a hyperspace transition,
                                // so it arrives next to the player.
                                Global.getSector().doHyperspaceTransition(patrol, patrol, jumpDestination);
                                // Guarding the player comes first, and the despawn trip added
                                // later is queued behind it, so the patrol heads to the market's
                                // primary entity once the guard time ends.
                                patrol.addAssignmentAtStart(FleetAssignment.ORBIT_AGGRESSIVE, player, TOG_SUPPORT_CD, null);
                                // The busy flag uses the same duration as the guard assignment,
                                // marking the patrol as occupied while it guards.
                                Misc.setFlagWithReason(patrol.getMemoryWithoutUpdate(), MemFlags.FLEET_BUSY, TOG_FOLLOW_REASON, true, TOG_SUPPORT_CD);
                                Global.getSector().addPing(patrol, Pings.TRANSVERSE_JUMP);
                                MessageIntel message = new MessageIntel(Constants.i18n_campaign.get("tog_msg_title"), market.getFaction().getColor());
                                message.addLine(Constants.i18n_campaign.get("tog_msg_desc"), Misc.getTextColor(), new String[]{market.getName()}, Misc.getHighlightColor());
                                message.setIcon("graphics/icons/cargo/FOB_tog_stabilization_column.png");
                                Global.getSector().getCampaignUI().addMessage(message, market.isPlayerOwned() ? CommMessageAPI.MessageClickAction.COLONY_INFO : CommMessageAPI.MessageClickAction.NOTHING, market);
                                patrol.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, market.getPrimaryEntity(), 1000f);
                            } else {
                                // A failed creation clears the cooldown so the market can try
                                // again on a later scan.
                                market.getMemoryWithoutUpdate().unset(MEM_TOG_SUPPORT_CD);
                            }
                        }
                    });
                    // Only the first qualifying hostile fleet triggers a spawn for this market on
                    // each scan.
                    break;
                }
            }
        }
    }
}
