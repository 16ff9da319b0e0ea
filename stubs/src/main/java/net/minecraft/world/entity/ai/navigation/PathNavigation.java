// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public abstract class PathNavigation {
    public boolean m_26519_(double x, double y, double z, double speed) { return false; }
    public boolean m_26571_() { return false; }
    public void m_26573_() { }
    public boolean m_5624_(Entity entity, double speed) { return false; }
}
