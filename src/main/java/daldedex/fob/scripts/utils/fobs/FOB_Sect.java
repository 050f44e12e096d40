/*
 * Enumerates the sects the player can join, each linking an id to a flag sprite key and a
 * messenger person id. Membership is stored as the sect id string under $fobSect in character
 * memory. setPlayerSect writes it, and isPlayerHasSect, getPlayerSect and isPlayerSect read it
 * back.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.graphics.SpriteAPI;

public enum FOB_Sect {
    MOTTA("motta", "FOB_flag_mottasheamus", "FOB_mrs_spider"),
    ZYART("zyart", "FOB_flag_zyartplatho", "FOB_immortal_star_greed");

    public static final String MEM_SECT_KEY = "$fobSect";
    public final String messengerId;

    final String sectId, spriteKey;

    FOB_Sect(String sectId, String spriteKey, String messengerId) {
        this.sectId = sectId;
        this.spriteKey = spriteKey;
        this.messengerId = messengerId;
    }

    public static boolean isPlayerHasSect() {
        return Global.getSector().getCharacterData().getMemoryWithoutUpdate().contains(MEM_SECT_KEY);
    }

    public static FOB_Sect getPlayerSect() {
        // The key is expected to be set, so call isPlayerHasSect first. A stored id that matches
        // no sect returns null.
        String id = Global.getSector().getCharacterData().getMemoryWithoutUpdate().getString(MEM_SECT_KEY);
        for (FOB_Sect sect :
                values()) {
            if (id.contentEquals(sect.sectId))
                return sect;
        }
        return null;
    }

    public boolean isPlayerSect() {
        // Reads the raw value, so an unset key yields false here instead of a failed comparison.
        String id = (String) Global.getSector().getCharacterData().getMemoryWithoutUpdate().get(MEM_SECT_KEY);
        return id != null && id.contentEquals(this.sectId);
    }

    public void setPlayerSect() {
        Global.getSector().getCharacterData().getMemoryWithoutUpdate().set(MEM_SECT_KEY, this.sectId);
    }

    public SpriteAPI getSprite() {
        // The flag is looked up under spriteKey in the "interactions" sprite category.
        return Global.getSettings().getSprite("interactions", spriteKey);
    }
}
