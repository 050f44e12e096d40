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
    /** The UI's player colours: bright for highlights, dark for backgrounds. */
    public static Color getBrightPlayerColor() { return new Color(170, 220, 255); }
    /**
     * These are fixed colours here; the game takes the player colours from the player faction's UI
     * colours.
     */
    public static Color getDarkPlayerColor() { return new Color(30, 60, 90); }
    public static float interpolate(float from, float to, float progress) { return from + (to - from) * progress; }
    /** Each channel (alpha too) from from's toward to's by progress, kept within 0..255. */
    public static Color interpolateColor(Color from, Color to, float progress) {
        int[] a = {from.getRed(), from.getGreen(), from.getBlue(), from.getAlpha()};
        int[] b = {to.getRed(), to.getGreen(), to.getBlue(), to.getAlpha()};
        int[] c = new int[4];
        for (int i = 0; i < 4; i++) c[i] = Math.max(0, Math.min(255, (int) interpolate(a[i], b[i], progress)));
        return new Color(c[0], c[1], c[2], c[3]);
    }
    /** The game's default colours: positive green, negative red, highlight yellow. */
    public static Color getPositiveHighlightColor() { return new Color(155, 255, 0); }
    public static Color getNegativeHighlightColor() { return new Color(255, 85, 85); }
    public static Color getHighlightColor() { return new Color(255, 200, 0); }
    /** The angle in degrees brought into 0..360. */
    public static float normalizeAngle(float angle) { return (angle % 360f + 360f) % 360f; }
    /** Moves curr toward dest at |dest - curr| * diffSpeedMult per second, at least minSpeed, without overshooting. */
    public static float approach(float curr, float dest, float minSpeed, float diffSpeedMult, float amount) {
        float speed = Math.max(minSpeed, Math.abs(dest - curr) * diffSpeedMult) * amount;
        return dest > curr ? Math.min(dest, curr + speed) : Math.max(dest, curr - speed);
    }
    /** The highlight colour at half brightness. */
    public static Color getDarkHighlightColor() { return scaleColorOnly(getHighlightColor(), 0.5f); }
    /** The colour's red, green and blue scaled by factor, its alpha kept. */
    public static Color scaleColorOnly(Color color, float factor) { return new Color((int) (color.getRed() * factor), (int) (color.getGreen() * factor), (int) (color.getBlue() * factor), color.getAlpha()); }
    public static Color getBasePlayerColor() { return com.fs.starfarer.api.Global.getSettings().getBasePlayerColor(); }
    public static Color getGrayColor() { return new Color(140, 140, 140); }
    /** The game's hyperspace scale: 2000 units to a light year. */
    private static final float UNITS_PER_LIGHT_YEAR = 2000f;
    /** Distance in light years between two hyperspace locations. */
    public static float getDistanceLY(Vector2f from, Vector2f to) { return Vector2f.sub(from, to, null).length() / UNITS_PER_LIGHT_YEAR; }
    /** Where an entity is in hyperspace: a fleet's own hyperspace position, the system's position for an entity in a system. */
    private static Vector2f getLocationInHyperspace(SectorEntityToken entity) {
        if (entity instanceof com.fs.starfarer.api.campaign.FleetOrStubAPI fleet) return fleet.getLocationInHyperspace();
        if (entity.getContainingLocation() instanceof com.fs.starfarer.api.campaign.StarSystemAPI system) return system.getLocation();
        return entity.getLocation();
    }
    public static float getDistanceToPlayerLY(Vector2f locationInHyperspace) { return getDistanceLY(com.fs.starfarer.api.Global.getSector().getPlayerFleet().getLocationInHyperspace(), locationInHyperspace); }
    /** Rounded, with digit group separators and the credit sign: 1234.6 gives "1,235¢". */
    public static String getDGSCredits(float credits) { return String.format(java.util.Locale.ROOT, "%,d", Math.round(credits)) + "\u00a2"; }
    /** The UI's normal text colour. */
    public static Color getTextColor() { return new Color(220, 220, 220); }
    public static Vector2f interpolateVector(Vector2f from, Vector2f to, float progress) { return new Vector2f(interpolate(from.x, to.x, progress), interpolate(from.y, to.y, progress)); }
    public static float getDistanceToPlayerLY(SectorEntityToken entity) { return getDistanceToPlayerLY(getLocationInHyperspace(entity)); }
    /** Sets or clears the flag for the given days, with the reason's own key beside it; returns the flag. */
    public static boolean setFlagWithReason(MemoryAPI memory, String flagKey, String reason, boolean value, float days) {
        memory.set(flagKey + "_" + reason, value, days);
        memory.set(flagKey, value, days);
        return value;
    }
    /** The text with its first letter in upper case. */
    public static String ucFirst(String text) { return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1); }
    /**
     * Adds nothing and gives null here; the game's version adds a design type paragraph and
     * returns its label.
     */
    public static LabelAPI addDesignTypePara(TooltipMakerAPI p0, String p1, float p2) { return null; }
    public static String genUID() { return java.util.UUID.randomUUID().toString(); }
    public static float getDistance(SectorEntityToken from, SectorEntityToken to) { return Vector2f.sub(from.getLocation(), to.getLocation(), null).length(); }
    /** The entity fades out over a second of its location's frames, then leaves its location. */
    public static void fadeAndExpire(SectorEntityToken entity) {
        // Here nothing fades: the entity is only removed once more than a second of advance time
        // has passed.
        entity.addScript(new com.fs.starfarer.api.EveryFrameScript() {
            float elapsed;
            public boolean isDone() { return elapsed > 1f; }
            public boolean runWhilePaused() { return false; }
            public void advance(float amount) {
                elapsed += amount;
                if (elapsed > 1f) entity.getContainingLocation().removeEntity(entity);
            }
        });
    }
    /** The colour with every channel, alpha too, scaled by factor. */
    public static Color scaleColor(Color color, float factor) { return scaleAlpha(scaleColorOnly(color, factor), factor); }
    /**
     * Does nothing here; the game's version records on the person that they are mentored.
     */
    public static void setMentored(PersonAPI p0, boolean p1) {}
    public static float getDistanceLY(SectorEntityToken from, SectorEntityToken to) { return getDistanceLY(getLocationInHyperspace(from), getLocationInHyperspace(to)); }
    /** A whole number without decimals ("20"), otherwise one decimal ("1.5"). */
    public static String getRoundedValue(float value) {
        if (Math.abs(Math.round(value) - value) < 0.0001f) return String.valueOf(Math.round(value));
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
    /** "a", "a and b", "a, b, and c". */
    public static String getAndJoined(List<String> strings) {
        if (strings.size() <= 2) return String.join(" and ", strings);
        return String.join(", ", strings.subList(0, strings.size() - 1)) + ", and " + strings.get(strings.size() - 1);
    }
    /** The colour with its alpha scaled by factor. */
    public static Color scaleAlpha(Color color, float factor) { return new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (color.getAlpha() * factor)); }

    /**
     * A rule command parameter. "$name" reads "$name" from the local memory; "$global.name" (or any
     * other memory key before the dot) reads "$name" from that memory. Anything else is a literal.
     */
    public static class Token {
        public String string;
        public Token(String string) { this.string = string; }
        public String getString(Map<String,MemoryAPI> memoryMap) {
            if (!string.startsWith("$")) return string;
            Object value = value(memoryMap);
            return value == null ? null : String.valueOf(value);
        }
        /** The value a $key names: in local memory, or in the memory its scope (before the first dot) names. */
        public Object value(Map<String,MemoryAPI> memoryMap) {
            String key = string;
            MemoryAPI memory = memoryMap.get("local");
            int dot = string.indexOf('.');
            if (dot > 0 && memoryMap.containsKey(string.substring(1, dot))) {
                memory = memoryMap.get(string.substring(1, dot));
                key = "$" + string.substring(dot + 1);
            }
            return memory == null ? null : memory.get(key);
        }
        public int getInt(Map<String,MemoryAPI> memoryMap) { return (int) Float.parseFloat(getString(memoryMap)); }
        public boolean getBoolean(Map<String,MemoryAPI> memoryMap) { return Boolean.parseBoolean(getString(memoryMap)); }
    }
}
