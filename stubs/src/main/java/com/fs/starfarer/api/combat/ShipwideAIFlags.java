// Stand-in for the game, com.fs.starfarer.api.combat.ShipwideAIFlags: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public class ShipwideAIFlags {
    public boolean hasFlag(ShipwideAIFlags.AIFlags p0) { return false; }
    public Object getCustom(ShipwideAIFlags.AIFlags p0) { return null; }

    public enum AIFlags {
        PURSUING, RUN_QUICKLY, TURN_QUICKLY, BACKING_OFF, HAS_INCOMING_DAMAGE, SAFE_FROM_DANGER_TIME;
    }
}
