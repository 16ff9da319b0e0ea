// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod, its config defaults and the jobs name, registered under their vanilla ids. */
public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock());
    public static final Block STONE = register("stone", new Block());
    public static final Block GRASS_BLOCK = register("grass_block", new Block());
    public static final Block CHEST = register("chest", new ChestBlock());
    /**
     * Plain ChestBlock here; Minecraft's makes a TrappedChestBlockEntity.
     */
    public static final Block TRAPPED_CHEST = register("trapped_chest", new ChestBlock());
    public static final Block BARREL = register("barrel", new BarrelBlock());
    public static final Block SHULKER_BOX = register("shulker_box", new ShulkerBoxBlock());
    public static final Block RED_SHULKER_BOX = register("red_shulker_box", new ShulkerBoxBlock());
    public static final Block OAK_DOOR = register("oak_door", new Block());

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
