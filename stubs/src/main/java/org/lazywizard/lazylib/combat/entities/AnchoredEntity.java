// Stand-in for LazyLib, org.lazywizard.lazylib.combat.entities.AnchoredEntity: only the members the mod uses, so that the mod compiles and runs outside the game.
// A point held at a fixed offset from an anchor entity, turning with the anchor's facing.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class AnchoredEntity extends EntityBase {
    private final CombatEntityAPI anchor;
    private final float distance, angleFromFacing;

    public AnchoredEntity(CombatEntityAPI anchor, Vector2f location) {
        this.anchor = anchor;
        this.distance = MathUtils.getDistance(anchor.getLocation(), location);
        this.angleFromFacing = VectorUtils.getAngle(anchor.getLocation(), location) - anchor.getFacing();
    }
    public Vector2f getLocation() {
        return MathUtils.getPointOnCircumference(anchor.getLocation(), distance, anchor.getFacing() + angleFromFacing);
    }
    public Vector2f getVelocity() { return anchor.getVelocity(); }
}

