/*
 * Turns a captain's stored victim count into a deep level from 0 to 7 and maps each level to ship
 * stat changes. The count sits in the captain's memory, and getDeepLevel compares it with
 * cumulative thresholds from getVictimQuantityForLevel. A default captain with a known commander
 * instead takes a level from the commander's stats. LEVELS holds one effect per level with index 0
 * empty, and effects are cumulative, so a ship at level n gets the effects of levels 1 to n. All
 * effects use EFFECT_ID as their modifier source, so unapply removes exactly what apply added.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.combat.entities.Ship;

import java.awt.Color;

/**
 * <br> The core function of deep level.
 * <br> Methods will calculate the deep-level change effects for a pilot.
 */
public class DeepAwareness
{
    /**
     * Holds the raw victim count, not a level; getDeepLevel converts it.
     */
    public static final String MEM_DEEP_AWARENESS_KEY = "$FOB_deepAwarenessLevel";
    /**
     * Modifier source id shared by the stat changes of every level.
     */
    public static final String EFFECT_ID = "FOB_deepAwarenessLevel";

    /**
     * Dynamic stat on the fleet commander; its effective value, rounded, becomes the level of a
     * default captain.
     */
    public static final String STATS_CIRCUMSTELLAR = "FOB_circumstellar_fallbackLevel";

    //Max level.
    public static final int MAX_LEVEL = 7;

    public interface DeepLevelEffect
    {
        //Apply/Unapply effects on the stats. See {@link com.fs.starfarer.api.combat.ShipAPI#getMutableStats()}.
        void apply(MutableShipStatsAPI stats, String id);
        void unapply(MutableShipStatsAPI stats, String id);

        String getEffectName();

        //E.g. "-25%"
        String getEffectValueStr();

        /**
         * @return Indicates that if this effect should be applied before creating a ship instance.
         */
        boolean shouldApplyBeforeCreation();

        void addRowToTooltip(TooltipMakerAPI tooltip, int curLevel);
    }

    /**
     * Supplies the level, a localisation key built from it and a default of applying before ship
     * creation; subclasses supply the stat changes and the value text.
     */
    private static abstract class BaseDeepLevelEffect implements DeepLevelEffect
    {
        protected int level;
        protected String i18n_key;
        /**
         * Level 3, for example, gets the key sff_deepaware_attr3, which is looked up in the
         * hull-mod section.
         */
        public BaseDeepLevelEffect(int level) {this.level=level; i18n_key = "sff_deepaware_attr" + level;}

        @Override
        public String getEffectName() {return Constants.i18n_hullmod.get(i18n_key);}

        @Override
        public void addRowToTooltip(TooltipMakerAPI tooltip, int curLevel)
        {
            Color textColor = Misc.getTextColor();
            Color grayColor = Misc.getGrayColor();
            Color positiveHL = Misc.getPositiveHighlightColor();
            Color hl = Misc.getHighlightColor();
            // Rows for levels the captain has reached use normal and highlight colours, and higher
            // levels are all gray; the columns are name, value text and required level.
            boolean levelEnough = curLevel >= level;

            tooltip.addRow(
                    Alignment.LMID, levelEnough ? textColor : grayColor, getEffectName(),
                    Alignment.MID, levelEnough ? positiveHL : grayColor, getEffectValueStr(),
                    Alignment.MID, levelEnough ? hl : grayColor, "" + level
            );
        }

        /**
         * Levels 4 and 7 override this to false, so applyEffectsAfterShipCreation skips them.
         */
        @Override
        public boolean shouldApplyBeforeCreation() {return true;}
    }

    //Level n deep has effects of all deep below.
    //Never forget to "unapply" the effects for the previous level.
    public static final DeepLevelEffect[] LEVELS = new DeepLevelEffect[MAX_LEVEL + 1];

