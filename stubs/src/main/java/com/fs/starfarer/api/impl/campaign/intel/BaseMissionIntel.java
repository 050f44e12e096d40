// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.BaseMissionIntel: only the members the mod uses, so that the mod compiles and runs outside the game.
// Its frame counts the days: a mission still open when its duration runs out is cancelled, an accepted one fails with
// the mission's time-ran-out result, and either is ended; until then the mission's own advanceMission runs. A posted
// mission's description has the Accept button, which accepts it.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.Global;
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
    public Set<String> getIntelTags(SectorMapAPI map) { return super.getIntelTags(map); }
    public BaseMissionIntel() {
    }
    protected void initRandomCancel() {}
    public BaseMissionIntel.MissionState missionState = MissionState.POSTED;
    public void setMissionState(BaseMissionIntel.MissionState state) { missionState = state; }
    public void setMissionResult(BaseMissionIntel.MissionResult result) { missionResult = result; }
    protected BaseMissionIntel.MissionResult missionResult;
    public boolean isFailed() { return missionState == MissionState.FAILED; }
    public boolean isCancelled() { return missionState == MissionState.CANCELLED; }
    public boolean isCompleted() { return missionState == MissionState.COMPLETED; }
    protected Float duration;
    protected float elapsedDays;
    public String getPostfixForState() { return ""; }
    public boolean isPosted() { return missionState == MissionState.POSTED; }
    public boolean isAccepted() { return missionState == MissionState.ACCEPTED; }
    protected void addGenericMissionState(TooltipMakerAPI p0) {}
    public static final String BUTTON_ACCEPT = "Accept";
    protected void addAcceptOrAbandonButton(TooltipMakerAPI info, float width) {
        if (isPosted()) info.addButton("Accept", BUTTON_ACCEPT, width, 20f, 10f);
    }
    public void setDuration(Float days) { duration = days; }
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object buttonId, IntelUIAPI ui) {
        if (!BUTTON_ACCEPT.equals(buttonId)) return;
        setMissionState(MissionState.ACCEPTED);
        missionAccepted();
        ui.updateUIForItem(this);
    }

    @Override
    public void advance(float amount) {
        if (ended) return;
        // An ending mission is shown for a while in the game; nothing is shown here, so it ends on its next frame.
        if (ending) {
            endImmediately();
            return;
        }
        elapsedDays += Global.getSector().getClock().convertToDays(amount);
        if (duration != null && elapsedDays >= duration) {
            if (isAccepted()) setMissionResult(createTimeRanOutFailedResult());
            setMissionState(isAccepted() ? MissionState.FAILED : MissionState.CANCELLED);
            endMission();
            return;
        }
        advanceMission(amount);
    }

    public static class MissionResult {
        public MissionResult(int payment, ReputationActionResponsePlugin.ReputationAdjustmentResult rep1) {
            this.payment = payment;
            this.rep1 = rep1;
        }
        public MissionResult() {
        }
        public int payment;
        public ReputationActionResponsePlugin.ReputationAdjustmentResult rep1;
    }

    public enum MissionState {
        POSTED, ACCEPTED, COMPLETED, FAILED, CANCELLED;
    }
}
