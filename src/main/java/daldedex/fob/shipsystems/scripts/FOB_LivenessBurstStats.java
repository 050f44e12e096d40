/*
 * Buffs the fighters whose wing comes from this carrier. Each finished activation adds one stack,
 * up to 3. On every unpaused frame, each of the carrier's fighters gets +8% weapon damage and +10%
 * max speed per stack, and weapon glow while the system is ACTIVE. A use is counted on the first
 * frame after ACTIVE, tracked by isUsing; the stack count only grows.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class FOB_LivenessBurstStats extends BaseShipSystemScript {
  private static final Color WEAPON_GLOW_COLOR = new Color(137, 255, 228, 125);
  private static final float DAMAGE_INCREASE_PER_USE = 8f;
  private static final float SPEED_INCREASE_PER_USE = 10f;
  private static final float MAX_USES_AMOUNT = 3f;
  /**
   * Stack count from 0 to MAX_USES_AMOUNT, kept per script instance.
   */
  private float use = 0f;
  /**
   * True during ACTIVE; the first non-ACTIVE frame afterwards adds a stack and clears it.
   */
  private boolean isUsing = false;

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
    if (Global.getCombatEngine().isPaused()) {
      return;
    }
    if(!(stats.getEntity() instanceof ShipAPI)){
      return;
    }
    ShipAPI ship = (ShipAPI)stats.getEntity();
    if(state == State.ACTIVE){
      isUsing = true;
    }
    else if(isUsing){
      isUsing = false;
      use += 1f;
      use = Math.min(use, MAX_USES_AMOUNT);
    }

    // Reapplied every frame so fighters launched later also get the current stacks; modifiers
    // keyed by id replace the previous value rather than adding up.
    List<ShipAPI> fighters = getFighters(ship);
    for(ShipAPI fighter : fighters){
      MutableShipStatsAPI fighterStats = fighter.getMutableStats();
      applyFighterStatus(fighterStats, id, use);
      if(isUsing){
        fighter.setWeaponGlow(effectLevel, WEAPON_GLOW_COLOR, EnumSet.allOf(WeaponAPI.WeaponType.class));
      }
      else{
        fighter.setWeaponGlow(0, WEAPON_GLOW_COLOR, EnumSet.allOf(WeaponAPI.WeaponType.class));
      }
    }

  }

  /**
   * At 3 stacks: +24% energy, ballistic and missile damage and +30% max speed.
   */
  private void applyFighterStatus(MutableShipStatsAPI fighterStats, String id, float use){
    fighterStats.getEnergyWeaponDamageMult().modifyPercent(id,  use * DAMAGE_INCREASE_PER_USE);
    fighterStats.getBallisticWeaponDamageMult().modifyPercent(id,  use * DAMAGE_INCREASE_PER_USE);
    fighterStats.getMissileWeaponDamageMult().modifyPercent(id,   use * DAMAGE_INCREASE_PER_USE);
    fighterStats.getMaxSpeed().modifyPercent(id, use * SPEED_INCREASE_PER_USE);
  }

  /**
   * Scans every ship in combat on each call, keeping fighters whose wing's source ship is this
   * carrier.
   */
  private List<ShipAPI> getFighters(ShipAPI carrier){
    List<ShipAPI> result = new ArrayList<>();
    for (ShipAPI s : Global.getCombatEngine().getShips()) {
      if (!s.isFighter()) continue;
      if (s.getWing() == null) continue;
      if (s.getWing().getSourceShip() == carrier) {
        result.add(s);
      }
    }
    return result;
  }

  @Override
  public StatusData getStatusData(int index, State state, float effectLevel) {
    if(index == 0){
      // Values are truncated to int; 2 stacks shows 16 and 20.
      String text = "Fighters +" +
              ((int) (use * DAMAGE_INCREASE_PER_USE)) +
              "%" +
              "Damage/" +
              ((int) (use * SPEED_INCREASE_PER_USE)) +
              "%" +
              "Speed";
      return new StatusData(text, false);
    }
    return null;
  }
}
