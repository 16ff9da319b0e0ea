/*
 * Defines a hostile crossbow mob whose numbers and switches come almost entirely from
 * BanditConfig. Its inner goals, in priority order, move it between fighting with a
 * charge-and-fire crossbow state machine, looting stacks from containers and the ground, staying
 * near its spawn group, and fleeing players once its container loot count reaches the configured
 * threshold. The per-tick method m_8107_ counts down the shared voice, taunt and threat-check
 * cooldowns, drops invalid targets and picks elevated ones, and the goals reuse the same escape
 * test, sight helpers and target checks. Container open and close effects are shared with other
 * bandits through BanditEntity.getSharedContainerOpeners, so they fire only for the first opener
 * and the last closer. Spawn-time code applies the natural spawn rules, assigns a group id,
 * applies configured attributes and equipment, and may add extra crossbow allies to the same
 * group.
 */
package org.com.bandits;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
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
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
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
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Implements both RangedAttackMob and CrossbowAttackMob: m_6504_ is the ranged entry point, and
 * m_5811_ and m_6136_ are the crossbow hooks that m_32336_ and the attack goal drive.
 */
public class CrossbowBanditEntity extends Monster implements RangedAttackMob, CrossbowAttackMob {
    /**
     * Synced flag that startContainerLootPose and stopContainerLootPose write and
     * isLootingContainerPose reads. It is registered with default false in m_8097_, and
     * StealFromContainerGoal sets it each tick the bandit stands at a container.
     */
    private static final EntityDataAccessor<Boolean> DATA_LOOTING_CONTAINER =
            SynchedEntityData.m_135353_(CrossbowBanditEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced flag written only through m_6136_ and read by isChargingCrossbow. The attack goal
     * sets it true when charging starts and false on release or reset.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW =
            SynchedEntityData.m_135353_(CrossbowBanditEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Snapshot of the config list that the two caches below were last built from.
     * rebuildLootableContainerCacheIfNeeded compares the live config list with it and rebuilds
     * only when they differ. The starting empty list makes the first call with a non-empty config
     * rebuild.
     */
    private static List<? extends String> CACHED_LOOTABLE_CONTAINER_ENTRIES = List.of();
    /**
     * Static, so every crossbow bandit shares it. It holds blocks resolved from plain ids in
     * LOOTABLE_CONTAINER_BLOCKS.
     */
    private static final Set<Block> CACHED_LOOTABLE_CONTAINER_BLOCKS = new HashSet<>();
    /**
     * Block tags from the entries that start with "#", shared across instances like the block set
     * above.
     */
    private static final Set<TagKey<Block>> CACHED_LOOTABLE_CONTAINER_TAGS = new HashSet<>();

    /**
     * Every stack this bandit has taken, from containers and from the ground alike. It is written
     * to the compound in m_7380_ and dropped on death only when DROP_STOLEN_INGOTS_ON_DEATH is on.
     */
    private final NonNullList<ItemStack> stolenItems = NonNullList.m_122779_();
    /**
     * Running total of item counts taken from containers only. Ground pickups add to stolenItems
     * but not here, so only container theft can trigger shouldEscapeWithLoot.
     */
    private int stolenContainerLootCount = 0;
    /**
     * Consecutive ticks spent escaping with no player passing the sight check in
     * isSeenByAnyPlayer. The counter resets to 0 whenever the bandit is seen or not escaping.
     */
    private int unseenEscapeDespawnTicks = 0;
    /**
     * Shared by every member of one spawn group. It is compared by isSameBanditGroup and saved
     * only when non-null.
     */
    @Nullable
    private UUID banditGroupId;
    /**
     * Position passed to the last openLootContainer call that got as far as recording it.
     * closeLootContainer clears it, and the removal hooks use it to close a container left open.
     */
    @Nullable
    private BlockPos currentlyOpenedLootContainer;

    /**
     * Containers this bandit has already stood at, keyed by the long from m_121878_. Entries are
     * only ever added, and the set is not written in m_7380_, so after a reload previously checked
     * containers can be targeted again.
     */
    private final Set<Long> checkedContainers = new HashSet<>();

    /**
     * Player last taunted. A taunt plays only when the current player target differs from it, so
     * one target is taunted once until the field is reset.
     */
    @Nullable
    private UUID lastTauntedPlayerId;
    private int tauntCooldownTicks = 0;
    private int attackVoiceCooldownTicks = 0;
    /**
     * Shared lock for every voice line. Any sound that succeeds sets it, and no other voice line
     * plays until m_8107_ counts it back to 0. For example, a hurt sound sets 20, so an attack
     * line cannot follow for 20 ticks.
     */
    private int voiceLockTicks = 0;
    /**
     * While this is above 0, hasVisibleThreatNearby returns cachedThreatStatus instead of scanning
     * again. It is refreshed to 10 on each real scan.
     */
    private int threatCheckCooldownTicks = 0;
    private boolean cachedThreatStatus = false;

    public CrossbowBanditEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // m_26477_(true) is set only when the navigation is a GroundPathNavigation; other
        // navigation types are left unchanged.
        if (this.m_21573_() instanceof GroundPathNavigation groundPathNavigation) {
            groundPathNavigation.m_26477_(true);
        }

        this.m_21553_(true);
        // Fills the XP field from config at construction. m_213860_ below also returns the live
        // config value.
        this.f_21364_ = BanditConfig.CROSSBOW_BANDIT_XP_REWARD.get();
    }

    @Override
    public int m_213860_() {
        return BanditConfig.CROSSBOW_BANDIT_XP_REWARD.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced flags must be registered here with their default false before m_135370_ or
        // m_135381_ can be used on them.
        this.f_19804_.m_135372_(DATA_LOOTING_CONTAINER, false);
        this.f_19804_.m_135372_(IS_CHARGING_CROSSBOW, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals claim the same flags. Floating comes first, then door
        // breaking, then fleeing with loot, which outranks combat. Combat outranks container
        // theft, which outranks ground theft, and group following comes before idle wandering and
        // looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CrossbowBanditBreakDoorGoal(this));
        this.f_21345_.m_25352_(2, new EscapeWithLootGoal(this));
        this.f_21345_.m_25352_(3, new CrossbowBanditRangedCrossbowAttackGoal(
                this,
                1.0D,
                BanditConfig.CROSSBOW_BANDIT_ATTACK_INTERVAL_TICKS.get(),
                BanditConfig.CROSSBOW_BANDIT_ATTACK_RANGE.get().floatValue()
        ));
        this.f_21345_.m_25352_(4, new StealFromContainerGoal(this));
        this.f_21345_.m_25352_(5, new StealItemFromGroundGoal(this));
        this.f_21345_.m_25352_(6, new StayCloseToBanditGroupGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // HurtByTarget has priority 1, so retaliating against an attacker outranks the
        // nearest-target search.
        this.f_21346_.m_25352_(1, new CrossbowBanditHurtByTargetGoal(this));
        // The search runs with interval 10 and accepts only targets that pass isValidHostileTarget
        // and lie within the follow range. The range is squared to match m_20280_; for example, a
        // follow range of 24 allows squared distances up to 576.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, false, false,
                target -> this.isValidHostileTarget(target)
                        && this.m_20280_(target) <= BanditConfig.CROSSBOW_BANDIT_FOLLOW_RANGE.get() * BanditConfig.CROSSBOW_BANDIT_FOLLOW_RANGE.get()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // These are only registration defaults (health 20, speed 0.25, damage 1, follow range 32,
        // armor 0, toughness 0). applyConfiguredAttributes replaces each one with its BanditConfig
        // value in m_6518_.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22285_, 0.0D);
    }

    /**
     * Overwrites each attribute's base value with the configured number, skipping any attribute
     * instance that m_21051_ returns as null. It runs only from m_6518_, so these values are set
     * when the mob is finalized at spawn.
     */
    private void applyConfiguredAttributes() {
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(BanditConfig.CROSSBOW_BANDIT_MAX_HEALTH.get());
        }

        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(BanditConfig.CROSSBOW_BANDIT_MOVEMENT_SPEED.get());
        }

        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(BanditConfig.CROSSBOW_BANDIT_ATTACK_DAMAGE.get());
        }

        if (this.m_21051_(Attributes.f_22277_) != null) {
            this.m_21051_(Attributes.f_22277_).m_22100_(BanditConfig.CROSSBOW_BANDIT_FOLLOW_RANGE.get());
        }

        if (this.m_21051_(Attributes.f_22284_) != null) {
            this.m_21051_(Attributes.f_22284_).m_22100_(BanditConfig.CROSSBOW_BANDIT_ARMOR.get());
        }

        if (this.m_21051_(Attributes.f_22285_) != null) {
            this.m_21051_(Attributes.f_22285_).m_22100_(BanditConfig.CROSSBOW_BANDIT_ARMOR_TOUGHNESS.get());
        }
    }

    private boolean canPlayBanditVoice() {
        return this.voiceLockTicks <= 0;
    }

    /**
     * Plays the sound and starts the lock only when no lock is running. The boolean result lets
     * callers start their own cooldowns (attack, taunt) only for a sound that was actually played.
     */
    private boolean playBanditVoice(SoundEvent sound, float volume, float pitch, int lockTicks) {
        if (!this.canPlayBanditVoice()) {
            return false;
        }

        this.m_5496_(sound, volume, pitch);
        this.voiceLockTicks = lockTicks;
        return true;
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // Returns an ambient sound only when the bandit has no target, is not escaping and is not
        // voice-locked. Returning the sound also takes a 45-tick lock, so this call has a side
        // effect even if the caller does not play the result.
        if (this.m_5448_() == null && !this.shouldEscapeWithLoot() && this.canPlayBanditVoice()) {
            this.voiceLockTicks = 45;
            return Bandits.BANDIT_AMBIENT.get();
        }
        return null;
    }

    @Override
    public int m_8100_() {
        // A fixed 240 rather than a config value.
        return 240;
    }

    @Override
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        // When another line holds the voice lock, the hurt sound is suppressed entirely; otherwise
        // it takes a 20-tick lock.
        if (!this.canPlayBanditVoice()) {
            return null;
        }

        this.voiceLockTicks = 20;
        return Bandits.BANDIT_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent m_5592_() {
        return Bandits.BANDIT_DEATH.get();
    }

    public boolean isLootingContainerPose() {
        return this.f_19804_.m_135370_(DATA_LOOTING_CONTAINER);
    }

    public void startContainerLootPose() {
        this.f_19804_.m_135381_(DATA_LOOTING_CONTAINER, true);
    }

    public void stopContainerLootPose() {
        this.f_19804_.m_135381_(DATA_LOOTING_CONTAINER, false);
    }

