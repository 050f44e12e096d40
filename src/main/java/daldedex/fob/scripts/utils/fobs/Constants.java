/*
 * Shared identifiers and helpers: localisation sections, faction, skill, item and hull-mod ids, a
 * faction colour, a zero vector, a hull-prefix check for the mod's ships and typed wrappers around
 * player memory keys. Other classes read these values instead of repeating the strings. For
 * example, the relationship check uses FACTION_FOB and the evolution code builds commodity ids
 * from FILE_PREFIX.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.utils.data.campaign.SectorMemoryItem;
import daldedex.fob.utils.data.campaign.SectorMemoryItemTypes;
import daldedex.fob.utils.ui.I18nUtils;
import daldedex.fob.utils.ui.I18nUtils.I18nSection;

public class Constants
{
    /**
     * Each section wraps one category name given to I18nSection; code elsewhere calls get or
     * format on the section with a key from that category.
     */
    public static final I18nSection i18n_system = new I18nUtils.I18nSection("FOB_shipSystem", "", false);
    public static final I18nSection i18n_common = new I18nUtils.I18nSection("FOB_common", "", false);
    public static final I18nSection i18n_campaign = new I18nUtils.I18nSection("FOB_campaign", "", false);
    public static final I18nSection i18n_intel = new I18nUtils.I18nSection("FOB_Intel", "", false);
    public static final I18nSection i18n_hullmod = new I18nUtils.I18nSection("FOB_hullMod", "", false);
    public static final I18nSection i18n_combat = new I18nUtils.I18nSection("FOB_combat", "", false);
    public static final I18nSection i18n_skill = new I18nUtils.I18nSection("FOB_skill", "", false);
    public static final I18nSection i18n_ability = new I18nUtils.I18nSection("pch_ability", "", false);
    public static final I18nSection i18n_ritual = new I18nUtils.I18nSection("FOB_ritual", "", false);

    /**
     * MOD_ID and FACTION_FOB hold the same string but serve as separate ids; FACTION_FOB is the
     * faction whose relationship with the player is checked.
     */
    public static final String MOD_ID = "fob";
    public static final String FACTION_FOB = "fob";
    public static final String MENTAL_HEALER = "mentalhealer";

    public static final String MEM_IS_DOCTOR = "$psy_isDoctor";
    public static final String MEM_IS_MARKET_UNDER_CHARGE = "$fob_stationCharged";

    /**
     * Joined with an underscore to form commodity ids, e.g. FOB_evolvebowl and FOB_evolver in
     * EvolutionUtil.
     */
    public static final String FILE_PREFIX = "FOB";

    public static final String ITEM_EVOLVER = "FOB_evolver";

    public static final String HULLMOD_SOUL_FRAMEWORK= "FOB_soulfusionframework";
    public static final Color COLOR_BORKEN_FACTION = new Color(225, 255, 150, 255);
    /**
     * One shared instance for every user, so code that receives it must not modify it, or every
     * other user would see the change.
     */
    public static final Vector2f ZERO = new Vector2f();

    public static final String SKILL_BEFALL = "FOB_skill_befall";
    public static final String SKILL_CIRCUMSTELLAR = "FOB_skill_circumstellar";
    public static final String SKILL_STARFINANCING = "FOB_skill_starfinancing";
    public static final String SKILL_STARCHASING = "FOB_skill_starchasing";
    public static final String SKILL_SOULSASSEMBLY = "FOB_skill_soulsassembly";

    public static final String STATS_EVOLUTION_MULTIPLIER = "FOB_evolution_member_multiplier";

    public static final String SPECIAL_EVOLVEDROSS = "FOB_evolvedross";

    /**
     * Matches by a case-sensitive hull id prefix, so a hull id FOB_x counts but fob_x does not.
     */
    public static boolean isFOBShip(ShipHullSpecAPI hullSpec) {return hullSpec.getHullId().startsWith("FOB");}
    public static boolean isFOBShip(ShipAPI ship) {return isFOBShip(ship.getHullSpec());}

    /**
     * Typed entries in player memory, each with a memory key and a default value.
     * PE_COMPLETED_TIMES, PCH_EXIST and PLAYER_IS_BORKEN feed the transform conditions, and
     * PE_CREW_IN_TOTAL is increased by each evolution.
     */
    public static class MemoryItems
    {
        public static final SectorMemoryItemTypes.NumberMemoryItem<Integer> PE_COMPLETED_TIMES = new SectorMemoryItemTypes.IntegerMemoryItem("$FOB_peCompletedTimes", 0, SectorMemoryItem.MemoryType.PLAYER);
        public static final SectorMemoryItemTypes.NumberMemoryItem<Integer> PE_CREW_IN_TOTAL = new SectorMemoryItemTypes.IntegerMemoryItem("$FOB_peCrewInTotal", 0, SectorMemoryItem.MemoryType.PLAYER);
        public static final SectorMemoryItem<Boolean> PCH_EXIST = new SectorMemoryItem<>("$FOB_hasPCH", false, SectorMemoryItem.MemoryType.PLAYER);
        public static final SectorMemoryItem<String> PLAYER_FOB_NAME = new SectorMemoryItem<>("$fobName", "", SectorMemoryItem.MemoryType.PLAYER);
        public static final SectorMemoryItem<Boolean> PLAYER_IS_BORKEN = new SectorMemoryItem<>("$isBorken", false, SectorMemoryItem.MemoryType.PLAYER);
        public static final SectorMemoryItemTypes.NumberMemoryItem<Float> PLAYER_STAR_FINANCING_BONUS = new SectorMemoryItemTypes.FloatMemoryItem("$FOB_starFinancingBonus", 0f, SectorMemoryItem.MemoryType.PLAYER);
    }
}
