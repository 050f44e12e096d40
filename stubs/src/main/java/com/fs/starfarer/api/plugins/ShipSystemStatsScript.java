// Stand-in for the game, com.fs.starfarer.api.plugins.ShipSystemStatsScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.plugins;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public interface ShipSystemStatsScript {
    void apply(MutableShipStatsAPI p0, String p1, ShipSystemStatsScript.State p2, float p3);
    ShipSystemStatsScript.StatusData getStatusData(int p0, ShipSystemStatsScript.State p1, float p2);
    void unapply(MutableShipStatsAPI p0, String p1);
    float getRegenOverride(ShipAPI p0);

    public enum State {
        /**
         * The order differs from the game's IN, ACTIVE, OUT, COOLDOWN, IDLE, so ordinals differ.
         */
        ACTIVE, OUT, COOLDOWN, IDLE, IN;
    }

    public class StatusData {
        public String text;
        public boolean isDebuff;

        public StatusData(String text, boolean isDebuff) {
            this.text = text;
            this.isDebuff = isDebuff;
        }
    }
}
