// Stand-in for the game, com.fs.starfarer.api.campaign.InteractionDialogPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

/** The dialog's logic: started when the dialog is shown, told of each option the player picks. */
public interface InteractionDialogPlugin {
    void init(InteractionDialogAPI dialog);
    void optionSelected(String optionText, Object optionData);
}
