package daldedex.fob.utils.visual;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.StubBeam;
import com.fs.starfarer.stub.StubCombatEngine;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubSettings;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.weapons.FOB_GreyStabBeamEffect;

/** The grey stab beam's two trails, which register themselves and live as long as the beam. */
class CustomBeamTrailTest {
    @Test
    void greyStabTrailsFollowTheBeamAdvanceTheirNodesAndEndWithIt() {
        // Must come first: Global's getters give what StubGame.start installs, and the cast below
        // relies on that.
        StubGame.start();
        StubCombatEngine engine = (StubCombatEngine) Global.getCombatEngine();
        ((StubSettings) Global.getSettings()).spriteNames.put("fx/base_trail_zap", "graphics/fx/base_trail_zap.png"); // MagicLib's
        StubBeam beam = new StubBeam();
        beam.width = 30f;
        beam.rayEndPrevFrame.set(0f, 450f);
        beam.brightness = 0f; // still charging
        // The effect registers both trails with the engine even while the beam is still charging.
        new FOB_GreyStabBeamEffect().advance(0.1f, engine, beam);
        List<CustomBeamTrail> trails = engine.layeredPlugins.stream()
                .map(p -> (CustomBeamTrail) p).collect(Collectors.toList());
        assertEquals(2, trails.size());

        // One engine frame lays the nodes along the beam's 450-unit ray.
        engine.advance(0.1f);
        assertEquals(2, engine.layeredPlugins.size());
        assertEquals(4, trails.get(0).nodes.size()); // a node every 200 units along 450, plus the end
        assertEquals(6, trails.get(1).nodes.size()); // every 100 units
        CustomBeamTrail.TrailNode node = trails.get(0).nodes.get(1);
        float elapsed = node.elapsed;
        // The same node object carries over between frames, so its elapsed grows by exactly the
        // frame time.
        engine.advance(0.1f);
        assertEquals(elapsed + 0.1f, node.elapsed, 1e-4f);
        // the node's own advance sees the new elapsed: radius 30 + max(-5, 15 sin(2 elapsed))
        assertEquals(30f + Math.max(-5f, 15f * (float) Math.sin(2f * node.elapsed)), node.radius, 0.01f);

        // The beam is shortened to 150 while firing. The 200-unit trail keeps only its start node
        // plus the end, so 2.
        beam.rayEndPrevFrame.set(0f, 150f);
        beam.brightness = 1f;
        engine.advance(0.1f);
        assertEquals(2, trails.get(0).nodes.size());
        // Brightness falling back to 0 after firing ends the beam, so both trails remove
        // themselves.
        beam.brightness = 0f;
        engine.advance(0.1f);
        assertTrue(engine.layeredPlugins.isEmpty());
    }
}
