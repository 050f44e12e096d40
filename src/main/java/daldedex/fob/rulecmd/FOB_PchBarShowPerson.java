/*
 * Rule command that puts a person on screen for a bar encounter. It picks at random among the
 * market's people who are not on the sector's important-people list. When there are none, or there
 * is no market, it creates a random FOB faction person posted as a merchant with no rank. The
 * chosen person becomes the interaction target's active person and is shown in the visual panel.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.utils.fobs.Constants;

/**
 * 随机显示市场上一个不在重要人物列表中的人员；若没有，则生成一名fob势力的商人。
 */
public class FOB_PchBarShowPerson extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        if (dialog == null) {
            return false;
        }

        SectorEntityToken interactionTarget = dialog.getInteractionTarget();
        ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
        WeightedRandomPicker<PersonAPI> picker = new WeightedRandomPicker<>();
        if (interactionTarget.getMarket() != null) {
            List<PersonAPI> peopleCopy = interactionTarget.getMarket().getPeopleCopy();
            for (PersonAPI person : peopleCopy) {
                // Important people are skipped, so the encounter never shows one of them.
                if (ip.containsPerson(person)) {
                    continue;
                }
                picker.add(person);
            }
        }

        PersonAPI person;
        // Also reached when the target has no market, since the picker then stays empty.
        if (picker.isEmpty()) {
            person = Global.getSector().getFaction(Constants.FACTION_FOB).createRandomPerson();
            person.setRankId(null);
            person.setPostId(Ranks.POST_MERCHANT);

        } else {
            person = picker.pick();
        }
        interactionTarget.setActivePerson(person);

        dialog.getVisualPanel().showPersonInfo(person, true);

        return true;
    }
}
