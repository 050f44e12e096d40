/*
 * Keeps a signed supply agreement running in the campaign, charging a daily upkeep and
 * periodically restocking the player fleet's supplies and fuel from the shared cargo held by
 * FOB_PchGlobalManager for a tariff. signAgreement stores the chosen tier indices, restarts the
 * restock interval and registers the script with the sector if no script of this class is there
 * yet. Each frame, advance drives a fixed one-day upkeep interval and a restock interval of 2, 4
 * or 8 days. The tariff falls as signed days, less breach days, build up. Each restock fee is
 * added to an entry under the outposts node of the previous monthly report.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.econ.MonthlyReport;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_AutoSupplyAgreement implements EveryFrameScript {

    /**
     * Days of signed time that canChangeAdvance requires before the advanced mode can be changed
     * outside dev mode.
     */
    private static final float CONDITION_DEEP_CORP_DAYS = 180;

    // days of fleet supply usage to keep in cargo
    private static final float[] SUPPLY_MULTIPLIERS = new float[]{
            30f, 60f, 120f
    };
    // fraction of max fuel capacity to keep filled
    private static final float[] FUEL_FACTORS = new float[]{
            0.25f, 0.5f, 0.75f
    } ;

    /**
     * Days between restock attempts, chosen by activeIntervalIndex.
     */
    private static final float[] ACTIVE_COOLDOWN_FACTORS = new float[]{
            2f, 4f, 8f
    };
    /**
     * Together with the next two constants, this makes the tariff multiplier fall linearly from
     * 0.5 at zero net signed days to 0.1 at 180 or more.
     */
    private static final float NORMAL_TARIFF_MULTIPLIER = 0.5f;
    private static final float MINIMUM_TARIFF_MULTIPLIER = 0.1f;
    private static final float TARIFF_REDUCTION_TIME_THRESHOLD = 180;

    /**
     * Fixed one-day timer for the upkeep charge; unlike activateInterval it is never replaced.
     */
    private final IntervalUtil maintainInterval = new IntervalUtil(1f, 1f);

    /**
     * signAgreement replaces this timer with one of 2, 4 or 8 days, which also restarts the
     * restock countdown.
     */
    private IntervalUtil activateInterval = new IntervalUtil(1f, 1f);
    private boolean isSigned = false;
    /**
     * Grows by fractional days on every unpaused frame while signed, even when the relay center is
     * missing; cancelAgreement resets it.
     */
    private float activeDays = 0;
    /**
     * Counts upkeep days the player could not pay; getTariffMultiplier subtracts these from
     * activeDays.
     */
    private float breachDays = 0;
    /**
     * These three indices are not range-checked here, so they must be 0 to 2 or the array lookups
     * throw.
     */
    private int activeIntervalIndex = 0;
    private int supplyDaysMultiplierIndex = 0;
    private int fuelCapacityMultiplierIndex = 0;
    private boolean showPrompt = true;
    private boolean isAdvanced = false;

    /**
     * Cycles to the next cooldown tier, for example 2 back to 0.
     */
    public static int nextActiveIntervalIndex(int curIndex) {
        return nextIndex(curIndex, FOB_AutoSupplyAgreement.ACTIVE_COOLDOWN_FACTORS.length);
    }

    public static int nextSupplyIndex(int curIndex) {
        return nextIndex(curIndex, FOB_AutoSupplyAgreement.SUPPLY_MULTIPLIERS.length);
    }

    public static int nextFuelIndex(int curIndex) {
        return nextIndex(curIndex, FOB_AutoSupplyAgreement.FUEL_FACTORS.length);
    }

    /**
     * Wraps past the end, so for a size of 3 the sequence is 0, 1, 2, 0.
     */
    private static int nextIndex(int currentIndex, int arraySize) {
        int result = currentIndex + 1;
        if (result >= arraySize) {
            result = 0;
        }
        return result;
    }

    /**
     * Can be called again on a signed agreement to change its settings. It does not deduct
     * getSignCharge, and a bad index throws before any field after activeIntervalIndex is set.
     */
    public void signAgreement(int activeIntervalIndex, int supplyIndex, int fuelIndex, boolean showPrompt, boolean isAdvanced) {
        if (!isSigned) {
            isSigned = true;
        }
        this.activeIntervalIndex = activeIntervalIndex;
        float activeInterval = ACTIVE_COOLDOWN_FACTORS[activeIntervalIndex];
        this.activateInterval = new IntervalUtil(activeInterval, activeInterval);

        this.supplyDaysMultiplierIndex = supplyIndex;
        this.fuelCapacityMultiplierIndex = fuelIndex;

        this.showPrompt = showPrompt;
        this.isAdvanced = isAdvanced;

        // The check is by class, so a second instance is not added when any instance of this class
        // is already registered.
        if (!Global.getSector().hasScript(FOB_AutoSupplyAgreement.class)) {
            Global.getSector().addScript(this);
        }
    }

    /**
     * Leaves the script registered and keeps the chosen tiers; advance simply returns while
     * unsigned.
     */
    public void cancelAgreement() {
        isSigned = false;
        activeDays = 0;
        breachDays = 0;
    }

    @Override
    public void advance(float amount) {
        if (!isSigned) {
            return;
        }
        // Converts real seconds to campaign days, so both intervals and activeDays count game
        // time.
        float days = Global.getSector().getClock().convertToDays(amount);

        activateInterval.advance(days);
        this.maintainInterval.advance(days);

        activeDays += days;
        // Upkeep step, once per game day.
        if (maintainInterval.intervalElapsed()) {
            FOB_PchGlobalManager pchManager = FOB_PchGlobalManager.getInstance();
            if (pchManager.getRelayCenter() == null) {
                // Returning here also skips the restock check for this frame.
                return;
            }
            CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
            float maintain = getExtraTariffPerDay();
            // The check is strict, so credits exactly equal to the upkeep count as a breach day.
            if (playerCargo.getCredits().get() > maintain) {
                playerCargo.getCredits().subtract(getExtraTariffPerDay());
            } else {
                breachDays += 1;
            }
        }

        if (activateInterval.intervalElapsed()) {
            FOB_PchGlobalManager pchManager = FOB_PchGlobalManager.getInstance();
            if (pchManager.getRelayCenter() == null) {
                return;
            }

            CargoAPI pchCargo = pchManager.getPchCargo();
            float pchSupplies = pchCargo.getSupplies();
            float pchFuels = pchCargo.getFuel();

            CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
            float playerSupplies = playerCargo.getSupplies();
            float playerFuels = playerCargo.getFuel();

            float overwhelmedSupplies = 0;
            float overwhelmedFuels = 0;

            // Needed amounts are negative when the fleet already holds more than its target; they
            // are clamped to zero further down.
            float suppliesToAdd = calculateNeededSupply(playerSupplies);
            float fuelsToAdd = calculateNeededFuel(playerFuels);
            // Caps the request by free cargo space and free fuel tank space before comparing with
            // the shared stock.
            if (suppliesToAdd > playerCargo.getSpaceLeft()) {
                suppliesToAdd = playerCargo.getSpaceLeft();
            }
            if (fuelsToAdd > playerCargo.getFreeFuelSpace()) {
                fuelsToAdd = playerCargo.getFreeFuelSpace();
            }

            // Any part of the request the shared stock cannot cover is held as overwhelmed, so it
            // can be bought at full price plus tariff in advanced mode.
            if (suppliesToAdd > pchSupplies) {
                overwhelmedSupplies = suppliesToAdd - pchSupplies;
                suppliesToAdd = pchSupplies;
            }

            if (fuelsToAdd > pchFuels) {
                overwhelmedFuels = fuelsToAdd - pchFuels;
                fuelsToAdd = pchFuels;
            }

            // avoid negative value
            suppliesToAdd = Math.max(0, suppliesToAdd);
            // Overwhelmed amounts were computed before this clamp, so they stay zero whenever the
            // request was negative.
            fuelsToAdd = Math.max(0, fuelsToAdd);

            // Example: a tariff factor of 0.125 makes 100 supplies cost 100 times the supply base
            // price times 0.125. An overwhelmed 20 supplies cost 20 times the base price times
            // 1.125.
            float tariff = computePrice(suppliesToAdd, fuelsToAdd) * computeTariffFactor();
            float extraFee = computePrice(overwhelmedSupplies, overwhelmedFuels) * (1 + computeTariffFactor());

            Color normalColor = Misc.getTextColor();
            Color highlightColor = Misc.getHighlightColor();
            Color negativeHighlightColor = Misc.getNegativeHighlightColor();
            // Credits must exceed the tariff alone. Advanced mode with enough credits for the
            // extra fee as well delivers the whole request; otherwise only the part taken from the
            // shared stock is delivered.
            if (playerCargo.getCredits().get() > tariff) {
                if (isAdvanced && playerCargo.getCredits().get() > tariff + extraFee) {
                    if (suppliesToAdd > 0) {
                        playerCargo.addSupplies(suppliesToAdd);
                        pchCargo.removeSupplies(suppliesToAdd);
                    }
                    if (fuelsToAdd > 0) {
                        playerCargo.addFuel(fuelsToAdd);
                        pchCargo.removeFuel(fuelsToAdd);
                    }
                    // Overwhelmed goods go to the player without being removed from the shared
                    // cargo; only credits pay for them.
                    playerCargo.addSupplies(overwhelmedSupplies);
                    playerCargo.addFuel(overwhelmedFuels);
                    playerCargo.getCredits().subtract(tariff + extraFee);
                    handleAutoSupplyMonthlyReport(tariff + extraFee);
                    if (showPrompt) {
                        String title = FOB_PCHIntel.i18n.format("asaShowTitle", FOB_PCHIntel.i18n.get("asaShowTitleYes"));
                        String paid = Misc.getDGSCredits(tariff + extraFee);
                        Global.getSector().getCampaignUI().addMessage(
                                title + "-" + FOB_PCHIntel.i18n.format("asaShowTitlePaid", paid),
                                normalColor, title, paid, highlightColor, highlightColor
                        );
                        if (suppliesToAdd + overwhelmedSupplies > 0) {
                            String addedSuppliesString = "" + (int) (suppliesToAdd + overwhelmedSupplies);
                            // Shows what is left in the shared stock, computed from the amounts
                            // read before the transfer.
                            String pchSuppliesString = "" + (int) (pchSupplies - suppliesToAdd);
                            Global.getSector().getCampaignUI().addMessage(
                                    FOB_PCHIntel.i18n.format("asaShow0", addedSuppliesString, pchSuppliesString),
                                    normalColor, addedSuppliesString, pchSuppliesString, highlightColor, negativeHighlightColor
                            );
                        }
                        if (fuelsToAdd + overwhelmedFuels > 0) {
                            String addedFuelsString = "" + (int) (fuelsToAdd + overwhelmedFuels);
                            String pchFuelsString = "" + (int) (pchFuels - fuelsToAdd);
                            Global.getSector().getCampaignUI().addMessage(
                                    FOB_PCHIntel.i18n.format("asaShow1", addedFuelsString, pchFuelsString),
                                    normalColor, addedFuelsString, pchFuelsString, highlightColor, negativeHighlightColor
                            );
                        }
                    }
                } else if (tariff > 0) {
                    if (suppliesToAdd > 0) {
                        playerCargo.addSupplies(suppliesToAdd);
                        pchCargo.removeSupplies(suppliesToAdd);
                    }
                    if (fuelsToAdd > 0) {
                        playerCargo.addFuel(fuelsToAdd);
                        pchCargo.removeFuel(fuelsToAdd);
                    }
                    playerCargo.getCredits().subtract(tariff);
                    handleAutoSupplyMonthlyReport(tariff);
                    if (showPrompt) {
                        String title = FOB_PCHIntel.i18n.format("asaShowTitle", FOB_PCHIntel.i18n.get("asaShowTitleYes"));
                        String paid = Misc.getDGSCredits(tariff);
                        Global.getSector().getCampaignUI().addMessage(
                                title + "-" + FOB_PCHIntel.i18n.format("asaShowTitlePaid", paid),
                                normalColor, title, paid, highlightColor, highlightColor
                        );
                        if (suppliesToAdd > 0) {
                            String addedSuppliesString = "" + (int) suppliesToAdd;
                            String pchSuppliesString = "" + (int) (pchSupplies - suppliesToAdd);
                            Global.getSector().getCampaignUI().addMessage(
                                    FOB_PCHIntel.i18n.format("asaShow0", addedSuppliesString, pchSuppliesString),
                                    normalColor, addedSuppliesString, pchSuppliesString, highlightColor, negativeHighlightColor
                            );
                        }
                        if (fuelsToAdd > 0) {
                            String addedFuelsString = "" + (int) fuelsToAdd;
                            String pchFuelsString = "" + (int) (pchFuels - fuelsToAdd);
                            Global.getSector().getCampaignUI().addMessage(
                                    FOB_PCHIntel.i18n.format("asaShow1", addedFuelsString, pchFuelsString),
                                    normalColor, addedFuelsString, pchFuelsString, highlightColor, negativeHighlightColor
                            );
                        }
                    }
                }
            } else {
                if (showPrompt) {
                    Global.getSector().getCampaignUI().addMessage(FOB_PCHIntel.i18n.format("asaShowTitle", FOB_PCHIntel.i18n.get("asaShowTitleNo")), highlightColor);
                    Global.getSector().getCampaignUI().addMessage(FOB_PCHIntel.i18n.get("asaFailed"), normalColor);
                }
            }
        }
    }

    /**
     * Adds a fee to one child entry under the outposts node of the previous monthly report, so
     * repeated fees add up there. The name, icon and tooltip are set only while still null. If
     * there is no outposts node, the fee is not recorded.
     */
    private void handleAutoSupplyMonthlyReport(float fee) {
        MonthlyReport monthlyReport = SharedData.getData().getPreviousReport();
        MonthlyReport.FDNode rootNode = monthlyReport.getNode(MonthlyReport.OUTPOSTS);
        if (rootNode == null) return;
        MonthlyReport.FDNode node = monthlyReport.getNode(rootNode, "FOB_asa");
        if (node.name == null) {
            node.name = Constants.i18n_intel.get("pch_remoteASA");
            node.icon = "graphics/icons/markets/FOB_crystalhole.png";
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
                    tooltip.addPara(Constants.i18n_intel.get("pch_asaMonthlyReportTip"), 0f);
                }
            };
        }
        node.upkeep += fee;
    }

    /**
     * Fixed price of signing; nothing in this class deducts it.
     */
    public float getSignCharge() {
        return 50000;
    }

    public boolean isSigned() {
        return isSigned;
    }

    /**
     * Fixed price of the advanced mode, also checked by canChangeAdvance but not deducted here.
     */
    public float getAdvanceCharge() {
        return 50000;
    }

    /**
     * Dev mode always allows the change; otherwise credits must exceed 50000 and activeDays must
     * exceed 180.
     */
    public boolean canChangeAdvance(float playerCredits) {
        return Global.getSettings().isDevMode() || (playerCredits > getAdvanceCharge() && activeDays > CONDITION_DEEP_CORP_DAYS);
    }

    public boolean isAdvanced() {
        return this.isAdvanced;
    }

    /**
     * Daily upkeep charged while the agreement is signed.
     */
    public float getExtraTariffPerDay() {
        // Upkeep is 1000 in advanced mode and 200 otherwise, taken once per game day by advance.
        if (this.isAdvanced) {
            return 1000;
        }
        return 200;
    }

    /**
     * Values goods at the commodity specs' base prices, with no market modifiers.
     */
    public float computePrice(float supply, float fuel) {
        float supplyBasePrice = Global.getSettings().getCommoditySpec(Commodities.SUPPLIES).getBasePrice();
        float fuelBasePrice = Global.getSettings().getCommoditySpec(Commodities.FUEL).getBasePrice();
        return supply * supplyBasePrice + fuel * fuelBasePrice;
    }

    /**
     * Starts at 0.25 and, away from an anchor point, scales it by one plus the distance tariff to
     * the nearest anchor system. Example: a distance term of 0.4 gives 0.35, and a multiplier of
     * 0.5 then gives 0.175.
     */
    public float computeTariffFactor() {
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        float baseTariff = 0.25f;
        if (!manager.isPlayerInAnchorPoint()) {
            baseTariff *= (1 + manager.computeTariffByDistance(
                    Misc.getDistanceToPlayerLY(manager.getNearestAnchorSystemByPlayer().getLocation())
            ));
        }
        return baseTariff * getTariffMultiplier();
    }

    /**
     * Example: 90 active days with no breach days give a level of 0.5 and a multiplier of 0.1 +
     * 0.4 × 0.5 = 0.3. Any net time of 180 days or more stays at 0.1.
     */
    public float getTariffMultiplier() {
        float tariffLevel = (activeDays - breachDays) / TARIFF_REDUCTION_TIME_THRESHOLD;
        if (tariffLevel > 1) {
            tariffLevel = 1;
        }
        return MINIMUM_TARIFF_MULTIPLIER + (NORMAL_TARIFF_MULTIPLIER - MINIMUM_TARIFF_MULTIPLIER) * (1 - tariffLevel);
    }

    /**
     * Result is the target minus current holdings and may be negative.
     */
    public float calculateNeededSupply(float currentSupply) {
        float targetSupplyValue = this.getTargetSupply(supplyDaysMultiplierIndex);
        return targetSupplyValue - currentSupply;
    }

    /**
     * Daily use is the fleet's summed monthly supply use divided by 30. For example, 60 per month
     * at index 1 (60 days) gives a target of 120.
     */
    public float getTargetSupply(int curIndex) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        float total = 0;
        for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
            total += member.getStats().getSuppliesPerMonth().modified;
        }
        return (total / 30) * getSupplyCalMultiplier(curIndex);
    }

    public float calculateNeededFuel(float currentFuel) {
        float targetFuelValue = this.getTargetFuel(fuelCapacityMultiplierIndex);
        return targetFuelValue - currentFuel;
    }

    /**
     * For example, a maximum fuel of 1000 at index 2 (0.75) gives a target of 750.
     */
    public float getTargetFuel(int curIndex) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        return playerFleet.getCargo().getMaxFuel() * getFuelCalFactor(curIndex);
    }

    /**
     * Paused time therefore advances neither interval nor activeDays.
     */
    @Override
    public boolean runWhilePaused() {
        return false;
    }

    /**
     * Days left until the next restock attempt within the current interval.
     */
    public float getRemainDayInThisInterval() {
        return activateInterval.getIntervalDuration() - activateInterval.getElapsed();
    }

    /**
     * Throws for any index outside 0 to 2, as do the two lookups below.
     */
    public float getSupplyCalMultiplier(int targetIndex) {
        return SUPPLY_MULTIPLIERS[targetIndex];
    }

    public float getFuelCalFactor(int targetIndex) {
        return FUEL_FACTORS[targetIndex];
    }

    public float getActiveInterval(int targetIndex) {
        return ACTIVE_COOLDOWN_FACTORS[targetIndex];
    }

    public int getActiveIntervalIndex() {
        return activeIntervalIndex;
    }

    public int getSupplyDaysMultiplierIndex() {
        return supplyDaysMultiplierIndex;
    }

    public int getFuelCapacityMultiplierIndex() {
        return fuelCapacityMultiplierIndex;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    public float getActiveDays() {
        return activeDays;
    }

    public float getBreachDays() {
        return breachDays;
    }

    /**
     * Never finishes, so the script stays registered after cancelAgreement and can be signed
     * again.
     */
    @Override
    public boolean isDone() {
        return false;
    }


}
