// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
