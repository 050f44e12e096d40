// Stand-in for GraphicsLib, org.dark.shaders.light.LightAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.light;

public interface LightAPI {
}
