// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.MessageIntel: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

public class MessageIntel extends BaseIntelPlugin {
    public MessageIntel() {
    }
    public void setIcon(String p0) {}
    public void setSound(String p0) {}
    public void addLine(String p0, Color p1, String[] p2, Color... p3) {}
    public MessageIntel(String p0, Color p1) {
    }
    public MessageIntel(String p0, Color p1, String[] p2, Color... p3) {
    }
    public String getIcon() { return null; }
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
}
