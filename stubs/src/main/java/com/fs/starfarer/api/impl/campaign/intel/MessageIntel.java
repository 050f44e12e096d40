// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.MessageIntel: only the members the mod uses, so that the mod compiles and runs outside the game.
// Keeps its icon, sound and the text of its lines (the constructor's text is the first line); draws nothing.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class MessageIntel extends BaseIntelPlugin {
    public String icon;
    public String sound;
    public List<String> lines = new ArrayList<>();

    public MessageIntel() {
    }
    public void setIcon(String icon) { this.icon = icon; }
    public void setSound(String sound) { this.sound = sound; }
    /** Keeps the line with its highlights put in place of its %s. */
    public void addLine(String text, Color color, String[] highlights, Color... highlightColors) {
        lines.add(highlights == null ? text : String.format(text, (Object[]) highlights));
    }
    public MessageIntel(String text, Color color) {
        lines.add(text);
    }
    public MessageIntel(String text, Color color, String[] highlights, Color... highlightColors) {
        addLine(text, color, highlights, highlightColors);
    }
    public String getIcon() { return icon; }
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
}
