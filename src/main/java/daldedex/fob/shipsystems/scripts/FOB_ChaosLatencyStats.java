/*
 * Ship system for a hull with four station modules. While the system ramps in or is active, it
 * boosts speed and turning, runs the ship's clock up to twice as fast, and spreads the modules
 * outward. The bottom modules are swung outward and held from firing. init runs once on the first
 * apply and maps the modules by station slot id. unapply resets the stats and module positions,
 * and apply calls it once per cooldown or idle stretch, guarded by isUnapplied. isIn and isOut
 * make each sound cue play once per activation. All state lives in instance fields that persist
 * across frames.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_ChaosLatencyStats extends BaseShipSystemScript {

    public static final Color JITTER_COLOR = new Color(255, 175, 255, 255);
    public static final float MAX_TIME_MULT = 2f;

    private boolean isUnapplied = false;
    /**
     * Both flags are cleared in the cooldown/idle reset, which lets the next activation play its
     * sounds again.
     */
    private boolean isIn = false, isOut = false;
    private boolean isInit = false;

    /**
     * init fills these from the slot ids. A slot id outside the four names leaves its field null,
     * and every use below checks for null first.
     */
    private ShipAPI leftTopModule, rightTopModule, leftBotModule, rightBotModule;
    private WeaponSlotAPI leftBotSlot, rightBotSlot;

    // 搞清楚模块
    private void init(ShipAPI ship) {
        for (ShipAPI module : ship.getChildModulesCopy()) {
            module.ensureClonedStationSlotSpec();
            WeaponSlotAPI slot = module.getStationSlot();

            switch (slot.getId()) {
                case "MODULE_LT":
                    leftTopModule = module;
                    break;
                case "MODULE_LB":
                    leftBotModule = module;
                    leftBotSlot = slot;
                    break;
                case "MODULE_RT":
                    rightTopModule = module;
                    break;
                case "MODULE_RB":
                    rightBotModule = module;
                    rightBotSlot = slot;
                    break;
            }
        }
    }

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        if (!(stats.getEntity() instanceof ShipAPI)) {
            return;
        }

        ShipAPI ship = (ShipAPI) stats.getEntity();
        boolean isPlayer = ship == Global.getCombatEngine().getPlayerShip();
        // The ship id is appended so that each ship keys its own modifiers. This matters most for
        // the combat engine's time multiplier, which is shared by all ships.
        id = id + "_" + ship.getId();

        // 没有所属方时不处理
        if (ship.getOriginalOwner() == -1) return;

        // 暂停不管
        if (Global.getCombatEngine().isPaused()) return;

        // 第一次进来的时候
        if (!isInit) {
            init(ship);
            // Clears any modifiers left under this key before the first application.
            unapply(stats, id);
            isInit = true;
        }

        // 系统未生效时复位一次
        if (state == State.COOLDOWN || state == State.IDLE) {
            // Runs once per cooldown or idle stretch; reaching the end of apply in any other state
            // sets isUnapplied back to false.
            if (!isUnapplied) {
                unapply(stats, id);
                isUnapplied = true;
                isOut = false;
                isIn = false;
            }
            return;
        }

        if (state == State.IN) {
            // 进入阶段禁止开关护盾或相位
            ship.blockCommandForOneFrame(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK);

            if (!isIn) {
                isIn = true;
                if (isPlayer) Global.getSoundPlayer().playSound("FOB_chaoslatency_player_activate", 1f, 1f, ship.getLocation(), ship.getVelocity());
                else Global.getSoundPlayer().playSound("FOB_chaoslatency_activate", 1f, 1f, ship.getLocation(), ship.getVelocity());
            }
        }
        if (state == State.OUT && !isOut) {
            isOut = true;
            if (isPlayer) Global.getSoundPlayer().playSound("FOB_chaoslatency_player_reset", 1f, 1f, ship.getLocation(), ship.getVelocity());
            else Global.getSoundPlayer().playSound("FOB_chaoslatency_reset", 1f, 1f, ship.getLocation(), ship.getVelocity());
        }

        // 视觉效果
        if (state == State.ACTIVE || state == State.IN) {
            ship.getEngineController().extendFlame(id, 1.25f, 1.5f, 1.5f);
            ship.getEngineController().fadeToOtherColor(id, Color.MAGENTA, Color.MAGENTA, effectLevel, 0.4f);
            ship.setShowModuleJitterUnder(true);

            // At full effect level each stat gets +200%, which is three times its base.
            stats.getMaxSpeed().modifyPercent(id, 200f * effectLevel);
            stats.getAcceleration().modifyPercent(id, 200f * effectLevel);
            stats.getDeceleration().modifyPercent(id, 200f * effectLevel);
            stats.getMaxTurnRate().modifyPercent(id, 200f * effectLevel);
            stats.getTurnAcceleration().modifyPercent(id, 200f * effectLevel);
        }

        // MagicAnim.smooth eases the raw level so the module movement below starts and ends
        // gradually.
        float smoothLevel = MagicAnim.smooth(effectLevel);

        // 给子模块分离一下离做成离散的视觉效果
        if (leftTopModule != null && leftTopModule.isAlive()) {
            // Both top modules shift back by up to 33 along x.
            leftTopModule.getModuleOffset().set(-33f * smoothLevel, 0f);
        }
        if (rightTopModule != null && rightTopModule.isAlive()) {
            rightTopModule.getModuleOffset().set(-33f * smoothLevel, 0f);
        }
        // The bottom slots swing to opposite sides. Left gets up to -30 degrees with y -17, and
        // right, after the sign flip, gets +30 degrees with y +17.
        float angle = 30f;
        if (leftBotModule != null && leftBotModule.isAlive()) {
            // init assigns leftBotSlot together with leftBotModule, so it is set whenever the
            // module is.
            leftBotSlot.setAngle(-angle * smoothLevel);
            Vector2f newOffset = new Vector2f(-14f * smoothLevel, -17f * smoothLevel);
            leftBotModule.getModuleOffset().set(newOffset);
            // 封堵武器开火
            leftBotModule.blockCommandForOneFrame(ShipCommand.FIRE);
        }
        angle = -30f; // 右侧角度取反
        if (rightBotModule != null && rightBotModule.isAlive()) {
            rightBotSlot.setAngle(-angle * smoothLevel);
            Vector2f newOffset = new Vector2f(-14f * smoothLevel, 17f * smoothLevel);
            rightBotModule.getModuleOffset().set(newOffset);
            // 封堵武器开火
            rightBotModule.blockCommandForOneFrame(ShipCommand.FIRE);
        }

        // Re-arms the one-time reset for the next cooldown or idle stretch.
        isUnapplied = false;
        ship.setJitterUnder(id, JITTER_COLOR, 0.5f * effectLevel, 10, 50f);
        // An effect level of 0.5 gives 1.5 times ship time, and 1.0 gives 2 times.
        float shipTimeMult = 1f + effectLevel;
        stats.getTimeMult().modifyMult(id, shipTimeMult);

        // 如果是玩家拿着的则另外修正
        if (isPlayer) {
            // The global clock is slowed by the inverse, for example 1/2 at full level. The
            // player's view therefore runs at normal pace while other ships appear slowed.
            Global.getCombatEngine().getTimeMult().modifyMult(id, 1f / shipTimeMult);
            Global.getCombatEngine().maintainStatusForPlayerShip(id,
                    "graphics/icons/hullsys/temporal_shell.png",
                    ship.getPhaseCloak().getDisplayName(),
                    Constants.i18n_system.format("chaoslatency_1", String.format("%.1f", shipTimeMult)),
                    false
            );
        } else {
            // Removes any global time modifier under this ship's key, so a non-player ship never
            // slows the whole battle.
            Global.getCombatEngine().getTimeMult().unmodify(id);
        }
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
        stats.getMaxSpeed().unmodify(id);
        stats.getAcceleration().unmodify(id);
        stats.getDeceleration().unmodify(id);
        stats.getMaxTurnRate().unmodify(id);
        stats.getTurnAcceleration().unmodify(id);
        // 删除整体时基，玩家舰专属逻辑
        Global.getCombatEngine().getTimeMult().unmodify(id);
        stats.getTimeMult().unmodify(id);

        // 复位子模块
        if (leftTopModule != null && leftTopModule.isAlive()) {
            leftTopModule.getModuleOffset().set(0f, 0f);
        }
        if (rightTopModule != null && rightTopModule.isAlive()) {
            rightTopModule.getModuleOffset().set(0f, 0f);
        }
        if (leftBotModule != null && leftBotModule.isAlive()) {
            leftBotSlot.setAngle(0f);
            Vector2f newOffset = new Vector2f(0f, 0f);
            leftBotModule.getModuleOffset().set(newOffset);
        }
        if (rightBotModule != null && rightBotModule.isAlive()) {
            rightBotSlot.setAngle(0f);
            Vector2f newOffset = new Vector2f(0f, 0f);
            rightBotModule.getModuleOffset().set(newOffset);
        }
    }

    /**
     * No status entries come from here; the player's indicator comes from
     * maintainStatusForPlayerShip in apply.
     */
    public StatusData getStatusData(int index, State state, float effectLevel) {
        return null;
    }
}
