package daldedex.fob.scripts.shaders;

import com.fs.starfarer.api.Global;

import org.dark.shaders.util.ShaderLib;
import org.lwjgl.opengl.Display;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL20.*;

import daldedex.fob.utils.visual.ShaderUtils;

/**
 * The screen overlay of the star eye, drawn by hand from FOB_StarEye.render. The eye switches it
 * every campaign frame with setActive, even when no shader was loaded.
 */
public class FOB_SpecialShader
{
	/**
	 * Static, so the state from setActive is shared by all instances and can be set while
	 * EYE_SHADER is null.
	 */
	private static boolean active = false;
	private static float alpha = 0f;
	private static float time = 0f;

	/**
	 * Uniform locations, in order: screen, iTime, alpha.
	 */
	private final int[] index = new int[3];
	private boolean enabled = false;
	private int program = 0;
	private boolean validated = false;

	public FOB_SpecialShader()
	{
		// Same overlay program as the deep-space HUD: uniforms screen, iTime and alpha.
		program = ShaderUtils.tryLoadShader("data/shaders/FOB_dsHud.vert", "data/shaders/FOB_dsHud.frag");

		// A program id of 0 means loading failed. The shader then stays disabled and draw returns
		// at once.
		if (program == 0)
		{
			enabled = false;
			return;
		}

		// Scaled to physical pixels: a 1920 wide screen at factor 1.5 gives 2880.
		float screenWidth = Global.getSettings().getScreenWidthPixels() * Display.getPixelScaleFactor();
		float screenHeight = Global.getSettings().getScreenHeightPixels() * Display.getPixelScaleFactor();

		glUseProgram(program);

		index[0] = glGetUniformLocation(program, "screen");
		index[1] = glGetUniformLocation(program, "iTime");
		index[2] = glGetUniformLocation(program, "alpha");

		// The screen size is set only here. iTime and alpha are set again on every draw.
		glUniform2f(index[0], screenWidth, screenHeight);
		glUniform1f(index[1], 0f);
		glUniform1f(index[2], 0f);

		// Unbinds the program so it does not stay active for the game's later drawing.
		glUseProgram(0);

		enabled = true;
	}

	/** Only stores the state; draw() uses it. */
	public static void setActive(boolean active, float alpha, float time)
	{
		FOB_SpecialShader.active = active;
		FOB_SpecialShader.alpha = alpha;
		FOB_SpecialShader.time = time;
	}

	public void draw()
	{
		if (!enabled || !active || alpha <= 0f) return;

		// If validation fails, the shader disables itself permanently.
		validated = ShaderUtils.checkValidate(validated, program);

		if (!validated)
		{
			enabled = false;
			return;
		}

		ShaderLib.beginDraw(program);

		glUniform1f(index[1], time);
		glUniform1f(index[2], alpha);

		// With texturing off, the quad's colour comes from the fragment shader alone.
		glDisable(GL_TEXTURE_2D);
		glEnable(GL_BLEND);
		// Additive blending, so the overlay only brightens the scene under it.
		glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		ShaderLib.drawScreenQuad(1f);
		ShaderLib.exitDraw();
	}
}
