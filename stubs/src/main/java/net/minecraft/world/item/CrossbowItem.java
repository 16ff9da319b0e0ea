// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }
    public static void m_40884_(ItemStack stack, boolean charged) { }
    public static boolean m_40932_(ItemStack stack) { return false; }
    public static int m_40939_(ItemStack stack) { return 0; }
}
