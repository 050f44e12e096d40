/*
 * A combat rendering plugin tied to one entity: it expires when that entity does and, on each
 * advance, moves its inherited entity to the bound entity's location so drawing follows it.
 */
package daldedex.fob.utils.visual;

import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.CombatEntityAPI;

public class EntityBoundRenderPlugin extends BaseCombatLayeredRenderingPlugin {
    protected CombatEntityAPI boundEntity;

    public EntityBoundRenderPlugin (CombatEntityAPI boundEntity) {
        this.boundEntity = boundEntity;
    }

    public EntityBoundRenderPlugin (CombatEngineLayers layer, CombatEntityAPI boundEntity) {
        super(layer);
        this.boundEntity = boundEntity;
    }

    @Override
    public float getRenderRadius () {
        return boundEntity.getCollisionRadius() + 100f;
    }

    @Override
    public boolean isExpired () {
        return boundEntity.isExpired();
    }

    @Override
    public void advance (float amount) {
        // Reads the inherited entity field, which must already be set when advance runs.
        entity.getLocation().set(boundEntity.getLocation());
    }
}
