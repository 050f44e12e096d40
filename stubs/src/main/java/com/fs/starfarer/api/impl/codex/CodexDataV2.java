// Stand-in for the game, com.fs.starfarer.api.impl.codex.CodexDataV2: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.codex;

public class CodexDataV2 {
    /**
     * Both give null here, whereas the game returns a codex entry id built from the given id.
     */
    public static String getWeaponEntryId(String p0) { return null; }
    public static String getHullmodEntryId(String p0) { return null; }
    public static void makeRelated(String... p0) {}
}
