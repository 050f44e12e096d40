/*
 * Turns the combat done by FOB hulls in a player engagement into a quantity that is passed to
 * EvolutionUtil.evolve for the player fleet. For each qualifying deployed member it sums hull
 * damage dealt to the other side, scales that down against smaller targets, relates it to the
 * member's own hitpoints and a multiplier stat, and weights the result by crew. The totals of all
 * members are truncated to a whole number before evolve is called.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.campaign.EngagementResultForFleetAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

import org.apache.log4j.Logger;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.EvolutionUtil;

public class FOB_PEMissionListener extends BaseCampaignEventListener {
    private static final Logger logger = Global.getLogger(FOB_PEMissionListener.class);

    private static final float MIN_HP_TRANS_FACTOR = 0.01F;
    private static final float MAX_HP_TRANS_FACTOR = 1.0F;

    /**
     * Hull damage equal to this many times a member's own hitpoints reaches the maximum factor.
     */
    private static final float MAX_HP_TRANS_THRESHOLD = 2.5F;

    /**
     * Zeroed at the end of every counted engagement, so nothing carries over between engagements.
     */
    private int evolverToSend = 0;

    public FOB_PEMissionListener() {
        super(false);
    }

    public static float getComputedCrew(FleetMemberAPI member) {
        // Average of the hull's minimum crew and the member's current crew
        return (member.getHullSpec().getMinCrew() + member.getCrewComposition().getCrewInt()) * 0.5F;
    }

    public void reportPlayerEngagement(EngagementResultAPI result) {
        logger.info("Start counting evolver-----");
        EngagementResultForFleetAPI winner = result.getWinnerResult();
        EngagementResultForFleetAPI loser = result.getLoserResult();

        EngagementResultForFleetAPI playerResult = null;

        if (winner.isPlayer()) {
            playerResult = winner;
        }
        if (loser.isPlayer()) {
            playerResult = loser;
        }
        // If the player is on neither side, or the player side has no deployed list, nothing is
        // counted.
        List<FleetMemberAPI> deployedMembers = playerResult != null ? playerResult.getDeployed() : null;
        if (deployedMembers == null) return;

        CombatDamageData damageData = result.getLastCombatDamageData();
        float transferQuantity = 0.0F;

        for (FleetMemberAPI member : deployedMembers) {
            // Only members with owner 0 whose hull id starts with FOB count; targets with owner 0
            // are skipped, so damage to that same side adds nothing.
            if (member.getOwner() != 0 || !member.getHullId().startsWith("FOB")) continue;
            float memberDealtDamage = 0.0F;

            CombatDamageData.DealtByFleetMember dealt = damageData.getDealtBy(member);
            for (FleetMemberAPI target : dealt.getDamage().keySet()) {
                if (target == null || target.getOwner() == 0) continue;
                float targetGetDamage = dealt.getDamageTo(target).hullDamage;
                // Damage is halved once for each ordinal step by which the member's hull size
                // exceeds the target's, e.g. a difference of 2 keeps a quarter; hitting an equal
                // or larger target keeps all of it.
                int diff = member.getHullSpec().getHullSize().ordinal() - target.getHullSpec().getHullSize().ordinal();
                if (diff > 0) {
                    for (int i = 0; i < diff; ++i) targetGetDamage *= 0.5F;
                }
                memberDealtDamage += targetGetDamage;
            }
            // Crew is clamped to 0–10000, e.g. min crew 10 and current crew 20 give 15.
            float validCrew = Math.max(0.0F, Math.min(getComputedCrew(member), 10000.0F));

            float memberHitpoints = member.getStats().getHullBonus().computeEffective(member.getHullSpec().getHitpoints());
            // Damage equal to the effective hitpoints gives 1 / 2.5 = 0.4 before the multiplier
            // stat; 5000 damage on 2000 hitpoints gives 1.0.
            float damageFactor = memberDealtDamage / memberHitpoints / MAX_HP_TRANS_THRESHOLD;
            damageFactor *= member.getStats().getDynamic().getValue(Constants.STATS_EVOLUTION_MULTIPLIER);
            // The clamp to 0.01–1.0 means a member that dealt no damage still earns 1% of its
            // crew, e.g. 15 crew × 0.01 = 0.15.
            float transFactor = Math.max(Math.min(MAX_HP_TRANS_FACTOR, damageFactor), MIN_HP_TRANS_FACTOR);

            transferQuantity += validCrew * transFactor;
        }

        // Truncation happens only on the fleet total, so several small fractional shares can still
        // add up to a whole unit.
        transferQuantity = (int) transferQuantity;
        if (transferQuantity > 0.0F) {
            evolverToSend += (int) transferQuantity;
        } else return;

        if (evolverToSend > 0) {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            // The logged figure is evolve's return value, not necessarily the amount requested.
            int evolvedQuantity = EvolutionUtil.evolve(playerFleet, evolverToSend, true);
            if (evolvedQuantity > 0) logger.info("Gained " + evolvedQuantity + " evolver from this engagement.");
        }
        evolverToSend = 0;
    }

    // Serialization hooks; the instance is kept as is
    Object readResolve() {
        return this;
    }

    Object writeReplace() {
        return this;
    }
}
