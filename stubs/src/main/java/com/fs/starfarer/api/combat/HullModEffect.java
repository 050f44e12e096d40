// Stand-in for the game, com.fs.starfarer.api.combat.HullModEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

public interface HullModEffect {
    void addPostDescriptionSection(TooltipMakerAPI p0, ShipAPI.HullSize p1, ShipAPI p2, float p3, boolean p4);
    String getDescriptionParam(int p0, ShipAPI.HullSize p1);
    String getDescriptionParam(int p0, ShipAPI.HullSize p1, ShipAPI p2);
    void advanceInCombat(ShipAPI p0, float p1);
    void applyEffectsBeforeShipCreation(ShipAPI.HullSize p0, MutableShipStatsAPI p1, String p2);
    void applyEffectsAfterShipCreation(ShipAPI p0, String p1);
    boolean isApplicableToShip(ShipAPI p0);
    String getUnapplicableReason(ShipAPI p0);
    void applyEffectsToFighterSpawnedByShip(ShipAPI p0, ShipAPI p1, String p2);
    boolean showInRefitScreenModPickerFor(ShipAPI p0);
    Color getNameColor();
    void advanceInCampaign(FleetMemberAPI p0, float p1);
    float getTooltipWidth();
    String getSModDescriptionParam(int p0, ShipAPI.HullSize p1);
    void init(HullModSpecAPI p0);
}
