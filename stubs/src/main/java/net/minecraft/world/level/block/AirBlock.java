// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
}
