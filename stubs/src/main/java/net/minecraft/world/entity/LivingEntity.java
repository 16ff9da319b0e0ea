// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    protected int f_20891_;
    protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }
    public boolean m_142582_(Entity entity) { return false; }
    public void m_147240_(double strength, double x, double z) { }
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return null; }
    public ItemStack m_21120_(InteractionHand hand) { return null; }
    public void m_21153_(float health) { }
    @Nullable public LivingEntity m_21188_() { return null; }
    public ItemStack m_21205_() { return null; }
    public ItemStack m_21206_() { return null; }
    public ItemStack m_21211_() { return null; }
    public float m_21223_() { return 0.0F; }
    public boolean m_21224_() { return false; }
    public float m_21233_() { return 0.0F; }
    public int m_21252_() { return 0; }
    public void m_21253_() { }
    public boolean m_21275_(DamageSource source) { return false; }
    public int m_213860_() { return 0; }
    public RandomSource m_217043_() { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    public abstract HumanoidArm m_5737_();
    public void m_5810_() { }
    public boolean m_6117_() { return false; }
    public void m_6672_(InteractionHand hand) { }
    public void m_6674_(InteractionHand hand) { }
    public boolean m_7327_(Entity target) { return false; }
    public void m_7378_(CompoundTag tag) { }
    public void m_7380_(CompoundTag tag) { }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }
    public InteractionHand m_7655_() { return null; }
    public void m_7938_(Entity entity, int amount) { }
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected void m_8097_() { }
    public void m_8107_() { }
}
