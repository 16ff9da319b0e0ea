// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }
    public AbstractArrow customArrow(AbstractArrow arrow) { return null; }
    public static float m_40661_(int charge) { return 0.0F; }
}
