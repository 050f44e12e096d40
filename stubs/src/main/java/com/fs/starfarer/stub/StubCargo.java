// Stand-in for the game engine's own CargoAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.util.MutableValue;
import java.util.ArrayList;
import java.util.List;

public class StubCargo implements CargoAPI {
    public List<CargoStackAPI> stacks = new ArrayList<>();
    public FleetDataAPI mothballedShips;
    public MutableValue credits;
    public boolean empty;
    public int crew;
    public float supplies;
    public float fuel;
    public float spaceLeft;
    public int freeFuelSpace;
    public float maxFuel;
    public List<CargoAPI.CargoItemQuantity<String>> weapons = new ArrayList<>();

    @Override
    public void addCommodity(String p0, float p1) {
    }

    @Override
    public void initMothballedShips(String p0) {
    }

    @Override
    public List<CargoStackAPI> getStacksCopy() {
        return new ArrayList<>(stacks);
    }

    @Override
    public FleetDataAPI getMothballedShips() {
        return mothballedShips;
    }

    @Override
    public MutableValue getCredits() {
        return credits;
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    @Override
    public int getCrew() {
        return crew;
    }

    @Override
    public void removeCrew(int p0) {
    }

    @Override
    public float getQuantity(CargoAPI.CargoItemType p0, Object p1) {
        return 0;
    }

    @Override
    public void addItems(CargoAPI.CargoItemType p0, Object p1, float p2) {
    }

    @Override
    public void removeAll(CargoAPI p0) {
    }

    @Override
    public void clear() {
    }

    @Override
    public float getCommodityQuantity(String p0) {
        return 0;
    }

    @Override
    public void removeCommodity(String p0, float p1) {
    }

    @Override
    public float getSupplies() {
        return supplies;
    }

    @Override
    public float getFuel() {
        return fuel;
    }

    @Override
    public float getSpaceLeft() {
        return spaceLeft;
    }

    @Override
    public int getFreeFuelSpace() {
        return freeFuelSpace;
    }

    @Override
    public void addSupplies(float p0) {
    }

    @Override
    public void removeSupplies(float p0) {
    }

    @Override
    public void addFuel(float p0) {
    }

    @Override
    public void removeFuel(float p0) {
    }

    @Override
    public float getMaxFuel() {
        return maxFuel;
    }

    @Override
    public boolean removeItems(CargoAPI.CargoItemType p0, Object p1, float p2) {
        return false;
    }

    @Override
    public void addSpecial(SpecialItemData p0, float p1) {
    }

    @Override
    public void addFromStack(CargoStackAPI p0) {
    }

    @Override
    public void addAll(CargoAPI p0) {
    }

    @Override
    public List<CargoAPI.CargoItemQuantity<String>> getWeapons() {
        return weapons;
    }

    @Override
    public void removeWeapons(String p0, int p1) {
    }

    @Override
    public void addWeapons(String p0, int p1) {
    }
}
