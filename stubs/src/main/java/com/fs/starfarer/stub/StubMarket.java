// Stand-in for the game engine's own MarketAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.MutableMarketStatsAPI;
import java.util.ArrayList;
import java.util.List;

public class StubMarket implements MarketAPI {
    public String factionId;
    public LocationAPI containingLocation;
    public MemoryAPI memoryWithoutUpdate;
    public SectorEntityToken primaryEntity;
    public StarSystemAPI starSystem;
    public FactionAPI faction;
    public String name;
    public int size;
    public float stabilityValue;
    public boolean playerOwned;
    public MutableMarketStatsAPI stats;
    public StatBonus accessibilityMod;
    public List<PersonAPI> people = new ArrayList<>();
    public CommDirectoryAPI commDirectory;
    public boolean hidden;
    public boolean planetConditionMarketOnly;
    public boolean inEconomy;

    @Override
    public String getFactionId() {
        return factionId;
    }

    @Override
    public boolean hasSpaceport() {
        return false;
    }

    @Override
    public LocationAPI getContainingLocation() {
        return containingLocation;
    }

    @Override
    public void setSurveyLevel(MarketAPI.SurveyLevel p0) {
    }

    @Override
    public void setPrimaryEntity(SectorEntityToken p0) {
        this.primaryEntity = p0;
    }

    @Override
    public void setFactionId(String p0) {
        this.factionId = p0;
    }

    @Override
    public void setHidden(Boolean p0) {
    }

    @Override
    public void addTag(String p0) {
    }

    @Override
    public String addCondition(String p0) {
        return null;
    }

    @Override
    public void addSubmarket(String p0) {
    }

    @Override
    public void setPlanetConditionMarketOnly(boolean p0) {
        this.planetConditionMarketOnly = p0;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    @Override
    public SectorEntityToken getPrimaryEntity() {
        return primaryEntity;
    }

    @Override
    public StarSystemAPI getStarSystem() {
        return starSystem;
    }

    @Override
    public FactionAPI getFaction() {
        return faction;
    }

    @Override
    public SubmarketAPI getSubmarket(String p0) {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public float getStabilityValue() {
        return stabilityValue;
    }

    @Override
    public boolean isPlayerOwned() {
        return playerOwned;
    }

    @Override
    public MutableMarketStatsAPI getStats() {
        return stats;
    }

    @Override
    public boolean hasCondition(String p0) {
        return false;
    }

    @Override
    public StatBonus getAccessibilityMod() {
        return accessibilityMod;
    }

    @Override
    public List<PersonAPI> getPeopleCopy() {
        return new ArrayList<>(people);
    }

    @Override
    public CommDirectoryAPI getCommDirectory() {
        return commDirectory;
    }

    @Override
    public void addPerson(PersonAPI p0) {
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isPlanetConditionMarketOnly() {
        return planetConditionMarketOnly;
    }

    @Override
    public boolean isInEconomy() {
        return inEconomy;
    }
}
