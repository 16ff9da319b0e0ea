// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.ItemLike;

public class Block extends BlockBehaviour implements ItemLike {
}
