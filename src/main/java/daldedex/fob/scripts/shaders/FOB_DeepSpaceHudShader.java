/*
 * Overlays a full-screen additive effect while the player flies a hull whose id starts with "FOB"
 * and has a phase cloak. renderInScreenCoords only sets the target opacity from the cloak's effect
 * level, while advance eases the current opacity toward it and runs an unscaled clock. Drawing
 * happens only while the current opacity is above zero, so the effect fades in and out over
 * several frames instead of switching. The screen size uniform is set once in the constructor, and
 * initCombat resets the clock and both opacities for each battle.
 */
package daldedex.fob.scripts.shaders;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import org.dark.shaders.util.ShaderAPI;
import org.dark.shaders.util.ShaderLib;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.Display;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL20.*;

import daldedex.fob.utils.visual.ShaderUtils;

public class FOB_DeepSpaceHudShader implements ShaderAPI
{
	private final int[] index = new int[3];
	private boolean enabled = false;
	private int program = 0;
	/**
	 * uiElapsed feeds the iTime uniform; curAlpha is the opacity actually drawn, eased toward
	 * targetAlpha.
	 */
	private float uiElapsed = 0f, curAlpha = 0f;
	private float targetAlpha = 0f;
	private boolean validated = false;
	
	public FOB_DeepSpaceHudShader()
	{
		program = ShaderUtils.tryLoadShader("data/shaders/FOB_dsHud.vert", "data/shaders/FOB_dsHud.frag");

		if (program == 0)
		{
			enabled = false;
			return;
		}
		
		// Sizes are scaled by the display's pixel factor, e.g. 1280 at a factor of 1.5 gives 1920.
		float screenWidth = Global.getSettings().getScreenWidthPixels() * Display.getPixelScaleFactor();
		float screenHeight = Global.getSettings().getScreenHeightPixels() * Display.getPixelScaleFactor();
		
		glUseProgram(program);
		
		index[0] = glGetUniformLocation(program, "screen");
		index[1] = glGetUniformLocation(program, "iTime");
		index[2] = glGetUniformLocation(program, "alpha");
		
		glUniform2f(index[0], screenWidth, screenHeight);
		glUniform1f(index[1], 0f);
		glUniform1f(index[2], 0f);
		
		glUseProgram(0);
		
		enabled = true;
	}
	
	@Override
	public void renderInWorldCoords(ViewportAPI viewport)
	{
		
	}

	@Override
	public void renderInScreenCoords(ViewportAPI viewport)
	{
		if (!enabled) return;
		
		validated = ShaderUtils.checkValidate(validated, program);
		
		// If validation does not pass, the shader is switched off and never draws again.
		if(!validated)
		{
			enabled = false;
			return;
		}
		
		CombatEngineAPI engine = Global.getCombatEngine();

		ShipAPI playerShip = engine.getPlayerShip();
		
		if(playerShip == null) return;
		
		if(!playerShip.getHullSpec().getHullId().startsWith("FOB")) return;
		
		if(playerShip.getPhaseCloak() == null) return;
		
		// The ship must lie within its collision radius plus 100 units of the view; otherwise the
		// target drops to 0 and the overlay fades out.
		if(viewport.isNearViewport(playerShip.getLocation(), playerShip.getCollisionRadius() + 100f))
		{
			// A full cloak effect level of 1 gives 0.4; half gives 0.2.
			targetAlpha = playerShip.getPhaseCloak().getEffectLevel() * 0.4f;
		}
		else
		{
			targetAlpha = 0f;
		}
		
		// The target is updated before this check, so advance can lift curAlpha from 0 on later
		// frames.
		if(curAlpha <= 0f) return;
		
		ShaderLib.beginDraw(program);
		
		glUniform1f(index[1], uiElapsed);
		glUniform1f(index[2], curAlpha);

		glDisable(GL_TEXTURE_2D);
		glEnable(GL_BLEND);
		// Source color times alpha is added onto the screen, so curAlpha scales the brightness.
		glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		ShaderLib.drawScreenQuad(1f);
		ShaderLib.exitDraw();
	}

	@Override
	public void advance(float amount, List<InputEventAPI> events)
	{
		if(!enabled) return;
		// real-time clock, independent of combat time dilation
		uiElapsed += amount / Global.getCombatEngine().getTimeMult().getModifiedValue();
		// Each step closes a share of amount * 3 of the gap; at 60 frames per second that is about
		// 5% per frame.
		curAlpha = Misc.interpolate(curAlpha, targetAlpha, amount * 3f);
	}

	@Override
	public void initCombat()
	{
		// The clock starts at a random point between 50 and 100 in each battle.
		uiElapsed = MathUtils.getRandomNumberInRange(50f, 100f);
		curAlpha = 0f;
		targetAlpha = 0f;
	}

	@Override
	public void destroy()
	{
		ShaderUtils.destroyShader(program);
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public CombatEngineLayers getCombatLayer()
	{
		return CombatEngineLayers.JUST_BELOW_WIDGETS;
	}

	@Override
	public boolean isCombat()
	{
		return false;
	}

	@Override
	public RenderOrder getRenderOrder()
	{
		return RenderOrder.SCREEN_SPACE;
	}
}
