// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import java.lang.invoke.MethodHandles;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The four registries the mod uses; the vanilla classes register their own constants into them. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create("block", "air");
    public static final IForgeRegistry<Item> ITEMS = create("item", "air");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event", null);
    /**
     * No default here; in Minecraft an unknown entity type id gives the pig.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type", null);

    static {
        // The vanilla entries: each of these classes registers its constants while it is initialised.
        for (Class<?> vanilla : List.of(Blocks.class, Items.class, EntityType.class, SoundEvents.class)) {
            try {
                MethodHandles.lookup().ensureInitialized(vanilla);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The four registries in the order the loader posts their RegisterEvents. */
    public static List<IForgeRegistry<?>> all() {
        return List.of(BLOCKS, ITEMS, ENTITY_TYPES, SOUND_EVENTS);
    }

    private static <V> IForgeRegistry<V> create(String name, String defaultKey) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name),
                defaultKey == null ? null : new ResourceLocation("minecraft", defaultKey));
    }
}
