/*
 * Builds a stub player fleet with one destroyer that carries Soul Fusion Framework and a d-mod,
 * then advances campaign days to check the daily rituals. Evolvers are spent from cargo, the
 * captain's victim count grows, the revive pool removes the d-mod, and the fusion turns the
 * framework into its perma built-in copy. Each day advances the sector clock, then the member's
 * buffs, then the hull mod, in that order. Other tests cover Ritual Pause, a fleet that is not the
 * player's, an empty cargo, the tooltip's deep level, and which hulls accept the mods.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.load;
import static daldedex.fob.hullmods.HullModShips.ship;
import static daldedex.fob.hullmods.HullModShips.variant;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.stub.*;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Soul Fusion Framework (and its built-in copy) with Ritual Pause: the daily rituals paid in evolvers. */
class FOB_SoulFusionFrameworkTest {
    private final FOB_SoulFusionFramework sff = load(new FOB_SoulFusionFramework(), "FOB_soulfusionframework");
    private StubSector sector;
    private StubCampaignFleet fleet;
    private StubFleetMember member;
    private StubShipVariant variant;

    @BeforeEach
    void setUp() {
        StubGame.start();
        sector = (StubSector) Global.getSector();
        sector.characterData = new StubCharacterData();
        // The spec is registered and tagged dmod; the revive removes this hull mod later.
        StubHullModSpec dmod = new StubHullModSpec();
        dmod.id = "damaged_mounts";
        dmod.displayName = "Damaged Weapon Mounts";
        dmod.tags.add("dmod");
        ((StubSettings) Global.getSettings()).hullModSpecs.put(dmod.id, dmod);

        fleet = new StubCampaignFleet();
        // Marked as the player's fleet, which the rituals need before they spend anything.
        fleet.playerFleet = true;
        fleet.cargo = new StubCargo();
        StubFleetData fleetData = new StubFleetData();
        fleetData.fleet = fleet;
        variant = new StubShipVariant();
        variant.hullMods.add("FOB_soulfusionframework");
        variant.addPermaMod("damaged_mounts", false);
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = "FOB_fused";
        hull.hullSize = HullSize.DESTROYER;
        member = new StubFleetMember();
        member.variant = variant;
        member.hullSpec = hull;
        member.fleetData = fleetData;
        member.shipName = "Test";
        member.captain = new StubPerson();
    }

    /** A campaign day passes for the member: the clock, its buffs, then the hull mod's campaign frame. */
    private void day() {
        ((StubCampaignClock) sector.clock).advance(((StubCampaignClock) sector.clock).secondsPerDay);
        ((StubBuffManager) member.buffManager).advance(1f);
        sff.advanceInCampaign(member, 0.1f);
    }

    private float evolvers() {
        return fleet.cargo.getCommodityQuantity("FOB_evolver");
    }

    @Test
    void dailyRitualsReviveAndFuseForEvolvers() {
        fleet.cargo.addCommodity("FOB_evolver", 1000f);
        // The game's campaign frame runs the player fleet's hull mods: the framework's buff joins the member.
        sector.playerFleet = fleet;
        fleet.fleetData = member.fleetData;
        ((StubFleetData) member.fleetData).membersList.add(member);
        // One sector frame is enough to add the buff to the member.
        sector.advance(0.1f);
        assertNotNull(member.buffManager.getBuff("FOB_soulFusionFramework"));
        StubMutableShipStats stats = new StubMutableShipStats();
        sff.applyEffectsBeforeShipCreation(HullSize.DESTROYER, stats, "sff");
        // The framework grants a flat 10000 recovery mod and a zero break chance.
        assertEquals(10000f, stats.getDynamic().getMod("individual_ship_recovery_mod").getFlatBonus());
        assertEquals(0f, stats.breakProb.getModifiedValue());

        day();
        // Revive 10 and fusion 4 for a destroyer; the captain counts what was spent.
        assertEquals(986f, evolvers());
        assertEquals(14, DeepAwareness.getVictimQuantityForCaptain(member.captain));
        // With the member attached, the stats reflect the one day of ritual: minimum crew becomes
        // 0.99.
        stats.fleetMember = member;
        sff.applyEffectsBeforeShipCreation(HullSize.DESTROYER, stats, "sff");
        assertEquals(0.99f, stats.minCrewMod.multMods.get("sff"), 1e-5f);

        // Ten days at 14 evolvers each spend 140, leaving 860, and the revive pool reaches 100 at
        // 10 a day.
        for (int i = 0; i < 9; i++) day();
        // The revive pool reached 100: the d-mod is gone and a message says so.
        assertFalse(variant.hasHullMod("damaged_mounts"));
        assertEquals(1, ((StubCampaignUI) sector.campaignUI).messages.size());
        assertEquals(860f, evolvers());

        // After 49 days, the framework is still a normal mod.
        for (int i = 0; i < 39; i++) day();
        assertTrue(variant.hasHullMod("FOB_soulfusionframework"));
        day();
        // Fusion 50% on day 50, exactly: the framework becomes the perma built-in copy.
        assertFalse(variant.hasHullMod("FOB_soulfusionframework"));
        assertTrue(variant.getPermaMods().contains("FOB_soulfusionframework_builtin"));
        // The copy is perma but not an S-mod.
        assertFalse(variant.getSMods().contains("FOB_soulfusionframework_builtin"));
    }

