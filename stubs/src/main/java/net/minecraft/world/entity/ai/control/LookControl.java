// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24946_(double x, double y, double z) { }
    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) { }
    public void m_24960_(Entity entity, float deltaYaw, float deltaPitch) { }
}
