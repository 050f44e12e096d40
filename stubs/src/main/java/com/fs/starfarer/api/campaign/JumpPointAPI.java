// Stand-in for the game, com.fs.starfarer.api.campaign.JumpPointAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public interface JumpPointAPI extends SectorEntityToken {

    public class JumpDestination {
        /** Where the fleet comes out. */
        public SectorEntityToken destination;

        public JumpDestination(SectorEntityToken destination, String p1) {
            this.destination = destination;
        }
    }
}
