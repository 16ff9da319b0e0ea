/*
 * Checks the natural spawn rules of the four bandit types as SpawnPlacements.checkSpawnRules
 * applies them at one fixed position. It also checks the group a natural leader brings, with its
 * equipment and shared group id, the natural alive limit, and how weighted equipment pools are
 * parsed. Kit pairs each type with its default weapon and its equipment config keys, so tests can
 * loop over all four. groupSizes and onlyType set exact group sizes, which decide which type may
 * lead. Spawn egg and command checks skip the natural rules and bring no group.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Natural spawn rules as the game's spawner asks them, group spawning and equipment, for each type. */
class SpawningTest {
    /**
     * The spawn position at surface height at the origin; every check, and every refusal that
     * places blocks, is relative to it.
     */
    private static final BlockPos POS = new BlockPos(0, TestWorld.SURFACE, 0);

    /** Each type with its default weapon and the equipment keys of its config. */
    private record Kit(RegistryObject<? extends EntityType<? extends Mob>> type, Item weapon, ConfigValue<String> legacyWeapon,
            ConfigValue<List<? extends String>> weaponPool, ConfigValue<List<? extends String>> offhandPool,
            ConfigValue<String> legacyHelmet, ConfigValue<List<? extends String>> helmetPool) {
    }

    /**
     * The order is relied on: tests compare a kit with KITS.get(0) to KITS.get(3) to tell the
     * normal, archer, crossbow and axeman roles apart.
     */
    private static final List<Kit> KITS = List.of(
            new Kit(Bandits.BANDIT, Items.f_42383_, BanditConfig.BANDIT_WEAPON, BanditConfig.BANDIT_WEAPON_POOL,
                    BanditConfig.BANDIT_OFFHAND_POOL, BanditConfig.BANDIT_HELMET, BanditConfig.BANDIT_HELMET_POOL),
            new Kit(Bandits.ARCHER_BANDIT, Items.f_42411_, BanditConfig.ARCHER_BANDIT_WEAPON, BanditConfig.ARCHER_BANDIT_WEAPON_POOL,
                    BanditConfig.ARCHER_BANDIT_OFFHAND_POOL, BanditConfig.ARCHER_BANDIT_HELMET, BanditConfig.ARCHER_BANDIT_HELMET_POOL),
            new Kit(Bandits.CROSSBOW_BANDIT, Items.f_42717_, BanditConfig.CROSSBOW_BANDIT_WEAPON, BanditConfig.CROSSBOW_BANDIT_WEAPON_POOL,
                    BanditConfig.CROSSBOW_BANDIT_OFFHAND_POOL, BanditConfig.CROSSBOW_BANDIT_HELMET, BanditConfig.CROSSBOW_BANDIT_HELMET_POOL),
            new Kit(Bandits.AXEMAN_BANDIT, Items.f_42386_, BanditConfig.AXEMAN_BANDIT_WEAPON, BanditConfig.AXEMAN_BANDIT_WEAPON_POOL,
                    BanditConfig.AXEMAN_BANDIT_OFFHAND_POOL, BanditConfig.AXEMAN_BANDIT_HELMET, BanditConfig.AXEMAN_BANDIT_HELMET_POOL));

    @TempDir
    Path dir;

    private static boolean check(EntityType<?> type, ServerLevel level, MobSpawnType reason) {
        // Each call passes a new random seeded with 1, so any roll drawn from it repeats between
        // calls; the leader choice in the group test instead follows the seed set through
        // m_213780_.
        return SpawnPlacements.checkSpawnRules(type, level, reason, POS, RandomSource.create(1L));
    }

    /** Exact group sizes (min = max); a specialist leads only when the normal bandit's max is 0. */
    private static void groupSizes(int normal, int archer, int crossbow, int axeman) {
        // Minimum and maximum are set equal, so each group size is exact.
        BanditConfig.NORMAL_BANDIT_MIN_PER_GROUP.set(normal);
        BanditConfig.NORMAL_BANDIT_MAX_PER_GROUP.set(normal);
        BanditConfig.ARCHER_BANDIT_MIN_PER_GROUP.set(archer);
        BanditConfig.ARCHER_BANDIT_MAX_PER_GROUP.set(archer);
        BanditConfig.CROSSBOW_BANDIT_MIN_PER_GROUP.set(crossbow);
        BanditConfig.CROSSBOW_BANDIT_MAX_PER_GROUP.set(crossbow);
        BanditConfig.AXEMAN_BANDIT_MIN_PER_GROUP.set(axeman);
        BanditConfig.AXEMAN_BANDIT_MAX_PER_GROUP.set(axeman);
    }

