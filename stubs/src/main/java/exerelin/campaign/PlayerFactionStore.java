// Stand-in for Nexerelin, exerelin.campaign.PlayerFactionStore: only the members the mod uses, so that the mod compiles and runs outside the game.
package exerelin.campaign;

public class PlayerFactionStore {
    /**
     * Does nothing here; Nexerelin's version records the faction id.
     */
    public static void setPlayerFactionIdNGC(String p0) {}
}
