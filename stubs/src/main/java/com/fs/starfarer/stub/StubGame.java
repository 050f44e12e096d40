// Stand-in for the game's start-up: sets up the stand-in settings, sector and combat engine that Global hands out.
// The launcher and the tests begin here.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;

public class StubGame {
    /** A fresh stand-in game: settings read from the mod folder (the working directory), an empty sector and combat engine. */
    public static void start() {
        StubSettings settings = new StubSettings();
        settings.modManager = new StubModManager();
        Global.setSettings(settings);
        lunalib.lunaSettings.LunaSettings.VALUES.clear();
        Global.setFactory(new StubFactory());
        Global.setSoundPlayer(new StubSoundPlayer());
        Global.setSector(new StubSector());
        com.fs.starfarer.api.impl.campaign.shared.SharedData.data = new com.fs.starfarer.api.impl.campaign.shared.SharedData();
        Global.setCombatEngine(new StubCombatEngine());
    }
}
