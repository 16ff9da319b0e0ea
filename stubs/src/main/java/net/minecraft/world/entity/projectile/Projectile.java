// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }
    @Nullable public Entity m_19749_() { return null; }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { }
    public void m_7378_(CompoundTag tag) { }
    public void m_7380_(CompoundTag tag) { }
}
