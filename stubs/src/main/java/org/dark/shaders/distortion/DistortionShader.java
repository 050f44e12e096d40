// Stand-in for GraphicsLib, org.dark.shaders.distortion.DistortionShader: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.distortion;

import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;
import org.dark.shaders.util.ShaderAPI;

public class DistortionShader implements ShaderAPI {
    /**
     * Distortions are dropped here, where GraphicsLib adds them to its shader.
     */
    public static void addDistortion(DistortionAPI p0) {}
    public void renderInWorldCoords(ViewportAPI p0) {}
    public void renderInScreenCoords(ViewportAPI p0) {}
    public void advance(float p0, List<InputEventAPI> p1) {}
    public void initCombat() {}
    public void destroy() {}
    public boolean isEnabled() { return false; }
    public CombatEngineLayers getCombatLayer() { return null; }
    public boolean isCombat() { return false; }
    public ShaderAPI.RenderOrder getRenderOrder() { return null; }
}
