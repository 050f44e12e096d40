// Stand-in for the game, com.fs.starfarer.api.impl.MusicPlayerPluginImpl: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl;

public class MusicPlayerPluginImpl {
    public static String MUSIC_SET_MEM_KEY = "music_set_mem_key";
}
