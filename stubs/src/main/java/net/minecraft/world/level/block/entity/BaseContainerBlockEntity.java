// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
}
