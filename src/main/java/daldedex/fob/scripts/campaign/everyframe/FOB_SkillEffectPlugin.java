/*
 * Applies two player skill effects from the campaign frame loop. On the first frame of each new
 * day, star financing checks whether the fleet is near a star or a visible, non-hostile economy
 * market. If so, it pays a bonus computed from current credits, posts a message and books the
 * amount in the monthly report. Every half second, star chasing adds or refreshes a buff on each
 * member while the fleet is near a star, and forces a fleet sync when a buff is new. lastDay is
 * saved with the game; the interval is transient and rebuilt in readResolve.
 */
package daldedex.fob.scripts.campaign.everyframe;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MonthlyReport;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import org.lazywizard.lazylib.MathUtils;

import daldedex.fob.scripts.campaign.skills.FOB_SkillStarChasing;
import daldedex.fob.scripts.campaign.skills.FOB_SkillStarFinancing;
import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.utils.ui.HighlightedTextParser;

public class FOB_SkillEffectPlugin implements EveryFrameScript {
    /**
     * Clock day compared each frame to detect a day change; because it is saved, reloading on the
     * same day does not pay again.
     */
    private int lastDay;
    private transient IntervalUtil logicRefreshInterval = new IntervalUtil(0.5f, 0.5f);

    public FOB_SkillEffectPlugin() {
        // Starting from today means no payout on the day the script is created.
        this.lastDay = Global.getSector().getClock().getDay();
        this.readResolve();
    }

    protected Object readResolve() {
        // The interval is transient, so it is recreated after load; the constructor calls this for
        // the same setup.
        this.logicRefreshInterval = new IntervalUtil(0.5f, 0.5f);
        return this;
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
        // lastDay is only updated at the end, so a frame that returns early leaves the day change
        // pending for a later frame.
        final int curDay = Global.getSector().getClock().getDay();
        boolean needSync = false;
        final MutableCharacterStatsAPI playerStats = Global.getSector().getPlayerStats();
        final CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        if (playerFleet == null) {
            return;
        }
        final LocationAPI containingLocation = playerFleet.getContainingLocation();
        if (containingLocation == null) {
            return;
        }
        // 处理一次性的效果
        if (this.lastDay != curDay) {
            // Runs once per day change, whether or not a bonus ends up being paid.
            handleStarFinancing(playerStats, playerFleet, containingLocation);
        }

        // 处理逻辑刷新
        this.logicRefreshInterval.advance(amount);
        // The 0.5 interval is in frame-time units, not game days like the daily check.
        if (this.logicRefreshInterval.intervalElapsed()) {
            needSync = handleStarChasing(playerStats, playerFleet, containingLocation);
        }
        // Only a newly added buff needs a sync; refreshing one does not.
        if (needSync) {
            playerFleet.forceSync();
        }
        this.lastDay = curDay;
    }

    private void handleStarFinancing(MutableCharacterStatsAPI playerStats, CampaignFleetAPI playerFleet, LocationAPI containingLocation) {
        if (playerStats.hasSkill("FOB_skill_starfinancing")) {
            // Only 0 or 1, since counting stops at the first match.
            int available = countAvailableEntities(playerFleet, containingLocation);
            if (available > 0) {
                float credits = playerFleet.getCargo().getCredits().get();
                float bonusFactor = Constants.MemoryItems.PLAYER_STAR_FINANCING_BONUS.get();
                // Bonus from the stored factor and current credits; anything under 1 credit is
                // skipped with no message or report entry.
                int creditBonus = FOB_SkillStarFinancing.getCreditBonus(bonusFactor, credits);
                if (creditBonus < 1) {
                    return;
                }
                final SkillSpecAPI skillSpec = Global.getSettings().getSkillSpec("FOB_skill_starfinancing");
                // Localized template with the formatted credit amount as its highlighted value.
                final HighlightedTextParser parser = HighlightedTextParser.parse(Constants.i18n_skill.get("starfinancing_cam_msg"), Misc.getDGSCredits(creditBonus));
                final MessageIntel messageIntel = new MessageIntel();
                messageIntel.setIcon(skillSpec.getSpriteName());
                messageIntel.addLine(parser.getFormatted(), Misc.getTextColor(), parser.getHighlights(), parser.getHighlightColors());
                playerFleet.getCargo().getCredits().add(creditBonus);
                Global.getSector().getCampaignUI().addMessage(messageIntel, CommMessageAPI.MessageClickAction.CHARACTER_TAB);
                // 月报
                handleMonthlyReportForStarFinancing(creditBonus);
            }
        }
    }

