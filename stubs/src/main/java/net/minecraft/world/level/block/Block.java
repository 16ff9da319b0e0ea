// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block() {
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The block entity a container block keeps at its position; null for a plain block. */
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    /** The item registered under the block's id (air when there is none). */
    public Item asItem() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return ForgeRegistries.ITEMS.getValue(id == null ? new ResourceLocation("minecraft", "air") : id);
    }

    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
