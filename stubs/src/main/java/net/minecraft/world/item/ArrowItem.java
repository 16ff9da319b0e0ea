// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** A plain arrow owned by the shooter, at its eye. */
    public AbstractArrow createArrow(Level level, ItemStack stack, LivingEntity shooter) {
        // The stack is ignored here; vanilla also copies its potion effects.
        return new Arrow(level, shooter);
    }
}
