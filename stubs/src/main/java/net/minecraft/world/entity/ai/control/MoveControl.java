// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public void m_24988_(float forward, float strafe) { }
}
