// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public abstract class BlockBehaviour {

    public static abstract class BlockStateBase {
        public boolean m_204336_(TagKey<Block> tag) { return false; }
        public Block m_60734_() { return null; }
    }
}
