// Stand-in for the game, com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3: only the members the mod uses, so that the mod compiles and runs outside the game.
// Keeps what a fleet is asked for; the faction is the source market's unless given.
package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

public class FleetParamsV3 {
    public MarketAPI source;
    public Vector2f locInHyper;
    public String factionId;
    public Float qualityOverride;
    public String fleetType;
    public float combatPts, freighterPts, tankerPts, transportPts, linerPts, utilityPts, qualityMod;

    public FleetParamsV3(MarketAPI source, Vector2f locInHyper, String factionId, Float qualityOverride, String fleetType, float combatPts, float freighterPts, float tankerPts, float transportPts, float linerPts, float utilityPts, float qualityMod) {
        this.source = source;
        this.locInHyper = locInHyper;
        this.factionId = factionId;
        this.qualityOverride = qualityOverride;
        this.fleetType = fleetType;
        this.combatPts = combatPts;
        this.freighterPts = freighterPts;
        this.tankerPts = tankerPts;
        this.transportPts = transportPts;
        this.linerPts = linerPts;
        this.utilityPts = utilityPts;
        this.qualityMod = qualityMod;
    }
    public Random random;
    public FleetParamsV3(MarketAPI source, String fleetType, float combatPts, float freighterPts, float tankerPts, float transportPts, float linerPts, float utilityPts, float qualityMod) {
        this(source, null, source.getFactionId(), null, fleetType, combatPts, freighterPts, tankerPts, transportPts, linerPts, utilityPts, qualityMod);
    }
}
