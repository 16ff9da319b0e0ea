// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public class ListTag extends CollectionTag<Tag> {
    public ListTag() {
    }
    public void add(int index, Tag tag) { }
    public Tag get(int index) { return null; }
    public CompoundTag m_128728_(int index) { return null; }
    public int size() { return 0; }
}
