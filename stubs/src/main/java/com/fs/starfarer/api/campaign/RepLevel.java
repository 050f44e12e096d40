// Stand-in for the game, com.fs.starfarer.api.campaign.RepLevel: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public enum RepLevel {
    FRIENDLY, INHOSPITABLE, WELCOMING, FAVORABLE, COOPERATIVE, HOSTILE, NEUTRAL, SUSPICIOUS;
    public String getDisplayName() { return name(); }
}
