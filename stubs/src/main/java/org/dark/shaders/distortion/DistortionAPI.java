// Stand-in for GraphicsLib, org.dark.shaders.distortion.DistortionAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.distortion;

public interface DistortionAPI {
}
