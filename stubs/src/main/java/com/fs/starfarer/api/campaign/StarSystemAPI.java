// Stand-in for the game, com.fs.starfarer.api.campaign.StarSystemAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import org.lwjgl.util.vector.Vector2f;

public interface StarSystemAPI extends LocationAPI {
    SectorEntityToken getHyperspaceAnchor();
    Vector2f getLocation();
}
