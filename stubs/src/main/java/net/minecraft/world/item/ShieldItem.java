// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

/** Raised (used) for as long as the user holds it; blocks while raised. */
public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }

    public int getUseDuration(ItemStack stack) {
        return 72000;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BLOCK;
    }
}
