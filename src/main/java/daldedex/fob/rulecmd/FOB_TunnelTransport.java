/*
 * Rule command that lets the player travel through a tunnel entity to a chosen destination for a
 * fee. Destinations are every jump point in each anchor point's system plus every sector entity
 * tagged as a tunnel. A campaign entity picker lists them. Its listener prices each choice from
 * the anchor system nearest the player and blocks confirmation when credits fall short. On a pick
 * it closes the dialog, charges the fee and starts a hyperspace transition from the interaction
 * target.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCampaignEntityPickerListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.listeners.ListenerUtil;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.entity.FOB_PCHTunnel;
import daldedex.fob.scripts.campaign.pch.FOB_PchAnchorPointIntel;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.utils.fobs.Constants;

/**
 * 隧道转移命令：从锚点星系的跳跃点及隧道实体中选择目的地，扣除费用后进行超空间跃迁。
 */
public class FOB_TunnelTransport extends BaseCommandPlugin {
    public FOB_TunnelTransport() {
    }
    /**
     * Built fresh on each call from the global manager's anchor list and the tunnel tag, so
     * anchors or tunnels added since the last call are included.
     */
    public static List<SectorEntityToken> getTransportDestinations(){
        List<SectorEntityToken> result = new ArrayList<>();
        List<FOB_PchAnchorPointIntel> anchorPointList = FOB_PchGlobalManager.getInstance().getAnchorPointList();
        for(var intel:anchorPointList){
            result.addAll(intel.getAnchorSystem().getJumpPoints());
        }
        result.addAll(Global.getSector().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL));
        return result;
    }

    /**
     * The fee is the manager's open fee for a tariff based on the light-years from the nearest
     * anchor system's hyperspace anchor to the destination, doubled. Because it follows the
     * player's current nearest anchor, the same destination can cost different amounts from
     * different places.
     */
    public static float getCostFromNearestAnchorPoint(SectorEntityToken to){
        StarSystemAPI nearestSystem = FOB_PchGlobalManager.getInstance().getNearestAnchorSystemByPlayer();
        float tariff = FOB_PchGlobalManager.getInstance().computeTariffByDistance(Misc.getDistanceLY(nearestSystem.getHyperspaceAnchor(),to));
        return FOB_PchGlobalManager.getOpenPchFee(tariff)*2;
    }



    public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        
        List<SectorEntityToken> entities = getTransportDestinations();


        final CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

        // Captured as the departure point for both the transition and the gate-transit report.
        final SectorEntityToken tunnelEntity  = dialog.getInteractionTarget();


        dialog.showCampaignEntityPicker(
                Constants.i18n_ability.get("tunnelTrans_title"),                      //String titleName,
                Constants.i18n_ability.get("tunnelTrans_selected"),        //String singularEntityName,
                Constants.i18n_ability.get("tunnelTrans_start"),           //String confirmText,
                Global.getSector().getPlayerFaction(),                      //FactionAPI faction,
                entities,                                                   //List<SectorEntityToken>entities,
                new BaseCampaignEntityPickerListener() {
            public void pickedEntity(SectorEntityToken entity) {
                dialog.dismiss();
                Global.getSector().setPaused(false);
                // The fee is truncated to an int before it is charged; for example, a cost of
                // 1234.9 charges 1234, never more than the amount canConfirmSelection checked.
                int cost = (int) getCostFromNearestAnchorPoint(entity);
                playerFleet.getCargo().getCredits().subtract(cost);
                JumpPointAPI.JumpDestination destination = new JumpPointAPI.JumpDestination(entity, null);

                Global.getSector().doHyperspaceTransition(playerFleet, tunnelEntity, destination, 2);
                // Reports the move to gate-transit listeners, with the tunnel as the origin and
                // the picked entity as the destination.
                ListenerUtil.reportFleetTransitingGate(Global.getSector().getPlayerFleet(), tunnelEntity, entity);
            }

            public String getSelectedTextOverrideFor(SectorEntityToken entity) {
                // Labels the pick with the entity's name followed by its location's short name
                // with type.
                return entity.getName() + " - " + entity.getContainingLocation().getNameWithTypeShort();
            }
            public void createInfoText(TooltipMakerAPI info, SectorEntityToken entity) {
                int cost = (int) getCostFromNearestAnchorPoint(entity);
                int available = (int) Global.getSector().getPlayerFleet().getCargo().getCredits().get();
                Color reqColor = Misc.getHighlightColor();
                Color availableColor = Misc.getHighlightColor();
                // Only the required amount turns negative red when it exceeds the player's
                // credits; the available amount keeps the highlight color.
                if (cost > available) {
                    reqColor = Misc.getNegativeHighlightColor();
                }

                info.setParaSmallInsignia();
                info.beginGrid(200f, 2, Misc.getGrayColor());
                info.setGridFontSmallInsignia();
                info.addToGrid(0, 0, Constants.i18n_ability.get("tunnelTrans_creditsRequired"),
                        Misc.getDGSCredits(cost), reqColor);
                info.addToGrid(1, 0, Constants.i18n_ability.get("tunnelTrans_creditsAvailable"),
                        Misc.getDGSCredits(available), availableColor);
                info.addGrid(0f);
            }

            public boolean canConfirmSelection(SectorEntityToken entity) {
                float credits = playerFleet.getCargo().getCredits().get();
                float cost = getCostFromNearestAnchorPoint(entity);
                // Confirmation compares untruncated values, so credits exactly equal to the cost
                // are enough.
                return credits >= cost;
            }

        });
        return false;
    }
}