    /**
     * Fills index 0 with null and indexes 1 to 7 with one effect each; the value strings follow
     * the factors, e.g. a 0.75 multiplier is shown as -25%.
     */
    static
    {
        int level = 0;
        // Level 0 has no effect, so every loop over LEVELS must skip the null.
        LEVELS[level] = null;

        level = 1;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                stats.getAcceleration().modifyPercent(id, 25f);
                stats.getDeceleration().modifyPercent(id, 25f);
                stats.getMaxTurnRate().modifyPercent(id, 25f);
                stats.getTurnAcceleration().modifyPercent(id, 25f);
            }
            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getAcceleration().unmodify(id);
                stats.getDeceleration().unmodify(id);
                stats.getMaxTurnRate().unmodify(id);
                stats.getTurnAcceleration().unmodify(id);
            }
            @Override
            public String getEffectValueStr() {return "+25%";}
        };

        level = 2;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                stats.getMaxRecoilMult().modifyMult(id, 0.75f);
            }

            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getMaxRecoilMult().unmodify(id);
            }

            @Override
            public String getEffectValueStr() {return "-25%";}
        };

        level = 3;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                stats.getVentRateMult().modifyMult(id, 1.25f);
            }

            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getVentRateMult().unmodify(id);
            }

            @Override
            public String getEffectValueStr() {return "+25%";}
        };

        level = 4;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                // Time multiplier of 1.1, shown as +10%; it is not applied at ship creation
                // because its flag is false.
                stats.getTimeMult().modifyMult(id, 1.1f);
            }

            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getTimeMult().unmodify(id);
            }

            @Override
            public String getEffectValueStr() {return "+10%";}

            @Override
            public boolean shouldApplyBeforeCreation() {return false;}
        };

        level = 5;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                stats.getPhaseCloakActivationCostBonus().modifyMult(id, 0.5f);
                stats.getPhaseCloakUpkeepCostBonus().modifyMult(id, 0.5f);
            }

            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getPhaseCloakActivationCostBonus().unmodify(id);
                stats.getPhaseCloakUpkeepCostBonus().unmodify(id);
            }

            @Override
            public String getEffectValueStr() {return "-50%";}
        };

        level = 6;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            @Override
            public void apply(MutableShipStatsAPI stats, String id)
            {
                stats.getDynamic().getStat("FOB_dsn_cd").modifyMult(id, 0.75f);
            }

            @Override
            public void unapply(MutableShipStatsAPI stats, String id)
            {
                stats.getDynamic().getStat("FOB_dsn_cd").unmodify(id);
            }

            @Override
            public String getEffectValueStr() {return "-25%";}
        };

        level = 7;
        LEVELS[level] = new BaseDeepLevelEffect(level)
        {
            // Level 7 changes no stats; only its value text comes from the localisation key with a
            // _value suffix.
            @Override
            public void apply(MutableShipStatsAPI stats, String id) {}
            @Override
            public void unapply(MutableShipStatsAPI stats, String id) {}
            @Override
            public String getEffectValueStr() {return Constants.i18n_hullmod.get(i18n_key + "_value");}
            @Override
            public boolean shouldApplyBeforeCreation() {return false;}
        };
    }



    /**
     * Applies only the single level given, not the levels below it; level must be 1 to MAX_LEVEL,
     * because index 0 is null and other values fall outside the array.
     */
    public static void applyEffect(MutableShipStatsAPI stats, int level)
    {
        LEVELS[level].apply(stats, EFFECT_ID);
    }
    /**
     * Removes one level's modifiers only, so code that changes the level must unapply each level
     * it had applied.
     */
    public static void unapplyEffect(MutableShipStatsAPI stats, int level)
    {
        LEVELS[level].unapply(stats, EFFECT_ID);
    }

    /**
     * Apply the deep level effects flagged to apply before creation on the ship.
     * @param ship ship
     */
    public static void applyEffectsAfterShipCreation(ShipAPI ship)
    {
        // The captain's own count decides the level unless the captain is default.
        PersonAPI captain = ship.getCaptain();
        PersonAPI person = null;
        FleetMemberAPI member = ship.getFleetMember();

        // The fleet member's commander, as the other callers pass it.
        if (member != null)
            person = member.getFleetCommander();
        else
            //No fleet member: fall back to the fleet commander
            if (ship instanceof Ship)
                person = (((Ship) ship).getFleetCommander());

        int level = getDeepLevel(captain, person);
        // Walks from 0 up to the current level inclusive, so a level-3 captain gets levels 1, 2
        // and 3; the null at index 0 and levels flagged false (4 and 7) are skipped.
        for (int i = 0; i <= level; i++)
        {
            DeepLevelEffect effect = LEVELS[i];
            if (effect != null && effect.shouldApplyBeforeCreation())
                effect.apply(ship.getMutableStats(), EFFECT_ID);
        }
    }

    public static int getDeepLevel(PersonAPI captain) {return getDeepLevel(captain, null);}
    public static int getDeepLevel(PersonAPI captain, PersonAPI fleetCommander)
    {
        // No captain means level 0.
        if (captain == null)
            return 0;

        if (captain.isDefault() && fleetCommander != null)
        {
            // A default captain takes the fleet commander's fallback level
            MutableCharacterStatsAPI commanderStats = fleetCommander.getStats();
            // If the commander has no stats, the code falls through to the captain's own stored
            // count.
            if (commanderStats != null)
                return Math.round(commanderStats.getDynamic().getMod(STATS_CIRCUMSTELLAR).computeEffective(0f));
        }

        // Example: 650 victims passes the thresholds 0, 100, 300 and 600 and first falls short at
        // 1000, the level-4 threshold, so the level is 3.
        int victimQuantity = getVictimQuantityForCaptain(captain);
        // An unset or zero count gives level 0 directly.
        if (victimQuantity == 0)
            return 0;

        // Returns the highest level whose cumulative threshold the count has reached, one below
        // the smallest index whose threshold exceeds it. Counts of 2800 or more end at MAX_LEVEL.
        for (int i = 0; i <= MAX_LEVEL; i++)
            if (victimQuantity < getVictimQuantityForLevel(i))
                return i - 1;

        return MAX_LEVEL;
    }
    public static void gainNewAwareness(PersonAPI captain)
    {
        // Only a captain with no stored count is changed, and it gets 100, the level-1 threshold;
        // an existing count, even 0, is left as it is.
        Integer victimQuantity = (Integer) captain.getMemoryWithoutUpdate().get(MEM_DEEP_AWARENESS_KEY);
        if (victimQuantity == null)
            setVictimQuantity(captain, getVictimQuantityForLevel(1));
    }

    /**
     * @param level Level. >0.
     * @return The kills needed to reach level n.
     */
    public static int getVictimQuantityForLevel(int level)
    {
        // Adds 100, 200, 300 and so on for each level below the target, totalling 50·n·(n+1): 100
        // for level 1, 600 for level 3 and 2800 for level 7; level 0 or a negative level gives 0.
        int quantity = 0;
        for (int i = 0; i < level; i++)
        {
            quantity += 100 + 100 * i;
        }
        return quantity;
    }

    public static int getVictimQuantityForCaptain(PersonAPI captain)
    {
        // A missing key reads as 0.
        Integer victimQuantity = (Integer) captain.getMemoryWithoutUpdate().get(MEM_DEEP_AWARENESS_KEY);
        return victimQuantity != null ? victimQuantity : 0;
    }
    /**
     * Stores the raw count; the level only changes when the count crosses a threshold.
     */
    public static void setVictimQuantity(PersonAPI captain, int quantity) {captain.getMemoryWithoutUpdate().set(MEM_DEEP_AWARENESS_KEY, quantity);}
}
