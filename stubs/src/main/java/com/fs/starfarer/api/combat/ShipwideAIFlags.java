// Stand-in for the game, com.fs.starfarer.api.combat.ShipwideAIFlags: only the members the mod uses, so that the mod compiles and runs outside the game.
// The ship's AI (in a test, its setup) sets the flags with their custom data; the mod reads them.
package com.fs.starfarer.api.combat;

import java.util.EnumMap;
import java.util.Map;

public class ShipwideAIFlags {
    private final Map<AIFlags, Object> flags = new EnumMap<>(AIFlags.class);

    /** Sets the flag with its custom data; its duration is not counted down here. */
    public void setFlag(ShipwideAIFlags.AIFlags flag, float duration, Object custom) { flags.put(flag, custom); }
    public boolean hasFlag(ShipwideAIFlags.AIFlags flag) { return flags.containsKey(flag); }
    public Object getCustom(ShipwideAIFlags.AIFlags flag) { return flags.get(flag); }

    public enum AIFlags {
        PURSUING, RUN_QUICKLY, TURN_QUICKLY, BACKING_OFF, HAS_INCOMING_DAMAGE, SAFE_FROM_DANGER_TIME;
    }
}
