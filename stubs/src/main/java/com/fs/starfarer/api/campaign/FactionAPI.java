// Stand-in for the game, com.fs.starfarer.api.campaign.FactionAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;
import java.awt.Color;
import org.json.JSONObject;

public interface FactionAPI {
    String getLogo();
    String getId();
    boolean isHostileTo(String p0);
    boolean isHostileTo(FactionAPI p0);
    Color getBaseUIColor();
    Color getDarkUIColor();
    boolean isAtWorst(String p0, RepLevel p1);
    float getRelationship(String p0);
    Color getColor();
    PersonAPI createRandomPerson();
    void setRelationship(String p0, float p1);
    boolean isPlayerFaction();
    boolean isNeutralFaction();
    boolean isShowInIntelTab();
    JSONObject getCustom();
    void setRelationship(String p0, RepLevel p1);
    WeightedRandomPicker<String> getPortraits(FullName.Gender p0);
}
