// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
        this.entity = entity;
    }

    public HitResult.Type m_6662_() {
        return HitResult.Type.ENTITY;
    }

    public Entity getEntity() {
        return entity;
    }
}
