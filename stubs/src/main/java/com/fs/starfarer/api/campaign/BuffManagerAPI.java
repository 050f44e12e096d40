// Stand-in for the game, com.fs.starfarer.api.campaign.BuffManagerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

public interface BuffManagerAPI {
    BuffManagerAPI.Buff getBuff(String p0);
    void addBuff(BuffManagerAPI.Buff p0);

    public interface Buff {
        void apply(FleetMemberAPI p0);
        String getId();
        boolean isExpired();
        void advance(float p0);
    }
}
