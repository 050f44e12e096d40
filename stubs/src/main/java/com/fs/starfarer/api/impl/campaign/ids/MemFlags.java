// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.MemFlags: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class MemFlags {
    public static final String FLEET_BUSY = "$core_fleetBusy";
    public static final String SAW_PLAYER_WITH_TRANSPONDER_OFF = "$sawPlayerTransponderOff";
    public static final String SAW_PLAYER_WITH_TRANSPONDER_ON = "$sawPlayerTransponderOn";
}
