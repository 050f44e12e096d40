// Stand-in for the game engine's own SectorEntityToken: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityPlugin;
import com.fs.starfarer.api.campaign.CustomEntitySpecAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.AbilityPlugin;
import com.fs.starfarer.api.characters.PersonAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubSectorEntityToken implements SectorEntityToken {
    public CargoAPI cargo;
    public String name;
    public FactionAPI faction;
    public MemoryAPI memoryWithoutUpdate;
    public LocationAPI containingLocation;
    public Vector2f location = new Vector2f();
    public StarSystemAPI starSystem;
    public boolean alive;
    public MarketAPI market;
    public boolean inCurrentLocation;
    public float sensorFaderBrightness;
    public float radius;
    public CustomEntitySpecAPI customEntitySpec;
    public float facing;
    public boolean star;
    public CustomCampaignEntityPlugin customPlugin;

    @Override
    public CargoAPI getCargo() {
        return cargo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public FactionAPI getFaction() {
        return faction;
    }

    @Override
    public void setInteractionImage(String p0, String p1) {
    }

    @Override
    public void setMarket(MarketAPI p0) {
        this.market = p0;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    @Override
    public LocationAPI getContainingLocation() {
        return containingLocation;
    }

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public StarSystemAPI getStarSystem() {
        return starSystem;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public MarketAPI getMarket() {
        return market;
    }

    @Override
    public boolean isVisibleToSensorsOf(SectorEntityToken p0) {
        return false;
    }

    @Override
    public void setFacing(float p0) {
        this.facing = p0;
    }

    @Override
    public AbilityPlugin getAbility(String p0) {
        return null;
    }

    @Override
    public void setLocation(float p0, float p1) {
    }

    @Override
    public boolean isInCurrentLocation() {
        return inCurrentLocation;
    }

    @Override
    public void addTag(String p0) {
    }

    @Override
    public float getSensorFaderBrightness() {
        return sensorFaderBrightness;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public void setDetectionRangeDetailsOverrideMult(Float p0) {
    }

    @Override
    public CustomEntitySpecAPI getCustomEntitySpec() {
        return customEntitySpec;
    }

    @Override
    public float getFacing() {
        return facing;
    }

    @Override
    public boolean hasScriptOfClass(Class p0) {
        return false;
    }

    @Override
    public void addScript(EveryFrameScript p0) {
    }

    @Override
    public void setCustomDescriptionId(String p0) {
    }

    @Override
    public boolean isStar() {
        return star;
    }

    @Override
    public void setFaction(String p0) {
    }

    @Override
    public void setTransponderOn(boolean p0) {
    }

    @Override
    public CustomCampaignEntityPlugin getCustomPlugin() {
        return customPlugin;
    }

    @Override
    public void setActivePerson(PersonAPI p0) {
    }
}
