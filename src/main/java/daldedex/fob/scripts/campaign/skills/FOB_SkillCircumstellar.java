/*
 * Defines a two-level skill that raises the dynamic character mod FOB_circumstellar_fallbackLevel
 * by a flat amount. Level1 adds BASE_LEVEL_BONUS (2) and Level2 adds ELITE_LEVEL_BONUS (1), each
 * under the id it is given and removed on unapply. Both descriptions read effect names and values
 * from DeepAwareness.LEVELS to show what the granted levels do.
 */
package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.characters.CharacterStatsSkillEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;

public class FOB_SkillCircumstellar {
    /**
     * Flat levels added by Level1; it is also the last LEVELS index that Level1's description
     * lists.
     */
    private static final int BASE_LEVEL_BONUS = 2;
    /**
     * Added on top of the base bonus; Level2's description shows level 2 + 1 = 3.
     */
    private static final int ELITE_LEVEL_BONUS = 1;

    public static final class Level1 extends BaseSkillEffectDescription implements CharacterStatsSkillEffect {
        @Override
        public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
            init(stats, skill);

            info.addPara(Constants.i18n_skill.get("circumstellar_level1Desc0"), 0.0F, hc, hc, String.valueOf(BASE_LEVEL_BONUS));
            info.setBulletedListMode(indent);
            DeepAwareness.DeepLevelEffect[] levels = DeepAwareness.LEVELS;
            // The inclusive bound walks indexes 0, 1 and 2, so LEVELS needs at least three
            // entries; null entries are skipped and print nothing.
            for (int i = 0; i <= BASE_LEVEL_BONUS; i++) {
                DeepAwareness.DeepLevelEffect level = levels[i];
                if (level != null) {
                    info.addPara(level.getEffectName() + " %s", 0.0F, tc, hc, level.getEffectValueStr());
                }
            }
            // Turns bullet mode off so later tooltip text is not indented.
            info.setBulletedListMode(null);
        }

        @Override
        public void apply(MutableCharacterStatsAPI stats, String id, float level) {
            stats.getDynamic().getMod("FOB_circumstellar_fallbackLevel").modifyFlat(id, BASE_LEVEL_BONUS);
        }

        @Override
        public void unapply(MutableCharacterStatsAPI stats, String id) {
            stats.getDynamic().getMod("FOB_circumstellar_fallbackLevel").unmodify(id);
        }
    }

    public static final class Level2 extends BaseSkillEffectDescription implements CharacterStatsSkillEffect {

        @Override
        public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
            initElite(stats, skill);

            // Level2 lists only the one level it adds above the base, index 3, with no null check,
            // so LEVELS[3] must be set.
            int level = BASE_LEVEL_BONUS + ELITE_LEVEL_BONUS;
            info.addPara(Constants.i18n_skill.get("circumstellar_level1Desc0"), 0.0F, hc, hc, String.valueOf(level));
            DeepAwareness.DeepLevelEffect deepLevel = DeepAwareness.LEVELS[level];
            info.setBulletedListMode(indent);
            info.addPara(deepLevel.getEffectName() + " %s", 0.0F, tc, hc, deepLevel.getEffectValueStr());
            info.setBulletedListMode(null);
        }

        @Override
        public void apply(MutableCharacterStatsAPI stats, String id, float level) {
            // Only the elite increment is added here; when both levels are applied, the mod totals
            // 2 + 1 = 3.
            stats.getDynamic().getMod("FOB_circumstellar_fallbackLevel").modifyFlat(id, ELITE_LEVEL_BONUS);
        }

        @Override
        public void unapply(MutableCharacterStatsAPI stats, String id) {
            stats.getDynamic().getMod("FOB_circumstellar_fallbackLevel").unmodify(id);
        }
    }
}
