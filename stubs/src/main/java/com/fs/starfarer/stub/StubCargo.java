// Stand-in for the game engine's own CargoAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.util.MutableValue;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Real cargo arithmetic: stacks keyed by (type, data); crew, supplies and fuel are the commodities
 * "crew", "supplies" and "fuel". Space used counts every stack except crew and fuel. The setup sets
 * maxCapacity and maxFuel; credits start at 0 (add to them).
 */
public class StubCargo implements CargoAPI {
    private static final CargoItemType RES = CargoItemType.RESOURCES;

    public List<CargoStackAPI> stacks = new ArrayList<>();
    public FleetDataAPI mothballedShips;
    public MutableValue credits = new MutableValue();
    public float maxCapacity;
    public float maxFuel;

    private CargoStackAPI find(CargoItemType type, Object data) {
        for (CargoStackAPI stack : stacks) {
            if (stack.getType() == type && Objects.equals(stack.getData(), data)) return stack;
        }
        return null;
    }

    @Override
    public void addItems(CargoItemType type, Object data, float quantity) {
        if (quantity <= 0f) return;
        CargoStackAPI stack = find(type, data);
        if (stack == null) {
            stacks.add(new StubCargoStack(type, data, quantity));
        } else {
            stack.setSize(stack.getSize() + quantity);
        }
    }

    @Override
    public boolean removeItems(CargoItemType type, Object data, float quantity) {
        CargoStackAPI stack = find(type, data);
        if (stack == null) return false;
        stack.setSize(stack.getSize() - quantity);
        if (stack.getSize() <= 0f) stacks.remove(stack);
        return true;
    }

    @Override
    public float getQuantity(CargoItemType type, Object data) {
        CargoStackAPI stack = find(type, data);
        return stack == null ? 0f : stack.getSize();
    }

    @Override
    public void addCommodity(String id, float quantity) {
        addItems(RES, id, quantity);
    }

    @Override
    public void removeCommodity(String id, float quantity) {
        removeItems(RES, id, quantity);
    }

    @Override
    public float getCommodityQuantity(String id) {
        return getQuantity(RES, id);
    }

    @Override
    public void initMothballedShips(String factionId) {
        if (mothballedShips == null) mothballedShips = new StubFleetData();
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
        return stacks.isEmpty();
    }

    @Override
    public int getCrew() {
        return (int) getCommodityQuantity("crew");
    }

    @Override
    public void removeCrew(int quantity) {
        removeCommodity("crew", quantity);
    }

    @Override
    public void removeAll(CargoAPI other) {
        for (CargoStackAPI stack : other.getStacksCopy()) {
            removeItems(stack.getType(), stack.getData(), stack.getSize());
        }
    }

    @Override
    public void addAll(CargoAPI other) {
        for (CargoStackAPI stack : other.getStacksCopy()) {
            addFromStack(stack);
        }
    }

    @Override
    public void addFromStack(CargoStackAPI stack) {
        addItems(stack.getType(), stack.getData(), stack.getSize());
    }

    @Override
    public void clear() {
        stacks.clear();
    }

    @Override
    public float getSupplies() {
        return getCommodityQuantity("supplies");
    }

    @Override
    public float getFuel() {
        return getCommodityQuantity("fuel");
    }

    @Override
    public float getSpaceLeft() {
        float used = 0f;
        for (CargoStackAPI stack : stacks) {
            if (stack.getType() == RES && ("crew".equals(stack.getData()) || "fuel".equals(stack.getData()))) continue;
            used += stack.getSize() * stack.getCargoSpacePerUnit();
        }
        // maxCapacity is only what the setup put there, while the game's cargo gets its capacity
        // from the fleet's ships and changes as they do.
        return Math.max(0f, maxCapacity - used);
    }

    @Override
    public int getFreeFuelSpace() {
        return (int) Math.max(0f, maxFuel - getFuel());
    }

    @Override
    public void addSupplies(float quantity) {
        addCommodity("supplies", quantity);
    }

    @Override
    public void removeSupplies(float quantity) {
        removeCommodity("supplies", quantity);
    }

    @Override
    public void addFuel(float quantity) {
        addCommodity("fuel", quantity);
    }

    @Override
    public void removeFuel(float quantity) {
        removeCommodity("fuel", quantity);
    }

    @Override
    public float getMaxFuel() {
        // Gives whatever the setup put in maxFuel, while the game works the fuel capacity out from
        // the fleet's ships.
        return maxFuel;
    }

    @Override
    public void addSpecial(SpecialItemData data, float quantity) {
        addItems(CargoItemType.SPECIAL, data, quantity);
    }

    @Override
    public List<CargoItemQuantity<String>> getWeapons() {
        List<CargoItemQuantity<String>> result = new ArrayList<>();
        for (CargoStackAPI stack : stacks) {
            if (stack.getType() == CargoItemType.WEAPONS) {
                result.add(new CargoItemQuantity<>((String) stack.getData(), (int) stack.getSize()));
            }
        }
        return result;
    }

    @Override
    public void removeWeapons(String id, int count) {
        removeItems(CargoItemType.WEAPONS, id, count);
    }

    @Override
    public void addWeapons(String id, int count) {
        addItems(CargoItemType.WEAPONS, id, count);
    }
}
