package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.characters.CharacterStatsSkillEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription;

import daldedex.fob.scripts.utils.fobs.Constants;

/**
 * While the skill is held, the player earns a share of the credits in hand each day the fleet is
 * near a star or a friendly market. The payout itself is made by FOB_SkillEffectPlugin.
 */
public class FOB_SkillStarFinancing {
    /**
     * 0.1% of the credits in hand per day.
     */
    private static final float CREDIT_BONUS_FACTOR = 0.001f;

    /**
     * The daily payout, rounded down. Example: 250000 credits with 0.001 gives 250. A factor of 0
     * (skill not held) or too few credits give 0, which the caller skips.
     */
    public static int getCreditBonus(float bonusFactor, float credits) {
        // The cast truncates, so 999 credits at 0.001 give 0. As a float, credits above 16777216
        // are already rounded before the multiply.
        return (int) (credits * bonusFactor);
    }

    /**
     * Changes no stats; it only stores the factor.
     */
    public static final class Level1 extends BaseSkillEffectDescription implements CharacterStatsSkillEffect {
        @Override
        public void apply(MutableCharacterStatsAPI stats, String id, float level) {
            // The factor is kept in player memory, where FOB_SkillEffectPlugin reads it.
            Constants.MemoryItems.PLAYER_STAR_FINANCING_BONUS.set(CREDIT_BONUS_FACTOR);
        }

        @Override
        public void unapply(MutableCharacterStatsAPI stats, String id) {
            // Once the skill is removed, the factor is 0, so the plugin pays nothing.
            Constants.MemoryItems.PLAYER_STAR_FINANCING_BONUS.set(0f);
        }
    }
}
