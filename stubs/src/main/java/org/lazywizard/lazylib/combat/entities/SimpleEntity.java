// Stand-in for LazyLib, org.lazywizard.lazylib.combat.entities.SimpleEntity: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat.entities;

import org.lwjgl.util.vector.Vector2f;

public class SimpleEntity extends EntityBase {
    public SimpleEntity(Vector2f p0) {
    }
    public Vector2f getLocation() { return null; }
}
