// Stand-in for the game, com.fs.starfarer.api.impl.campaign.submarkets.BaseSubmarketPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.submarkets;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;

/** Keeps its submarket and a cargo of its own, made on first use. */
public class BaseSubmarketPlugin implements SubmarketPlugin {
    protected SubmarketAPI submarket;
    protected CargoAPI cargo;

    public void init(SubmarketAPI submarket) {
        this.submarket = submarket;
    }

    public CargoAPI getCargo() {
        if (cargo == null) {
            cargo = Global.getFactory().createCargo(true);
        }
        return cargo;
    }
}
