// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = null;
    public static final IForgeRegistry<Item> ITEMS = null;
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = null;
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = null;
}
