// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A mob: goals registered on construction; in aiStep the target selector, goal selector, navigation and controls
 * tick, then it picks up wanted loot; ambient sound on vanilla's timer; melee attack with the attack-damage
 * attribute; equipment drops by drop chances.
 */
public abstract class Mob extends LivingEntity {
    protected int f_21364_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl;
    private final MoveControl moveControl;
    private final PathNavigation navigation;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    @Nullable private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean leftHanded;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            dropChances.put(slot, 0.085F);
        }
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected void m_8099_() {
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            SoundEvent sound = m_7515_();
            if (sound != null) {
                // Volume and pitch are fixed at 1 in this stub, whereas Minecraft plays the
                // ambient sound at the mob's own sound volume and voice pitch.
                m_5496_(sound, 1.0F, 1.0F);
            }
        }
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        ambientSoundTime = -m_8100_();
        super.playHurtSound(source);
    }

    @Override
    protected void serverAiStep() {
        // Unlike Minecraft, this stub has no sensing tick, no custom server AI step between
        // navigation and the move control, and no jump control tick.
        f_20891_++;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Unlike Minecraft, the mob-griefing game rule is not checked here before the mob picks up
        // items.
        if (!m_9236_().f_46443_ && canPickUpLoot && m_6084_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.0D, 1.0D), e -> true)) {
                if (!item.m_213877_() && !item.m_32055_().m_41619_() && !item.hasPickUpDelay() && m_7243_(item.m_32055_())) {
                    m_7581_(item);
                }
            }
        }
    }

    // ---- target, controls and navigation ----

    @Nullable public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public MoveControl m_21566_() {
        return moveControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    // ---- equipment, hands and loot ----

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getEquipmentDropChance(EquipmentSlot slot) {
        return dropChances.get(slot);
    }

    public boolean m_21526_() {
        return leftHanded;
    }

    public void m_21559_(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    public HumanoidArm m_5737_() {
        return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_7243_(ItemStack stack) {
        // This stub refuses every stack, whereas Minecraft's base mob wants any stack offered to
        // it.
        return false;
    }

    protected void m_7581_(ItemEntity itemEntity) {
        // Unlike Minecraft, the stack is never equipped into a slot: the whole item entity is
        // counted as taken and removed, even when the mob could hold none of it.
        m_21053_(itemEntity);
        m_7938_(itemEntity, itemEntity.m_32055_().m_41613_());
        itemEntity.m_146870_();
    }

    protected void m_21053_(ItemEntity itemEntity) {
    }

    public boolean m_5886_(ProjectileWeaponItem weapon) {
        return false;
    }

    /** Drops each equipment stack whose drop chance wins (a chance above 1 always; otherwise only when a player hit it). */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = getEquipmentDropChance(slot);
            boolean always = chance > 1.0F;
            // Unlike Minecraft, stacks with the curse of vanishing are not skipped, and a dropped
            // damageable item whose chance is at most 1 is not given random wear.
            if (!stack.m_41619_() && (recentlyHit || always)
                    && Math.max(f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    // ---- combat ----

    /** Hurts the target with the attack-damage attribute through a mob-attack damage source. */
    public boolean m_7327_(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        // Only the damage is dealt here; Minecraft also applies knockback, fire aspect and
        // enchantment damage effects to the target.
        return target.m_6469_(damageSources().mobAttack(this), damage);
    }

    // ---- spawning ----

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    /** Picks the handedness (5% left) and returns the spawn data it is given. */
    @Nullable public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        m_21559_(level.m_213780_().m_188501_() < 0.05F);
        return spawnData;
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        return true;
    }

    // ---- sounds ----

    @Nullable protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    @Override
    public int m_213860_() {
        return f_21364_;
    }

    // ---- save ----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putBoolean("CanPickUpLoot", canPickUpLoot);
        tag.putBoolean("LeftHanded", leftHanded);
        // Equipment is saved as one list with a drop chance in each entry, unlike Minecraft's
        // separate ArmorItems, HandItems and drop-chance lists, so saved data differs in shape.
        ListTag items = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            CompoundTag entry = new CompoundTag();
            ItemStack stack = getItemBySlot(slot);
            if (!stack.m_41619_()) {
                stack.m_41739_(entry);
            }
            entry.putFloat("DropChance", getEquipmentDropChance(slot));
            items.add(entry);
        }
        tag.m_128365_("Equipment", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        canPickUpLoot = tag.getBoolean("CanPickUpLoot");
        leftHanded = tag.getBoolean("LeftHanded");
        ListTag items = tag.m_128437_("Equipment", 10);
        EquipmentSlot[] slots = EquipmentSlot.values();
        for (int i = 0; i < items.size() && i < slots.length; i++) {
            CompoundTag entry = items.m_128728_(i);
            m_8061_(slots[i], entry.contains("id") ? ItemStack.m_41712_(entry) : ItemStack.f_41583_);
            dropChances.put(slots[i], entry.getFloat("DropChance"));
        }
    }
}
