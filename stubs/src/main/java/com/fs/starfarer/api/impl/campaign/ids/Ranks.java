// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Ranks: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Ranks {
    public static String POST_MERCHANT = "post_merchant";
    public static String GROUND_COLONEL = "ground_colonel";
    public static String GROUND_GENERAL = "ground_general";
    public static String GROUND_MAJOR = "ground_major";
    public static String SPACE_CAPTAIN = "space_captain";
    public static String SPACE_LIEUTENANT = "space_lieutenant";
    public static String SPACE_COMMANDER = "space_commander";
    public static String POST_PATROL_COMMANDER = "post_patrol_commander";
}
