// Stand-in for the game, com.fs.starfarer.api.campaign.CombatDamageData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class CombatDamageData {
    protected Map<FleetMemberAPI,CombatDamageData.DealtByFleetMember> dealt = new LinkedHashMap<>();

    /** The damage a member dealt; an empty record for a member that dealt none. */
    public CombatDamageData.DealtByFleetMember getDealtBy(FleetMemberAPI member) {
        return dealt.computeIfAbsent(member, m -> new DealtByFleetMember());
    }

    public static class DamageToFleetMember {
        public float hullDamage;
    }

    public static class DealtByFleetMember {
        protected Map<FleetMemberAPI,CombatDamageData.DamageToFleetMember> damage = new LinkedHashMap<>();
        public Map<FleetMemberAPI,CombatDamageData.DamageToFleetMember> getDamage() { return damage; }
        public CombatDamageData.DamageToFleetMember getDamageTo(FleetMemberAPI target) {
            return damage.computeIfAbsent(target, t -> new DamageToFleetMember());
        }
        public void addHullDamage(FleetMemberAPI target, float amount) { getDamageTo(target).hullDamage += amount; }
    }
}
