// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource f_19796_ = null;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = null;
    public Entity(EntityType<?> entityType, Level level) {
    }
    public void m_142687_(Entity.RemovalReason reason) { }
    public void m_146870_() { }
    public Vec3 m_146892_() { return null; }
    public float m_146908_() { return 0.0F; }
    public float m_146909_() { return 0.0F; }
    public void m_146922_(float yRot) { }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return null; }
    public UUID m_20148_() { return null; }
    public Vec3 m_20182_() { return null; }
    public BlockPos m_20183_() { return null; }
    public Vec3 m_20184_() { return null; }
    public double m_20185_() { return 0.0D; }
    public double m_20186_() { return 0.0D; }
    public double m_20188_() { return 0.0D; }
    public double m_20189_() { return 0.0D; }
    public AABB m_20191_() { return null; }
    public float m_20205_() { return 0.0F; }
    public float m_20206_() { return 0.0F; }
    public double m_20227_(double scale) { return 0.0D; }
    public double m_20238_(Vec3 vec) { return 0.0D; }
    public double m_20275_(double x, double y, double z) { return 0.0D; }
    public double m_20280_(Entity entity) { return 0.0D; }
    public void m_20334_(double x, double y, double z) { }
    public boolean m_213877_() { return false; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }
    public SoundSource m_5720_() { return null; }
    public boolean m_5833_() { return false; }
    public boolean m_6084_() { return false; }
    public EntityType<?> m_6095_() { return null; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { }
    protected abstract void m_8097_();
    public Level m_9236_() { return null; }

    public enum RemovalReason {
        ;
    }
}
