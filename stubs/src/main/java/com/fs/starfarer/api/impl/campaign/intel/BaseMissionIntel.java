// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.BaseMissionIntel: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.campaign.ReputationActionResponsePlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.Set;

public abstract class BaseMissionIntel extends BaseIntelPlugin {
    public abstract void advanceMission(float p0);
    public abstract void endMission();
    public abstract void missionAccepted();
    protected abstract BaseMissionIntel.MissionResult createTimeRanOutFailedResult();
    protected abstract BaseMissionIntel.MissionResult createAbandonedResult(boolean p0);
    public Set<String> getIntelTags(SectorMapAPI p0) { return null; }
    public BaseMissionIntel() {
    }
    protected void initRandomCancel() {}
    public void setMissionState(BaseMissionIntel.MissionState p0) {}
    public void setMissionResult(BaseMissionIntel.MissionResult p0) {}
    protected BaseMissionIntel.MissionResult missionResult;
    public boolean isFailed() { return false; }
    public boolean isCancelled() { return false; }
    public boolean isCompleted() { return false; }
    protected Float duration;
    protected float elapsedDays;
    public String getPostfixForState() { return null; }
    public boolean isPosted() { return false; }
    public boolean isAccepted() { return false; }
    protected void addGenericMissionState(TooltipMakerAPI p0) {}
    protected void addAcceptOrAbandonButton(TooltipMakerAPI p0, float p1) {}
    public void setDuration(Float p0) {}
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object p0, IntelUIAPI p1) {}

    public static class MissionResult {
        public MissionResult(int p0, ReputationActionResponsePlugin.ReputationAdjustmentResult p1) {
        }
        public MissionResult() {
        }
        public int payment;
        public ReputationActionResponsePlugin.ReputationAdjustmentResult rep1;
    }

    public enum MissionState {
        COMPLETED;
    }
}
