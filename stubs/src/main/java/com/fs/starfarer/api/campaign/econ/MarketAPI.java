// Stand-in for the game, com.fs.starfarer.api.campaign.econ.MarketAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.MutableMarketStatsAPI;
import java.util.List;

/**
 * Declares the calls the mod makes on one market: its faction, conditions, submarkets, industries,
 * people, stats and visibility flags.
 */
public interface MarketAPI {
    String getFactionId();
    boolean hasSpaceport();
    LocationAPI getContainingLocation();
    void setSurveyLevel(MarketAPI.SurveyLevel p0);
    void setPrimaryEntity(SectorEntityToken p0);
    void setFactionId(String p0);
    void setHidden(Boolean p0);
    void addTag(String p0);
    String addCondition(String p0);
    void addSubmarket(String p0);
    void setPlanetConditionMarketOnly(boolean p0);
    MemoryAPI getMemoryWithoutUpdate();
    SectorEntityToken getPrimaryEntity();
    StarSystemAPI getStarSystem();
    FactionAPI getFaction();
    SubmarketAPI getSubmarket(String p0);
    String getName();
    int getSize();
    float getStabilityValue();
    boolean isPlayerOwned();
    MutableMarketStatsAPI getStats();
    boolean hasCondition(String p0);
    StatBonus getAccessibilityMod();
    List<PersonAPI> getPeopleCopy();
    CommDirectoryAPI getCommDirectory();
    void addPerson(PersonAPI p0);
    boolean isHidden();
    boolean isPlanetConditionMarketOnly();
    boolean isInEconomy();
    void addIndustry(String id);
    Industry getIndustry(String id);
    void setHasSpaceport(boolean hasSpaceport);

    /**
     * Only the full level is declared here, where the game's enum also has lower survey levels.
     */
    public enum SurveyLevel {
        FULL;
    }
}
