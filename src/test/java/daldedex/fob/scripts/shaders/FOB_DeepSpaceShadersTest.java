/*
 * Runs the mod's test, HUD and cover shaders where shader support is unavailable. Each must report
 * itself disabled. The HUD and cover shaders must also survive the engine's full combat callback
 * order (init, advance, world render, screen render) without throwing.
 */
package daldedex.fob.scripts.shaders;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubViewport;
import java.util.ArrayList;
import java.util.List;
import org.dark.shaders.util.ShaderAPI;
import org.junit.jupiter.api.Test;

/** Without GraphicsLib shader support (no GL here) the shaders load no program and stay off. */
class FOB_DeepSpaceShadersTest {
    @Test
    void withoutShaderSupportTheShadersStayOffAndTouchNoGl() {
        StubGame.start();
        StubViewport viewport = new StubViewport();
        // FOB_TestShader is only checked for being off. The loop below puts the other two through
        // every callback.
        assertFalse(new FOB_TestShader().isEnabled());
        for (ShaderAPI shader : List.of(new FOB_DeepSpaceHudShader(), new FOB_DeepSpaceCoverShader())) {
            assertFalse(shader.isEnabled());
            shader.initCombat();
            shader.advance(0.1f, new ArrayList<>());
            shader.renderInWorldCoords(viewport);
            shader.renderInScreenCoords(viewport);
        }
    }
}
