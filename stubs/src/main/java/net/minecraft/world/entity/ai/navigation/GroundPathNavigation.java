// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation extends PathNavigation {
    public void m_26477_(boolean canOpenDoors) { }
}
