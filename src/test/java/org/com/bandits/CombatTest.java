/*
 * Tests each bandit type in a new mod load and a new flat level: configured attributes, target
 * choice, damage between bandits, melee timing, shield use, death drops, save round trips, voices,
 * door breaking, target list modes and extra-drop parsing. Most tests set BanditConfig values
 * before spawning, advance the level by ticks and read outcomes from entity state, from the sounds
 * the level records and from item entities lying in it. Helpers reach config values by reflection
 * on field names, spawn registered bandit types by id, and write loot straight into an entity's
 * save data.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Bandits live, fight and die in a stand-in world. */
class CombatTest {
    /**
     * JUnit creates a new temporary directory for each test, which setUp hands to TestWorld.load.
     */
    @TempDir
    Path dir;
    /**
     * Some tests replace level mid-test for a second clean world; spawn, add, played and drops
     * always use the current value, so sounds and drops from the earlier world are no longer seen.
     */
    ServerLevel level;

    /**
     * Each id is both the registry path under "bandits" and the field-name prefix that cfg builds
     * from.
     */
    static Stream<String> types() {
        return Stream.of("bandit", "archer_bandit", "crossbow_bandit", "axeman_bandit");
    }

    @BeforeEach
    void setUp() {
        // Loading comes before the level is built, so every test starts from a new load and a new,
        // empty level.
        TestWorld.load(dir);
        level = TestWorld.flatWorld();
    }

