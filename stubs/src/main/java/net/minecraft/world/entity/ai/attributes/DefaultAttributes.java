// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return null;
    }
}
