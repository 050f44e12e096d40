package daldedex.fob.scripts.campaign.submarkets;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.impl.campaign.submarkets.BaseSubmarketPlugin;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;

/**
 * Plugin of the "FOB_privateCrystalHole" submarket: shows the PCH cargo kept by the manager.
 */
public class FOB_PchStorage extends BaseSubmarketPlugin {
    @Override
    public CargoAPI getCargo() {
        // Every call asks the manager, so this submarket keeps no cargo of its own.
        return FOB_PchGlobalManager.getInstance().getPchCargo();
    }
}
