// Stand-in for the game engine's own ShipAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.FighterWingAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.combat.entities.Ship;
import com.fs.starfarer.rpg.Person;
import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

/**
 * Ship state lives in public fields that setup code fills and the getters return, and the
 * initializer points the default stats back at this ship. Drawing and effect calls are empty here,
 * and commands and system use act only on StubShipSystem instances.
 */
public class StubShip extends Ship implements ShipAPI {
    public boolean alive;
    public boolean hulk;
    public ShipSystemAPI phaseCloak;
    public MutableShipStatsAPI mutableStats = new StubMutableShipStats();
    public ShipAPI shipTarget;
    public Vector2f mouseTarget = new Vector2f();
    public ShipAPI.HullSize hullSize;
    public List<WeaponAPI> allWeapons = new ArrayList<>();
    public ShipVariantAPI variant;
    public ShipHullSpecAPI hullSpec;
    public boolean phased;
    public ShipSystemAPI system;
    public PersonAPI captain;
    public boolean fighter;
    public float fluxLevel;
    public ArmorGridAPI armorGrid;
    public float combinedAlphaMult;
    public SpriteAPI spriteAPI;
    public FleetMemberAPI fleetMember;
    public FighterWingAPI wing;
    public FluxTrackerAPI fluxTracker;
    public float hardFluxLevel;
    public List<ShipAPI> childModules = new ArrayList<>();
    public WeaponSlotAPI stationSlot;
    public String id;
    public int originalOwner;
    public ShipEngineControllerAPI engineController;
    public Vector2f moduleOffset = new Vector2f();
    public float maxFlux;
    public ShipAIPlugin shipAI;
    public ShipwideAIFlags aIFlags;
    public boolean stationModule;
    public List<Object> listeners = new ArrayList<>();

    {
        // The ship's stats know their ship, as in the game (ship systems read it through getEntity()).
        ((StubMutableShipStats) mutableStats).entity = this;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public boolean isHulk() {
        return hulk;
    }

    @Override
    public ShipSystemAPI getPhaseCloak() {
        return phaseCloak;
    }

    @Override
    public MutableShipStatsAPI getMutableStats() {
        return mutableStats;
    }

    @Override
    public ShipAPI getShipTarget() {
        return shipTarget;
    }

    @Override
    public Vector2f getMouseTarget() {
        return mouseTarget;
    }

    @Override
    public ShipAPI.HullSize getHullSize() {
        return hullSize;
    }

    @Override
    public List<WeaponAPI> getAllWeapons() {
        return allWeapons;
    }

    @Override
    public ShipVariantAPI getVariant() {
        return variant;
    }

    @Override
    public ShipHullSpecAPI getHullSpec() {
        return hullSpec;
    }

    @Override
    public boolean isPhased() {
        return phased;
    }

    @Override
    public ShipSystemAPI getSystem() {
        return system;
    }

    @Override
    public boolean hasListenerOfClass(Class<?> listenerClass) {
        for (Object listener : listeners) if (listenerClass.isInstance(listener)) return true;
        return false;
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListenerOfClass(Class<?> listenerClass) {
        listeners.removeIf(listenerClass::isInstance);
    }

    @Override
    public PersonAPI getCaptain() {
        return captain;
    }

    @Override
    public boolean isFighter() {
        return fighter;
    }

    @Override
    public float getFluxLevel() {
        return fluxLevel;
    }

    @Override
    public ArmorGridAPI getArmorGrid() {
        return armorGrid;
    }

    @Override
    public void setHitpoints(float p0) {
        this.hitpoints = p0;
    }

    @Override
    public float getCombinedAlphaMult() {
        return combinedAlphaMult;
    }

    @Override
    public SpriteAPI getSpriteAPI() {
        return spriteAPI;
    }

    /**
     * Empty here, so nothing is updated from the armor grid.
     */
    @Override
    public void syncWithArmorGridState() {
    }

    @Override
    public void syncWeaponDecalsWithArmorDamage() {
    }

    @Override
    public void setJitter(Object p0, Color p1, float p2, int p3, float p4) {
    }

    @Override
    public FleetMemberAPI getFleetMember() {
        return fleetMember;
    }

    @Override
    public void setWeaponGlow(float p0, Color p1, EnumSet<WeaponAPI.WeaponType> p2) {
    }

    @Override
    public FighterWingAPI getWing() {
        return wing;
    }

    @Override
    public void useSystem() {
        // Any other kind of system is left as it is, and a StubShipSystem switches state at once.
        if (system instanceof StubShipSystem) ((StubShipSystem) system).use();
    }

    @Override
    public FluxTrackerAPI getFluxTracker() {
        return fluxTracker;
    }

    @Override
    public float getHardFluxLevel() {
        return hardFluxLevel;
    }

    @Override
    public void giveCommand(ShipCommand command, Object position, int weaponGroup) {
        // Every other command is ignored, and the toggle never raises a shield, unlike the game,
        // where the given command drives the ship.
        if (command == ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK && phaseCloak instanceof StubShipSystem) ((StubShipSystem) phaseCloak).use();
    }

    @Override
    public void setExtraAlphaMult(float p0) {
    }

    @Override
    public void setPhased(boolean p0) {
        this.phased = p0;
    }

    @Override
    public void setApplyExtraAlphaToEngines(boolean p0) {
    }

    @Override
    public void addAfterimage(Color p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, boolean p9, boolean p10, boolean p11) {
    }

    @Override
    public List<ShipAPI> getChildModulesCopy() {
        return new ArrayList<>(childModules);
    }

    @Override
    public void ensureClonedStationSlotSpec() {
    }

    @Override
    public WeaponSlotAPI getStationSlot() {
        return stationSlot;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getOriginalOwner() {
        return originalOwner;
    }

    @Override
    public void blockCommandForOneFrame(ShipCommand p0) {
    }

    @Override
    public ShipEngineControllerAPI getEngineController() {
        return engineController;
    }

    @Override
    public void setShowModuleJitterUnder(boolean p0) {
    }

    @Override
    public Vector2f getModuleOffset() {
        return moduleOffset;
    }

    @Override
    public void setJitterUnder(Object p0, Color p1, float p2, int p3, float p4) {
    }

    @Override
    public float getMaxFlux() {
        return maxFlux;
    }

    @Override
    public ShipAIPlugin getShipAI() {
        return shipAI;
    }

    @Override
    public ShipwideAIFlags getAIFlags() {
        return aIFlags;
    }

    @Override
    public boolean isStationModule() {
        return stationModule;
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public <T> List<T> getListeners(Class<T> listenerClass) {
        List<T> result = new ArrayList<>();
        for (Object listener : listeners) if (listenerClass.isInstance(listener)) result.add(listenerClass.cast(listener));
        return result;
    }


    @Override
    public Person getFleetCommander() {
        // Always null in this stub, whatever fleet the ship is in.
        return null;
    }
}
