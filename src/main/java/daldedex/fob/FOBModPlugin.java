package daldedex.fob;

import com.fs.starfarer.api.BaseModPlugin;
import daldedex.fob.scripts.shaders.FOB_SpecialShader;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOBModPlugin extends BaseModPlugin {
    public static FOB_SpecialShader EYE_SHADER;
}
