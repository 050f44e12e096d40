/*
 * Tests weapon scripts the way the engine calls them: once per frame for a weapon, once per frame
 * for a beam, or once per hit. Helpers build ships, medium weapons and beams on the global
 * StubCombatEngine. Only ships are added to the engine, so scripts that scan the engine's ship
 * list can find them. The assertions read back engine EMP arcs, hitpoints, ammo reload progress,
 * weapon cooldowns and weapon range listeners.
 */
package daldedex.fob.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.WeaponBaseRangeModifier;
import com.fs.starfarer.stub.*;

import java.awt.Color;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Every-frame, beam and on-hit weapon scripts, called as the engine calls them. */
class WeaponEffectsTest {
    StubCombatEngine engine;

    @BeforeEach
    void setUp() {
        StubGame.start();
        // The tests read arcs and ships from the same engine the scripts obtain through Global.
        engine = (StubCombatEngine) Global.getCombatEngine();
        ((StubSettings) Global.getSettings()).spriteNames.put("fx/base_trail_zap", "graphics/fx/base_trail_zap.png"); // MagicLib's
    }

    /**
     * A live ship at full hull of the given value, with collision radius 100 and facing 90
     * degrees, registered with the engine.
     */
    StubShip ship(float hp) {
        StubShip ship = new StubShip();
        ship.alive = true;
        ship.hitpoints = ship.maxHitpoints = hp;
        ship.collisionRadius = 100f;
        ship.facing = 90f;
        engine.ships.add(ship);
        return ship;
    }

    /**
     * A medium weapon on a fresh slot. Only its spec's weapon id tells one test weapon from
     * another.
     */
    StubWeapon weapon(StubShip ship, String id) {
        StubWeapon weapon = new StubWeapon();
        weapon.ship = ship;
        weapon.size = WeaponAPI.WeaponSize.MEDIUM;
        weapon.slot = new StubWeaponSlot();
        StubWeaponSpec spec = new StubWeaponSpec();
        spec.weaponId = id;
        weapon.spec = spec;
        return weapon;
    }

    /**
     * A beam from source to target dealing 100 damage, with a flux component of 40 and a DPS
     * duration of 0.3. It ends at (0, 500) both this frame and the last. Brightness is the one
     * input the tests vary.
     */
    StubBeam beam(StubShip source, StubShip target, float brightness) {
        StubBeam beam = new StubBeam();
        beam.source = source;
        beam.damageTarget = target;
        beam.brightness = brightness;
        beam.width = 10f;
        beam.to.set(0f, 500f);
        beam.rayEndPrevFrame.set(0f, 500f);
        beam.fringeColor = beam.coreColor = Color.white;
        StubDamage damage = new StubDamage();
        damage.damage = 100f;
        damage.fluxComponent = 40f;
        damage.dpsDuration = 0.3f;
        beam.damage = damage;
        return beam;
    }

    @Test
    void dwellerEyeGetsRangeNearItsArcCentreFromOneListenerPerShip() {
        StubShip ship = ship(1000f);
        StubWeapon eye = weapon(ship, "FOB_dwellereye"), other = weapon(ship, "FOB_greystab");
        new FOB_DwellerEyeEveryFrameEffect().init(eye);
        new FOB_DwellerEyeEveryFrameEffect().init(weapon(ship, "FOB_beholdereye")); // a second eye: no second bonus
        // Two eyes on one ship still add only a single WeaponBaseRangeModifier listener.
        assertEquals(1, ship.getListeners(WeaponBaseRangeModifier.class).size());

        WeaponBaseRangeModifier range = ship.getListeners(WeaponBaseRangeModifier.class).get(0);
        eye.currAngle = other.currAngle = 95f; // arc centre: ship facing 90 + arcFacing 0
        // At 95 degrees the eye is 5 degrees off its arc centre and gets +100 base range. A weapon
        // that is not an eye, at the same angle, gets nothing.
        assertEquals(100f, range.getWeaponBaseRangeFlatMod(ship, eye), 0.01f);
        assertEquals(0f, range.getWeaponBaseRangeFlatMod(ship, other));
        // At 11 degrees off centre the bonus drops back to 0.
        eye.currAngle = 101f;
        assertEquals(0f, range.getWeaponBaseRangeFlatMod(ship, eye));
    }

    @Test
    void dwellerEyeBeamArcsAQuarterOfItsDamageUnlessAShieldHoldsOrTheBeamIsDim() {
        StubShip source = ship(1000f), target = ship(10000f);
        FOB_DwellerEyeBeamEffect effect = new FOB_DwellerEyeBeamEffect();
        // At full brightness with no shield set, one arc is made. It carries a quarter of the
        // beam's 100 damage (25) and 20 EMP.
        effect.advance(0.1f, engine, beam(source, target, 1f));
        assertEquals(1, engine.empArcs.size());
        StubEmpArcEntity arc = (StubEmpArcEntity) engine.empArcs.get(0);
        assertEquals(25f, arc.damage);
        assertEquals(20f, arc.emp);
        // The arc's damage lands on hull: 10000 - 25 = 9975.
        assertEquals(9975f, target.hitpoints, 0.01f);

        StubShield shield = new StubShield();
        shield.on = true;
        shield.activeArc = 360f;
        target.shield = shield;
        target.hardFluxLevel = 0.1f;
        // A raised 360-degree shield at 0.1 hard flux stops this beam from arcing.
        new FOB_DwellerEyeBeamEffect().advance(0.1f, engine, beam(source, target, 1f));
        target.shield = null;
        // With no shield but brightness 0.9, there is again no arc.
        new FOB_DwellerEyeBeamEffect().advance(0.1f, engine, beam(source, target, 0.9f));
        // The count is still the single arc from the first beam.
        assertEquals(1, engine.empArcs.size());
    }

