// Stand-in for the game, com.fs.starfarer.api.campaign.SectorEntityToken: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.AbilityPlugin;
import com.fs.starfarer.api.characters.PersonAPI;
import org.lwjgl.util.vector.Vector2f;

/**
 * Declares the calls the mod makes on one campaign entity: its cargo, faction, market, memory,
 * location, abilities, tags, scripts and active person.
 */
public interface SectorEntityToken {
    CargoAPI getCargo();
    String getName();
    FactionAPI getFaction();
    void setInteractionImage(String p0, String p1);
    void setMarket(MarketAPI p0);
    MemoryAPI getMemoryWithoutUpdate();
    LocationAPI getContainingLocation();
    Vector2f getLocation();
    StarSystemAPI getStarSystem();
    boolean isAlive();
    MarketAPI getMarket();
    boolean isVisibleToSensorsOf(SectorEntityToken p0);
    void setFacing(float p0);
    AbilityPlugin getAbility(String p0);
    void setLocation(float p0, float p1);
    boolean isInCurrentLocation();
    void addTag(String p0);
    float getSensorFaderBrightness();
    float getRadius();
    void setDetectionRangeDetailsOverrideMult(Float p0);
    CustomEntitySpecAPI getCustomEntitySpec();
    float getFacing();
    boolean hasScriptOfClass(Class p0);
    void addScript(EveryFrameScript p0);
    void setCustomDescriptionId(String p0);
    boolean isStar();
    void setFaction(String p0);
    void setTransponderOn(boolean p0);
    CustomCampaignEntityPlugin getCustomPlugin();
    void setActivePerson(PersonAPI p0);
    PersonAPI getActivePerson();

    /**
     * Declares no constants here, unlike the game's enum, which lists the levels of sensor detail.
     */
    public enum VisibilityLevel {
        ;
        ;
    }
}
