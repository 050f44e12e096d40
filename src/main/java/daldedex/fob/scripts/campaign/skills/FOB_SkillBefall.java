/*
 * Defines the effects of a skill's levels. Level0 only supplies a description naming a hullmod and
 * three ritual names. Level1 and Level2 each multiply the ship dynamic stat
 * FOB_evolution_member_multiplier, by 1.5 and 1.25, under the id they are given, and remove that
 * modifier on unapply. Level1's character-side effect also strips the npc_only tag from the
 * FOB_aptitude_apocalypse skill spec through removeHiddenTag.
 */
package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.CharacterStatsSkillEffect;
import com.fs.starfarer.api.characters.DescriptionSkillEffect;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.ShipSkillEffect;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_SkillBefall {
    public static class Level1 implements ShipSkillEffect, CharacterStatsSkillEffect {
        /**
         * Percent value; apply turns it into a factor, so 50 gives 1 + 50 / 100 = 1.5.
         */
        private static final float EVOLUTION_BONUS = 50f;

        @Override
        public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
            stats.getDynamic().getStat("FOB_evolution_member_multiplier").modifyMult(id, 1f + (Level1.EVOLUTION_BONUS / 100f));
        }

        @Override
        public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
            stats.getDynamic().getStat("FOB_evolution_member_multiplier").unmodify(id);
        }

        @Override
        public String getEffectDescription(float level) {
            return "+" + (int) EVOLUTION_BONUS + "% " + Constants.i18n_skill.get("befall_level1Desc0");
        }

        @Override
        public String getEffectPerLevelDescription() {
            return null;
        }

        @Override
        public LevelBasedEffect.ScopeDescription getScopeDescription() {
            // Scopes the ship part of this level to the piloted ship.
            return LevelBasedEffect.ScopeDescription.PILOTED_SHIP;
        }

        @Override
        public void apply(MutableCharacterStatsAPI stats, String id, float level) {
            // This is the only character-stat work of this level; unapply below is empty, so the
            // tag stays removed.
            FOB_SkillBefall.removeHiddenTag();
        }

        @Override
        public void unapply(MutableCharacterStatsAPI stats, String id) {
        }
    }

    /**
     * Text-only effect; the highlight strings and colors below must line up index by index with
     * the values formatted into the description.
     */
    public static class Level0 implements DescriptionSkillEffect {
        @Override
        public Color getTextColor() {
            return null;
        }

        @Override
        public String getString() {
            // getHighlights builds the same four values, so the highlighted words match the
            // formatted text exactly.
            return Constants.i18n_skill.format("befall_level0Desc0",
                    Global.getSettings().getHullModSpec("FOB_soulfusionframework").getDisplayName(),
                    Constants.i18n_ritual.get("revive_name"),
                    Constants.i18n_ritual.get("fusion_name"),
                    Constants.i18n_ritual.get("evolution_name")
            );
        }

        @Override
        public String[] getHighlights() {
            return new String[]{
                    Global.getSettings().getHullModSpec("FOB_soulfusionframework").getDisplayName(),
                    Constants.i18n_ritual.get("revive_name"),
                    Constants.i18n_ritual.get("fusion_name"),
                    Constants.i18n_ritual.get("evolution_name"),
            };
        }

        @Override
        public Color[] getHighlightColors() {
            Color h = Misc.getDarkHighlightColor();
            Color fh = Misc.scaleColorOnly(Constants.COLOR_BORKEN_FACTION, 0.8f);
            // Index 0, the hullmod name, gets the dark highlight; indexes 1 to 3, the ritual
            // names, get the faction color dimmed to 80%.
            return new Color[]{
                    h, fh, fh, fh,
            };
        }
    }

    public static class Level2 extends BaseSkillEffectDescription implements ShipSkillEffect {
        /**
         * Percent value, applied as a factor of 1 + 25 / 100 = 1.25.
         */
        private static final float EVOLUTION_BONUS = 25f;

        @Override
        public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
            stats.getDynamic().getStat("FOB_evolution_member_multiplier").modifyMult(id, 1f + (Level2.EVOLUTION_BONUS / 100f));
        }

        @Override
        public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
            stats.getDynamic().getStat("FOB_evolution_member_multiplier").unmodify(id);
        }

        @Override
        public String getEffectDescription(float level) {
            // Reuses Level1's text key with this level's value, giving +25%.
            return "+" + (int) EVOLUTION_BONUS + "% " + Constants.i18n_skill.get("befall_level1Desc0");
        }

        @Override
        public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
            // initElite sets tc and hc, which the paragraphs below use for their colors.
            initElite(stats, skill);

            Color c = Misc.getBasePlayerColor();
            Color grayColor = Misc.getGrayColor();
            // When tc is the gray color, the affected-ships label is drawn in gray too, instead of
            // the player color.
            if (tc == grayColor) {
                c = grayColor;
            }
            info.addPara(Constants.i18n_skill.get("affect") + ": %s", 0, grayColor, c,
                    Constants.i18n_skill.get("all_borken_ships")
            );
            // The shown 25% is a literal rather than being built from EVOLUTION_BONUS, so changing
            // one does not change the other.
            info.addPara("+%s " + Constants.i18n_skill.get("befall_level1Desc0"), 0, hc, hc, "25%");
        }
    }

    /**
     * Changes the tag set of the shared skill spec; once the tag is removed, nothing in this code
     * adds it back.
     */
    public static void removeHiddenTag() {
        SkillSpecAPI apocalypse = Global.getSettings().getSkillSpec("FOB_aptitude_apocalypse");
        // The hasTag check skips the removal when the tag is already gone.
        if(apocalypse.hasTag("npc_only"))
            apocalypse.getTags().remove("npc_only");
    }
}
