// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = null;
    public static final Item f_42383_ = null;
    public static final Item f_42386_ = null;
    public static final Item f_42411_ = null;
    public static final Item f_42412_ = null;
    public static final Item f_42717_ = null;
    public static final Item f_42740_ = null;
}
