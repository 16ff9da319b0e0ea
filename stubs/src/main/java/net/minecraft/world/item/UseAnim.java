// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

public enum UseAnim {
    /**
     * Only four of vanilla's use animations.
     */
    NONE, BLOCK, BOW, CROSSBOW;
}
