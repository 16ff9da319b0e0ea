// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    public HitResult.Type m_6662_() { return null; }
    public BlockPos m_82425_() { return null; }
}
