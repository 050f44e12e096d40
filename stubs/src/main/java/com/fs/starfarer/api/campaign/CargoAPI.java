// Stand-in for the game, com.fs.starfarer.api.campaign.CargoAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.util.MutableValue;
import java.util.List;

public interface CargoAPI {
    void addCommodity(String p0, float p1);
    void initMothballedShips(String p0);
    List<CargoStackAPI> getStacksCopy();
    FleetDataAPI getMothballedShips();
    MutableValue getCredits();
    boolean isEmpty();
    int getCrew();
    void removeCrew(int p0);
    float getQuantity(CargoAPI.CargoItemType p0, Object p1);
    void addItems(CargoAPI.CargoItemType p0, Object p1, float p2);
    void removeAll(CargoAPI p0);
    void clear();
    float getCommodityQuantity(String p0);
    void removeCommodity(String p0, float p1);
    float getSupplies();
    float getFuel();
    float getSpaceLeft();
    int getFreeFuelSpace();
    void addSupplies(float p0);
    void removeSupplies(float p0);
    void addFuel(float p0);
    void removeFuel(float p0);
    float getMaxFuel();
    boolean removeItems(CargoAPI.CargoItemType p0, Object p1, float p2);
    void addSpecial(SpecialItemData p0, float p1);
    void addFromStack(CargoStackAPI p0);
    void addAll(CargoAPI p0);
    List<CargoAPI.CargoItemQuantity<String>> getWeapons();
    void removeWeapons(String p0, int p1);
    void addWeapons(String p0, int p1);

    public class CargoItemQuantity<T> {
        private final T item;
        private final int count;
        public CargoItemQuantity(T item, int count) { this.item = item; this.count = count; }
        public T getItem() { return item; }
        public int getCount() { return count; }
    }

    public enum CargoItemType {
        RESOURCES, WEAPONS, FIGHTER_CHIP, SPECIAL;
    }
}
