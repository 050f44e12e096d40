package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;

/**
 * Steers a shot toward its target, turning facing and velocity together by at most TURN_RATE
 * degrees per second, so its speed is kept. Without a live target the shot flies straight on. The
 * plugin removes itself once the shot has hit, is fading or has left play.
 */
public class FOB_MeteorShardGuidedPlugin extends BaseEveryFrameCombatPlugin {
    private static final float TURN_RATE = 90f;

    private final DamagingProjectileAPI proj;
    private final CombatEntityAPI target;

    public FOB_MeteorShardGuidedPlugin(DamagingProjectileAPI proj, CombatEntityAPI target) {
        this.proj = proj;
        this.target = target;
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        CombatEngineAPI engine = Global.getCombatEngine();
        // Tested before the pause check, so a spent shot's plugin is removed even while paused.
        if (proj.didDamage() || proj.isFading() || !engine.isEntityInPlay(proj)) {
            engine.removePlugin(this);
            return;
        }
        if (engine.isPaused()) return;

        // A lost target does not remove the plugin; the shot simply keeps its heading until it
        // leaves play.
        if (target == null || !engine.isEntityInPlay(target)) return;
        if (target instanceof ShipAPI && !((ShipAPI) target).isAlive()) return;

        float turn = MathUtils.getShortestRotation(proj.getFacing(),
                VectorUtils.getAngle(proj.getLocation(), target.getLocation()));
        // At 90 degrees per second and a 1/60 second frame, the shot turns at most 1.5 degrees.
        turn = MathUtils.clamp(turn, -TURN_RATE * amount, TURN_RATE * amount);
        proj.setFacing(MathUtils.clampAngle(proj.getFacing() + turn));
        // The velocity turns by the same angle as the facing, so the two stay aligned and the
        // speed is unchanged.
        VectorUtils.rotate(proj.getVelocity(), turn);
    }
}
