/*
 * Defines a hostile ranged bandit mob that shoots arrows, steals configured items from containers
 * and from the ground, and flees once enough container loot has been taken. The goals registered
 * in m_8099_ all read shared state on the entity: the stolen-item list and count, the opened
 * container position, the voice, taunt and threat cooldowns that m_8107_ counts down, and
 * queuedAccurateShot, which the bow goal sets just before m_6504_ fires. Container opening is
 * coordinated with other bandits through the shared opener map from BanditEntity, so open and
 * close effects play once per container rather than once per bandit. Natural spawning passes a
 * chain of config checks and may add extra archers that share one group id, while NBT keeps stolen
 * items, the loot count, the despawn counter and the group id.
 */
package org.com.bandits;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ArcherBanditEntity extends Monster implements RangedAttackMob {
    /**
     * Synced boolean registered as false in m_8097_ and flipped by startContainerLootPose and
     * stopContainerLootPose; keeping it in synched entity data rather than a plain field lets
     * isLootingContainerPose read the same value on the client side.
     */
    private static final EntityDataAccessor<Boolean> DATA_LOOTING_CONTAINER =
            SynchedEntityData.m_135353_(ArcherBanditEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Static caches shared by every archer instance. rebuildLootableContainerCacheIfNeeded refills
     * both sets only when the configured LOOTABLE_CONTAINER_BLOCKS list differs from
     * CACHED_LOOTABLE_CONTAINER_ENTRIES: plain ids go into the block set, "#"-prefixed entries go
     * into the tag set.
     */
    private static final Set<Block> CACHED_LOOTABLE_CONTAINER_BLOCKS = new HashSet<>();
    private static final Set<TagKey<Block>> CACHED_LOOTABLE_CONTAINER_TAGS = new HashSet<>();

    /**
     * Holds stacks taken from both the ground and containers. It is written under "StolenItems",
     * reloaded on read, and dropped on death when DROP_STOLEN_INGOTS_ON_DEATH is on. Ground
     * pickups land here too but do not raise stolenContainerLootCount.
     */
    private final NonNullList<ItemStack> stolenItems = NonNullList.m_122779_();

    /**
     * Running total of item count, not stack count, taken from containers; shouldEscapeWithLoot
     * compares it with ESCAPE_AFTER_STOLEN_INGOTS. With a threshold of 5, stealing 3 items and
     * then 2 more switches the archer into escape mode. The shown code only adds to it or reloads
     * it.
     */
    private int stolenContainerLootCount = 0;
    /**
     * Consecutive ticks spent escaping while no player can see the archer. It resets to 0 whenever
     * a player sees it or it is not escaping, and reaching ESCAPE_DESPAWN_DELAY_SECONDS times 20
     * removes the entity in m_8107_.
     */
    private int unseenEscapeDespawnTicks = 0;

    /**
     * Id shared by bandits that were finalized with the same BanditGroupData. While it is null,
     * isSameBanditGroup returns false for everyone and StayCloseToBanditGroupGoal cannot start.
     */
    @Nullable
    private UUID banditGroupId;

    /**
     * Position this archer registered itself under in the shared opener map, so the removal hooks
     * know which container to close; closeLootContainer clears it when called with the same
     * position.
     */
    @Nullable
    private BlockPos currentlyOpenedLootContainer;

    /**
     * Positions already looted by this archer, stored as packed longs from m_121878_ so equal
     * positions map to equal keys. The container scan skips them, which limits each container to
     * one visit per archer; the set is not written to NBT.
     */
    private final Set<Long> checkedContainers = new HashSet<>();

    /**
     * Player last taunted. m_8107_ taunts a player only when this differs from that player's id,
     * so one taunt is played per engagement until the target changes, dies or is cleared.
     */
    @Nullable
    private UUID lastTauntedPlayerId;

    /**
     * Ticks before another taunt may play; set to 100 after a taunt succeeds and counted down in
     * m_8107_.
     */
    private int tauntCooldownTicks = 0;

    /**
     * Separate cooldown for the attack voice: set to 60 only when the attack line really played,
     * so a line blocked by the voice lock does not start it.
     */
    private int attackVoiceCooldownTicks = 0;

    /**
     * Shared lock for all bandit voice lines except the death sound; while it is positive,
     * ambient, hurt, attack, taunt and escape lines are skipped. Each line that plays sets its own
     * length: 45 ambient, 20 hurt, 25 attack, 35 taunt, 40 escape.
     */
    private int voiceLockTicks = 0;

    /**
     * hasVisibleThreatNearby recomputes at most once every 10 ticks and returns cachedThreatStatus
     * in between, because a full recomputation can run up to 12 ray casts per nearby entity.
     */
    private int threatCheckCooldownTicks = 0;

    private boolean cachedThreatStatus = false;

    /**
     * Set by the bow goal just before release, with a chance of ARCHER_BANDIT_STEADY_AIM_CHANCE
     * out of 100. m_6504_ reads it to narrow the spread and then resets it, so each roll affects
     * only one arrow; clearInvalidCombatTarget also resets it.
     */
    private boolean queuedAccurateShot = false;

    /**
     * Passes true to m_26477_ when navigation is a GroundPathNavigation, passes true to m_21553_,
     * and seeds the XP field from config; m_213860_ rereads the config value later anyway.
     */
    public ArcherBanditEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);

        if (this.m_21573_() instanceof GroundPathNavigation groundPathNavigation) {
            groundPathNavigation.m_26477_(true);
        }

        this.m_21553_(true);
        this.f_21364_ = BanditConfig.ARCHER_BANDIT_XP_REWARD.get();
    }

    /**
     * Reads the config at call time instead of returning the value copied in the constructor, so a
     * changed XP setting also applies to archers that already exist.
     */
    @Override
    public int m_213860_() {
        return BanditConfig.ARCHER_BANDIT_XP_REWARD.get();
    }

    /**
     * Registers the looting flag after the parent's own registrations; without this entry, the
     * reads and writes in the pose methods would have no data slot to use.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_LOOTING_CONTAINER, false);
    }

    /**
     * Lower numbers win when goals compete for the same flags: escaping (2) outranks shooting (3),
     * which outranks container theft (4), ground theft (5) and regrouping (6). Wandering and
     * looking around fill in only when none of these run.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ArcherBanditBreakDoorGoal(this));
        this.f_21345_.m_25352_(2, new EscapeWithLootGoal(this));
        this.f_21345_.m_25352_(3, new ArcherBanditRangedBowAttackGoal(
                this,
                1.0D,
                BanditConfig.ARCHER_BANDIT_ATTACK_INTERVAL_TICKS.get(),
                BanditConfig.ARCHER_BANDIT_ATTACK_RANGE.get().floatValue()
        ));
        this.f_21345_.m_25352_(4, new StealFromContainerGoal(this));
        this.f_21345_.m_25352_(5, new StealItemFromGroundGoal(this));
        this.f_21345_.m_25352_(6, new StayCloseToBanditGroupGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Retaliation comes first. The nearest-target goal then accepts only entities passing
        // isValidHostileTarget within ARCHER_BANDIT_FOLLOW_RANGE, comparing squared distance with
        // the squared range to avoid a square root; a range of 16 admits squared distances up to
        // 256.
        this.f_21346_.m_25352_(1, new ArcherBanditHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                false,
                false,
                target ->
                        this.isValidHostileTarget(target)
                                && this.m_20280_(target) <= BanditConfig.ARCHER_BANDIT_FOLLOW_RANGE.get()
                                * BanditConfig.ARCHER_BANDIT_FOLLOW_RANGE.get()
        ));
    }

    /**
     * Default values used when the attributes are registered. applyConfiguredAttributes overwrites
     * all six from config during m_6518_, so these numbers only matter until an archer is
     * finalized.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22285_, 0.0D);
    }

    /**
     * Each attribute lookup is null-checked before its base value is set from config. m_6518_
     * calls this before m_21153_ refills health, so a raised maximum health also leaves the new
     * archer at full health.
     */
    private void applyConfiguredAttributes() {
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(BanditConfig.ARCHER_BANDIT_MAX_HEALTH.get());
        }

        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(BanditConfig.ARCHER_BANDIT_MOVEMENT_SPEED.get());
        }

        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(BanditConfig.ARCHER_BANDIT_ATTACK_DAMAGE.get());
        }

        if (this.m_21051_(Attributes.f_22277_) != null) {
            this.m_21051_(Attributes.f_22277_).m_22100_(BanditConfig.ARCHER_BANDIT_FOLLOW_RANGE.get());
        }

        if (this.m_21051_(Attributes.f_22284_) != null) {
            this.m_21051_(Attributes.f_22284_).m_22100_(BanditConfig.ARCHER_BANDIT_ARMOR.get());
        }

        if (this.m_21051_(Attributes.f_22285_) != null) {
            this.m_21051_(Attributes.f_22285_).m_22100_(BanditConfig.ARCHER_BANDIT_ARMOR_TOUGHNESS.get());
        }
    }

    private boolean canPlayBanditVoice() {
        return this.voiceLockTicks <= 0;
    }

    /**
     * Plays the sound only while the shared lock is free, then sets the lock to lockTicks. The
     * boolean result lets callers start their own cooldowns only on success: for example, the
     * attack voice sets attackVoiceCooldownTicks to 60 only when this returns true.
     */
    private boolean playBanditVoice(SoundEvent sound, float volume, float pitch, int lockTicks) {
        if (!this.canPlayBanditVoice()) {
            return false;
        }

        this.m_5496_(sound, volume, pitch);
        this.voiceLockTicks = lockTicks;
        return true;
    }

    /**
     * Stays silent while there is a target, while escaping, or while the lock is held. Returning
     * the sound also takes the lock for 45 ticks, so a hurt line or taunt arriving within that
     * window is dropped.
     */
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        if (this.m_5448_() != null || this.shouldEscapeWithLoot() || !this.canPlayBanditVoice()) {
            return null;
        }

        this.voiceLockTicks = 45;
        return Bandits.BANDIT_AMBIENT.get();
    }

    @Override
    public int m_8100_() {
        return 240;
    }

    /**
     * A hurt line is skipped entirely while the lock is held; when it plays, it takes the lock for
     * 20 ticks.
     */
    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        if (!this.canPlayBanditVoice()) {
            return null;
        }

        this.voiceLockTicks = 20;
        return Bandits.BANDIT_HURT.get();
    }

    /**
     * The death sound ignores the voice lock, so it plays even right after another line.
     */
    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return Bandits.BANDIT_DEATH.get();
    }

    public boolean isLootingContainerPose() {
        return this.f_19804_.m_135370_(DATA_LOOTING_CONTAINER);
    }

    /**
     * Called every tick by StealFromContainerGoal while the archer stands within interact range;
     * the goal clears the flag again on start and on stop.
     */
    public void startContainerLootPose() {
        this.f_19804_.m_135381_(DATA_LOOTING_CONTAINER, true);
    }

    public void stopContainerLootPose() {
        this.f_19804_.m_135381_(DATA_LOOTING_CONTAINER, false);
    }

    /**
     * The UUID comes from the fixed name's UTF-8 bytes, so every call builds an identical profile.
     * Barrels and shulker boxes take a player for their open and close calls, and this fake player
     * fills that role.
     */
    private net.minecraftforge.common.util.FakePlayer getBanditFakePlayer(
            ServerLevel serverLevel
    ) {
        com.mojang.authlib.GameProfile profile =
                new com.mojang.authlib.GameProfile(
                        UUID.nameUUIDFromBytes("[Archer Bandit]".getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "[Archer Bandit]"
                );

        return net.minecraftforge.common.util.FakePlayerFactory.get(
                serverLevel,
                profile
        );
    }

    /**
     * Registers this archer in the shared opener set for the container's dimension and position,
     * and plays the open effect only for the first opener. Example: A opens, the set becomes {A}
     * of size 1, and the chest event and sound fire. B opens the same chest, the set becomes {A,
     * B}, and it returns silently. A calling again finds wasAlreadyOpen and also returns.
     */
    public void openLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockEntity blockEntity = serverLevel.m_7702_(pos);

        if (blockEntity == null) {
            return;
        }

        // The key includes the dimension, so identical coordinates in different dimensions keep
        // separate opener sets.
        GlobalPos globalPos =
                GlobalPos.m_122643_(
                        serverLevel.m_46472_(),
                        pos.m_7949_()
                );

        Set<UUID> containerOpeners =
                BanditEntity.getSharedContainerOpeners()
                        .computeIfAbsent(
                                globalPos,
                                ignored -> new HashSet<>()
                        );

        boolean wasAlreadyOpen =
                containerOpeners.contains(this.m_20148_());

        if (!wasAlreadyOpen) {
            containerOpeners.add(this.m_20148_());
        }

        // Recorded before the early return so that an archer who joined an already open container
        // still removes itself later through the removal hooks.
        this.currentlyOpenedLootContainer = pos.m_7949_();

        if (containerOpeners.size() > 1 || wasAlreadyOpen) {
            return;
        }

        // Chests receive a block event with values 1 and 1 plus an open sound whose pitch is 0.9
        // plus 0.1 times a random float. Barrels and shulker boxes get m_5856_ with the fake
        // player. Any other container type is registered but shows no effect.
        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(
                    pos,
                    chest.m_58900_().m_60734_(),
                    1,
                    1
            );

            serverLevel.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_11749_,
                    SoundSource.BLOCKS,
                    0.5F,
                    serverLevel.f_46441_.m_188501_() * 0.1F + 0.9F
            );

        } else {
            net.minecraftforge.common.util.FakePlayer fakePlayer =
                    getBanditFakePlayer(serverLevel);

            if (blockEntity
                    instanceof BarrelBlockEntity barrel) {
                barrel.m_5856_(fakePlayer);

            } else if (blockEntity
                    instanceof ShulkerBoxBlockEntity shulker) {
                shulker.m_5856_(fakePlayer);
            }
        }
    }

    /**
     * Removes this archer from the opener set and plays the close effect only when the set becomes
     * empty. Example: with {A, B}, A closing leaves {B} and returns; B closing empties the set,
     * removes the map entry, and sends the chest event with value 0 plus the close sound.
     */
    public void closeLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        GlobalPos globalPos =
                GlobalPos.m_122643_(
                        serverLevel.m_46472_(),
                        pos.m_7949_()
                );

        Set<UUID> containerOpeners =
                BanditEntity.getSharedContainerOpeners().get(globalPos);

        // When no entry exists, for instance because both removal hooks call this, only the local
        // position is cleared and nothing is played.
        if (containerOpeners == null) {
            if (this.currentlyOpenedLootContainer != null
                    && this.currentlyOpenedLootContainer.equals(pos)) {
                this.currentlyOpenedLootContainer = null;
            }

            return;
        }

        containerOpeners.remove(this.m_20148_());

        if (this.currentlyOpenedLootContainer != null
                && this.currentlyOpenedLootContainer.equals(pos)) {
            this.currentlyOpenedLootContainer = null;
        }

        if (!containerOpeners.isEmpty()) {
            return;
        }

        // The map entry is removed before the block entity lookup, so a container that has since
        // been broken does not leave an empty set behind.
        BanditEntity.getSharedContainerOpeners().remove(globalPos);

        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        if (blockEntity == null) {
            return;
        }

        // Mirrors openLootContainer: chests get block event value 0 and the close sound, while
        // barrels and shulker boxes get m_5785_ with the same fake player.
        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(
                    pos,
                    chest.m_58900_().m_60734_(),
                    1,
                    0
            );

            serverLevel.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_11747_,
                    SoundSource.BLOCKS,
                    0.5F,
                    serverLevel.f_46441_.m_188501_() * 0.1F + 0.9F
            );
        } else {
            net.minecraftforge.common.util.FakePlayer fakePlayer = getBanditFakePlayer(serverLevel);

            if (blockEntity instanceof BarrelBlockEntity barrel) {
                barrel.m_5785_(fakePlayer);
            } else if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
                shulker.m_5785_(fakePlayer);
            }
        }
    }

    /**
     * Both removal hooks close the held container behind the f_46443_ guard, so a removed archer
     * does not keep the shared opener set non-empty. Whichever hook runs second finds
     * currentlyOpenedLootContainer already null, because closeLootContainer cleared it, and does
     * nothing.
     */
    @Override
    public void m_142687_(RemovalReason removalReason) {
        if (!this.m_9236_().f_46443_ && this.currentlyOpenedLootContainer != null) {
            this.closeLootContainer(this.currentlyOpenedLootContainer);
        }

        super.m_142687_(removalReason);
    }

    @Override
    public void onRemovedFromWorld() {
        if (!this.m_9236_().f_46443_ && this.currentlyOpenedLootContainer != null) {
            this.closeLootContainer(this.currentlyOpenedLootContainer);
        }

        super.onRemovedFromWorld();
    }

    @Nullable
    public UUID getBanditGroupId() {
        return this.banditGroupId;
    }

    public void setBanditGroupId(@Nullable UUID banditGroupId) {
        this.banditGroupId = banditGroupId;
    }

    /**
     * Checks the four bandit classes in turn; any other entity yields null, so non-bandits never
     * count as group members.
     */
    @Nullable
    private static UUID getGroupIdOf(@Nullable Entity entity) {
        if (entity instanceof BanditEntity meleeBandit) {
            return meleeBandit.getBanditGroupId();
        }
        if (entity instanceof ArcherBanditEntity archerBandit) {
            return archerBandit.getBanditGroupId();
        }
        if (entity instanceof CrossbowBanditEntity crossbowBandit) {
            return crossbowBandit.getBanditGroupId();
        }
        if (entity instanceof AxemanBanditEntity axemanBandit) {
            return axemanBandit.getBanditGroupId();
        }
        return null;
    }

    /**
     * Both ids must be present and equal; two bandits that both lack a group are not treated as
     * allies by this check.
     */
    private boolean isSameBanditGroup(@Nullable Entity other) {
        if (other == null || this.banditGroupId == null) {
            return false;
        }

        UUID otherGroupId = getGroupIdOf(other);
        return otherGroupId != null && this.banditGroupId.equals(otherGroupId);
    }

    private static boolean isBanditAlly(@Nullable Entity entity) {
        return BanditRelations.isBanditAlly(entity);
    }

    /**
     * Uses m_7639_ of the damage source first and, when that is null and the direct entity is a
     * Projectile, falls back to m_19749_ of that projectile.
     */
    @Nullable
    private static Entity resolveTrueAttacker(DamageSource damageSource) {
        Entity attacker = damageSource.m_7639_();

        if (attacker == null && damageSource.m_7640_() instanceof Projectile projectile) {
            attacker = projectile.m_19749_();
        }

        return attacker;
    }

    /**
     * Produces the registry key as a string in "namespace:path" form, or null when the entity is
     * null or its type has no key.
     */
    @Nullable
    private static String getEntityTypeId(@Nullable LivingEntity livingEntity) {
        if (livingEntity == null) {
            return null;
        }

        var key = ForgeRegistries.ENTITY_TYPES.getKey(livingEntity.m_6095_());
        return key != null ? key.toString() : null;
    }

    /**
     * DEFAULT accepts every target; BLACKLIST accepts only unlisted types; any other mode accepts
     * only listed types. Example with the list ["minecraft:zombie"]: BLACKLIST rejects zombies and
     * accepts skeletons, while the other mode does the reverse. Outside DEFAULT, a target whose
     * type has no id is rejected.
     */
    private boolean passesTargetListMode(@Nullable LivingEntity target) {
        if (target == null) {
            return false;
        }

        BanditConfig.TargetListMode mode = BanditConfig.TARGET_LIST_MODE.get();

        if (mode == BanditConfig.TargetListMode.DEFAULT) {
            return true;
        }

        String entityId = getEntityTypeId(target);

        if (entityId == null) {
            return false;
        }

        boolean listed = BanditConfig.TARGET_ENTITY_TYPE_LIST.get().contains(entityId);

        if (mode == BanditConfig.TargetListMode.BLACKLIST) {
            return !listed;
        }

        return listed;
    }

    /**
     * Filter shared by the target selector, the elevated search and the invalid-target purge. The
     * archer rejects every target while escaping, which is what makes it drop fights once enough
     * loot is stolen.
     */
    private boolean isValidHostileTarget(@Nullable LivingEntity target) {
        if (target == null) {
            return false;
        }

        if (!target.m_6084_() || target.m_21224_() || target.m_213877_()) {
            return false;
        }

        if (this.shouldEscapeWithLoot()) {
            return false;
        }

        // Because && binds tighter than ||, this reads as self, or a bandit ally that is not both
        // the m_21188_ entity and allowed by BANDITS_RETALIATE_AGAINST_EACH_OTHER. An ally that
        // hit this archer therefore stays targetable only when retaliation is on.
        if (target == this || isBanditAlly(target) && !(target == this.m_21188_() && BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get())) {
            return false;
        }

        if (target instanceof Player player) {
            if (player.m_7500_() || player.m_5833_()) {
                return false;
            }
        }

        // Animals, water animals, ambient creatures and armor stands are always excluded, whatever
        // the target list mode says.
        if (target instanceof Animal
                || target instanceof WaterAnimal
                || target instanceof AmbientCreature
                || target instanceof ArmorStand) {
            return false;
        }

        return this.passesTargetListMode(target);
    }

    /**
     * Adds a health check of at most zero on top of isValidHostileTarget. m_8107_, the bow goal
     * and the hurt-by goal use it to drop targets that became invalid after they were chosen.
     */
    private boolean isInvalidCombatTarget(@Nullable LivingEntity target) {
        return target == null
                || !target.m_6084_()
                || target.m_213877_()
                || target.m_21224_()
                || target.m_21223_() <= 0.0F
                || !this.isValidHostileTarget(target);
    }

    /**
     * Clears the target, stops navigation, and resets the taunt memory and any queued steady shot,
     * so the next target can be taunted and a steady shot does not carry over to it.
     */
    private void clearInvalidCombatTarget() {
        this.m_6710_(null);
        this.m_21573_().m_26573_();

        this.lastTauntedPlayerId = null;
        this.queuedAccurateShot = false;
    }

    /**
     * True only for a bandit-ally attacker while retaliation between bandits is disabled; the
     * hurt-by goal then refuses to start or keeps going no further.
     */
    private boolean shouldIgnoreBanditRetaliation(@Nullable LivingEntity attacker) {
        return attacker != null
                && isBanditAlly(attacker)
                && !BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get();
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        Entity attacker = resolveTrueAttacker(damageSource);

        // Ignore damage from other bandits, including their projectiles,
        // when bandit friendly fire is disabled.
        if (!BanditConfig.BANDITS_CAN_DAMAGE_EACH_OTHER.get()
                && isBanditAlly(attacker)) {
            return false;
        }

        return super.m_6469_(damageSource, amount);
    }

    /**
     * Position keys come from m_121878_, the same encoding markContainerChecked stores.
     */
    private boolean hasCheckedContainer(BlockPos pos) {
        return this.checkedContainers.contains(pos.m_121878_());
    }

    private void markContainerChecked(BlockPos pos) {
        this.checkedContainers.add(pos.m_121878_());
    }

    /**
     * Entries starting with "#" are treated as item tags and matched with m_204117_; all other
     * entries must equal the item's registry id exactly. With ["#minecraft:logs",
     * "minecraft:emerald"], any stack in that tag or any emerald stack matches. Tag ids that fail
     * to parse are skipped, and an empty list or an item without an id never matches.
     */
    private boolean matchesItemList(ItemStack stack, List<? extends String> allowedEntries) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        if (itemId == null) {
            return false;
        }

        for (String entry : allowedEntries) {
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));

                if (tagId != null) {
                    TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, tagId);

                    if (stack.m_204117_(tag)) {
                        return true;
                    }
                }
            } else if (entry.equals(itemId.toString())) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesGroundStealableItemList(ItemStack stack) {
        return this.matchesItemList(stack, BanditConfig.GROUND_STEALABLE_ITEMS.get());
    }

    private boolean matchesContainerStealableItemList(ItemStack stack) {
        return this.matchesItemList(stack, BanditConfig.CONTAINER_STEALABLE_ITEMS.get());
    }

    /**
     * Inclusive on both ends: with min 2 and max 4 the bound passed is 3, giving 2, 3 or 4. A max
     * below min is raised to min, so the result is then exactly min.
     */
    private static int randomInRange(RandomSource random, int min, int max) {
        if (max < min) {
            max = min;
        }

        return min + random.m_188503_(max - min + 1);
    }

    /**
     * Forces min to at least 1 and max to at least min, then caps the roll by the available
     * amount. Config 0 to 5 with 3 items in the slot gives min 1 and max 5; a roll of 4 is capped
     * to 3.
     */
    private int getRandomStealCount(int configuredMin, int configuredMax, int availableAmount) {
        int min = Math.max(1, configuredMin);
        int max = Math.max(min, configuredMax);
        int wantedAmount = randomInRange(this.f_19796_, min, max);

        return Math.min(wantedAmount, availableAmount);
    }

    private int getContainerStealCount(ItemStack stack) {
        return this.getRandomStealCount(
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MIN.get(),
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MAX.get(),
                stack.m_41613_()
        );
    }

    /**
     * Weighted pick across parsed pool entries. For ["minecraft:bow,3", "minecraft:crossbow,1"]
     * the total weight is 4 and the roll runs 0 to 3: rolls 0 through 2 fall under the running sum
     * 3 and pick the bow, and roll 3 picks the crossbow. A null or empty pool, or one whose
     * entries all fail to parse, falls back to the legacy single id.
     */
    private String chooseItemIdFromPoolOrLegacy(
            List<? extends String> pool,
            String legacySingleItemId
    ) {
        if (pool == null || pool.isEmpty()) {
            return legacySingleItemId;
        }

        List<WeightedPoolEntry> entries = new ArrayList<>();
        int totalWeight = 0;

        for (String rawEntry : pool) {
            WeightedPoolEntry parsedEntry = this.parseWeightedPoolEntry(rawEntry);

            if (parsedEntry != null && parsedEntry.weight() > 0) {
                entries.add(parsedEntry);
                totalWeight += parsedEntry.weight();
            }
        }

        if (entries.isEmpty() || totalWeight <= 0) {
            return legacySingleItemId;
        }

        int roll = this.f_19796_.m_188503_(totalWeight);
        int currentWeight = 0;

        for (WeightedPoolEntry entry : entries) {
            currentWeight += entry.weight();

            if (roll < currentWeight) {
                return entry.itemId();
            }
        }

        return legacySingleItemId;
    }

    /**
     * Accepts "id" with weight 1 or "id,weight" with a positive integer weight; whitespace around
     * each part is trimmed, so "minecraft:bow , 5" yields weight 5. Blank text, three or more
     * parts, an id that fails to parse, or a bad or non-positive weight all give null.
     */
    @Nullable
    private WeightedPoolEntry parseWeightedPoolEntry(String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        String entry = rawEntry.trim();

        if (entry.isEmpty()) {
            return null;
        }

        String[] parts = entry.split(",");

        if (parts.length == 1) {
            String itemId = parts[0].trim();

            if (ResourceLocation.m_135820_(itemId) == null) {
                return null;
            }

            return new WeightedPoolEntry(itemId, 1);
        }

        if (parts.length != 2) {
            return null;
        }

        String itemId = parts[0].trim();

        if (ResourceLocation.m_135820_(itemId) == null) {
            return null;
        }

        try {
            int weight = Integer.parseInt(parts[1].trim());

            if (weight <= 0) {
                return null;
            }

            return new WeightedPoolEntry(itemId, weight);
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    private void equipItemFromPoolOrLegacy(
            EquipmentSlot slot,
            List<? extends String> pool,
            String legacySingleItemId,
            Item fallbackItem,
            boolean canDropByDefault,
            double dropChance
    ) {
        String chosenItemId = this.chooseItemIdFromPoolOrLegacy(pool, legacySingleItemId);
        this.equipItemFromConfig(slot, chosenItemId, fallbackItem, canDropByDefault, dropChance);
    }

    /**
     * Ground pickups need CAN_STEAL_FROM_GROUND and a match in GROUND_STEALABLE_ITEMS; the ground
     * goal reuses this check to filter candidate item entities.
     */
    @Override
    public boolean m_7243_(ItemStack itemStack) {
        return BanditConfig.CAN_STEAL_FROM_GROUND.get()
                && this.matchesGroundStealableItemList(itemStack);
    }

    /**
     * Copies the picked-up stack into stolenItems, reports the pickup through m_21053_ and m_7938_
     * with the stack count, then removes the item entity with m_146870_. StealItemFromGroundGoal
     * calls this directly once in pickup range. Ground loot does not count toward the escape
     * threshold.
     */
    @Override
    protected void m_7581_(ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.m_32055_();

        if (this.m_7243_(itemStack)) {
            this.stolenItems.add(itemStack.m_41777_());

            this.m_21053_(itemEntity);
            this.m_7938_(itemEntity, itemStack.m_41613_());
            itemEntity.m_146870_();
        }
    }

    /**
     * Melee hits are refused while escaping. After a successful hit, the attack voice needs both
     * its own 60-tick cooldown and the shared voice lock to be free.
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (this.shouldEscapeWithLoot()) {
            return false;
        }

        boolean hurtTarget = super.m_7327_(target);

        if (hurtTarget && this.attackVoiceCooldownTicks <= 0) {
            boolean played = this.playBanditVoice(
                    Bandits.BANDIT_ATTACK.get(),
                    1.0F,
                    0.95F + this.f_19796_.m_188501_() * 0.10F,
                    25
            );

            if (played) {
                this.attackVoiceCooldownTicks = 60;
            }
        }

        return hurtTarget;
    }

    @Override
    public boolean m_5886_(ProjectileWeaponItem projectileWeaponItem) {
        return projectileWeaponItem instanceof BowItem;
    }

    /**
     * Builds and fires one arrow. It checks the target first, uses the bow from whichever hand
     * holds one, or a fresh Items.f_42411_ stack when empty, so customArrow still has an item to
     * work with. It takes a one-item copy of an ArrowItem from the offhand, otherwise a new
     * Items.f_42412_ stack. It then sets base damage from config, computes aim and spread, and
     * spawns the arrow.
     */
    @Override
    public void m_6504_(LivingEntity target, float power) {
        if (this.isInvalidCombatTarget(target)) {
            this.clearInvalidCombatTarget();
            return;
        }

        ItemStack bowStack = this.m_21120_(
                ProjectileUtil.getWeaponHoldingHand(
                        this,
                        item -> item instanceof BowItem
                )
        );

        if (bowStack.m_41619_()) {
            bowStack = new ItemStack(Items.f_42411_);
        }

        ItemStack offhand = this.m_21206_();

        ItemStack arrowStack;
        // The offhand stack is copied and trimmed to a count of one, so firing leaves the offhand
        // stack itself untouched.
        if (offhand.m_41720_() instanceof ArrowItem) {
            arrowStack = offhand.m_41777_();
        } else {
            arrowStack = new ItemStack(Items.f_42412_);
        }

        arrowStack.m_41764_(1);

        AbstractArrow arrow =
                ProjectileUtil.m_37300_(this, arrowStack, power);

        if (bowStack.m_41720_() instanceof BowItem bowItem) {
            arrow = bowItem.customArrow(arrow);
        }

        arrow.m_36781_(BanditConfig.ARCHER_BANDIT_ARROW_DAMAGE.get());

        double targetDeltaX = target.m_20185_() - this.m_20185_();
        double targetDeltaZ = target.m_20189_() - this.m_20189_();
        // Horizontal distance to the target; it scales the upward lift added to aimY in both
        // trajectory modes.
        double horizontalDistance = Math.sqrt(targetDeltaX * targetDeltaX + targetDeltaZ * targetDeltaZ);

        double aimY = target.m_20227_(0.55D) - arrow.m_20186_();
        double yHeightDifference = target.m_20186_() - this.m_20186_();

        // The high arc needs the config toggle, a target at least the threshold above the archer,
        // and open sky over the target.
        boolean useHighTargetArc =
                BanditConfig.ARCHER_BANDIT_ENABLE_HIGH_TARGET_ARC.get()
                        && yHeightDifference
                        >= BanditConfig.ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get()
                        && this.isSkyOpenAboveTarget(target);

        float shootPower;
        float baseInaccuracy;

        // Example with horizontal 20, threshold 4, target 6 higher and per-block setting 0:
        // distanceFactor is min(1.1, 1.25) = 1.1, heightFactor is min(0.44, 1) = 0.44, and aimY
        // gains 4.8 + (0.95 + 1.1 + 0.44) × 0.55 ≈ 6.17, fired at power 1.46.
        if (useHighTargetArc) {
            double distanceFactor = Math.min(horizontalDistance * 0.055D, 1.25D);
            double heightFactor = Math.min(
                    (yHeightDifference - BanditConfig.ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get())
                            * 0.22D,
                    1.0D
            );

            aimY = aimY
                    + horizontalDistance * 0.24D
                    + (0.95D + distanceFactor + heightFactor
                    + BanditConfig.ARCHER_BANDIT_HIGH_TARGET_ARC_PER_BLOCK.get())
                    * 0.55D;
            shootPower = 1.46F;
        } else {
            // For the flat case at 20 blocks horizontal, aimY gains 2.4 and the arrow flies at
            // power 1.60.
            aimY += horizontalDistance * 0.12D;
            shootPower = 1.60F;
        }

        // The spread falls by 4 per unit of the difficulty's m_19028_ value. At value 2 the base
        // is 6, a steady shot uses max(0.75, 2.7) = 2.7, and an ordinary shot uses 6 × 1.35 = 8.1.
        baseInaccuracy = 14 - this.m_9236_().m_46791_().m_19028_() * 4;

        float computedInaccuracy;

        if (this.queuedAccurateShot) {
            computedInaccuracy = Math.max(0.75F, baseInaccuracy * 0.45F);
        } else {
            computedInaccuracy = baseInaccuracy * 1.35F;
        }

        arrow.m_6686_(
                targetDeltaX,
                aimY,
                targetDeltaZ,
                shootPower,
                computedInaccuracy
        );

        // Clears the queued steady shot right after use, so the next arrow needs a fresh roll from
        // the bow goal.
        this.queuedAccurateShot = false;

        this.m_5496_(
                SoundEvents.f_12382_,
                1.0F,
                1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F)
        );

        this.m_9236_().m_7967_(arrow);
    }

    /**
     * Applies only when REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN is on: m_45527_ must be true at the
     * position, and its y must lie no more than MAX_NATURAL_SPAWN_BELOW_SURFACE under the surface.
     * If the heightmap reports 70, the surface is 69, and with 3 allowed below, y must be at least
     * 66.
     */
    private static boolean isValidOutdoorNaturalSpawn(
            ServerLevelAccessor level,
            BlockPos pos
    ) {
        if (!BanditConfig.REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN.get()) {
            return true;
        }

        if (!level.m_45527_(pos)) {
            return false;
        }

        int surfaceY = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                pos.m_123341_(),
                pos.m_123343_()
        ) - 1;

        int allowedBelow = BanditConfig.MAX_NATURAL_SPAWN_BELOW_SURFACE.get();

        return pos.m_123342_() >= surfaceY - allowedBelow;
    }

    /**
     * Scans every slot and stops at the first non-empty stack that matches
     * CONTAINER_STEALABLE_ITEMS.
     */
    private boolean hasStealableItemInContainer(Container container) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);

            if (!stack.m_41619_() && this.matchesContainerStealableItemList(stack)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Takes from the first matching slot only, at most one random portion per call, and calls
     * m_6596_ on the container after changing the stack. The amount stolen is added to the escape
     * counter; once the threshold is reached, the target is cleared and navigation stopped right
     * away rather than waiting for the next tick.
     */
    private boolean stealOneItemFromContainer(Container container) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);

            if (!stack.m_41619_() && this.matchesContainerStealableItemList(stack)) {
                int wantedStealCount = this.getContainerStealCount(stack);

                if (wantedStealCount <= 0) {
                    continue;
                }

                ItemStack stolen = stack.m_41620_(wantedStealCount);

                if (!stolen.m_41619_()) {
                    this.stolenItems.add(stolen);
                    container.m_6596_();

                    this.stolenContainerLootCount += stolen.m_41613_();

                    if (this.shouldEscapeWithLoot()) {
                        this.m_6710_(null);
                        this.m_21573_().m_26573_();
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares the live config list with the last copy using equals and rebuilds both sets only
     * after a change. List.copyOf keeps the snapshot independent of the live config list. Ids that
     * fail to parse, are unregistered, or resolve to Blocks.f_50016_ are skipped.
     */
    private static void rebuildLootableContainerCacheIfNeeded() {
        List<? extends String> lootableEntries = BanditConfig.LOOTABLE_CONTAINER_BLOCKS.get();

        if (lootableEntries.equals(CACHED_LOOTABLE_CONTAINER_ENTRIES)) {
            return;
        }

        CACHED_LOOTABLE_CONTAINER_ENTRIES = List.copyOf(lootableEntries);

        CACHED_LOOTABLE_CONTAINER_BLOCKS.clear();
        CACHED_LOOTABLE_CONTAINER_TAGS.clear();

        for (String entry : lootableEntries) {
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));

                if (tagId != null) {
                    CACHED_LOOTABLE_CONTAINER_TAGS.add(
                            TagKey.m_203882_(Registries.f_256747_, tagId)
                    );
                }
            } else {
                ResourceLocation blockId = ResourceLocation.m_135820_(entry);

                if (blockId != null) {
                    Block block = ForgeRegistries.BLOCKS.getValue(blockId);

                    if (block != null && block != Blocks.f_50016_) {
                        CACHED_LOOTABLE_CONTAINER_BLOCKS.add(block);
                    }
                }
            }
        }
    }

    /**
     * Static initializers run at class initialization, so this starts as an empty list before any
     * method uses it. An empty config therefore equals it and never triggers a rebuild, leaving
     * both sets empty.
     */
    private static List<? extends String> CACHED_LOOTABLE_CONTAINER_ENTRIES = List.of();

    /**
     * Returns false outright when container theft is disabled, and otherwise checks the exact
     * block set before testing the block state against each cached tag.
     */
    private boolean isLootableContainerBlock(BlockPos pos) {
        if (!BanditConfig.CAN_STEAL_FROM_CONTAINERS.get()) {
            return false;
        }

        rebuildLootableContainerCacheIfNeeded();

        BlockState state = this.m_9236_().m_8055_(pos);
        Block block = state.m_60734_();

        if (CACHED_LOOTABLE_CONTAINER_BLOCKS.contains(block)) {
            return true;
        }

        for (TagKey<Block> tag : CACHED_LOOTABLE_CONTAINER_TAGS) {
            if (state.m_204336_(tag)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Casts a collider-only ray from the eyes to the block centre, ignoring fluids. The block
     * counts as visible only when the first hit is that same block; a nearer block in the way or a
     * miss both return false.
     */
    private boolean canSeeBlock(BlockPos pos) {
        Vec3 eyePosition = this.m_146892_();
        Vec3 blockCenter = Vec3.m_82512_(pos);

        BlockHitResult hitResult = this.m_9236_().m_45547_(
                new ClipContext(
                        eyePosition,
                        blockCenter,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        this
                )
        );

        return hitResult.m_6662_() == HitResult.Type.BLOCK
                && hitResult.m_82425_().equals(pos);
    }

    /**
     * Unlike canSeeBlock, this requires the ray to reach the point without touching any collider
     * block; fluids never block it.
     */
    private boolean canSeePoint(Vec3 targetPoint) {
        Vec3 eyePosition = this.m_146892_();

        BlockHitResult hitResult = this.m_9236_().m_45547_(
                new ClipContext(
                        eyePosition,
                        targetPoint,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        this
                )
        );

        return hitResult.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Checks m_45527_ at the target's x and z, one block above f_82292_ of its bounding box, so a
     * low ceiling over the target disables the high arc.
     */
    private boolean isSkyOpenAboveTarget(LivingEntity target) {
        BlockPos skyCheckPos = BlockPos.m_274561_(
                target.m_20185_(),
                target.m_20191_().f_82292_ + 1.0D,
                target.m_20189_()
        );

        return this.m_9236_().m_45527_(skyCheckPos);
    }

    /**
     * Aim point for the look controller during high-arc shots: eye height plus 0.55, plus 0.06 per
     * horizontal block capped at 1.2, plus 0.18 per block above the threshold capped at 1.0. For
     * 10 blocks away and 7 blocks up with threshold 4, that is the eye height plus 0.55 + 0.6 +
     * 0.54 = 1.69.
     */
    private double getHighArcLookY(LivingEntity target) {
        double horizontalDistance = Math.sqrt(
                (target.m_20185_() - this.m_20185_())
                        * (target.m_20185_() - this.m_20185_())
                        + (target.m_20189_() - this.m_20189_())
                        * (target.m_20189_() - this.m_20189_())
        );

        double yDiff = target.m_20186_() - this.m_20186_();

        double distanceFactor = Math.min(horizontalDistance * 0.06D, 1.20D);
        double heightFactor = Math.min(
                Math.max(0.0D, yDiff - BanditConfig.ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get())
                        * 0.18D,
                1.00D
        );

        return target.m_20188_() + 0.55D + distanceFactor + heightFactor;
    }

    /**
     * Tries m_142582_ first, then up to 12 ray casts toward sample points: the eye, three heights
     * on the centre axis, and four sideways offsets at the upper and middle heights. The offset is
     * at least 0.25, so a target 0.6 wide uses 0.25 instead of 0.21. Any clear ray counts as
     * sight, so a target partly behind cover can still be shot.
     */
    private boolean hasCombatSightTo(LivingEntity target) {
        if (this.m_142582_(target)) {
            return true;
        }

        double horizontalOffset = Math.max(0.25D, target.m_20205_() * 0.35D);

        double yUpper = target.m_20186_() + target.m_20206_() * 0.75D;
        double yMiddle = target.m_20186_() + target.m_20206_() * 0.45D;
        double yLower = target.m_20186_() + target.m_20206_() * 0.20D;

        Vec3[] checkPoints = new Vec3[] {
                new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_()),

                new Vec3(target.m_20185_(), yUpper, target.m_20189_()),
                new Vec3(target.m_20185_(), yMiddle, target.m_20189_()),
                new Vec3(target.m_20185_(), yLower, target.m_20189_()),

                new Vec3(target.m_20185_() + horizontalOffset, yUpper, target.m_20189_()),
                new Vec3(target.m_20185_() - horizontalOffset, yUpper, target.m_20189_()),
                new Vec3(target.m_20185_(), yUpper, target.m_20189_() + horizontalOffset),
                new Vec3(target.m_20185_(), yUpper, target.m_20189_() - horizontalOffset),

                new Vec3(target.m_20185_() + horizontalOffset, yMiddle, target.m_20189_()),
                new Vec3(target.m_20185_() - horizontalOffset, yMiddle, target.m_20189_()),
                new Vec3(target.m_20185_(), yMiddle, target.m_20189_() + horizontalOffset),
                new Vec3(target.m_20185_(), yMiddle, target.m_20189_() - horizontalOffset)
        };

        for (Vec3 point : checkPoints) {
            if (this.canSeePoint(point)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ignores y, so targets directly above or below count as close.
     */
    private double horizontalDistanceToSqr(Entity other) {
        double deltaX = other.m_20185_() - this.m_20185_();
        double deltaZ = other.m_20189_() - this.m_20189_();

        return deltaX * deltaX + deltaZ * deltaZ;
    }

    /**
     * Finds the best visible target when the default selector has none. The box reaches the
     * configured range horizontally and 12 blocks up and down, then height is limited to between 6
     * below and 12 above. Score is horizontal distance squared plus 0.35 times height squared: a
     * target 10 away and 8 up scores 122.4 and beats a level target 12 away at 144.
     */
    @Nullable
    private LivingEntity findElevatedHostileTarget() {
        double range = Math.max(
                BanditConfig.ARCHER_BANDIT_PLAYER_DETECTION_RANGE.get(),
                BanditConfig.ARCHER_BANDIT_FOLLOW_RANGE.get()
        );

        AABB searchBox = this.m_20191_().m_82377_(range, 12.0D, range);

        List<LivingEntity> possibleTargets = this.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                target -> this.isValidHostileTarget(target)
        );

        LivingEntity bestTarget = null;
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity target : possibleTargets) {
            double horizontalDistSqr = this.horizontalDistanceToSqr(target);

            if (horizontalDistSqr > range * range) {
                continue;
            }

            double yDiff = target.m_20186_() - this.m_20186_();

            if (yDiff < -6.0D || yDiff > 12.0D) {
                continue;
            }

            if (!this.hasCombatSightTo(target)) {
                continue;
            }

            double score = horizontalDistSqr + yDiff * yDiff * 0.35D;

            if (score < bestScore) {
                bestScore = score;
                bestTarget = target;
            }
        }

        return bestTarget;
    }

    /**
     * Reports a threat when the current target is still valid; otherwise it looks, within an
     * all-axis box of the larger detection or follow range, for a visible eligible player, iron
     * golem, villager, or tamable animal whose m_21824_ is true. Each category is only checked
     * when the previous ones found nothing, and the answer is cached for 10 ticks.
     */
    private boolean hasVisibleThreatNearby() {
        if (this.threatCheckCooldownTicks > 0) {
            return this.cachedThreatStatus;
        }

        this.threatCheckCooldownTicks = 10;

        boolean hasThreat = false;
        LivingEntity currentTarget = this.m_5448_();

        if (currentTarget != null && !this.isInvalidCombatTarget(currentTarget)) {
            hasThreat = true;
        } else {
            double range = Math.max(
                    BanditConfig.ARCHER_BANDIT_PLAYER_DETECTION_RANGE.get(),
                    BanditConfig.ARCHER_BANDIT_FOLLOW_RANGE.get()
            );

            AABB aroundBox = this.m_20191_().m_82400_(range);

            List<Player> nearbyPlayers = this.m_9236_().m_6443_(
                    Player.class,
                    aroundBox,
                    player -> player.m_6084_() && !player.m_7500_() && !player.m_5833_()
            );

            for (Player player : nearbyPlayers) {
                if (this.hasCombatSightTo(player)) {
                    hasThreat = true;
                    break;
                }
            }

            if (!hasThreat) {
                for (IronGolem golem :
                        this.m_9236_().m_6443_(
                                IronGolem.class,
                                aroundBox,
                                LivingEntity::m_6084_
                        )) {
                    if (this.hasCombatSightTo(golem)) {
                        hasThreat = true;
                        break;
                    }
                }
            }

            if (!hasThreat) {
                for (AbstractVillager villager :
                        this.m_9236_().m_6443_(
                                AbstractVillager.class,
                                aroundBox,
                                LivingEntity::m_6084_
                        )) {
                    if (this.hasCombatSightTo(villager)) {
                        hasThreat = true;
                        break;
                    }
                }
            }

            if (!hasThreat) {
                for (TamableAnimal tamed :
                        this.m_9236_().m_6443_(
                                TamableAnimal.class,
                                aroundBox,
                                entity -> entity.m_6084_() && entity.m_21824_()
                        )) {
                    if (this.hasCombatSightTo(tamed)) {
                        hasThreat = true;
                        break;
                    }
                }
            }
        }

        this.cachedThreatStatus = hasThreat;
        return hasThreat;
    }

    /**
     * The parent drops run first, then configured extra loot, then every stored stolen stack,
     * ground pickups included, when DROP_STOLEN_INGOTS_ON_DEATH is on.
     */
    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean recentlyHitByPlayer) {
        super.m_7472_(damageSource, lootingLevel, recentlyHitByPlayer);

        dropConfiguredExtraLoot(BanditConfig.ARCHER_BANDIT_EXTRA_DROPS.get());

        if (BanditConfig.DROP_STOLEN_INGOTS_ON_DEATH.get()) {
            for (ItemStack stolenStack : this.stolenItems) {
                this.m_19983_(stolenStack);
            }
        }
    }

    /**
     * Empty stacks are left out of the list, and the group id is written only when set, so
     * ungrouped archers save without that key.
     */
    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);

        ListTag listTag = new ListTag();

        for (ItemStack stack : this.stolenItems) {
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                stack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }

        compoundTag.m_128365_("StolenItems", listTag);
        compoundTag.m_128405_("StolenContainerLootCount", this.stolenContainerLootCount);
        compoundTag.m_128405_("UnseenEscapeDespawnTicks", this.unseenEscapeDespawnTicks);
        if (this.banditGroupId != null) {
            compoundTag.m_128362_("BanditGroupId", this.banditGroupId);
        }
    }

    /**
     * stolenItems is cleared first so that reading into an existing entity does not duplicate
     * stacks. A missing group key resets the id to null rather than keeping an older value.
     */
    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);

        this.stolenItems.clear();

        ListTag listTag = compoundTag.m_128437_("StolenItems", 10);

        for (int index = 0; index < listTag.size(); index++) {
            this.stolenItems.add(ItemStack.m_41712_(listTag.m_128728_(index)));
        }

        this.stolenContainerLootCount = compoundTag.m_128451_("StolenContainerLootCount");
        this.unseenEscapeDespawnTicks = compoundTag.m_128451_("UnseenEscapeDespawnTicks");
        if (compoundTag.m_128403_("BanditGroupId")) {
            this.banditGroupId = compoundTag.m_128342_("BanditGroupId");
        } else {
            this.banditGroupId = null;
        }
    }

    /**
     * Fills each slot from its weighted pool or the legacy id, falling back to Items.f_42411_ for
     * the main hand and Items.f_41852_ elsewhere; each slot's drop chance applies only when its
     * drop flag is set.
     */
    @Override
    protected void m_213945_(RandomSource randomSource, DifficultyInstance difficulty) {
        super.m_213945_(randomSource, difficulty);

        equipItemFromPoolOrLegacy(
                EquipmentSlot.MAINHAND,
                BanditConfig.ARCHER_BANDIT_WEAPON_POOL.get(),
                BanditConfig.ARCHER_BANDIT_WEAPON.get(),
                Items.f_42411_,
                BanditConfig.DROP_WEAPON_ON_DEATH.get(),
                BanditConfig.WEAPON_DROP_CHANCE.get()
        );

        equipItemFromPoolOrLegacy(
                EquipmentSlot.OFFHAND,
                BanditConfig.ARCHER_BANDIT_OFFHAND_POOL.get(),
                BanditConfig.ARCHER_BANDIT_OFFHAND.get(),
                Items.f_41852_,
                BanditConfig.DROP_OFFHAND_ON_DEATH.get(),
                BanditConfig.OFFHAND_DROP_CHANCE.get()
        );

        equipItemFromPoolOrLegacy(
                EquipmentSlot.HEAD,
                BanditConfig.ARCHER_BANDIT_HELMET_POOL.get(),
                BanditConfig.ARCHER_BANDIT_HELMET.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        equipItemFromPoolOrLegacy(
                EquipmentSlot.CHEST,
                BanditConfig.ARCHER_BANDIT_CHESTPLATE_POOL.get(),
                BanditConfig.ARCHER_BANDIT_CHESTPLATE.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        equipItemFromPoolOrLegacy(
                EquipmentSlot.LEGS,
                BanditConfig.ARCHER_BANDIT_LEGGINGS_POOL.get(),
                BanditConfig.ARCHER_BANDIT_LEGGINGS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        equipItemFromPoolOrLegacy(
                EquipmentSlot.FEET,
                BanditConfig.ARCHER_BANDIT_BOOTS_POOL.get(),
                BanditConfig.ARCHER_BANDIT_BOOTS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );
    }

    /**
     * Escape mode is purely count-based: the toggle must be on and the container loot total must
     * reach the threshold, and nothing in the shown code lowers the total again.
     */
    private boolean shouldEscapeWithLoot() {
        return BanditConfig.ENABLE_ESCAPE_AFTER_STEAL.get()
                && this.stolenContainerLootCount >= BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.get();
    }

    /**
     * Package-level access so the group-follow goals of other bandit types can avoid trailing
     * behind a fleeing archer.
     */
    boolean isEscapingForGroupFollow() {
        return this.shouldEscapeWithLoot();
    }

    /**
     * Counts only living players whose m_5833_ is false and whose m_142582_ check reaches this
     * archer.
     */
    private boolean isSeenByAnyPlayer() {
        for (Player player : this.m_9236_().m_6907_()) {
            if (player.m_6084_() && !player.m_5833_() && player.m_142582_(this)) {
                return true;
            }
        }

        return false;
    }

    private static boolean canArcherLeadNaturalGroup(ServerLevelAccessor level) {
        return BanditEntity.canRandomSpecialistLeadNaturalGroup(level, Bandits.ARCHER_BANDIT.get());
    }

    /**
     * Reduces m_46468_ modulo 24000 and splits the result in halves: DAY covers 0 to 11999 and
     * NIGHT covers 12000 to 23999. A value of 30500 reduces to 6500 and counts as DAY.
     */
    private static boolean isAllowedSpawnTime(ServerLevelAccessor level) {
        BanditConfig.SpawnTimeMode mode = BanditConfig.SPAWN_TIME_MODE.get();
        long dayTime = level.m_6018_().m_46468_() % 24000L;

        return switch (mode) {
            case DAY -> dayTime >= 0L && dayTime < 12000L;
            case NIGHT -> dayTime >= 12000L && dayTime < 24000L;
            case ALWAYS -> true;
        };
    }

    /**
     * An empty list allows every biome; otherwise the biome's key string must be listed, and a
     * biome holder without a key is rejected.
     */
    private static boolean isAllowedSpawnBiome(ServerLevelAccessor level, BlockPos pos) {
        List<? extends String> allowedBiomes = BanditConfig.ALLOWED_SPAWN_BIOMES.get();

        if (allowedBiomes.isEmpty()) {
            return true;
        }

        return level.m_204166_(pos)
                .m_203543_()
                .map(biomeKey -> allowedBiomes.contains(biomeKey.m_135782_().toString()))
                .orElse(false);
    }

    /**
     * Walks every entity returned by m_8583_ on each call, so its cost grows with the number of
     * entities in the level.
     */
    private static int countAliveBandits(ServerLevelAccessor level) {
        int count = 0;
        ServerLevel serverLevel = level.m_6018_();

        for (Entity entity : serverLevel.m_8583_()) {
            if (entity.m_6084_() && BanditRelations.isBanditAlly(entity)) {
                count++;
            }
        }

        return count;
    }

    private static boolean canNaturalBanditSpawn(ServerLevelAccessor level) {
        if (!BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
            return true;
        }

        return countAliveBandits(level) < BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();
    }

    /**
     * Natural spawns must pass, in order, the leader check, a random roll against SPAWN_CHANCE,
     * the time window, the biome list, the alive limit and the outdoor check. With SPAWN_CHANCE
     * 0.25, any roll above 0.25 rejects. Other spawn types skip this chain, and every type still
     * needs non-peaceful difficulty and Monster.m_219019_.
     */
    public static boolean checkArcherBanditSpawnRules(EntityType<ArcherBanditEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (spawnType == MobSpawnType.NATURAL) {
            if (!canArcherLeadNaturalGroup(level)) {
                return false;
            }

            if (random.m_188501_() > BanditConfig.SPAWN_CHANCE.get()) {
                return false;
            }

            if (!isAllowedSpawnTime(level)) {
                return false;
            }

            if (!isAllowedSpawnBiome(level, pos)) {
                return false;
            }

            if (!canNaturalBanditSpawn(level)) {
                return false;
            }

            if (!isValidOutdoorNaturalSpawn(level, pos)) {
                return false;
            }
        }

        return level.m_46791_() != Difficulty.PEACEFUL && Monster.m_219019_(entityType, level, spawnType, pos, random);
    }

    /**
     * Checks only difficulty and ignores the spawn type argument.
     */
    @Override
    public boolean m_5545_(LevelAccessor levelAccessor, MobSpawnType spawnType) {
        return levelAccessor.m_46791_() != Difficulty.PEACEFUL;
    }

    /**
     * Server-side tick. It counts down cooldowns, drops invalid targets, and every tenth tick
     * searches for an elevated target when idle. It runs the unseen-escape despawn timer, taunts a
     * visible player target once, and drops a player target who is too far away.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();

        if (!this.m_9236_().f_46443_) {
            if (this.tauntCooldownTicks > 0) {
                this.tauntCooldownTicks--;
            }

            if (this.attackVoiceCooldownTicks > 0) {
                this.attackVoiceCooldownTicks--;
            }

            if (this.voiceLockTicks > 0) {
                this.voiceLockTicks--;
            }

            if (this.threatCheckCooldownTicks > 0) {
                this.threatCheckCooldownTicks--;
            }

            LivingEntity currentTarget = this.m_5448_();

            if (currentTarget != null && this.isInvalidCombatTarget(currentTarget)) {
                this.clearInvalidCombatTarget();
            }

            // f_19797_ modulo 10 limits the costly elevated search to once every 10 ticks while
            // the archer has no target and is not escaping.
            if (!this.shouldEscapeWithLoot() && this.m_5448_() == null && this.f_19797_ % 10 == 0) {
                LivingEntity elevatedTarget = this.findElevatedHostileTarget();

                if (elevatedTarget != null) {
                    this.m_6710_(elevatedTarget);
                }
            }

            if (this.shouldEscapeWithLoot()) {
                this.m_6710_(null);
                this.lastTauntedPlayerId = null;

                // The timer counts only unbroken unseen time: with a 30-second setting the archer
                // disappears after 600 consecutive unseen ticks, and any sighting starts the count
                // over. The return skips the rest of the tick for the removed entity.
                if (BanditConfig.DESPAWN_AFTER_ESCAPE.get()) {
                    if (this.isSeenByAnyPlayer()) {
                        this.unseenEscapeDespawnTicks = 0;
                    } else {
                        this.unseenEscapeDespawnTicks++;

                        int maxTicks = BanditConfig.ESCAPE_DESPAWN_DELAY_SECONDS.get() * 20;

                        if (this.unseenEscapeDespawnTicks >= maxTicks) {
                            this.m_146870_();
                            return;
                        }
                    }
                } else {
                    this.unseenEscapeDespawnTicks = 0;
                }
            } else {
                this.unseenEscapeDespawnTicks = 0;
            }

            LivingEntity target = this.m_5448_();

            // Taunts need a live player target in combat sight, a different player from the last
            // one taunted, a taunt cooldown at zero and a free voice lock. Success locks voices
            // for 35 ticks and sets the taunt cooldown to 100.
            if (!this.shouldEscapeWithLoot()
                    && target instanceof Player player
                    && player.m_6084_()
                    && this.hasCombatSightTo(player)) {
                UUID playerId = player.m_20148_();

                if (this.lastTauntedPlayerId == null
                        || !this.lastTauntedPlayerId.equals(playerId)) {
                    if (this.tauntCooldownTicks <= 0) {
                        boolean played = this.playBanditVoice(
                                Bandits.BANDIT_TAUNT.get(),
                                1.15F,
                                0.95F + this.f_19796_.m_188501_() * 0.10F,
                                35
                        );

                        if (played) {
                            this.lastTauntedPlayerId = playerId;
                            this.tauntCooldownTicks = 100;
                        }
                    }
                }

            } else if (!(target instanceof Player) || !target.m_6084_()) {
                this.lastTauntedPlayerId = null;
            }

            // The drop-off distance is twice the detection range, compared in squared form: a
            // detection range of 24 releases the player beyond 48 blocks, meaning a squared
            // distance above 2304.
            if (target instanceof Player player) {
                double detectionRange = BanditConfig.ARCHER_BANDIT_PLAYER_DETECTION_RANGE.get();
                double loseTargetRange = detectionRange * 2.0D;

                if (this.m_20280_(player) > loseTargetRange * loseTargetRange) {
                    this.m_6710_(null);
                    this.m_21573_().m_26573_();
                    this.lastTauntedPlayerId = null;
                }
            }
        }
    }

    /**
     * Reuses incoming BanditGroupData, or creates one with a random UUID, and passes it to the
     * parent so allies spawned later share it. After that, the group id, configured attributes,
     * equipment and full health are applied in that order.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroup, @Nullable CompoundTag additionalData) {
        BanditEntity.BanditGroupData banditGroup;
        if (spawnGroup instanceof BanditEntity.BanditGroupData existingGroup) {
            banditGroup = existingGroup;
        } else {
            banditGroup = new BanditEntity.BanditGroupData(UUID.randomUUID());
        }

        SpawnGroupData finalGroup = super.m_6518_(
                serverLevelAccessor,
                difficultyInstance,
                spawnType,
                banditGroup,
                additionalData
        );

        this.banditGroupId = banditGroup.groupId;
        this.applyConfiguredAttributes();
        this.m_213945_(serverLevelAccessor.m_213780_(), difficultyInstance);
        this.m_21153_(this.m_21233_());

        // Extra archers spawn only for NATURAL spawns, with no regular bandits configured per
        // group and a positive archer maximum. With min 2 and max 4, a total of 3 means 2 allies.
        // With a limit of 10 and 8 alive, the space left after this archer is max(0, 10 − 9) = 1,
        // so only 1 ally spawns.
        if (spawnType == MobSpawnType.NATURAL && BanditConfig.NORMAL_BANDIT_MAX_PER_GROUP.get() <= 0 && BanditConfig.ARCHER_BANDIT_MAX_PER_GROUP.get() > 0) {
            int minArchers = Math.max(1, BanditConfig.ARCHER_BANDIT_MIN_PER_GROUP.get());
            int maxArchers = Math.max(minArchers, BanditConfig.ARCHER_BANDIT_MAX_PER_GROUP.get());

            int totalArchers = serverLevelAccessor.m_213780_().m_188503_(maxArchers - minArchers + 1) + minArchers;
            int desiredArchersAllies = Math.max(0, totalArchers - 1);

            if (BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
                int currentAlive = countAliveBandits(serverLevelAccessor);
                int maxAlive = BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();

                int spaceLeftAfterSelf = Math.max(0, maxAlive - (currentAlive + 1));

                desiredArchersAllies = Math.min(desiredArchersAllies, spaceLeftAfterSelf);
            }

            for (int archerIndex = 0; archerIndex < desiredArchersAllies; archerIndex++) {
                ArcherBanditEntity ally = Bandits.ARCHER_BANDIT.get().m_20615_(serverLevelAccessor.m_6018_());

                if (ally == null) {
                    continue;
                }

                this.spawnGroupedArcherAlly(
                        ally,
                        serverLevelAccessor,
                        difficultyInstance,
                        banditGroup
                );
            }
        }

        return finalGroup;
    }

    /**
     * Places the ally up to 2 blocks off on x and z, at the same height and rotation. It finalizes
     * the ally as EVENT with the same group data, so the ally shares the group id and cannot
     * trigger the NATURAL ally branch itself. A random value of 0.9 gives an offset of (0.9 − 0.5)
     * × 4 = 1.6.
     */
    private void spawnGroupedArcherAlly(
            ArcherBanditEntity ally,
            ServerLevelAccessor serverLevelAccessor,
            DifficultyInstance difficultyInstance,
            BanditEntity.BanditGroupData banditGroup
    ) {
        double offsetX = (serverLevelAccessor.m_213780_().m_188500_() - 0.5D) * 4.0D;
        double offsetZ = (serverLevelAccessor.m_213780_().m_188500_() - 0.5D) * 4.0D;

        ally.m_7678_(
                this.m_20185_() + offsetX,
                this.m_20186_(),
                this.m_20189_() + offsetZ,
                this.m_146908_(),
                this.m_146909_()
        );

        ally.m_6518_(
                serverLevelAccessor,
                difficultyInstance,
                MobSpawnType.EVENT,
                banditGroup,
                null
        );

        serverLevelAccessor.m_47205_(ally);
    }

    /**
     * Parsed form of an extra drop entry "id,chance,min,max".
     */
    private record ConfiguredDropEntry(
            String itemId,
            double chance,
            int minCount,
            int maxCount
    ) {
    }

    /**
     * Parsed form of an equipment pool entry "id" or "id,weight".
     */
    private record WeightedPoolEntry(
            String itemId,
            int weight
    ) {
    }

    /**
     * Rolls each valid entry on its own, skipping it when the random value exceeds its chance, so
     * a chance of 0.3 drops when the roll is at most 0.3. The count is drawn from min to max and
     * dropped in stacks capped by the item's m_41459_: 70 with a cap of 64 drops 64 and then 6.
     */
    private void dropConfiguredExtraLoot(List<? extends String> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }

        for (String rawEntry : entries) {
            ConfiguredDropEntry entry = this.parseConfiguredDropEntry(rawEntry);

            if (entry == null) {
                continue;
            }

            if (this.f_19796_.m_188500_() > entry.chance()) {
                continue;
            }

            ResourceLocation itemId =
                    ResourceLocation.m_135820_(entry.itemId());

            Item item =
                    itemId == null
                            ? null
                            : ForgeRegistries.ITEMS.getValue(itemId);

            if (item == null || item == Items.f_41852_) {
                continue;
            }

            int remaining = randomInRange(
                    this.f_19796_,
                    entry.minCount(),
                    entry.maxCount()
            );

            while (remaining > 0) {
                int stackSize = Math.min(
                        remaining,
                        item.m_41459_()
                );

                this.m_19983_(
                        new ItemStack(item, stackSize)
                );

                remaining -= stackSize;
            }
        }
    }

    /**
     * Requires exactly four comma-separated parts, such as "minecraft:arrow,0.5,2,6", a chance
     * from 0 to 1, a minimum of at least 1 and a maximum no lower than the minimum. Any number
     * that fails to parse makes the entry null.
     */
    @Nullable
    private ConfiguredDropEntry parseConfiguredDropEntry(String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        String entry = rawEntry.trim();

        String[] parts = entry.split(",");

        if (parts.length != 4) {
            return null;
        }

        String itemId = parts[0].trim();

        if (ResourceLocation.m_135820_(itemId) == null) {
            return null;
        }

        try {
            double chance = Double.parseDouble(parts[1].trim());

            int minCount =
                    Integer.parseInt(parts[2].trim());

            int maxCount =
                    Integer.parseInt(parts[3].trim());

            if (chance < 0.0D || chance > 1.0D) {
                return null;
            }

            if (minCount < 1 || maxCount < minCount) {
                return null;
            }

            return new ConfiguredDropEntry(
                    itemId,
                    chance,
                    minCount,
                    maxCount
            );
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * The literal "minecraft:air" empties the slot with drop chance 0, an explicit way to leave
     * the slot bare. Any other id that fails to parse or resolve uses fallbackItem, and the drop
     * chance is zero unless shouldDrop is set.
     */
    private void equipItemFromConfig(
            EquipmentSlot slot,
            String configItemName,
            Item fallbackItem,
            boolean shouldDrop,
            double dropChance
    ) {
        if (configItemName.equals("minecraft:air")) {
            this.m_8061_(slot, ItemStack.f_41583_);
            this.m_21409_(slot, 0.0F);
            return;
        }

        ResourceLocation itemId = ResourceLocation.m_135820_(configItemName);
        Item item = itemId == null ? null : ForgeRegistries.ITEMS.getValue(itemId);

        if (item == null || item == Items.f_41852_) {
            item = fallbackItem;
        }

        this.m_8061_(slot, new ItemStack(item));
        this.m_21409_(slot, shouldDrop ? (float) dropChance : 0.0F);
    }

    /**
     * The predicate passed to super accepts every difficulty, so CAN_BREAK_DOORS and escape mode
     * decide, together with the parent's own conditions.
     */
    class ArcherBanditBreakDoorGoal extends BreakDoorGoal {
        public ArcherBanditBreakDoorGoal(ArcherBanditEntity archerBandit) {
            super(archerBandit, difficulty -> true);
        }

        @Override
        public boolean m_8036_() {
            return BanditConfig.CAN_BREAK_DOORS.get()
                    && !ArcherBanditEntity.this.shouldEscapeWithLoot()
                    && super.m_8036_();
        }

        // Ticks the door breaking three times per tick so doors break faster.
        @Override
        public void m_8037_() {
            super.m_8037_();
            super.m_8037_();
            super.m_8037_();
        }
    }

    /**
     * Refuses to retaliate while escaping, against bandit allies when retaliation is off, or
     * against invalid targets, and rechecks these each tick while running.
     */
    class ArcherBanditHurtByTargetGoal extends HurtByTargetGoal {
        public ArcherBanditHurtByTargetGoal(ArcherBanditEntity bandit) {
            super(bandit);
        }

        @Override
        public boolean m_8036_() {
            LivingEntity attacker = this.f_26135_.m_21188_();

            if (attacker == null) {
                return false;
            }

            if (ArcherBanditEntity.this.shouldEscapeWithLoot()) {
                return false;
            }

            if (ArcherBanditEntity.this.shouldIgnoreBanditRetaliation(attacker)) {
                return false;
            }

            if (ArcherBanditEntity.this.isInvalidCombatTarget(attacker)) {
                return false;
            }

            return super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = this.f_26135_.m_5448_();

            if (target == null) {
                return false;
            }

            if (ArcherBanditEntity.this.shouldEscapeWithLoot()) {
                return false;
            }

            // An ally target is cleared with only m_6710_(null); an invalid target goes through
            // clearInvalidCombatTarget, which also stops navigation and resets taunt and
            // steady-shot state.
            if (ArcherBanditEntity.this.shouldIgnoreBanditRetaliation(target)) {
                this.f_26135_.m_6710_(null);
                return false;
            }

            if (ArcherBanditEntity.this.isInvalidCombatTarget(target)) {
                ArcherBanditEntity.this.clearInvalidCombatTarget();
                return false;
            }

            return super.m_8045_();
        }
    }

    /**
     * Runs away from the nearest player while carrying the loot threshold. The player is picked
     * once at start, within the larger of the escape distance and the unseen check range, and the
     * goal keeps fleeing that same player until they are outside ESCAPE_DISTANCE_FROM_PLAYERS,
     * dead or m_5833_.
     */
    class EscapeWithLootGoal extends Goal {
        private final ArcherBanditEntity bandit;
        @Nullable
        private Player nearestPlayer;
        private int repathDelay;

        public EscapeWithLootGoal(ArcherBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            double playerCheckRange = Math.max(
                    BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.get(),
                    BanditConfig.ESCAPE_UNSEEN_CHECK_RANGE.get()
            );

            List<Player> players = this.bandit.m_9236_().m_6443_(
                    Player.class,
                    this.bandit.m_20191_().m_82400_(playerCheckRange),
                    player -> player.m_6084_() && !player.m_5833_()
            );

            Player closestPlayer = null;
            double closestDistanceSqr = Double.MAX_VALUE;

            for (Player player : players) {
                double distanceSqr = this.bandit.m_20280_(player);

                if (distanceSqr < closestDistanceSqr) {
                    closestDistanceSqr = distanceSqr;
                    closestPlayer = player;
                }
            }

            this.nearestPlayer = closestPlayer;
            return this.nearestPlayer != null;
        }

        @Override
        public boolean m_8045_() {
            if (!this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.nearestPlayer == null || !this.nearestPlayer.m_6084_() || this.nearestPlayer.m_5833_()) {
                return false;
            }

            double escapeDistance = BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.get();
            return this.bandit.m_20280_(this.nearestPlayer) < escapeDistance * escapeDistance;
        }

        /**
         * Clears the target and tries the escape line, which is skipped silently if another voice
         * holds the lock.
         */
        @Override
        public void m_8056_() {
            this.repathDelay = 0;
            this.bandit.m_6710_(null);

            this.bandit.playBanditVoice(
                    Bandits.BANDIT_ESCAPE.get(),
                    1.20F,
                    0.95F + this.bandit.m_217043_().m_188501_() * 0.10F,
                    40
            );
        }

        /**
         * Heads for a point 8 blocks straight away from the player each tick but repaths only
         * every 10 ticks at ESCAPE_SPEED. When the two stand at the same spot (squared length
         * under 0.0001), a random horizontal direction stands in so normalizing does not fail.
         */
        @Override
        public void m_8037_() {
            if (this.nearestPlayer == null) {
                return;
            }

            this.bandit.m_6710_(null);

            Vec3 away = this.bandit.m_20182_().m_82546_(this.nearestPlayer.m_20182_());

            if (away.m_82556_() < 0.0001D) {
                away = new Vec3(
                        this.bandit.m_217043_().m_188500_() - 0.5D,
                        0.0D,
                        this.bandit.m_217043_().m_188500_() - 0.5D
                );
            }

            away = away.m_82541_();

            Vec3 escapeTarget = this.bandit.m_20182_().m_82549_(away.m_82490_(8.0D));

            this.bandit.m_21563_().m_24946_(
                    escapeTarget.f_82479_,
                    escapeTarget.f_82480_,
                    escapeTarget.f_82481_
            );

            if (--this.repathDelay <= 0) {
                this.repathDelay = 10;

                this.bandit.m_21573_().m_26519_(
                        escapeTarget.f_82479_,
                        escapeTarget.f_82480_,
                        escapeTarget.f_82481_,
                        BanditConfig.ESCAPE_SPEED.get()
                );
            }
        }

        @Override
        public void m_8041_() {
            this.nearestPlayer = null;
            this.bandit.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Picks the nearest unchecked lootable container, walks to it, opens it through the shared
     * opener map, then takes items at a fixed interval until escape starts, nothing matches for
     * the timeout, or a threat appears. Stopping closes the container only if this goal opened it.
     */
    class StealFromContainerGoal extends Goal {
        private final ArcherBanditEntity bandit;
        @Nullable
        private BlockPos targetContainerPos;
        @Nullable
        private Container targetContainer;
        private int pathUpdateDelay;
        private int searchTicks;
        private int stealCooldown;
        private int scanCooldownTicks;
        private boolean markedThisContainer;
        private boolean containerOpened;

        public StealFromContainerGoal(ArcherBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!BanditConfig.CAN_STEAL_FROM_CONTAINERS.get()) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.m_5448_() != null) {
                return false;
            }

            // The threat check comes before the scan cooldown, so the cooldown does not count down
            // while threats are visible.
            if (this.bandit.hasVisibleThreatNearby()) {
                return false;
            }

            if (this.scanCooldownTicks > 0) {
                this.scanCooldownTicks--;
                return false;
            }

            // The next scan waits 20 to 29 ticks, spreading the block scan over time and across
            // archers.
            this.scanCooldownTicks = 20 + this.bandit.m_217043_().m_188503_(10);

            double range = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            double rangeSqr = range * range;
            boolean requireLineOfSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();
            BlockPos origin = this.bandit.m_20183_();
            int scanRange = (int) Math.ceil(range);
            BlockPos bestContainerPos = null;
            Container bestContainer = null;
            double bestDistanceSqr = Double.MAX_VALUE;

            BlockPos.MutableBlockPos currentPos = new BlockPos.MutableBlockPos();

            // Walks a cube of (2 × ceil(range) + 1) cubed positions and keeps those inside the
            // sphere; a range of 8 means 4913 positions per scan. Cheap distance and checked-set
            // tests come before the block, block entity and line-of-sight work.
            for (int x = -scanRange; x <= scanRange; x++) {
                for (int y = -scanRange; y <= scanRange; y++) {
                    for (int z = -scanRange; z <= scanRange; z++) {
                        currentPos.m_122178_(
                                origin.m_123341_() + x,
                                origin.m_123342_() + y,
                                origin.m_123343_() + z
                        );

                        double dx = currentPos.m_123341_() + 0.5D - this.bandit.m_20185_();
                        double dy = currentPos.m_123342_() + 0.5D - this.bandit.m_20186_();
                        double dz = currentPos.m_123343_() + 0.5D - this.bandit.m_20189_();
                        double distanceSqr = dx * dx + dy * dy + dz * dz;

                        if (distanceSqr > rangeSqr) {
                            continue;
                        }

                        if (this.bandit.hasCheckedContainer(currentPos)) {
                            continue;
                        }

                        if (!this.bandit.isLootableContainerBlock(currentPos)) {
                            continue;
                        }

                        var blockEntity = this.bandit.m_9236_().m_7702_(currentPos);

                        if (!(blockEntity instanceof Container container)) {
                            continue;
                        }

                        if (requireLineOfSight
                                && !this.bandit.canSeeBlock(currentPos)) {
                            continue;
                        }

                        if (distanceSqr < bestDistanceSqr) {
                            bestDistanceSqr = distanceSqr;
                            bestContainerPos = currentPos.m_7949_();
                            bestContainer = container;
                        }
                    }
                }
            }

            this.targetContainerPos = bestContainerPos;
            this.targetContainer = bestContainer;

            return this.targetContainerPos != null && this.targetContainer != null;
        }

        /**
         * Rechecks every start condition and takes the container reference fresh from the block
         * entity at the saved position, so a removed or replaced container ends the goal.
         */
        @Override
        public boolean m_8045_() {
            if (!BanditConfig.CAN_STEAL_FROM_CONTAINERS.get()) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.m_5448_() != null) {
                return false;
            }

            if (this.bandit.hasVisibleThreatNearby()) {
                return false;
            }

            if (this.targetContainerPos == null || this.targetContainer == null) {
                return false;
            }

            var blockEntity = this.bandit.m_9236_().m_7702_(this.targetContainerPos);

            if (!(blockEntity instanceof Container container)) {
                return false;
            }

            this.targetContainer = container;

            boolean requireLineOfSight =
                    BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();

            if (requireLineOfSight
                    && !this.bandit.canSeeBlock(this.targetContainerPos)) {
                return false;
            }

            double maxDistance = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            Vec3 targetCenter = Vec3.m_82512_(this.targetContainerPos);

            return this.bandit.m_20238_(targetCenter) <= maxDistance * maxDistance;
        }

        @Override
        public void m_8056_() {
            this.pathUpdateDelay = 0;
            this.searchTicks = 0;
            this.stealCooldown = 0;
            this.scanCooldownTicks = 0;
            this.markedThisContainer = false;
            this.containerOpened = false;

            this.bandit.m_6710_(null);
            this.bandit.stopContainerLootPose();
        }

        /**
         * Aborts on a target or threat, looks at the container, and repaths every 10 ticks until
         * within CONTAINER_STEAL_INTERACT_RANGE. On arrival the container is marked checked once,
         * so later scans skip it even if looting is interrupted, and it is opened once.
         */
        @Override
        public void m_8037_() {
            if (this.targetContainerPos == null || this.targetContainer == null) {
                this.m_8041_();
                return;
            }

            if (this.bandit.m_5448_() != null || this.bandit.hasVisibleThreatNearby()) {
                this.m_8041_();
                return;
            }

            this.bandit.m_6710_(null);

            Vec3 targetCenter = Vec3.m_82512_(this.targetContainerPos);

            this.bandit.m_21563_().m_24950_(
                    targetCenter.f_82479_,
                    targetCenter.f_82480_,
                    targetCenter.f_82481_,
                    30.0F,
                    30.0F
            );

            double interactRange = BanditConfig.CONTAINER_STEAL_INTERACT_RANGE.get();

            if (this.bandit.m_20238_(targetCenter) > interactRange * interactRange) {
                if (--this.pathUpdateDelay <= 0) {
                    this.pathUpdateDelay = 10;

                    this.bandit.m_21573_().m_26519_(
                            targetCenter.f_82479_,
                            targetCenter.f_82480_,
                            targetCenter.f_82481_,
                            1.1D
                    );
                }

                return;
            }

            this.bandit.m_21573_().m_26573_();

            if (!this.markedThisContainer) {
                this.bandit.markContainerChecked(this.targetContainerPos);
                this.markedThisContainer = true;
            }

            if (!this.containerOpened) {
                this.bandit.openLootContainer(this.targetContainerPos);
                this.containerOpened = true;
            }

            this.bandit.startContainerLootPose();

            // The steal cooldown counts down only while in range. Each successful steal resets it
            // to CONTAINER_STEAL_INTERVAL_TICKS, so with 10 ticks and three matching slots the
            // slots are emptied about 10 ticks apart.
            if (this.stealCooldown > 0) {
                this.stealCooldown--;
            }

            if (this.bandit.hasStealableItemInContainer(this.targetContainer)) {
                this.searchTicks = 0;

                if (this.stealCooldown <= 0) {
                    if (this.bandit.stealOneItemFromContainer(this.targetContainer)) {
                        this.stealCooldown = BanditConfig.CONTAINER_STEAL_INTERVAL_TICKS.get();

                        if (this.bandit.shouldEscapeWithLoot()) {
                            this.m_8041_();
                        }
                    }
                }
            } else {
                // Counts ticks with nothing to take; any matching item resets it, and reaching
                // CONTAINER_SEARCH_TIMEOUT_TICKS ends looting.
                this.searchTicks++;

                if (this.searchTicks >= BanditConfig.CONTAINER_SEARCH_TIMEOUT_TICKS.get()) {
                    this.m_8041_();
                }
            }
        }

        /**
         * Resets every field, including the scan cooldown, so the next start condition check scans
         * at once; the position is kept long enough to close the container first.
         */
        @Override
        public void m_8041_() {
            if (this.containerOpened && this.targetContainerPos != null) {
                this.bandit.closeLootContainer(this.targetContainerPos);
            }

            this.bandit.stopContainerLootPose();

            this.targetContainerPos = null;
            this.targetContainer = null;
            this.pathUpdateDelay = 0;
            this.searchTicks = 0;
            this.stealCooldown = 0;
            this.scanCooldownTicks = 0;
            this.markedThisContainer = false;
            this.containerOpened = false;

            this.bandit.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Chases the closest matching item entity inside an all-axis box of
     * GROUND_STEAL_DETECTION_RANGE, optionally needing line of sight, and picks it up through
     * m_7581_ once within GROUND_STEAL_PICKUP_RANGE.
     */
    class StealItemFromGroundGoal extends Goal {
        private final ArcherBanditEntity bandit;
        @Nullable
        private ItemEntity targetItem;
        private int pathUpdateDelay;

        public StealItemFromGroundGoal(ArcherBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.m_5448_() != null) {
                return false;
            }

            if (this.bandit.hasVisibleThreatNearby()) {
                return false;
            }

            if (!BanditConfig.CAN_STEAL_FROM_GROUND.get()) {
                return false;
            }

            double range = BanditConfig.GROUND_STEAL_DETECTION_RANGE.get();
            boolean requireLineOfSight =
                    BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get();

            List<ItemEntity> itemEntities = this.bandit.m_9236_().m_6443_(
                    ItemEntity.class,
                    this.bandit.m_20191_().m_82400_(range),
                    itemEntity -> this.bandit.m_7243_(itemEntity.m_32055_())
                            && (!requireLineOfSight || this.bandit.m_142582_(itemEntity))
            );

            ItemEntity closestItem = null;
            double closestDistanceSqr = Double.MAX_VALUE;

            for (ItemEntity itemEntity : itemEntities) {
                double distanceSqr = this.bandit.m_20280_(itemEntity);

                if (distanceSqr < closestDistanceSqr) {
                    closestDistanceSqr = distanceSqr;
                    closestItem = itemEntity;
                }
            }

            this.targetItem = closestItem;
            return this.targetItem != null;
        }

        @Override
        public void m_8056_() {
            this.pathUpdateDelay = 0;
        }

        @Override
        public void m_8037_() {
            if (this.targetItem == null || !this.targetItem.m_6084_()) {
                this.m_8041_();
                return;
            }

            if (BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get()
                    && !this.bandit.m_142582_(this.targetItem)) {
                this.m_8041_();
                return;
            }

            this.bandit.m_21563_().m_24960_(this.targetItem, 30.0F, 30.0F);

            // Repaths every 10 ticks at speed 1.2; the pickup distance test runs every tick,
            // whatever the repath delay.
            if (--this.pathUpdateDelay <= 0) {
                this.pathUpdateDelay = 10;
                this.bandit.m_21573_().m_5624_(this.targetItem, 1.2D);
            }

            double pickupRange = BanditConfig.GROUND_STEAL_PICKUP_RANGE.get();

            if (this.bandit.m_20280_(this.targetItem) <= pickupRange * pickupRange) {
                this.bandit.m_7581_(this.targetItem);
            }
        }

        /**
         * Continues while the item is alive, still visible if line of sight is required, within
         * detection range, and m_26571_ on the navigation returns false.
         */
        @Override
        public boolean m_8045_() {
            if (this.targetItem == null || !this.targetItem.m_6084_()) {
                return false;
            }

            if (BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get()
                    && !this.bandit.m_142582_(this.targetItem)) {
                return false;
            }

            double maxDistance = BanditConfig.GROUND_STEAL_DETECTION_RANGE.get();
            return this.bandit.m_20280_(this.targetItem) <= maxDistance * maxDistance
                    && !this.bandit.m_21573_().m_26571_();
        }

        @Override
        public void m_8041_() {
            this.targetItem = null;
            this.bandit.m_21573_().m_26573_();
        }
    }

    /**
     * Bow combat. seeTime counts ticks with sight upward and ticks without sight downward,
     * resetting to 0 whenever visibility flips. Once the target is in range and seen for 20 ticks
     * the archer stands and strafes, otherwise it chases. A draw of at least 20 ticks fires
     * through m_6504_.
     */
    class ArcherBanditRangedBowAttackGoal extends Goal {
        private final ArcherBanditEntity bandit;
        private final double speedModifier;
        private final int attackIntervalMin;
        private final double attackRadiusSqr;
        private int attackCooldown = -1;
        private int seeTime;
        private int strafingTime = -1;
        private boolean strafingClockwise;
        private boolean strafingBackwards;

        public ArcherBanditRangedBowAttackGoal(
                ArcherBanditEntity bandit,
                double speedModifier,
                int attackIntervalMin,
                float attackRadius
        ) {
            this.bandit = bandit;
            this.speedModifier = speedModifier;
            this.attackIntervalMin = attackIntervalMin;
            this.attackRadiusSqr = attackRadius * attackRadius;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.bandit.m_5448_();

            if (target == null) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return false;
            }

            return this.isHoldingBow();
        }

        /**
         * Reuses the start conditions, so an invalid target, escape mode or losing the bow ends
         * the goal.
         */
        @Override
        public boolean m_8045_() {
            if (!this.m_8036_()) {
                return false;
            }

            return this.bandit.m_5448_() != null;
        }

        @Override
        public void m_8056_() {
            this.attackCooldown = -1;
            this.seeTime = 0;
            this.strafingTime = -1;
            this.strafingClockwise = false;
            this.strafingBackwards = false;
        }

        /**
         * Calls m_5810_ and resets all counters so a later start begins with a fresh draw, and
         * purges the target if it became invalid meanwhile.
         */
        @Override
        public void m_8041_() {
            this.seeTime = 0;
            this.attackCooldown = -1;
            this.strafingTime = -1;
            this.strafingClockwise = false;
            this.strafingBackwards = false;

            this.bandit.m_5810_();

            LivingEntity target = this.bandit.m_5448_();

            if (target != null && this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
            }
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.bandit.m_5448_();

            if (target == null) {
                return;
            }

            if (this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return;
            }

            double distSqr = this.bandit.m_20275_(
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_()
            );

            boolean canSee = this.bandit.hasCombatSightTo(target);
            boolean hadSight = this.seeTime > 0;

            // After 30 ticks of sight, losing it resets seeTime to 0 and then drops it to −1, so
            // sight and blindness streaks never mix.
            if (canSee != hadSight) {
                this.seeTime = 0;
            }

            if (canSee) {
                this.seeTime++;
            } else {
                this.seeTime--;
            }

            // Distance is compared in squared form against the squared attack radius set in the
            // constructor.
            boolean inRange = distSqr <= this.attackRadiusSqr;

            if (inRange && this.seeTime >= 20) {
                this.bandit.m_21573_().m_26573_();
                this.strafingTime++;
            } else {
                this.bandit.m_21573_().m_5624_(target, this.speedModifier);
                this.strafingTime = -1;
            }

            double yDiff = target.m_20186_() - this.bandit.m_20186_();
            boolean useHighTargetBehavior =
                    yDiff >= BanditConfig.ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get()
                            && this.bandit.isSkyOpenAboveTarget(target);

            BanditConfig.ShieldMovementMode movementMode = useHighTargetBehavior
                    ? BanditConfig.ARCHER_BANDIT_HIGH_TARGET_MOVEMENT_MODE.get() : BanditConfig.ARCHER_BANDIT_LOW_TARGET_MOVEMENT_MODE.get();

            // Every 20 ticks of strafing, each direction flips on its own with a 30% chance,
            // keeping the archer's sideways movement unpredictable.
            if (this.strafingTime >= 20) {
                if (this.bandit.m_217043_().m_188501_() < 0.3F) {
                    this.strafingClockwise = !this.strafingClockwise;
                }

                if (this.bandit.m_217043_().m_188501_() < 0.3F) {
                    this.strafingBackwards = !this.strafingBackwards;
                }

                this.strafingTime = 0;
            }

            // Against the squared radius, the archer backs off below 0.25 of it and advances above
            // 0.75 of it. With radius 15 (squared 225), that means retreating inside 7.5 blocks
            // and closing in beyond about 13 blocks. STOP mode halts movement, and SLOW scales
            // both strafe inputs by the configured multiplier.
            if (this.strafingTime > -1) {
                if (distSqr > this.attackRadiusSqr * 0.75D) {
                    this.strafingBackwards = false;
                } else if (distSqr < this.attackRadiusSqr * 0.25D) {
                    this.strafingBackwards = true;
                }

                if (movementMode == BanditConfig.ShieldMovementMode.STOP) {
                    this.bandit.m_21573_().m_26573_();
                } else {
                    float forward = this.strafingBackwards ? -0.5F : 0.5F;
                    float strafe = this.strafingClockwise ? 0.5F : -0.5F;

                    if (movementMode == BanditConfig.ShieldMovementMode.SLOW) {
                        float slowMultiplier = (useHighTargetBehavior ? BanditConfig.ARCHER_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER
                                : BanditConfig.ARCHER_BANDIT_LOW_TARGET_SLOW_MULTIPLIER).get().floatValue();

                        forward *= slowMultiplier;
                        strafe *= slowMultiplier;
                    }

                    this.bandit.m_21566_().m_24988_(forward, strafe);
                }

                if (useHighTargetBehavior) {
                    double highLookY = this.bandit.getHighArcLookY(target);

                    this.bandit.m_21563_().m_24950_(
                            target.m_20185_(),
                            highLookY,
                            target.m_20189_(),
                            30.0F,
                            90.0F
                    );
                } else {
                    this.bandit.m_21563_().m_24960_(target, 30.0F, 30.0F);
                }

                // Turns the body toward the target's horizontal bearing, moving 35% of the way
                // each tick, while the head moves 50% of the way toward the same yaw.
                float desiredBodyYaw = (float) (
                        Mth.m_14136_(
                                target.m_20189_() - this.bandit.m_20189_(),
                                target.m_20185_() - this.bandit.m_20185_()
                        ) * 57.2957763671875D
                ) - 90.0F;

                this.bandit.m_146922_(
                        Mth.m_14189_(
                                0.35F,
                                this.bandit.m_146908_(),
                                desiredBodyYaw
                        )
                );

                this.bandit.f_20883_ = this.bandit.m_146908_();
                this.bandit.f_20885_ = Mth.m_14189_(
                        0.5F,
                        this.bandit.f_20885_,
                        desiredBodyYaw
                );

            } else if (useHighTargetBehavior) {
                double highLookY = this.bandit.getHighArcLookY(target);

                this.bandit.m_21563_().m_24950_(
                        target.m_20185_(),
                        highLookY,
                        target.m_20189_(),
                        30.0F,
                        90.0F
                );
            } else {
                this.bandit.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }

            // A draw is given up after more than 60 ticks without sight. With sight and at least
            // 20 ticks drawn, the steady-shot roll is made, m_5810_ is called, and the arrow is
            // fired with power from BowItem.m_40661_. With a steady aim chance of 30, rolls 0
            // through 29 out of 100 queue a steady shot.
            if (this.bandit.m_6117_()) {
                if (!canSee && this.seeTime < -60) {
                    this.bandit.m_5810_();
                    this.bandit.queuedAccurateShot = false;
                    return;
                }

                int useDuration = this.bandit.m_21252_();

                int fullDrawTicks = 20;

                if (canSee && useDuration >= fullDrawTicks) {
                    this.bandit.queuedAccurateShot =
                            this.bandit.m_217043_().m_188503_(100)
                                    < BanditConfig.ARCHER_BANDIT_STEADY_AIM_CHANCE.get();

                    this.bandit.m_5810_();
                    this.bandit.m_6504_(target, BowItem.m_40661_(useDuration));
                    this.attackCooldown = this.attackIntervalMin;
                }
            } else if (--this.attackCooldown <= 0 && this.seeTime >= -60) {
                this.bandit.m_6672_(
                        ProjectileUtil.getWeaponHoldingHand(
                                this.bandit,
                                item -> item instanceof BowItem
                        )
                );
            }
        }

        /**
         * Either hand may hold the bow; the goal will not start for an archer without one.
         */
        private boolean isHoldingBow() {
            return this.bandit.m_21205_().m_41720_() instanceof BowItem
                    || this.bandit.m_21206_().m_41720_() instanceof BowItem;
        }

    }

    /**
     * Walks back toward the nearest living, non-player, non-escaping member of the same group. It
     * starts beyond BANDIT_GROUP_MAX_DISTANCE and keeps going until within
     * BANDIT_GROUP_RETURN_DISTANCE. With max 8 and return 4, the search radius is max(16, 24) =
     * 24; it starts above 8 blocks and walks until within 4.
     */
    class StayCloseToBanditGroupGoal extends Goal {
        private final ArcherBanditEntity bandit;
        @Nullable
        private LivingEntity nearestAlly;
        private int repathDelay;

        public StayCloseToBanditGroupGoal(ArcherBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        /**
         * Allies in escape mode are skipped so the group does not follow a fleeing member away
         * from the area.
         */
        private boolean isEscapingGroupAlly(@Nullable LivingEntity ally) {
            if (ally instanceof BanditEntity meleeBandit) {
                return meleeBandit.isEscapingForGroupFollow();
            }

            if (ally instanceof ArcherBanditEntity archerBandit) {
                return archerBandit.isEscapingForGroupFollow();
            }

            if (ally instanceof CrossbowBanditEntity crossbowBandit) {
                return crossbowBandit.isEscapingForGroupFollow();
            }

            if (ally instanceof AxemanBanditEntity axemanBandit) {
                return axemanBandit.isEscapingForGroupFollow();
            }

            return false;
        }

        @Override
        public boolean m_8036_() {
            if (!BanditConfig.ENABLE_GROUP_STAY_CLOSE.get()) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.m_5448_() != null) {
                return false;
            }

            if (this.bandit.getBanditGroupId() == null) {
                return false;
            }

            double maxDistance = BanditConfig.BANDIT_GROUP_MAX_DISTANCE.get();
            double searchRange = Math.max(16.0D, maxDistance * 3.0D);

            List<LivingEntity> candidates = this.bandit.m_9236_().m_6443_(
                    LivingEntity.class,
                    this.bandit.m_20191_().m_82400_(searchRange),
                    candidate -> candidate != this.bandit
                            && candidate.m_6084_()
                            && !(candidate instanceof Player)
                            && this.bandit.isSameBanditGroup(candidate)
                            && !this.isEscapingGroupAlly(candidate)
            );

            LivingEntity closest = null;
            double closestDistanceSqr = Double.MAX_VALUE;

            for (LivingEntity candidate : candidates) {
                double distanceSqr = this.bandit.m_20280_(candidate);

                if (distanceSqr < closestDistanceSqr) {
                    closestDistanceSqr = distanceSqr;
                    closest = candidate;
                }
            }

            this.nearestAlly = closest;

            return this.nearestAlly != null
                    && closestDistanceSqr > maxDistance * maxDistance;
        }

        @Override
        public boolean m_8045_() {
            if (!BanditConfig.ENABLE_GROUP_STAY_CLOSE.get()) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            if (this.bandit.m_5448_() != null) {
                return false;
            }

            if (this.nearestAlly == null || !this.nearestAlly.m_6084_()) {
                return false;
            }

            if (!this.bandit.isSameBanditGroup(this.nearestAlly)) {
                return false;
            }

            if (this.isEscapingGroupAlly(this.nearestAlly)) {
                return false;
            }

            double returnDistance = BanditConfig.BANDIT_GROUP_RETURN_DISTANCE.get();

            return this.bandit.m_20280_(this.nearestAlly) > returnDistance * returnDistance;
        }

        @Override
        public void m_8056_() {
            this.repathDelay = 0;
        }

        /**
         * Looks at the ally every tick but repaths only every 10 ticks, at speed 1.1.
         */
        @Override
        public void m_8037_() {
            if (this.nearestAlly == null) {
                return;
            }

            this.bandit.m_21563_().m_24960_(this.nearestAlly, 30.0F, 30.0F);

            if (--this.repathDelay <= 0) {
                this.repathDelay = 10;
                this.bandit.m_21573_().m_5624_(this.nearestAlly, 1.1D);
            }
        }

        @Override
        public void m_8041_() {
            this.nearestAlly = null;
            this.bandit.m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }
}
