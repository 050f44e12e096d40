// Stand-in for the game engine's own ArmorGridAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubArmorGrid implements ArmorGridAPI {
    public float[][] grid;
    public float maxArmorInCell;
    public float armorRating;
    public float cellSize;
    public int leftOf;
    public int below;

    @Override
    public float[][] getGrid() {
        return grid;
    }

    @Override
    public float getArmorFraction(int p0, int p1) {
        return 0;
    }

    @Override
    public Vector2f getLocation(int p0, int p1) {
        return null;
    }

    @Override
    public int[] getCellAtLocation(Vector2f p0) {
        return null;
    }

    @Override
    public float getMaxArmorInCell() {
        return maxArmorInCell;
    }

    @Override
    public float getArmorValue(int p0, int p1) {
        return 0;
    }

    @Override
    public void setArmorValue(int p0, int p1, float p2) {
    }

    @Override
    public float getArmorRating() {
        return armorRating;
    }

    @Override
    public float getCellSize() {
        return cellSize;
    }

    @Override
    public int getLeftOf() {
        return leftOf;
    }

    @Override
    public int getBelow() {
        return below;
    }
}
