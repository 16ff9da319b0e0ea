// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

import java.util.UUID;
import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    public CompoundTag() {
    }
    public UUID m_128342_(String key) { return null; }
    public void m_128362_(String key, UUID value) { }
    @Nullable public Tag m_128365_(String key, Tag value) { return null; }
    public boolean m_128403_(String key) { return false; }
    public void m_128405_(String key, int value) { }
    public ListTag m_128437_(String key, int tagType) { return null; }
    public int m_128451_(String key) { return 0; }
    public boolean m_128456_() { return false; }
    public void m_128473_(String key) { }
}