    @Test
    void fixgReloadsAQuarterOncePerPhaseWhileAmmoIsShort() {
        StubShip ship = ship(1000f);
        ship.phased = true;
        StubWeapon fixg = weapon(ship, "FOB_fixg"), full = weapon(ship, "FOB_fixg");
        StubAmmoTracker ammo = new StubAmmoTracker(), fullAmmo = new StubAmmoTracker();
        // The fixg weapon has 0 of 3 rounds; the full weapon has 3 of 3. Both start halfway
        // through a reload.
        ammo.maxAmmo = fullAmmo.ammo = fullAmmo.maxAmmo = 3;
        ammo.reloadProgress = fullAmmo.reloadProgress = 0.5f;
        fixg.ammoTracker = ammo;
        full.ammoTracker = fullAmmo;
        FOB_FixGEveryFrameEffect effect = new FOB_FixGEveryFrameEffect();
        effect.advance(0.1f, engine, fixg);
        effect.advance(0.1f, engine, fixg);
        // Two phased frames add only one quarter, from 0.5 to 0.75. The bonus is granted once per
        // phase, not once per frame.
        assertEquals(0.75f, ammo.reloadProgress);

        ship.phased = false;
        effect.advance(0.1f, engine, fixg); // unphased: a 5 s pause starts
        ship.phased = true;
        // This is 4 s into the 5 s pause. The ship is phased again, yet nothing is added.
        effect.advance(4f, engine, fixg);
        assertEquals(0.75f, ammo.reloadProgress);
        // This frame takes the total past the 5 s pause. By the next phased frame a second quarter
        // has landed, from 0.75 to 1.
        effect.advance(1.1f, engine, fixg);
        effect.advance(0.1f, engine, fixg);
        assertEquals(1f, ammo.reloadProgress);

        // A weapon whose ammo is already at maximum gets no reload, even while phased.
        new FOB_FixGEveryFrameEffect().advance(0.1f, engine, full);
        assertEquals(0.5f, fullAmmo.reloadProgress);

        // Unphased frames start no pause: a brief phase a moment later still reloads.
        ship.phased = false;
        ammo.reloadProgress = 0.5f;
        FOB_FixGEveryFrameEffect fresh = new FOB_FixGEveryFrameEffect();
        fresh.advance(0.1f, engine, fixg);
        fresh.advance(0.1f, engine, fixg);
        ship.phased = true;
        fresh.advance(0.1f, engine, fixg);
        // Entering phase after plain unphased frames grants the quarter at once: 0.5 to 0.75.
        assertEquals(0.75f, ammo.reloadProgress);
    }

    @Test
    void greyStabColorBeamForcesHardFluxEvenWhenDim() {
        StubShip source = ship(1000f), target = ship(1000f);
        StubBeam bright = beam(source, target, 1f), dim = beam(source, target, 0.5f);
        new FOB_GreyStabColorBeamEffect().advance(0.1f, engine, bright);
        new FOB_GreyStabColorBeamEffect().advance(0.1f, engine, dim);
        // Unlike the dweller eye beam's arc, there is no brightness gate here.
        assertTrue(bright.damage.isForceHardFlux());
        assertTrue(dim.damage.isForceHardFlux());
    }

    @Test
    void greyStabVHasNoCooldownWhilePhasedOnADeepSpaceShipOnly() {
        StubShip deep = ship(1000f), other = ship(1000f);
        for (StubShip ship : new StubShip[]{deep, other}) {
            StubShipSystemSpec spec = new StubShipSystemSpec();
            // Only the deep-space navigation system counts; an ordinary phasecloak does not.
            spec.id = ship == deep ? "FOB_deepspacenavigation" : "phasecloak";
            StubShipSystem cloak = new StubShipSystem();
            cloak.specAPI = spec;
            ship.phaseCloak = cloak;
            ship.phased = true;
        }
        StubWeapon deepGun = weapon(deep, "FOB_greystab_v"), otherGun = weapon(other, "FOB_greystab_v");
        deepGun.cooldownRemaining = otherGun.cooldownRemaining = 3f;
        // The other ship's gun is advanced by its own instance. Its 3 s cooldown must survive,
        // because that ship lacks the deep-space system.
        new FOB_GreyStabVEveryFrameEffect().advance(0.1f, engine, otherGun);
        FOB_GreyStabVEveryFrameEffect effect = new FOB_GreyStabVEveryFrameEffect();
        // While the engine is paused, the cooldown is left alone.
        engine.paused = true;
        effect.advance(0.1f, engine, deepGun);
        assertEquals(3f, deepGun.cooldownRemaining);
        engine.paused = false;
        effect.advance(0.1f, engine, deepGun);
        // Once unpaused, and with the deep-space ship phased, the cooldown is cleared to 0.
        assertEquals(0f, deepGun.cooldownRemaining);
        assertEquals(3f, otherGun.cooldownRemaining);
    }

    @Test
    void meltAacHitOnlyMakesParticles() {
        StubShip target = ship(1000f);
        StubDamagingProjectile proj = new StubDamagingProjectile();
        proj.velocity.set(900f, 0f);
        // The hull stays at 1000, so this on-hit script deals no damage of its own.
        new FOB_MeltAACMediumOnHit().onHit(proj, target, target.location, false, new StubApplyDamageResult(), engine);
        assertEquals(1000f, target.hitpoints);
    }
}
