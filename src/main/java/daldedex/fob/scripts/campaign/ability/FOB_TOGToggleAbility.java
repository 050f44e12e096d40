/*
 * Toggle ability that mirrors its on/off state into the sector's persistent data under
 * FOB_tog_toggle, so other code can read it through isSupportSuppressed. Activation sets the flag
 * true; deactivation and cleanup both set it false.
 */
package daldedex.fob.scripts.campaign.ability;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.abilities.BaseToggleAbility;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_TOGToggleAbility extends BaseToggleAbility {

	public static final String TOG_TOGGLE_KEY = "FOB_tog_toggle";

	public static void setSuppressSupport(boolean toggle) {
		Global.getSector().getPersistentData().put(TOG_TOGGLE_KEY, toggle);
	}

	/**
	 * A missing key reads as false and is written back, so later reads find it set.
	 */
	public static boolean isSupportSuppressed() {
		Boolean toggle = (Boolean) Global.getSector().getPersistentData().get(TOG_TOGGLE_KEY);
		if (toggle == null) {
			toggle = false;
			setSuppressSupport(false);
		}

		return toggle;
	}

	@Override
	public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
		tooltip.addTitle(spec.getName());
		tooltip.addPara(Constants.i18n_campaign.get("tog_ability_desc"), 10f);
	}

	@Override
	public boolean hasTooltip() {
		return true;
	}

	@Override
	protected void activateImpl() {
		setSuppressSupport(true);
	}

	@Override
	protected void applyEffect(float amount, float level) {

	}

	@Override
	protected void deactivateImpl() {
		setSuppressSupport(false);
	}

	@Override
	protected void cleanupImpl() {
		setSuppressSupport(false);
	}
}
