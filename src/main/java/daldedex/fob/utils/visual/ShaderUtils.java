/*
 * Static helpers for shader programs and framebuffers built on ShaderLib's capability checks:
 * loading a program from two text files, destroying a program with its shaders, binding a
 * framebuffer through whichever path ShaderLib reports, and validating a program once.
 */
package daldedex.fob.utils.visual;

import com.fs.starfarer.api.Global;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.apache.log4j.Level;
import org.dark.shaders.util.ShaderLib;
import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class ShaderUtils {
    public static void destroyShader (int program) {
        if (program != 0) {
            ByteBuffer countbb = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
            // Room for two shader ids, which the loop below reads back and deletes before the
            // program itself.
            ByteBuffer shadersbb = ByteBuffer.allocateDirect(8).order(ByteOrder.nativeOrder());
            IntBuffer count = countbb.asIntBuffer();
            IntBuffer shaders = shadersbb.asIntBuffer();
            GL20.glGetAttachedShaders(program, count, shaders);
            for (int i = 0; i < 2; i++) {
                GL20.glDeleteShader(shaders.get());
            }
            GL20.glDeleteProgram(program);
        }
    }

    public static int tryLoadShader (String vertPath, String fragPath) {
        // Returns 0 when ShaderLib disallows shaders or buffers or either file cannot be read, so
        // callers treat 0 as no program; destroyShader ignores 0.
        if (ShaderLib.areShadersAllowed() && ShaderLib.areBuffersAllowed()) {
            String vertShader, fragShader;
            try {
                vertShader = Global.getSettings().loadText(vertPath);
                fragShader = Global.getSettings().loadText(fragPath);
            } catch (IOException ex) {
                return 0;
            }
            return ShaderLib.loadShader(vertShader, fragShader);
        }
        return 0;
    }

    public static void bindFrameBuffer (int bufferId) {
        // Prefers core GL 3.0, then the ARB extension, then EXT; passing 0 binds the default
        // framebuffer.
        if (ShaderLib.useBufferCore()) {
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, bufferId);
        } else if (ShaderLib.useBufferARB()) {
            ARBFramebufferObject.glBindFramebuffer(GL30.GL_FRAMEBUFFER, bufferId);
        } else {
            EXTFramebufferObject.glBindFramebufferEXT(GL30.GL_FRAMEBUFFER, bufferId);
        }
    }

    /**
     * Callers pass their stored flag and keep the result: validation runs once, and on failure the
     * info log is written and false is returned, so the next call validates again. The program is
     * unbound afterwards so the current program is left at 0.
     */
    public static boolean checkValidate (boolean validated, int program) {
        if (!validated) {
            validated = true;
            GL20.glUseProgram(program);
            GL20.glValidateProgram(program);
            if (GL20.glGetProgrami(program, GL20.GL_VALIDATE_STATUS) == GL11.GL_FALSE) {
                Global.getLogger(ShaderLib.class).log(Level.ERROR, ShaderLib.getProgramLogInfo(program));
                GL20.glUseProgram(0);
                return false;
            }
            GL20.glUseProgram(0);
        }
        return validated;
    }
}
