// Stand-in for the game engine's own ShieldAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShieldAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubShield implements ShieldAPI {
    public Vector2f location = new Vector2f();
    public float radius;
    public float facing;
    public boolean on;
    public float activeArc;

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public float getFacing() {
        return facing;
    }

    @Override
    public boolean isOn() {
        return on;
    }

    @Override
    public float getActiveArc() {
        return activeArc;
    }

    @Override
    public boolean isWithinArc(Vector2f p0) {
        return false;
    }
}
