/*
 * Rule command that finalizes the player's transformation. It optionally swaps the player's
 * portrait for a random one from the FOB faction and marks the player as transformed. It then
 * grants 2 skill points and 4 story points, with messages in the dialog, and refreshes the intel
 * screen if one is open. It always returns false.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;
import daldedex.fob.scripts.utils.fobs.BorkenTransformer;
import daldedex.fob.scripts.utils.fobs.Constants;

/**
 * 确认转化：可选更换为fob势力头像，将玩家设为转化状态，
 * 并给予技能点与故事点，随后刷新情报界面。
 */
public class FOB_BTConfirm extends BaseCommandPlugin {

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {

        // The portrait change defaults to on; a first parameter, resolved through memory as a
        // boolean, can turn it off.
        boolean changePortrait = true;
        if (!params.isEmpty()) {
            changePortrait = params.get(0).getBoolean(memoryMap);
        }

        PersonAPI playerPerson = Global.getSector().getPlayerPerson();
        if (changePortrait) {
            FactionAPI fob = Global.getSector().getFaction(Constants.FACTION_FOB);
            WeightedRandomPicker<String> portraits = fob.getPortraits(FullName.Gender.ANY);
            String portraitSprite = portraits.pick();
            // The picked portrait is written both to the person and to the character data's
            // portrait name.
            playerPerson.setPortraitSprite(portraitSprite);
            Global.getSector().getCharacterData().setPortraitName(portraitSprite);
        }
        BorkenTransformer.setPlayerBorken();
        playerPerson.getStats().addPoints(2);
        dialog.getTextPanel().addPara(Constants.i18n_intel.get("bt_gainSP"), Misc.getHighlightColor(), "2");
        playerPerson.getStats().addStoryPoints(4, dialog.getTextPanel(), true);

        // The intel screen is read from player memory under "$intelUI"; when it is absent, nothing
        // is refreshed.
        IntelUIAPI intelUI = (IntelUIAPI) memoryMap.get(MemKeys.PLAYER).get("$intelUI");
        if (intelUI != null) {
            IntelInfoPlugin intel = Global.getSector().getIntelManager().getFirstIntel(FOB_BorkenTransformIntel.class);
            // Updates only the transformation intel item when one exists; otherwise it rebuilds
            // the whole intel UI.
            if (intel != null) {
                intelUI.updateUIForItem(intel);
            } else {
                intelUI.recreateIntelUI();
            }
        }

        return false;
    }
}
