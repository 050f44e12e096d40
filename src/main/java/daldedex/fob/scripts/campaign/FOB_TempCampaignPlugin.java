/*
 * Every-frame script that never finishes, does nothing each frame and is skipped while paused.
 */
package daldedex.fob.scripts.campaign;

import com.fs.starfarer.api.EveryFrameScript;

public class FOB_TempCampaignPlugin implements EveryFrameScript {

	public boolean isDone() {
		return false;
	}

	public boolean runWhilePaused() {
		return false;
	}

	@Override
	public void advance(float amount) {
	}

}
