// Stand-in for the game, com.fs.starfarer.combat.entities.Ship: the engine's ship class, a combat entity (here the
// stand-in com.fs.starfarer.stub.StubCombatEntity) with the one member the mod reads beyond ShipAPI.
package com.fs.starfarer.combat.entities;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.stub.StubCombatEntity;

public abstract class Ship extends StubCombatEntity implements ShipAPI {
    public abstract com.fs.starfarer.rpg.Person getFleetCommander();
}
