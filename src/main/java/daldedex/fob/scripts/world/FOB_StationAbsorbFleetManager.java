/*
 * Keeps a station entity tied to a market and sends it supply runs. Every one to two in-game days
 * it copies the market's faction onto the entity. It then checks the market's
 * "$fob_stationCharged" memory flag and, when the flag is missing or close to expiring, spawns one
 * trade fleet. That fleet goes from the market to the entity, stands down there briefly, then
 * returns and despawns. The despawn callback sets the flag for 30 days and clears the fleet field,
 * so only one fleet is out at a time.
 */
package daldedex.fob.scripts.world;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lazywizard.lazylib.MathUtils;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_StationAbsorbFleetManager implements EveryFrameScript {

    private SectorEntityToken entity;
    private MarketAPI market;
    /**
     * The fleet currently out, or null when none is. It is reset by the despawn callback or when
     * the fleet is found dead.
     */
    private CampaignFleetAPI fleet;
    /**
     * Measured in days, with each interval drawn between 1 and 2. It is fed with frame time
     * converted to game days.
     */
    private IntervalUtil intervalUtil = new IntervalUtil(1f, 2f);

    public FOB_StationAbsorbFleetManager(SectorEntityToken entity, MarketAPI market) {
        this.entity = entity;
        this.market = market;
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
        // A market outside the economy stops all work here, including the faction sync.
        if (!market.isInEconomy()) return;

        float days = Global.getSector().getClock().convertToDays(amount);
        intervalUtil.advance(days);

        if (intervalUtil.intervalElapsed()) {
            // 同步势力
            if (!market.getFactionId().equals(entity.getFaction().getId())) {
                entity.setFaction(market.getFactionId());
            }

            // 维护舰队（还活着就不管）
            if (fleet != null) {
                // While a fleet is alive, returning here skips the charge check entirely.
                if (fleet.isAlive()) {
                    return;
                } else fleet = null;
            }

            MemoryAPI mem = market.getMemoryWithoutUpdate();
            boolean shouldSendFleet = false;
            // A flag whose expire time reads 0 is handled like a missing flag, which means a fleet
            // is sent. With 8 days left a fleet is sent, since 8 is below 10; with 25 days left
            // none is.
            if (mem.contains("$fob_stationCharged") && mem.getExpire("$fob_stationCharged") != 0f) { // 已供能
                float remainDays = mem.getExpire("$fob_stationCharged");
                if (remainDays < 10f) {
                    shouldSendFleet = true;
                }
            } else {
                shouldSendFleet = true;
            }

            if (shouldSendFleet && fleet == null) {
                // 符合派遣舰队条件
                spawnFleet();
            }
        }
    }

    private void spawnFleet() {
        // Stability divided by 10 only raises the size once stability exceeds 10. At or below that
        // the multiplier stays 1, giving 40 to 60 points.
        float fp = MathUtils.getRandomNumberInRange(40, 60);
        fp *= Math.max(1f, market.getStabilityValue() / 10f); // 稳定度越高舰队规模越大
        fp = Math.max(20f, fp);
        // The first three point categories receive 20%, 40% and 40% of the points, and all others
        // get zero. At 50 points that is 10, 20 and 20.
        FleetParamsV3 params = new FleetParamsV3(
                market,
                "trade",
                fp * 0.2f,
                fp * 0.4F,
                fp * 0.4f,
                0f,
                0f,
                0f,
                0f
        );
        fleet = FleetFactoryV3.createFleet(params);

        // When creation returns null nothing is placed, and the next interval tries again.
        if (fleet == null) return;

        market.getContainingLocation().addEntity(fleet);
        fleet.setLocation(market.getPrimaryEntity().getLocation().x, market.getPrimaryEntity().getLocation().y);
        fleet.setName(Constants.i18n_campaign.get("sbFleet_name"));
        fleet.setNoFactionInName(false);
        fleet.setTransponderOn(true);
        fleet.addAssignment(FleetAssignment.GO_TO_LOCATION, entity, 1000f, Constants.i18n_campaign.get("sbFleet_a1"));
        fleet.addAssignment(FleetAssignment.STANDING_DOWN, entity, 3f, Constants.i18n_campaign.get("sbFleet_a2"));
        // The callback runs when the fleet despawns at the market. Charging for 30 days keeps the
        // remaining time above 10 for about 20 days before the next dispatch.
        fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, market.getPrimaryEntity(), 1000f, Constants.i18n_campaign.get("sbFleet_a3"), new Script() {
            @Override
            public void run() {
                market.getMemoryWithoutUpdate().set("$fob_stationCharged", true, 30f);
                fleet = null;
            }
        });
    }
}
