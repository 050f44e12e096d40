// Stand-in for the game engine's own LocationAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Custom entities are made from their type in the mod's data/config/custom_entities.json (StubFactory), their plugin
// created and initialised as in the game. advance(amount) is the game's frame: every entity in the location advances.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityPlugin;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class StubLocation implements LocationAPI {
    public String name;
    public boolean hyperspace;
    public List<CampaignFleetAPI> fleets = new ArrayList<>();
    public List<SectorEntityToken> allEntities = new ArrayList<>();
    public List<SectorEntityToken> jumpPoints = new ArrayList<>();
    public String nameWithTypeShort;

    /** One frame of amount real seconds for every entity here. */
    public void advance(float amount) {
        for (SectorEntityToken entity : new ArrayList<>(allEntities)) {
            if (entity instanceof StubSectorEntityToken) ((StubSectorEntityToken) entity).advance(amount);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CustomCampaignEntityAPI addCustomEntity(String id, String name, String typeId, String factionId) {
        StubFactory factory = (StubFactory) Global.getFactory();
        JSONObject spec = factory.getCustomEntitySpec(typeId);
        StubCustomCampaignEntity entity = new StubCustomCampaignEntity();
        entity.id = id;
        entity.name = name != null ? name : spec.optString("defaultName", null);
        entity.faction = factionId == null ? null : Global.getSector().getFaction(factionId);
        entity.radius = (float) spec.optDouble("radius", 0);
        StubCustomEntitySpec entitySpec = new StubCustomEntitySpec();
        entitySpec.spriteWidth = (float) spec.optDouble("spriteWidth", 0);
        entitySpec.spriteHeight = (float) spec.optDouble("spriteHeight", 0);
        entity.customEntitySpec = entitySpec;
        entity.alive = true;
        addEntity(entity);
        if (spec.has("plugin")) {
            entity.customPlugin = (CustomCampaignEntityPlugin) factory.newInstance(spec.getString("plugin"));
            entity.customPlugin.init(entity, null);
        }
        return entity;
    }

    @Override
    public void removeEntity(SectorEntityToken entity) {
        allEntities.remove(entity);
        fleets.remove(entity);
        jumpPoints.remove(entity);
        if (entity instanceof StubSectorEntityToken && entity.getContainingLocation() == this) {
            ((StubSectorEntityToken) entity).containingLocation = null;
            ((StubSectorEntityToken) entity).starSystem = null;
        }
    }

    @Override
    public void addEntity(SectorEntityToken entity) {
        if (entity.getContainingLocation() != null) entity.getContainingLocation().removeEntity(entity);
        if (entity instanceof StubSectorEntityToken) {
            ((StubSectorEntityToken) entity).containingLocation = this;
            ((StubSectorEntityToken) entity).starSystem = this instanceof StarSystemAPI ? (StarSystemAPI) this : null;
        }
        allEntities.add(entity);
        if (entity instanceof CampaignFleetAPI) fleets.add((CampaignFleetAPI) entity);
        if (entity instanceof JumpPointAPI) jumpPoints.add(entity);
    }

    @Override
    public boolean isHyperspace() {
        return hyperspace;
    }

    @Override
    public List<CampaignFleetAPI> getFleets() {
        return fleets;
    }

    @Override
    public SectorEntityToken createToken(float x, float y) {
        StubSectorEntityToken token = new StubSectorEntityToken();
        token.containingLocation = this;
        token.starSystem = this instanceof StarSystemAPI ? (StarSystemAPI) this : null;
        token.location.set(x, y);
        return token;
    }

    @Override
    public List<SectorEntityToken> getEntitiesWithTag(String tag) {
        List<SectorEntityToken> result = new ArrayList<>();
        for (SectorEntityToken entity : allEntities) {
            // Only entities of the stub's own token class are checked here, so an entity of any
            // other class never matches a tag. In the game, every entity in the location whose
            // tags include the tag is returned.
            if (entity instanceof StubSectorEntityToken && ((StubSectorEntityToken) entity).tags.contains(tag)) result.add(entity);
        }
        return result;
    }

    @Override
    public List<SectorEntityToken> getAllEntities() {
        return allEntities;
    }

    @Override
    public List<SectorEntityToken> getJumpPoints() {
        return jumpPoints;
    }

    @Override
    public String getNameWithTypeShort() {
        return nameWithTypeShort;
    }
}
