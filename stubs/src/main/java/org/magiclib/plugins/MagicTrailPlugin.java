// Stand-in for MagicLib, org.magiclib.plugins.MagicTrailPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.magiclib.plugins;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import java.awt.Color;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

/**
 * All methods do nothing, so no trail is drawn, and getUniqueID always gives 0, where MagicLib
 * hands out a new id each call.
 */
public class MagicTrailPlugin extends BaseEveryFrameCombatPlugin {
    public static float getUniqueID() { return 0; }
    public static void addTrailMemberAdvanced(CombatEntityAPI p0, float p1, SpriteAPI p2, Vector2f p3, float p4, float p5, float p6, float p7, float p8, float p9, float p10, Color p11, Color p12, float p13, float p14, float p15, float p16, boolean p17, float p18, float p19, Vector2f p20, Map<String,Object> p21, CombatEngineLayers p22, float p23) {}
    public void advance(float p0, List<InputEventAPI> p1) {}
    public void init(CombatEngineAPI p0) {}
}
