// Stand-in for the game, com.fs.starfarer.api.impl.campaign.CoreReputationPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.ReputationActionResponsePlugin;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

/**
 * addAdjustmentMessage does nothing here, while the game's reports the reputation change in the
 * given panel or tooltip.
 */
public class CoreReputationPlugin implements ReputationActionResponsePlugin {
    public static void addAdjustmentMessage(float p0, FactionAPI p1, PersonAPI p2, CommMessageAPI p3, TextPanelAPI p4, TooltipMakerAPI p5, Color p6, boolean p7, float p8) {}

    public static class MissionCompletionRep {
        public float successDelta;
        public RepLevel successLimit;
        public float failureDelta;
        public RepLevel failureLimit;

        public MissionCompletionRep(float successDelta, RepLevel successLimit, float failureDelta, RepLevel failureLimit) {
            this.successDelta = successDelta;
            this.successLimit = successLimit;
            this.failureDelta = failureDelta;
            this.failureLimit = failureLimit;
        }
    }

    public static class RepActionEnvelope {
        public CoreReputationPlugin.RepActions action;
        public Object param;

        /**
         * Drops the last four arguments, which the game keeps.
         */
        public RepActionEnvelope(CoreReputationPlugin.RepActions action, Object param, CommMessageAPI p2, TextPanelAPI p3, boolean p4, boolean p5) {
            this.action = action;
            this.param = param;
        }
    }

    public enum RepActions {
        MISSION_SUCCESS, MISSION_FAILURE;
    }
}
