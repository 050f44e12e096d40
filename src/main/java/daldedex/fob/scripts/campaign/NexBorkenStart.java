/*
 * Custom new-game start that sets the player faction to pirates, gives the created character
 * DeepAwareness when a person exists, and builds the starting fleet from three fixed variant ids.
 * It then adds the starting D-mod script to local memory and fires the best rule for
 * ExerelinNGCStep4. Local memory must hold the CharacterCreationData under $characterData.
 */
package daldedex.fob.scripts.campaign;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireBest;
import com.fs.starfarer.api.impl.campaign.rulecmd.newgame.NGCAddStartingShipsByFleetType;

import exerelin.campaign.PlayerFactionStore;
import exerelin.campaign.customstart.CustomStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.utils.fobs.DeepAwareness;

public class NexBorkenStart extends CustomStart {
	/**
	 * Variant ids used for the starting fleet; the list is mutable and protected, so it can be
	 * changed before execute runs.
	 */
	protected List<String> ships = new ArrayList<>(Arrays.asList("FOB_migo_Standard", "FOB_shantak_Standard", "FOB_dhole_Standard"));

	public void execute(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
		PlayerFactionStore.setPlayerFactionIdNGC("pirates");
		CharacterCreationData data = (CharacterCreationData) memoryMap.get(MemKeys.LOCAL).get("$characterData");
		PersonAPI person = data.getPerson();

		// The creation data may carry no person yet, so awareness is only granted when one exists.
		if (person != null) {
			DeepAwareness.gainNewAwareness(person);
		}

		NGCAddStartingShipsByFleetType.generateFleetFromVariantIds(dialog, data, null, ships);

		NGCAddStartingShipsByFleetType.addStartingDModScript(memoryMap.get(MemKeys.LOCAL));

		FireBest.fire(null, dialog, memoryMap, "ExerelinNGCStep4");
	}
}
