// Stand-in for LazyLib, org.lazywizard.lazylib.combat.entities.AnchoredEntity: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

public class AnchoredEntity extends EntityBase {
    public AnchoredEntity(CombatEntityAPI p0, Vector2f p1) {
    }
    public Vector2f getLocation() { return null; }
    public Vector2f getVelocity() { return null; }
}
