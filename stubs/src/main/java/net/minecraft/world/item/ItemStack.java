// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = null;
    public ItemStack(ItemLike item) {
    }
    public ItemStack(ItemLike item, int count) {
    }
    public boolean m_150930_(Item item) { return false; }
    public boolean m_204117_(TagKey<Item> tag) { return false; }
    public int m_41613_() { return 0; }
    public boolean m_41619_() { return false; }
    public ItemStack m_41620_(int amount) { return null; }
    public static ItemStack m_41712_(CompoundTag tag) { return null; }
    public Item m_41720_() { return null; }
    public CompoundTag m_41739_(CompoundTag tag) { return null; }
    public void m_41751_(@Nullable CompoundTag tag) { }
    public void m_41764_(int count) { }
    public ItemStack m_41777_() { return null; }
    @Nullable public CompoundTag m_41783_() { return null; }
}
