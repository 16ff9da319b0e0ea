/*
 * A hostile melee bandit that fights with a configurable weapon and offhand shield, robs players
 * it hits, loots nearby containers and ground items, and flees once its stolen total reaches a
 * threshold. Its behaviour is split into prioritized inner goals that all consult shared entity
 * state, chiefly shouldEscapeWithLoot, isInvalidCombatTarget and the throttled
 * hasVisibleThreatNearby, so escaping overrides fighting and a visible threat stops looting. The
 * per-tick m_8107_ counts down voice, shield and threat cooldowns, drops bad targets, searches for
 * elevated targets and removes an escapee no player can see. Containers being looted are tracked
 * in a map shared with BanditEntity, so open and close effects play once per container. Spawning
 * enforces time, biome, population and open-sky rules and can add extra axemen that share one
 * group UUID.
 */
package org.com.bandits;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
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

public class AxemanBanditEntity extends Monster {
    /**
     * Synced flag read by isLootingContainerPose and flipped by start/stopContainerLootPose while
     * StealFromContainerGoal is working a container; m_8097_ registers it with false.
     */
    private static final EntityDataAccessor<Boolean> DATA_LOOTING_CONTAINER =
            SynchedEntityData.m_135353_(AxemanBanditEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Snapshot of the config list the two caches below were built from.
     * rebuildLootableContainerCacheIfNeeded compares against it with equals and rebuilds only on
     * change; being static, every axeman shares one cache.
     */
    private static List<? extends String> CACHED_LOOTABLE_CONTAINER_ENTRIES = List.of();
    /**
     * Blocks resolved from the plain entries of LOOTABLE_CONTAINER_BLOCKS; cleared and refilled
     * together with the tag set.
     */
    private static final Set<Block> CACHED_LOOTABLE_CONTAINER_BLOCKS = new HashSet<>();
    /**
     * Block tags built from the entries that start with '#'.
     */
    private static final Set<TagKey<Block>> CACHED_LOOTABLE_CONTAINER_TAGS = new HashSet<>();

    /**
     * Melee goal that times hits with its own counter: a hit lands only once customAttackCooldown
     * has reached zero, and each hit resets it to the configured interval.
     */
    class AxemanBanditMeleeAttackGoal extends MeleeAttackGoal {
        private final AxemanBanditEntity bandit;
        /**
         * Ticks left before the next swing, 0 meaning ready. Counted down in m_8037_ after the
         * base tick and reset to 0 whenever the goal starts or stops, so a new engagement can
         * strike at once.
         */
        private int customAttackCooldown = 0;

        public AxemanBanditMeleeAttackGoal(AxemanBanditEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
            this.bandit = mob;
        }

        /**
         * Refuses to engage while escaping with loot. A target failing isInvalidCombatTarget is
         * actively cleared, not just declined, so the bandit does not keep holding a dead or
         * excluded target.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target == null) return false;
            // Escaping is checked before target validity, so a fleeing bandit keeps its target
            // here and leaves the clearing to EscapeWithLootGoal and m_8107_.
            if (this.bandit.shouldEscapeWithLoot()) return false;
            if (this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return false;
            }
            return super.m_8036_();
        }

        /**
         * Same checks as m_8036_, repeated on every call so a target that turns invalid, or a
         * theft that triggers escape, ends the goal at once.
         */
        @Override
        public boolean m_8045_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target == null) return false;
            if (this.bandit.shouldEscapeWithLoot()) return false;
            if (this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return false;
            }
            return super.m_8045_();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.customAttackCooldown = 0;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.customAttackCooldown = 0;
        }

