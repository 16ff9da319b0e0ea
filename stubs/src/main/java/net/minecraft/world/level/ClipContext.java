// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A segment to clip against blocks (every non-air block counts as a collider here). */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    @Nullable private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.entity = entity;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL;
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;
    }
}
