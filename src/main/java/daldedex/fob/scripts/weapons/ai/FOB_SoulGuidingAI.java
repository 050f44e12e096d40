/*
 * Steers a missile to a damaged allied FOB ship, repairs its hull and armor on arrival, then
 * removes the missile. A target is drawn at random, weighted by missing hitpoints. An anchor point
 * is then placed on a damaged armor cell inside the ship's bounds, and it moves with the ship.
 * Each frame advance either retargets on a timer or steers toward the anchor. Once reachLoc
 * reports arrival, it calls healTarget and then end. The target, the anchor and the closest
 * distance are shared state: they are reset together whenever the target dies or the missile
 * finishes.
 */
package daldedex.fob.scripts.weapons.ai;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.List;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.CollisionUtils;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lazywizard.lazylib.combat.entities.AnchoredEntity;
import org.lwjgl.util.Point;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_SoulGuidingAI implements MissileAIPlugin, GuidedMissileAI {
    private static final float HULL_REPAIR_RATE = 200;
    private static final float ARMOR_REPAIR_FACTOR = 0.1f;
    private static final Color HEAL_COLOR = new Color(67, 255, 192, 255);
    private static final float VELOCITY_DAMPING_FACTOR = 0.35f;

    public static float getHullRepairRate(){
        return HULL_REPAIR_RATE;
    }

    public static float getArmorRepairFactor(){
        return ARMOR_REPAIR_FACTOR;
    }

    /**
     * Paces retargeting to one search every 0.1 to 0.25 seconds while the missile has no target.
     */
    private IntervalUtil checker = new IntervalUtil(0.1f, 0.25f);
    private ShipAPI target;
    private MissileAPI missile;
    private ShipAPI launchingShip;
    private CombatEngineAPI engine;

    /**
     * Anchor on the target ship that marks the point to heal; it is moved out of the engine before
     * a new one replaces it.
     */
    private AnchoredEntity targetAnchorEntity;

    /**
     * Closest distance to the anchor reached so far; it starts at the largest float so the first
     * reachLoc call always lowers it.
     */
    private float closestDis = Float.MAX_VALUE;

    private boolean isDone;
    /**
     * Starts true, so a new missile accelerates at once; see the hysteresis in advance.
     */
    private boolean aspectLocked = true;

    public FOB_SoulGuidingAI(MissileAPI missile, ShipAPI launchingShip) {
        this.missile = missile;
        this.launchingShip = launchingShip;

        engine = Global.getCombatEngine();

        isDone = false;

        // May leave the target null when no ship qualifies; advance then keeps searching.
        setTarget(findBestTarget());
    }

    /**
     * Samples up to 10 points in the collision circle and keeps the first one inside the ship's
     * bounds; if none falls inside, the ship centre is used.
     */
    private static Vector2f pickRandomPointInBound(ShipAPI ship){
        int check = 10;
        while (check>0){
            --check;
            Vector2f randomPoint = MathUtils.getRandomPointInCircle(ship.getLocation(), ship.getCollisionRadius());
            if(CollisionUtils.isPointWithinBounds(randomPoint, ship)){
                return randomPoint;
            }
        }

        return ship.getLocation();
    }

    @Override
    public CombatEntityAPI getTarget() {
        return target;
    }

    @Override
    public void setTarget(CombatEntityAPI target) {
        // Any entity that is not a ship clears the target rather than keeping the old one.
        if (target instanceof ShipAPI) this.target = (ShipAPI) target;
        else this.target = null;
    }

    private ShipAPI findBestTarget() {
        // The search radius shrinks as flight time runs out: at half the maximum flight time it is
        // 1500.
        List<ShipAPI> ships = CombatUtils.getShipsWithinRange(
                missile.getLocation(),
                3000f * (1f - missile.getFlightTime() / missile.getMaxFlightTime()));

        WeightedRandomPicker<ShipAPI> picker = new WeightedRandomPicker<>();

        for (ShipAPI ship : ships) {
            if (!ship.isAlive() || ship == missile.getSource() || ship.isFighter() || ship.getOwner()!= missile.getOwner())
                continue;

            if (!Constants.isFOBShip(ship)) continue;

            // The weight is the missing hull, with a floor of 1 so that undamaged ships can still
            // be picked; a ship whose captain has the skill below is ten times as likely.
            float weight = Math.max(1f, ship.getMaxHitpoints() - ship.getHitpoints());

            if(ship.getCaptain().getStats().hasSkill("FOB_skill_soulsassembly")){
                weight *= 10f;
            }

            picker.add(ship, weight);
        }

        if (picker.isEmpty()) return null;

        ShipAPI best = picker.pick();
        findBestLoc(best);
        return best;
    }

    private Vector2f findBestLoc(CombatEntityAPI best){
        // Builds its anchor from the target field, not from the argument, so it returns null while
        // no target is set.
        if(target==null) return null;
        if(targetAnchorEntity!=null){
            engine.removeEntity(targetAnchorEntity);
            targetAnchorEntity = null;
        }

        ShipAPI ship = target;
        ArmorGridAPI armorGrid = ship.getArmorGrid();

        WeightedRandomPicker<Point> cellPicker = new WeightedRandomPicker<>();
        int cellX = armorGrid.getGrid().length, cellY = armorGrid.getGrid()[0].length;

        for(int x=0;x<cellX;++x){
            for (int y=0;y<cellY;++y){
                float lackFraction = 1-armorGrid.getArmorFraction(x, y);
                // Each damaged cell is weighted by its missing fraction: a cell at 30% armor
                // weighs 0.7, more than twice a cell at 70%.
                if(lackFraction>0.000001){
                    cellPicker.add(new Point(x,y), lackFraction);
                }
            }
        }

        Vector2f loc = null;
        // Cells are drawn without replacement until one centre lies inside the hull, so cells
        // beyond the sprite edge are skipped.
        while (loc==null && !cellPicker.isEmpty()){
            Point cell = cellPicker.pickAndRemove();
            loc = new Vector2f(armorGrid.getLocation(cell.getX(), cell.getY()));
            if(!CollisionUtils.isPointWithinBounds(loc, ship)) {
                loc = null;
            }
        }
        if(loc==null){
            loc = pickRandomPointInBound(ship);
        }

        targetAnchorEntity = new AnchoredEntity(best, loc);
        return loc;
    }

    private boolean reachLoc(){
        if(targetAnchorEntity==null) return false;

        float curDistance = MathUtils.getDistance(missile.getLocation(), targetAnchorEntity.getLocation());

        // Once inside the hull, moving away from the anchor means the missile has passed its
        // closest point, which counts as arrival. This test must come before closestDis is
        // updated.
        if(CollisionUtils.isPointWithinBounds(missile.getLocation(),target)){
            if(curDistance>closestDis) {
                return true;
            }
        }

        if(curDistance<closestDis) closestDis = curDistance;

        // Otherwise arrival means being within twice the missile's collision radius of the anchor.
        return MathUtils.getDistance(missile.getLocation(),
                targetAnchorEntity.getLocation())
                < (missile.getCollisionRadius()*2f);
    }

    private void healTarget(){
        Vector2f healPoint = missile.getLocation();

        Vector2f vel = missile.getVelocity();

        if(target!=null){
            ShipAPI ship = target;

            vel = ship.getVelocity();

            // Hull repair is capped by the missing hull, so it never exceeds the maximum; with 150
            // missing, only 150 of the 200 is added.
            float hpToAdd = Math.min(HULL_REPAIR_RATE, ship.getMaxHitpoints() - ship.getHitpoints());

            ship.setHitpoints(ship.getHitpoints() + hpToAdd);
            engine.addFloatingDamageText(healPoint,
                    hpToAdd,
                    HEAL_COLOR,
                    ship,
                    ship);

            Vector2f armorPoint = targetAnchorEntity.getLocation();
            int[] cell = ship.getArmorGrid().getCellAtLocation(armorPoint);
            float maxArmorInCell = ship.getArmorGrid().getMaxArmorInCell();

            if(cell!=null){
                int cellX = cell[0], cellY = cell[1];

                int maxX = ship.getArmorGrid().getGrid().length, maxY = ship.getArmorGrid().getGrid()[0].length;

                // Repairs a 5 by 5 block around the anchor cell, limited to Manhattan distance
                // below 4. The amount falls off linearly: distance 0 restores 10% of a full cell,
                // 1 restores 7.5%, and 3 restores 2.5%. Corners at distance 4 get nothing, and
                // each cell is capped at full armor.
                for (int i=-2; i<=2; ++i){
                    int x = cellX + i;
                    if(x>=0 && x<=maxX-1){
                        for (int j=-2; j<=2;++j){
                            int y = cellY + j;
                            if(y>=0&&y<=maxY-1){
                                int distance = Math.abs(i) + Math.abs(j);
                                if(distance<4){
                                    float toRecoverFactor = 1f - ((float)distance/4f);
                                    float toRecover = toRecoverFactor*ARMOR_REPAIR_FACTOR* maxArmorInCell;
                                    float curArmorValue = ship.getArmorGrid().getArmorValue(x, y);

                                    float armorToSet = Math.min(maxArmorInCell, curArmorValue+toRecover);
                                    ship.getArmorGrid().setArmorValue(x, y, armorToSet);
                                }
                            }
                        }
                    }
                }

            }
            Global.getSoundPlayer().playSound("FOB_soul_fusion",1f,0.7f, healPoint, target.getVelocity());
        }

        // The effects are shown even without a target; they then use the missile's velocity
        // instead of the ship's.
        float duration = MathUtils.getRandomNumberInRange(0.25f, 0.5f);

        WaveDistortion distortion = new WaveDistortion(healPoint, vel);
        distortion.setSize(100f);
        distortion.setIntensity(30f);
        distortion.fadeOutIntensity(duration);
        distortion.fadeInSize(duration);
        DistortionShader.addDistortion(distortion);

        engine.addSmoothParticle(healPoint, vel, 200f, 1f, duration*2f, HEAL_COLOR);
        engine.spawnExplosion(healPoint, vel, HEAL_COLOR, 90f, duration);
    }

    private void end(){
        missile.fadeOutThenIn(0f);
        target = null;
        // Removes the anchor from the engine too; clearing isDone keeps any later advance call
        // from doing anything.
        engine.removeEntity(targetAnchorEntity);
        targetAnchorEntity = null;
        isDone = true;

        engine.removeEntity(missile);
    }

    @Override
    public void advance(float amount) {
        if(isDone) return;
        if (engine.isPaused()) return;
        if (missile.isFizzling() || missile.isFading()) return;

        // A dead target is dropped so the branch below retargets; the closest approach starts
        // over for the next anchor.
        if (target != null && !target.isAlive()) {
            target = null;
            targetAnchorEntity = null;
            closestDis = Float.MAX_VALUE;
        }


        if (target == null) {
            checker.advance(amount);

            // On the frame the interval elapses the missile only searches; on all other frames it
            // keeps accelerating.
            if (checker.intervalElapsed()) {
                setTarget(findBestTarget());

            } else missile.giveCommand(ShipCommand.ACCELERATE);

            return;
        }

        float distance = MathUtils.getDistance(target.getLocation(), missile.getLocation());
        float accel = missile.getAcceleration();

        float maxSpeed = missile.getMaxSpeed();

        Vector2f calculationVelocity = new Vector2f(missile.getVelocity());

        // Slow velocities give an unstable heading, so a guidance velocity is used instead. With
        // max speed 400, a speed of 80 is replaced by 200 along the facing, and a speed of 150 is
        // scaled up to 200.
        if (calculationVelocity.length() <= maxSpeed*0.5f) {
            if (calculationVelocity.length() <= maxSpeed*0.25f){
                calculationVelocity.set(maxSpeed*0.5f, 0);
                VectorUtils.rotate(calculationVelocity, missile.getFacing(), calculationVelocity);
            } else {
                calculationVelocity.scale(maxSpeed*0.5f / calculationVelocity.length());
            }
        }

        Vector2f guidedTarget;
        if (targetAnchorEntity!=null){
            guidedTarget = targetAnchorEntity.getLocation();
        } else{
            guidedTarget = findBestLoc(target);
            if(guidedTarget==null) return;
        }

        float velocityFacing = VectorUtils.getFacing(calculationVelocity);
        float absoluteDistance = MathUtils.getShortestRotation(velocityFacing, VectorUtils.getAngle(missile.getLocation(), guidedTarget));
        float angularDistance = MathUtils.getShortestRotation(missile.getFacing(), VectorUtils.getAngle(missile.getLocation(), guidedTarget));
        // angularDistance is the turn from the facing, absoluteDistance the turn from the flight
        // path. Adding half their difference when it is within 75 degrees leads the turn to
        // counter sideways drift.
        float compensationDifference = MathUtils.getShortestRotation(angularDistance, absoluteDistance);

        if(Math.abs(compensationDifference)<=75f){
            angularDistance += 0.5f*compensationDifference;
        }

        // Drop aspect lock when the angle grows too large, regain it once realigned
        float absDAng = Math.abs(angularDistance);

        // Hysteresis: the lock drops above 60 degrees and only returns at 15 or less, so thrust
        // does not flicker around one angle.
        if (aspectLocked && absDAng > 60) aspectLocked = false;
        if (!aspectLocked && absDAng <= 15) aspectLocked = true;

        // This is the circle traced at full speed while turning at the maximum rate. With speed
        // 400 and 120 degrees per second, the radius is about 191, so an unlocked missile still
        // thrusts beyond about 477 from the target centre.
        float turnRadius = (missile.getMaxSpeed() * (360f / missile.getMaxTurnRate())) / (2f * (float)Math.PI);

        if (aspectLocked || distance > (2.5f * turnRadius)) {
            missile.giveCommand(ShipCommand.ACCELERATE);
        }


        if (absDAng > 1) {
            missile.giveCommand(angularDistance < 0 ? ShipCommand.TURN_RIGHT : ShipCommand.TURN_LEFT);
        }

        //strafe to cancel drift between facing and flight direction
        if (absDAng < 5) {
            float flightAngle = VectorUtils.getAngle(Misc.ZERO, calculationVelocity);
            float flightOffset = MathUtils.getShortestRotation(missile.getFacing(), flightAngle);
            if (Math.abs(flightOffset) > 20) {
                missile.giveCommand(flightOffset < 0 ? ShipCommand.STRAFE_LEFT : ShipCommand.STRAFE_RIGHT);
            }
        }

        //compensate for angular velocity
        if (absDAng < Math.abs(missile.getAngularVelocity()) * VELOCITY_DAMPING_FACTOR) {
            // When the remaining angle is less than 0.35 seconds of the current spin, the spin is
            // reset so that it covers the angle in that time. With 10 degrees left at 60 degrees
            // per second, it becomes about 28.6.
            missile.setAngularVelocity(angularDistance / VELOCITY_DAMPING_FACTOR);
        }

        // Arrival is checked after steering, so a missile that arrives this frame still heals and
        // is removed in the same frame.
        if(reachLoc()){
            healTarget();
            end();
        }
    }

}
