package daldedex.fob.scripts.campaign.submarkets;

import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.impl.campaign.submarkets.BaseSubmarketPlugin;

import java.util.List;

/**
 * Plugin of the "FOB_pch_filter" submarket at the PCH storage market. The goods the player puts
 * here name the filter: every day the PCH sells all stored goods of the same type and data, and
 * PchSaveAllFiltered moves matching player goods into the PCH.
 */
public class FOB_PchFilter extends BaseSubmarketPlugin {
    public List<CargoStackAPI> getFilteredCommodities() {
        // One entry per stack the player stored here. An empty submarket gives an empty filter.
        return getCargo().getStacksCopy();
    }
}
