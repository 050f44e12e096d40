// Stand-in for the game engine's own FactionAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Relations are values from -1 to 1 by faction id, kept on both sides as in the game; RepLevel gives their bands.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;
import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;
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
    public JSONObject custom = new JSONObject();
    public Map<String, Float> relationships = new LinkedHashMap<>();
    /** Portrait sprite names, from the faction file or registered by whoever sets the game up (gender is not told apart). */
    public java.util.List<String> portraits = new java.util.ArrayList<>();

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isHostileTo(String factionId) {
        return getRelationship(factionId) <= RepLevel.HOSTILE.getMin();
    }

    @Override
    public boolean isHostileTo(FactionAPI other) {
        return isHostileTo(other.getId());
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
    public boolean isAtWorst(String factionId, RepLevel level) {
        float value = getRelationship(factionId);
        if (level.getMin() > 0) return value >= level.getMin();
        if (level == RepLevel.NEUTRAL) return value > RepLevel.SUSPICIOUS.getMin();
        return value > level.getMax() || level.getMax() == -1f;
    }

    @Override
    public float getRelationship(String factionId) {
        return factionId.equals(id) ? 1f : relationships.getOrDefault(factionId, 0f);
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public PersonAPI createRandomPerson() {
        // A new person of this faction; name, portrait and rank are left for the caller.
        StubPerson person = new StubPerson();
        person.setFaction(id);
        return person;
    }

    @Override
    public void setRelationship(String factionId, float value) {
        relationships.put(factionId, value);
        FactionAPI other = Global.getSector() == null ? null : Global.getSector().getFaction(factionId);
        if (other instanceof StubFaction) ((StubFaction) other).relationships.put(id, value);
    }

    /** The band the relationship with factionId falls in. */
    public RepLevel getRelationshipLevel(String factionId) {
        return RepLevel.getLevelFor(getRelationship(factionId));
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
    public void setRelationship(String factionId, RepLevel level) {
        setRelationship(factionId, level.getMin());
    }

    @Override
    public WeightedRandomPicker<String> getPortraits(FullName.Gender gender) {
        WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
        for (String portrait : portraits) picker.add(portrait);
        return picker;
    }
}
