// Stand-in for LazyLib, org.lazywizard.lazylib.combat.entities.SimpleEntity: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat.entities;

import org.lwjgl.util.vector.Vector2f;

public class SimpleEntity extends EntityBase {
    private final Vector2f location;

    /** An entity standing at a copy of the given point. */
    public SimpleEntity(Vector2f location) {
        this.location = new Vector2f(location);
    }
    public Vector2f getLocation() { return location; }
}
