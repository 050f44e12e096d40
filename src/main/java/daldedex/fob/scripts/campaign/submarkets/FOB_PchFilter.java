package daldedex.fob.scripts.campaign.submarkets;

import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.SubmarketPlugin;
import java.util.List;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_PchFilter implements SubmarketPlugin {
    public List<CargoStackAPI> getFilteredCommodities() {
        return null;
    }
}