    /**
     * The UUID is name-based from the same fixed UTF-8 bytes, so every call builds an identical
     * profile and asks FakePlayerFactory for the same fake player in that level.
     */
    private FakePlayer getBanditFakePlayer(ServerLevel serverLevel) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("[Archer Bandit]".getBytes(StandardCharsets.UTF_8)), "[Archer Bandit]");
        return FakePlayerFactory.get(serverLevel, profile);
    }

    /**
     * Registers this bandit as an opener in the shared map and records the position. The visible
     * open effect fires only when this is the first opener and the bandit was not already listed.
     * It works only on the server; with no block entity it returns before touching the map.
     */
    public void openLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        if (blockEntity == null) {
            return;
        }

        // Keyed by dimension plus position, so equal coordinates in different dimensions count as
        // different containers.
        GlobalPos key = GlobalPos.m_122643_(
                serverLevel.m_46472_(),
                pos.m_7949_()
        );

        // The map comes from BanditEntity, so bandit types that use it share one set of openers
        // per container.
        Set<UUID> openers = BanditEntity.getSharedContainerOpeners()
                .computeIfAbsent(key, ignored -> new HashSet<>());

        // A repeated call by the same bandit keeps the set unchanged and, through the
        // alreadyWatching check below, replays no effect.
        boolean alreadyWatching = openers.contains(this.m_20148_());
        if (!alreadyWatching) {
            openers.add(this.m_20148_());
        }

        this.currentlyOpenedLootContainer = pos.m_7949_();

        // With a second opener, or a repeat call, the container is already shown open, so only the
        // first opener triggers the effect.
        if (openers.size() > 1 || alreadyWatching) {
            return;
        }

        // Chests are handled by sending block event (1, 1) plus a sound whose pitch lies between
        // 0.9 and 1.0, with no fake player. The early return keeps chests out of the fake-player
        // branch.
        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(pos, chest.m_58900_().m_60734_(), 1, 1);
            serverLevel.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_11749_,
                    SoundSource.BLOCKS,
                    0.5F,
                    serverLevel.f_46441_.m_188501_() * 0.1F + 0.9F
            );
            return;
        }

        // Barrels and shulker boxes are opened through m_5856_ with the shared fake player. Other
        // container block entities get no open effect at all.
        FakePlayer fakePlayer = this.getBanditFakePlayer(serverLevel);

        if (blockEntity instanceof BarrelBlockEntity barrel) {
            barrel.m_5856_(fakePlayer);
        } else if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            shulker.m_5856_(fakePlayer);
        }
    }

    /**
     * Removes this bandit from the shared opener set and clears currentlyOpenedLootContainer when
     * it matches pos. The close effect runs only when the set becomes empty, and the map entry is
     * then removed so the next opener counts as first again.
     */
    public void closeLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        GlobalPos key = GlobalPos.m_122643_(
                serverLevel.m_46472_(),
                pos.m_7949_()
        );

        // A missing entry means no shared state is left for this key. Only the local field is
        // cleared, and no close effect is sent.
        Set<UUID> openers = BanditEntity.getSharedContainerOpeners().get(key);
        if (openers == null) {
            if (this.currentlyOpenedLootContainer != null && this.currentlyOpenedLootContainer.equals(pos)) {
                this.currentlyOpenedLootContainer = null;
            }
            return;
        }

        // Removing a UUID that is not present leaves the set unchanged, so a second close by the
        // same bandit does no harm to the others' state.
        openers.remove(this.m_20148_());

        if (this.currentlyOpenedLootContainer != null && this.currentlyOpenedLootContainer.equals(pos)) {
            this.currentlyOpenedLootContainer = null;
        }

        // Other bandits still hold the container open, so the close effect is skipped.
        if (!openers.isEmpty()) {
            return;
        }

        // The entry is removed before the block entity lookup, so the map is cleaned even if the
        // block entity has since been removed.
        BanditEntity.getSharedContainerOpeners().remove(key);

        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        if (blockEntity == null) {
            return;
        }

        // Mirrors the chest open branch with event (1, 0) and a close sound, and returns before
        // the fake-player path.
        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(pos, chest.m_58900_().m_60734_(), 1, 0);
            serverLevel.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_11747_,
                    SoundSource.BLOCKS,
                    0.5F,
                    serverLevel.f_46441_.m_188501_() * 0.1F + 0.9F
            );
            return;
        }

        FakePlayer fakePlayer = this.getBanditFakePlayer(serverLevel);

        if (blockEntity instanceof BarrelBlockEntity barrel) {
            // Uses m_5785_ with the same fake player that m_5856_ received at open time.
            barrel.m_5785_(fakePlayer);
        } else if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            shulker.m_5785_(fakePlayer);
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        // A container still recorded as open is closed on the server before removal.
        // closeLootContainer clears the field, so the second hook, onRemovedFromWorld, finds null
        // and does nothing more.
        if (!this.m_9236_().f_46443_ && this.currentlyOpenedLootContainer != null) {
            this.closeLootContainer(this.currentlyOpenedLootContainer);
        }
        super.m_142687_(pReason);
    }

    @Override
    public void onRemovedFromWorld() {
        // Same guard as in m_142687_. Whichever hook runs first does the close, and the other sees
        // a null field.
        if (!this.m_9236_().f_46443_ && this.currentlyOpenedLootContainer != null) {
            this.closeLootContainer(this.currentlyOpenedLootContainer);
        }
        super.onRemovedFromWorld();
    }

    @Nullable
    public UUID getBanditGroupId() {
        return this.banditGroupId;
    }

    public void setBanditGroupId(@Nullable UUID groupId) {
        this.banditGroupId = groupId;
    }

    /**
     * Reads the group id from any of the four bandit classes named here. Any other entity yields
     * null, which isSameBanditGroup treats as not the same group.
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
     * False whenever either side has no group id, so ungrouped bandits never count each other as
     * group members.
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
     * Prefers the entity reported by m_7639_. When that is null and the direct source is a
     * Projectile, the projectile's m_19749_ is used instead, so damage by a bandit's projectile is
     * traced back for the ally check in m_6469_.
     */
    @Nullable
    private static Entity resolveTrueAttacker(DamageSource source) {
        Entity attacker = source.m_7639_();

        if (attacker == null && source.m_7640_() instanceof Projectile projectile) {
            attacker = projectile.m_19749_();
        }

        return attacker;
    }

    @Nullable
    private static String getEntityTypeId(@Nullable LivingEntity entity) {
        if (entity == null) {
            return null;
        }

        // Yields the full registry id as a string, in namespace:path form, which is the format
        // TARGET_ENTITY_TYPE_LIST entries are compared against.
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return key != null ? key.toString() : null;
    }

    /**
     * DEFAULT passes every non-null target. BLACKLIST passes targets whose id is not listed. Any
     * other mode passes only listed ids. A target whose type has no registry key fails in both
     * list modes.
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
     * Rejects, in order: null or dead-looking targets, any target while escaping, itself, bandit
     * allies, players for whom m_7500_ or m_5833_ holds, animals, water and ambient creatures, and
     * armor stands. Anything left goes to the list mode check.
     */
    private boolean isValidHostileTarget(@Nullable LivingEntity target) {
        if (target == null || !target.m_6084_() || target.m_21224_() || target.m_213877_()) {
            return false;
        }

        if (this.shouldEscapeWithLoot()) {
            return false;
        }

        if (target == this) {
            return false;
        }

        // An ally is still allowed when it is the entity returned by m_21188_ and
        // BANDITS_RETALIATE_AGAINST_EACH_OTHER is on, so retaliation against a specific attacking
        // bandit can pass.
        if (BanditRelations.isBanditAlly(target) && !(target == this.m_21188_() && BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get())) {
            return false;
        }

        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            return false;
        }

        // Animal, WaterAnimal and AmbientCreature are rejected whatever the target list says, so a
        // whitelist cannot make them targets.
        if (target instanceof Animal || target instanceof WaterAnimal || target instanceof AmbientCreature) {
            return false;
        }

        if (target instanceof ArmorStand) {
            return false;
        }

        return this.passesTargetListMode(target);
    }

    /**
     * Adds a health check of m_21223_ at or below 0 to the liveness tests and then negates
     * isValidHostileTarget, so anything not a valid hostile target counts as invalid.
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
     * Also stops the current path and forgets the taunted player, so a later valid player target
     * can be taunted again.
     */
    private void clearInvalidCombatTarget() {
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.lastTauntedPlayerId = null;
    }

    /**
     * True only for an ally attacker while retaliation between bandits is disabled. A null
     * attacker is never ignored by this test.
     */
    private boolean shouldIgnoreBanditRetaliation(@Nullable LivingEntity attacker) {
        return attacker != null
                && isBanditAlly(attacker)
                && !BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // With BANDITS_CAN_DAMAGE_EACH_OTHER off, damage whose true attacker is a bandit ally is
        // refused before super runs, so no hurt effects or knockback apply.
        Entity attacker = resolveTrueAttacker(source);

        if (!BanditConfig.BANDITS_CAN_DAMAGE_EACH_OTHER.get() && isBanditAlly(attacker)) {
            return false;
        }

        return super.m_6469_(source, amount);
    }

    /**
     * Lookups use the same packed long as markContainerChecked, so any BlockPos with equal
     * coordinates matches, mutable ones included.
     */
    private boolean hasCheckedContainer(BlockPos pos) {
        return this.checkedContainers.contains(pos.m_121878_());
    }

    private void markContainerChecked(BlockPos pos) {
        this.checkedContainers.add(pos.m_121878_());
    }

    /**
     * Entries starting with "#" are read as item tag ids, and the others must equal the item's
     * full registry id. For example, with ["#minecraft:logs", "minecraft:diamond"], any log or a
     * diamond matches. A malformed tag id is skipped, and an item without a registry key never
     * matches.
     */
    private boolean matchesItemList(ItemStack stack, List<? extends String> allowedEntries) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) {
            return false;
        }

        for (String entry : allowedEntries) {
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));
                if (tagId == null) {
                    continue;
                }

                TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, tagId);
                if (stack.m_204117_(tagKey)) {
                    return true;
                }
            } else if (entry.equals(key.toString())) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesGroundStealableItemList(ItemStack stack) {
        return matchesItemList(stack, BanditConfig.GROUND_STEALABLE_ITEMS.get());
    }

    private boolean matchesContainerStealableItemList(ItemStack stack) {
        return matchesItemList(stack, BanditConfig.CONTAINER_STEALABLE_ITEMS.get());
    }

    /**
     * Inclusive on both ends; for min 2 and max 5 it draws m_188503_(4) + 2, giving 2 to 5. A max
     * below min collapses to min, so the argument to m_188503_ stays at least 1.
     */
    private static int randomInRange(RandomSource random, int min, int max) {
        if (max < min) {
            max = min;
        }

        return random.m_188503_(max - min + 1) + min;
    }

    /**
     * Clamps the lower bound to at least 1 and the upper bound to at least that, then caps the
     * draw at what is available. For example, config 0..3 with a stack of 2 gives a draw of 1..3
     * and a result of 1..2.
     */
    private int getRandomStealCount(int minConfig, int maxConfig, int availableCount) {
        int min = Math.max(1, minConfig);
        int max = Math.max(min, maxConfig);
        int amount = randomInRange(this.f_19796_, min, max);

        return Math.min(amount, availableCount);
    }

    /**
     * The cap is the current count of the container stack, so a steal never asks m_41620_ for more
     * than the slot holds.
     */
    private int getContainerStealCount(ItemStack stack) {
        return getRandomStealCount(
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MIN.get(),
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MAX.get(),
                stack.m_41613_()
        );
    }

    /**
     * Uses legacyId when the pool is null or empty, or when no entry parses with a positive
     * weight. Otherwise each entry's chance is its weight over the total.
     */
    private String chooseItemIdFromPoolOrLegacy(List<? extends String> pool, String legacyId) {
        if (pool == null || pool.isEmpty()) {
            return legacyId;
        }

        List<WeightedPoolEntry> parsedEntries = new ArrayList<>();
        int totalWeight = 0;

        for (String rawEntry : pool) {
            WeightedPoolEntry entry = parseWeightedPoolEntry(rawEntry);

            if (entry == null) {
                continue;
            }

            if (entry.weight() <= 0) {
                continue;
            }

            parsedEntries.add(entry);
            totalWeight += entry.weight();
        }

        if (parsedEntries.isEmpty() || totalWeight <= 0) {
            return legacyId;
        }

        // Walks cumulative weights. For pool ["a,3", "b,1"] the total is 4; rolls 0 to 2 fall
        // below 3 and pick a, and roll 3 falls below 4 and picks b. Because roll is below the
        // total, the final return after the loop is not reached once entries exist.
        int roll = this.f_19796_.m_188503_(totalWeight);
        int cumulative = 0;

        for (WeightedPoolEntry entry : parsedEntries) {
            cumulative += entry.weight();

            if (roll < cumulative) {
                return entry.itemId();
            }
        }

        return legacyId;
    }

    /**
     * Accepts "id" with weight 1 or "id,weight" with a positive integer weight, trimming spaces
     * around both. Blank strings, more than one comma, an id that m_135820_ rejects, and
     * non-numeric or non-positive weights all give null.
     */
    @Nullable
    private WeightedPoolEntry parseWeightedPoolEntry(String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        String trimmed = rawEntry.trim();

        if (trimmed.isEmpty()) {
            return null;
        }

        // A trailing comma is dropped by split, so "id," becomes one part and gets weight 1.
        String[] parts = trimmed.split(",");

        if (parts.length == 1) {
            String itemId = parts[0].trim();

            return ResourceLocation.m_135820_(itemId) != null
                    ? new WeightedPoolEntry(itemId, 1)
                    : null;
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
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Picks an id from the weighted pool or the legacy single id, then equips it with the slot's
     * drop settings.
     */
    private void equipItemFromPoolOrLegacy(
            EquipmentSlot slot,
            List<? extends String> pool,
            String legacyId,
            Item defaultFallback,
            boolean canDrop,
            double dropChance
    ) {
        String chosenId = chooseItemIdFromPoolOrLegacy(pool, legacyId);
        this.equipItemFromConfig(slot, chosenId, defaultFallback, canDrop, dropChance);
    }

    @Override
    public boolean m_7243_(ItemStack pStack) {
        // Only ground stealing decides what can be picked up: with CAN_STEAL_FROM_GROUND off,
        // m_7243_ returns false for every stack.
        return BanditConfig.CAN_STEAL_FROM_GROUND.get() && matchesGroundStealableItemList(pStack);
    }

    @Override
    protected void m_7581_(ItemEntity pItemEntity) {
        ItemStack itemStack = pItemEntity.m_32055_();

        if (this.m_7243_(itemStack)) {
            // A copy of the stack goes into stolenItems before the item entity is discarded. The
            // count is added to nothing else, so ground loot does not push the bandit toward
            // escaping.
            this.stolenItems.add(itemStack.m_41777_());
            this.m_21053_(pItemEntity);
            this.m_7938_(pItemEntity, itemStack.m_41613_());
            pItemEntity.m_146870_();
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // While escaping, this attack path hurts nothing and returns false.
        if (this.shouldEscapeWithLoot()) {
            return false;
        }

        boolean didHurt = super.m_7327_(target);

        // The attack voice needs both its own 60-tick cooldown and a free voice lock. The cooldown
        // starts only when the voice actually played.
        if (didHurt && this.attackVoiceCooldownTicks <= 0) {
            boolean played = this.playBanditVoice(
                    Bandits.BANDIT_ATTACK.get(),
                    1.0F,
                    0.95F + this.f_19796_.m_188501_() * 0.1F,
                    25
            );
            if (played) {
                this.attackVoiceCooldownTicks = 60;
            }
        }

        return didHurt;
    }

    @Override
    public boolean m_5886_(ProjectileWeaponItem pProjectileWeapon) {
        // Only Items.f_42717_ is accepted, the same item m_213945_ falls back to for the main
        // hand.
        return pProjectileWeapon == Items.f_42717_;
    }

    public boolean isChargingCrossbow() {
        return this.f_19804_.m_135370_(IS_CHARGING_CROSSBOW);
    }

    @Override
    public void m_6136_(boolean charging) {
        this.f_19804_.m_135381_(IS_CHARGING_CROSSBOW, charging);
    }

    @Override
    public void m_5847_() {
        // Sets f_20891_ to 0 with no other effect.
        this.f_20891_ = 0;
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // Checked again at fire time so a target that turned invalid during charging is dropped
        // instead of shot at. The shot itself goes through m_32336_ with power 1.6.
        if (this.isInvalidCombatTarget(target)) {
            this.clearInvalidCombatTarget();
            return;
        }

        m_32336_(this, 1.6F);
    }

    @Override
    public void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle) {
        // Arrow damage is set from config before aiming, so both the plain and the high-arc paths
        // fire with the configured damage.
        if (projectile instanceof AbstractArrow arrow) {
            arrow.m_36781_(BanditConfig.CROSSBOW_BANDIT_ARROW_DAMAGE.get());
        }

        // The high arc is used only when the feature is on, the target's Y is at least the
        // configured threshold above the bandit, and isSkyOpenAboveTarget holds. For example, with
        // threshold 4, a target 5 blocks up under open sky takes the arc path.
        boolean highTarget = BanditConfig.CROSSBOW_BANDIT_ENABLE_HIGH_TARGET_ARC.get()
                && target.m_20186_() - this.m_20186_()
                        >= BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get()
                        && this.isSkyOpenAboveTarget(target);

        if (!highTarget) {
            m_32322_(this, target, projectile, angle, 1.6F);
            return;
        }

        // The arc path replaces the default aim with a normalized vector toward a point above the
        // target's eyes, rotated by the multishot angle.
        Vec3 shotVec = buildCrossbowShotVector(target, angle);

        float velocity = 1.6F;
        // Spread is 14 minus four times the value from m_19028_ for the level's difficulty; a
        // value of 2 gives 6, and a value of 3 gives 2.
        float inaccuracy = 14 - this.m_9236_().m_46791_().m_19028_() * 4;

        projectile.m_6686_(shotVec.f_82479_, shotVec.f_82480_, shotVec.f_82481_, velocity, inaccuracy);
    }

    /**
     * Aims at the raised point from getHighArcLookY, measured from the bandit's eye height, with
     * 0.2 more added to dy. The result is normalized, so only its direction reaches m_6686_, and
     * the 1.6 velocity sets the speed.
     */
    private Vec3 buildCrossbowShotVector(LivingEntity target, float angle) {
        double aimY = this.getHighArcLookY(target);

        double dx = target.m_20185_() - this.m_20185_();
        double dy = aimY - this.m_20188_() + 0.2D;
        double dz = target.m_20189_() - this.m_20189_();

        Vec3 vec = new Vec3(dx, dy, dz).m_82541_();

        // A side shot with a nonzero angle is rotated about the vertical axis; the centre shot,
        // angle 0, is left unrotated.
        if (angle != 0.0F) {
            vec = rotateAroundY(vec, angle);
        }

        return vec;
    }

    private Vec3 rotateAroundY(Vec3 vec, float degrees) {
        // 0.017453292 is π/180, converting degrees to the radians m_82524_ takes.
        float radians = degrees * 0.017453292F;
        return vec.m_82524_(radians);
    }

    /**
     * When REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN is off every position passes. Otherwise m_45527_
     * must hold at the position, and the position may lie at most MAX_NATURAL_SPAWN_BELOW_SURFACE
     * blocks below the surface.
     */
    private static boolean isValidOutdoorNaturalSpawn(ServerLevelAccessor pLevel, BlockPos pPos) {
        if (!BanditConfig.REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN.get()) {
            return true;
        }

        if (!pLevel.m_45527_(pPos)) {
            return false;
        }

        // The surface is the heightmap value minus 1. With a heightmap value of 70 and a max depth
        // of 3, surfaceY is 69 and positions with Y 66 or above pass.
        int surfaceY = pLevel.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                pPos.m_123341_(),
                pPos.m_123343_()
        ) - 1;

        return pPos.m_123342_() >= surfaceY - BanditConfig.MAX_NATURAL_SPAWN_BELOW_SURFACE.get();
    }

    /**
     * Stops at the first non-empty slot that matches the container steal list, so cost grows with
     * the slot index of the first match.
     */
    private boolean hasStealableItemInContainer(Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);

            if (!stack.m_41619_() && this.matchesContainerStealableItemList(stack)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Takes from the first matching slot in slot order only, one split per call. The stolen amount
     * comes from getContainerStealCount, and m_6596_ is called on the container after its stack
     * changes.
     */
    private boolean stealOneItemFromContainer(Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);

            if (stack.m_41619_() || !this.matchesContainerStealableItemList(stack)) {
                continue;
            }

            // getRandomStealCount returns at least 1 for a non-empty stack, so the skip below is
            // reached only when the stack's count is 0 or less.
            int amountToSteal = this.getContainerStealCount(stack);
            if (amountToSteal <= 0) {
                continue;
            }

            // m_41620_ takes the stolen items out of the slot's own stack object, so the container
            // contents shrink directly.
            ItemStack stolenStack = stack.m_41620_(amountToSteal);

            if (!stolenStack.m_41619_()) {
                this.stolenItems.add(stolenStack);
                container.m_6596_();
                // The counter adds the actual split size, which can be below the requested amount.
                // For example, with an escape threshold of 10, three steals of 4 reach 12 and
                // start the escape.
                this.stolenContainerLootCount += stolenStack.m_41613_();

                // Once the threshold is crossed, the target and path are dropped at once instead
                // of waiting for m_8107_, so the flight starts this tick.
                if (this.shouldEscapeWithLoot()) {
                    this.m_6710_(null);
                    this.m_21573_().m_26573_();
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds both static caches from LOOTABLE_CONTAINER_BLOCKS, but only when the list no longer
     * equals the stored snapshot. The snapshot is copied so later reads compare against stable
     * contents.
     */
    private static void rebuildLootableContainerCacheIfNeeded() {
        List<? extends String> entries = BanditConfig.LOOTABLE_CONTAINER_BLOCKS.get();

        if (entries.equals(CACHED_LOOTABLE_CONTAINER_ENTRIES)) {
            return;
        }

        CACHED_LOOTABLE_CONTAINER_ENTRIES = List.copyOf(entries);
        CACHED_LOOTABLE_CONTAINER_BLOCKS.clear();
        CACHED_LOOTABLE_CONTAINER_TAGS.clear();

        for (String entry : entries) {
            // A "#" prefix means a block tag. An entry whose tag id is malformed is dropped
            // silently, and the continue keeps tag entries from being treated as block ids.
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));
                if (tagId != null) {
                    CACHED_LOOTABLE_CONTAINER_TAGS.add(
                            TagKey.m_203882_(Registries.f_256747_, tagId)
                    );
                }
                continue;
            }

            ResourceLocation id = ResourceLocation.m_135820_(entry);
            if (id != null) {
                Block block = ForgeRegistries.BLOCKS.getValue(id);
                // Ids that do not resolve, or that resolve to Blocks.f_50016_, are left out of the
                // block cache.
                if (block != null && block != Blocks.f_50016_) {
                    CACHED_LOOTABLE_CONTAINER_BLOCKS.add(block);
                }
            }
        }
    }

    /**
     * Gated on CAN_STEAL_FROM_CONTAINERS, then tests the block at pos against the exact block set
     * first and the tag list second. Matching the block does not prove a container; the caller
     * still checks that the block entity is a Container.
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

        for (TagKey<Block> tagKey : CACHED_LOOTABLE_CONTAINER_TAGS) {
            if (state.m_204336_(tagKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Casts a collider ray from the eyes to the block's center, ignoring fluids. It is true only
     * if the first block hit is pos itself, so any block in between blocks the view.
     */
    private boolean canSeeBlock(BlockPos pos) {
        Vec3 start = this.m_146892_();
        Vec3 end = Vec3.m_82512_(pos);

        BlockHitResult hit = this.m_9236_().m_45547_(
                new ClipContext(
                        start,
                        end,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        this
                )
        );

        // A MISS result is false here, because the center of the target block lies inside that
        // block and a clear view must register a hit on it.
        return hit.m_6662_() == HitResult.Type.BLOCK && hit.m_82425_().equals(pos);
    }

    /**
     * Unlike canSeeBlock, this counts as visible only when the ray reaches the point without
     * hitting any block.
     */
    private boolean canSeePoint(Vec3 targetPoint) {
        Vec3 start = this.m_146892_();

        BlockHitResult hit = this.m_9236_().m_45547_(
                new ClipContext(
                        start,
                        targetPoint,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        this
                )
        );

        return hit.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Tests m_45527_ at the block one unit above the target's bounding-box value f_82292_, so a
     * ceiling right over the target switches the arc off.
     */
    private boolean isSkyOpenAboveTarget(LivingEntity target) {
        BlockPos aboveTarget = BlockPos.m_274561_(
                target.m_20185_(),
                target.m_20191_().f_82292_ + 1.0D,
                target.m_20189_()
        );

        return this.m_9236_().m_45527_(aboveTarget);
    }

    /**
     * Adds a lift of 0.55, plus 0.06 per block of horizontal distance capped at 1.2, plus 0.18 per
     * block of height beyond the arc threshold capped at 1.0, to the target's m_20188_ height.
     */
    private double getHighArcLookY(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double verticalDiff = target.m_20186_() - this.m_20186_();

        // Worked example: 10 blocks away horizontally and 8 blocks up with a threshold of 4 gives
        // 0.55 + 0.6 + min(4 × 0.18, 1.0) = 1.87 added to the target's eye height. The lift can
        // never exceed 2.75.
        double extraLook = 0.55D
                + Math.min(horizontal * 0.06D, 1.20D)
                + Math.min(
                Math.max(
                        0.0D,
                        verticalDiff
                                - BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get()
                ) * 0.18D,
                1.00D
        );

        return target.m_20188_() + extraLook;
    }

    /**
     * Starts with m_142582_ and, if that fails, tries twelve sample points on the target: its eye,
     * three heights on the center line, and four side points at the upper and middle heights. Each
     * point must be reached by an unobstructed ray, so seeing any part of the target counts.
     */
    private boolean hasCombatSightTo(LivingEntity target) {
        if (this.m_142582_(target)) {
            return true;
        }

        // Side offsets are 35 percent of the width but at least 0.25; a width of 0.6 gives 0.21,
        // which is raised to 0.25.
        double halfWidth = Math.max(0.25D, target.m_20205_() * 0.35D);
        double upperY = target.m_20186_() + target.m_20206_() * 0.75D;
        double midY = target.m_20186_() + target.m_20206_() * 0.45D;
        double lowY = target.m_20186_() + target.m_20206_() * 0.20D;

        Vec3[] checkPoints = new Vec3[] {
                new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_()),
                new Vec3(target.m_20185_(), upperY, target.m_20189_()),
                new Vec3(target.m_20185_(), midY, target.m_20189_()),
                new Vec3(target.m_20185_(), lowY, target.m_20189_()),
                new Vec3(target.m_20185_() + halfWidth, upperY, target.m_20189_()),
                new Vec3(target.m_20185_() - halfWidth, upperY, target.m_20189_()),
                new Vec3(target.m_20185_(), upperY, target.m_20189_() + halfWidth),
                new Vec3(target.m_20185_(), upperY, target.m_20189_() - halfWidth),
                new Vec3(target.m_20185_() + halfWidth, midY, target.m_20189_()),
                new Vec3(target.m_20185_() - halfWidth, midY, target.m_20189_()),
                new Vec3(target.m_20185_(), midY, target.m_20189_() + halfWidth),
                new Vec3(target.m_20185_(), midY, target.m_20189_() - halfWidth)
        };

        for (Vec3 point : checkPoints) {
            if (canSeePoint(point)) {
                return true;
            }
        }

        return false;
    }

    private double horizontalDistanceToSqr(Entity entity) {
        double dx = entity.m_20185_() - this.m_20185_();
        double dz = entity.m_20189_() - this.m_20189_();
        return dx * dx + dz * dz;
    }

    /**
     * Finds a valid target within the larger of detection and follow range horizontally and from 6
     * below to 12 above. A candidate also needs combat sight, and the lowest score wins. It runs
     * only from m_8107_, every tenth tick, while the bandit has no target and is not escaping.
     */
    @Nullable
    private LivingEntity findElevatedHostileTarget() {
        double range = Math.max(
                BanditConfig.CROSSBOW_BANDIT_PLAYER_DETECTION_RANGE.get(),
                BanditConfig.CROSSBOW_BANDIT_FOLLOW_RANGE.get()
        );

        // The box reaches 12 blocks vertically in both directions, but candidates more than 6
        // below are dropped by the height filter below.
        AABB searchBox = this.m_20191_().m_82377_(range, 12.0D, range);
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                candidate -> this.isValidHostileTarget(candidate)
        );

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity entity : targets) {
            double horizontalDistSqr = this.horizontalDistanceToSqr(entity);

            // The box is square, so this cuts its corners down to a circle of radius range.
            if (horizontalDistSqr > range * range) {
                continue;
            }

            double verticalDiff = entity.m_20186_() - this.m_20186_();

            if (verticalDiff < -6.0D || verticalDiff > 12.0D) {
                continue;
            }

            if (!this.hasCombatSightTo(entity)) {
                continue;
            }

            // Height counts at 0.35 of its square. A target 6 blocks out and 4 up scores 36 + 5.6
            // = 41.6 and beats one 7 blocks out at the same level, which scores 49.
            double score = horizontalDistSqr + verticalDiff * verticalDiff * 0.35D;

            if (score < bestScore) {
                bestScore = score;
                best = entity;
            }
        }

        return best;
    }

    /**
     * Gives the cached answer until threatCheckCooldownTicks reaches 0, so the entity scans run at
     * most once every 10 ticks. Container and ground theft goals use this to hold back whenever a
     * threat is visible.
     */
    private boolean hasVisibleThreatNearby() {
        if (this.threatCheckCooldownTicks > 0) {
            return this.cachedThreatStatus;
        }

        this.threatCheckCooldownTicks = 10;

        boolean hasThreat = false;
        LivingEntity currentTarget = this.m_5448_();

        // A current target that is still valid counts as a threat without scanning. Otherwise
        // players, then iron golems, villagers and tamable animals passing m_21824_ are checked in
        // turn, and the scan stops at the first one in combat sight.
        if (currentTarget == null || this.isInvalidCombatTarget(currentTarget)) {
            double range = Math.max(
                    BanditConfig.CROSSBOW_BANDIT_PLAYER_DETECTION_RANGE.get(),
                    BanditConfig.CROSSBOW_BANDIT_FOLLOW_RANGE.get()
            );

            AABB searchBox = this.m_20191_().m_82400_(range);

            for (Player player : this.m_9236_().m_6443_(
                    Player.class,
                    searchBox,
                    candidate -> candidate.m_6084_() && !candidate.m_7500_() && !candidate.m_5833_()
            )) {
                if (this.hasCombatSightTo(player)) {
                    hasThreat = true;
                    break;
                }
            }

            if (!hasThreat) {
                for (IronGolem golem : this.m_9236_().m_6443_(IronGolem.class, searchBox, LivingEntity::m_6084_)) {
                    if (this.hasCombatSightTo(golem)) {
                        hasThreat = true;
                        break;
                    }
                }
            }

            if (!hasThreat) {
                for (AbstractVillager villager : this.m_9236_().m_6443_(AbstractVillager.class, searchBox, LivingEntity::m_6084_)) {
                    if (this.hasCombatSightTo(villager)) {
                        hasThreat = true;
                        break;
                    }
                }
            }

            if (!hasThreat) {
                for (TamableAnimal animal : this.m_9236_().m_6443_(
                        TamableAnimal.class,
                        searchBox,
                        tamable -> tamable.m_6084_() && tamable.m_21824_()
                )) {
                    if (this.hasCombatSightTo(animal)) {
                        hasThreat = true;
                        break;
                    }
                }
            }
        } else {
            hasThreat = true;
        }

        this.cachedThreatStatus = hasThreat;
        return hasThreat;
    }

    /**
     * Configured extra drops are rolled on every death, while stolen items drop only when
     * DROP_STOLEN_INGOTS_ON_DEATH is on.
     */
    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);

        this.dropConfiguredExtraLoot(
                BanditConfig.CROSSBOW_BANDIT_EXTRA_DROPS.get()
        );

        if (BanditConfig.DROP_STOLEN_INGOTS_ON_DEATH.get()) {
            for (ItemStack stack : this.stolenItems) {
                this.m_19983_(stack);
            }
        }
    }

    /**
     * Saves non-empty stolen stacks, both counters, and the group id when present. Checked
     * containers, cooldowns and the opened container are not saved.
     */
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);

        ListTag listTag = new ListTag();

        for (ItemStack stack : this.stolenItems) {
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                stack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }

        // The list key is shared with m_7378_, which reads it back with element type 10, the NBT
        // compound type, matching the CompoundTags written here.
        pCompound.m_128365_("StolenItems", listTag);
        pCompound.m_128405_("StolenContainerLootCount", this.stolenContainerLootCount);
        pCompound.m_128405_("UnseenEscapeDespawnTicks", this.unseenEscapeDespawnTicks);

        if (this.banditGroupId != null) {
            pCompound.m_128362_("BanditGroupId", this.banditGroupId);
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        // The list is cleared first, so loading never appends to stacks already held in memory.
        this.stolenItems.clear();

        ListTag listTag = pCompound.m_128437_("StolenItems", 10);

        for (int i = 0; i < listTag.size(); i++) {
            this.stolenItems.add(ItemStack.m_41712_(listTag.m_128728_(i)));
        }

        this.stolenContainerLootCount = pCompound.m_128451_("StolenContainerLootCount");
        this.unseenEscapeDespawnTicks = pCompound.m_128451_("UnseenEscapeDespawnTicks");

        // A missing group id loads as null, so a bandit saved without one does not keep an id left
        // over in memory.
        if (pCompound.m_128403_("BanditGroupId")) {
            this.banditGroupId = pCompound.m_128342_("BanditGroupId");
        } else {
            this.banditGroupId = null;
        }
    }

    /**
     * Every slot is filled from its pool or its legacy single id. Only the main hand has a real
     * fallback item, Items.f_42717_; the other slots fall back to Items.f_41852_.
     */
    @Override
    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        super.m_213945_(pRandom, pDifficulty);

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.MAINHAND,
                BanditConfig.CROSSBOW_BANDIT_WEAPON_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_WEAPON.get(),
                Items.f_42717_,
                BanditConfig.DROP_WEAPON_ON_DEATH.get(),
                BanditConfig.WEAPON_DROP_CHANCE.get()
        );

        // Off hand and armor follow the same rules as the main hand, each slot with its own drop
        // toggle and chance.
        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.OFFHAND,
                BanditConfig.CROSSBOW_BANDIT_OFFHAND_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_OFFHAND.get(),
                Items.f_41852_,
                BanditConfig.DROP_OFFHAND_ON_DEATH.get(),
                BanditConfig.OFFHAND_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.HEAD,
                BanditConfig.CROSSBOW_BANDIT_HELMET_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_HELMET.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.CHEST,
                BanditConfig.CROSSBOW_BANDIT_CHESTPLATE_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_CHESTPLATE.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.LEGS,
                BanditConfig.CROSSBOW_BANDIT_LEGGINGS_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_LEGGINGS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.FEET,
                BanditConfig.CROSSBOW_BANDIT_BOOTS_POOL.get(),
                BanditConfig.CROSSBOW_BANDIT_BOOTS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );
    }

    /**
     * The single escape test used everywhere. With ESCAPE_AFTER_STOLEN_INGOTS set to 0, any bandit
     * counts as escaping whenever the feature is on, even before stealing.
     */
    private boolean shouldEscapeWithLoot() {
        return BanditConfig.ENABLE_ESCAPE_AFTER_STEAL.get()
                && this.stolenContainerLootCount >= BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.get();
    }

    /**
     * Package-visible so bandits of other types can see whether this one is fleeing and stop
     * following it.
     */
    boolean isEscapingForGroupFollow() {
        return this.shouldEscapeWithLoot();
    }

    /**
     * True if any player in the level who is alive and not a spectator passes m_142582_ toward
     * this bandit, with no distance limit in this method.
     */
    private boolean isSeenByAnyPlayer() {
        for (Player player : this.m_9236_().m_6907_()) {
            if (player.m_6084_() && !player.m_5833_() && player.m_142582_(this)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Delegates the decision to BanditEntity with this entity type. The natural spawn rules reject
     * the spawn when it returns false.
     */
    private static boolean canCrossbowLeadNaturalGroup(ServerLevelAccessor level) {
        return BanditEntity.canRandomSpecialistLeadNaturalGroup(
                level,
                Bandits.CROSSBOW_BANDIT.get()
        );
    }

    private static boolean isAllowedSpawnTime(ServerLevelAccessor pLevel) {
        BanditConfig.SpawnTimeMode mode = BanditConfig.SPAWN_TIME_MODE.get();
        // Reduces the time to its place in one day; 30000 becomes 6000, which is in DAY (0 to
        // 11999), while NIGHT covers 12000 to 23999.
        long time = pLevel.m_6018_().m_46468_() % 24000L;

        return switch (mode) {
            case DAY -> time >= 0L && time < 12000L;
            case NIGHT -> time >= 12000L && time < 24000L;
            case ALWAYS -> true;
        };
    }

    /**
     * An empty list allows every biome. Otherwise the biome's key string must be listed, and a
     * biome holder without a key fails.
     */
    private static boolean isAllowedSpawnBiome(ServerLevelAccessor pLevel, BlockPos pPos) {
        List<? extends String> allowedBiomes = BanditConfig.ALLOWED_SPAWN_BIOMES.get();

        if (allowedBiomes.isEmpty()) {
            return true;
        }

        return pLevel.m_204166_(pPos)
                .m_203543_()
                .map(key -> allowedBiomes.contains(key.m_135782_().toString()))
                .orElse(false);
    }

    /**
     * Walks every entity in the server level via m_8583_ and counts live bandit allies of any
     * type, so the cost grows with the level's entity count.
     */
    private static int countAliveBandits(ServerLevelAccessor pLevel) {
        int count = 0;
        ServerLevel serverLevel = pLevel.m_6018_();

        for (Entity entity : serverLevel.m_8583_()) {
            if (entity.m_6084_() && BanditRelations.isBanditAlly(entity)) {
                count++;
            }
        }

        return count;
    }

    /**
     * When the limit is on, a spawn is allowed only while the count is below the maximum; with a
     * maximum of 10, the tenth live bandit blocks the next.
     */
    private static boolean canNaturalBanditSpawn(ServerLevelAccessor pLevel) {
        if (!BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
            return true;
        }

        return countAliveBandits(pLevel) < BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();
    }

    /**
     * Only NATURAL spawns go through the group-leader, chance, time, biome, population and outdoor
     * checks. Every reason, natural or not, still needs a non-peaceful difficulty and
     * Monster.m_219019_.
     */
    public static boolean checkCrossbowBanditSpawnRules(
            EntityType<CrossbowBanditEntity> pType,
            ServerLevelAccessor pLevel,
            MobSpawnType pReason,
            BlockPos pPos,
            RandomSource pRandom
    ) {
        if (pReason == MobSpawnType.NATURAL) {
            if (!canCrossbowLeadNaturalGroup(pLevel)) {
                return false;
            }

            // Passes when the float draw is at most SPAWN_CHANCE; a chance of 0.3 lets about three
            // in ten attempts through, and 1.0 lets all through.
            if (pRandom.m_188501_() > BanditConfig.SPAWN_CHANCE.get()) {
                return false;
            }

            if (!isAllowedSpawnTime(pLevel)) {
                return false;
            }

            if (!isAllowedSpawnBiome(pLevel, pPos)) {
                return false;
            }

            if (!canNaturalBanditSpawn(pLevel)) {
                return false;
            }

            if (!isValidOutdoorNaturalSpawn(pLevel, pPos)) {
                return false;
            }
        }

        // Non-natural spawns reach this point directly, skipping every config check above.
        return pLevel.m_46791_() != Difficulty.PEACEFUL
                && Monster.m_219019_(pType, pLevel, pReason, pPos, pRandom);
    }

    @Override
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pReason) {
        // Depends only on difficulty, so any reason is accepted outside peaceful.
        return pLevel.m_46791_() != Difficulty.PEACEFUL;
    }

    /**
     * Server-side per-tick upkeep. It counts down cooldowns, drops invalid targets, looks for
     * elevated targets, handles escape despawn, plays taunts, and drops players that wander past
     * twice the detection range.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();

        if (this.m_9236_().f_46443_) {
            return;
        }

        // These countdowns run only here, so while this method runs on the client none of them
        // move.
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

        // An invalid target is dropped before the elevated search, so the search below can replace
        // it within the same tick.
        LivingEntity currentTarget = this.m_5448_();
        if (currentTarget != null && this.isInvalidCombatTarget(currentTarget)) {
            this.clearInvalidCombatTarget();
        }

        // The f_19797_ % 10 test spreads the costly elevated search over every tenth tick, and
        // only while idle and not escaping.
        if (!this.shouldEscapeWithLoot() && this.m_5448_() == null && this.f_19797_ % 10 == 0) {
            LivingEntity elevatedTarget = this.findElevatedHostileTarget();
            if (elevatedTarget != null) {
                this.m_6710_(elevatedTarget);
            }
        }

        // While escaping, the target is cleared every tick, and despawn waits for
        // ESCAPE_DESPAWN_DELAY_SECONDS × 20 unseen ticks in a row; 30 seconds means 600 ticks.
        // Being seen once resets the count, and despawning returns at once so nothing runs after
        // removal.
        if (this.shouldEscapeWithLoot()) {
            this.m_6710_(null);
            this.lastTauntedPlayerId = null;

            if (BanditConfig.DESPAWN_AFTER_ESCAPE.get()) {
                if (this.isSeenByAnyPlayer()) {
                    this.unseenEscapeDespawnTicks = 0;
                } else {
                    this.unseenEscapeDespawnTicks++;

                    if (this.unseenEscapeDespawnTicks
                            >= BanditConfig.ESCAPE_DESPAWN_DELAY_SECONDS.get() * 20) {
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

        // A taunt needs a live player target in combat sight, a player different from the last one
        // taunted, an expired 100-tick taunt cooldown and a free voice lock.
        if (!this.shouldEscapeWithLoot()
                && target instanceof Player playerTarget
                && playerTarget.m_6084_()
                && this.hasCombatSightTo(playerTarget)) {
            UUID playerId = playerTarget.m_20148_();

            if ((this.lastTauntedPlayerId == null || !this.lastTauntedPlayerId.equals(playerId))
                    && this.tauntCooldownTicks <= 0) {
                boolean played = this.playBanditVoice(
                        Bandits.BANDIT_TAUNT.get(),
                        1.15F,
                        0.95F + this.f_19796_.m_188501_() * 0.1F,
                        35
                );

                if (played) {
                    this.lastTauntedPlayerId = playerId;
                    this.tauntCooldownTicks = 100;
                }
            }
        } else if (!(target instanceof Player) || !target.m_6084_()) {
            // A non-player or dead target resets the memory, so the same player can be taunted
            // again after the bandit switches away. A live player out of sight keeps it.
            this.lastTauntedPlayerId = null;
        }

        // A player target is dropped beyond twice the detection range, squared for m_20280_; a
        // range of 16 drops players more than 32 blocks away, a squared distance over 1024.
        if (target instanceof Player trackedPlayer) {
            double loseTargetRange = BanditConfig.CROSSBOW_BANDIT_PLAYER_DETECTION_RANGE.get() * 2.0D;

            if (this.m_20280_(trackedPlayer) > loseTargetRange * loseTargetRange) {
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.lastTauntedPlayerId = null;
            }
        }
    }

    /**
     * Joins the group in the incoming BanditEntity.BanditGroupData or starts a new one with a
     * random id, then runs super with that data. Attributes, equipment and health are applied
     * after super, and for natural spawns with normal bandits disabled it adds crossbow allies to
     * the group.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(
            ServerLevelAccessor pLevel,
            DifficultyInstance pDifficulty,
            MobSpawnType pReason,
            @Nullable SpawnGroupData pSpawnData,
            @Nullable CompoundTag pDataTag
    ) {
        BanditEntity.BanditGroupData groupData;

        if (pSpawnData instanceof BanditEntity.BanditGroupData existingGroupData) {
            groupData = existingGroupData;
        } else {
            groupData = new BanditEntity.BanditGroupData(UUID.randomUUID());
        }

        SpawnGroupData data = super.m_6518_(pLevel, pDifficulty, pReason, groupData, pDataTag);
        // The id is copied from the group data passed to super, so allies given the same data
        // share it.
        this.banditGroupId = groupData.groupId;

        // Attributes are applied before m_21153_ receives m_21233_, so that call reads the
        // configured value and not the 20 from createAttributes.
        this.applyConfiguredAttributes();
        this.m_213945_(pLevel.m_213780_(), pDifficulty);
        this.m_21153_(this.m_21233_());

        // Allies are added only for NATURAL spawns when NORMAL_BANDIT_MAX_PER_GROUP is 0 or less
        // and crossbow groups are enabled. Allies are finalized with EVENT, so they never reach
        // this branch and cannot spawn allies of their own.
        if (pReason == MobSpawnType.NATURAL && BanditConfig.NORMAL_BANDIT_MAX_PER_GROUP.get() <= 0 && BanditConfig.CROSSBOW_BANDIT_MAX_PER_GROUP.get() > 0) {
            int crossbowMin = Math.max(1, BanditConfig.CROSSBOW_BANDIT_MIN_PER_GROUP.get());
            int crossbowMax = Math.max(crossbowMin, BanditConfig.CROSSBOW_BANDIT_MAX_PER_GROUP.get());
            // Draws a group size in [min, max], and this bandit counts as one member; for min 2
            // and max 4 the size is 2 to 4, giving 1 to 3 allies.
            int requestedCrossbowTotal = pLevel.m_213780_().m_188503_(crossbowMax - crossbowMin + 1) + crossbowMin;
            int requestedCrossbowAllies = Math.max(0, requestedCrossbowTotal - 1);

            // Caps allies so the population stays within the maximum once this bandit is counted
            // too; with a maximum of 10 and 8 alive, allowedAllies is max(0, 10 − 9) = 1.
            if (BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
                int currentAlive = countAliveBandits(pLevel);
                int maxAlive = BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();
                int allowedAllies = Math.max(0, maxAlive - (currentAlive + 1));

                requestedCrossbowAllies = Math.min(requestedCrossbowAllies, allowedAllies);
            }

            for (int i = 0; i < requestedCrossbowAllies; i++) {
                CrossbowBanditEntity ally =
                        Bandits.CROSSBOW_BANDIT.get().m_20615_(pLevel.m_6018_());

                if (ally != null) {
                    this.spawnGroupedCrossbowAlly(ally, pLevel, pDifficulty, groupData);
                }
            }
        }

        return data;
    }

    /**
     * Places the ally within 2 blocks of this bandit on each horizontal axis at the same Y and
     * facing, finalizes it with the shared group data, and only then adds it to the level.
     */
    private void spawnGroupedCrossbowAlly(
            CrossbowBanditEntity ally,
            ServerLevelAccessor pLevel,
            DifficultyInstance pDifficulty,
            BanditEntity.BanditGroupData groupData
    ) {
        // m_188500_ − 0.5 spans −0.5 to 0.5, so multiplying by 4 gives an offset from −2 to 2.
        double offsetX = (pLevel.m_213780_().m_188500_() - 0.5D) * 4.0D;
        double offsetZ = (pLevel.m_213780_().m_188500_() - 0.5D) * 4.0D;

        ally.m_7678_(
                this.m_20185_() + offsetX,
                this.m_20186_(),
                this.m_20189_() + offsetZ,
                this.m_146908_(),
                this.m_146909_()
        );

        ally.m_6518_(pLevel, pDifficulty, MobSpawnType.EVENT, groupData, null);
        pLevel.m_47205_(ally);
    }

    /**
     * Each valid entry rolls its own chance, then a count in [min, max], and drops that count
     * split into stacks no bigger than the item's max stack size.
     */
    private void dropConfiguredExtraLoot(List<? extends String> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }

        for (String rawEntry : entries) {
            ConfiguredDropEntry entry = parseConfiguredDropEntry(rawEntry);

            if (entry == null) {
                continue;
            }

            // A chance of 1.0 always passes and 0.0 passes only when the draw itself is 0.
            if (this.f_19796_.m_188500_() > entry.chance()) {
                continue;
            }

            ResourceLocation itemId = ResourceLocation.m_135820_(entry.itemId());
            Item item = itemId != null ? ForgeRegistries.ITEMS.getValue(itemId) : null;

            if (item == null || item == Items.f_41852_) {
                continue;
            }

            int totalCount = randomInRange(this.f_19796_, entry.minCount(), entry.maxCount());

            // Splits large counts; 70 of an item that stacks to 64 drops one stack of 64 and one
            // of 6.
            while (totalCount > 0) {
                int stackCount = Math.min(totalCount, item.m_41459_());
                this.m_19983_(new ItemStack(item, stackCount));
                totalCount -= stackCount;
            }
        }
    }

    /**
     * Expects exactly "id,chance,min,max", for example "minecraft:bone,0.5,1,3". Wrong part
     * counts, a bad id, a chance outside 0 to 1, a min below 1, a max below min or unparsable
     * numbers all give null, so that entry is skipped.
     */
    @Nullable
    private ConfiguredDropEntry parseConfiguredDropEntry(String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        String[] parts = rawEntry.trim().split(",");

        if (parts.length != 4) {
            return null;
        }

        String itemId = parts[0].trim();

        if (ResourceLocation.m_135820_(itemId) == null) {
            return null;
        }

        try {
            double chance = Double.parseDouble(parts[1].trim());
            int min = Integer.parseInt(parts[2].trim());
            int max = Integer.parseInt(parts[3].trim());

            if (chance < 0.0D || chance > 1.0D || min < 1 || max < min) {
                return null;
            }

            return new ConfiguredDropEntry(itemId, chance, min, max);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * One parsed entry of an equipment pool, with a weight that is always positive once parsed.
     */
    private record WeightedPoolEntry(String itemId, int weight) {}

    /**
     * One parsed extra-drop rule; chance is in [0, 1] and 1 ≤ minCount ≤ maxCount.
     */
    private record ConfiguredDropEntry(String itemId, double chance, int minCount, int maxCount) {}

    /**
     * Equips the configured item with the given drop chance, or 0 when dropping is off. An id that
     * does not resolve falls back to defaultFallback.
     */
    private void equipItemFromConfig(
            EquipmentSlot slot,
            String configItemName,
            Item defaultFallback,
            boolean canDrop,
            double dropChance
    ) {
        // The literal "minecraft:air" empties the slot with drop chance 0, before any registry
        // lookup.
        if (configItemName.equals("minecraft:air")) {
            this.m_8061_(slot, ItemStack.f_41583_);
            this.m_21409_(slot, 0.0F);
            return;
        }

        ResourceLocation id = ResourceLocation.m_135820_(configItemName);
        Item item = id != null ? ForgeRegistries.ITEMS.getValue(id) : null;

        if (item == null || item == Items.f_41852_) {
            item = defaultFallback;
        }

        this.m_8061_(slot, new ItemStack(item));
        this.m_21409_(slot, canDrop ? (float) dropChance : 0.0F);
    }

    /**
     * Drives combat with a four-state crossbow machine: UNCHARGED waits out attackDelay, then
     * starts charging while standing; CHARGING waits until the use time reaches the charge
     * duration; CHARGED waits a random 20 to 39 ticks; READY_TO_ATTACK fires when the target is in
     * sight. Movement and strafing run each tick alongside the machine, and
     * resetCrossbowCombatState returns to UNCHARGED.
     */
    class CrossbowBanditRangedCrossbowAttackGoal extends Goal {
        private final CrossbowBanditEntity bandit;
        private final double speedModifier;
        /**
         * Stored squared so it compares directly with squared distances; a radius of 15 becomes
         * 225.
         */
        private final float attackRadiusSqr;
        /**
         * Delay set after each shot before the next charge may start.
         */
        private final int attackIntervalMin;

        /**
         * Positive while the target has been in sight and negative while it has been out of sight.
         * It counts ticks since the last change.
         */
        private int seeTime;
        /**
         * Starts at −1, meaning not strafing. It becomes 0 and up while the bandit stands still,
         * and each time it reaches 20 the strafe direction may flip.
         */
        private int strafingTime = -1;
        private boolean strafingClockwise;
        private boolean strafingBackwards;

        /**
         * The machine starts UNCHARGED, and every stop, start and invalid-target path resets it to
         * UNCHARGED as well.
         */
        private CrossbowState crossbowState = CrossbowState.UNCHARGED;
        private int attackDelay = 0;

        private enum CrossbowState {
            UNCHARGED,
            CHARGING,
            CHARGED,
            READY_TO_ATTACK
        }

        public CrossbowBanditRangedCrossbowAttackGoal(
                CrossbowBanditEntity bandit,
                double speedModifier,
                int attackIntervalMin,
                float attackRadius
        ) {
            this.bandit = bandit;
            this.speedModifier = speedModifier;
            this.attackIntervalMin = attackIntervalMin;
            this.attackRadiusSqr = attackRadius * attackRadius;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Starts only with a valid target, while not escaping, and while a crossbow is in either
         * hand. An invalid target is cleared here and the crossbow state reset.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target == null) {
                return false;
            }

            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            // Clearing here as well keeps a target that turned invalid between ticks from blocking
            // the lower-priority goals.
            if (this.bandit.isInvalidCombatTarget(target)) {
                this.resetCrossbowCombatState();
                this.bandit.clearInvalidCombatTarget();
                return false;
            }

            return isHoldingCrossbow();
        }

        /**
         * Stops and resets on a missing, dead or invalid target, on escaping, or when no crossbow
         * is held; only the invalid-target case also clears the target.
         */
        @Override
        public boolean m_8045_() {
            LivingEntity target = this.bandit.m_5448_();

            if (target == null) {
                this.resetCrossbowCombatState();
                return false;
            }

            if (!target.m_6084_()
                    || this.bandit.shouldEscapeWithLoot()
                    || !isHoldingCrossbow()
                    || this.bandit.isInvalidCombatTarget(target)) {
                this.resetCrossbowCombatState();

                if (this.bandit.isInvalidCombatTarget(target)) {
                    this.bandit.clearInvalidCombatTarget();
                }

                return false;
            }

            return true;
        }

        /**
         * Strafing and sight counters start fresh, and any half-finished charge left on the
         * crossbow is reset.
         */
        @Override
        public void m_8056_() {
            this.seeTime = 0;
            this.strafingTime = -1;
            this.strafingClockwise = false;
            this.strafingBackwards = false;
            this.resetCrossbowCombatState();
        }

        /**
         * Resets the same state as on start, so stopping mid-charge releases the item and removes
         * charge tags from the crossbow.
         */
        @Override
        public void m_8041_() {
            this.seeTime = 0;
            this.strafingTime = -1;
            this.strafingClockwise = false;
            this.strafingBackwards = false;
            this.resetCrossbowCombatState();

            LivingEntity target = this.bandit.m_5448_();
            if (target != null && this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
            }
        }

        /**
         * Returning true asks for a tick on every game tick.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Each tick measures distance and sight, chooses moving or standing and strafing, turns
         * the body toward the target, then advances the crossbow machine. The target is re-checked
         * first because it can turn invalid between the continue check and this tick.
         */
        @Override
        public void m_8037_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target == null) {
                this.resetCrossbowCombatState();
                return;
            }

            if (this.bandit.isInvalidCombatTarget(target)) {
                this.resetCrossbowCombatState();
                this.bandit.clearInvalidCombatTarget();
                return;
            }

            double distSqr = this.bandit.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.bandit.hasCombatSightTo(target);
            // A change between seeing and not seeing resets seeTime to 0 before the ±1 step, so it
            // counts from the last change.
            boolean hadSight = this.seeTime > 0;

            if (canSee != hadSight) {
                this.seeTime = 0;
            }

            if (canSee) {
                this.seeTime++;
            } else {
                this.seeTime--;
            }

            // Moves when out of range or seen for fewer than 5 ticks, but never once CHARGED or
            // READY_TO_ATTACK, so a loaded bandit holds its position to shoot.
            boolean shouldMove = (distSqr > this.attackRadiusSqr || this.seeTime < 5)
                    && this.crossbowState != CrossbowState.CHARGED
                    && this.crossbowState != CrossbowState.READY_TO_ATTACK;

            if (shouldMove) {
                // Full speed only while UNCHARGED, per canRun; during CHARGING it approaches at
                // half the speed modifier.
                this.bandit.m_21573_().m_5624_(target, this.canRun() ? this.speedModifier : this.speedModifier * 0.5D);
                this.strafingTime = -1;
            } else {
                this.bandit.m_21573_().m_26573_();
                this.strafingTime++;
            }

            double verticalDiff = target.m_20186_() - this.bandit.m_20186_();
            boolean highTarget =
                    verticalDiff >= BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD.get()
                            && this.bandit.isSkyOpenAboveTarget(target);

            // Picks the high- or low-target movement mode using the same height and open-sky test
            // as the firing arc, but without the enable flag that m_5811_ checks.
            BanditConfig.ShieldMovementMode movementMode = highTarget
                    ? BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_MOVEMENT_MODE.get() : BanditConfig.CROSSBOW_BANDIT_LOW_TARGET_MOVEMENT_MODE.get();

            // Every 20 standing ticks, each strafe direction flips with a 30% chance, and the
            // counter restarts.
            if (this.strafingTime >= 20) {
                if (this.bandit.m_217043_().m_188501_() < 0.3F) {
                    this.strafingClockwise = !this.strafingClockwise;
                }

                if (this.bandit.m_217043_().m_188501_() < 0.3F) {
                    this.strafingBackwards = !this.strafingBackwards;
                }

                this.strafingTime = 0;
            }

            // Strafing runs only while standing. The distance bands force the direction: beyond
            // 0.75 × radius² it walks forward and inside 0.25 × radius² it backs off. With radius²
            // 225, those bounds are 168.75 and 56.25.
            if (this.strafingTime > -1) {
                if (distSqr > this.attackRadiusSqr * 0.75D) {
                    this.strafingBackwards = false;
                } else if (distSqr < this.attackRadiusSqr * 0.25D) {
                    this.strafingBackwards = true;
                }

                // STOP cancels navigation without strafing; SLOW scales both strafe inputs by the
                // configured multiplier, and any other mode strafes at ±0.5.
                if (movementMode == BanditConfig.ShieldMovementMode.STOP) {
                    this.bandit.m_21573_().m_26573_();
                } else {
                    float forward = this.strafingBackwards ? -0.5F : 0.5F;
                    float sideways = this.strafingClockwise ? 0.5F : -0.5F;

                    if (movementMode == BanditConfig.ShieldMovementMode.SLOW) {
                        float mult = (highTarget ? BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER : BanditConfig.CROSSBOW_BANDIT_LOW_TARGET_SLOW_MULTIPLIER)
                                .get()
                                .floatValue();

                        forward *= mult;
                        sideways *= mult;
                    }

                    this.bandit.m_21566_().m_24988_(forward, sideways);
                }
            }

            // High targets are looked at from the raised aim point with a 90-degree pitch limit,
            // so the head can tilt steeply enough for the arc.
            if (highTarget) {
                double lookY = this.bandit.getHighArcLookY(target);
                this.bandit.m_21563_().m_24950_(target.m_20185_(), lookY, target.m_20189_(), 30.0F, 90.0F);
            } else {
                this.bandit.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }

            // Yaw toward the target: atan2 of dz and dx in degrees (57.2957... is 180/π), minus 90
            // to match the entity's yaw convention.
            float desiredYaw =
                    (float) (Mth.m_14136_(
                            target.m_20189_() - this.bandit.m_20189_(),
                            target.m_20185_() - this.bandit.m_20185_()
                    ) * 57.2957763671875D) - 90.0F;

            // Rotates 35 percent of the way each tick and snaps the body to it; the head turns
            // halfway, so aim settles over a few ticks instead of jumping.
            this.bandit.m_146922_(Mth.m_14189_(0.35F, this.bandit.m_146908_(), desiredYaw));
            this.bandit.f_20883_ = this.bandit.m_146908_();
            this.bandit.f_20885_ = Mth.m_14189_(0.5F, this.bandit.f_20885_, desiredYaw);

            // A crossbow can disappear mid-combat, for example if the hands change, so the state
            // is reset instead of acting on an empty stack.
            ItemStack crossbowStack = this.getHeldCrossbow();
            if (crossbowStack.m_41619_()) {
                this.resetCrossbowCombatState();
                return;
            }

            // While attackDelay runs down nothing starts. When it reaches 0 the bandit charges
            // only while standing, so it never starts a charge mid-approach.
            if (this.crossbowState == CrossbowState.UNCHARGED) {
                if (this.attackDelay > 0) {
                    this.attackDelay--;
                } else if (!shouldMove) {
                    // Old charge tags are removed before use starts, so a stack left loaded from
                    // before is loaded again through the normal charge path.
                    this.bandit.clearCrossbowChargeData(crossbowStack);
                    this.bandit.m_6672_(ProjectileUtil.getWeaponHoldingHand(
                            this.bandit,
                            item -> item instanceof CrossbowItem
                    ));
                    this.bandit.m_6136_(true);
                    this.crossbowState = CrossbowState.CHARGING;
                }
                return;
            }

            if (this.crossbowState == CrossbowState.CHARGING) {
                // If use stopped early, the whole machine resets instead of counting on a charge
                // that will never finish.
                if (!this.bandit.m_6117_()) {
                    this.resetCrossbowCombatState();
                    return;
                }

                int useTicks = this.bandit.m_21252_();
                ItemStack useItem = this.bandit.m_21211_();

                // Charge completes when the use tick count reaches the duration from
                // CrossbowItem.m_40939_ for that stack. The stack is released and the charging
                // flag cleared.
                if (useTicks >= CrossbowItem.m_40939_(useItem)) {
                    this.bandit.m_21253_();
                    this.bandit.m_6136_(false);
                    this.crossbowState = CrossbowState.CHARGED;
                    // Adds a random pause of 20 to 39 ticks between loading and shooting.
                    this.attackDelay = 20 + this.bandit.m_217043_().m_188503_(20);
                }

                return;
            }

            // The CHARGED wait counts down without needing sight, but shooting in READY_TO_ATTACK
            // does need it.
            if (this.crossbowState == CrossbowState.CHARGED) {
                this.attackDelay--;

                if (this.attackDelay <= 0) {
                    this.crossbowState = CrossbowState.READY_TO_ATTACK;
                }

                return;
            }

            if (this.crossbowState == CrossbowState.READY_TO_ATTACK) {
                // Without sight the loaded crossbow is held in this state and fires the first tick
                // the target is seen again.
                if (!canSee) {
                    return;
                }

                if (this.bandit.isInvalidCombatTarget(target)
                        || target.m_21224_()
                        || !target.m_6084_()) {
                    this.resetCrossbowCombatState();
                    this.bandit.clearInvalidCombatTarget();
                    return;
                }

                // m_6504_ checks target validity once more and, if valid, fires through m_32336_.
                this.bandit.m_6504_(target, 1.0F);

                // Charge tags are cleared after the shot, so the next cycle starts from an
                // unloaded crossbow.
                ItemStack heldAfterShot = this.getHeldCrossbow();
                if (!heldAfterShot.m_41619_()) {
                    this.bandit.clearCrossbowChargeData(heldAfterShot);
                }

                this.crossbowState = CrossbowState.UNCHARGED;
                // The configured attack interval runs as the UNCHARGED delay before the next
                // charge begins.
                this.attackDelay = this.attackIntervalMin;
            }
        }

        /**
         * Stops item use if active, clears the synced charging flag, removes charge tags from the
         * held crossbow, and returns to UNCHARGED with no delay. Every stop path goes through it.
         */
        private void resetCrossbowCombatState() {
            if (this.bandit.m_6117_()) {
                this.bandit.m_5810_();
            }

            this.bandit.m_6136_(false);

            ItemStack held = this.getHeldCrossbow();
            if (!held.m_41619_()) {
                this.bandit.clearCrossbowChargeData(held);
            }

            this.crossbowState = CrossbowState.UNCHARGED;
            this.attackDelay = 0;
        }

        /**
         * Only UNCHARGED allows full approach speed; CHARGING halves it, and the later states do
         * not move.
         */
        private boolean canRun() {
            return this.crossbowState == CrossbowState.UNCHARGED;
        }

        private boolean isHoldingCrossbow() {
            return this.bandit.m_21205_().m_41720_() instanceof CrossbowItem
                    || this.bandit.m_21206_().m_41720_() instanceof CrossbowItem;
        }

        /**
         * Prefers the main hand and returns an empty stack when neither hand holds a crossbow,
         * which callers check with m_41619_.
         */
        private ItemStack getHeldCrossbow() {
            ItemStack main = this.bandit.m_21205_();
            if (main.m_41720_() instanceof CrossbowItem) {
                return main;
            }

            ItemStack off = this.bandit.m_21206_();
            if (off.m_41720_() instanceof CrossbowItem) {
                return off;
            }

            return ItemStack.f_41583_;
        }
    }

    /**
     * Returns early unless the stack is a non-empty crossbow, then clears the charged state.
     */
    private void clearCrossbowChargeData(ItemStack stack) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof CrossbowItem)) {
            return;
        }

        // CrossbowItem.m_40884_ is called with false first; the "Charged" and "ChargedProjectiles"
        // keys are then removed from the tag directly.
        CrossbowItem.m_40884_(stack, false);

        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }

        tag.m_128473_("Charged");
        tag.m_128473_("ChargedProjectiles");

        // An emptied tag is replaced with null, so a cleared crossbow does not keep an empty tag.
        if (tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }

    /**
     * Adds bandit rules to retaliation. Escaping, ignored bandit attackers and invalid attackers
     * neither start nor keep retaliation.
     */
    class CrossbowBanditHurtByTargetGoal extends HurtByTargetGoal {
        public CrossbowBanditHurtByTargetGoal(CrossbowBanditEntity mob) {
            super(mob);
        }

        /**
         * Checks the attacker from m_21188_ against escape, ally-retaliation and validity before
         * the base goal's own rules are asked.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity attacker = this.f_26135_.m_21188_();

            if (attacker == null) {
                return false;
            }

            if (CrossbowBanditEntity.this.shouldEscapeWithLoot()) {
                return false;
            }

            if (CrossbowBanditEntity.this.shouldIgnoreBanditRetaliation(attacker)) {
                return false;
            }

            if (CrossbowBanditEntity.this.isInvalidCombatTarget(attacker)) {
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

            if (CrossbowBanditEntity.this.shouldEscapeWithLoot()) {
                return false;
            }

            // An ally that became ignorable, for example after the config changed, is dropped as
            // target at once rather than left for m_8107_.
            if (CrossbowBanditEntity.this.shouldIgnoreBanditRetaliation(target)) {
                this.f_26135_.m_6710_(null);
                return false;
            }

            if (CrossbowBanditEntity.this.isInvalidCombatTarget(target)) {
                CrossbowBanditEntity.this.clearInvalidCombatTarget();
                return false;
            }

            return super.m_8045_();
        }
    }

    /**
     * Door breaking for any difficulty, gated on CAN_BREAK_DOORS and not escaping.
     */
    class CrossbowBanditBreakDoorGoal extends BreakDoorGoal {
        public CrossbowBanditBreakDoorGoal(CrossbowBanditEntity mob) {
            // The difficulty predicate accepts every difficulty, so only the config flag and
            // escape state decide.
            super(mob, difficulty -> true);
        }

        /**
         * Config and escape are checked before super, so the door search in the base goal runs
         * only when those allow it.
         */
        @Override
        public boolean m_8036_() {
            return BanditConfig.CAN_BREAK_DOORS.get()
                    && !CrossbowBanditEntity.this.shouldEscapeWithLoot()
                    && super.m_8036_();
        }

        // Ticks the door breaking three times per game tick so doors break faster.
        @Override
        public void m_8037_() {
            super.m_8037_();
            super.m_8037_();
            super.m_8037_();
        }
    }

    /**
     * Walks back toward the nearest live member of the same group when it strays past
     * BANDIT_GROUP_MAX_DISTANCE, and keeps walking until within BANDIT_GROUP_RETURN_DISTANCE. It
     * does nothing while fighting or escaping.
     */
    class StayCloseToBanditGroupGoal extends Goal {
        private final CrossbowBanditEntity bandit;

        @Nullable
        private LivingEntity nearestAlly;
        private int repathDelay;

        public StayCloseToBanditGroupGoal(CrossbowBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Members that are fleeing with loot are not followed, so the group does not trail behind
         * a bandit running from players.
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

        /**
         * Scans around the bandit for same-group allies that are not players and not escaping,
         * remembers the nearest, and starts only if that ally is farther than the maximum
         * distance.
         */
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
            // The search box reaches three times the allowed distance with a floor of 16; a
            // maximum of 6 gives 18, and a maximum of 4 gives 16.
            double searchRange = Math.max(16.0D, maxDistance * 3.0D);

            List<LivingEntity> allies = this.bandit.m_9236_().m_6443_(
                    LivingEntity.class,
                    this.bandit.m_20191_().m_82400_(searchRange),
                    candidate -> candidate != this.bandit
                            && candidate.m_6084_()
                            && !(candidate instanceof Player)
                            && this.bandit.isSameBanditGroup(candidate)
                            && !this.isEscapingGroupAlly(candidate)
            );

            LivingEntity nearest = null;
            double nearestDistSqr = Double.MAX_VALUE;

            for (LivingEntity ally : allies) {
                double distSqr = this.bandit.m_20280_(ally);

                if (distSqr < nearestDistSqr) {
                    nearestDistSqr = distSqr;
                    nearest = ally;
                }
            }

            this.nearestAlly = nearest;
            // With no ally found, nearestDistSqr stays at Double.MAX_VALUE, but the null check
            // rejects the start first.
            return this.nearestAlly != null && nearestDistSqr > maxDistance * maxDistance;
        }

        /**
         * Continues while the remembered ally is alive, still in the group and not escaping, and
         * still beyond the return distance. A return distance below the maximum makes the bandit
         * close in further before stopping.
         */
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

            // Uses the return distance, not the maximum, so stopping needs the bandit closer than
            // starting did.
            double returnDistance = BanditConfig.BANDIT_GROUP_RETURN_DISTANCE.get();
            return this.bandit.m_20280_(this.nearestAlly) > returnDistance * returnDistance;
        }

        @Override
        public void m_8056_() {
            this.repathDelay = 0;
        }

        /**
         * Re-paths every 10 ticks at speed 1.1 rather than every tick. m_8056_ sets repathDelay to
         * 0, so the first tick paths at once.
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

        /**
         * The ally is forgotten and navigation stopped, so the next start has to find an ally
         * again.
         */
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

    /**
     * While escaping, runs from the nearest player toward a point 8 blocks directly away and keeps
     * re-aiming as the player moves. It ends once that player is beyond
     * ESCAPE_DISTANCE_FROM_PLAYERS.
     */
    class EscapeWithLootGoal extends Goal {
        private final CrossbowBanditEntity bandit;

        @Nullable
        private Player nearestPlayer;
        private int repathDelay;

        public EscapeWithLootGoal(CrossbowBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Starts only when escaping and a live non-spectator player is within the larger of the
         * escape distance and the unseen check range; the nearest one becomes the player to flee.
         */
        @Override
        public boolean m_8036_() {
            if (!this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            // Searching with the larger range lets the goal start for a player who is already
            // outside the escape distance; in that case the continue check fails on the next
            // evaluation.
            double checkRange = Math.max(
                    BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.get(),
                    BanditConfig.ESCAPE_UNSEEN_CHECK_RANGE.get()
            );

            List<Player> players = this.bandit.m_9236_().m_6443_(
                    Player.class,
                    this.bandit.m_20191_().m_82400_(checkRange),
                    player -> player.m_6084_() && !player.m_5833_()
            );

            Player nearest = null;
            double nearestDistSqr = Double.MAX_VALUE;

            for (Player player : players) {
                double distSqr = this.bandit.m_20280_(player);

                if (distSqr < nearestDistSqr) {
                    nearestDistSqr = distSqr;
                    nearest = player;
                }
            }

            this.nearestPlayer = nearest;
            return this.nearestPlayer != null;
        }

        /**
         * Keeps fleeing while that same player stays alive, is not a spectator, and is inside the
         * escape distance.
         */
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
         * The escape voice needs a free voice lock like any other line, and no cooldown waits on
         * its result.
         */
        @Override
        public void m_8056_() {
            this.repathDelay = 0;
            this.bandit.m_6710_(null);

            this.bandit.playBanditVoice(
                    Bandits.BANDIT_ESCAPE.get(),
                    1.20F,
                    0.95F + this.bandit.m_217043_().m_188501_() * 0.1F,
                    40
            );
        }

        /**
         * Recomputes the flee point every tick from current positions, clearing any target first
         * so combat goals cannot pull the bandit back.
         */
        @Override
        public void m_8037_() {
            if (this.nearestPlayer == null) {
                return;
            }

            this.bandit.m_6710_(null);

            Vec3 away = this.bandit.m_20182_().m_82546_(this.nearestPlayer.m_20182_());

            // When the two positions coincide, the zero vector cannot be normalized, so a random
            // horizontal direction is used instead.
            if (away.m_82556_() < 0.0001D) {
                away = new Vec3(
                        this.bandit.m_217043_().m_188500_() - 0.5D,
                        0.0D,
                        this.bandit.m_217043_().m_188500_() - 0.5D
                );
            }

            away = away.m_82541_();

            // The flee point lies 8 blocks away along the unit vector, at whatever height that
            // direction gives.
            Vec3 targetPos = this.bandit.m_20182_().m_82549_(away.m_82490_(8.0D));

            this.bandit.m_21563_().m_24946_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

            // The path is refreshed every 10 ticks at ESCAPE_SPEED while the look target updates
            // every tick.
            if (--this.repathDelay <= 0) {
                this.repathDelay = 10;
                this.bandit.m_21573_().m_26519_(
                        targetPos.f_82479_,
                        targetPos.f_82480_,
                        targetPos.f_82481_,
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
     * Finds the nearest unchecked lootable container within range, walks to it, opens it and takes
     * from it at intervals until it is empty of stealable items, the search times out or the
     * bandit starts escaping. It backs off whenever a target or visible threat appears.
     */
    class StealFromContainerGoal extends Goal {
        private final CrossbowBanditEntity bandit;

        @Nullable
        private BlockPos targetContainerPos;
        @Nullable
        private Container targetContainer;

        private int pathUpdateDelay;
        private int searchTicks;
        private int stealCooldown;
        private int scanCooldownTicks;
        /**
         * Guards that keep marking and opening to once per visit even though the tick reaches that
         * point every tick.
         */
        private boolean markedThisContainer;
        private boolean containerOpened;

        public StealFromContainerGoal(CrossbowBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Before scanning it requires container stealing to be on, no escape, no target and no
         * visible threat. The scan itself then runs only when scanCooldownTicks has counted down
         * across calls.
         */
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

            if (this.bandit.hasVisibleThreatNearby()) {
                return false;
            }

            // The cooldown counts calls to this method, not game ticks, so the real interval
            // depends on how often the scheduler asks.
            if (this.scanCooldownTicks > 0) {
                this.scanCooldownTicks--;
                return false;
            }

            // The next scan waits 20 to 29 calls.
            this.scanCooldownTicks = 20 + this.bandit.m_217043_().m_188503_(10);

            double range = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            double rangeSqr = range * range;
            boolean requireSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();
            BlockPos origin = this.bandit.m_20183_();
            // Scans a cube 2 × ceil(range) + 1 blocks on a side, then keeps the sphere; a range of
            // 8 means 17³ = 4913 positions before the distance filter.
            int scanRange = (int) Math.ceil(range);

            BlockPos nearestPos = null;
            Container nearestContainer = null;
            double nearestDistSqr = Double.MAX_VALUE;

            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            for (int x = -scanRange; x <= scanRange; x++) {
                for (int y = -scanRange; y <= scanRange; y++) {
                    for (int z = -scanRange; z <= scanRange; z++) {
                        mutablePos.m_122178_(
                                origin.m_123341_() + x,
                                origin.m_123342_() + y,
                                origin.m_123343_() + z
                        );

                        // Distances run from block centers to the bandit's own position, not its
                        // eyes.
                        double dx = mutablePos.m_123341_() + 0.5D - this.bandit.m_20185_();
                        double dy = mutablePos.m_123342_() + 0.5D - this.bandit.m_20186_();
                        double dz = mutablePos.m_123343_() + 0.5D - this.bandit.m_20189_();
                        double distSqr = dx * dx + dy * dy + dz * dz;

                        if (distSqr > rangeSqr) {
                            continue;
                        }

                        // Checked containers are skipped before the costlier block-state and
                        // block-entity lookups.
                        if (this.bandit.hasCheckedContainer(mutablePos)) {
                            continue;
                        }

                        if (!this.bandit.isLootableContainerBlock(mutablePos)) {
                            continue;
                        }

                        BlockEntity blockEntity = this.bandit.m_9236_().m_7702_(mutablePos);
                        if (!(blockEntity instanceof Container container)) {
                            continue;
                        }

                        if (requireSight && !this.bandit.canSeeBlock(mutablePos)) {
                            continue;
                        }

                        if (distSqr < nearestDistSqr) {
                            nearestDistSqr = distSqr;
                            // mutablePos itself is not stored, since m_122178_ overwrites it on
                            // every step of the loop; the value from m_7949_ is kept instead.
                            nearestPos = mutablePos.m_7949_();
                            nearestContainer = container;
                        }
                    }
                }
            }

            this.targetContainerPos = nearestPos;
            this.targetContainer = nearestContainer;

            return this.targetContainerPos != null && this.targetContainer != null;
        }

        /**
         * Continues only while the same stop conditions stay clear, the block entity at the
         * position is still a Container, sight holds if required, and the container is within
         * detection range of the bandit's position.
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

            BlockEntity blockEntity = this.bandit.m_9236_().m_7702_(this.targetContainerPos);
            if (!(blockEntity instanceof Container container)) {
                return false;
            }

            // The stored container is replaced with the one now at the position, so a replaced
            // block entity is not used stale.
            this.targetContainer = container;

            boolean requireSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();

            if (requireSight && !this.bandit.canSeeBlock(this.targetContainerPos)) {
                return false;
            }

            double maxDistance = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            return this.bandit.m_20238_(Vec3.m_82512_(this.targetContainerPos)) <= maxDistance * maxDistance;
        }

        /**
         * scanCooldownTicks is cleared here and in m_8041_, so a scan can run on the first check
         * after this goal ends.
         */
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
         * Each tick it aborts on a target or threat, looks at the container, and paths to it until
         * within interact range. Then it marks and opens the container once, holds the loot pose
         * and steals at the configured interval.
         */
        @Override
        public void m_8037_() {
            if (this.targetContainerPos == null || this.targetContainer == null) {
                this.m_8041_();
                return;
            }

            // Ending through m_8041_ closes the container if it was opened, so a bandit that turns
            // to fight does not leave it shown open.
            if (this.bandit.m_5448_() != null || this.bandit.hasVisibleThreatNearby()) {
                this.m_8041_();
                return;
            }

            this.bandit.m_6710_(null);

            Vec3 center = Vec3.m_82512_(this.targetContainerPos);
            this.bandit.m_21563_().m_24950_(center.f_82479_, center.f_82480_, center.f_82481_, 30.0F, 30.0F);

            double interactRange = BanditConfig.CONTAINER_STEAL_INTERACT_RANGE.get();

            // Out of reach, it re-paths every 10 ticks at speed 1.1 and skips all looting until it
            // arrives.
            if (this.bandit.m_20238_(center) > interactRange * interactRange) {
                if (--this.pathUpdateDelay <= 0) {
                    this.pathUpdateDelay = 10;
                    this.bandit.m_21573_().m_26519_(center.f_82479_, center.f_82480_, center.f_82481_, 1.1D);
                }

                return;
            }

            this.bandit.m_21573_().m_26573_();

            // The container is marked checked on arrival, not at selection, so an unreachable
            // container stays eligible for later scans.
            if (!this.markedThisContainer) {
                this.bandit.markContainerChecked(this.targetContainerPos);
                this.markedThisContainer = true;
            }

            if (!this.containerOpened) {
                this.bandit.openLootContainer(this.targetContainerPos);
                this.containerOpened = true;
            }

            this.bandit.startContainerLootPose();

            if (this.stealCooldown > 0) {
                this.stealCooldown--;
            }

            // searchTicks resets whenever something stealable remains, so the timeout only counts
            // ticks with nothing left to take.
            if (this.bandit.hasStealableItemInContainer(this.targetContainer)) {
                this.searchTicks = 0;

                if (this.stealCooldown <= 0) {
                    // A successful steal restarts the interval; if that steal reached the escape
                    // threshold, the goal stops so EscapeWithLootGoal can take over.
                    if (this.bandit.stealOneItemFromContainer(this.targetContainer)) {
                        this.stealCooldown = BanditConfig.CONTAINER_STEAL_INTERVAL_TICKS.get();

                        if (this.bandit.shouldEscapeWithLoot()) {
                            this.m_8041_();
                        }
                    }
                }
            } else {
                // Reaching CONTAINER_SEARCH_TIMEOUT_TICKS with nothing to take ends the visit. The
                // container is already marked, so it is not chosen again.
                this.searchTicks++;

                if (this.searchTicks >= BanditConfig.CONTAINER_SEARCH_TIMEOUT_TICKS.get()) {
                    this.m_8041_();
                }
            }
        }

        /**
         * Closes the container only if this visit opened it, then clears every field and stops
         * navigation. It is also called directly from the tick, after which the continue check
         * fails because the target position is null.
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
     * Walks to the nearest item entity that m_7243_ accepts, optionally only ones in sight, and
     * picks it up with m_7581_ once within GROUND_STEAL_PICKUP_RANGE.
     */
    class StealItemFromGroundGoal extends Goal {
        private final CrossbowBanditEntity bandit;

        @Nullable
        private ItemEntity targetItem;
        private int pathUpdateDelay;

        public StealItemFromGroundGoal(CrossbowBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Besides escape, target and threat checks it needs ground stealing enabled; the filter
         * still calls m_7243_, which repeats that check.
         */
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
            boolean requireSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get();

            // The search box is inflated by the full range on every axis, so items diagonal from
            // the bandit can be up to √3 × range away; the continue check then enforces the true
            // distance.
            List<ItemEntity> items = this.bandit.m_9236_().m_6443_(
                    ItemEntity.class,
                    this.bandit.m_20191_().m_82400_(range),
                    candidate -> this.bandit.m_7243_(candidate.m_32055_())
                            && (!requireSight || this.bandit.m_142582_(candidate))
            );

            ItemEntity nearest = null;
            double nearestDistSqr = Double.MAX_VALUE;

            for (ItemEntity item : items) {
                double distSqr = this.bandit.m_20280_(item);

                if (distSqr < nearestDistSqr) {
                    nearestDistSqr = distSqr;
                    nearest = item;
                }
            }

            this.targetItem = nearest;
            return this.targetItem != null;
        }

        @Override
        public void m_8056_() {
            this.pathUpdateDelay = 0;
        }

        /**
         * Aborts on a dead item or lost sight when sight is required, re-paths every 10 ticks at
         * speed 1.2, and picks up once the squared distance is within the pickup range.
         */
        @Override
        public void m_8037_() {
            if (this.targetItem == null || !this.targetItem.m_6084_()) {
                this.m_8041_();
                return;
            }

            if (BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get() && !this.bandit.m_142582_(this.targetItem)) {
                this.m_8041_();
                return;
            }

            this.bandit.m_21563_().m_24960_(this.targetItem, 30.0F, 30.0F);

            if (--this.pathUpdateDelay <= 0) {
                this.pathUpdateDelay = 10;
                this.bandit.m_21573_().m_5624_(this.targetItem, 1.2D);
            }

            double pickupRange = BanditConfig.GROUND_STEAL_PICKUP_RANGE.get();

            // After m_7581_ discards the item, the next continue check fails on m_6084_ and the
            // goal ends.
            if (this.bandit.m_20280_(this.targetItem) <= pickupRange * pickupRange) {
                this.bandit.m_7581_(this.targetItem);
            }
        }

        /**
         * Continues while the item lives, is in sight if required, and is within detection range,
         * and while m_26571_ on the navigation returns false.
         */
        @Override
        public boolean m_8045_() {
            if (this.targetItem == null || !this.targetItem.m_6084_()) {
                return false;
            }

            if (BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get() && !this.bandit.m_142582_(this.targetItem)) {
                return false;
            }

            double maxDistance = BanditConfig.GROUND_STEAL_DETECTION_RANGE.get();

            return this.bandit.m_20280_(this.targetItem) <= maxDistance * maxDistance
                    && !this.bandit.m_21573_().m_26571_();
        }

        /**
         * Drops the item reference and stops navigation, so each new start chooses a fresh nearest
         * item.
         */
        @Override
        public void m_8041_() {
            this.targetItem = null;
            this.bandit.m_21573_().m_26573_();
        }
    }
}
