// Stand-in for the game, com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.rules.CommandPlugin;

public abstract class BaseCommandPlugin implements CommandPlugin {
    public BaseCommandPlugin() {
    }
}