    @Test
    void tooltipShowsTheOfficersDeepLevel() {
        StubShip ship = ship("FOB_fused", HullSize.DESTROYER);
        ship.fleetMember = member;
        ship.captain = member.captain;
        member.captain.setPortraitSprite("graphics/portraits/portrait_generic.png");
        member.captain.getMemoryWithoutUpdate().set("$FOB_deepAwarenessLevel", 1200); // level 4 (1000), level 5 at 1500
        StubTooltipMaker tooltip = new StubTooltipMaker();
        sff.addPostDescriptionSection(tooltip, HullSize.DESTROYER, ship, 400f, false);
        assertTrue(tooltip.paras.containsAll(java.util.List.of("Deep level: 4 / 7", "Progress: 1200 / 1500")), tooltip.paras.toString());
    }

    @Test
    void nothingIsSpentWithRitualPauseOutsideThePlayerFleetOrWithoutEvolvers() {
        fleet.cargo.addCommodity("FOB_evolver", 100f);
        // A first frame runs before Ritual Pause is added; with the pause on, a day spends
        // nothing.
        sff.advanceInCampaign(member, 0.1f);
        variant.hullMods.add("FOB_ritualpause");
        day();
        assertEquals(100f, evolvers());

        variant.removeMod("FOB_ritualpause");
        // A fleet that is not the player's spends nothing either.
        fleet.playerFleet = false;
        day();
        assertEquals(100f, evolvers());

        fleet.playerFleet = true;
        // With no evolvers left, nothing is revived and no victims are counted.
        fleet.cargo.removeCommodity("FOB_evolver", 100f);
        day();
        assertTrue(variant.hasHullMod("damaged_mounts"));
        assertEquals(0, DeepAwareness.getVictimQuantityForCaptain(member.captain));
    }

    @Test
    void ritualPauseRemovesItselfWithoutTheFramework() {
        FOB_RitualPause pause = new FOB_RitualPause();
        StubShip withFramework = ship("FOB_fused", HullSize.DESTROYER);
        variant(withFramework).hullMods.add("FOB_soulfusionframework_builtin");
        variant(withFramework).hullMods.add("FOB_ritualpause");
        // Ritual Pause is kept while the built-in copy is present.
        pause.applyEffectsAfterShipCreation(withFramework, "rp");
        assertTrue(withFramework.getVariant().hasHullMod("FOB_ritualpause"));

        StubShip without = ship("FOB_fused", HullSize.DESTROYER);
        variant(without).hullMods.add("FOB_ritualpause");
        // Without the framework on the variant, Ritual Pause is hidden from the refit picker and
        // removed after creation.
        assertFalse(pause.showInRefitScreenModPickerFor(without));
        pause.applyEffectsAfterShipCreation(without, "rp");
        assertFalse(without.getVariant().hasHullMod("FOB_ritualpause"));
    }

    @Test
    void onlyForFobHullsWithoutTheBuiltInCopy() {
        StubShip other = ship("dominator", HullSize.CRUISER);
        assertFalse(sff.isApplicableToShip(other));
        assertEquals(Global.getSettings().getString("FOB_hullMod", "mustfob"), sff.getUnapplicableReason(other));

        StubShip fused = ship("FOB_fused", HullSize.CRUISER);
        assertTrue(sff.isApplicableToShip(fused));
        variant(fused).hullMods.add("FOB_soulfusionframework_builtin");
        // The built-in copy blocks the normal one, and no reason text is returned for that case.
        assertFalse(sff.isApplicableToShip(fused));
        assertNull(sff.getUnapplicableReason(fused));

        // The built-in copy always ends up as a perma mod, never a normal or S-mod.
        FOB_SoulFusionFrameworkBuiltIn builtIn = load(new FOB_SoulFusionFrameworkBuiltIn(), "FOB_soulfusionframework_builtin");
        // Applied after creation to a variant that lists it only as a normal mod, it ends up a
        // perma mod with no S-mods.
        builtIn.applyEffectsAfterShipCreation(fused, "sffb");
        assertTrue(fused.getVariant().getPermaMods().contains("FOB_soulfusionframework_builtin"));
        assertTrue(fused.getVariant().getSMods().isEmpty());
    }
}
