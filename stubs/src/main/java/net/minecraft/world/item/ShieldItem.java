// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
