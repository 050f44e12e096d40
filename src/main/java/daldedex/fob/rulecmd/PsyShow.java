/*
 * Rule command whose first parameter picks the action: "Officers" lists the player fleet's
 * officers as dialog options, five per page, "OPage" moves the stored page index, "Personalities"
 * adds one option per personality for the chosen officer, and "Confirm" charges the stored cost
 * and applies the chosen personality. The actions share state through local memory: $psy_page
 * holds the page, $psy_officer_map maps each officer option id to its person, and $psy_officer,
 * $psy_targetPersonality and $psy_cost must be set before Personalities or Confirm run. execute
 * always returns false.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.OfficerDataAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.ids.Personalities;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.utils.fobs.DeepAwareness;
import daldedex.fob.utils.ui.I18nUtils;

public class PsyShow extends BaseCommandPlugin {

	@Override
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		MemoryAPI memory = memoryMap.get(MemKeys.LOCAL);
		CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
		OptionPanelAPI optionPanel = dialog.getOptionPanel();
		switch (params.get(0).string) {
			case "Officers":
				int pageIndex = (int) memory.getLong("$psy_page");
				List<OfficerDataAPI> officerDatas = playerFleet.getFleetData().getOfficersCopy();
				int size = officerDatas.size();
				// totalPage is the last zero-based page index: 12 officers give (12 - 1) / 5 = 2,
				// so pages 0 to 2. With no officers Java integer division turns -1 / 5 into 0.
				int totalPage = (size - 1) / 5;

				// Clamps the stored page into 0..totalPage and writes it back, so later "OPage"
				// steps start from a valid index.
				int currPage = pageIndex > totalPage ? totalPage : pageIndex;
				currPage = pageIndex < 0 ? 0 : currPage;
				memory.set("$psy_page", currPage, 0);

				int startIndex = currPage * 5;
				// Inclusive range clipped to the list end: page 2 of 12 officers gives start 10
				// and end 14, clipped to 11. With no officers end becomes -1 and the loop adds
				// nothing.
				int endIndex = startIndex + 5 - 1;
				endIndex = endIndex > size - 1 ? size - 1 : endIndex;

				Map<String, PersonAPI> dataToPerson = new HashMap<>();

				optionPanel.clearOptions();
				for (int i = startIndex; i <= endIndex; i++) {
					OfficerDataAPI officerData = officerDatas.get(i);
					PersonAPI person = officerData.getPerson();
					// The option id embeds the absolute list index, so ids stay unique across
					// pages.
					String data = "psy_officer" + i;
					optionPanel.addOption(person.getName().getFullName() + "(Lv." + person.getStats().getLevel() + "/" + person.getPersonalityAPI().getDisplayName() + ")", data);
					dataToPerson.put(data, person);
				}

				optionPanel.addOption(I18nUtils.getString("psy", "lastpage"), "psylastPage");
				optionPanel.addOption(I18nUtils.getString("psy", "nextpage"), "psynextPage");

				// Next is disabled on the last page and previous on the first; with one page both
				// are disabled.
				if (currPage >= totalPage) {
					optionPanel.setEnabled("psynextPage", false);
				}
				if (currPage == 0) {
					optionPanel.setEnabled("psylastPage", false);
				}

				optionPanel.addOption(I18nUtils.getString("psy", "help"), "psyhelp");
				optionPanel.addOption(I18nUtils.getString("psy", "cutlink"), "cutCommLink");
				// Replaces the map from the previous listing, so only the officers on the current
				// page can be resolved.
				memory.set("$psy_officer_map", dataToPerson, 0);
				break;
			case "Personalities":
				PersonAPI person = (PersonAPI) memory.get("$psy_officer");
				addPersonalityOptions(optionPanel, person, Personalities.AGGRESSIVE);
				addPersonalityOptions(optionPanel, person, Personalities.RECKLESS);
				addPersonalityOptions(optionPanel, person, Personalities.CAUTIOUS);
				addPersonalityOptions(optionPanel, person, Personalities.STEADY);
				addPersonalityOptions(optionPanel, person, Personalities.TIMID);
				break;
			case "OPage":
				if (params.get(1).string.equals("Last")) {
					// Only shifts the index; bounds are applied the next time "Officers" runs.
					memory.set("$psy_page", memory.getLong("$psy_page") - 1);
				}
				if (params.get(1).string.equals("Next")) {
					memory.set("$psy_page", memory.getLong("$psy_page") + 1);
				}
				break;
			case "Confirm":
				person = (PersonAPI) memory.get("$psy_officer");
				String personality = (String) memory.get("$psy_targetPersonality");
				// $psy_cost must hold an Integer for this unboxing cast to succeed.
				int cost = (int) memory.get("$psy_cost");
				playerFleet.getCargo().getCredits().subtract(cost);
				AddRemoveCommodity.addCreditsLossText(cost, dialog.getTextPanel());
				person.setPersonality(personality);
				Misc.setMentored(person, true);
				DeepAwareness.gainNewAwareness(person);
				break;
		}
		return false;
	}

	/**
	 * Gets the localized display name by briefly switching the officer to personalityId and
	 * restoring the original id. The option matching the current personality is disabled, so a
	 * steady officer cannot pick steady again.
	 */
	private void addPersonalityOptions(OptionPanelAPI optionPanel, PersonAPI person, String personalityId) {
		String originId = person.getPersonalityAPI().getId();

		person.setPersonality(personalityId);
		String displayName = person.getPersonalityAPI().getDisplayName();
		person.setPersonality(originId);

		optionPanel.addOption(displayName, personalityId);
		if (personalityId.equals(originId)) {
			optionPanel.setEnabled(personalityId, false);
		}
	}
}
