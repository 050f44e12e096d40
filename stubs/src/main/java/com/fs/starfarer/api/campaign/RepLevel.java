// Stand-in for the game, com.fs.starfarer.api.campaign.RepLevel: only the members the mod uses, so that the mod compiles and runs outside the game.
// Each level covers a band of relationship values from -1 to 1: getMin() is its edge nearest to neutral
// (the value setRelationship(id, level) gives), getMax() its far edge.
package com.fs.starfarer.api.campaign;

public enum RepLevel {
    FRIENDLY(0.5f, 0.75f), INHOSPITABLE(-0.25f, -0.5f), WELCOMING(0.25f, 0.5f), FAVORABLE(0.1f, 0.25f), COOPERATIVE(0.75f, 1f),
    HOSTILE(-0.5f, -1f), NEUTRAL(0f, 0.1f), SUSPICIOUS(-0.1f, -0.25f);

    private final float min;
    private final float max;

    RepLevel(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMin() { return min; }
    public float getMax() { return max; }
    /**
     * This gives the bare constant name, such as HOSTILE, where the game gives display text.
     */
    public String getDisplayName() { return name(); }

    /** The level a relationship value falls in. */
    public static RepLevel getLevelFor(float value) {
        for (RepLevel level : values()) {
            if (level == NEUTRAL) continue;
            boolean past = level.min > 0 ? value >= level.min : value <= level.min;
            boolean before = level.min > 0 ? value < level.max : value > level.max;
            if (past && (before || Math.abs(level.max) == 1f)) return level;
        }
        return NEUTRAL;
    }
}