    /** The config value of a type, e.g. ("archer_bandit", "MAX_HEALTH") is ARCHER_BANDIT_MAX_HEALTH. */
    @SuppressWarnings("unchecked")
    static <T> ForgeConfigSpec.ConfigValue<T> cfg(String id, String key) {
        // getField finds only public fields; a misspelled key or id throws and becomes an
        // AssertionError, so the test fails instead of working with null.
        try {
            return (ForgeConfigSpec.ConfigValue<T>) BanditConfig.class.getField(id.toUpperCase() + "_" + key).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The type is looked up as "bandits:" + id and spawned with the EVENT spawn type through
     * TestWorld, unlike add, which creates vanilla entities without a spawn type.
     */
    @SuppressWarnings("unchecked")
    Monster spawn(String id, double x, double z) {
        EntityType<Monster> type = (EntityType<Monster>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("bandits", id));
        return TestWorld.spawn(type, level, x, z, MobSpawnType.EVENT);
    }

    <T extends Entity> T add(EntityType<T> type, double x, double z) {
        // The entity is made from its type, placed at surface height and added, with no spawn type
        // given, which suits bystanders such as golems, cows and armor stands.
        T entity = type.m_20615_(level);
        entity.m_7678_(x, TestWorld.SURFACE, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Compares SoundEvent instances over every sound recorded since the level was created, so
     * counts add up across a test until level is replaced.
     */
    long played(SoundEvent sound) {
        return level.playedSounds.stream().filter(s -> s.sound() == sound).count();
    }

    /** Count of dropped items by item. */
    Map<Item, Integer> drops() {
        // The box reaches 99 blocks each way and 200 high; merge sums stack sizes per item, so two
        // diamond entities of 64 and 6 report 70.
        Map<Item, Integer> counts = new HashMap<>();
        for (ItemEntity item : level.m_6443_(ItemEntity.class, new AABB(-99, 0, -99, 99, 200, 99), e -> true)) {
            counts.merge(item.m_32055_().m_41720_(), item.m_32055_().m_41613_(), Integer::sum);
        }
        return counts;
    }

    /**
     * Every call adds a new player at (20.5, 20.5), away from bandits spawned near the origin, in
     * creative mode, and returns a player-attack source naming that player.
     */
    DamageSource byPlayer() {
        ServerPlayer player = TestWorld.player(level, 20.5, 20.5);
        player.setGameMode(GameType.CREATIVE);
        return level.damageSources().playerAttack(player);
    }

    /** Gives the bandit stolen items and its stolen count (melee: from players, ranged: container loot) through its save data. */
    static void giveLoot(Monster bandit, ItemStack loot, int stolen) {
        // The entity's current save data is read, three keys are overwritten and the tag is loaded
        // back, so every other saved field stays as it was; both counters get the same value.
        CompoundTag tag = bandit.saveWithoutId(new CompoundTag());
        ListTag items = new ListTag();
        items.add(loot.m_41739_(new CompoundTag()));
        tag.m_128365_("StolenItems", items);
        tag.m_128405_("StolenFromPlayersCount", stolen);
        tag.m_128405_("StolenContainerLootCount", stolen);
        bandit.load(tag);
    }

    /**
     * Each row pairs a config key with the attribute it should drive and the value to set; all are
     * set before the spawn, so the check covers values applied when the bandit is created.
     */
    @ParameterizedTest
    @MethodSource("types")
    void spawnedBanditHasTheConfiguredAttributesAndFullHealth(String id) {
        Object[][] values = {{"MAX_HEALTH", Attributes.f_22276_, 33.0}, {"MOVEMENT_SPEED", Attributes.f_22279_, 0.31},
                {"ATTACK_DAMAGE", Attributes.f_22281_, 4.5}, {"FOLLOW_RANGE", Attributes.f_22277_, 40.0},
                {"ARMOR", Attributes.f_22284_, 3.0}, {"ARMOR_TOUGHNESS", Attributes.f_22285_, 1.5}};
        for (Object[] v : values) {
            cfg(id, (String) v[0]).set(v[2]);
        }
        Monster bandit = spawn(id, 0.5, 0.5);
        for (Object[] v : values) {
            assertEquals((double) v[2], bandit.getAttributeValue((Attribute) v[1]), 1e-9, (String) v[0]);
        }
        assertEquals(33.0F, bandit.m_21223_());
    }

    /**
     * The allied golem, a second bandit, an armor stand, a cow, a creative player and a spectator
     * all stand within four blocks, and none of them may become the target over 60 ticks.
     */
    @ParameterizedTest
    @MethodSource("types")
    void targetsSurvivalPlayersButNeverAlliesOrBystandersAndDropsFarPlayers(String id) {
        BanditConfig.ALLY_ENTITY_TYPE_LIST.set(List.of("minecraft:iron_golem"));
        Monster bandit = spawn(id, 0.5, 0.5);
        spawn("bandit", 3.5, 0.5);
        add(EntityType.IRON_GOLEM, 0.5, 3.5);
        add(EntityType.ARMOR_STAND, -2.5, 0.5);
        add(EntityType.COW, 0.5, -3.5);
        TestWorld.player(level, 2.5, 2.5).setGameMode(GameType.CREATIVE);
        TestWorld.player(level, -2.5, -2.5).setGameMode(GameType.SPECTATOR);
        TestWorld.tick(level, 60);
        assertNull(bandit.m_5448_());

        // A survival player six blocks away must become the target within 30 ticks.
        ServerPlayer player = TestWorld.player(level, 6.5, 0.5);
        TestWorld.tick(level, 30);
        assertSame(player, bandit.m_5448_());

        // Detection range drops to 4 and the player moves 12 blocks off, so after a single tick
        // the target must be cleared.
        cfg(id, "PLAYER_DETECTION_RANGE").set(4.0);
        player.setPos(bandit.m_20185_() + 12.0, TestWorld.SURFACE, bandit.m_20189_());
        TestWorld.tick(level, 1);
        assertNull(bandit.m_5448_());
    }

    /**
     * The attacker stands ten blocks off and owns the arrow; with default config both a melee hit
     * and an arrow from another bandit return false and leave health unchanged.
     */
    @ParameterizedTest
    @MethodSource("types")
    void banditHitsAndArrowsDoNoDamageAndProvokeRetaliationOnlyWhenSet(String id) {
        Monster victim = spawn(id, 0.5, 0.5);
        Monster attacker = spawn("axeman_bandit", 10.5, 0.5);
        Arrow arrow = new Arrow(level, attacker);
        float full = victim.m_21223_();
        assertFalse(victim.m_6469_(level.damageSources().mobAttack(attacker), 4.0F));
        assertFalse(victim.m_6469_(level.damageSources().arrow(arrow, arrow.m_19749_()), 4.0F));
        assertEquals(full, victim.m_21223_());

        // With damage between bandits allowed but retaliation left off, the 4 points land yet the
        // victim still has no target 20 ticks later.
        BanditConfig.BANDITS_CAN_DAMAGE_EACH_OTHER.set(true);
        assertTrue(victim.m_6469_(level.damageSources().mobAttack(attacker), 4.0F));
        assertEquals(full - 4.0F, victim.m_21223_());
        TestWorld.tick(level, 20);
        assertNull(victim.m_5448_());

        // Turning retaliation on makes the next hit set the attacker as the victim's target.
        BanditConfig.BANDITS_RETALIATE_AGAINST_EACH_OTHER.set(true);
        assertTrue(victim.m_6469_(level.damageSources().mobAttack(attacker), 4.0F));
        TestWorld.tick(level, 20);
        assertSame(attacker, victim.m_5448_());
    }

    /**
     * The reach is read from config rather than set, so the distance check follows whatever the
     * default is.
     */
    @ParameterizedTest
    @ValueSource(strings = {"bandit", "axeman_bandit"})
    void meleeBanditWalksUpAndHitsWithinReachAtItsInterval(String id) {
        cfg(id, "ATTACK_DAMAGE").set(3.0);
        cfg(id, "ATTACK_INTERVAL_TICKS").set(30);
        cfg(id, "SHIELD_USE_ENABLED").set(false);
        double reach = CombatTest.<Double>cfg(id, "ATTACK_REACH").get();
        Monster bandit = spawn(id, 0.5, 0.5);
        ServerPlayer player = TestWorld.player(level, 8.5, 0.5);
        List<Integer> hits = new ArrayList<>();
        // Health and distance are taken before each tick, so a hit is any tick where health drops,
        // and it must cost exactly 3.0 and come from within reach as measured before that tick.
        for (int t = 0; t < 130; t++) {
            float health = player.m_21223_();
            double distance = Math.sqrt(bandit.m_20280_(player));
            level.tick();
            if (player.m_21223_() < health) {
                hits.add(t);
                assertEquals(3.0F, health - player.m_21223_());
                assertTrue(distance <= reach, "hit from " + distance);
            }
        }
        // The bandit starts eight blocks off and must walk up, so the first hit comes after tick
        // 10; with a 30 tick interval, hits at 20, 50, 80 and 110 would pass, and any two closer
        // than 30 ticks fail.
        assertTrue(hits.size() >= 3 && hits.get(0) > 10, hits.toString());
        for (int i = 1; i < hits.size(); i++) {
            assertTrue(hits.get(i) - hits.get(i - 1) >= 30, hits.toString());
        }
        assertTrue(played(Bandits.BANDIT_ATTACK.get()) >= 1);
    }

    /**
     * STOP mode keeps the bandit in place while the shield is up, and the player four blocks away
     * brings on the shield.
     */
    @ParameterizedTest
    @ValueSource(strings = {"bandit", "axeman_bandit"})
    void raisesTheShieldForTheHoldTimeThenCoolsDown(String id) {
        cfg(id, "OFFHAND").set("minecraft:shield");
        cfg(id, "SHIELD_HOLD_TICKS").set(20);
        cfg(id, "SHIELD_COOLDOWN_TICKS").set(30);
        cfg(id, "SHIELD_MOVEMENT_MODE").set(BanditConfig.ShieldMovementMode.STOP);
        Monster bandit = spawn(id, 0.5, 0.5);
        TestWorld.player(level, 4.5, 0.5);
        int t = 0;
        // The condition tests m_6117_ before counting, so at most 40 ticks pass while waiting for
        // the shield.
        while (!bandit.m_6117_() && t++ < 40) {
            level.tick();
        }
        assertTrue(bandit.m_6117_());
        assertEquals(InteractionHand.OFF_HAND, bandit.m_7655_());
        assertSame(Items.f_42740_, bandit.m_21211_().m_41720_());
        // raised counts ticks while m_6117_ holds and lowered counts ticks until it holds again,
        // capped at 100, so they must equal the 20 tick hold and the 30 tick cooldown exactly.
        int raised = 0;
        while (bandit.m_6117_()) {
            raised++;
            level.tick();
        }
        int lowered = 0;
        while (!bandit.m_6117_() && lowered < 100) {
            lowered++;
            level.tick();
        }
        assertEquals(20, raised);
        assertEquals(30, lowered);
    }

    /**
     * factor is the share of the speed attribute moved per tick: STOP 0, SLOW 0.75 and NORMAL 1.
     */
    @ParameterizedTest
    @CsvSource({"bandit,STOP,0", "bandit,SLOW,0.75", "bandit,NORMAL,1", "axeman_bandit,STOP,0",
            "axeman_bandit,SLOW,0.75", "axeman_bandit,NORMAL,1"})
    void shieldMovementModes(String id, BanditConfig.ShieldMovementMode mode, double factor) {
        cfg(id, "OFFHAND").set("minecraft:shield");
        cfg(id, "SHIELD_MOVEMENT_MODE").set(mode);
        Monster bandit = spawn(id, 0.5, 0.5);
        TestWorld.player(level, 6.5, 0.5);
        // Waits up to 40 ticks for the shield before movement is measured.
        for (int t = 0; !bandit.m_6117_() && t < 40; t++) {
            level.tick();
        }
        double x = bandit.m_20185_();
        TestWorld.tick(level, 8);
        // The shield must still be up after the 8 ticks, so every measured tick ran under the
        // chosen mode.
        assertTrue(bandit.m_6117_());
        double speed = bandit.getAttributeValue(Attributes.f_22279_);
        // Movement is taken along x toward the player; with a speed of 0.3 in SLOW mode the bandit
        // must move 8 × 0.3 × 0.75 = 1.8 blocks within 1e-6.
        assertEquals(8 * speed * factor, bandit.m_20185_() - x, 1e-6);
    }

    /**
     * Blocking must leave health unchanged, play the shield block sound exactly once and cut the
     * horizontal push from 0.4 to 0.4 × 0.5 = 0.2.
     */
    @ParameterizedTest
    @ValueSource(strings = {"bandit", "axeman_bandit"})
    void raisedShieldBlocksTheHitWithItsSoundAndDampedKnockback(String id) {
        cfg(id, "OFFHAND").set("minecraft:shield");
        cfg(id, "SHIELD_BLOCK_KNOCKBACK_MULTIPLIER").set(0.5);
        Monster bandit = spawn(id, 0.5, 0.5);
        ServerPlayer player = TestWorld.player(level, 4.5, 0.5);
        for (int t = 0; !bandit.m_6117_() && t < 40; t++) {
            level.tick();
        }
        TestWorld.tick(level, 5);
        float health = bandit.m_21223_();
        assertFalse(bandit.m_6469_(level.damageSources().playerAttack(player), 5.0F));
        assertEquals(health, bandit.m_21223_());
        assertEquals(1, played(SoundEvents.f_12346_));
        double push = Math.hypot(bandit.m_20184_().f_82479_, bandit.m_20184_().f_82481_);
        assertEquals(0.4 * 0.5, push, 1e-9, "knockback cut by the multiplier once");
    }

    @ParameterizedTest
    @MethodSource("types")
    void deathDropsStolenItemsExtraDropsAndEquipmentByChance(String id) {
        // Entries read item, chance, minimum, maximum: the diamond always drops exactly 2 and the
        // emerald at chance 0.0 never drops.
        cfg(id, "EXTRA_DROPS").set(List.of("minecraft:diamond,1.0,2,2", "minecraft:emerald,0.0,1,1"));
        cfg(id, "HELMET").set("minecraft:iron_helmet");
        BanditConfig.DROP_WEAPON_ON_DEATH.set(true);
        // Weapon drop chance 1.0 makes the main-hand item drop once; armor chance 0.0 keeps the
        // iron helmet out of the drops.
        BanditConfig.WEAPON_DROP_CHANCE.set(1.0);
        BanditConfig.DROP_ARMOR_ON_DEATH.set(true);
        BanditConfig.ARMOR_DROP_CHANCE.set(0.0);
        Monster bandit = spawn(id, 0.5, 0.5);
        Item weapon = bandit.m_21205_().m_41720_();
        giveLoot(bandit, new ItemStack(Items.GOLD_INGOT, 3), 0);
        bandit.m_6469_(byPlayer(), 1000.0F);
        assertTrue(bandit.m_213877_());
        // An exact map, so no helmet, emerald or other item may drop besides the diamonds, the
        // stolen gold and the weapon.
        assertEquals(Map.of(Items.DIAMOND, 2, Items.GOLD_INGOT, 3, weapon, 1), drops());

        // A new level hides the earlier drops, while the changed config value carries over to the
        // keeper.
        BanditConfig.DROP_STOLEN_INGOTS_ON_DEATH.set(false);
        level = TestWorld.flatWorld();
        Monster keeper = spawn(id, 0.5, 0.5);
        giveLoot(keeper, new ItemStack(Items.GOLD_INGOT, 3), 0);
        keeper.m_6469_(byPlayer(), 1000.0F);
        assertNull(drops().get(Items.GOLD_INGOT));
    }

    @ParameterizedTest
    @MethodSource("types")
    void saveAndLoadKeepStolenItemsCountersAndGroup(String id) {
        Monster bandit = spawn(id, 0.5, 0.5);
        giveLoot(bandit, new ItemStack(Items.EMERALD, 4), 2);
        CompoundTag saved = bandit.saveWithoutId(new CompoundTag());
        // The copy is spawned elsewhere and then loaded from the saved tag; saving it again must
        // give an equal tag, so every saved field, group id included, survives the round trip.
        Monster copy = spawn(id, 5.5, 5.5);
        copy.load(saved);
        CompoundTag again = copy.saveWithoutId(new CompoundTag());
        assertEquals(saved, again);
        // giveLoot wrote 2 into both counters, yet the sum must be 2, so only one of the two
        // counters survives load and save for each type.
        assertEquals(2, again.m_128451_("StolenFromPlayersCount") + again.m_128451_("StolenContainerLootCount"));
        // 10 is the NBT type id of compound tags, so this reads the first saved stack.
        ItemStack stolen = ItemStack.m_41712_(again.m_128437_("StolenItems", 10).m_128728_(0));
        assertEquals(Items.EMERALD, stolen.m_41720_());
        assertEquals(4, stolen.m_41613_());
        assertEquals(saved.m_128342_("BanditGroupId"), again.m_128342_("BanditGroupId"));
        assertNotNull(again.m_128342_("BanditGroupId"));
    }

    @ParameterizedTest
    @MethodSource("types")
    void ambientHurtAndDeathVoicesUnderTheVoiceLock(String id) {
        Monster bandit = spawn(id, 0.5, 0.5);
        // Ticks until the first ambient voice plays, giving up after 1000 ticks.
        for (int t = 0; played(Bandits.BANDIT_AMBIENT.get()) == 0 && t < 1000; t++) {
            level.tick();
        }
        assertEquals(1, played(Bandits.BANDIT_AMBIENT.get()));
        // While the ambient voice holds the lock a hurt voice stays silent; 50 ticks later it
        // plays once, and a fatal hit 11 ticks after that still plays the death voice.
        bandit.m_6469_(level.damageSources().generic(), 1.0F);
        assertEquals(0, played(Bandits.BANDIT_HURT.get()), "the ambient voice holds the lock");
        TestWorld.tick(level, 50);
        bandit.m_6469_(level.damageSources().generic(), 1.0F);
        assertEquals(1, played(Bandits.BANDIT_HURT.get()));
        TestWorld.tick(level, 11);
        bandit.m_6469_(level.damageSources().generic(), 1000.0F);
        assertEquals(1, played(Bandits.BANDIT_DEATH.get()));
    }

    @ParameterizedTest
    @MethodSource("types")
    void tauntsOncePerPlayerNeverAmbientWhileTargetingAndEscapesWithAVoice(String id) {
        Monster bandit = spawn(id, 0.5, 0.5);
        ServerPlayer player = TestWorld.player(level, 5.5, 0.5);
        // The target is set directly; across 150 ticks the bandit taunts that player exactly once
        // and plays no ambient voice.
        bandit.m_6710_(player);
        TestWorld.tick(level, 150);
        assertEquals(1, played(Bandits.BANDIT_TAUNT.get()));
        assertEquals(0, played(Bandits.BANDIT_AMBIENT.get()));

        // With the escape threshold at 1, loot of one ingot and a count of 1 must bring on the
        // escape voice within 2 ticks and clear the thief's target.
        BanditConfig.ESCAPE_AFTER_STOLEN_INGOTS.set(1);
        level = TestWorld.flatWorld();
        TestWorld.player(level, 5.5, 0.5);
        Monster thief = spawn(id, 0.5, 0.5);
        giveLoot(thief, new ItemStack(Items.GOLD_INGOT, 1), 1);
        TestWorld.tick(level, 2);
        assertEquals(1, played(Bandits.BANDIT_ESCAPE.get()));
        assertNull(thief.m_5448_());
    }

    @ParameterizedTest
    @MethodSource("types")
    void breaksAnAdjacentWoodenDoorInEightyTicksOnlyWhenAllowed(String id) {
        // Both halves of the door are placed next to a bandit at x = 0.5; after 79 ticks the lower
        // half still stands and on the 80th both halves are gone.
        BlockPos lower = new BlockPos(1, TestWorld.SURFACE, 0);
        BlockPos upper = new BlockPos(1, TestWorld.SURFACE + 1, 0);
        level.setBlockAndUpdate(lower, Blocks.OAK_DOOR.defaultBlockState());
        level.setBlockAndUpdate(upper, Blocks.OAK_DOOR.defaultBlockState());
        spawn(id, 0.5, 0.5);
        TestWorld.tick(level, 79);
        assertSame(Blocks.OAK_DOOR, level.m_8055_(lower).m_60734_());
        TestWorld.tick(level, 1);
        assertTrue(level.m_8055_(lower).isAir() && level.m_8055_(upper).isAir());

        // With door breaking off, only the lower half is placed and must still stand after 300
        // ticks.
        BanditConfig.CAN_BREAK_DOORS.set(false);
        level = TestWorld.flatWorld();
        level.setBlockAndUpdate(lower, Blocks.OAK_DOOR.defaultBlockState());
        spawn(id, 0.5, 0.5);
        TestWorld.tick(level, 300);
        assertSame(Blocks.OAK_DOOR, level.m_8055_(lower).m_60734_());
    }

    /**
     * Each call builds a new level so candidates never pile up; the value candidate returns is
     * ignored and the target is read after 40 ticks.
     */
    LivingEntity targetOf(String id, Function<ServerLevel, LivingEntity> candidate) {
        level = TestWorld.flatWorld();
        Monster bandit = spawn(id, 0.5, 0.5);
        candidate.apply(level);
        TestWorld.tick(level, 40);
        return bandit.m_5448_();
    }

    @ParameterizedTest
    @MethodSource("types")
    void targetListModesDecideWithTheListedTypes(String id) {
        // The list names only the player: BLACKLIST makes the bandit ignore players but target a
        // golem, and WHITELIST reverses both outcomes.
        BanditConfig.TARGET_ENTITY_TYPE_LIST.set(List.of("minecraft:player"));
        BanditConfig.TARGET_LIST_MODE.set(BanditConfig.TargetListMode.BLACKLIST);
        assertNull(targetOf(id, l -> TestWorld.player(l, 5.5, 0.5)));
        assertInstanceOf(IronGolem.class, targetOf(id, l -> add(EntityType.IRON_GOLEM, 5.5, 0.5)));
        BanditConfig.TARGET_LIST_MODE.set(BanditConfig.TargetListMode.WHITELIST);
        assertInstanceOf(ServerPlayer.class, targetOf(id, l -> TestWorld.player(l, 5.5, 0.5)));
        assertNull(targetOf(id, l -> add(EntityType.IRON_GOLEM, 5.5, 0.5)));
    }

    @ParameterizedTest
    @MethodSource("types")
    void extraDropEntriesAreParsedAndInvalidOnesSkipped(String id) {
        // The two valid entries are 70 diamonds and an emerald whose fields carry spaces; the
        // other seven each break one rule: chance above 1.0, minimum 0, minimum above maximum, a
        // chance that is not a number, only three fields, an unknown item and a malformed id.
        cfg(id, "EXTRA_DROPS").set(List.of("minecraft:diamond,1.0,70,70", " minecraft:emerald , 1.0 , 1 , 1 ",
                "minecraft:gold_ingot,1.5,1,1", "minecraft:iron_ingot,1.0,0,1", "minecraft:copper_ingot,1.0,3,2",
                "minecraft:netherite_ingot,abc,1,1", "minecraft:stone_sword,1.0,1", "minecraft:no_such_item,1.0,1,1",
                "Bad Id,1.0,1,1"));
        Monster bandit = spawn(id, 0.5, 0.5);
        // A generic damage source kills the bandit without any player, and the exact map below
        // allows no drops besides the two valid entries.
        bandit.m_6469_(level.damageSources().generic(), 1000.0F);
        assertEquals(Map.of(Items.DIAMOND, 70, Items.EMERALD, 1), drops());
        // 70 diamonds cannot share one 64-item stack, so they lie as two entities, which with the
        // emerald makes three.
        assertEquals(3, level.m_6443_(ItemEntity.class, new AABB(-9, 0, -9, 9, 200, 9), e -> true).size(), "64 + 6 diamonds + 1 emerald");
    }
}
