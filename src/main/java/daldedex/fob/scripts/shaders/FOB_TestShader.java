/*
 * Test pass that redraws the player's ship sprite additively through a shader program, in world
 * space above ships. The constructor gives up unless shaders and buffers are allowed, loads the
 * two shader sources itself, builds the program and caches the three uniform locations. Each frame
 * renderInWorldCoords validates the program once, saves GL state, sets a time uniform offset by a
 * fixed 1000 and an alpha that grows as the ship fades, draws the sprite, and restores everything.
 */
package daldedex.fob.scripts.shaders;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Level;
import org.dark.shaders.util.ShaderAPI;
import org.dark.shaders.util.ShaderLib;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL20.*;

import daldedex.fob.utils.visual.ShaderUtils;

public class FOB_TestShader implements ShaderAPI
{
	private final int[] index = new int[3];
	private boolean enabled;
	private boolean validated = false;
	private int program = 0;
	
	public FOB_TestShader()
	{
		// If either check fails, the shader stays disabled with program 0.
		if (!ShaderLib.areShadersAllowed() || !ShaderLib.areBuffersAllowed())
		{
			enabled = false;
			return;
		}

		String vertShader, fragShader;
			
		try
		{
			vertShader = Global.getSettings().loadText("data/shaders/FOB_test.vert");
			fragShader = Global.getSettings().loadText("data/shaders/FOB_test.frag");
		}
		catch (IOException ex)
		{
			enabled = false;
			return;
		}
			
		program = ShaderLib.loadShader(vertShader, fragShader);

		if (program == 0)
		{
			enabled = false;
			return;
		}
		
		glUseProgram(program);
		
		index[0] = glGetUniformLocation(program, "tex");
		index[1] = glGetUniformLocation(program, "time");
		index[2] = glGetUniformLocation(program, "alpha");
		
		glUniform1i(index[0], 0);
		glUniform1f(index[1], 0f);
		glUniform1f(index[2], 0f);
		
		glUseProgram(0);
		
		enabled = true;
	}
	
	@Override
	public void renderInWorldCoords(ViewportAPI viewport)
	{
		ShipAPI playerShip = Global.getCombatEngine().getPlayerShip();

		// Without a player ship, nothing is bound or drawn.
		if(playerShip == null) return;

		glUseProgram(program);

		// Validation runs on the first drawn frame only; a failure logs the program info and
		// disables the shader.
		if (!validated)
		{
			validated = true;
			glValidateProgram(program);

			if (glGetProgrami(program, GL_VALIDATE_STATUS) == 0)
			{
				Global.getLogger(ShaderLib.class).log(Level.ERROR,
						ShaderLib.getProgramLogInfo(program));

				ShaderLib.exitDraw();

				enabled = false;

				return;
			}
		}

		// All attributes and the projection, texture and modelview matrices are saved so the
		// texture and blend enables below do not carry into later drawing; each is popped at the
		// end.
		glPushAttrib(GL_ALL_ATTRIB_BITS);

		glMatrixMode(GL_PROJECTION);

		glPushMatrix();

		glMatrixMode(GL_TEXTURE);

		glPushMatrix();

		glMatrixMode(GL_MODELVIEW);

		glPushMatrix();

		glEnable(GL_TEXTURE_2D);

		glEnable(GL_BLEND);

		glUniform1f(index[1], Global.getCombatEngine().getTotalElapsedTime(false) + 1000f);

		// A ship at full opacity gets 0; one at alpha mult 0.4 gets 0.6.
		glUniform1f(index[2], 1f - playerShip.getCombinedAlphaMult());

		SpriteAPI spriteAPI = playerShip.getSpriteAPI();

		spriteAPI.setAdditiveBlend();

		spriteAPI.renderAtCenter(playerShip.getLocation().x, playerShip.getLocation().y);

		spriteAPI.setNormalBlend();

		glMatrixMode(GL_MODELVIEW);

		glPopMatrix();

		glMatrixMode(GL_TEXTURE);

		glPopMatrix();

		glMatrixMode(GL_PROJECTION);

		glPopMatrix();

		glPopAttrib();

		glUseProgram(0);
	}

	@Override
	public void renderInScreenCoords(ViewportAPI viewport)
	{
		
	}

	@Override
	public void advance(float amount, List<InputEventAPI> events)
	{
		
	}

	@Override
	public void initCombat()
	{
		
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
		return CombatEngineLayers.ABOVE_SHIPS_LAYER;
	}

	@Override
	public boolean isCombat()
	{
		return true;
	}

	@Override
	public RenderOrder getRenderOrder()
	{
		return RenderOrder.OBJECT_SPACE;
	}
}
