// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    /** All kinds give the same height here: the top non-air block + 1. */
    public enum Types {
        /**
         * Only one of Minecraft's heightmap types.
         */
        MOTION_BLOCKING_NO_LEAVES;
    }
}
