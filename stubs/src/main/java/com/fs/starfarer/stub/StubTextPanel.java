// Stand-in for the game engine's own TextPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

/** Keeps every paragraph added, with its %s filled in, and the tooltips begun. */
public class StubTextPanel implements TextPanelAPI {
    public java.util.List<String> paras = new java.util.ArrayList<>();
    public java.util.List<TooltipMakerAPI> tooltips = new java.util.ArrayList<>();

    /**
     * Each addPara gives null instead of the game's label for the paragraph.
     */
    @Override
    public LabelAPI addPara(String text) {
        paras.add(text);
        return null;
    }

    @Override
    public TooltipMakerAPI beginTooltip() {
        TooltipMakerAPI tooltip = new StubTooltipMaker();
        tooltips.add(tooltip);
        return tooltip;
    }

    @Override
    public void addTooltip() {
    }

    @Override
    public LabelAPI addPara(String format, Color highlightColor, String... highlights) {
        paras.add(String.format(format, (Object[]) highlights));
        return null;
    }

    @Override
    public LabelAPI addPara(String text, Color color) {
        paras.add(text);
        return null;
    }
}
