// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
        super(entityType, level);
    }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(null, level);
    }
    public ItemStack m_32055_() { return null; }
    public void m_7378_(CompoundTag tag) { }
    public void m_7380_(CompoundTag tag) { }
    protected void m_8097_() { }
}
