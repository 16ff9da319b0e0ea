/*
 * Checks the bandits' thieving on a flat world: stealing from a hit player, picking up matching
 * dropped items, looting visible containers at a set interval and closing them, fleeing once
 * enough is stolen, walking back to group mates, and sharing one open container. Each bandit class
 * declares its group and container methods on its own, so call finds them by name through
 * reflection. stolen reads the carried loot from the StolenItems list in the bandit's saved data.
 * setUp loads the mod and builds a world, which tests that loop over types replace for each type.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bandits steal from players, the ground and containers, flee and keep together. */
class StealingTest {
    /**
     * The surface height at which entities, containers and stone walls are placed.
     */
    static final int Y = TestWorld.SURFACE;

    @TempDir
    Path dir;
    ServerLevel level;
    /**
     * Order is normal, archer, crossbow, axeman; tests index into it, pairing types.get(i) with
     * kinds[i] or with types.get(3 - i).
     */
    List<EntityType<? extends Monster>> types;

    @BeforeEach
    void setUp() {
        TestWorld.load(dir);
        level = TestWorld.flatWorld();
        types = List.of(Bandits.BANDIT.get(), Bandits.ARCHER_BANDIT.get(),
                Bandits.CROSSBOW_BANDIT.get(), Bandits.AXEMAN_BANDIT.get());
    }

    Monster spawn(EntityType<? extends Monster> type, double x, double z) {
        return TestWorld.spawn(type, level, x, z, MobSpawnType.EVENT);
    }

