// Stand-in for the game, com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.impl.items;

import com.fs.starfarer.api.campaign.CargoTransferHandlerAPI;
import com.fs.starfarer.api.campaign.SpecialItemPlugin;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseSpecialItemPlugin implements SpecialItemPlugin {
    public void createTooltip(TooltipMakerAPI p0, boolean p1, CargoTransferHandlerAPI p2, Object p3, boolean p4) {}
    public void render(float p0, float p1, float p2, float p3, float p4, float p5, SpecialItemPlugin.SpecialItemRendererAPI p6) {}
    public BaseSpecialItemPlugin() {
    }
    /** Called by the engine when the plugin is made for an item: hands it the item's spec. */
    public void init(SpecialItemSpecAPI spec) { this.spec = spec; }
    public String getName() { return spec.getName(); }
    public String getDesignType() { return null; }
    protected SpecialItemSpecAPI spec;
}
