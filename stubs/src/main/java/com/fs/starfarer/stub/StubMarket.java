// Stand-in for the game engine's own MarketAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Conditions, industries and submarkets get their plugins from the mod's data files (StubFactory). The game applies
// them as it reapplies the market: reapplyConditions/reapplyIndustries play that part. Location, star system and
// faction come from the primary entity and the faction id unless set.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionPlugin;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.MutableMarketStatsAPI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubMarket implements MarketAPI {
    public String id;
    public String factionId;
    public LocationAPI containingLocation;
    public MemoryAPI memoryWithoutUpdate = new StubMemory();
    public SectorEntityToken primaryEntity;
    public StarSystemAPI starSystem;
    public FactionAPI faction;
    public String name;
    public int size;
    public float stabilityValue;
    public boolean playerOwned;
    public MutableMarketStatsAPI stats;
    public StatBonus accessibilityMod = new StatBonus();
    public List<PersonAPI> people = new ArrayList<>();
    public CommDirectoryAPI commDirectory = new StubCommDirectory();
    public boolean hidden;
    public boolean planetConditionMarketOnly;
    public boolean inEconomy;
    public boolean hasSpaceport;
    public SurveyLevel surveyLevel;
    public Set<String> tags = new LinkedHashSet<>();
    /** Condition, industry and submarket plugins by id (null: an id with no known plugin). */
    public Map<String, MarketConditionPlugin> conditions = new LinkedHashMap<>();
    public Map<String, Industry> industries = new LinkedHashMap<>();
    public Map<String, StubSubmarket> submarkets = new LinkedHashMap<>();

    public void reapplyConditions() {
        for (Map.Entry<String, MarketConditionPlugin> condition : conditions.entrySet()) {
            if (condition.getValue() == null) continue;
            condition.getValue().unapply(condition.getKey());
            condition.getValue().apply(condition.getKey());
        }
    }

    public void reapplyIndustries() {
        for (Industry industry : industries.values()) {
            if (industry == null) continue;
            industry.unapply();
            industry.apply();
        }
    }

    @Override
    public void addIndustry(String industryId) {
        StubFactory factory = (StubFactory) Global.getFactory();
        String plugin = factory.industryPlugin(industryId);
        Industry industry = plugin == null ? null : (Industry) factory.newInstance(plugin);
        if (industry != null) industry.init(industryId, this);
        industries.put(industryId, industry);
        reapplyIndustries();
    }

    @Override
    public Industry getIndustry(String industryId) {
        return industries.get(industryId);
    }

    @Override
    public void setHasSpaceport(boolean hasSpaceport) {
        this.hasSpaceport = hasSpaceport;
    }

    @Override
    public String getFactionId() {
        return factionId;
    }

    @Override
    public boolean hasSpaceport() {
        return hasSpaceport;
    }

    @Override
    public LocationAPI getContainingLocation() {
        if (containingLocation == null && primaryEntity != null) return primaryEntity.getContainingLocation();
        return containingLocation;
    }

    @Override
    public void setSurveyLevel(MarketAPI.SurveyLevel level) {
        surveyLevel = level;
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
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void addTag(String tag) {
        tags.add(tag);
    }

    @Override
    public String addCondition(String conditionId) {
        StubFactory factory = (StubFactory) Global.getFactory();
        String plugin = factory.conditionPlugin(conditionId);
        MarketConditionPlugin condition = plugin == null ? null : (MarketConditionPlugin) factory.newInstance(plugin);
        if (condition != null) condition.init(this, conditionId);
        conditions.put(conditionId, condition);
        reapplyConditions();
        return conditionId;
    }

    @Override
    public void addSubmarket(String submarketId) {
        StubFactory factory = (StubFactory) Global.getFactory();
        String plugin = factory.submarketPlugin(submarketId);
        StubSubmarket submarket = new StubSubmarket();
        submarket.plugin = plugin == null ? null : (SubmarketPlugin) factory.newInstance(plugin);
        submarkets.put(submarketId, submarket);
        if (submarket.plugin != null) submarket.plugin.init(submarket);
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
        if (starSystem == null && primaryEntity != null) return primaryEntity.getStarSystem();
        return starSystem;
    }

    @Override
    public FactionAPI getFaction() {
        FactionAPI byId = factionId == null || Global.getSector() == null ? null : Global.getSector().getFaction(factionId);
        return byId != null ? byId : faction;
    }

    @Override
    public SubmarketAPI getSubmarket(String submarketId) {
        return submarkets.get(submarketId);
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
        // A plain field here. The game derives stability from the market's modifiers, so applying
        // conditions or industries never changes this value.
        return stabilityValue;
    }

    @Override
    public boolean isPlayerOwned() {
        return playerOwned;
    }

    @Override
    public MutableMarketStatsAPI getStats() {
        // Null unless a test sets it, while a game market always has its stats.
        return stats;
    }

    @Override
    public boolean hasCondition(String conditionId) {
        return conditions.containsKey(conditionId);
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
    public void addPerson(PersonAPI person) {
        people.add(person);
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
