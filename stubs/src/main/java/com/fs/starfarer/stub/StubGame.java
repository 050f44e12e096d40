// Stand-in for the game's start-up: sets up the stand-in settings, sector and combat engine that Global hands out.
// The launcher and the tests begin here.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;

public class StubGame {
    /** A fresh stand-in game: settings read from the mod folder (the working directory), an empty sector and combat engine. */
    public static void start() {
        Global.setSettings(new StubSettings());
        Global.setFactory(new StubFactory());
        Global.setSoundPlayer(new StubSoundPlayer());
        Global.setSector(new StubSector());
        Global.setCombatEngine(new StubCombatEngine());
    }
}
