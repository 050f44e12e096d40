// Stand-in for the game, com.fs.starfarer.api.combat.BaseHullMod: only the members the mod uses, so that the mod compiles and runs outside the game.
// Its defaults: applicable and offered in refit, no effects; init keeps the spec; an S-mod is one in the variant's S-mods.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

public class BaseHullMod implements HullModEffect {
    public void addPostDescriptionSection(TooltipMakerAPI p0, ShipAPI.HullSize p1, ShipAPI p2, float p3, boolean p4) {}
    public String getDescriptionParam(int p0, ShipAPI.HullSize p1) { return null; }
    public String getDescriptionParam(int p0, ShipAPI.HullSize p1, ShipAPI p2) { return null; }
    public BaseHullMod() {
    }
    public void advanceInCombat(ShipAPI p0, float p1) {}
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize p0, MutableShipStatsAPI p1, String p2) {}
    public void applyEffectsAfterShipCreation(ShipAPI p0, String p1) {}
    public boolean isApplicableToShip(ShipAPI p0) { return true; }
    public String getUnapplicableReason(ShipAPI p0) { return null; }
    protected HullModSpecAPI spec;
    public void applyEffectsToFighterSpawnedByShip(ShipAPI p0, ShipAPI p1, String p2) {}
    public boolean showInRefitScreenModPickerFor(ShipAPI p0) { return true; }
    public Color getNameColor() { return null; }
    public float getTooltipWidth() { return 0; }
    public void advanceInCampaign(FleetMemberAPI p0, float p1) {}
    public boolean isSMod(ShipAPI ship) {
        return ship != null && ship.getVariant() != null && spec != null && ship.getVariant().getSMods().contains(spec.getId());
    }
    public String getSModDescriptionParam(int p0, ShipAPI.HullSize p1) { return null; }
    public void init(HullModSpecAPI spec) { this.spec = spec; }
}
