/*
 * On each unpaused frame, requests tentacle controller data through DataUtils.createDataIfPossible
 * for every ship whose hull id starts with the FOB prefix. init only stores the engine, and
 * advance does nothing until it is set. renderInWorldCoords draws nothing.
 */
package daldedex.fob.scripts.plugins;

import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

import daldedex.fob.scripts.tentacle.FOB_TentacleController;
import daldedex.fob.utils.data.combat.DataUtils;

public class FOB_TentaclePlugin extends BaseEveryFrameCombatPlugin {
    private static final String BORKEN_SHIP_PREFIX = "FOB";
    private CombatEngineAPI engine;

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        if (engine == null || engine.isPaused()) return;

        for (ShipAPI ship : engine.getShips()) {
            // The match is on the hull id prefix alone and is case-sensitive, so any hull whose id
            // begins with these letters qualifies.
            if (ship.getHullSpec().getHullId().startsWith(BORKEN_SHIP_PREFIX)) {
                DataUtils.createDataIfPossible(FOB_TentacleController.CREATOR, ship);
            }
        }
    }

    @Override
    public void renderInWorldCoords(ViewportAPI viewport) {
    }

    @Override
    public void init(CombatEngineAPI engine) {
        this.engine = engine;
    }
}