    private void handleMonthlyReportForStarFinancing(float credits) {
        final MonthlyReport monthlyReport = SharedData.getData().getPreviousReport();
        final MonthlyReport.FDNode rootNode = monthlyReport.getNode(MonthlyReport.OUTPOSTS);
        // Without the outposts node the credits are still paid, just not recorded.
        if (rootNode == null) {
            return;
        }
        final MonthlyReport.FDNode node = monthlyReport.getNode(rootNode, "FOB_skill_starfinancing");
        // Name, icon and tooltip are filled only while unset, so later payouts only add income.
        if (node.name == null) {
            final SkillSpecAPI skillSpec = Global.getSettings().getSkillSpec("FOB_skill_starfinancing");
            node.name = skillSpec.getName();
            node.icon = skillSpec.getSpriteName();
        }
        if (node.tooltipCreator == null) {
            node.tooltipCreator = new TooltipMakerAPI.TooltipCreator() {
                @Override
                public boolean isTooltipExpandable(Object tooltipParam) {
                    return false;
                }

                @Override
                public float getTooltipWidth(Object tooltipParam) {
                    return 450;
                }

                @Override
                public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
                    tooltip.addPara(Constants.i18n_skill.get("starfinancing_monthlyReportTip"), 0f);
                }
            };
        }
        // Accumulates: payouts of 300 and 450 show as 750 on the node.
        node.income += credits;
    }

    private boolean handleStarChasing(MutableCharacterStatsAPI playerStats, CampaignFleetAPI playerFleet, LocationAPI containingLocation) {
        boolean needSync = false;
        if (playerStats.hasSkill("FOB_skill_starchasing")) {
            for (SectorEntityToken entity : containingLocation.getAllEntities()) {
                // Twice the radius for small bodies, radius + 500 for large: radius 300 gives 600,
                // radius 800 gives 1300; they cross at 500.
                final float radius = Math.min(entity.getRadius() * 2f, entity.getRadius() + 500f);
                if (!entity.isStar() || MathUtils.getDistance(entity, playerFleet) > radius) {
                    continue;
                }
                for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                    // Id includes the member id, so each ship carries its own buff.
                    final String buffId = "FOB_starchasing_buff_" + member.getId();
                    FOB_SkillStarChasing.ChasingBuff buff = (FOB_SkillStarChasing.ChasingBuff) member.getBuffManager().getBuff(buffId);
                    // An existing buff has dur set to 0 instead of being added again.
                    if (buff != null) {
                        buff.dur = 0.0f;
                        continue;
                    }
                    member.getBuffManager().addBuff(new FOB_SkillStarChasing.ChasingBuff(buffId));
                    needSync = true;
                }
                // only the first star in range applies the buff
                break;
            }
        }
        return needSync;
    }

    private int countAvailableEntities(CampaignFleetAPI playerFleet, LocationAPI containingLocation) {
        int available = 0;
        for (SectorEntityToken entity : containingLocation.getAllEntities()) {
            // Same trigger radius as star chasing, but markets can also qualify.
            final float radius = Math.min(entity.getRadius() * 2f, entity.getRadius() + 500f);
            if (MathUtils.getDistance(entity, playerFleet) > radius) {
                continue;
            }
            if (entity.isStar()) {
                available++;
            } else if (entity.getMarket() != null) {
                MarketAPI market = entity.getMarket();
                // Hidden markets, condition-only markets, markets outside the economy and factions
                // hostile to the player are skipped.
                if (market.isHidden() || market.isPlanetConditionMarketOnly()) {
                    continue;
                }
                if (!market.isInEconomy() || market.getFaction().isHostileTo("player")) {
                    continue;
                }
                available++;
            }
            // Stops at the first qualifying entity; only presence matters.
            if (available > 0) {
                break;
            }
        }
        return available;
    }
}
