/*
 * Per-frame script attached to the eye entity. While the player fleet is within the eye's trigger
 * range in the same location, it adds the days spent there to player memory and periodically calls
 * EvolutionUtil.evolve on the fleet with an amount scaled by crew. A confirm dialog warns the
 * player once, on the first poll that finds them in range; polls run every 0.25 to 0.5 game days.
 * Time is measured in game days, and the script never finishes.
 */
package daldedex.fob.scripts.campaign.entity;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lazywizard.lazylib.MathUtils;

import daldedex.fob.scripts.utils.fobs.EvolutionUtil;
import daldedex.fob.utils.ui.I18nUtils;

public class FOB_StarEyeImpact implements EveryFrameScript {
    public static final String MEM_KEY_STAY = "$FOB_keepWatching";
    private static final float TRIGGER_RANGE = FOB_StarEye.TRIGGER_DISTANCE;

    private SectorEntityToken eye;

    private boolean tipShown = false;
    private IntervalUtil evolveInterval;
    /**
     * Transient and rebuilt by readResolve, so the tip poll restarts after a load, while tipShown
     * itself is saved.
     */
    private transient IntervalUtil shortInterval;

    public FOB_StarEyeImpact(SectorEntityToken eye) {
        this.eye = eye;
        evolveInterval = new IntervalUtil(1.5f, 2.5f);
        readResolve();
    }

    @Override
    public boolean isDone() {
        // The script is never done and stays on the entity, which is why FOB_StarEye adds it only
        // when none exists.
        return false;
    }

    @Override
    public boolean runWhilePaused() {
        return false;
    }

    public void advance(float amount) {
        if (eye == null || !eye.isInCurrentLocation()) return;

        float days = Global.getSector().getClock().convertToDays(amount);
        evolveInterval.advance(days);

        if (!tipShown) {
            shortInterval.advance(days);
            if (shortInterval.intervalElapsed()) {
                CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
                float towardsPlayerDistance = MathUtils.getDistance(eye.getLocation(), playerFleet.getLocation());
                if (towardsPlayerDistance < TRIGGER_RANGE) {
                    Global.getSector().getCampaignUI().showConfirmDialog(
                            I18nUtils.getString("FOB_campaign",
                                    "starImpactTip"),
                            null,
                            I18nUtils.getString("FOB_campaign",
                                    "starImpactClose"),
                            null, null);

                    tipShown = true;
                }
            }
        }

        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        float towardsPlayerDistance = MathUtils.getDistance(eye.getLocation(), playerFleet.getLocation());
        if (towardsPlayerDistance < TRIGGER_RANGE) {
            MemoryAPI playerMem = Global.getSector().getPlayerPerson().getMemoryWithoutUpdate();

            if (playerMem.contains(MEM_KEY_STAY)) {
                // A running total in days on the player person's memory, which keeps growing
                // across visits.
                playerMem.set(MEM_KEY_STAY, playerMem.getFloat(MEM_KEY_STAY) + days);

            } else {
                playerMem.set(MEM_KEY_STAY, days);
            }

            // The interval advances even while the fleet is out of range, so an interval that
            // elapses then passes without any evolve.
            if (evolveInterval.intervalElapsed()) {
                float crewNum = 0f;
                for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                    // Hulls whose id starts with FOB count their crew at 1.5 times.
                    if (member.getHullId().startsWith("FOB")) {
                        crewNum += member.getCrewComposition().getCrewInt() * 1.5f;
                    } else {
                        crewNum += member.getCrewComposition().getCrewInt();
                    }
                }
                // The amount is 0.008 per counted crew, capped at 50 before a random factor of
                // 0.75 to 1.25. For example, 2000 crew gives 16, and 6250 or more hits the cap, so
                // the amount never exceeds 62.5.
                float target = Math.min(50, crewNum * 0.008f) * MathUtils.getRandomNumberInRange(0.75f, 1.25f);
                EvolutionUtil.evolve(playerFleet, target, true);
            }
        }
    }

    private Object readResolve() {
        shortInterval = new IntervalUtil(0.25f, 0.5f);
        return this;
    }
}
