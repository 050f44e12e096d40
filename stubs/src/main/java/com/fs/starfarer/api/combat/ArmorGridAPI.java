// Stand-in for the game, com.fs.starfarer.api.combat.ArmorGridAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ArmorGridAPI {
    float[][] getGrid();
    float getArmorFraction(int p0, int p1);
    Vector2f getLocation(int p0, int p1);
    int[] getCellAtLocation(Vector2f p0);
    float getMaxArmorInCell();
    float getArmorValue(int p0, int p1);
    void setArmorValue(int p0, int p1, float p2);
    float getArmorRating();
    float getCellSize();
    int getLeftOf();
    int getBelow();
}