    /** Calls a public method that each bandit class declares on its own (they share no supertype). */
    static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
        // Takes the first public method, inherited ones included, with the given name and argument
        // count; argument types are not checked, and if none matches NoSuchMethodException is
        // thrown.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** How many of the item the bandit carries as loot (read from its saved data). */
    static int stolen(Monster bandit, Item item) {
        CompoundTag tag = new CompoundTag();
        // The bandit's saved data is written into a fresh tag, and the StolenItems list is read
        // from that tag.
        bandit.m_7380_(tag);
        ListTag list = tag.m_128437_("StolenItems", 10);
        int count = 0;
        // Matching stacks are summed, so loot of one item split over several stacks still counts
        // in full.
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(list.m_128728_(i));
            count += stack.m_41720_() == item ? stack.m_41613_() : 0;
        }
        return count;
    }

    static int count(Container container, Item item) {
        int count = 0;
        // Sums the count of every slot holding the item.
        for (int i = 0; i < container.m_6643_(); i++) {
            count += container.m_8020_(i).m_41720_() == item ? container.m_8020_(i).m_41613_() : 0;
        }
        return count;
    }

    Container container(BlockPos pos, Block block, ItemStack... stacks) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        // The block entity must be a Container or the cast throws; the given stacks fill the slots
        // from 0.
        Container container = (Container) level.m_7702_(pos);
        for (int i = 0; i < stacks.length; i++) {
            container.setItem(i, stacks[i]);
        }
        return container;
    }

    /**
     * All three ranges are inclusive: stone(-2, Y, -2, -2, Y + 3, 2) fills a wall one block thick,
     * 4 high and 5 wide.
     */
    void stone(int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                }
            }
        }
    }

    /** Openers of a barrel or shulker box; for a chest, open minus close block events. */
    int opens(BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof BarrelBlockEntity barrel) {
            return barrel.getOpenCount();
        }
        if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            return shulker.getOpenCount();
        }
        // Chests are counted from the block events at the position: each event with parameter 1
        // adds one and any other subtracts one, so an open followed by a close gives 0.
        int open = 0;
        for (Level.BlockEventRecord event : level.blockEvents) {
            open += event.pos().equals(pos) ? (event.eventParam() == 1 ? 1 : -1) : 0;
        }
        return open;
    }

    boolean played(SoundEvent sound) {
        return level.playedSounds.stream().anyMatch(played -> played.sound() == sound);
    }

    ServerPlayer player(double x, ItemStack... stacks) {
        // Stacks fill the inventory slots in order from 0.
        ServerPlayer player = TestWorld.player(level, x, 0);
        for (int i = 0; i < stacks.length; i++) {
            player.m_150109_().setItem(i, stacks[i]);
        }
        return player;
    }

    @Test
    void hitOnSurvivalPlayerStealsFromFirstMatchingStack() {
        // Chance 1.0 makes every hit steal, and each theft takes 2 or 3 items.
        BanditConfig.STEAL_CHANCE.set(1.0D);
        BanditConfig.PLAYER_STEALABLE_ITEMS.set(List.of("minecraft:emerald", "#c:ingots"));
        BanditConfig.PLAYER_STEAL_ITEM_COUNT_MIN.set(2);
        BanditConfig.PLAYER_STEAL_ITEM_COUNT_MAX.set(3);
        for (EntityType<? extends Monster> type : List.of(Bandits.BANDIT.get(), Bandits.AXEMAN_BANDIT.get())) {
            Monster bandit = spawn(type, 0, 0);
            // Diamonds in slot 0 are not stealable, so the gold ingots in slot 1 are the first
            // match; the iron ingots in slot 2 must be left whole.
            ServerPlayer victim = player(1, new ItemStack(Items.DIAMOND, 10),
                    new ItemStack(Items.GOLD_INGOT, 10), new ItemStack(Items.IRON_INGOT, 10));
            assertTrue(bandit.m_7327_(victim));
            int taken = 10 - victim.m_150109_().countItem(Items.GOLD_INGOT);
            assertTrue(taken >= 2 && taken <= 3, "took " + taken);
            assertEquals(taken, stolen(bandit, Items.GOLD_INGOT));
            assertEquals(10, victim.m_150109_().countItem(Items.IRON_INGOT));
            assertEquals(10, victim.m_150109_().countItem(Items.DIAMOND));

            // Neither the creative player nor one holding only diamonds loses anything, though the
            // hit on the poor player still lands, and the loot total stays at the first theft.
            ServerPlayer creative = player(-1, new ItemStack(Items.IRON_INGOT, 10));
            creative.setGameMode(GameType.CREATIVE);
            bandit.m_7327_(creative);
            ServerPlayer poor = player(1, new ItemStack(Items.DIAMOND, 10));
            assertTrue(bandit.m_7327_(poor));
            assertEquals(10, creative.m_150109_().countItem(Items.IRON_INGOT));
            assertEquals(10, poor.m_150109_().countItem(Items.DIAMOND));
            assertEquals(taken, stolen(bandit, Items.GOLD_INGOT) + stolen(bandit, Items.IRON_INGOT));
        }
    }

    @Test
    void banditWalksToNearestMatchingDroppedItemAndTakesIt() {
        for (EntityType<? extends Monster> type : types) {
            level = TestWorld.flatWorld();
            Monster bandit = spawn(type, 0, 0);
            // Items lie at 2, 4 and 8 blocks: the helmet at 2 is never taken, so the gold at 4 is
            // the first target and the iron at 8 comes after it.
            ItemEntity junk = new ItemEntity(level, 2, Y, 0, new ItemStack(Items.IRON_HELMET));
            ItemEntity near = new ItemEntity(level, 4, Y, 0, new ItemStack(Items.GOLD_INGOT, 2));
            ItemEntity far = new ItemEntity(level, 8, Y, 0, new ItemStack(Items.IRON_INGOT, 3));
            List.of(junk, near, far).forEach(level::m_7967_);
            for (int t = 0; t < 100 && !near.m_213877_(); t++) {
                TestWorld.tick(level, 1);
            }
            assertTrue(near.m_213877_() && !far.m_213877_(), type.toString());
            double distanceSqr = bandit.m_20238_(near.m_20182_());
            // The pickup happens with the bandit between 1.5 and 2 blocks from the item, since the
            // squared distance lies above 2.25 and at most 4.
            assertTrue(distanceSqr <= 4.0D && distanceSqr > 1.5D * 1.5D, "picked up from " + Math.sqrt(distanceSqr));
            TestWorld.tick(level, 100);
            assertTrue(far.m_213877_());
            assertFalse(junk.m_213877_());
            assertEquals(2, stolen(bandit, Items.GOLD_INGOT));
            assertEquals(3, stolen(bandit, Items.IRON_INGOT));
        }
    }

    @Test
    void banditLootsNearestVisibleContainerThenClosesIt() throws Exception {
        // Each steal takes 1 or 2 items every 5 ticks, the container closes 15 ticks after the
        // last steal, and a threshold of 64 ingots keeps the bandit from fleeing over the 6 here.
        BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MIN.set(1);
        BanditConfig.CONTAINER_STEAL_ITEM_COUNT_MAX.set(2);
        BanditConfig.CONTAINER_STEAL_INTERVAL_TICKS.set(5);
        BanditConfig.CONTAINER_SEARCH_TIMEOUT_TICKS.set(15);
        BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.set(64);
        Block[] kinds = {Blocks.CHEST, Blocks.BARREL, Blocks.SHULKER_BOX, Blocks.TRAPPED_CHEST};
        for (int i = 0; i < types.size(); i++) {
            level = TestWorld.flatWorld();
            Monster bandit = spawn(types.get(i), 0, 0);
            // A container of the same kind at x = -3, behind a stone wall at x = -2, is nearer
            // than the one at x = 5 but must stay untouched.
            Container hidden = container(new BlockPos(-3, Y, 0), kinds[i], new ItemStack(Items.IRON_INGOT, 6));
            stone(-2, Y, -2, -2, Y + 3, 2);
            BlockPos pos = new BlockPos(5, Y, 0);
            Container loot = container(pos, kinds[i], new ItemStack(Items.IRON_HELMET), new ItemStack(Items.IRON_INGOT, 6));
            int opened = -1;
            int closed = -1;
            int lastSteal = -1;
            int left = 6;
            for (int t = 0; t < 300 && closed < 0; t++) {
                TestWorld.tick(level, 1);
                // The opening tick is recorded once, and the bandit must be in its looting pose
                // from then on.
                if (opened < 0 && opens(pos) == 1) {
                    opened = t;
                    assertTrue((Boolean) call(bandit, "isLootingContainerPose"));
                }
                if (count(loot, Items.IRON_INGOT) < left) {
                    int taken = left - count(loot, Items.IRON_INGOT);
                    assertTrue(taken >= 1 && taken <= 2, "took " + taken);
                    // Every steal after the first must come exactly 5 ticks after the one before.
                    assertTrue(lastSteal < 0 || t - lastSteal == 5, "steal after " + (t - lastSteal));
                    left -= taken;
                    lastSteal = t;
                }
                // Set only on the tick the open count returns to 0 after opening; on every other
                // tick it is -1 again, so the loop keeps going.
                closed = opened >= 0 && opens(pos) == 0 ? t : -1;
            }
            assertTrue(opened >= 0 && closed >= 0, types.get(i).toString());
            assertEquals(0, left);
            // The close comes 15 ticks after the last steal, the search timeout, and the helmet is
            // left behind because it does not match.
            assertEquals(15, closed - lastSteal);
            assertFalse((Boolean) call(bandit, "isLootingContainerPose"));
            assertEquals(1, count(loot, Items.IRON_HELMET));
            assertEquals(6, stolen(bandit, Items.IRON_INGOT));
            assertEquals(6, count(hidden, Items.IRON_INGOT));
            // For the two chest kinds, both SoundEvents checked here must have played.
            if (kinds[i] != Blocks.BARREL && kinds[i] != Blocks.SHULKER_BOX) {
                assertTrue(played(SoundEvents.f_11749_) && played(SoundEvents.f_11747_));
            }
        }
    }

    @Test
    void banditWithEnoughLootFleesAtEscapeSpeedAndDespawnsUnseen() {
        // Escape after 2 stolen ingots with a steal every tick, at escape speed 2.0, until 20
        // blocks from players, then despawn 4 seconds later.
        BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.set(2);
        BanditConfig.CONTAINER_STEAL_INTERVAL_TICKS.set(1);
        BanditConfig.ESCAPE_SPEED.set(2.0D);
        BanditConfig.ESCAPE_DISTANCE_FROM_PLAYERS.set(20.0D);
        // the escape goal starts again while a player is within max(escape distance, unseen check range)
        BanditConfig.ESCAPE_UNSEEN_CHECK_RANGE.set(4.0D);
        BanditConfig.ESCAPE_DESPAWN_DELAY_SECONDS.set(4);
        for (EntityType<? extends Monster> type : types) {
            level = TestWorld.flatWorld();
            ServerPlayer watcher = player(-10);
            watcher.setGameMode(GameType.CREATIVE);
            // The watcher stands at x = -10 in creative mode, with a stone wall at x = -7 between
            // it and the bandit.
            stone(-7, Y, -2, -7, Y + 3, 2);
            Monster bandit = spawn(type, 0, 0);
            // a fixed seed: an ambient voice just before the escape would hold the voice lock and keep the escape quiet
            bandit.m_217043_().setSeed(1L);
            container(new BlockPos(3, Y, 0), Blocks.CHEST, new ItemStack(Items.IRON_INGOT, 5));
            IronGolem golem = EntityType.IRON_GOLEM.m_20615_(level);
            // The expected fastest step per tick is the escape speed 2.0 times the value of the
            // attribute read here.
            double speed = 2.0D * bandit.m_21051_(Attributes.f_22279_).getValue();
            int escaped = -1;
            int removed = -1;
            double fastest = 0.0D;
            double distance = 0.0D;
            for (int t = 0; t < 400 && removed < 0; t++) {
                Vec3 before = bandit.m_20182_();
                TestWorld.tick(level, 1);
                if (bandit.m_213877_()) {
                    removed = t;
                } else if (escaped < 0 && stolen(bandit, Items.IRON_INGOT) >= 2) {
                    escaped = t;
                    // The bandit is given the golem as its target right after the escape starts,
                    // yet every later tick must find it with no target.
                    bandit.m_6710_(golem);
                } else if (escaped >= 0) {
                    assertNull(bandit.m_5448_());
                    fastest = Math.max(fastest, bandit.m_20182_().m_82546_(before).horizontalDistance());
                    distance = bandit.m_20182_().distanceTo(watcher.m_20182_());
                }
            }
            // Only 2 of the chest's 5 ingots are taken, so looting stops once the escape starts.
            assertEquals(2, stolen(bandit, Items.IRON_INGOT), type.toString());
            assertTrue(played(Bandits.BANDIT_ESCAPE.get()));
            assertEquals(speed, fastest, 1e-6);
            // It stops between 20 and 21.5 blocks from the watcher.
            assertTrue(distance >= 20.0D && distance < 21.5D, "stopped at " + distance);
            assertTrue(removed >= 0, "never despawned");
            // 4 seconds at 20 ticks a second gives 80 ticks from escape to removal, within one
            // tick.
            assertEquals(80, removed - escaped, 1);
        }
    }

    @Test
    void strayBanditWalksBackToItsGroupOnly() throws Exception {
        for (int i = 0; i < 2; i++) {
            level = TestWorld.flatWorld();
            // With i = 0 a normal stray is paired with an axeman mate, with i = 1 an archer with a
            // crossbow bandit; the extra bandit at x = 3 has the stray's type but not its group
            // id.
            Monster stray = spawn(types.get(i), 0, 0);
            Monster mate = spawn(types.get(3 - i), 20, 0);
            spawn(types.get(i), 3, 0);
            UUID group = UUID.randomUUID();
            call(stray, "setBanditGroupId", group);
            call(mate, "setBanditGroupId", group);
            TestWorld.tick(level, 100);
            double distance = Math.sqrt(stray.m_20280_(mate));
            // After 100 ticks the two stand more than 5 and at most 6 blocks apart, and each has
            // moved toward the other.
            assertTrue(distance <= 6.0D && distance > 5.0D, types.get(i) + " stopped at " + distance);
            assertTrue(stray.m_20185_() > 1.0D && mate.m_20185_() < 19.0D, "both walk");
        }
    }

    @Test
    void idsAndTagsSelectStealableItems() {
        BanditConfig.GROUND_STEALABLE_ITEMS.set(List.of("minecraft:diamond", "#c:ingots"));
        for (EntityType<? extends Monster> type : types) {
            Monster bandit = spawn(type, 0, 0);
            assertTrue(bandit.m_7243_(new ItemStack(Items.DIAMOND)));
            // Copper ingots match through the #c:ingots tag and diamonds by id; emeralds match
            // neither.
            assertTrue(bandit.m_7243_(new ItemStack(Items.COPPER_INGOT)));
            assertFalse(bandit.m_7243_(new ItemStack(Items.EMERALD)));
        }
    }

    @Test
    void playerStealCountIsMinWhenMaxIsBelowItAndNeverMoreThanTheStack() {
        BanditConfig.STEAL_CHANCE.set(1.0D);
        // A maximum of 2, below the minimum of 4, makes every theft take 4.
        BanditConfig.PLAYER_STEAL_ITEM_COUNT_MIN.set(4);
        BanditConfig.PLAYER_STEAL_ITEM_COUNT_MAX.set(2);
        for (EntityType<? extends Monster> type : List.of(Bandits.BANDIT.get(), Bandits.AXEMAN_BANDIT.get())) {
            Monster bandit = spawn(type, 0, 0);
            ServerPlayer rich = player(1, new ItemStack(Items.IRON_INGOT, 10));
            ServerPlayer poor = player(-1, new ItemStack(Items.GOLD_INGOT, 3), new ItemStack(Items.IRON_INGOT, 5));
            bandit.m_7327_(rich);
            bandit.m_7327_(poor);
            // The 10 iron ingots drop to 6, while the poor player's stack of 3 gold ingots is
            // taken whole and its 5 iron ingots are left.
            assertEquals(6, rich.m_150109_().countItem(Items.IRON_INGOT));
            assertEquals(0, poor.m_150109_().countItem(Items.GOLD_INGOT));
            assertEquals(5, poor.m_150109_().countItem(Items.IRON_INGOT));
        }
    }

    @Test
    void lootableContainerListIsReadAgainWhenItChanges() {
        for (EntityType<? extends Monster> type : types) {
            // Reset to barrels only for each type before its world is built.
            BanditConfig.LOOTABLE_CONTAINER_BLOCKS.set(List.of("minecraft:barrel"));
            level = TestWorld.flatWorld();
            spawn(type, 0, 0);
            Container box = container(new BlockPos(3, Y, 0), Blocks.RED_SHULKER_BOX, new ItemStack(Items.IRON_INGOT));
            // After 40 ticks the shulker box is untouched; after the list changes to the shulker
            // box tag, 60 more ticks must empty it.
            TestWorld.tick(level, 40);
            assertEquals(1, count(box, Items.IRON_INGOT), type.toString());
            BanditConfig.LOOTABLE_CONTAINER_BLOCKS.set(List.of("#minecraft:shulker_boxes"));
            TestWorld.tick(level, 60);
            assertEquals(0, count(box, Items.IRON_INGOT), type.toString());
        }
    }

    @Test
    void banditsAtOneContainerOpenItOnceAndCloseItWhenTheLastLeaves() throws Exception {
        Block[] kinds = {Blocks.CHEST, Blocks.BARREL, Blocks.SHULKER_BOX, Blocks.CHEST};
        for (int i = 0; i < types.size(); i++) {
            // Each type gets its own position, 4 blocks apart, on the one world from setUp, and is
            // paired with the next type in the list.
            BlockPos pos = new BlockPos(4 * i, Y, 3);
            container(pos, kinds[i]);
            Monster first = spawn(types.get(i), 4 * i, 0);
            Monster second = spawn(types.get((i + 1) % types.size()), 4 * i + 1, 0);
            call(first, "openLootContainer", pos);
            call(second, "openLootContainer", pos);
            // Two openers give one open count, and the first one closing leaves it open for the
            // second.
            assertEquals(1, opens(pos), types.get(i) + " and the next at " + kinds[i]);
            call(first, "closeLootContainer", pos);
            assertEquals(1, opens(pos));
            second.m_146870_();
            // The count drops to 0 once the second bandit goes through m_146870_.
            assertEquals(0, opens(pos));
            call(first, "openLootContainer", pos);
            first.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            // A bandit unloaded while it holds the container open must not leave it counted as
            // open.
            assertEquals(0, opens(pos), types.get(i) + " unloaded with " + kinds[i] + " open");
        }
    }
}
