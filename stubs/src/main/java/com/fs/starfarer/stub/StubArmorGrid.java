// Stand-in for the game engine's own ArmorGridAPI: a real grid of armour cells (grid[x][y]) that the mod reads and
// writes; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class StubArmorGrid implements ArmorGridAPI {
    public float[][] grid;
    public float maxArmorInCell;
    public float armorRating;
    public float cellSize;
    public int leftOf;
    public int below;
    /** The ship the grid belongs to: cell locations follow its location and facing (none: no cell has a location). */
    public CombatEntityAPI entity;

    public StubArmorGrid() {}

    /** A width x height grid of full cells, as the game builds it for a hull with this armour rating. */
    public StubArmorGrid(int width, int height, float armorRating, float maxArmorInCell, float cellSize) {
        this.grid = new float[width][height];
        for (float[] column : grid) java.util.Arrays.fill(column, maxArmorInCell);
        this.armorRating = armorRating;
        this.maxArmorInCell = maxArmorInCell;
        this.cellSize = cellSize;
        this.leftOf = width / 2;
        this.below = height / 2;
    }

    @Override
    public float[][] getGrid() {
        return grid;
    }

    @Override
    public float getArmorFraction(int x, int y) {
        return grid[x][y] / maxArmorInCell;
    }

    /** World centre of a cell: x counts across the ship, y along it, in the sprite's frame (nose up at facing 90). */
    @Override
    public Vector2f getLocation(int x, int y) {
        if (entity == null) return null;
        Vector2f local = new Vector2f((x - leftOf + 0.5f) * cellSize, (y - below + 0.5f) * cellSize);
        Vector2f world = VectorUtils.rotate(local, entity.getFacing() - 90f, null);
        return Vector2f.add(world, entity.getLocation(), world);
    }

    /** The cell under a world point, or null outside the grid. */
    @Override
    public int[] getCellAtLocation(Vector2f point) {
        if (entity == null) return null;
        Vector2f local = VectorUtils.rotate(Vector2f.sub(point, entity.getLocation(), null), 90f - entity.getFacing());
        int x = (int) Math.floor(local.x / cellSize) + leftOf, y = (int) Math.floor(local.y / cellSize) + below;
        return x < 0 || y < 0 || x >= grid.length || y >= grid[0].length ? null : new int[]{x, y};
    }


    @Override
    public float getMaxArmorInCell() {
        return maxArmorInCell;
    }

    @Override
    public float getArmorValue(int x, int y) {
        return grid[x][y];
    }

    @Override
    public void setArmorValue(int x, int y, float value) {
        grid[x][y] = value;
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
