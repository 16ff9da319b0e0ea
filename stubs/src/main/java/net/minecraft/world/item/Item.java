// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Item.Properties properties) {
    }
    public int m_41459_() { return 0; }

    public static class Properties {
        public Properties() {
        }
    }
}
