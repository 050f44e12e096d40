package daldedex.fob.scripts.world.systems;

import com.fs.starfarer.api.campaign.SectorAPI;

// PLACEHOLDER: compile-level only, to be written for real.
public class CrystalFG33 {
    public void generate(SectorAPI sector) {
    }
}
