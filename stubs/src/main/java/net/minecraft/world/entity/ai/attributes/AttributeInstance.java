// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    public void m_22100_(double value) { }
}
