/*
 * Keeps one LocalData holder, currently a list of aiming trails, per combat engine in the engine's
 * custom data under a fixed key. init replaces any existing holder with a fresh one when a battle
 * starts. getCurrentLocalData returns the stored holder, or creates and stores one if none exists
 * yet.
 */
package daldedex.fob.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import java.util.ArrayList;
import java.util.List;

public class FOB_LocalData extends BaseEveryFrameCombatPlugin {
    private static final String KEY = "FOB_LocalData";

    public static LocalData getCurrentLocalData() {
        CombatEngineAPI engine = Global.getCombatEngine();

        LocalData data;
        if (engine.getCustomData().containsKey(KEY)) data = (LocalData) engine.getCustomData().get(KEY);
        else {
            data = new LocalData();
            engine.getCustomData().put(KEY, data);
        }
        return data;
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
    }

    @Override
    public void init(CombatEngineAPI engine) {
        engine.getCustomData().put(KEY, new LocalData());
    }

    public final static class LocalData {
        public final List<FOB_AimingTrailPlugin.AimingTrail> aimingTrails = new ArrayList<>();
    }
}