    /** Groups of this type only, so it is the one type chosen to lead. */
    private static void onlyType(Kit kit, int size) {
        // For example onlyType(KITS.get(2), 1) calls groupSizes(0, 0, 1, 0), leaving the crossbow
        // bandit as the only type with a group.
        groupSizes(kit == KITS.get(0) ? size : 0, kit == KITS.get(1) ? size : 0, kit == KITS.get(2) ? size : 0, kit == KITS.get(3) ? size : 0);
    }

    private static Map<EntityType<?>, Long> countByType(ServerLevel level) {
        // Counts the level's entities per EntityType; an empty level gives an empty map.
        return level.getEntities().stream().collect(Collectors.groupingBy(Entity::m_6095_, Collectors.counting()));
    }

    @Test
    void naturalCheckPassesOnOpenGroundInAllowedBiomeAndTime() {
        TestWorld.load(dir);
        // Every natural rule is set to allow: chance 1.0, DAY mode at day time 6000, and two
        // allowed biomes.
        BanditConfig.SPAWN_CHANCE.set(1.0D);
        BanditConfig.SPAWN_TIME_MODE.set(BanditConfig.SpawnTimeMode.DAY);
        BanditConfig.ALLOWED_SPAWN_BIOMES.set(List.of("minecraft:forest", "minecraft:plains"));
        ServerLevel level = TestWorld.flatWorld();
        level.setDayTime(6000L);
        for (Kit kit : KITS) {
            onlyType(kit, 1);
            assertTrue(check(kit.type().get(), level, MobSpawnType.NATURAL), kit.type().getId().toString());
        }
    }

    /**
     * skyThroughRoof picks the world for the case, and toString returns the name so the
     * parameterized test shows it as its display name.
     */
    private record Refusal(String name, boolean skyThroughRoof, BiConsumer<Kit, ServerLevel> apply) {
        @Override
        public String toString() {
            return name;
        }
    }

    static Stream<Refusal> refusals() {
        return Stream.of(
                new Refusal("another type chosen to lead", false, (kit, level) ->
                        BanditConfig.NORMAL_BANDIT_MAX_PER_GROUP.set(kit == KITS.get(0) ? 0 : 1)),
                new Refusal("spawnChance roll above the chance", false, (kit, level) -> BanditConfig.SPAWN_CHANCE.set(0.0D)),
                new Refusal("DAY at night", false, (kit, level) -> {
                    BanditConfig.SPAWN_TIME_MODE.set(BanditConfig.SpawnTimeMode.DAY);
                    level.setDayTime(13000L);
                }),
                new Refusal("NIGHT by day", false, (kit, level) -> {
                    BanditConfig.SPAWN_TIME_MODE.set(BanditConfig.SpawnTimeMode.NIGHT);
                    // Day time 25000 lies on the second day, so it must still count as day for the
                    // NIGHT mode to refuse.
                    level.setDayTime(24000L + 1000L);
                }),
                new Refusal("biome not allowed", false, (kit, level) -> BanditConfig.ALLOWED_SPAWN_BIOMES.set(List.of("minecraft:desert"))),
                new Refusal("alive limit reached", false, (kit, level) -> {
                    BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.set(true);
                    // With a limit of 1, the one axeman added here already fills it, whichever kit
                    // is checked.
                    BanditConfig.MAX_NATURAL_BANDITS_ALIVE.set(1);
                    level.m_7967_(Bandits.AXEMAN_BANDIT.get().m_20615_(level));
                }),
                new Refusal("no open sky", false, (kit, level) -> level.setBlockAndUpdate(POS.above(3), Blocks.STONE.defaultBlockState())),
                new Refusal("too deep below the surface", true, (kit, level) ->
                        level.setBlockAndUpdate(POS.above(2), Blocks.STONE.defaultBlockState())),
                new Refusal("peaceful", false, (kit, level) -> level.setDifficulty(Difficulty.PEACEFUL)));
    }

