// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.entity.player.Player;

public class ShulkerBoxBlockEntity extends RandomizableContainerBlockEntity {
    public void m_5785_(Player player) { }
    public void m_5856_(Player player) { }
    public int m_6643_() { return 0; }
}
