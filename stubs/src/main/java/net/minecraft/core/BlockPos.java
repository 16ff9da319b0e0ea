// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
    public long m_121878_() { return 0; }
    public static BlockPos m_274561_(double x, double y, double z) { return null; }
    public BlockPos m_7949_() { return null; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }
        public BlockPos.MutableBlockPos m_122178_(int x, int y, int z) { return null; }
        public BlockPos m_7949_() { return null; }
    }
}