    /** A flat world where sky light reaches through roofs, as through glass in the game, so only the depth rule can refuse. */
    private static ServerLevel skyThroughRoofWorld() {
        ServerLevel level = new ServerLevel() {
            @Override
            public boolean m_45527_(BlockPos pos) {
                // Answers true for every position, so a roof never counts against the sky rule
                // here.
                return true;
            }
        };
        // The ground block under the spawn position; nothing else is placed.
        level.setBlockAndUpdate(POS.below(), Blocks.STONE.defaultBlockState());
        return level;
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("refusals")
    void naturalCheckRefusesForEachRuleAlone(Refusal refusal) {
        for (Kit kit : KITS) {
            // Each kit loads into its own fresh subdirectory, named after its type's path.
            TestWorld.load(dir.resolve(kit.type().getId().getPath()));
            BanditConfig.SPAWN_CHANCE.set(1.0D);
            onlyType(kit, 1);
            ServerLevel level = refusal.skyThroughRoof() ? skyThroughRoofWorld() : TestWorld.flatWorld();
            // The check must pass first, so the refusal that follows comes from the one rule
            // applied in between.
            assertTrue(check(kit.type().get(), level, MobSpawnType.NATURAL), kit.type().getId() + " before");
            refusal.apply().accept(kit, level);
            assertFalse(check(kit.type().get(), level, MobSpawnType.NATURAL), kit.type().getId() + " " + refusal.name());
        }
    }

    @Test
    void randomEnabledSpecialistLeadsItsWholeGroupWhenNormalBanditsAreOff() {
        TestWorld.load(dir);
        BanditConfig.SPAWN_CHANCE.set(1.0D);
        // Normal bandits are off, so a specialist leads: archers in 2s, crossbow bandits in 3s,
        // axemen in 2s.
        groupSizes(0, 2, 3, 2);
        Map<EntityType<?>, Integer> leads = new HashMap<>();
        RandomSource seeds = RandomSource.create(5L);
        for (int roll = 0; roll < 20; roll++) {
            long seed = seeds.nextLong();
            int leaders = 0;
            for (Kit kit : KITS) {
                ServerLevel level = TestWorld.flatWorld();
                // Every world for the same roll gets the same seed, so all four checks see the
                // same leader choice and exactly one type may pass.
                level.m_213780_().setSeed(seed);
                if (check(kit.type().get(), level, MobSpawnType.NATURAL)) {
                    leaders++;
                    leads.merge(kit.type().get(), 1, Integer::sum);
                    TestWorld.spawn(kit.type().get(), level, 0.5D, 0.5D, MobSpawnType.NATURAL);
                    // The spawned leader brings only its own type: 3 crossbow bandits, or 2
                    // archers or axemen.
                    assertEquals(Map.of(kit.type().get(), kit == KITS.get(2) ? 3L : 2L), countByType(level), "the leader brings its group");
                }
            }
            assertEquals(1, leaders, "one leader for the same roll");
        }
        // Over the 20 seeds drawn from a random seeded with 5, each of the three enabled
        // specialists must have led at least once, and the normal bandit never.
        assertEquals(Set.of(Bandits.ARCHER_BANDIT.get(), Bandits.CROSSBOW_BANDIT.get(), Bandits.AXEMAN_BANDIT.get()), leads.keySet());

        // With the axeman's size set to 0, it must fail the natural check for seeds 0 to 19.
        groupSizes(0, 2, 3, 0);
        ServerLevel level = TestWorld.flatWorld();
        for (int roll = 0; roll < 20; roll++) {
            level.m_213780_().setSeed(roll);
            assertFalse(check(Bandits.AXEMAN_BANDIT.get(), level, MobSpawnType.NATURAL), "a disabled type never leads");
        }
    }

    @Test
    void spawnEggAndCommandChecksSkipTheNaturalRules() {
        TestWorld.load(dir);
        groupSizes(0, 0, 0, 0);
        // Every natural rule here refuses: no group sizes, chance 0, NIGHT mode, desert only, and
        // a roof over the spawn position.
        BanditConfig.SPAWN_CHANCE.set(0.0D);
        BanditConfig.SPAWN_TIME_MODE.set(BanditConfig.SpawnTimeMode.NIGHT);
        BanditConfig.ALLOWED_SPAWN_BIOMES.set(List.of("minecraft:desert"));
        ServerLevel level = TestWorld.flatWorld();
        level.setBlockAndUpdate(POS.above(3), Blocks.STONE.defaultBlockState());
        for (Kit kit : KITS) {
            EntityType<?> type = kit.type().get();
            assertFalse(check(type, level, MobSpawnType.NATURAL));
            assertTrue(check(type, level, MobSpawnType.SPAWN_EGG) && check(type, level, MobSpawnType.COMMAND), type.toString());
        }
        level.setDifficulty(Difficulty.PEACEFUL);
        // Peaceful difficulty still refuses a spawn egg check.
        assertFalse(check(Bandits.BANDIT.get(), level, MobSpawnType.SPAWN_EGG));
    }

    @Test
    void naturalLeaderBringsEquippedGroupAndSpawnEggBringsNone() {
        TestWorld.load(dir);
        BanditConfig.SPAWN_CHANCE.set(1.0D);
        BanditConfig.DROP_WEAPON_ON_DEATH.set(true);
        BanditConfig.WEAPON_DROP_CHANCE.set(0.25D);
        BanditConfig.DROP_ARMOR_ON_DEATH.set(true);
        BanditConfig.ARMOR_DROP_CHANCE.set(0.5D);
        // Every kit's helmet pool holds a single iron helmet entry with weight 2, so every spawned
        // bandit must wear one.
        KITS.forEach(kit -> kit.helmetPool().set(List.of("minecraft:iron_helmet,2")));
        for (Kit kit : KITS) {
            EntityType<? extends Mob> type = kit.type().get();
            if (kit == KITS.get(0)) {
                // For the normal kit, a group of 2 normal bandits plus one of each specialist, 5
                // mobs in all; for the other kits, 2 of the one type.
                groupSizes(2, 1, 1, 1);
            } else {
                onlyType(kit, 2);
            }
            ServerLevel level = TestWorld.flatWorld();
            assertTrue(check(type, level, MobSpawnType.NATURAL));
            Mob leader = TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.NATURAL);
            Map<EntityType<?>, Long> expected = kit == KITS.get(0)
                    ? Map.of(type, 2L, Bandits.ARCHER_BANDIT.get(), 1L, Bandits.CROSSBOW_BANDIT.get(), 1L, Bandits.AXEMAN_BANDIT.get(), 1L)
                    : Map.of(type, 2L);
            assertEquals(expected, countByType(level));
            // Every mob in the level, the leader included, must share this non-null group id.
            Object groupId = groupIdOf(leader);
            assertNotNull(groupId);
            for (Entity entity : level.getEntities()) {
                Mob mob = (Mob) entity;
                Kit own = KITS.stream().filter(k -> k.type().get() == mob.m_6095_()).findFirst().orElseThrow();
                assertEquals(groupId, groupIdOf(mob), mob.m_6095_() + " in the group of " + type);
                assertTrue(Math.abs(mob.m_20185_() - 0.5D) <= 2.0D && Math.abs(mob.m_20189_() - 0.5D) <= 2.0D && mob.m_20186_() == TestWorld.SURFACE);
                assertSame(own.weapon(), mob.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
                assertSame(Items.IRON_HELMET, mob.getItemBySlot(EquipmentSlot.HEAD).m_41720_());
                // Drop chances come from the config, 0.25 for the weapon and 0.5 for armour, read
                // back as floats.
                assertEquals(0.25F, mob.getEquipmentDropChance(EquipmentSlot.MAINHAND));
                assertEquals(0.5F, mob.getEquipmentDropChance(EquipmentSlot.HEAD));
            }
            // A spawn egg on its own fresh world brings no group, but the one mob is equipped the
            // same way.
            ServerLevel eggLevel = TestWorld.flatWorld();
            Mob egged = TestWorld.spawn(type, eggLevel, 0.5D, 0.5D, MobSpawnType.SPAWN_EGG);
            assertEquals(List.of(egged), eggLevel.getEntities());
            assertSame(kit.weapon(), egged.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
            assertSame(Items.IRON_HELMET, egged.getItemBySlot(EquipmentSlot.HEAD).m_41720_());
        }
    }

    private static Object groupIdOf(Mob mob) {
        // Each type declares its own getBanditGroupId, so the types are tested in turn; any mob
        // not matched by the first three is cast to AxemanBanditEntity.
        if (mob instanceof BanditEntity bandit) {
            return bandit.getBanditGroupId();
        } else if (mob instanceof ArcherBanditEntity archer) {
            return archer.getBanditGroupId();
        } else if (mob instanceof CrossbowBanditEntity crossbow) {
            return crossbow.getBanditGroupId();
        }
        return ((AxemanBanditEntity) mob).getBanditGroupId();
    }

    @Test
    void aliveLimitTrimsTheLargestAllyCountFirst() {
        TestWorld.load(dir);
        BanditConfig.ENABLE_NATURAL_BANDIT_LIMIT.set(true);
        for (Kit kit : KITS) {
            EntityType<? extends Mob> type = kit.type().get();
            ServerLevel level = TestWorld.flatWorld();
            if (kit == KITS.get(0)) {
                // allies 2 normal, 2 archers, 1 crossbow, 1 axeman; room for 3: a normal, an archer, then a normal go
                groupSizes(3, 2, 1, 1);
                // The full group would be the leader and six allies, 7 mobs, against a limit of 4.
                BanditConfig.MAX_NATURAL_BANDITS_ALIVE.set(4);
                TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.NATURAL);
                assertEquals(Map.of(type, 1L, Bandits.ARCHER_BANDIT.get(), 1L, Bandits.CROSSBOW_BANDIT.get(), 1L,
                        Bandits.AXEMAN_BANDIT.get(), 1L), countByType(level));
            } else {
                onlyType(kit, 3);
                // A group of 3 of one type against a limit of 2 keeps the leader and one ally.
                BanditConfig.MAX_NATURAL_BANDITS_ALIVE.set(2);
                TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.NATURAL);
                assertEquals(Map.of(type, 2L), countByType(level));
            }
        }
    }

