// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Posted by the loader: each put gives an entity type its default attributes. */
public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    /**
     * No duplicate check here; Forge throws IllegalStateException when the type already has
     * default attributes.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        DefaultAttributes.put(entity, map);
    }
}
