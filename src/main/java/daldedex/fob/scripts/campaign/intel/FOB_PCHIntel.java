/*
 * Builds the PCH entry in the intel screen from state held by FOB_PchGlobalManager: a list line,
 * and a large panel showing PCH cargo, remote transfer status near the closest anchor system, the
 * auto-supply agreement, and buttons for cargo upgrades, adding an anchor point and opening the
 * agreement dialog. A button press runs through doesButtonHaveConfirmDialog, then
 * createConfirmationPrompt for the buttons that need it, then buttonPressConfirmed, which
 * recomputes prices against current credits before paying. Static helpers find the first
 * registered instance through the intel manager and link campaign messages to it. The asa field is
 * created on the first agreement press and handed to a rule-based dialog through local memory
 * keys.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.BaseTooltipCreator;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.CutStyle;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import org.lwjgl.input.Keyboard;

import java.awt.Color;
import java.util.Set;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchUtil;
import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.utils.ui.I18nUtils;

/**
 * PCH的信息页插件。
 */
public class FOB_PCHIntel extends BaseIntelPlugin {

    // --------------------------------  实例  ---------------------------------

    public static final I18nUtils.I18nSection i18n = new I18nUtils.I18nSection("FOB_Intel", "pch", true);


    /**
     * 获取PCH的信息页。
     * @return PCH的信息页，不存在时为null。
     */
    public static FOB_PCHIntel getInstance() {
        // getFirstIntel returns the first registered intel of this exact class, so callers must
        // handle null when no PCH intel has been added.
        return (FOB_PCHIntel) Global.getSector().getIntelManager().getFirstIntel(FOB_PCHIntel.class);
    }

    /**
     * 给UI添加消息。
     * 如果PCH的信息页存在，那么消息链接到该信息页；否则添加不带链接的消息。
     */
    public static void sendLinkedMessage(MessageIntel message) {
        // Looked up on every call, so messages sent before the intel is registered still appear,
        // only without the intel-tab click action.
        FOB_PCHIntel pchIntel = FOB_PCHIntel.getInstance();
        if (pchIntel == null)
            Global.getSector().getCampaignUI().addMessage(message);
        else
            Global.getSector().getCampaignUI().addMessage(message, CommMessageAPI.MessageClickAction.INTEL_TAB, pchIntel);
    }


    // --------------------------------  主体  ---------------------------------

    private FactionAPI faction = Global.getSector().getFaction(Constants.FACTION_FOB);
    /**
     * Stays null until the agreement button is confirmed the first time; afterwards the same
     * object is reused on each press so its signed state persists with this intel.
     */
    private FOB_AutoSupplyAgreement asa;

    public FOB_PCHIntel() {
        super();
        // Marking the intel important keeps it flagged in the player's intel list.
        setImportant(true);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode) {
        Color c = getTitleColor(mode);
        info.addPara(getName(), c, 0f);
        // Only the type of the list-info parameter picks the branch; the signed state is then read
        // from the asa field, not from the parameter. Any other parameter, including null, shows
        // the generic comm line.
        if (listInfoParam instanceof FOB_AutoSupplyAgreement) {
            if (!asa.isSigned())
                info.addPara(i18n.format("remoteASASigned"), Misc.getGrayColor(), 5f);
            else
                info.addPara(i18n.format("remoteASAModified"), Misc.getGrayColor(), 5f);
        }
        else
            info.addPara(i18n.format("comm"), Misc.getGrayColor(), 5f);
    }

