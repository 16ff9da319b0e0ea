// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract HitResult.Type m_6662_();

    public enum Type {
        MISS, BLOCK;
    }
}