        /**
         * Invalid targets are cleared before super runs, so the base class never gets to path
         * toward them.
         */
        @Override
        public void m_8037_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target != null && this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return;
            }

            super.m_8037_();

            if (this.customAttackCooldown > 0) {
                this.customAttackCooldown--;
            }
        }

        /**
         * Replaces the base attack test: swings the main hand and calls m_7327_ when the squared
         * distance is within the squared reach from m_6639_ and the cooldown has run out. Example:
         * reach 3.0 gives 9.0, so a target 2.9 blocks away (8.41) is hit and one 3.1 away (9.61)
         * is not.
         */
        @Override
        protected void m_6739_(LivingEntity target, double distToTargetSqr) {
            if (target != null && this.bandit.isInvalidCombatTarget(target)) {
                this.bandit.clearInvalidCombatTarget();
                return;
            }

            double reachSqr = this.m_6639_(target);

            // Both conditions are required; inside reach but on cooldown nothing happens and the
            // goal simply waits for later ticks.
            if (distToTargetSqr <= reachSqr && this.customAttackCooldown <= 0) {
                this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
                this.f_25540_.m_7327_(target);
                // Math.max keeps the cooldown at one tick or more even if the config holds 0 or a
                // negative value, so two hits never land in the same tick.
                this.customAttackCooldown = Math.max(1, BanditConfig.AXEMAN_BANDIT_ATTACK_INTERVAL_TICKS.get());
            }
        }

        /**
         * Same one-tick floor as the custom cooldown, so both timers read the interval the same
         * way.
         */
        @Override
        protected int m_25566_() {
            return Math.max(1, BanditConfig.AXEMAN_BANDIT_ATTACK_INTERVAL_TICKS.get());
        }

        /**
         * Reach comes straight from config and ignores the target's size; it is squared so it
         * compares directly with the squared distances passed to m_6739_.
         */
        @Override
        protected double m_6639_(LivingEntity target) {
            double reach = BanditConfig.AXEMAN_BANDIT_ATTACK_REACH.get();
            return reach * reach;
        }
    }

    /**
     * Retaliation goal that ignores bandit allies when BANDITS_RETALIATE_AGAINST_EACH_OTHER is off
     * and never engages while escaping.
     */
    class AxemanBanditHurtByTargetGoal extends HurtByTargetGoal {
        public AxemanBanditHurtByTargetGoal(AxemanBanditEntity mob) {
            super(mob);
        }

        /**
         * The attacker is read from m_21188_; checks run cheapest first and all must pass before
         * the base class is consulted.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity attacker = this.f_26135_.m_21188_();
            if (attacker == null) return false;
            if (AxemanBanditEntity.this.shouldEscapeWithLoot()) return false;
            if (AxemanBanditEntity.this.shouldIgnoreBanditRetaliation(attacker)) return false;
            if (AxemanBanditEntity.this.isInvalidCombatTarget(attacker)) return false;
            return super.m_8036_();
        }

        /**
         * Checks the current target rather than the attacker. An ally that became the target is
         * dropped with m_6710_(null) only, without the navigation stop and taunt reset that
         * clearInvalidCombatTarget also performs.
         */
        @Override
        public boolean m_8045_() {
            LivingEntity target = this.f_26135_.m_5448_();
            if (target == null) return false;
            if (AxemanBanditEntity.this.shouldEscapeWithLoot()) return false;
            if (AxemanBanditEntity.this.shouldIgnoreBanditRetaliation(target)) {
                this.f_26135_.m_6710_(null);
                return false;
            }
            if (AxemanBanditEntity.this.isInvalidCombatTarget(target)) {
                AxemanBanditEntity.this.clearInvalidCombatTarget();
                return false;
            }
            return super.m_8045_();
        }
    }

    /**
     * Door breaking gated by CAN_BREAK_DOORS and suspended while escaping; the predicate handed to
     * super accepts every difficulty.
     */
    class AxemanBanditBreakDoorGoal extends BreakDoorGoal {
        public AxemanBanditBreakDoorGoal(AxemanBanditEntity mob) {
            super(mob, difficulty -> true);
        }

        @Override
        public boolean m_8036_() {
            return BanditConfig.CAN_BREAK_DOORS.get()
                    && !AxemanBanditEntity.this.shouldEscapeWithLoot()
                    && super.m_8036_();
        }

        @Override
        public void m_8037_() {
            // Advances door breaking three times per tick
            super.m_8037_();
            super.m_8037_();
            super.m_8037_();
        }
    }

    /**
     * Flees from the nearest player once shouldEscapeWithLoot is true. It takes the MOVE and LOOK
     * flags and, registered at priority 2, ranks above the shield, melee and looting goals.
     */
    class EscapeWithLootGoal extends Goal {
        private final AxemanBanditEntity bandit;
        @Nullable
        private Player nearestPlayer;
        /**
         * Ticks until the next path request; the flight path is refreshed every 10 ticks rather
         * than every tick.
         */
        private int repathDelay;

        public EscapeWithLootGoal(AxemanBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            if (!this.bandit.shouldEscapeWithLoot()) {
                return false;
            }

            // Only players within the larger of the two ranges count. Example: 24 and 32 give a
            // box inflated by 32 blocks around the bandit's bounding box; with nobody in it the
            // goal stays idle.
            double checkRange = Math.max(
                    BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.get(),
                    BanditConfig.ESCAPE_UNSEEN_CHECK_RANGE.get()
            );

            List<Player> players = this.bandit.m_9236_()
                    .m_6443_(Player.class, this.bandit.m_20191_().m_82400_(checkRange),
                            player -> player.m_6084_() && !player.m_5833_());

            // Linear scan for the smallest squared distance; on a tie the player met first in the
            // list is kept.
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
         * Continues while the chosen player stays alive, is not excluded by m_5833_ and is inside
         * ESCAPE_DISTANCE_FROM_PLAYERS. The player is not re-picked, so the bandit keeps fleeing
         * that same one. Example: distance 20 gives 400; at 19.9 blocks the flight goes on, at 20
         * it ends.
         */
        public boolean m_8045_() {
            if (!this.bandit.shouldEscapeWithLoot()) {
                return false;
            }
            // A player who died or became excluded ends the escape here; a later m_8036_ call
            // picks a new nearest player if the bandit is still escaping.
            if (this.nearestPlayer == null || !this.nearestPlayer.m_6084_() || this.nearestPlayer.m_5833_()) {
                return false;
            }

            double escapeDistance = BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.get();
            return this.bandit.m_20280_(this.nearestPlayer) < escapeDistance * escapeDistance;
        }

        /**
         * Clears the target and plays the escape voice with a 40-tick lock; if another voice still
         * holds the lock the call plays nothing and the goal starts anyway.
         */
        public void m_8056_() {
            this.repathDelay = 0;
            this.bandit.m_6710_(null);
            this.bandit.playBanditVoice(
                    Bandits.BANDIT_ESCAPE.get(),
                    1.2F,
                    0.95F + this.bandit.m_217043_().m_188501_() * 0.1F,
                    40
            );
        }

        /**
         * The flight point is recomputed each tick from the current positions: the unit vector
         * from the player to the bandit, scaled to 8 blocks and added to the bandit's position.
         */
        public void m_8037_() {
            if (this.nearestPlayer == null) {
                return;
            }

            // Keeps the target empty every tick while fleeing, in step with the clearing done in
            // m_8107_.
            this.bandit.m_6710_(null);

            Vec3 away = this.bandit.m_20182_().m_82546_(this.nearestPlayer.m_20182_());
            // When bandit and player stand at almost the same point the difference has no usable
            // direction, so a random horizontal one, each axis in [-0.5, 0.5), is used before
            // normalizing.
            if (away.m_82556_() < 0.0001D) {
                away = new Vec3(
                        this.bandit.m_217043_().m_188500_() - 0.5D,
                        0.0D,
                        this.bandit.m_217043_().m_188500_() - 0.5D
                );
            }
            away = away.m_82541_();

            // Example: bandit at (10, 64, 0), player at (4, 64, 0): away normalizes to (1, 0, 0)
            // and the flight point is (18, 64, 0).
            Vec3 targetPos = this.bandit.m_20182_().m_82549_(away.m_82490_(8.0D));
            this.bandit.m_21563_().m_24946_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

            // With the pre-decrement, the first tick after m_8056_ (repathDelay 0) paths at once,
            // then every 10 ticks at ESCAPE_SPEED.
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

        /**
         * Forgets the player and halts navigation so the bandit does not keep walking to the last
         * flight point.
         */
        public void m_8041_() {
            this.nearestPlayer = null;
            this.bandit.m_21573_().m_26573_();
        }

        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Finds the nearest lootable container, walks to it, opens it with visible effects, takes one
     * slice of a matching stack per interval and leaves when it is empty, a threat appears, the
     * search times out or the bandit has enough to escape. Each visited container is recorded per
     * bandit so it is not chosen again.
     */
    class StealFromContainerGoal extends Goal {
        private final AxemanBanditEntity bandit;
        @Nullable
        private BlockPos targetContainerPos;
        @Nullable
        private Container targetContainer;
        /**
         * Ticks until the next path request while walking to the container.
         */
        private int pathUpdateDelay;
        /**
         * Ticks spent at a container with nothing left to take; compared against
         * CONTAINER_SEARCH_TIMEOUT_TICKS.
         */
        private int searchTicks;
        private int stealCooldown;
        /**
         * Throttles the costly block scan in m_8036_: counted down only by m_8036_ calls that skip
         * the scan, and set to 20 to 29 after each scan.
         */
        private int scanCooldownTicks;
        /**
         * This flag and containerOpened make marking and opening happen once per visit even though
         * m_8037_ runs repeatedly while in range.
         */
        private boolean markedThisContainer;
        private boolean containerOpened;

        public StealFromContainerGoal(AxemanBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Cheap checks run before the scan; a current target or a visible threat keeps the bandit
         * from looting at all.
         */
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

            if (this.scanCooldownTicks > 0) {
                this.scanCooldownTicks--;
                return false;
            }

            // m_188503_(10) adds a random 0 to 9, so the next scan comes after a randomised 20 to
            // 29 skipped calls.
            this.scanCooldownTicks = 20 + this.bandit.m_217043_().m_188503_(10);

            double range = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            double rangeSqr = range * range;
            boolean requireSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();

            BlockPos origin = this.bandit.m_20183_();
            // Scans a cube of side 2*ceil(range)+1 and trims it to a sphere. Example: range 8.0
            // gives scanRange 8, a 17x17x17 cube of 4913 positions per scan.
            int scanRange = (int) Math.ceil(range);

            BlockPos nearestPos = null;
            Container nearestContainer = null;
            double nearestDistSqr = Double.MAX_VALUE;

            // One mutable position is reused for every cell, so nothing is allocated per cell; a
            // fixed copy is taken only when a new nearest container is found.
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

            for (int x = -scanRange; x <= scanRange; x++) {
                for (int y = -scanRange; y <= scanRange; y++) {
                    for (int z = -scanRange; z <= scanRange; z++) {
                        mutablePos.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);

                        // Distances run from block centers (+0.5) to the bandit's exact position,
                        // so whether an edge block falls inside depends on where the bandit stands
                        // within its own block.
                        double dx = mutablePos.m_123341_() + 0.5D - this.bandit.m_20185_();
                        double dy = mutablePos.m_123342_() + 0.5D - this.bandit.m_20186_();
                        double dz = mutablePos.m_123343_() + 0.5D - this.bandit.m_20189_();
                        double distSqr = dx * dx + dy * dy + dz * dz;
                        if (distSqr > rangeSqr) {
                            continue;
                        }

                        // Filters are ordered cheapest first: the visited-set lookup, then the
                        // cached block and tag match, then the block entity fetch, then the ray
                        // cast.
                        if (this.bandit.hasCheckedContainer(mutablePos)) {
                            continue;
                        }
                        if (!this.bandit.isLootableContainerBlock(mutablePos)) {
                            continue;
                        }

                        BlockEntity blockEntity = this.bandit.m_9236_().m_7702_(mutablePos);
                        // Only block entities implementing Container can be looted; a configured
                        // block without one is skipped.
                        if (!(blockEntity instanceof Container container)) {
                            continue;
                        }
                        // With the sight rule on, canSeeBlock must hit exactly this block, so a
                        // container behind another block is ignored even if it is closer.
                        if (requireSight && !this.bandit.canSeeBlock(mutablePos)) {
                            continue;
                        }

                        if (distSqr < nearestDistSqr) {
                            nearestDistSqr = distSqr;
                            // A separate position is taken through m_7949_ because mutablePos
                            // keeps changing as the loop runs.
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
         * Re-runs the gating checks every call and also re-fetches the block entity, so a broken
         * or replaced container ends the goal instead of leaving a stale reference.
         */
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

            // The stored position is trusted, but whatever Container now sits there replaces
            // targetContainer before any stealing happens.
            BlockEntity blockEntity = this.bandit.m_9236_().m_7702_(this.targetContainerPos);
            if (!(blockEntity instanceof Container container)) {
                return false;
            }
            this.targetContainer = container;

            boolean requireSight = BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL.get();
            if (requireSight && !this.bandit.canSeeBlock(this.targetContainerPos)) {
                return false;
            }

            double maxDistance = BanditConfig.CONTAINER_STEAL_DETECTION_RANGE.get();
            // The bound is the detection range, not the interact range; closing that gap by
            // walking is handled in m_8037_.
            return this.bandit.m_20238_(Vec3.m_82512_(this.targetContainerPos)) <= maxDistance * maxDistance;
        }

        /**
         * Resets per-visit state and lowers the pose; the target is cleared because looting and
         * combat never run together.
         */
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
         * Every early exit goes through m_8041_ so a container this goal opened is closed
         * properly.
         */
        public void m_8037_() {
            if (this.targetContainerPos == null || this.targetContainer == null) {
                m_8041_();
                return;
            }

            if (this.bandit.m_5448_() != null || this.bandit.hasVisibleThreatNearby()) {
                m_8041_();
                return;
            }

            this.bandit.m_6710_(null);

            Vec3 center = Vec3.m_82512_(this.targetContainerPos);
            this.bandit.m_21563_().m_24950_(center.f_82479_, center.f_82480_, center.f_82481_, 30.0F, 30.0F);

            // Outside the interact range the bandit only walks, at speed 1.10, with the path
            // refreshed every 10 ticks; nothing is opened until it arrives.
            double interactRange = BanditConfig.CONTAINER_STEAL_INTERACT_RANGE.get();
            if (this.bandit.m_20238_(center) > interactRange * interactRange) {
                if (--this.pathUpdateDelay <= 0) {
                    this.pathUpdateDelay = 10;
                    this.bandit.m_21573_().m_26519_(center.f_82479_, center.f_82480_, center.f_82481_, 1.10D);
                }
                return;
            }

            // In range, navigation is halted so the bandit stands still at the container while
            // looting.
            this.bandit.m_21573_().m_26573_();

            // Marking happens on arrival rather than at scan time, so a container abandoned on the
            // way can be chosen by a later scan.
            if (!this.markedThisContainer) {
                this.bandit.markContainerChecked(this.targetContainerPos);
                this.markedThisContainer = true;
            }

            // openLootContainer registers this bandit in the shared openers map; the flag keeps it
            // to one call per visit, matched by the close in m_8041_.
            if (!this.containerOpened) {
                this.bandit.openLootContainer(this.targetContainerPos);
                this.containerOpened = true;
            }

            this.bandit.startContainerLootPose();

            // The countdown runs before the steal test, so an interval of N gives one steal every
            // N ticks, and an interval of 0 allows one every tick.
            if (this.stealCooldown > 0) {
                this.stealCooldown--;
            }

            // While a matching stack remains the search timer stays at 0; it only advances once
            // nothing left in the container can be taken.
            if (this.bandit.hasStealableItemInContainer(this.targetContainer)) {
                this.searchTicks = 0;

                if (this.stealCooldown <= 0) {
                    if (this.bandit.stealOneItemFromContainer(this.targetContainer)) {
                        this.stealCooldown = BanditConfig.CONTAINER_STEAL_INTERVAL_TICKS.get();
                        // A steal that brings stolenItemCount up to the escape threshold ends
                        // looting at once, leaving EscapeWithLootGoal free to take over.
                        if (this.bandit.shouldEscapeWithLoot()) {
                            m_8041_();
                        }
                    }
                }
                return;
            }

            this.searchTicks++;
            // Example: a timeout of 60 keeps the bandit at an emptied container for 60 ticks
            // before it gives up and walks off.
            if (this.searchTicks >= BanditConfig.CONTAINER_SEARCH_TIMEOUT_TICKS.get()) {
                m_8041_();
            }
        }

        /**
         * Teardown, also called from m_8037_ itself. Closing is guarded by containerOpened, so a
         * container never reached is never closed; every counter returns to 0, including
         * scanCooldownTicks, so the next m_8036_ call scans right away.
         */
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

        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Walks to the nearest dropped item that m_7243_ accepts and picks it up through m_7581_ once
     * within GROUND_STEAL_PICKUP_RANGE.
     */
    class StealItemFromGroundGoal extends Goal {
        private final AxemanBanditEntity bandit;
        @Nullable
        private ItemEntity targetItem;
        private int pathUpdateDelay;

        public StealItemFromGroundGoal(AxemanBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Escaping, a held target or a visible threat blocks ground looting just as it blocks
         * container looting.
         */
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

            // m_7243_ already requires CAN_STEAL_FROM_GROUND and a match in
            // GROUND_STEALABLE_ITEMS; the m_142582_ sight test is applied inside the filter only
            // when the sight rule is on.
            List<ItemEntity> items = this.bandit.m_9236_().m_6443_(
                    ItemEntity.class,
                    this.bandit.m_20191_().m_82400_(range),
                    item -> this.bandit.m_7243_(item.m_32055_()) && (!requireSight || this.bandit.m_142582_(item))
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

        public void m_8056_() {
            this.pathUpdateDelay = 0;
        }

        /**
         * Drops the goal through m_8041_ if the item entity is gone or, under the sight rule,
         * hidden.
         */
        public void m_8037_() {
            if (this.targetItem == null || !this.targetItem.m_6084_()) {
                m_8041_();
                return;
            }

            if (BanditConfig.REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL.get()
                    && !this.bandit.m_142582_(this.targetItem)) {
                m_8041_();
                return;
            }

            this.bandit.m_21563_().m_24960_(this.targetItem, 30.0F, 30.0F);
            // The path toward the item entity is refreshed every 10 ticks at speed 1.20, but the
            // pickup test below runs every tick regardless of path state.
            if (--this.pathUpdateDelay <= 0) {
                this.pathUpdateDelay = 10;
                this.bandit.m_21573_().m_5624_(this.targetItem, 1.20D);
            }

            double pickupRange = BanditConfig.GROUND_STEAL_PICKUP_RANGE.get();
            // Example: a pickup range of 1.5 compares against 2.25, so an item 1.4 blocks away
            // (1.96) is taken.
            if (this.bandit.m_20280_(this.targetItem) <= pickupRange * pickupRange) {
                this.bandit.m_7581_(this.targetItem);
            }
        }

        /**
         * Ends when the item is gone, hidden under the sight rule, beyond the detection range, or
         * when the navigation's m_26571_ returns true.
         */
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

        public void m_8041_() {
            this.targetItem = null;
            this.bandit.m_21573_().m_26573_();
        }
    }

    /**
     * Pulls a grouped bandit back toward the nearest live, non-escaping member sharing its group
     * UUID, starting at BANDIT_GROUP_MAX_DISTANCE and continuing until within
     * BANDIT_GROUP_RETURN_DISTANCE.
     */
    class StayCloseToBanditGroupGoal extends Goal {
        private final AxemanBanditEntity bandit;
        @Nullable
        private LivingEntity nearestAlly;
        private int repathDelay;

        public StayCloseToBanditGroupGoal(AxemanBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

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

            // The search radius is three times the max distance but never under 16. Example: max 6
            // gives 18; max 4 gives 16.
            double maxDistance = BanditConfig.BANDIT_GROUP_MAX_DISTANCE.get();
            double searchRange = Math.max(16.0D, maxDistance * 3.0D);

            // Allies may be any LivingEntity whose group UUID matches, so mixed groups of the four
            // bandit classes pull on each other.
            List<LivingEntity> allies = this.bandit.m_9236_().m_6443_(
                    LivingEntity.class,
                    this.bandit.m_20191_().m_82400_(searchRange),
                    ally -> ally != this.bandit
                            && ally.m_6084_()
                            && this.bandit.isSameBanditGroup(ally)
                            && !isEscapingGroupAlly(ally)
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
            // Starts only if even the nearest ally is farther than the max distance; with no ally
            // in range nearest stays null and the goal stays idle.
            return this.nearestAlly != null && nearestDistSqr > maxDistance * maxDistance;
        }

        /**
         * True only for the four bandit classes while their own escape state is on; any other
         * entity, including null, counts as not escaping, so fleeing members are never followed.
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
            // The ally chosen at start is kept for the whole walk; it is re-checked here for being
            // alive, still grouped and not escaping.
            if (this.nearestAlly == null || !this.nearestAlly.m_6084_()) {
                return false;
            }
            if (!this.bandit.isSameBanditGroup(this.nearestAlly)) {
                return false;
            }
            if (isEscapingGroupAlly(this.nearestAlly)) {
                return false;
            }

            // Keeps walking until within the return distance. Example: max 8 and return 4: walking
            // starts when the nearest ally is over 8 blocks away and stops once it is within 4.
            double returnDistance = BanditConfig.BANDIT_GROUP_RETURN_DISTANCE.get();
            return this.bandit.m_20280_(this.nearestAlly) > returnDistance * returnDistance;
        }

        public void m_8056_() {
            this.repathDelay = 0;
        }

        public void m_8037_() {
            if (this.nearestAlly == null) {
                return;
            }

            // Looks at the ally every tick and re-paths to its moving position every 10 ticks at
            // speed 1.10.
            this.bandit.m_21563_().m_24960_(this.nearestAlly, 30.0F, 30.0F);
            if (--this.repathDelay <= 0) {
                this.repathDelay = 10;
                this.bandit.m_21573_().m_5624_(this.nearestAlly, 1.10D);
            }
        }

        public void m_8041_() {
            this.nearestAlly = null;
            this.bandit.m_21573_().m_26573_();
        }

        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Raises the offhand shield for a fixed number of ticks while a valid, visible target is
     * close, then enforces the entity's shieldCooldownTicks, which m_8107_ counts down and NBT
     * keeps.
     */
    class AxemanBanditShieldUseGoal extends Goal {
        private final AxemanBanditEntity bandit;
        private int remainingUseTicks = 0;
        private int repathDelay = 0;

        public AxemanBanditShieldUseGoal(AxemanBanditEntity bandit) {
            this.bandit = bandit;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Every start condition must hold; a non-zero shieldCooldownTicks blocks reuse until the
         * cooldown set by m_8041_ has run out.
         */
        public boolean m_8036_() {
            if (!BanditConfig.AXEMAN_BANDIT_SHIELD_USE_ENABLED.get()) {
                return false;
            }
            if (this.bandit.shouldEscapeWithLoot()) {
                return false;
            }
            if (!this.bandit.isShieldEquippedInOffhand()) {
                return false;
            }
            if (this.bandit.shieldCooldownTicks > 0) {
                return false;
            }

            // The target must also pass isInvalidCombatTarget, so a dead or excluded target never
            // triggers blocking.
            LivingEntity target = this.bandit.m_5448_();
            if (target == null || this.bandit.isInvalidCombatTarget(target)) {
                return false;
            }

            // Example: a max distance of 6 compares against 36, so a target 5 blocks away (25)
            // qualifies and one at 7 (49) does not.
            double maxDistance = BanditConfig.AXEMAN_BANDIT_SHIELD_MAX_TARGET_DISTANCE.get();
            if (this.bandit.m_20280_(target) > maxDistance * maxDistance) {
                return false;
            }

            return this.bandit.hasCombatSightTo(target);
        }

        /**
         * Ends when the hold ticks run out, the shield leaves the offhand, or the target becomes
         * invalid or fully hidden; distance is not rechecked after the start.
         */
        public boolean m_8045_() {
            LivingEntity target = this.bandit.m_5448_();
            return this.remainingUseTicks > 0
                    && this.bandit.isShieldEquippedInOffhand()
                    && target != null
                    && !this.bandit.isInvalidCombatTarget(target)
                    && this.bandit.hasCombatSightTo(target);
        }

        /**
         * Hold time is floored at one tick. m_6672_ is given OFF_HAND, the same hand
         * isBlockingWithShield compares against m_7655_.
         */
        public void m_8056_() {
            this.remainingUseTicks = Math.max(1, BanditConfig.AXEMAN_BANDIT_SHIELD_HOLD_TICKS.get());
            this.repathDelay = 0;
            this.bandit.m_6672_(InteractionHand.OFF_HAND);

            // In STOP mode the path is cut at once as well as on every tick in
            // handleShieldMovement.
            if (BanditConfig.AXEMAN_BANDIT_SHIELD_MOVEMENT_MODE.get() == BanditConfig.ShieldMovementMode.STOP) {
                this.bandit.m_21573_().m_26573_();
            }
        }

        public void m_8037_() {
            LivingEntity target = this.bandit.m_5448_();
            if (target != null) {
                this.bandit.m_21563_().m_24960_(target, 30.0F, 30.0F);
                handleShieldMovement(target);
            }

            if (this.remainingUseTicks > 0) {
                this.remainingUseTicks--;
            }
        }

        /**
         * STOP halts navigation each tick; SLOW and NORMAL chase the target at the configured
         * multiplier or at 1.0, both re-pathing every 10 ticks.
         */
        private void handleShieldMovement(LivingEntity target) {
            BanditConfig.ShieldMovementMode mode = BanditConfig.AXEMAN_BANDIT_SHIELD_MOVEMENT_MODE.get();

            switch (mode) {
                case STOP:
                    this.bandit.m_21573_().m_26573_();
                    break;
                case SLOW:
                    if (--this.repathDelay <= 0) {
                        this.repathDelay = 10;
                        this.bandit.m_21573_().m_5624_(
                                target,
                                BanditConfig.AXEMAN_BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER.get()
                        );
                    }
                    break;
                case NORMAL:
                    if (--this.repathDelay <= 0) {
                        this.repathDelay = 10;
                        this.bandit.m_21573_().m_5624_(target, 1.0D);
                    }
                    break;
            }
        }

        /**
         * Calls m_5810_ and starts the shield cooldown, floored at one tick so a 0 config still
         * blocks an immediate restart.
         */
        public void m_8041_() {
            this.bandit.m_5810_();
            this.bandit.shieldCooldownTicks = Math.max(1, BanditConfig.AXEMAN_BANDIT_SHIELD_COOLDOWN_TICKS.get());
            this.remainingUseTicks = 0;
            this.repathDelay = 0;
        }

        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * Spawn data carrying one group UUID.
     */
    public static class BanditGroupData implements SpawnGroupData {
        public final UUID groupId;

        public BanditGroupData(UUID groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Every stack taken from players, containers and the ground; saved to NBT and dropped on death
     * when configured.
     */
    private final NonNullList<ItemStack> stolenItems = NonNullList.m_122779_();
    /**
     * Items taken from players and containers, summed by count; shouldEscapeWithLoot compares it
     * with ESCAPE_AFTER_STOLEN_INGOTS. Ground pickups do not add to it.
     */
    private int stolenItemCount = 0;
    /**
     * Consecutive ticks spent escaping while no player sees this bandit; reset to 0 whenever one
     * does or escape is not active.
     */
    private int unseenEscapeDespawnTicks = 0;
    @Nullable
    private UUID banditGroupId;

    @Nullable
    private BlockPos currentlyOpenedLootContainer;
    /**
     * Visited containers as packed longs from m_121878_. Entries are only ever added, and m_7380_
     * does not write them, so the set starts empty after a reload.
     */
    private final Set<Long> checkedContainers = new HashSet<>();

    /**
     * The taunt plays only when the current player target differs from this one.
     */
    @Nullable
    private UUID lastTauntedPlayerId;
    private int tauntCooldownTicks = 0;
    private int attackVoiceCooldownTicks = 0;
    /**
     * Single lock across all bandit voices: while above 0, playBanditVoice and the ambient and
     * hurt sounds refuse, so voices do not overlap.
     */
    private int voiceLockTicks = 0;
    private int shieldCooldownTicks = 0;
    /**
     * Together with cachedThreatStatus, lets hasVisibleThreatNearby reuse its result for 10 ticks
     * instead of repeating its ray casts.
     */
    private int threatCheckCooldownTicks = 0;
    private boolean cachedThreatStatus = false;

    /**
     * Sets up navigation and reads the XP reward from config at construction; m_213860_ reads it
     * again on each call, so a later config change shows up there.
     */
    public AxemanBanditEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        if (this.m_21573_() instanceof GroundPathNavigation groundNav) {
            groundNav.m_26477_(true);
        }

        // m_21559_(false) is set here and again in m_7378_, m_213945_, m_6518_ and every tick in
        // m_8107_.
        this.m_21553_(true);
        this.m_21559_(false);
        this.f_21364_ = BanditConfig.AXEMAN_BANDIT_XP_REWARD.get();
    }

    public int m_213860_() {
        return BanditConfig.AXEMAN_BANDIT_XP_REWARD.get();
    }

    /**
     * Delegates to BanditEntity so every bandit type uses one map from container position to the
     * UUIDs currently looting it.
     */
    public static Map<GlobalPos, Set<UUID>> getSharedContainerOpeners() {
        return BanditEntity.getSharedContainerOpeners();
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_LOOTING_CONTAINER, false);
    }

    /**
     * Lower numbers are preferred: escaping (2) and shielding (3) rank above melee (4), which
     * ranks above container and ground looting (5, 6) and group following (7). Targets come first
     * from retaliation, then from the nearest valid entity within the follow range.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        this.f_21345_.m_25352_(1, new AxemanBanditBreakDoorGoal(this));

        this.f_21345_.m_25352_(2, new EscapeWithLootGoal(this));

        this.f_21345_.m_25352_(3, new AxemanBanditShieldUseGoal(this));

        this.f_21345_.m_25352_(4, new AxemanBanditMeleeAttackGoal(this, 1.15D, true));

        this.f_21345_.m_25352_(5, new StealFromContainerGoal(this));
        this.f_21345_.m_25352_(6, new StealItemFromGroundGoal(this));
        this.f_21345_.m_25352_(7, new StayCloseToBanditGroupGoal(this));

        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new AxemanBanditHurtByTargetGoal(this));

        // The 10 is NearestAttackableTargetGoal's random check interval. The predicate adds a
        // squared follow-range bound to isValidHostileTarget; example: follow range 32 admits
        // targets within 1024 squared blocks.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                false,
                false,
                target -> isValidHostileTarget(target)
                        && this.m_20280_(target) <= BanditConfig.AXEMAN_BANDIT_FOLLOW_RANGE.get()
                        * BanditConfig.AXEMAN_BANDIT_FOLLOW_RANGE.get()
        ));
    }

    /**
     * Default attribute values for the entity type; applyConfiguredAttributes later replaces the
     * base values from config in m_6518_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 24.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22285_, 0.0D);
    }

    /**
     * Each attribute instance is null-checked before its base value is set, so a missing attribute
     * is skipped rather than failing.
     */
    private void applyConfiguredAttributes() {
        if (m_21051_(Attributes.f_22276_) != null) {
            m_21051_(Attributes.f_22276_).m_22100_(BanditConfig.AXEMAN_BANDIT_MAX_HEALTH.get());
        }
        if (m_21051_(Attributes.f_22279_) != null) {
            m_21051_(Attributes.f_22279_).m_22100_(BanditConfig.AXEMAN_BANDIT_MOVEMENT_SPEED.get());
        }
        if (m_21051_(Attributes.f_22281_) != null) {
            m_21051_(Attributes.f_22281_).m_22100_(BanditConfig.AXEMAN_BANDIT_ATTACK_DAMAGE.get());
        }
        if (m_21051_(Attributes.f_22277_) != null) {
            m_21051_(Attributes.f_22277_).m_22100_(BanditConfig.AXEMAN_BANDIT_FOLLOW_RANGE.get());
        }
        if (m_21051_(Attributes.f_22284_) != null) {
            m_21051_(Attributes.f_22284_).m_22100_(BanditConfig.AXEMAN_BANDIT_ARMOR.get());
        }
        if (m_21051_(Attributes.f_22285_) != null) {
            m_21051_(Attributes.f_22285_).m_22100_(BanditConfig.AXEMAN_BANDIT_ARMOR_TOUGHNESS.get());
        }
    }

    private boolean canPlayBanditVoice() {
        return this.voiceLockTicks <= 0;
    }

    /**
     * Returns whether the sound played so callers start their own cooldown only on success, as
     * m_7327_ and the taunt code in m_8107_ do.
     */
    private boolean playBanditVoice(SoundEvent sound, float volume, float pitch, int lockTicks) {
        if (!canPlayBanditVoice()) {
            return false;
        }

        this.m_5496_(sound, volume, pitch);
        this.voiceLockTicks = lockTicks;
        return true;
    }

    /**
     * No idle voice while fighting, escaping or locked; when a sound is returned the method also
     * sets a 45-tick lock.
     */
    @Nullable
    protected SoundEvent m_7515_() {
        if (this.m_5448_() != null) {
            return null;
        }
        if (this.shouldEscapeWithLoot()) {
            return null;
        }
        if (!canPlayBanditVoice()) {
            return null;
        }

        voiceLockTicks = 45;
        return Bandits.BANDIT_AMBIENT.get();
    }

    public int m_8100_() {
        return 240;
    }

    /**
     * The hurt voice respects the lock and sets a 20-tick one; the death sound below ignores the
     * lock entirely.
     */
    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        if (!canPlayBanditVoice()) {
            return null;
        }

        voiceLockTicks = 20;
        return Bandits.BANDIT_HURT.get();
    }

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
     * The profile is rebuilt on every call from a fixed name, and nameUUIDFromBytes derives the
     * same UUID from the same bytes, so every axeman hands containers the same identity.
     */
    private FakePlayer getBanditFakePlayer(ServerLevel serverLevel) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("[Axeman Bandit]".getBytes(StandardCharsets.UTF_8)), "[Axeman Bandit]");
        return FakePlayerFactory.get(serverLevel, profile);
    }

    /**
     * Adds this bandit to the openers set for the container's dimension and position. Only the
     * first opener triggers effects: chests get block event 1 with value 1 plus an open sound,
     * while barrels and shulker boxes receive the fake player through m_5856_. Non-server levels
     * and positions without a block entity do nothing.
     */
    public void openLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        if (blockEntity == null) {
            return;
        }

        // Keyed by dimension as well as position, so equal coordinates in different dimensions
        // stay separate.
        GlobalPos key = GlobalPos.m_122643_(serverLevel.m_46472_(), pos.m_7949_());
        Set<UUID> openers = getSharedContainerOpeners().computeIfAbsent(key, k -> new HashSet<>());

        boolean alreadyWatching = openers.contains(this.m_20148_());
        if (!alreadyWatching) {
            openers.add(this.m_20148_());
        }

        // Recorded even when the effects are skipped below, so removal can still unregister this
        // bandit.
        this.currentlyOpenedLootContainer = pos.m_7949_();

        // Another bandit already holds it open, or this bandit registered before; the effects
        // already played, so nothing repeats.
        if (openers.size() > 1 || alreadyWatching) {
            return;
        }

        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(pos, chest.m_58900_().m_60734_(), 1, 1);
            serverLevel.m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5f,
                    serverLevel.f_46441_.m_188501_() * 0.1f + 0.9f);
            return;
        }

        // Block entities other than chests, barrels and shulker boxes are registered in the map
        // but get no open effect.
        FakePlayer fakePlayer = getBanditFakePlayer(serverLevel);

        if (blockEntity instanceof BarrelBlockEntity barrel) {
            barrel.m_5856_(fakePlayer);
        } else if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            shulker.m_5856_(fakePlayer);
        }
    }

    /**
     * Mirror of openLootContainer: removes this bandit's UUID and plays the closing effects only
     * when the set becomes empty, then deletes the map entry. Example: two bandits loot one chest;
     * the first to leave only removes itself and the lid stays open until the second leaves.
     */
    public void closeLootContainer(BlockPos pos) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        GlobalPos key = GlobalPos.m_122643_(serverLevel.m_46472_(), pos.m_7949_());
        Set<UUID> openers = getSharedContainerOpeners().get(key);

        // No entry for this position, so only the local record is cleared.
        if (openers == null) {
            if (this.currentlyOpenedLootContainer != null && this.currentlyOpenedLootContainer.equals(pos)) {
                this.currentlyOpenedLootContainer = null;
            }
            return;
        }

        openers.remove(this.m_20148_());

        if (this.currentlyOpenedLootContainer != null && this.currentlyOpenedLootContainer.equals(pos)) {
            this.currentlyOpenedLootContainer = null;
        }

        if (!openers.isEmpty()) {
            return;
        }

        // The entry is removed before the block entity is looked up, so a container broken
        // meanwhile still leaves no stale map entry.
        getSharedContainerOpeners().remove(key);

        BlockEntity blockEntity = serverLevel.m_7702_(pos);
        if (blockEntity == null) {
            return;
        }

        if (blockEntity instanceof ChestBlockEntity chest) {
            serverLevel.m_7696_(pos, chest.m_58900_().m_60734_(), 1, 0);
            serverLevel.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5f,
                    serverLevel.f_46441_.m_188501_() * 0.1f + 0.9f);
            return;
        }

        FakePlayer fakePlayer = getBanditFakePlayer(serverLevel);

        if (blockEntity instanceof BarrelBlockEntity barrel) {
            barrel.m_5785_(fakePlayer);
        } else if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            shulker.m_5785_(fakePlayer);
        }
    }

    /**
     * Both removal hooks close the container; whichever runs first clears
     * currentlyOpenedLootContainer, so the second finds it null and skips.
     */
    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        if (!this.m_9236_().f_46443_ && this.currentlyOpenedLootContainer != null) {
            this.closeLootContainer(this.currentlyOpenedLootContainer);
        }
        super.m_142687_(pReason);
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

    public void setBanditGroupId(@Nullable UUID groupId) {
        this.banditGroupId = groupId;
    }

    /**
     * Group UUID for any of the four bandit classes; any other entity, or null, yields null.
     */
    @Nullable
    private static UUID getGroupIdOf(@Nullable Entity entity) {
        if (entity instanceof BanditEntity bandit) {
            return bandit.getBanditGroupId();
        }
        if (entity instanceof ArcherBanditEntity archer) {
            return archer.getBanditGroupId();
        }
        if (entity instanceof CrossbowBanditEntity crossbow) {
            return crossbow.getBanditGroupId();
        }
        if (entity instanceof AxemanBanditEntity axeman) {
            return axeman.getBanditGroupId();
        }
        return null;
    }

    /**
     * Ungrouped bandits match nobody, other ungrouped ones included, since both IDs must be
     * non-null and equal.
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
     * Prefers m_7639_; when that is null and m_7640_ is a Projectile, falls back to the
     * projectile's m_19749_. The result may still be null.
     */
    @Nullable
    private static Entity resolveTrueAttacker(DamageSource source) {
        Entity attacker = source.m_7639_();
        if (attacker == null && source.m_7640_() instanceof Projectile projectile) {
            attacker = projectile.m_19749_();
        }
        return attacker;
    }

    /**
     * Registry key of the entity's type as a string in namespace:path form; null for a null entity
     * or an unregistered type.
     */
    @Nullable
    private static String getEntityTypeId(@Nullable LivingEntity entity) {
        if (entity == null) {
            return null;
        }

        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return key != null ? key.toString() : null;
    }

    /**
     * DEFAULT admits everything; BLACKLIST admits types not on the list; the remaining mode admits
     * only listed types. An entity whose type has no registry key is rejected in both list modes.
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
     * Master target filter used by the target selector, the elevated search and, through
     * isInvalidCombatTarget, by every combat goal. It refuses everything while escaping.
     */
    private boolean isValidHostileTarget(@Nullable LivingEntity target) {
        if (target == null) return false;
        if (!target.m_6084_() || target.m_21224_() || target.m_213877_()) return false;
        if (this.shouldEscapeWithLoot()) return false;

        if (target == this) return false;
        // Bandit allies are excluded unless the ally is the one returned by m_21188_ and
        // BANDITS_RETALIATE_AGAINST_EACH_OTHER is on.
        if (BanditRelations.isBanditAlly(target) && !(target == this.m_21188_() && BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get())) {
            return false;
        }

        // Players excluded by m_7500_ or m_5833_, animals, water and ambient creatures, and armor
        // stands are never targets; what remains goes through the list mode.
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return false;

        if (target instanceof Animal || target instanceof WaterAnimal || target instanceof AmbientCreature) return false;

        if (target instanceof ArmorStand) {
            return false;
        }

        return passesTargetListMode(target);
    }

    /**
     * Adds a health check, m_21223_ at or below 0, to the state checks; it is also true for every
     * target while escaping, since isValidHostileTarget refuses then.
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
     * Clears the target, stops navigation and forgets the taunted player, so a later valid player
     * target can be taunted again.
     */
    private void clearInvalidCombatTarget() {
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.lastTauntedPlayerId = null;
    }

    private boolean shouldIgnoreBanditRetaliation(@Nullable LivingEntity attacker) {
        return attacker != null
                && isBanditAlly(attacker)
                && !BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.get();
    }

    /**
     * Ally damage is refused outright when BANDITS_CAN_DAMAGE_EACH_OTHER is off. Both shield flags
     * are captured before super runs, so they reflect the stance at the moment of the hit; the
     * block sound plays only when f_46443_ is false, and the upward push is damped after super
     * returns.
     */
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        Entity attacker = resolveTrueAttacker(pSource);

        if (!BanditConfig.BANDITS_CAN_DAMAGE_EACH_OTHER.get() && isBanditAlly(attacker)) {
            return false;
        }

        // Requires a positive amount, so zero-damage hits against the shield stay silent.
        boolean blockedByShield = shouldPlayManualShieldBlockSound(pSource, pAmount);
        boolean reduceShieldKnockback = shouldReduceShieldKnockback();

        boolean hurtResult = super.m_6469_(pSource, pAmount);

        if (blockedByShield && !this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    SoundEvents.f_12346_,
                    this.m_5720_(),
                    1.0F,
                    0.8F + this.f_19796_.m_188501_() * 0.4F
            );
        }

        if (blockedByShield && reduceShieldKnockback) {
            applyShieldKnockbackDamping();
        }

        return hurtResult;
    }

    /**
     * Positions are stored as packed longs from m_121878_, so equal coordinates match regardless
     * of object identity.
     */
    private boolean hasCheckedContainer(BlockPos pos) {
        return this.checkedContainers.contains(pos.m_121878_());
    }

    private void markContainerChecked(BlockPos pos) {
        this.checkedContainers.add(pos.m_121878_());
    }

    /**
     * Entries starting with '#' name item tags tested with m_204117_; any other entry must equal
     * the item's full registry id string. The first match wins; tag entries that fail to parse are
     * skipped, and an empty list or an item with no registry key matches nothing.
     */
    private boolean matchesItemList(ItemStack stack, List<? extends String> allowedEntries) {
        Item item = stack.m_41720_();
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        if (key == null) {
            return false;
        }

        for (String entry : allowedEntries) {
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));
                if (tagId != null) {
                    TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, tagId);
                    if (stack.m_204117_(tagKey)) {
                        return true;
                    }
                }
            } else if (entry.equals(key.toString())) {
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

    private boolean matchesPlayerStealableItemList(ItemStack stack) {
        return this.matchesItemList(stack, BanditConfig.PLAYER_STEALABLE_ITEMS.get());
    }

    /**
     * Inclusive on both ends; if max is below min it returns min. Example: min 2, max 5 draws from
     * four values, 2 through 5.
     */
    private static int randomInRange(RandomSource random, int min, int max) {
        if (max < min) {
            max = min;
        }
        return min + random.m_188503_(max - min + 1);
    }

    /**
     * Example: config 0 and 3 on a stack of 2 gives min 1 and max 3; a roll of 3 is clamped to 2,
     * the whole stack.
     */
    private int getRandomStealCount(int minConfig, int maxConfig, int availableCount) {
        int min = Math.max(1, minConfig);
        int max = Math.max(min, maxConfig);
        int amount = randomInRange(this.f_19796_, min, max);
        return Math.min(amount, availableCount);
    }

    private int getPlayerStealCount(ItemStack stack) {
        return this.getRandomStealCount(
                BanditConfig.PLAYER_STEAL_ITEM_COUNT_MIN.get(),
                BanditConfig.PLAYER_STEAL_ITEM_COUNT_MAX.get(),
                stack.m_41613_()
        );
    }

    private int getContainerStealCount(ItemStack stack) {
        return this.getRandomStealCount(
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MIN.get(),
                BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MAX.get(),
                stack.m_41613_()
        );
    }

    /**
     * Read through isEscapingGroupAlly by StayCloseToBanditGroupGoal so grouped bandits ignore
     * this one while it flees.
     */
    boolean isEscapingForGroupFollow() {
        return this.shouldEscapeWithLoot();
    }

    private boolean isShieldEquippedInOffhand() {
        return this.m_21206_().m_41720_() instanceof ShieldItem;
    }

    /**
     * True only while an item use is active in the offhand with a shield there, the state
     * AxemanBanditShieldUseGoal sets up.
     */
    private boolean isBlockingWithShield() {
        return this.m_6117_()
                && this.m_7655_() == InteractionHand.OFF_HAND
                && this.isShieldEquippedInOffhand();
    }

    /**
     * Requires positive damage, an active shield and m_21275_ returning true for this source.
     */
    private boolean shouldPlayManualShieldBlockSound(DamageSource source, float amount) {
        return amount > 0.0F
                && this.isBlockingWithShield()
                && this.m_21275_(source);
    }

    /**
     * Checked by both m_6469_ and m_147240_; turning the config switch off disables every
     * knockback change.
     */
    private boolean shouldReduceShieldKnockback() {
        return BanditConfig.AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_REDUCTION_ENABLED.get()
                && this.isBlockingWithShield();
    }

    /**
     * Keeps horizontal motion and caps vertical velocity at 0.02: an upward 0.4 becomes 0.02,
     * while downward motion is left unchanged.
     */
    private void applyShieldKnockbackDamping() {
        // the multiplier already cut the knockback's strength; only the upward push is damped here
        Vec3 motion = this.m_20184_();
        this.m_20334_(
                motion.f_82479_,
                Math.min(motion.f_82480_, 0.02D),
                motion.f_82481_
        );
    }

    /**
     * Weighted pick from entries written as 'id' or 'id,weight'; invalid or non-positive entries
     * are dropped. Example: ['a,3', 'b,1'] totals 4; rolls 0 to 2 pick a and roll 3 picks b.
     */
    private String chooseItemIdFromPoolOrLegacy(List<? extends String> pool, String legacyId) {
        if (pool == null || pool.isEmpty()) {
            return legacyId;
        }

        List<WeightedPoolEntry> parsedEntries = new ArrayList<>();
        int totalWeight = 0;

        for (String rawEntry : pool) {
            WeightedPoolEntry entry = parseWeightedPoolEntry(rawEntry);
            if (entry == null || entry.weight() <= 0) {
                continue;
            }

            parsedEntries.add(entry);
            totalWeight += entry.weight();
        }

        // An empty or fully invalid pool falls back to the single legacy id from config.
        if (parsedEntries.isEmpty() || totalWeight <= 0) {
            return legacyId;
        }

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
     * Accepts 'id' with weight 1 or 'id,weight' with a positive integer; each part is trimmed.
     * Three or more parts, an id that fails to parse or a bad number yields null.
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

        String[] parts = trimmed.split(",");
        if (parts.length == 1) {
            String itemId = parts[0].trim();
            return ResourceLocation.m_135820_(itemId) != null ? new WeightedPoolEntry(itemId, 1) : null;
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
            return weight > 0 ? new WeightedPoolEntry(itemId, weight) : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Pool first, then the legacy id, then defaultFallback inside equipItemFromConfig if the
     * chosen id is not a known item.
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
        equipItemFromConfig(slot, chosenId, defaultFallback, canDrop, dropChance);
    }

    /**
     * Ground pickup filter: CAN_STEAL_FROM_GROUND must be on and the stack must match
     * GROUND_STEALABLE_ITEMS.
     */
    public boolean m_7243_(ItemStack pStack) {
        return BanditConfig.CAN_STEAL_FROM_GROUND.get()
                && this.matchesGroundStealableItemList(pStack);
    }

    /**
     * Stores a copy of the whole stack in stolenItems and removes the item entity; stolenItemCount
     * is left unchanged.
     */
    protected void m_7581_(ItemEntity pItemEntity) {
        ItemStack itemStack = pItemEntity.m_32055_();
        if (this.m_7243_(itemStack)) {
            this.stolenItems.add(itemStack.m_41777_());
            this.m_21053_(pItemEntity);
            this.m_7938_(pItemEntity, itemStack.m_41613_());
            pItemEntity.m_146870_();
        }
    }

    /**
     * No melee at all while escaping. After a successful hit it plays an attack voice at most
     * every 60 ticks, and only if the lock allows, then rolls STEAL_CHANCE to rob a player not
     * excluded by m_7500_. Example: chance 0.25 succeeds when the random float is below 0.25.
     */
    public boolean m_7327_(Entity pEntity) {
        if (this.shouldEscapeWithLoot()) {
            return false;
        }

        boolean didHurt = super.m_7327_(pEntity);

        if (didHurt && this.attackVoiceCooldownTicks <= 0) {
            boolean played = playBanditVoice(
                    Bandits.BANDIT_ATTACK.get(),
                    1.0F,
                    0.95F + this.f_19796_.m_188501_() * 0.1F,
                    25
            );

            if (played) {
                this.attackVoiceCooldownTicks = 60;
            }
        }

        // Stealing needs didHurt, so a blocked or cancelled hit never takes items.
        if (didHurt && pEntity instanceof Player player && !player.m_7500_() && BanditConfig.CAN_STEAL.get()) {
            double stealChance = BanditConfig.STEAL_CHANCE.get();
            if (this.f_19796_.m_188501_() < stealChance) {
                stealFromPlayerInventory(player);
            }
        }
        return didHurt;
    }

    /**
     * Takes from the first slot, in inventory order, holding a matching non-empty stack, then
     * stops, so each successful hit steals at most one slice.
     */
    private void stealFromPlayerInventory(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && this.matchesPlayerStealableItemList(stack)) {
                int amountToSteal = this.getPlayerStealCount(stack);
                if (amountToSteal <= 0) {
                    continue;
                }

                // The slice comes from m_41620_ on the live slot stack, and the inventory is
                // marked changed afterwards.
                ItemStack stolenStack = stack.m_41620_(amountToSteal);
                if (!stolenStack.m_41619_()) {
                    this.stolenItems.add(stolenStack);
                    this.stolenItemCount += stolenStack.m_41613_();
                    player.m_150109_().m_6596_();

                    // If this theft reaches the escape threshold the bandit drops its target and
                    // halts at once rather than waiting for the next m_8107_.
                    if (this.shouldEscapeWithLoot()) {
                        this.m_6710_(null);
                        this.m_21573_().m_26573_();
                    }
                    break;
                }
            }
        }
    }

    /**
     * With the open-sky rule on, the spot must pass m_45527_ and lie no more than
     * MAX_NATURAL_SPAWN_BELOW_SURFACE below the surface. Example: heightmap 70 gives surfaceY 69;
     * with a limit of 3, y 66 and above pass.
     */
    private static boolean isValidOutdoorNaturalSpawn(ServerLevelAccessor pLevel, BlockPos pPos) {
        if (!BanditConfig.REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN.get()) {
            return true;
        }

        if (!pLevel.m_45527_(pPos)) {
            return false;
        }

        int surfaceY = pLevel.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                pPos.m_123341_(),
                pPos.m_123343_()
        ) - 1;

        return pPos.m_123342_() >= surfaceY - BanditConfig.MAX_NATURAL_SPAWN_BELOW_SURFACE.get();
    }

    /**
     * Uses the same filter as stealOneItemFromContainer, so a true result means a steal can find a
     * matching slot.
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
     * Takes one slice from the first matching slot only and returns false if nothing matched; the
     * container is marked changed after the split.
     */
    private boolean stealOneItemFromContainer(Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_() && this.matchesContainerStealableItemList(stack)) {
                int amountToSteal = this.getContainerStealCount(stack);
                if (amountToSteal <= 0) {
                    continue;
                }

                ItemStack stolenStack = stack.m_41620_(amountToSteal);
                if (!stolenStack.m_41619_()) {
                    this.stolenItems.add(stolenStack);
                    container.m_6596_();
                    this.stolenItemCount += stolenStack.m_41613_();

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
     * Rebuilds the static caches only when the config list differs, by equals, from the last
     * snapshot; List.copyOf stores an unmodifiable copy, so later edits to the config list cannot
     * change the snapshot.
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
            if (entry.startsWith("#")) {
                ResourceLocation tagId = ResourceLocation.m_135820_(entry.substring(1));
                if (tagId != null) {
                    CACHED_LOOTABLE_CONTAINER_TAGS.add(TagKey.m_203882_(Registries.f_256747_, tagId));
                }
            } else {
                ResourceLocation id = ResourceLocation.m_135820_(entry);
                if (id != null) {
                    Block block = ForgeRegistries.BLOCKS.getValue(id);
                    // Ids that resolve to Blocks.f_50016_ are skipped along with null results.
                    if (block != null && block != Blocks.f_50016_) {
                        CACHED_LOOTABLE_CONTAINER_BLOCKS.add(block);
                    }
                }
            }
        }
    }

    /**
     * Exact blocks are tested before each cached tag; a config change is picked up on the next
     * call through the rebuild check.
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
     * Casts from the bandit's m_146892_ point to the block center against collision shapes,
     * ignoring fluids; the block counts as seen only if the first hit is this exact position.
     */
    private boolean canSeeBlock(BlockPos pos) {
        Vec3 start = this.m_146892_();
        Vec3 end = Vec3.m_82512_(pos);

        HitResult hitResult = this.m_9236_().m_45547_(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        return hitResult.m_6662_() == HitResult.Type.BLOCK
                && ((BlockHitResult) hitResult).m_82425_().equals(pos);
    }

    /**
     * The point counts as seen when the ray reaches it without hitting any collider.
     */
    private boolean canSeePoint(Vec3 targetPoint) {
        Vec3 start = this.m_146892_();

        HitResult hitResult = this.m_9236_().m_45547_(new ClipContext(
                start,
                targetPoint,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        return hitResult.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Tries m_142582_ first, then up to twelve ray casts at points on the target's body. Example:
     * a target 0.6 wide and 1.8 tall gets halfWidth max(0.25, 0.21) = 0.25 and sample heights
     * 1.35, 0.81 and 0.36 above its feet, with four side points at the upper and middle heights.
     */
    private boolean hasCombatSightTo(LivingEntity target) {
        if (this.m_142582_(target)) {
            return true;
        }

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
     * Finds a target above or below when none is held: candidates in a box extended by the larger
     * of the detection and follow ranges horizontally and 12 vertically, then kept within a
     * horizontal circle and a band from 6 below to 12 above, each needing combat sight.
     */
    @Nullable
    private LivingEntity findElevatedHostileTarget() {
        double range = Math.max(
                BanditConfig.AXEMAN_BANDIT_PLAYER_DETECTION_RANGE.get(),
                BanditConfig.AXEMAN_BANDIT_FOLLOW_RANGE.get()
        );

        AABB searchBox = this.m_20191_().m_82377_(range, 12.0D, range);

        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                target -> this.isValidHostileTarget(target)
        );

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity target : targets) {
            double horizontalDistSqr = this.horizontalDistanceToSqr(target);
            if (horizontalDistSqr > range * range) {
                continue;
            }

            double verticalDiff = target.m_20186_() - this.m_20186_();

            if (verticalDiff < -6.0D || verticalDiff > 12.0D) {
                continue;
            }

            if (!this.hasCombatSightTo(target)) {
                continue;
            }

            // Height is weighted by 0.35. Example: a target 4 away and 10 up scores 16 + 35 = 51
            // and loses to one 7 away at the same height, which scores 49.
            double score = horizontalDistSqr + (verticalDiff * verticalDiff * 0.35D);

            if (score < bestScore) {
                bestScore = score;
                best = target;
            }
        }

        return best;
    }

    /**
     * Cached for 10 ticks, counted down in m_8107_. A still-valid current target counts as a
     * threat; otherwise the first visible one among players not excluded by m_7500_ or m_5833_,
     * iron golems, villagers and tamed animals (m_21824_) does, checked in that order.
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
                    BanditConfig.AXEMAN_BANDIT_PLAYER_DETECTION_RANGE.get(),
                    BanditConfig.AXEMAN_BANDIT_FOLLOW_RANGE.get()
            );
            AABB searchBox = this.m_20191_().m_82400_(range);

            for (Player player : this.m_9236_().m_6443_(
                    Player.class,
                    searchBox,
                    candidate -> candidate.m_6084_()
                            && !candidate.m_7500_()
                            && !candidate.m_5833_()
            )) {
                if (this.hasCombatSightTo(player)) {
                    hasThreat = true;
                    break;
                }
            }

            // Each later group is searched only if the earlier ones found nothing, so most calls
            // with a visible player stop after the first loop.
            if (!hasThreat) {
                for (IronGolem golem : this.m_9236_().m_6443_(
                        IronGolem.class,
                        searchBox,
                        LivingEntity::m_6084_
                )) {
                    if (this.hasCombatSightTo(golem)) {
                        hasThreat = true;
                        break;
                    }
                }
            }

            if (!hasThreat) {
                for (AbstractVillager villager : this.m_9236_().m_6443_(
                        AbstractVillager.class,
                        searchBox,
                        LivingEntity::m_6084_
                )) {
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
        }

        this.cachedThreatStatus = hasThreat;
        return hasThreat;
    }

    /**
     * Configured extra drops come first, then each stolen stack when DROP_STOLEN_INGOTS_ON_DEATH
     * is on.
     */
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);

        this.dropConfiguredExtraLoot(BanditConfig.AXEMAN_BANDIT_EXTRA_DROPS.get());

        if (BanditConfig.DROP_STOLEN_INGOTS_ON_DEATH.get()) {
            for (ItemStack stack : this.stolenItems) {
                this.m_19983_(stack);
            }
        }
    }

    /**
     * Empty stacks are skipped. The key StolenFromPlayersCount holds stolenItemCount, and the
     * group id key is written only when set, which m_7378_ relies on to restore null.
     */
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
        pCompound.m_128365_("StolenItems", listTag);
        pCompound.m_128405_("StolenFromPlayersCount", this.stolenItemCount);
        pCompound.m_128405_("UnseenEscapeDespawnTicks", this.unseenEscapeDespawnTicks);
        pCompound.m_128405_("ShieldCooldownTicks", this.shieldCooldownTicks);
        if (this.banditGroupId != null) {
            pCompound.m_128362_("BanditGroupId", this.banditGroupId);
        }
    }

    /**
     * stolenItems is cleared before loading so a reload does not duplicate items; 10 is the
     * compound tag type for the list.
     */
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.stolenItems.clear();
        ListTag listTag = pCompound.m_128437_("StolenItems", 10);
        for (int i = 0; i < listTag.size(); i++) {
            this.stolenItems.add(ItemStack.m_41712_(listTag.m_128728_(i)));
        }
        // Missing int keys read as 0, so older saves start with no steal count, no despawn
        // progress and no shield cooldown.
        this.stolenItemCount = pCompound.m_128451_("StolenFromPlayersCount");
        this.unseenEscapeDespawnTicks = pCompound.m_128451_("UnseenEscapeDespawnTicks");
        this.shieldCooldownTicks = pCompound.m_128451_("ShieldCooldownTicks");
        if (pCompound.m_128403_("BanditGroupId")) {
            this.banditGroupId = pCompound.m_128342_("BanditGroupId");
        } else {
            this.banditGroupId = null;
        }

        this.m_21559_(false);
    }

    /**
     * Fills all six slots in order, each from its pool, else its legacy config id, else the given
     * default item; the drop chance applies only when the matching DROP_*_ON_DEATH switch is on.
     */
    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        super.m_213945_(pRandom, pDifficulty);

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.MAINHAND,
                BanditConfig.AXEMAN_BANDIT_WEAPON_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_WEAPON.get(),
                Items.f_42386_,
                BanditConfig.DROP_WEAPON_ON_DEATH.get(),
                BanditConfig.WEAPON_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.OFFHAND,
                BanditConfig.AXEMAN_BANDIT_OFFHAND_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_OFFHAND.get(),
                Items.f_42740_,
                BanditConfig.DROP_OFFHAND_ON_DEATH.get(),
                BanditConfig.OFFHAND_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.HEAD,
                BanditConfig.AXEMAN_BANDIT_HELMET_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_HELMET.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.CHEST,
                BanditConfig.AXEMAN_BANDIT_CHESTPLATE_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_CHESTPLATE.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.LEGS,
                BanditConfig.AXEMAN_BANDIT_LEGGINGS_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_LEGGINGS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.equipItemFromPoolOrLegacy(
                EquipmentSlot.FEET,
                BanditConfig.AXEMAN_BANDIT_BOOTS_POOL.get(),
                BanditConfig.AXEMAN_BANDIT_BOOTS.get(),
                Items.f_41852_,
                BanditConfig.DROP_ARMOR_ON_DEATH.get(),
                BanditConfig.ARMOR_DROP_CHANCE.get()
        );

        this.m_21559_(false);
    }

    /**
     * Day time modulo 24000: DAY covers 0 to 11999 and NIGHT 12000 to 23999. Example: time 30500
     * gives 6500, which is DAY.
     */
    private static boolean isAllowedSpawnTime(ServerLevelAccessor pLevel) {
        BanditConfig.SpawnTimeMode mode = BanditConfig.SPAWN_TIME_MODE.get();
        long time = pLevel.m_6018_().m_46468_() % 24000L;

        return switch (mode) {
            case DAY -> time >= 0L && time < 12000L;
            case NIGHT -> time >= 12000L && time < 24000L;
            case ALWAYS -> true;
        };
    }

    /**
     * An empty list allows every biome; a biome with no resource key is rejected.
     */
    private static boolean isAllowedSpawnBiome(ServerLevelAccessor pLevel, BlockPos pPos) {
        List<? extends String> allowedBiomes = BanditConfig.ALLOWED_SPAWN_BIOMES.get();
        if (allowedBiomes.isEmpty()) {
            return true;
        }

        return pLevel.m_204166_(pPos).m_203543_()
                .map(key -> allowedBiomes.contains(key.m_135782_().toString()))
                .orElse(false);
    }

    /**
     * Counts every live entity in the level that BanditRelations treats as a bandit ally, of any
     * bandit type.
     */
    private static int countAliveBandits(ServerLevelAccessor pLevel) {
        int count = 0;
        ServerLevel serverLevel = pLevel.m_6018_();

        for (Entity entity : serverLevel.m_8583_()) {
            if (!entity.m_6084_()) {
                continue;
            }

            if (BanditRelations.isBanditAlly(entity)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Compares against bandits already present, so spawning is refused once the count reaches
     * MAX_NATURAL_BANDITS_ALIVE.
     */
    private static boolean canNaturalBanditSpawn(ServerLevelAccessor pLevel) {
        if (!BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
            return true;
        }

        return countAliveBandits(pLevel) < BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();
    }

    private static boolean canAxemanLeadNaturalGroup(ServerLevelAccessor level) {
        return BanditEntity.canRandomSpecialistLeadNaturalGroup(level, Bandits.AXEMAN_BANDIT.get());
    }

    /**
     * Single escape switch used throughout: true once stolenItemCount reaches
     * ESCAPE_AFTER_STOLEN_INGOTS with escaping enabled. Example: threshold 8; thefts of 5 then 4
     * reach 9 and trigger it.
     */
    private boolean shouldEscapeWithLoot() {
        return BanditConfig.ENABLE_ESCAPE_AFTER_STEAL.get()
                && this.stolenItemCount >= BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.get();
    }

    /**
     * Asks each live player not excluded by m_5833_ whether its m_142582_ sight reaches this
     * bandit.
     */
    private boolean isSeenByAnyPlayer() {
        for (Player player : this.m_9236_().m_6907_()) {
            if (!player.m_6084_() || player.m_5833_()) {
                continue;
            }

            if (player.m_142582_(this)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Natural spawns pass extra gates, with the random chance tested before the entity count is
     * scanned; every spawn reason then needs a non-peaceful difficulty and Monster.m_219019_.
     */
    public static boolean checkAxemanBanditSpawnRules(EntityType<AxemanBanditEntity> pType, ServerLevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, RandomSource pRandom) {
        if (pReason == MobSpawnType.NATURAL) {
            if (!canAxemanLeadNaturalGroup(pLevel)) {
                return false;
            }

            double spawnChance = BanditConfig.SPAWN_CHANCE.get();
            // Example: SPAWN_CHANCE 0.2 passes only when the random float is 0.2 or lower.
            if (pRandom.m_188501_() > spawnChance) {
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
        return pLevel.m_46791_() != Difficulty.PEACEFUL && Monster.m_219019_(pType, pLevel, pReason, pPos, pRandom);
    }

    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pReason) {
        return pLevel.m_46791_() != Difficulty.PEACEFUL;
    }

    /**
     * All work is skipped when the level's f_46443_ is true. Cooldowns tick first, invalid targets
     * are cleared before the elevated search, and the escape block runs before the taunt so an
     * escaping bandit neither targets nor taunts.
     */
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
            if (this.shieldCooldownTicks > 0) {
                this.shieldCooldownTicks--;
            }

            // m_21559_(false) is reasserted whenever m_21526_ reports true.
            if (this.m_21526_()) {
                this.m_21559_(false);
            }

            LivingEntity currentTarget = this.m_5448_();
            if (currentTarget != null && this.isInvalidCombatTarget(currentTarget)) {
                this.clearInvalidCombatTarget();
            }

            // Runs on every tenth tick of f_19797_ to limit the cost of the search and its ray
            // casts.
            if (!this.shouldEscapeWithLoot() && this.m_5448_() == null && this.f_19797_ % 10 == 0) {
                LivingEntity elevatedTarget = this.findElevatedHostileTarget();
                if (elevatedTarget != null) {
                    this.m_6710_(elevatedTarget);
                }
            }

            if (this.shouldEscapeWithLoot()) {
                this.m_6710_(null);
                this.lastTauntedPlayerId = null;

                if (BanditConfig.DESPAWN_AFTER_ESCAPE.get()) {
                    if (this.isSeenByAnyPlayer()) {
                        this.unseenEscapeDespawnTicks = 0;
                    } else {
                        this.unseenEscapeDespawnTicks++;
                        // Seconds times 20. Example: 30 seconds means 600 consecutive unseen ticks
                        // before removal; any sighting restarts the count. The return skips the
                        // rest of this tick after removal.
                        if (this.unseenEscapeDespawnTicks >= BanditConfig.ESCAPE_DESPAWN_DELAY_SECONDS.get() * 20) {
                            this.m_146870_();
                            return;
                        }
                    }
                } else {
                    // With despawning off the counter is held at 0, so turning the option on later
                    // starts a fresh count.
                    this.unseenEscapeDespawnTicks = 0;
                }
            } else {
                this.unseenEscapeDespawnTicks = 0;
            }

            LivingEntity target = this.m_5448_();
            if (!this.shouldEscapeWithLoot() && target instanceof Player playerTarget && playerTarget.m_6084_() && this.hasCombatSightTo(playerTarget)) {
                UUID playerId = playerTarget.m_20148_();
                // One taunt per new player target, at most once per 100 ticks and only when the
                // voice lock allows; lastTauntedPlayerId is set only if the voice actually played,
                // so a blocked taunt is retried on later ticks.
                if ((this.lastTauntedPlayerId == null || !this.lastTauntedPlayerId.equals(playerId)) && this.tauntCooldownTicks <= 0) {
                    boolean played = playBanditVoice(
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
                this.lastTauntedPlayerId = null;
            }

            // Gives up a player more than twice the detection range away. Example: detection 16
            // drops the player beyond 32 blocks, 1024 squared.
            if (target instanceof Player playerTarget) {
                double loseTargetRange = BanditConfig.AXEMAN_BANDIT_PLAYER_DETECTION_RANGE.get() * 2.0D;
                if (this.m_20280_(playerTarget) > loseTargetRange * loseTargetRange) {
                    this.m_6710_(null);
                    this.m_21573_().m_26573_();
                    this.lastTauntedPlayerId = null;
                }
            }
        }
    }

    /**
     * Reuses group data passed in, so allies spawned by spawnGroupedAlly share this bandit's UUID,
     * or starts a new random group.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        BanditEntity.BanditGroupData groupData;
        if (pSpawnData instanceof BanditEntity.BanditGroupData existingGroupData) {
            groupData = existingGroupData;
        } else {
            groupData = new BanditEntity.BanditGroupData(UUID.randomUUID());
        }

        SpawnGroupData data = super.m_6518_(pLevel, pDifficulty, pReason, groupData, pDataTag);
        // Config attributes and equipment are applied after super, then m_21153_ is given m_21233_
        // so the value read reflects the reapplied attributes.
        this.banditGroupId = groupData.groupId;

        this.applyConfiguredAttributes();
        this.m_213945_(pLevel.m_213780_(), pDifficulty);
        this.m_21153_(this.m_21233_());
        this.m_21559_(false);

        // Only a natural spawn adds allies, and only when normal bandits are disabled for groups
        // and axemen are allowed. Example: min 2, max 4 and a roll of 3 asks for 2 allies.
        if (pReason == MobSpawnType.NATURAL && BanditConfig.NORMAL_BANDIT_MAX_PER_GROUP.get() <= 0 && BanditConfig.AXEMAN_BANDIT_MAX_PER_GROUP.get() > 0) {
            int axemanMin = Math.max(1, BanditConfig.AXEMAN_BANDIT_MIN_PER_GROUP.get());
            int axemanMax = Math.max(axemanMin, BanditConfig.AXEMAN_BANDIT_MAX_PER_GROUP.get());

            int requestedAxemenTotal = randomInRange(pLevel.m_213780_(), axemanMin, axemanMax);
            int requestedAxemanAllies = Math.max(0, requestedAxemenTotal - 1);

            if (BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.get()) {
                int currentAlive = countAliveBandits(pLevel);
                int maxAlive = BanditConfig.MAX_NATURAL_BANDITS_ALIVE.get();
                // The +1 counts this bandit. Example: limit 10 with 9 alive gives max(0, 10 - 10)
                // = 0, so no allies come.
                int allowedAllies = Math.max(0, maxAlive - (currentAlive + 1));
                requestedAxemanAllies = Math.min(requestedAxemanAllies, allowedAllies);
            }

            // Allies are spawned with EVENT, which fails the NATURAL check above, so they never
            // spawn allies of their own.
            for (int i = 0; i < requestedAxemanAllies; i++) {
                AxemanBanditEntity ally = Bandits.AXEMAN_BANDIT.get().m_20615_(pLevel.m_6018_());
                if (ally != null) {
                    this.spawnGroupedAlly(ally, pLevel, pDifficulty, groupData);
                }
            }
        }

        return data;
    }

    /**
     * Places the ally within 2 blocks either way on x and z at this bandit's height and rotation,
     * initializes it into the group, then adds it to the level.
     */
    private void spawnGroupedAlly(Monster ally, ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, BanditEntity.BanditGroupData groupData) {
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
     * Each entry rolls its own chance and count, and the total is split into stacks of the item's
     * maximum size. Example: 100 of an item stacking to 64 drops 64 then 36.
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

            // A chance of 1.0 always passes; 0.0 passes only on a roll of exactly 0.
            if (this.f_19796_.m_188500_() > entry.chance()) {
                continue;
            }

            ResourceLocation itemId = ResourceLocation.m_135820_(entry.itemId());
            Item item = itemId != null ? ForgeRegistries.ITEMS.getValue(itemId) : null;
            // Entries naming unknown items, or resolving to Items.f_41852_, drop nothing.
            if (item == null || item == Items.f_41852_) {
                continue;
            }

            int totalCount = randomInRange(this.f_19796_, entry.minCount(), entry.maxCount());
            while (totalCount > 0) {
                int stackCount = Math.min(totalCount, item.m_41459_());
                this.m_19983_(new ItemStack(item, stackCount));
                totalCount -= stackCount;
            }
        }
    }

    /**
     * Format is 'id,chance,min,max'; any other shape, a chance outside 0 to 1, min below 1 or max
     * below min yields null.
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
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private record WeightedPoolEntry(String itemId, int weight) {
    }

    private record ConfiguredDropEntry(String itemId, double chance, int minCount, int maxCount) {
    }

    /**
     * The literal 'minecraft:air' empties the slot with drop chance 0. Any other id that fails to
     * parse or resolve, or resolves to Items.f_41852_, falls back to defaultFallback.
     */
    private void equipItemFromConfig(EquipmentSlot slot, String configItemName, Item defaultFallback, boolean canDrop, double dropChance) {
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
        // The drop chance is the configured value only when canDrop is true; otherwise 0.
        this.m_21409_(slot, canDrop ? (float) dropChance : 0.0F);
    }

    /**
     * When shield knockback reduction applies, the strength is scaled by
     * AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER before super. Example: a multiplier of 0.3
     * turns 0.4 into 0.12.
     */
    @Override
    public void m_147240_(double strength, double x, double z) {
        if (this.shouldReduceShieldKnockback()) {
            strength *= BanditConfig.AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER.get();
        }

        super.m_147240_(strength, x, z);

        // Checked again after super, so the upward damping happens only if the bandit is still
        // blocking once the push has been applied.
        if (this.shouldReduceShieldKnockback()) {
            applyShieldKnockbackDamping();
        }
    }
}
