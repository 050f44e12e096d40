// Stand-in for the game, com.fs.starfarer.api.combat.ShipAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import java.awt.Color;
import java.util.EnumSet;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public interface ShipAPI extends CombatEntityAPI {
    boolean isAlive();
    boolean isHulk();
    ShipSystemAPI getPhaseCloak();
    MutableShipStatsAPI getMutableStats();
    ShipAPI getShipTarget();
    Vector2f getMouseTarget();
    ShipAPI.HullSize getHullSize();
    List<WeaponAPI> getAllWeapons();
    ShipVariantAPI getVariant();
    ShipHullSpecAPI getHullSpec();
    boolean isPhased();
    ShipSystemAPI getSystem();
    boolean hasListenerOfClass(Class<?> p0);
    void addListener(Object p0);
    void removeListenerOfClass(Class<?> p0);
    PersonAPI getCaptain();
    boolean isFighter();
    float getFluxLevel();
    ArmorGridAPI getArmorGrid();
    void setHitpoints(float p0);
    float getCombinedAlphaMult();
    SpriteAPI getSpriteAPI();
    void syncWithArmorGridState();
    void syncWeaponDecalsWithArmorDamage();
    void setJitter(Object p0, Color p1, float p2, int p3, float p4);
    FleetMemberAPI getFleetMember();
    void setWeaponGlow(float p0, Color p1, EnumSet<WeaponAPI.WeaponType> p2);
    FighterWingAPI getWing();
    void useSystem();
    FluxTrackerAPI getFluxTracker();
    float getHardFluxLevel();
    void giveCommand(ShipCommand p0, Object p1, int p2);
    void setExtraAlphaMult(float p0);
    void setPhased(boolean p0);
    void setApplyExtraAlphaToEngines(boolean p0);
    void addAfterimage(Color p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, boolean p9, boolean p10, boolean p11);
    List<ShipAPI> getChildModulesCopy();
    void ensureClonedStationSlotSpec();
    WeaponSlotAPI getStationSlot();
    String getId();
    int getOriginalOwner();
    void blockCommandForOneFrame(ShipCommand p0);
    ShipEngineControllerAPI getEngineController();
    void setShowModuleJitterUnder(boolean p0);
    Vector2f getModuleOffset();
    void setJitterUnder(Object p0, Color p1, float p2, int p3, float p4);
    float getMaxFlux();
    ShipAIPlugin getShipAI();
    ShipwideAIFlags getAIFlags();
    boolean isStationModule();
    void removeListener(Object p0);
    <T> List<T> getListeners(Class<T> p0);

    public enum HullSize {
        FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP;
    }
}
