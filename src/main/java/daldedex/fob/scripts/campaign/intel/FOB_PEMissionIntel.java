/*
 * Offers a mission in which the player hands over a random amount of the evolver commodity at a
 * market owned by the FOB faction, in return for credits and reputation. The constructor picks
 * that market, then initParams derives the quantity, reward and duration from the player's level
 * and the market's size and stability. Outside code checks hasEnough and calls performCompletion
 * at the destination; that pays the player, takes the cargo, raises reputation and increments a
 * completion counter. Timeout and abandonment both go through createAbandonedResult, and the
 * tooltip methods render whatever missionResult holds.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.ReputationActionResponsePlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.CoreReputationPlugin;
import com.fs.starfarer.api.impl.campaign.intel.BaseMissionIntel;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.Set;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.MathUtils;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.utils.ui.I18nUtils;

public class FOB_PEMissionIntel extends BaseMissionIntel {
    private static final float MIN_DURATION = 60.0F;
    private static final float MAX_DURATION = 120.0F;
    public static Logger log = Global.getLogger(FOB_PEMissionIntel.class);
    public static I18nUtils.I18nSection i18n = new I18nUtils.I18nSection("FOB_Intel", "pe", true);

    private FactionAPI faction;
    private FactionAPI player;
    private int baseReward;
    private float requireQuantity;
    private MarketAPI market;
    /**
     * Always null here; completion and failure store their reputation result in missionResult
     * instead.
     */
    private CoreReputationPlugin.MissionCompletionRep repChange = null;

    public FOB_PEMissionIntel() {
        faction = Global.getSector().getFaction(Constants.FACTION_FOB);
        player = Global.getSector().getPlayerFaction();
        // With no FOB market the mission ends at once and initParams never runs, so quantity,
        // reward and duration stay zero and the intel is never queued.
        market = pickMarket();
        if (market == null) {
            endImmediately();
            return;
        }
        initParams();
        initRandomCancel();
        setPostingLocation(market.getPrimaryEntity());
        Global.getSector().getIntelManager().queueIntel(this);
    }

    /**
     * Credits paid per unit of evolver before the market bonus; initParams multiplies the quantity
     * by this.
     */
    public static float getBaseRewardForEvolver() {
        return 300.0F;
    }

    public static String getEvolverId() {
        return Constants.ITEM_EVOLVER;
    }

    @Override
    public void advanceMission(float amount) {
    }

    @Override
    public void endMission() {
        endAfterDelay();
    }

    @Override
    public void missionAccepted() {
        setImportant(true);
    }

    public MarketAPI getDestination() {
        return market;
    }

    /**
     * True only when the fleet holds a positive amount that reaches requireQuantity, so an unset
     * requirement of zero still returns false on an empty hold.
     */
    public boolean hasEnough() {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        CargoAPI cargo = playerFleet.getCargo();
        float evolverQuantity = cargo.getCommodityQuantity(getEvolverId());
        if (evolverQuantity > 0.0F) {
            return evolverQuantity >= requireQuantity;
        }
        return false;
    }

    /**
     * Does not check the cargo, so callers test hasEnough first; dialog must not be null because
     * its text panel receives the loss and gain lines.
     */
    public void performCompletion(InteractionDialogAPI dialog) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        CargoAPI cargo = playerFleet.getCargo();

        cargo.getCredits().add(baseReward);
        cargo.removeCommodity(getEvolverId(), requireQuantity);

        AddRemoveCommodity.addCommodityLossText(getEvolverId(), (int) requireQuantity, dialog.getTextPanel());
        AddRemoveCommodity.addCreditsGainText(baseReward, dialog.getTextPanel());

        CoreReputationPlugin.MissionCompletionRep rep = new CoreReputationPlugin.MissionCompletionRep(0.03F, RepLevel.FRIENDLY, -0.01F, RepLevel.INHOSPITABLE);
        // Adjusting reputation comes before building the MissionResult because the result stores
        // this adjustment for the tooltip's reputation line.
        ReputationActionResponsePlugin.ReputationAdjustmentResult result = Global.getSector().adjustPlayerReputation(new CoreReputationPlugin.RepActionEnvelope(CoreReputationPlugin.RepActions.MISSION_SUCCESS, rep, null, null, true, false), faction.getId());
        setMissionState(MissionState.COMPLETED);
        setMissionResult(new MissionResult(baseReward, result));
        // endMission only schedules removal after a delay, so the counter, transform check and
        // update below still run on a live intel.
        endMission();

        Constants.MemoryItems.PE_COMPLETED_TIMES.increment(1);
        FOB_BorkenTransformIntel.checkExistence();
        sendUpdateIfPlayerHasIntel(missionResult, false);
    }

    @Override
    protected MissionResult createTimeRanOutFailedResult() {
        // Running out of time is treated as abandonment with the reputation penalty.
        return createAbandonedResult(true);
    }

    @Override
    protected MissionResult createAbandonedResult(boolean withPenalty) {
        if (withPenalty) {
            CoreReputationPlugin.MissionCompletionRep rep = new CoreReputationPlugin.MissionCompletionRep(0.05F, RepLevel.WELCOMING, -0.03F, RepLevel.INHOSPITABLE);
            // The penalty goes to the FOB faction as a mission failure; without a penalty the
            // result carries neither payment nor reputation change.
            ReputationActionResponsePlugin.ReputationAdjustmentResult result = Global.getSector().adjustPlayerReputation(new CoreReputationPlugin.RepActionEnvelope(CoreReputationPlugin.RepActions.MISSION_FAILURE, rep, null, null, true, false), faction.getId());
            return new MissionResult(0, result);
        }
        return new MissionResult();
    }

    protected void addBulletPoints(TooltipMakerAPI info, IntelInfoPlugin.ListInfoMode mode) {
        Color h = Misc.getHighlightColor();
        float pad = 3.0F;

        float opad = 10.0F;
        float initPad = pad;
        if (mode == IntelInfoPlugin.ListInfoMode.IN_DESC) initPad = opad;

        Color tc = getBulletColorForMode(mode);

        bullet(info);
        // A non-null list parameter marks an update notification, which shows only the outcome of
        // a completion; failures and cancellations add no bullet lines.
        boolean isUpdate = getListInfoParam() != null;

        if (isUpdate) {
            if (isFailed() || isCancelled()) return;

            if (isCompleted()) {
                if (missionResult.payment > 0) {
                    info.addPara(i18n.nm_format("receiveCredits") + " %s ", initPad, tc, h,
                            Misc.getDGSCredits(missionResult.payment));
                }
                // Update mode reads rep1 with no null check, which is safe after performCompletion
                // because that always stores a reputation result.
                CoreReputationPlugin.addAdjustmentMessage(missionResult.rep1.delta, faction, null, null, null, info, tc, isUpdate, 0.0F);
            }
        } else {
            if (missionResult != null) {
                if (missionResult.payment > 0) {
                    info.addPara(i18n.nm_format("receiveCredits") + " %s ", initPad, tc, h,
                            Misc.getDGSCredits(missionResult.payment));
                    // Each drawn line zeroes initPad, so only the first bullet gets the leading
                    // gap.
                    initPad = 0.0F;
                }
                if (missionResult.rep1 != null) {
                    CoreReputationPlugin.addAdjustmentMessage(missionResult.rep1.delta, faction, null, null, null, info, tc, isUpdate, initPad);
                    initPad = 0.0F;
                }
            } else {
                float betweenPad = 0.0F;
                String money = Misc.getDGSCredits(this.baseReward);
                info.addPara(" %s " + i18n.nm_format("payment"), initPad, tc, h,
                        money);
                info.addPara(i18n.format("requireQuantity"), betweenPad, tc, h,
                        "" + (int) requireQuantity);
                // Days left are duration minus elapsedDays, e.g. 90 days with 30 elapsed shows 60.
                addDays(info, i18n.nm_format("leftDay"), this.duration - this.elapsedDays, tc, betweenPad);
            }
        }

        unindent(info);
    }

    public void createIntelInfo(TooltipMakerAPI info, IntelInfoPlugin.ListInfoMode mode) {
        Color c = getTitleColor(mode);
        info.addPara(getName(), c, 0.0F);
        this.addBulletPoints(info, mode);
    }

    protected String getName() {
        return i18n.format("name") + this.getPostfixForState();
    }

    public String getSmallDescriptionTitle() {
        return this.getName();
    }

    public void createSmallDescription(TooltipMakerAPI info, float width, float height) {
        float pad = 3.0F;
        float opad = 10.0F;

        info.addImage(faction.getLogo(), width, 128.0F, opad);
        String evolverName = getEvolverName();
        String bowlName = getEvolverBowlName();
        info.addPara(i18n.format("dec0"), opad);
        // The values 1%, 2.5 and 100% match the listener's minimum factor, damage threshold and
        // maximum factor.
        info.addPara(i18n.format("dec1"), opad, Misc.getHighlightColor(), bowlName, bowlName, evolverName);
        info.addPara(i18n.format("dec2"), pad, Misc.getHighlightColor(), bowlName, "1%", "2.5", "100%");
        info.addPara(i18n.format("dec3"), opad, Misc.getHighlightColor(), bowlName);
        info.addPara(i18n.format("dec4"), pad, Misc.getHighlightColor(), evolverName,
                market.getStarSystem().getName(), market.getName());

        // Before the mission is posted or accepted the state line comes first and there is no
        // accept or abandon button; once it is posted or accepted the bullets come first and the
        // button is added.
        if (!this.isPosted() && !this.isAccepted()) {
            this.addGenericMissionState(info);
            this.addBulletPoints(info, IntelInfoPlugin.ListInfoMode.IN_DESC);
        } else {
            this.addBulletPoints(info, IntelInfoPlugin.ListInfoMode.IN_DESC);
            this.addGenericMissionState(info);
            this.addAcceptOrAbandonButton(info, width);
        }

    }

    @Override
    public String getSortString() {
        return "Peaceful Evolution";
    }

    @Override
    public FactionAPI getFactionForUIColors() {
        return this.faction;
    }

    @Override
    public String getIcon() {
        return Global.getSettings().getSpriteName("missions", "borkenPem");
    }

    @Override
    public Set<String> getIntelTags(SectorMapAPI map) {
        Set<String> tags = super.getIntelTags(map);
        // The faction id tag files the intel under the FOB faction in the intel screen's filters.
        tags.add(this.faction.getId());
        return tags;
    }

    @Override
    public SectorEntityToken getMapLocation(SectorMapAPI map) {
        return this.market.getPrimaryEntity();
    }

    /**
     * Factions are compared by reference, and every FOB market gets equal weight; with none the
     * picker returns null, which the constructor checks.
     */
    private MarketAPI pickMarket() {
        WeightedRandomPicker<MarketAPI> picker = new WeightedRandomPicker<>();
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (market.getFaction() != faction) continue;
            picker.add(market);
        }
        return picker.pick();
    }

    private void initParams() {
        WeightedRandomPicker<Float> quantityPicker = new WeightedRandomPicker<>();

        float playerLevel = Global.getSector().getPlayerFleet().getCommanderStats().getLevel();
        // Level 10 gives startIndex (int)1.5 = 1, so the ten equally weighted choices are 150,
        // 225, … 825 units; higher levels shift the whole range up.
        int startIndex = (int) (playerLevel * 0.15F);
        for (int i = startIndex; i < startIndex + 10; i++) {
            quantityPicker.add(75.0F * (i + 1), 1);
        }
        // The size and stability bonuses multiply together, e.g. size 6 and stability 5 give 1.15
        // × 1.125 = 1.29375.
        float bonusFactor = 1 + market.getSize() * 0.025F;
        bonusFactor *= (1 + market.getStabilityValue() * 0.025F);

        requireQuantity = Math.round(quantityPicker.pick());
        // With 150 units and that factor the reward is (int)(150 × 300 × 1.29375) = 58218 credits.
        baseReward = (int) (requireQuantity * getBaseRewardForEvolver() * bonusFactor);
        // Duration is scaled by the same factor, so bigger and more stable markets allow more
        // time; 60–120 days becomes about 78–155.
        setDuration(MathUtils.getRandomNumberInRange(MIN_DURATION, MAX_DURATION) * bonusFactor);
    }

    public String getEvolverBowlId() {
        return "FOB_evolvebowl";
    }

    public String getEvolverName() {
        return Global.getSettings().getCommoditySpec(getEvolverId()).getName();
    }

    public String getEvolverBowlName() {
        return Global.getSettings().getCommoditySpec(getEvolverBowlId()).getName();
    }

    public float getRequiredQuantity() {
        return requireQuantity;
    }
}