    /**
     * @inheritDoc
     */
    @Override
    public FactionAPI getFactionForUIColors() {
        return faction;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Color getBackgroundGlowColor() {
        // Alpha 155 keeps the glow partly transparent over the list background.
        return new Color(100, 255, 200, 155);
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getName() {
        return i18n.format("name");
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getIcon() {
        return "graphics/icons/markets/FOB_crystalhole.png";
    }

    /**
     * @inheritDoc
     */
    @Override
    public Set<String> getIntelTags(SectorMapAPI map) {
        // The faction id and "PCH" tags are added to the base tags so the entry shows up under
        // those intel filters.
        Set<String> tags = super.getIntelTags(map);
        tags.add(faction.getId());
        tags.add("PCH");
        return tags;
    }

    /**
     * @inheritDoc
     */
    @Override
    public IntelSortTier getSortTier() {
        // TIER_0 places this entry in the first sorting group of the intel list.
        return IntelSortTier.TIER_0;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasSmallDescription() {
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasLargeDescription() {
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean canMakeVisibleToPlayer(boolean playerInRelayRange) {
        // Returning true regardless of relay range lets the player see the entry from anywhere.
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void createLargeDescription(CustomPanelAPI panel, float width, float height) {
        float pad = 10f;
        Color highlightColor = Misc.getHighlightColor();
        Color negativeColor = Misc.getNegativeHighlightColor();

        FOB_PchGlobalManager pchManager = FOB_PchGlobalManager.getInstance();

        // All regions are fractions of the panel. Example with width 1000 and height 600:
        // titleHeight 60, cargo column 500 wide at x 0, remote column 480 wide at x 520,
        // remoteHeight (600-60)*0.6 = 324, options row at y 60+324+6 = 390 with height 210, each
        // option box (480-10)/2 = 235 wide, second box at x 520+10+235 = 765.
        float titleHeight = height * 0.10f;

        float cargoWidth = width * 0.5f;
        float cargoX = 0f;

        float remoteWidth = width * 0.48f;
        float remoteX = cargoWidth + width * 0.02f;
        float remoteHeight = (height - titleHeight) * 0.6f;

        float optionsPad = width * 0.01f;
        float optionsWidth = (remoteWidth - optionsPad) * 0.5f;
        float optionsY = titleHeight + remoteHeight + height * 0.01f;
        float optionsHeight = height - optionsY;
        float upgradeOptionX = remoteX;
        float otherOptionX = upgradeOptionX + optionsPad + optionsWidth;

        float cargoAndPlaceHeight = remoteHeight;

        // TOP
        TooltipMakerAPI title = panel.createUIElement(width, titleHeight, false);
        // When the player is hostile to the faction only a warning title is drawn and the method
        // returns, so no cargo, status or buttons are offered.
        if (Global.getSector().getPlayerFaction().isHostileTo(faction)) {
            title.setParaOrbitronLarge();
            title.addPara(i18n.format("hostile"), Color.red, 0f);
            panel.addUIElement(title).inTL(0f, 0f);
            return;
        }

        title.setParaOrbitronVeryLarge();
        title.addPara(getName(), Misc.getBasePlayerColor(), 0f);
        title.setParaInsigniaLarge();
        title.setParaFontDefault();
        title.addPara(i18n.format("des"), Misc.getGrayColor(), pad);
        panel.addUIElement(title).inTL(0f, 0f);

        // left - cargo
        TooltipMakerAPI cargoTip = panel.createUIElement(cargoWidth, cargoAndPlaceHeight, true);
        // Cargo
        cargoTip.addSectionHeading(i18n.format("cargo"), Alignment.MID, 0f);
        cargoTip.showCargo(pchManager.getPchCargo(), 100, true, pad);
        panel.addUIElement(cargoTip).inTL(cargoX, titleHeight);

        // right - remote transfer
        TooltipMakerAPI remoteTransfer = panel.createUIElement(remoteWidth, cargoAndPlaceHeight, true);
        // Remote box
            remoteTransfer.addSectionHeading(i18n.get("remoteTitle"), Alignment.MID, pad);
            remoteTransfer.addPara(i18n.get("remoteDes"), pad);
            // The closest anchor system is measured from the player fleet's hyperspace location;
            // null means no usable anchor, which shows the invalid line here and later disables
            // the agreement button.
            StarSystemAPI nearestAnchorSystem = pchManager.getNearestAnchorSystem(Global.getSector().getPlayerFleet().getLocationInHyperspace());
            if (nearestAnchorSystem == null) {
                remoteTransfer.addPara(i18n.get("remoteInvalid"), Misc.getNegativeHighlightColor(), pad);
            }
            // ok for remote transfer
            else {
                // Bullet mode started here is ended by the indent call at the end of this branch,
                // so every status line below is bulleted.
                bullet(remoteTransfer);
                float distance = Misc.getDistanceToPlayerLY(nearestAnchorSystem.getLocation());
                boolean isPlayerInAnchorPoint = pchManager.isPlayerInAnchorPoint();
                // The tariff is computed once from the distance and feeds both the opening fee and
                // the transfer time; in an anchor point the fee line is hidden but the time still
                // uses this tariff.
                float tariff = pchManager.computeTariffByDistance(distance);
                // not in anchor point
                if (!isPlayerInAnchorPoint) {
                    // Distance is shown in light years with two decimals, next to the system name.
                    remoteTransfer.addPara(i18n.get("remoteNear"), pad, highlightColor, String.format("%.2f", distance), nearestAnchorSystem.getName());
                    remoteTransfer.addPara(i18n.get("remoteTax"), pad, highlightColor, Misc.getDGSCredits(FOB_PchGlobalManager.getOpenPchFee(tariff)));
                }
                // in anchor point
                else {
                    remoteTransfer.addPara(i18n.get("remoteInAnchor"), pad);
                }
                // time cost
                remoteTransfer.addPara(i18n.get("remoteTimeCost"), pad, highlightColor, String.format("%.2f", pchManager.getTransferTime(tariff)));
                // ASA status
                if (asa != null && asa.isSigned()) {
                    // Active and breach days are cast to int, so fractions of a day are dropped,
                    // not rounded.
                    remoteTransfer.addPara(i18n.get("remoteASA") + "- %s", pad, highlightColor, i18n.format("signed", (int) asa.getActiveDays() + "", (int) asa.getBreachDays() + ""));
                    // The tariff factor is shown as a whole percent; a factor of 0.85 becomes
                    // "85%".
                    String currentTariff = (int) (asa.computeTariffFactor() * 100f) + "%";
                    String remainDay = (int) asa.getRemainDayInThisInterval() + "";
                    String currentSupply = (int) Global.getSector().getPlayerFleet().getCargo().getSupplies() + "";
                    String currentFuel = (int) Global.getSector().getPlayerFleet().getCargo().getFuel() + "";
                    // Targets come from the multiplier indices currently stored on the agreement,
                    // so the shown targets follow whatever the dialog last selected.
                    String targetSupply = (int) asa.getTargetSupply(asa.getSupplyDaysMultiplierIndex()) + "";
                    String targetFuel = (int) asa.getTargetFuel(asa.getFuelCapacityMultiplierIndex()) + "";
                    remoteTransfer.addPara(i18n.get("signInfo"), pad, highlightColor, currentTariff, remainDay, currentSupply, currentFuel, targetSupply, targetFuel);
                }
                else {
                    remoteTransfer.addPara(i18n.get("remoteASA") + "- %s", pad, negativeColor, i18n.get("notSigned"));
                }
                indent(remoteTransfer);
            }
        panel.addUIElement(remoteTransfer).inTL(remoteX, titleHeight);

        //set options
        // cargo detail
        TooltipMakerAPI cargoDetailTip = panel.createUIElement(cargoWidth, optionsHeight, true);
        // Cargo detail
        {
        cargoDetailTip.addSectionHeading(i18n.format("cargoTitle"), Alignment.MID, 0f);
        cargoDetailTip.addPara(i18n.format("cargoLevel"), pad, highlightColor, pchManager.getPchLevel() + "");
        cargoDetailTip.addPara(i18n.format("cargoHelp"), Misc.getGrayColor(), pad);
        // The capacity info is drawn at 95% of the column width, matching the button widths used
        // in the option boxes.
        PchUtil.createPchCapacityInfo(cargoDetailTip, cargoWidth * 0.95f, pad);
        }
        panel.addUIElement(cargoDetailTip).inTL(cargoX, optionsY);

        // Option (1 )
        TooltipMakerAPI upgradeTip = panel.createUIElement(optionsWidth, optionsHeight, true);
        { // Option - upgrade
        upgradeTip.addSectionHeading(i18n.get("upgradeTitle"), Alignment.MID, 0f);
        // Button labels show the bulk discount from computeDiscount: 1 level gives 0%, 5 levels
        // 10%, 10 levels 20%.
        upgradeTip.addButton(i18n.format("upgrade", "1", String.format("%.0f%%", computeDiscount(1))), OptionID.UPGRADE_1, getFactionForUIColors().getBaseUIColor(), getFactionForUIColors().getDarkUIColor(), Alignment.MID, CutStyle.ALL, optionsWidth * 0.95f, 25f, pad * 1.5f);
        upgradeTip.addButton(i18n.format("upgrade", "5", String.format("%.0f%%", computeDiscount(5))), OptionID.UPGRADE_5, getFactionForUIColors().getBaseUIColor(), getFactionForUIColors().getDarkUIColor(), Alignment.MID, CutStyle.ALL, optionsWidth * 0.95f, 25f, pad);
        upgradeTip.addButton(i18n.format("upgrade", "10", String.format("%.0f%%", computeDiscount(10))), OptionID.UPGRADE_10, getFactionForUIColors().getBaseUIColor(), getFactionForUIColors().getDarkUIColor(), Alignment.MID, CutStyle.ALL, optionsWidth * 0.95f, 25f, pad);
        }
        panel.addUIElement(upgradeTip).inTL(upgradeOptionX, optionsY);

        // Option (2 )
        TooltipMakerAPI remoteButtons = panel.createUIElement(optionsWidth, optionsHeight, true);
        { // Option - remote transfer
        remoteButtons.addSectionHeading(i18n.get("remoteManageTitle"), Alignment.MID, 0f);
        ButtonAPI setAnchorButton = remoteButtons.addButton(i18n.get("remoteAPButton"), OptionID.SET_AP, optionsWidth * 0.95f, 25f, pad * 1.5f);
        setAnchorButton.setShortcut(Keyboard.KEY_T, true);
        // Fee and eligibility are captured once when the panel is built; the tooltip closure keeps
        // showing these values until the panel is rebuilt.
        float addAPCredits = pchManager.getAnchorFee(Global.getSector().getPlayerFleet());
        boolean couldSetAnchorPoint = pchManager.isPlayerCouldSetAnchorPoint();
        // The button stays clickable only while the manager reports the player can set an anchor
        // point; the tooltip then explains the lack.
        setAnchorButton.setEnabled(couldSetAnchorPoint);
        remoteButtons.addTooltipToPrevious(new BaseTooltipCreator() {
            @Override
            public float getTooltipWidth(Object tooltipParam) {
                return 250f;
            }
            @Override
            public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
                tooltip.addPara(i18n.get("remoteAPConfirm"), 0f, Misc.getHighlightColor(), Misc.getDGSCredits(addAPCredits));
                if (!couldSetAnchorPoint)
                    tooltip.addPara(i18n.get("remoteAPLack"), Misc.getNegativeHighlightColor(), 10f);
            }
        }, TooltipMakerAPI.TooltipLocation.LEFT);

        ButtonAPI remoteASA = remoteButtons.addButton(i18n.get("remoteASA"), OptionID.ASA, optionsWidth * 0.95f, 25f, pad);
        remoteASA.setShortcut(Keyboard.KEY_S, true);
        // Enabled only when an anchor system was found above, so the agreement dialog cannot open
        // without one.
        remoteASA.setEnabled(nearestAnchorSystem != null);
        }
        panel.addUIElement(remoteButtons).inTL(otherOptionX, optionsY);
    }


    /**
     * @inheritDoc
     */
    @Override
    public boolean doesButtonHaveConfirmDialog(Object buttonId) {
        // Identity comparison works because the button data are these same OptionID constants. The
        // agreement button is not listed, so it skips the prompt and goes straight to
        // buttonPressConfirmed.
        return buttonId == OptionID.UPGRADE_1
                || buttonId == OptionID.UPGRADE_5
                || buttonId == OptionID.UPGRADE_10
                || buttonId == OptionID.SET_AP;
    }

    /**
     * @inheritDoc
     */
    @Override
    public float getConfirmationPromptWidth(Object buttonId) {
        return super.getConfirmationPromptWidth(buttonId);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void createConfirmationPrompt(Object buttonId, TooltipMakerAPI prompt) {
        FOB_PchGlobalManager pchManager = FOB_PchGlobalManager.getInstance();
        float playerCredits = Global.getSector().getPlayerFleet().getCargo().getCredits().get();
        if (buttonId == OptionID.SET_AP) {
            float addAPCredits = pchManager.getAnchorFee(Global.getSector().getPlayerFleet());
            prompt.addPara(i18n.get("remoteAPConfirm"), 0f, Misc.getHighlightColor(), Misc.getDGSCredits(addAPCredits));
        }
        else {
            // Stays 0 for any id other than the three upgrade buttons.
            int times = 0;
            if (buttonId == OptionID.UPGRADE_1)
                times = 1;
            else if (buttonId == OptionID.UPGRADE_5)
                times = 5;
            else if (buttonId == OptionID.UPGRADE_10)
                times = 10;

            // The discount is applied as a percent of the base price; a base of 10000 for 5 levels
            // becomes 10000 * (100 - 10) / 100 = 9000.
            float requiredCredits = pchManager.getMoneyShouldPay(times);
            requiredCredits = requiredCredits * (100f - computeDiscount(times)) / 100f;
            String requiredString = Misc.getDGSCredits(requiredCredits);
            String discount = String.format("%.0f%%", computeDiscount(times));
            // The same price is compared with current credits to append either the affordable or
            // the unaffordable text; the prompt itself does not block the confirm button.
            prompt.addPara(i18n.format("upgradeInfo") + (requiredCredits > playerCredits ? i18n.format("upgradeNO") : i18n.format("upgradeYES")), 0f, Misc.getHighlightColor(),
                    String.valueOf(times), requiredString, discount
            );
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void buttonPressConfirmed(Object buttonId, IntelUIAPI ui) {
        FOB_PchGlobalManager pchManager = FOB_PchGlobalManager.getInstance();

        // A positive count marks an upgrade press; 0 sends control to the anchor and agreement
        // branch.
        int times = 0;
        if (buttonId == OptionID.UPGRADE_1)
            times = 1;
        else if (buttonId == OptionID.UPGRADE_5)
            times = 5;
        else if (buttonId == OptionID.UPGRADE_10)
            times = 10;
        float playerCredits = Global.getSector().getPlayerFleet().getCargo().getCredits().get();

        if (times > 0) {
            // Price is recomputed here rather than taken from the prompt, so credits or level
            // changes since the prompt was shown are taken into account.
            float requiredCredits = pchManager.getMoneyShouldPay(times);
            requiredCredits = requiredCredits * (100f - computeDiscount(times)) / 100f;
            // Credits exactly equal to the price are enough, as the prompt shows. If the player
            // cannot pay, nothing happens and no message is shown.
            if (requiredCredits <= playerCredits) {
                // The upgrade is applied before the credits are subtracted, both only after the
                // affordability check.
                pchManager.upgradeCargo(times);
                Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(requiredCredits);
                Global.getSoundPlayer().playUISound("ui_rep_raise", 1f, 1f);
                // Refreshing the item redraws the panel with the new level, cargo and discount
                // prices.
                ui.updateUIForItem(this);
            }
        }
        else {
            if (buttonId == OptionID.SET_AP) {
                // The anchor is added for the fleet's current star system; the button was enabled
                // only when isPlayerCouldSetAnchorPoint allowed it.
                StarSystemAPI currentSystem = Global.getSector().getPlayerFleet().getStarSystem();
                float addAPCredits = pchManager.getAnchorFee(Global.getSector().getPlayerFleet());
                // Credits exactly equal to the anchor fee are enough, as the button shows.
                if (playerCredits >= addAPCredits) {
                    Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(addAPCredits);
                    pchManager.addAnchorPoint(currentSystem, null);
                    // The intel UI is recreated and then this item updated so the new anchor
                    // changes the nearest-system status and button states.
                    ui.recreateIntelUI();
                    ui.updateUIForItem(this);
                }
            }
            if (buttonId == OptionID.ASA) {
                // The agreement is created on the first press and kept in the field, so later
                // presses edit the same object.
                if (asa == null)
                    asa = new FOB_AutoSupplyAgreement();
                RuleBasedInteractionDialogPluginImpl dialog;
                dialog = new RuleBasedInteractionDialogPluginImpl("PchAsaAshow");
                // The dialog's local memory is filled after showDialog; the rule scripts reach
                // this intel, the UI and the agreement through the $pch.intel, $pch.intelUI and
                // $pch.asa keys.
                ui.showDialog(null, dialog);
                dialog.getMemoryMap().get(MemKeys.LOCAL).set("$pch.intel", this);
                dialog.getMemoryMap().get(MemKeys.LOCAL).set("$pch.intelUI", ui, 0);
                dialog.getMemoryMap().get(MemKeys.LOCAL).set("$pch.asa", asa, 0);
            }

        }
    }

    /**
     * One level has no discount; any other count gives 2% per level, so 5 gives 10 and 10 gives
     * 20.
     */
    private float computeDiscount(int times) {
        if (times == 1)
            return 0f;
        return times * 2f;
    }

    /**
     * String ids used as button data; each button and check in this class refers to these same
     * constants.
     */
    private static class OptionID {
        private static final String UPGRADE_1 = "upgrade1";
        private static final String UPGRADE_5 = "upgrade5";
        private static final String UPGRADE_10 = "upgrade10";
        private static final String SET_AP = "beginRemote";
        private static final String ASA = "asa";
    }
}
