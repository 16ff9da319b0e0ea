// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
