// Stand-in for GraphicsLib, org.dark.shaders.util.ShaderAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.util;

import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

public interface ShaderAPI {
    void renderInWorldCoords(ViewportAPI p0);
    void renderInScreenCoords(ViewportAPI p0);
    void advance(float p0, List<InputEventAPI> p1);
    void initCombat();
    void destroy();
    boolean isEnabled();
    CombatEngineLayers getCombatLayer();
    boolean isCombat();
    ShaderAPI.RenderOrder getRenderOrder();

    public enum RenderOrder {
        OBJECT_SPACE, SCREEN_SPACE;
    }
}
