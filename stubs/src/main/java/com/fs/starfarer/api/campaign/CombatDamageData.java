// Stand-in for the game, com.fs.starfarer.api.campaign.CombatDamageData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.Map;

public class CombatDamageData {
    public CombatDamageData.DealtByFleetMember getDealtBy(FleetMemberAPI p0) { return null; }

    public static class DamageToFleetMember {
        public float hullDamage;
    }

    public static class DealtByFleetMember {
        public Map<FleetMemberAPI,CombatDamageData.DamageToFleetMember> getDamage() { return null; }
        public CombatDamageData.DamageToFleetMember getDamageTo(FleetMemberAPI p0) { return null; }
        public void addHullDamage(FleetMemberAPI p0, float p1) {}
    }
}
