/*
 * Duration ability that opens a tunnel after a timed wait. Activation inside an anchor point
 * starts linking at once; elsewhere the player must afford the distance-based fee and confirm it.
 * startLinking derives the wait in days from the tariff for the distance to the nearest anchor
 * system, shows a progress indicator and registers a per-frame script that holds the fleet still.
 * That script either interrupts on a battle, a despawn or another dialog, or, once the days pass
 * and no dialog is showing, creates a tunnel entity at the fleet and opens its interaction dialog.
 * isUsable refuses activation while the indicator field holds a value.
 */
package daldedex.fob.scripts.campaign.ability;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.BaseCampaignEventListenerAndScript;
import com.fs.starfarer.api.campaign.BattleAPI;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import daldedex.fob.scripts.campaign.entity.FOB_PCHTunnel;
import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_PchOpenAbility extends BaseDurationAbility {

	/**
	 * Non-null from the start of linking until cleanupImpl clears it.
	 */
	private CampaignProgressIndicatorAPI indicator;
	private EveryFrameScript progressScript;

	@Override
	protected void activateImpl() {
		FOB_PchGlobalManager pchGlobalManager = FOB_PchGlobalManager.getInstance();
		// The fee is computed from the current distance before any dialog opens, and the confirm
		// callback charges this same value.
		float neededFee = pchGlobalManager.getOpenPchFeeByPlayerDistance();
		float currentCredits = Global.getSector().getPlayerFleet().getCargo().getCredits().get();

		// Inside an anchor point no fee or credit check applies.
		if (pchGlobalManager.isPlayerInAnchorPoint()) {
			startLinking();
		} else if (currentCredits < neededFee) {
			Global.getSector().getCampaignUI().showConfirmDialog(Constants.i18n_ability.get("warning_noCredits"), Constants.i18n_ability.get("ok"), null, null, null);
		} else {
			Global.getSector().getCampaignUI().showConfirmDialog(Constants.i18n_ability.get("warning") + Misc.getDGSCredits(neededFee), Constants.i18n_ability.get("ok"), Constants.i18n_ability.get("cancel"), new Script() {
				@Override
				public void run() {
					Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(neededFee);
					startLinking();
				}
			}, null);
		}
	}

	private void startLinking() {
		Constants.MemoryItems.PCH_EXIST.set(true);
		FOB_BorkenTransformIntel.checkExistence();

		FOB_PchGlobalManager pchGlobalManager = FOB_PchGlobalManager.getInstance();
		SectorEntityToken target = pchGlobalManager.getPchStorageEntity();
		StarSystemAPI nearest = pchGlobalManager.getNearestAnchorSystemByPlayer();
		// With no anchor system there is no distance tariff, as in the fee charged.
		float ly = nearest == null ? 0f : Misc.getDistanceToPlayerLY(nearest.getLocation());
		float tariff = pchGlobalManager.computeTariffByDistance(ly);
		// Wait length follows from the tariff, so a farther anchor gives a longer wait; with no
		// anchor system ly is 0.
		float durationDays = pchGlobalManager.getTransferTime(tariff);

		CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

		// The indicator runs for durationDays and is added to the fleet's location so it shows on
		// the map.
		indicator = Global.getFactory().createProgressIndicator(spec.getName(), playerFleet, durationDays);
		playerFleet.getContainingLocation().addEntity(indicator);

		progressScript = new BaseCampaignEventListenerAndScript(durationDays + 0.1f) {
			private float elapsedDays = 0f;
			private boolean done = false;
			private boolean battleOccurred = false;
			private boolean interactedWithSomethingElse = false;

			@Override
			public boolean runWhilePaused() {
				return false;
			}

			@Override
			public boolean isDone() {
				return done;
			}

			@Override
			public void advance(float amount) {
				CampaignClockAPI clock = Global.getSector().getClock();

				// Blocking interactions and zeroing velocity every frame keeps the fleet in place
				// for the whole wait.
				Global.getSector().getCampaignUI().setDisallowPlayerInteractionsForOneFrame();

				Global.getSector().getPlayerFleet().setVelocity(0, 0);

				// Frame time is converted to game days so elapsedDays can be compared with
				// durationDays.
				float days = clock.convertToDays(amount);

				elapsedDays += days;

				// Interruption is checked first, so a battle reported on the last frame still
				// cancels the link.
				if (battleOccurred || interactedWithSomethingElse) {
					done = true;
					indicator.interrupt();
					cleanup();
					Global.getSoundPlayer().playUISound("ui_wait_interrupt", 1f, 1f);
				} else if (elapsedDays >= durationDays && !Global.getSector().getCampaignUI().isShowingDialog()) {
					done = true;
					indicator.finish();
					cleanup();
					Global.getSoundPlayer().playUISound("ui_wait_finish", 1f, 1f);
					// The new tunnel is placed at the fleet's current position, then its dialog
					// opens at once.
					SectorEntityToken entity = FOB_PCHTunnel.createEntity(playerFleet.getContainingLocation());
					entity.setLocation(playerFleet.getLocation().x, playerFleet.getLocation().y);
					Global.getSector().getCampaignUI().showInteractionDialog(entity);
				}
			}

			@Override
			public void reportBattleOccurred(CampaignFleetAPI primaryWinner, BattleAPI battle) {
				// A battle counts if the player fleet took part, or if the storage entity is a
				// fleet and took part.
				if (battle.getSnapshotSideFor(playerFleet) != null ||
						(target instanceof  CampaignFleetAPI && battle.getSnapshotSideFor((CampaignFleetAPI)target) != null)) {
					battleOccurred = true;
				}
			}

			@Override
			public void reportShownInteractionDialog(InteractionDialogAPI dialog) {
				// Any dialog whose target is not the storage entity sets the flag, and |= keeps it
				// set.
				interactedWithSomethingElse |= dialog.getInteractionTarget() != target;
			}

			@Override
			public void reportFleetDespawned(CampaignFleetAPI fleet, CampaignEventListener.FleetDespawnReason reason, Object param) {
				// Despawn of the player fleet or of the storage entity interrupts through the same
				// flag as a battle.
				if (fleet == playerFleet || fleet == target) {
					battleOccurred = true;
				}
			}
		};
		Global.getSector().addScript(progressScript);
	}

	@Override
	protected void applyEffect(float amount, float level) {

	}

	@Override
	protected void deactivateImpl() {
	}

	@Override
	protected void cleanupImpl() {
		indicator = null;
		progressScript = null;
	}

	@Override
	public boolean isUsable() {
		FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
		return super.isUsable()
				&& indicator == null
				&& manager.isPchAvailable()
				&& !FOB_PCHTunnel.isPchTunnelNearby(Global.getSector().getPlayerFleet());
	}

	@Override
	protected String getActivationText() {
		return null;
	}

	@Override
	public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
		Color highlight = Misc.getHighlightColor();
		Color negative = Misc.getNegativeHighlightColor();
		float pad = 10f;
		float spad = 5f;

		tooltip.addTitle(spec.getName());
		tooltip.addPara(Constants.i18n_ability.get("description"), pad);

		FOB_PchGlobalManager pchGlobalManager = FOB_PchGlobalManager.getInstance();

		if (pchGlobalManager.isPchAvailable()) {
			StarSystemAPI nearest = pchGlobalManager.getNearestAnchorSystemByPlayer();
			if (nearest != null) {
				tooltip.setBulletedListMode("   -");
				float ly = Misc.getDistanceToPlayerLY(nearest.getLocation());
				boolean isCurrentSystem = nearest == Global.getSector().getPlayerFleet().getStarSystem();
				if (isCurrentSystem) {
					tooltip.addPara(Constants.i18n_ability.get("nearestAnchorPoint"), pad, highlight, new String[]{Constants.i18n_ability.get("thisSystem")});
				} else {
					tooltip.addPara(Constants.i18n_ability.get("nearestAnchorPoint"), pad, highlight, new String[]{nearest.getName() + String.format("(%.1f LY)", ly)});
				}
				float tariff = pchGlobalManager.computeTariffByDistance(ly);
				// A tariff below 1e-6 shows as 0%; otherwise it is a percentage with two decimals,
				// so 0.125 shows as 12.50%.
				tooltip.addPara(Constants.i18n_ability.get("extraTariff"), spad, isCurrentSystem ?  highlight : negative, new String[]{tariff < 1e-6 ? "0%" : String.format("%.2f%%", tariff * 100f)});
				tooltip.addPara(Constants.i18n_ability.get("openTime"), spad, isCurrentSystem ? highlight : negative, new String[]{String.format("%.2f", pchGlobalManager.getTransferTime(tariff))});
				if (isCurrentSystem) {
					tooltip.addPara(Constants.i18n_ability.get("openCost"), spad, highlight, new String[]{Constants.i18n_ability.get("none")});
				} else {
					// The shown cost uses the tariff for the nearest anchor, while activateImpl
					// asks the manager for the fee by player distance.
					tooltip.addPara(Constants.i18n_ability.get("openCost"), spad, negative, new String[]{Misc.getDGSCredits(FOB_PchGlobalManager.getOpenPchFee(tariff))});
				}

				tooltip.setBulletedListMode(null);
			} else {
				tooltip.addPara(Constants.i18n_ability.get("nearestAnchorPoint"), pad, negative, new String[]{Constants.i18n_ability.get("none")});
			}
			if (FOB_PCHTunnel.isPchTunnelNearby(Global.getSector().getPlayerFleet())) {
				tooltip.addPara(Constants.i18n_ability.get("hasTunnelNearby"), negative, pad);
			}
		} else {
			tooltip.addPara(Constants.i18n_ability.get("notAvailable"), negative, pad);
		}
	}

	@Override
	public boolean hasTooltip() {
		return true;
	}
}
