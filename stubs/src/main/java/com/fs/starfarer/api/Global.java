// Stand-in for the game, com.fs.starfarer.api.Global: the game's single access point. Here the stand-in game
// (com.fs.starfarer.stub.StubGame) hands it the settings, sector and combat engine it sets up.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import org.apache.log4j.Logger;

public class Global {
    public static boolean CODEX_TOOLTIP_MODE = false;
    private static SettingsAPI settings;
    private static SectorAPI sector;
    private static SoundPlayerAPI soundPlayer;
    private static CombatEngineAPI combatEngine;
    private static FactoryAPI factory;

    public static SettingsAPI getSettings() { return settings; }
    public static SectorAPI getSector() { return sector; }
    public static SoundPlayerAPI getSoundPlayer() { return soundPlayer; }
    public static CombatEngineAPI getCombatEngine() { return combatEngine; }
    public static FactoryAPI getFactory() { return factory; }
    public static Logger getLogger(Class c) { return Logger.getLogger(c); }

    public static void setSettings(SettingsAPI settings) { Global.settings = settings; }
    public static void setSector(SectorAPI sector) { Global.sector = sector; }
    public static void setSoundPlayer(SoundPlayerAPI soundPlayer) { Global.soundPlayer = soundPlayer; }
    public static void setCombatEngine(CombatEngineAPI combatEngine) { Global.combatEngine = combatEngine; }
    public static void setFactory(FactoryAPI factory) { Global.factory = factory; }
}
