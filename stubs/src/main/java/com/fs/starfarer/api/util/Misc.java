// Stand-in for the game, com.fs.starfarer.api.util.Misc: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

public class Misc {
    public static Color FLOATY_HULL_DAMAGE_COLOR = new Color(255, 255, 255);
    public static Random random = new Random();
    public static final Vector2f ZERO = new Vector2f();
    public static Color getBrightPlayerColor() { return null; }
    public static Color getDarkPlayerColor() { return null; }
    public static float interpolate(float p0, float p1, float p2) { return 0; }
    public static Color interpolateColor(Color p0, Color p1, float p2) { return null; }
    public static Color getPositiveHighlightColor() { return null; }
    public static Color getNegativeHighlightColor() { return null; }
    public static Color getHighlightColor() { return null; }
    public static float normalizeAngle(float p0) { return 0; }
    public static float approach(float p0, float p1, float p2, float p3, float p4) { return 0; }
    public static Color getDarkHighlightColor() { return null; }
    public static Color scaleColorOnly(Color p0, float p1) { return null; }
    public static Color getBasePlayerColor() { return null; }
    public static Color getGrayColor() { return null; }
    public static float getDistanceLY(Vector2f p0, Vector2f p1) { return 0; }
    public static float getDistanceToPlayerLY(Vector2f p0) { return 0; }
    public static String getDGSCredits(float p0) { return null; }
    public static Color getTextColor() { return null; }
    public static Vector2f interpolateVector(Vector2f p0, Vector2f p1, float p2) { return null; }
    public static float getDistanceToPlayerLY(SectorEntityToken p0) { return 0; }
    public static boolean setFlagWithReason(MemoryAPI p0, String p1, String p2, boolean p3, float p4) { return false; }
    public static String ucFirst(String p0) { return null; }
    public static LabelAPI addDesignTypePara(TooltipMakerAPI p0, String p1, float p2) { return null; }
    public static String genUID() { return null; }
    public static float getDistance(SectorEntityToken p0, SectorEntityToken p1) { return 0; }
    public static void fadeAndExpire(SectorEntityToken p0) {}
    public static Color scaleColor(Color p0, float p1) { return null; }
    public static void setMentored(PersonAPI p0, boolean p1) {}
    public static float getDistanceLY(SectorEntityToken p0, SectorEntityToken p1) { return 0; }
    public static String getRoundedValue(float p0) { return null; }
    public static String getAndJoined(List<String> p0) { return null; }
    public static Color scaleAlpha(Color p0, float p1) { return null; }

    public static class Token {
        public String getString(Map<String,MemoryAPI> p0) { return null; }
        public String string;
        public int getInt(Map<String,MemoryAPI> p0) { return 0; }
        public boolean getBoolean(Map<String,MemoryAPI> p0) { return false; }
    }
}
