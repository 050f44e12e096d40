// Stand-in for the game engine's own StarSystemAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Planets are placed on their orbit at the given angle (orbits do not move); the hyperspace anchor is put in the
// sector's hyperspace at the system's location, and the fringe jump point 2000 units beyond the outermost entity.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubStarSystem extends StubLocation implements StarSystemAPI {
    public SectorEntityToken hyperspaceAnchor;
    public Vector2f location = new Vector2f();
    public PlanetAPI star;

    @Override
    public SectorEntityToken getHyperspaceAnchor() {
        return hyperspaceAnchor;
    }

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public PlanetAPI initStar(String id, String typeId, float radius, float coronaSize) {
        // coronaSize is ignored in this stub.
        star = addPlanet(id, null, name, typeId, 0f, radius, 0f, 0f);
        ((StubPlanet) star).star = true;
        return star;
    }

    @Override
    public PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String typeId, float angle, float radius, float orbitRadius, float orbitDays) {
        StubPlanet planet = new StubPlanet();
        planet.id = id;
        planet.name = name;
        planet.typeId = typeId;
        planet.radius = radius;
        planet.alive = true;
        if (focus != null) {
            double radians = Math.toRadians(angle);
            planet.location.set(focus.getLocation().x + orbitRadius * (float) Math.cos(radians),
                    focus.getLocation().y + orbitRadius * (float) Math.sin(radians));
        }
        addEntity(planet);
        return planet;
    }

    @Override
    public void autogenerateHyperspaceJumpPoints(boolean generateEntrancesAtGasGiants, boolean generateFringeJumpPoint) {
        // The gas giant flag is ignored: no jump points are made at gas giants, unlike the game.
        hyperspaceAnchor = Global.getSector().getHyperspace().createToken(location.x, location.y);
        if (generateFringeJumpPoint) {
            float edge = 0f;
            for (SectorEntityToken entity : allEntities) edge = Math.max(edge, entity.getLocation().length());
            StubJumpPoint jumpPoint = new StubJumpPoint();
            jumpPoint.name = "Fringe Jump-point";
            jumpPoint.alive = true;
            jumpPoint.location.set(edge + 2000f, 0f);
            addEntity(jumpPoint);
        }
    }
}
