// Stand-in for the game engine's own BeamAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public class StubBeam implements BeamAPI {
    public WeaponAPI weapon;
    public Color fringeColor;
    public float width;
    public CombatEntityAPI damageTarget;
    public float brightness;
    public DamageAPI damage;
    public Vector2f to = new Vector2f();
    public Vector2f rayEndPrevFrame = new Vector2f();
    public ShipAPI source;
    public Color coreColor;
    public Vector2f from = new Vector2f();

    @Override
    public boolean didDamageThisFrame() {
        // Always false here, whatever damageTarget holds, while the game's beam reports whether it
        // dealt damage in the current frame.
        return false;
    }

    @Override
    public WeaponAPI getWeapon() {
        return weapon;
    }

    @Override
    public Color getFringeColor() {
        return fringeColor;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public CombatEntityAPI getDamageTarget() {
        return damageTarget;
    }

    @Override
    public float getBrightness() {
        return brightness;
    }

    @Override
    public DamageAPI getDamage() {
        return damage;
    }

    @Override
    public Vector2f getTo() {
        return to;
    }

    @Override
    public Vector2f getRayEndPrevFrame() {
        return rayEndPrevFrame;
    }

    @Override
    public ShipAPI getSource() {
        return source;
    }

    @Override
    public Color getCoreColor() {
        return coreColor;
    }

    @Override
    public Vector2f getFrom() {
        return from;
    }
}
