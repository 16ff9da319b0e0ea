// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod, its config defaults and the jobs name, registered under their vanilla ids. */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * These tools and helmets are plain Items here, not vanilla's SwordItem, AxeItem or ArmorItem,
     * and durability only limits the stack to one, so they have no attack, armour or damage
     * values.
     */
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties().durability(250)));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
    public static final Item f_42386_ = register("iron_axe", new Item(new Item.Properties().durability(250)));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().durability(165)));
    public static final Item LEATHER_HELMET = register("leather_helmet", new Item(new Item.Properties().durability(55)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
