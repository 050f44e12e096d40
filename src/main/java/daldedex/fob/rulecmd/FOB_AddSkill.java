/*
 * Rule command that grants the player the single skill named by its first parameter and shows it
 * in the dialog. It checks that the skill exists, sets its level to 1, and prints an icon-and-name
 * line in the text panel. It then asks the transformation intel to check its existence.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_AddSkill extends BaseCommandPlugin {

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {

        PersonAPI player = Global.getSector().getCharacterData().getPerson();
        // A missing player or a missing first parameter ends the command with false before
        // anything changes.
        if (player == null || params.get(0) == null) {
            return false;
        }

        String skillId = params.get(0).getString(memoryMap);

        SkillSpecAPI skillSpec = Global.getSettings().getSkillSpec(skillId);
        if (skillSpec == null) {
            return false;
        }

        // The skill is granted here, before the text panel check, so a later false return still
        // leaves it set.
        player.getStats().setSkillLevel(skillId, 1);

        TextPanelAPI textPanel = dialog.getTextPanel();
        if (null == textPanel) {
            return false;
        }

        TooltipMakerAPI tooltip = textPanel.beginTooltip();
        TooltipMakerAPI imageText = tooltip.beginImageWithText(skillSpec.getSpriteName(), 64f);

        imageText.addPara(Constants.i18n_skill.get("addSkill"), 0f, Constants.COLOR_BORKEN_FACTION, Misc.getHighlightColor(), skillSpec.getName());
        tooltip.addImageWithText(0f);
        textPanel.addTooltip();

        // Reached only on the full success path, after the skill has been set and shown.
        FOB_BorkenTransformIntel.checkExistence();

        return true;
    }
}
