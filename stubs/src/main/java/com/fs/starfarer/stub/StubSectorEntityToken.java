// Stand-in for the game engine's own SectorEntityToken: keeps the state the mod sets and reads; draws and simulates nothing.
// advance(amount) is the game's frame for the entity: its custom plugin and its scripts run (finished scripts are dropped).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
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
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.lwjgl.util.vector.Vector2f;

/**
 * Keeps a campaign entity's state in public fields that the setup fills and the setters write.
 */
public class StubSectorEntityToken implements SectorEntityToken {
    public CargoAPI cargo;
    public String name;
    public FactionAPI faction;
    public String id;
    public MemoryAPI memoryWithoutUpdate = new StubMemory();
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
    public List<EveryFrameScript> scripts = new ArrayList<>();
    public Set<String> tags = new LinkedHashSet<>();
    public Float detectionRangeDetailsOverrideMult;
    public String customDescriptionId;
    public boolean transponderOn;

    /** One frame of amount real seconds. */
    public void advance(float amount) {
        if (customPlugin != null) customPlugin.advance(amount);
        for (EveryFrameScript script : new ArrayList<>(scripts)) {
            if (script.isDone()) scripts.remove(script);
            else script.advance(amount);
        }
    }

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

    /**
     * Both arguments are ignored, where the game stores the image shown when the entity is
     * interacted with.
     */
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

    /** Entities whose sensors see this one (sensor ranges are the game's to work out; the setup says who sees what). */
    public Set<SectorEntityToken> seenBy = new LinkedHashSet<>();

    @Override
    public boolean isVisibleToSensorsOf(SectorEntityToken other) {
        return seenBy.contains(other);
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
    public void setLocation(float x, float y) {
        location.set(x, y);
    }

    @Override
    public boolean isInCurrentLocation() {
        // The current location is the one the player's fleet is in.
        SectorEntityToken player = Global.getSector() == null ? null : Global.getSector().getPlayerFleet();
        return inCurrentLocation || containingLocation != null && player != null && player.getContainingLocation() == containingLocation;
    }

    @Override
    public void addTag(String tag) {
        tags.add(tag);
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
    public void setDetectionRangeDetailsOverrideMult(Float mult) {
        detectionRangeDetailsOverrideMult = mult;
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
    public boolean hasScriptOfClass(Class scriptClass) {
        for (EveryFrameScript script : scripts) {
            if (script.getClass() == scriptClass) return true;
        }
        return false;
    }

    @Override
    public void addScript(EveryFrameScript script) {
        scripts.add(script);
    }

    @Override
    public void setCustomDescriptionId(String descriptionId) {
        customDescriptionId = descriptionId;
    }

    @Override
    public boolean isStar() {
        return star;
    }

    @Override
    public void setFaction(String factionId) {
        faction = Global.getSector().getFaction(factionId);
    }

    @Override
    public void setTransponderOn(boolean on) {
        transponderOn = on;
    }

    @Override
    public CustomCampaignEntityPlugin getCustomPlugin() {
        return customPlugin;
    }

    @Override
    public void setActivePerson(PersonAPI person) {
        activePerson = person;
    }

    @Override
    public PersonAPI getActivePerson() {
        return activePerson;
    }

    /** The person the dialog with this entity is with. */
    public PersonAPI activePerson;
}
