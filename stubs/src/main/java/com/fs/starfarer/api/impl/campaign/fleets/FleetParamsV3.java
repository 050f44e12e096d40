// Stand-in for the game, com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

public class FleetParamsV3 {
    public FleetParamsV3(MarketAPI p0, Vector2f p1, String p2, Float p3, String p4, float p5, float p6, float p7, float p8, float p9, float p10, float p11) {
    }
    public Random random;
    public FleetParamsV3(MarketAPI p0, String p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8) {
    }
}
