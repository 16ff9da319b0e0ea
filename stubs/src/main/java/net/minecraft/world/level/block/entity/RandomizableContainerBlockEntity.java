// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A 27-slot container block entity (chest, barrel, shulker box); no loot tables in the stand-in. */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    public static final int CONTAINER_SIZE = 27;
    protected final NonNullList<ItemStack> items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.f_41583_);

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public int m_6643_() {
        return items.size();
    }

    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) {
            stack.m_41764_(getMaxStackSize());
        }
        m_6596_();
    }
}
