// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public abstract HitResult.Type m_6662_();

    public Vec3 getLocation() {
        return location;
    }

    public enum Type {
        /**
         * Lacks Minecraft's ENTITY type.
         */
        MISS, BLOCK;
    }
}
