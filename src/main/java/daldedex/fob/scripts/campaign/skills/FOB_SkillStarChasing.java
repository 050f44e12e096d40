package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.campaign.BuffManagerAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

/**
 * While the skill is held and the player fleet is near a star, every member gets a ChasingBuff.
 * The buffs are added and refreshed by FOB_SkillEffectPlugin.
 */
public class FOB_SkillStarChasing {
    /**
     * +1 maximum burn level.
     */
    private static final float BURN_BONUS = 1f;
    /**
     * Days without a refresh before the buff lapses. The plugin refreshes every 0.5 seconds,
     * about 0.05 days, so a refreshed buff never lapses.
     */
    private static final float DURATION = 0.1f;

    /**
     * One buff per member, advanced by the member's buff manager. It stays only while the plugin
     * keeps refreshing it.
     */
    public static class ChasingBuff implements BuffManagerAPI.Buff {
        /**
         * Days since the last refresh; the plugin sets it back to 0.
         */
        public float dur;
        private final String id;

        public ChasingBuff(String id) {
            this.id = id;
        }

        @Override
        public void apply(FleetMemberAPI member) {
            // Keyed by the buff id, which is unique per member.
            member.getStats().getMaxBurnLevel().modifyFlat(id, BURN_BONUS);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isExpired() {
            // Strictly greater, so a buff at exactly 0.1 days still counts. At one refresh per
            // 0.05 days, dur stays near 0.05 at most.
            return dur > DURATION;
        }

        @Override
        public void advance(float days) {
            // Adds campaign days. Only a refresh sets it back to 0.
            dur += days;
        }
    }
}
