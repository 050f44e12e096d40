// Stand-in for the game engine's own FactionAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;
import java.awt.Color;
import org.json.JSONObject;

public class StubFaction implements FactionAPI {
    public String logo;
    public String id;
    public Color baseUIColor;
    public Color darkUIColor;
    public Color color;
    public boolean playerFaction;
    public boolean neutralFaction;
    public boolean showInIntelTab;
    public JSONObject custom;

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isHostileTo(String p0) {
        return false;
    }

    @Override
    public boolean isHostileTo(FactionAPI p0) {
        return false;
    }

    @Override
    public Color getBaseUIColor() {
        return baseUIColor;
    }

    @Override
    public Color getDarkUIColor() {
        return darkUIColor;
    }

    @Override
    public boolean isAtWorst(String p0, RepLevel p1) {
        return false;
    }

    @Override
    public float getRelationship(String p0) {
        return 0;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public PersonAPI createRandomPerson() {
        return null;
    }

    @Override
    public void setRelationship(String p0, float p1) {
    }

    @Override
    public boolean isPlayerFaction() {
        return playerFaction;
    }

    @Override
    public boolean isNeutralFaction() {
        return neutralFaction;
    }

    @Override
    public boolean isShowInIntelTab() {
        return showInIntelTab;
    }

    @Override
    public JSONObject getCustom() {
        return custom;
    }

    @Override
    public void setRelationship(String p0, RepLevel p1) {
    }

    @Override
    public WeightedRandomPicker<String> getPortraits(FullName.Gender p0) {
        return null;
    }
}