    @Test
    void weightedPoolsParseWeightsAirInvalidAndUnknownEntries() {
        TestWorld.load(dir);
        for (Kit kit : KITS) {
            // The legacy ids and the pools are all set before each spawn, and the assertions show
            // which one wins for each slot.
            kit.legacyWeapon().set("minecraft:diamond_sword");
            kit.weaponPool().set(List.of("minecraft:no_such_weapon"));
            kit.offhandPool().set(List.of("minecraft:air,5"));
            kit.legacyHelmet().set("minecraft:leather_helmet");
            EntityType<? extends Mob> type = kit.type().get();
            ServerLevel level = TestWorld.flatWorld();

            // Every helmet entry is invalid here: weight 0, a non-number weight, three fields, and
            // an id with a space and a capital.
            kit.helmetPool().set(List.of("minecraft:iron_helmet,0", "minecraft:iron_helmet,x", "a,b,c", "Bad Id,2"));
            Mob invalidOnly = TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.SPAWN_EGG);
            assertSame(Items.LEATHER_HELMET, invalidOnly.getItemBySlot(EquipmentSlot.HEAD).m_41720_(), "no valid entry: legacy id");
            // An unknown id in the weapon pool gives the type's default weapon, not the diamond
            // sword set as the legacy weapon.
            assertSame(kit.weapon(), invalidOnly.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_(), "unknown id: the type's weapon");
            assertTrue(invalidOnly.getItemBySlot(EquipmentSlot.OFFHAND).m_41619_(), "air leaves the slot empty");
            assertEquals(0.0F, invalidOnly.getEquipmentDropChance(EquipmentSlot.OFFHAND));

            // An entry that parses but names an unknown item leaves the head empty, unlike an
            // all-invalid pool, which falls back to the legacy helmet.
            kit.helmetPool().set(List.of("minecraft:no_such_helmet"));
            assertTrue(TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.SPAWN_EGG).getItemBySlot(EquipmentSlot.HEAD).m_41619_(),
                    "unknown id: an empty armour slot");

            // Weights 3 and 1: the padded second entry is trimmed and, having no weight, counts as
            // 1.
            kit.helmetPool().set(List.of("minecraft:iron_helmet,3", " minecraft:leather_helmet "));
            Map<Item, Long> worn = Stream.generate(() -> TestWorld.spawn(type, level, 0.5D, 0.5D, MobSpawnType.SPAWN_EGG)).limit(400)
                    .map(mob -> mob.getItemBySlot(EquipmentSlot.HEAD).m_41720_())
                    .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
            assertEquals(2, worn.size());
            // Out of 400 spawns about 300 iron helmets are expected; the accepted range is 241 to
            // 359, and exactly two kinds must appear.
            assertTrue(worn.get(Items.IRON_HELMET) > 240 && worn.get(Items.IRON_HELMET) < 360, "weights 3:1, plain id 1: " + worn);
        }
    }
}
