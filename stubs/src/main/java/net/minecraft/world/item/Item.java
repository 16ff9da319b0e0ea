// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public Item asItem() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    /** Ticks the item can be used (held with the use key) for; 0 = not usable. */
    public int getUseDuration(ItemStack stack) {
        return 0;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    /** Called each tick while an entity uses the item. */
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
    }

    /** Called when the user lets go before the use duration ran out. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** Called when the use duration ran out; returns the stack left in the hand. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.getPath();
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties() {
        }

        public Item.Properties durability(int maxDamage) {
            // maxDamage is ignored here; vanilla keeps it as the item's durability.
            this.maxStackSize = 1;
            return this;
        }
    }
}
