// Stand-in for the game, com.fs.starfarer.api.loading.HullModSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

public interface HullModSpecAPI {
    String getDisplayName();
    boolean hasTag(String p0);
    String getId();
}
