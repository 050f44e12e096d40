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

public class CoreReputationPlugin implements ReputationActionResponsePlugin {
    public static void addAdjustmentMessage(float p0, FactionAPI p1, PersonAPI p2, CommMessageAPI p3, TextPanelAPI p4, TooltipMakerAPI p5, Color p6, boolean p7, float p8) {}

    public static class MissionCompletionRep {
        public MissionCompletionRep(float p0, RepLevel p1, float p2, RepLevel p3) {
        }
    }

    public static class RepActionEnvelope {
        public RepActionEnvelope(CoreReputationPlugin.RepActions p0, Object p1, CommMessageAPI p2, TextPanelAPI p3, boolean p4, boolean p5) {
        }
    }

    public enum RepActions {
        MISSION_SUCCESS, MISSION_FAILURE;
    }
}
