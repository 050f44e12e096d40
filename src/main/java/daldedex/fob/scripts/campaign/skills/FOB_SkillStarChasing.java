package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.campaign.BuffManagerAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_SkillStarChasing {
    public static class ChasingBuff implements BuffManagerAPI.Buff {
        public float dur;
        private final String id;

        public ChasingBuff(String id) {
            this.id = id;
        }

        public void apply(FleetMemberAPI member) {
        }

        public String getId() {
            return id;
        }

        public boolean isExpired() {
            return false;
        }

        public void advance(float days) {
        }
    }
}
