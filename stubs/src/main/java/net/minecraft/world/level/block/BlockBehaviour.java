// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagTable;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {

    /** A block in one state; the stand-in keeps a single state per block (no properties). */
    public static abstract class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block m_60734_() {
            return block;
        }

        public boolean isAir() {
            return block instanceof AirBlock;
        }

        /** Membership through the stand-in's tag table, by the block's registry id. */
        public boolean m_204336_(TagKey<Block> tag) {
            return TagTable.contains(tag, ForgeRegistries.BLOCKS.getKey(block));
        }

        public String toString() {
            return "Block{" + ForgeRegistries.BLOCKS.getKey(block) + "}";
        }
    }
}
