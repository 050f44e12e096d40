// Stand-in for the game, com.fs.starfarer.api.combat.BeamAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public interface BeamAPI {
    boolean didDamageThisFrame();
    WeaponAPI getWeapon();
    Color getFringeColor();
    float getWidth();
    CombatEntityAPI getDamageTarget();
    float getBrightness();
    DamageAPI getDamage();
    Vector2f getTo();
    Vector2f getRayEndPrevFrame();
    ShipAPI getSource();
    Color getCoreColor();
    Vector2f getFrom();
}
