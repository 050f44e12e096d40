/*
 * Draws an extra shader pass over living ships whose phase cloak id starts with
 * "FOB_deepspacenavigation", in world space above the ship layer. The constructor builds the
 * program and caches its three uniform locations, and initCombat picks a random time offset for
 * each battle. Each frame renderInWorldCoords gathers the matching ships near the view, validates
 * the program once, then redraws each ship's own sprite additively through the program with a
 * shared time value and a per-ship alpha. All GL state it changes is pushed first and popped at
 * the end, and the program is unbound before returning.
 */
package daldedex.fob.scripts.shaders;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.dark.shaders.util.ShaderAPI;
import org.dark.shaders.util.ShaderLib;
import org.lazywizard.lazylib.MathUtils;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL20.*;

import daldedex.fob.utils.visual.ShaderUtils;

public class FOB_DeepSpaceCoverShader implements ShaderAPI
{
	public static final int BUFFER_SIZE = 512;
	
	/**
	 * Uniform locations filled by the constructor: slot 0 is the sampler, 1 the time, 2 the alpha;
	 * they are only set while the program is bound.
	 */
	private final int[] index = new int[3];
	private boolean enabled;
	private boolean validated = false;
	private int program = 0;
	private float timeSeed = 0f;
	
	public FOB_DeepSpaceCoverShader()
	{
		program = ShaderUtils.tryLoadShader("data/shaders/FOB_dsCover.vert", "data/shaders/FOB_dsCover.frag");

		// A zero program means loading failed, so the shader stays disabled and every render call
		// returns at once.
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
		if(!enabled) return;
		
		CombatEngineAPI engine = Global.getCombatEngine();

		List<ShipAPI> coverShips = new ArrayList<>();

		for(ShipAPI ship : engine.getShips())
		{
			// The doubled radius keeps ships just off screen in the list; ships without a phase
			// cloak are dropped before its id is read.
			if(ship.isAlive() && viewport.isNearViewport(ship.getLocation(), ship.getCollisionRadius() * 2) && ship.getPhaseCloak() != null)
			{
				if(ship.getPhaseCloak().getId().startsWith("FOB_deepspacenavigation")) coverShips.add(ship);
			}
		}

		// With no matching ships, no program is bound and no GL state is touched.
		if(coverShips.isEmpty()) return;

		glUseProgram(program);

		if (!validated)
		{
			// The flag is set before the check, so validation runs once; on failure the error is
			// logged once and the shader is disabled for good.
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

		glPushAttrib(GL_ALL_ATTRIB_BITS);

		glMatrixMode(GL_PROJECTION);

		glPushMatrix();

		glMatrixMode(GL_TEXTURE);

		glPushMatrix();

		glMatrixMode(GL_MODELVIEW);

		glPushMatrix();

		glEnable(GL_TEXTURE_2D);

		glEnable(GL_BLEND);

		// timeSeed is 0 until initCombat runs, then 1000 to 2000; 12.5 s into a battle with seed
		// 1500, the shader sees 1512.5.
		float baseTime = engine.getTotalElapsedTime(false) + timeSeed;

		glUniform1f(index[1], baseTime);

		for (ShipAPI ship : coverShips)
		{
			// Alpha rises as the ship fades: a fully visible ship (mult 1) gives 0, one at mult
			// 0.25 gives 0.75.
			glUniform1f(index[2], 1f - ship.getCombinedAlphaMult());

			SpriteAPI spriteAPI = ship.getSpriteAPI();

			spriteAPI.setAdditiveBlend();

			spriteAPI.renderAtCenter(ship.getLocation().x, ship.getLocation().y);
			
			// The sprite object is the ship's own, so its blend mode is set back to normal after
			// the extra draw.
			spriteAPI.setNormalBlend();
		}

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
		timeSeed = MathUtils.getRandomNumberInRange(1000f, 2000f);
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
