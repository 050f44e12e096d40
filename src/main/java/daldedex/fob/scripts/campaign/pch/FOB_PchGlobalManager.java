/*
 * Keeps one persistent manager for a shared storage cargo that also holds mothballed ships,
 * together with its relay market and a list of anchor-point systems. getInstance reads the manager
 * from sector persistent data and, if it is absent, creates one and registers it as a sector
 * script. setRelayCenter builds a hidden storage entity and market once, then moves it to each new
 * relay and updates the anchor points. advance does its work when the clock's day changes: it
 * sells filtered goods, charges for storage over capacity, replaces a dead or non-"fob" relay, and
 * converts some stored crew. Fees and transfer times are derived from the distance between the
 * player and the nearest anchor system.
 */
package daldedex.fob.scripts.campaign.pch;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.PersistentUIDataAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MonthlyReport;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.MusicPlayerPluginImpl;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;
import daldedex.fob.scripts.campaign.intel.FOB_PCHIntel;
import daldedex.fob.scripts.campaign.submarkets.FOB_PchFilter;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_PchGlobalManager implements EveryFrameScript {

    /**
     * Ability granted on the first non-null relay assignment and placed in the first empty ability
     * slot.
     */
    public static final String ABILITY_ID = "FOB_pch_open";
    /**
     * Key under which the single instance lives in sector persistent data; the constructor writes
     * it and getInstance reads it.
     */
    private static final String GLOBAL_KEY = "FOB_PchGlobalManager";
    /**
     * Id of the custom storage entity; with "_market" appended it is also the id of that entity's
     * market.
     */
    private static final String STORAGE_ENTITY_ID = "FOB_pchStorage";

    // Private Crystal Hole
    private CargoAPI pchCargo; // Mothballed ships are stored as well.
    /**
     * Number of purchased upgrades, starting at 0; cargo capacity, ship capacity and the next
     * upgrade price all derive from it.
     */
    private int pchLevel = 0;
    /**
     * Clock day value last seen by advance; advance runs its daily work only when the current
     * value differs from this one.
     */
    private int curDay;

    // Relay center to configure the PCH.
    private MarketAPI relayCenter;
    // PCH storage entity
    private SectorEntityToken pchStorageEntity;
    // Anchor points
    private List<FOB_PchAnchorPointIntel> anchorPointList = new ArrayList<>();

    /**
     * Recording today's day here keeps the first advance from running daily work at once. The
     * constructor stores itself in persistent data but does not add itself as a script;
     * getInstance does that.
     */
    public FOB_PchGlobalManager() {
        this.curDay = Global.getSector().getClock().getDay();
        getPchCargo();
        Global.getSector().getPersistentData().put(GLOBAL_KEY, this);
    }

    /**
     * When persistent data has no manager, any leftover scripts of this class are removed first so
     * two managers never both run advance. A new one is then created and added. Later calls return
     * the same stored object.
     */
    public static FOB_PchGlobalManager getInstance() {
        FOB_PchGlobalManager manager = (FOB_PchGlobalManager) Global.getSector().getPersistentData().get(GLOBAL_KEY);
        if (manager == null) {
            if (Global.getSector().hasScript(FOB_PchGlobalManager.class)) {
                Global.getSector().removeScriptsOfClass(FOB_PchGlobalManager.class);
            }
            manager = new FOB_PchGlobalManager();
            Global.getSector().addScript(manager);
        }

        return manager;
    }

    /**
     * The base fee of 5000 is scaled by 1 + 2×tariff; for example, tariff 0 gives 5000 and tariff
     * 0.5 gives 10000.
     */
    public static float getOpenPchFee(float tariff) {
        return 5000f * (1 + tariff * 2f);
    }

    /**
     * findBestRelayCenter's preferred pass adds a third test on top of these two: the market must
     * not be in hyperspace.
     */
    public static boolean couldMarketSetRelay(MarketAPI market) {
        return market.getFactionId().equals("fob") && market.hasSpaceport();
    }

    /**
     * True once the intel added on the first storage-entity creation in setRelayCenter exists.
     */
    public static boolean hasPch() {
        return Global.getSector().getIntelManager().hasIntelOfClass(FOB_PCHIntel.class);
    }

    /**
     * Stack size times the clamped per-unit space, so a stack of 10 items at 0.5 space each counts
     * as 10, not 5.
     */
    public static float getCargoSpace(CargoStackAPI stack) {
        return stack.getSize() * getCargoSpacePerUnit(stack);
    }

    /**
     * Per-unit space is raised to at least 1, so small items never count for less than one unit of
     * capacity.
     */
    public static float getCargoSpacePerUnit(CargoStackAPI stack) {
        float unit = stack.getCargoSpacePerUnit();
        return unit > 1f ? unit : 1f;
    }

    /**
     * Per-unit value is floored at 10 credits, so even worthless items produce overflow fees and
     * sale income.
     */
    public static float getCargoValuePerUnit(CargoStackAPI stack) {
        float value = stack.getBaseValuePerUnit();
        value = Math.max(value, 10f);

        return value;
    }

    /**
     * Calling this again replaces the current cargo, and the stored goods and ships are lost with
     * it.
     */
    public void initCargo() {
        pchCargo = Global.getFactory().createCargo(true);
        pchCargo.initMothballedShips("fob");
    }

    /**
     * Lazy creation; the constructor calls this so pchCargo is set before advance or the quantity
     * getters use it.
     */
    public CargoAPI getPchCargo() {
        if (pchCargo == null) {
            initCargo();
        }
        return pchCargo;
    }

    public int getPchLevel() {
        return pchLevel;
    }

    public SectorEntityToken getPchStorageEntity() {
        return pchStorageEntity;
    }

    public MarketAPI getRelayCenter() {
        return relayCenter;
    }

    /**
     * The global flag is set even when relayCenter is null. The entity, its market and the intel
     * are created only the first time. Every non-null call after that only relocates the entity,
     * reassigns the relay anchor point and, once, grants the ability.
     */
    public void setRelayCenter(MarketAPI relayCenter, TextPanelAPI textPanel) {
        this.relayCenter = relayCenter;

        // Set a global flag
        Constants.MemoryItems.PCH_EXIST.set(true);
        FOB_BorkenTransformIntel.checkExistence();

        if (relayCenter != null) {
            // The null check ties the one-time creation to this field: the storage market, its two
            // submarkets and the intel are built once for the whole save.
            if (pchStorageEntity == null) {
                pchStorageEntity = relayCenter.getContainingLocation().addCustomEntity(STORAGE_ENTITY_ID,
                        PchUtil.p_i18n.get("name"), "FOB_pch_entity", "neutral");

                MarketAPI pchMarket = Global.getFactory().createMarket(STORAGE_ENTITY_ID + "_market", pchStorageEntity.getName(), 0);
                pchMarket.setSurveyLevel(MarketAPI.SurveyLevel.FULL);
                pchMarket.setPrimaryEntity(pchStorageEntity);
                pchMarket.setFactionId(pchStorageEntity.getFaction().getId());
                pchMarket.setHidden(true);
                pchMarket.addTag("no_market_info");
                pchMarket.setFactionId("fob");
                pchMarket.addCondition("FOB_pch_condition");

                // getFilterPlugin later looks up "FOB_pch_filter" by this id and casts its plugin
                // to FOB_PchFilter.
                pchMarket.addSubmarket("FOB_privateCrystalHole");
                pchMarket.addSubmarket("FOB_pch_filter");

                pchMarket.setPlanetConditionMarketOnly(false);
                pchMarket.getMemoryWithoutUpdate().set(MusicPlayerPluginImpl.MUSIC_SET_MEM_KEY, "FOB_pchMusic");
                // Set PCH image
                pchStorageEntity.setInteractionImage("interactions", "FOB_pch_image");

                pchStorageEntity.setMarket(pchMarket);
                pchStorageEntity.getMemoryWithoutUpdate().set("$isPchMarket", true);

                pchStorageEntity.getMemoryWithoutUpdate().unset("$tradeMode");

                if (textPanel != null) {
                    Global.getSector().getIntelManager().addIntel(new FOB_PCHIntel(), false, textPanel);
                } else {
                    Global.getSector().getIntelManager().addIntel(new FOB_PCHIntel());
                }
            }

            // Removing the entity and adding it to the relay's location lets it follow the relay
            // between systems. On first creation this removes it from, and re-adds it to, the same
            // location.
            pchStorageEntity.getContainingLocation().removeEntity(pchStorageEntity);
            relayCenter.getContainingLocation().addEntity(pchStorageEntity);
            pchStorageEntity.getLocation().set(relayCenter.getPrimaryEntity().getLocation());

            boolean hasAnchorPoint = false;

            // Every anchor is cleared before the match is flagged. addAnchorPoint never stores two
            // anchors for one system, so at most one anchor carries the relay flag afterwards.
            for (FOB_PchAnchorPointIntel anchorPointIntel : anchorPointList) {
                anchorPointIntel.setRelay(false);

                if (anchorPointIntel.getAnchorSystem() == relayCenter.getStarSystem()) {
                    hasAnchorPoint = true;
                    anchorPointIntel.setRelay(true);
                }
            }

            if (!hasAnchorPoint) {
                // Passing null as the text panel adds the new anchor intel without writing to any
                // dialog.
                this.addAnchorPoint(relayCenter.getStarSystem(), null).setRelay(true);
            }

            if (!Global.getSector().getCharacterData().getAbilities().contains(ABILITY_ID)) {
                Global.getSector().getCharacterData().addAbility(ABILITY_ID);

                PersistentUIDataAPI.AbilitySlotsAPI slots = Global.getSector().getUIData().getAbilitySlotsAPI();

                // Only the first empty slot receives the ability. If every slot is filled, the
                // ability is still learned but left unslotted.
                for (PersistentUIDataAPI.AbilitySlotAPI slot : slots.getCurrSlotsCopy()) {
                    if (slot.getAbilityId() == null) {
                        slot.setAbilityId(ABILITY_ID);
                        break;
                    }
                }

                // The gain text is shown only when an interaction dialog is open at that moment.
                InteractionDialogAPI dialog = Global.getSector().getCampaignUI().getCurrentInteractionDialog();
                if (dialog != null) {
                    AddRemoveCommodity.addAbilityGainText(ABILITY_ID, dialog.getTextPanel());
                }
            }
        }
    }

    /**
     * The first pass returns the first "fob" market with a spaceport outside hyperspace, in
     * economy order. Otherwise a weighted random pick runs over all markets: player markets weigh
     * 100, markets hostile to "fob" weigh 10, and the rest weigh 1. For example, with one player,
     * one hostile and two friendly markets, the player market wins 100 times in 112.
     */
    public MarketAPI findBestRelayCenter() {
        List<MarketAPI> marketsCopy = Global.getSector().getEconomy().getMarketsCopy();

        // Find prioritized market
        for (MarketAPI market : marketsCopy) {
            if (market.getFactionId().equals("fob") && market.hasSpaceport() && !market.getContainingLocation().isHyperspace()) {
                return market;
            }
        }

        WeightedRandomPicker<MarketAPI> picker = new WeightedRandomPicker<>();
        for (MarketAPI market : marketsCopy) {
            String factionId = market.getFactionId();

            if (factionId.equals("player")) {
                picker.add(market, 100f);
            } else {
                if (!market.getFaction().isHostileTo("fob")) {
                    picker.add(market, 1f);
                } else {
                    picker.add(market, 10f);
                }
            }
        }

        return picker.pick();
    }

    /**
     * Capacity is 500 per level plus 500 base: level 0 gives 500 and level 3 gives 2000.
     */
    public float getMaxCargoQuantity() {
        return 500f * pchLevel + 500f;
    }

    /**
     * The result is 3 plus the rounded value of level^0.7: level 0 gives 3, level 1 gives 4, level
     * 5 gives 6 (5^0.7 ≈ 3.09), and level 10 gives 8 (10^0.7 ≈ 5.01).
     */
    public int getMaxShipQuantity() {
        return (int) (3 + Math.round(Math.pow(pchLevel, 0.7)));
    }

    public void upgradeCargo(int times) {
        this.pchLevel += times;
    }

    /**
     * Sums the clamped space of every stack, crew and fuel included, since they are stacks of this
     * cargo.
     */
    public float getCurCargoQuantity() {
        float quantity = 0f;
        for (CargoStackAPI stack : pchCargo.getStacksCopy()) {
            quantity += getCargoSpace(stack);
        }

        return quantity;
    }

    /**
     * Returned as a float so it compares directly with the ship capacity; 0 when the cargo has no
     * mothballed fleet.
     */
    public float getCurShipQuantity() {
        if (pchCargo.getMothballedShips() != null) {
            return pchCargo.getMothballedShips().getNumMembers();
        }
        return 0f;
    }

    /**
     * The comparison is strict, so storage exactly at capacity does not count as exceeding it.
     */
    public boolean isCommodityExceed() {
        return getMaxCargoQuantity() < getCurCargoQuantity();
    }

    public boolean isShipExceed() {
        return getMaxShipQuantity() < getCurShipQuantity();
    }

    /**
     * Sums 5000×i + 25000 over the levels being bought. For example, at level 2 buying 2 gives i=3
     * → 40000 plus i=4 → 45000, for 85000 in total; times 0 gives 0.
     */
    public float getMoneyShouldPay(int times) {
        int level = pchLevel;
        int credits = 0;

        for (int i = level + 1; i <= level + times; i++) {
            credits += 5_000 * i + 25_000;
        }

        return credits;
    }

    /**
     * Systems are compared by identity. An existing anchor is returned without adding its intel
     * again, so repeat calls are harmless.
     */
    public FOB_PchAnchorPointIntel addAnchorPoint(StarSystemAPI system, TextPanelAPI textPanel) {
        for (FOB_PchAnchorPointIntel intel : anchorPointList) {
            if (intel.getAnchorSystem() == system) {
                return intel;
            }
        }

        FOB_PchAnchorPointIntel intel = new FOB_PchAnchorPointIntel(system);
        anchorPointList.add(intel);

        if (textPanel != null) {
            Global.getSector().getIntelManager().addIntel(intel, false, textPanel);
        } else {
            Global.getSector().getIntelManager().addIntel(intel, false);
        }
        return intel;
    }

    /**
     * With a relay, the 250000 base is scaled by 1 + tariff for the distance from the nearest
     * anchor system to the player. For example, at 10 ly the tariff is 10^1.8/100 ≈ 0.631, giving
     * about 407,700. Without a relay the flat 250000 is charged.
     */
    public float getAnchorFee(CampaignFleetAPI playerFleet) {
        if (relayCenter != null) {
            StarSystemAPI system = playerFleet.getStarSystem();
            StarSystemAPI nearestSystem;

            // Inside a system, the system's own hyperspace location is used to find the nearest
            // anchor; in hyperspace, the fleet's position is used.
            if (system == null) {
                nearestSystem = getNearestAnchorSystem(playerFleet.getLocationInHyperspace());
            } else {
                nearestSystem = getNearestAnchorSystem(system.getLocation());
            }

            // Fall back to the relay center's system when no anchor point was found.
            if (nearestSystem == null) {
                nearestSystem = relayCenter.getStarSystem();
            }

            float ly = Misc.getDistanceLY(nearestSystem.getLocation(), playerFleet.getLocationInHyperspace());

            float tariff = this.computeTariffByDistance(ly);
            return 250000f * (1f + tariff);
        }

        return 250000f;
    }

    /**
     * A linear scan with a strict less-than, so among equally distant anchors the earliest added
     * wins. Returns null when no relay is set or the list is empty.
     */
    public StarSystemAPI getNearestAnchorSystem(Vector2f locationInHyperspace) {
        if (relayCenter != null) {
            float dis = Float.MAX_VALUE;
            StarSystemAPI nearestSystem = null;

            for (FOB_PchAnchorPointIntel intel : anchorPointList) {
                StarSystemAPI system = intel.getAnchorSystem();

                float ly = Misc.getDistanceLY(locationInHyperspace, system.getLocation());

                if (ly < dis) {
                    nearestSystem = system;
                    dis = ly;
                }
            }

            return nearestSystem;
        }

        return null;
    }

    public List<FOB_PchAnchorPointIntel> getAnchorPointList() {
        return anchorPointList;
    }

    public StarSystemAPI getNearestAnchorSystemByPlayer() {
        return getNearestAnchorSystem(Global.getSector().getPlayerFleet().getLocationInHyperspace());
    }

    /**
     * The result grows faster than linearly: 0 ly gives 0, 5 ly gives about 0.181, and 20 ly gives
     * about 2.197.
     */
    public float computeTariffByDistance(float ly) {
        return (float) Math.pow(ly, 1.8f) / 100f;
    }

    /**
     * With no anchor system this falls back to the base 5000. At 10 ly the tariff of about 0.631
     * gives about 11,310.
     */
    public float getOpenPchFeeByPlayerDistance() {
        StarSystemAPI nearestAnchorPoint = getNearestAnchorSystemByPlayer();

        if (nearestAnchorPoint == null) {
            return getOpenPchFee(0f);
        }

        return getOpenPchFee(computeTariffByDistance(Misc.getDistanceToPlayerLY(nearestAnchorPoint.getLocation())));
    }

    /**
     * A tariff below 1e-6 counts as zero and yields 0.1. Otherwise the time is 0.25×(1 +
     * 10×tariff), capped at 1. For example, tariff 0.05 gives 0.375, and any tariff of 0.3 or more
     * hits the cap.
     */
    public float getTransferTime(float tariffFactor) {
        float time;
        if (tariffFactor < 1e-6) {
            time = 0.1f;
        } else {
            time = 0.25f * (1.0f + tariffFactor * 10f);
            time = Math.min(time, 1.0f);
        }

        return time;
    }

    public boolean isPlayerInAnchorPoint() {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

        if (playerFleet.isInHyperspace()) {
            return false;
        }

        for (FOB_PchAnchorPointIntel anchorPointIntel : anchorPointList) {
            if (playerFleet.getStarSystem() == anchorPointIntel.getAnchorSystem()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Three conditions must all hold: the player is outside hyperspace, the current system has no
     * anchor yet, and the player's credits cover getAnchorFee. Faction hostility is not checked
     * here; that test lives in isPchAvailable.
     */
    public boolean isPlayerCouldSetAnchorPoint() {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

        // Player is in hyperspace
        if (playerFleet.isInHyperspace()) {
            return false;
        }
        // Anchor point in current system has been created.
        for (FOB_PchAnchorPointIntel anchorPointIntel : anchorPointList) {
            if (playerFleet.getStarSystem() == anchorPointIntel.getAnchorSystem()) {
                return false;
            }
        }
        // Player must have sufficient money
        float addAPCredits = getAnchorFee(playerFleet);
        float playerCredits = playerFleet.getCargo().getCredits().get();
        return addAPCredits <= playerCredits;
    }

    /**
     * Hostility blocks access even when a relay exists.
     */
    public boolean isPchAvailable() {
        // Check player relation
        if (Global.getSector().getPlayerFaction().isHostileTo("fob")) {
            return false;
        }
        // Relay center not found
        return relayCenter != null;
    }

    /**
     * Sorts ascending by per-unit value times clamped space. In advance, the cheaper stacks
     * therefore fill capacity first and the most valuable stacks are the ones that overflow and
     * get charged. Ties come out in HashMap order, which is unspecified.
     */
    private List<CargoStackAPI> sortCargoByValue(List<CargoStackAPI> stackList) {
        if (stackList.isEmpty()) return stackList;

        // sort stacks by value.
        Map<CargoStackAPI, Float> stackToValue = new HashMap<>();
        for (CargoStackAPI stack : stackList) {
            stackToValue.put(stack, getCargoValuePerUnit(stack) * getCargoSpace(stack));
        }

        List<Map.Entry<CargoStackAPI, Float>> stackEntryList = new ArrayList<>(stackToValue.entrySet());
        Collections.sort(stackEntryList, new Comparator<Map.Entry<CargoStackAPI, Float>>() {
            @Override
            public int compare(Map.Entry<CargoStackAPI, Float> o1, Map.Entry<CargoStackAPI, Float> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });

        List<CargoStackAPI> sortedStacks = new ArrayList<>();
        for (Map.Entry<CargoStackAPI, Float> entry : stackEntryList) {
            sortedStacks.add(entry.getKey());
        }

        return sortedStacks;
    }

    /**
     * Sorts descending by base value, the reverse of the cargo sort. In advance the most valuable
     * ships take the free slots and the cheapest ones overflow and pay. An empty list is returned
     * as it is.
     */
    private List<FleetMemberAPI> sortShipByValue(List<FleetMemberAPI> shipList) {
        if (shipList.isEmpty()) return shipList;

        // sort ship by its value.
        Map<FleetMemberAPI, Float> shipToValue = new HashMap<>();
        for (FleetMemberAPI ship : shipList) {
            shipToValue.put(ship, ship.getBaseValue());
        }

        List<Map.Entry<FleetMemberAPI, Float>> shipEntryList = new ArrayList<>(shipToValue.entrySet());
        Collections.sort(shipEntryList, new Comparator<Map.Entry<FleetMemberAPI, Float>>() {
            @Override
            public int compare(Map.Entry<FleetMemberAPI, Float> o1, Map.Entry<FleetMemberAPI, Float> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });

        List<FleetMemberAPI> sortedShips = new ArrayList<>();
        for (Map.Entry<FleetMemberAPI, Float> entry : shipEntryList) {
            sortedShips.add(entry.getKey());
        }

        return sortedShips;
    }

    /**
     * Daily work runs on the first frame whose day differs from curDay. Filtered goods are sold
     * first, so anything sold is not charged an overflow fee the same day.
     */
    @Override
    public void advance(float amount) {

        int nowDay = Global.getSector().getClock().getDay();

        if (nowDay != curDay && pchCargo != null) {
            sellFilteredCommodities();
            // Charge a daily fee for cargo and ships stored beyond the capacity.
            if (!pchCargo.isEmpty() || getCurShipQuantity() > 0f) {
                float maxCargoSpace = getMaxCargoQuantity();
                // Overflow is charged at 1% of the per-unit value for each unit over capacity,
                // every day.
                float tariff = 0.01f;

                float cargoSpace = 0f;
                float exceedSpace = 0f;
                float extraPay = 0f;

                List<CargoStackAPI> sortedStacks = sortCargoByValue(pchCargo.getStacksCopy());
                for (CargoStackAPI stack : sortedStacks) {
                    float cargoSpacePerUnit = getCargoSpacePerUnit(stack);
                    float totalCargoSpace = getCargoSpace(stack);
                    float cargoUnitValue = getCargoValuePerUnit(stack);

                    if (cargoSpace > maxCargoSpace) {
                        exceedSpace += totalCargoSpace;
                        extraPay += cargoUnitValue * stack.getSize() * tariff;
                    } else if (cargoSpace + totalCargoSpace > maxCargoSpace) {
                        float diff = maxCargoSpace - cargoSpace;
                        int spareSize = (int) (diff / cargoSpacePerUnit);

                        cargoSpace += spareSize * cargoSpacePerUnit;
                        exceedSpace += totalCargoSpace - spareSize * cargoSpacePerUnit;
                        extraPay += (stack.getSize() - spareSize) * cargoUnitValue * tariff;

                    } else {
                        cargoSpace += totalCargoSpace;
                    }
                }

                // Process ship exceed
                int exceedShip = 0;
                if (pchCargo.getMothballedShips() != null) {
                    int maxShipSpace = getMaxShipQuantity();

                    if (pchCargo.getMothballedShips().getNumMembers() > 0) {
                        List<FleetMemberAPI> sortedShips = sortShipByValue(pchCargo.getMothballedShips().getMembersListCopy());

                        int curShipAmount = 0;
                        for (FleetMemberAPI ship : sortedShips) {
                            // Ships beyond the slot count each pay 1% of their base value. For
                            // example, with 3 slots and ships worth 100k, 80k, 50k, 20k and 10k,
                            // the last two pay 200 + 100, and exceedShip becomes 2.
                            if (++curShipAmount > maxShipSpace) {
                                extraPay += ship.getBaseValue() * tariff;
                            }
                        }

                        if (curShipAmount > maxShipSpace) {
                            exceedShip = Math.abs(maxShipSpace - curShipAmount);
                        }
                    }
                }

                if (extraPay > 0f) {
                    // Subtract player credits.
                    Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(extraPay);

                    Color h = Misc.getHighlightColor();
                    // The warning message is sent only on even day numbers, which halves how often
                    // the player is notified.
                    if (nowDay % 2 == 0) {
                        String bullet = "    - ";
                        MessageIntel messageIntel = new MessageIntel();
                        messageIntel.setIcon("graphics/icons/intel/FOB_pch_warning.png");
                        messageIntel.setSound("cr_allied_warning");

                        messageIntel.addLine(PchUtil.p_i18n.get("exceed_title"),
                                Misc.getNegativeHighlightColor(),
                                new String[]{Misc.getDGSCredits(extraPay)},
                                new Color[]{h});

                        if (exceedSpace > 0f) {
                            messageIntel.addLine(bullet + PchUtil.p_i18n.get("exceed_commodity"),
                                    Misc.getGrayColor(),
                                    new String[]{"" + (int) exceedSpace},
                                    new Color[]{h});
                        }

                        if (exceedShip > 0) {
                            messageIntel.addLine(bullet + PchUtil.p_i18n.get("exceed_ship"),
                                    Misc.getGrayColor(),
                                    new String[]{"" + exceedShip},
                                    new Color[]{h});
                        }

                        FOB_PCHIntel.sendLinkedMessage(messageIntel);
                    }
                }
            }
            // check relay center is alive.
            if (relayCenter != null) {
                // A dead relay is replaced with whatever market findBestRelayCenter picks, even
                // one that is not "fob". A live relay that has changed faction is replaced only
                // when the pick is a "fob" market; otherwise it is kept.
                if (!relayCenter.getPrimaryEntity().isAlive()) {
                    this.setRelayCenter(findBestRelayCenter(), null);
                } else if (!relayCenter.getFactionId().equals("fob")) {
                    MarketAPI bestMarket = findBestRelayCenter();
                    if (bestMarket.getFactionId().equals("fob")) {
                        this.setRelayCenter(bestMarket, null);
                    }
                }
            }
            // The crew in PCH will be converted to FOB_evolver finally.
            if (Math.random() < 0.1) {
                int crew = pchCargo.getCrew();
                if (crew > 0) {
                    float crewToTransfer = crew * 0.01f;
                    // If less than one crew would be converted, leave it to chance.
                    crewToTransfer = crewToTransfer > 1 ? crewToTransfer : (Math.random() < crewToTransfer ? 1 : 0);
                    crew = Math.round(crewToTransfer);

                    if (crew > 0) {
                        pchCargo.removeCrew(crew);
                        pchCargo.addCommodity("FOB_evolver", crew);
                    }
                }
            }
        }

        // curDay is updated every frame, so the daily block fires once per day change.
        this.curDay = nowDay;
    }

    /**
     * Every filtered type is moved in full quantity out of storage. Income is the floored per-unit
     * value times the size, and a 20% fee is rounded off. For example, 100 units at 30 credits
     * gives 3000 income and a 600 fee, so the player receives 2400.
     */
    private void sellFilteredCommodities() {
        FOB_PchFilter filterPlugin = this.getFilterPlugin();
        if (filterPlugin != null) {
            float income = 0f;

            List<CargoStackAPI> filterCommodities = filterPlugin.getFilteredCommodities();

            CargoAPI cargo = this.getPchCargo();
            CargoAPI toSell = Global.getFactory().createCargo(true);
            for (CargoStackAPI stack : filterCommodities) {
                float quantity = cargo.getQuantity(stack.getType(), stack.getData());
                if (quantity > 0f) {
                    toSell.addItems(stack.getType(), stack.getData(), quantity);
                }
            }

            // removeAll takes the gathered quantities out of the storage cargo, so the goods leave
            // storage before any credits are paid.
            cargo.removeAll(toSell);
            for (CargoStackAPI stack : toSell.getStacksCopy()) {
                income += getCargoValuePerUnit(stack) * stack.getSize();
            }

            toSell.clear();

            float fee = Math.round(income * 0.2f);
            float incomeResult = Math.round(income - fee);

            // The message, the credits and the monthly report entry happen only when the net
            // result is positive.
            if (incomeResult > 0f) {
                String bullet = "    - ";
                MessageIntel messageIntel = new MessageIntel(PchUtil.p_i18n.get("filter_sold_title"), Misc.getBasePlayerColor());

                messageIntel.addLine(bullet + PchUtil.p_i18n.get("filter_sold_content1"),
                        Misc.getTextColor(), new String[]{Misc.getDGSCredits(fee)},
                        new Color[]{Misc.getHighlightColor()});

                messageIntel.addLine(bullet + PchUtil.p_i18n.get("filter_sold_content2"),
                        Misc.getTextColor(), new String[]{Misc.getDGSCredits(income)},
                        new Color[]{Misc.getHighlightColor()});
                messageIntel.setIcon("graphics/icons/intel/FOB_anchorpoint.png");
                FOB_PCHIntel.sendLinkedMessage(messageIntel);

                Global.getSector().getPlayerFleet().getCargo().getCredits().add(incomeResult);

                this.handleFilterMonthlyReport(income, fee);
            }
        }
    }

    /**
     * Adds the sale to a child entry under the outposts node of the report from SharedData, keyed
     * "FOB_pch_filter". It returns without recording anything if that outposts node is missing.
     * The name, icon and tooltip are filled only while empty, so each day's sales add into the
     * same entry.
     */
    private void handleFilterMonthlyReport(float income, float fee) {
        MonthlyReport monthlyReport = SharedData.getData().getPreviousReport();
        MonthlyReport.FDNode rootNode = monthlyReport.getNode(MonthlyReport.OUTPOSTS);
        if (rootNode == null) return;

        MonthlyReport.FDNode node = monthlyReport.getNode(rootNode, "FOB_pch_filter");
        if (node.name == null) {
            node.name = PchUtil.p_i18n.get("filter_monthlyReportName");
            node.icon = "graphics/icons/intel/FOB_anchorpoint.png";
        }
        if (node.tooltipCreator == null) {
            node.tooltipCreator = new TooltipMakerAPI.TooltipCreator() {
                public boolean isTooltipExpandable(Object tooltipParam) {
                    return false;
                }

                public float getTooltipWidth(Object tooltipParam) {
                    return 450;
                }

                public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
                    tooltip.addPara(PchUtil.p_i18n.get("filter_monthlyReportTip"), 0f);
                }
            };
        }

        // Income is added as income and the 20% fee as upkeep, so the report's net matches the
        // credits actually paid.
        node.income += income;
        node.upkeep += fee;
    }

    /**
     * Returns null until the storage entity exists, which means before the first non-null
     * setRelayCenter call; in that case sellFilteredCommodities does nothing.
     */
    public FOB_PchFilter getFilterPlugin() {
        if (pchStorageEntity != null) {
            return (FOB_PchFilter) pchStorageEntity.getMarket().getSubmarket("FOB_pch_filter").getPlugin();
        }

        return null;
    }

    /**
     * The script never finishes, so it runs for the whole save. Since it does not run while
     * paused, day changes are only checked while time is moving.
     */
    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public boolean runWhilePaused() {
        return false;
    }
}
