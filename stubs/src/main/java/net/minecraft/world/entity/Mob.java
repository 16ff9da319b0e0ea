// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    protected final GoalSelector f_21345_ = null;
    protected final GoalSelector f_21346_ = null;
    protected Mob(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }
    protected void m_21053_(ItemEntity itemEntity) { }
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { }
    public void m_21409_(EquipmentSlot slot, float chance) { }
    public boolean m_21526_() { return false; }
    public void m_21553_(boolean canPickUpLoot) { }
    public void m_21559_(boolean leftHanded) { }
    public LookControl m_21563_() { return null; }
    public MoveControl m_21566_() { return null; }
    public PathNavigation m_21573_() { return null; }
    @Nullable public LivingEntity m_5448_() { return null; }
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return false; }
    public HumanoidArm m_5737_() { return null; }
    public boolean m_5886_(ProjectileWeaponItem weapon) { return false; }
    @Nullable public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) { return null; }
    public void m_6710_(@Nullable LivingEntity target) { }
    public boolean m_7243_(ItemStack stack) { return false; }
    @Nullable protected SoundEvent m_7515_() { return null; }
    protected void m_7581_(ItemEntity itemEntity) { }
    protected void m_8099_() { }
    public int m_8100_() { return 0; }
}
