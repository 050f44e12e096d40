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

    /** Whether a raised shield's arc covers the direction from the shield's centre to the point. */
    @Override

    public boolean isWithinArc(Vector2f point) {
        float off = org.lazywizard.lazylib.MathUtils.getShortestRotation(facing,
                org.lazywizard.lazylib.VectorUtils.getAngle(location, point));
        return on && Math.abs(off) <= activeArc / 2f;
    }

}
