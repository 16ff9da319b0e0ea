/*
 * Loads the mod through ModLoader as a dedicated server into a temporary game directory and checks
 * what it registers: four entity types with spawn eggs, six sounds, creative tab entries, default
 * attributes per type and one common config. Registry entries are looked up by id in the bandits
 * namespace, and packaged files through the class loader in assertResource. The config test loads
 * twice and edits the written file in between, to see which values are read back and which are
 * replaced by defaults.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the loader registers it, and its config file. */
class LoadingTest {
    /**
     * Registry paths of the four types; egg ids and item model paths are built by appending
     * _spawn_egg to each.
     */
    private static final List<String> TYPES = List.of("bandit", "archer_bandit", "crossbow_bandit", "axeman_bandit");

    /**
     * A fresh directory for each test, given to the loader as its game directory; the config file
     * is written under it at config/bandits-common.toml.
     */
    @TempDir
    Path dir;

    @Test
    void registersTypesEggsSoundsConfigAndResources() {
        ModLoader loader = ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, dir);
        for (String type : TYPES) {
            assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("bandits", type)), type);
            SpawnEggItem egg = (SpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("bandits", type + "_spawn_egg"));
            assertEquals(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("bandits", type)), egg.getDefaultType());
            // Tint index 0 is the same colour on every egg, while index 1 differs per type and is
            // compared in order further down.
            assertEquals(0x593A27, egg.getColor(0));
            assertResource("assets/bandits/models/item/" + type + "_spawn_egg.json");
        }
        // The expected colours line up with the egg order BANDIT, ARCHER, CROSSBOW, AXEMAN, so a
        // swapped colour fails even when the set of colours is right.
        assertEquals(List.of(0x8A1414, 0x3E5F8A, 0x465A78, 0x6B6B6B), List.of(Bandits.BANDIT_SPAWN_EGG, Bandits.ARCHER_BANDIT_SPAWN_EGG,
                Bandits.CROSSBOW_BANDIT_SPAWN_EGG, Bandits.AXEMAN_BANDIT_SPAWN_EGG).stream().map(e -> ((SpawnEggItem) e.get()).getColor(1)).toList());
        // The eggs must sit in this tab in exactly this order, and the COMBAT tab checked next
        // must be empty.
        assertEquals(List.of(Bandits.BANDIT_SPAWN_EGG.get(), Bandits.ARCHER_BANDIT_SPAWN_EGG.get(), Bandits.CROSSBOW_BANDIT_SPAWN_EGG.get(),
                Bandits.AXEMAN_BANDIT_SPAWN_EGG.get()), loader.tabContents(CreativeModeTabs.f_256731_).getEntries());
        assertEquals(List.of(), loader.tabContents(CreativeModeTabs.COMBAT).getEntries());
        for (String sound : List.of("ambient", "attack", "death", "escape", "hurt", "taunt")) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("bandits", "bandit_" + sound)), sound);
            assertResource("assets/bandits/sounds/bandit_" + sound + ".ogg");
        }
        // Index 0 of the registered configs must be the COMMON one, and assertSame requires the
        // very same BanditConfig.SPEC instance.
        ModConfig config = ModLoadingContext.get().getConfigs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(BanditConfig.SPEC, config.getSpec());
        for (String resource : List.of("META-INF/mods.toml", "pack.mcmeta", "assets/bandits/sounds.json", "assets/bandits/lang/en_us.json",
                "assets/bandits/textures/entity/bandit.png", "data/bandits/forge/biome_modifier/add_bandits.json")) {
            assertResource(resource);
        }
    }

    @Test
    void registersEachTypesAttributesFromCreateAttributes() {
        ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, dir);
        // health, attack damage, armour, follow range as each type's createAttributes gives them
        Map<RegistryObject<? extends EntityType<? extends LivingEntity>>, List<Double>> expected = Map.of(
                Bandits.BANDIT, List.of(20.0, 1.0, 0.0, 32.0), Bandits.ARCHER_BANDIT, List.of(20.0, 1.0, 0.0, 32.0),
                Bandits.CROSSBOW_BANDIT, List.of(20.0, 1.0, 0.0, 32.0), Bandits.AXEMAN_BANDIT, List.of(24.0, 5.0, 2.0, 32.0));
        expected.forEach((type, values) -> {
            // Map.of gives no fixed iteration order, so each failure message carries the type's
            // id; the four attributes are read in the same order as the comment above lists the
            // expected values.
            AttributeSupplier supplier = DefaultAttributes.getSupplier(type.get());
            assertEquals(values, Stream.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22277_)
                    .map(supplier::getValue).toList(), type.getId().toString());
        });
    }

    @Test
    void configFileIsWrittenReadAndCorrected() throws IOException {
        Path file = dir.resolve("config/bandits-common.toml");
        ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, dir);
        String text = Files.readString(file);
        // Only the last path element is searched for, since entries sit under section headers; for
        // example stealChance appears as "stealChance = " under [Stealing.Player].
        for (ForgeConfigSpec.ConfigValue<?> value : BanditConfig.SPEC.getValues()) {
            String key = value.getPath().get(value.getPath().size() - 1);
            assertTrue(text.contains(key + " = "), key);
        }
        assertTrue(text.contains("[Stealing.Player]"));
        // Two tabs of indentation mark a key two sections deep, and the entry must carry its
        // description, its range line and the default 0.5.
        assertTrue(text.contains("#The probability (0.0 to 1.0) of the normal bandit stealing an item from a player.\n\t\t#Range: 0.0 ~ 1.0\n\t\tstealChance = 0.5\n"));

        // Edits valid and invalid values at once: stealChance 0.25, NIGHT and the archer drop with
        // chance 0.5 are expected to be kept, while the 5000 health, the drop with chance 2.0 and
        // a string for a boolean are expected to fall back to 20.0, an empty list and true.
        Files.writeString(file, text.replace("stealChance = 0.5", "stealChance = 0.25")
                .replace("spawnTimeMode = \"ALWAYS\"", "spawnTimeMode = \"NIGHT\"")
                .replace("banditMaxHealth = 20.0", "banditMaxHealth = 5000.0")
                .replace("banditExtraDrops = []", "banditExtraDrops = [\"minecraft:diamond,2.0,1,1\"]")
                .replace("archerBanditExtraDrops = []", "archerBanditExtraDrops = [\"minecraft:diamond,0.5,1,2\"]")
                .replace("canSteal = true", "canSteal = \"yes\""));
        // Setting 0.9 in memory before the reload shows that the file's 0.25 wins when the config
        // is read again.
        BanditConfig.STEAL_CHANCE.set(0.9);
        ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, dir);
        assertEquals(0.25, BanditConfig.STEAL_CHANCE.get());
        assertEquals(BanditConfig.SpawnTimeMode.NIGHT, BanditConfig.SPAWN_TIME_MODE.get());
        assertEquals(List.of("minecraft:diamond,0.5,1,2"), BanditConfig.ARCHER_BANDIT_EXTRA_DROPS.get());
        assertEquals(20.0, BanditConfig.BANDIT_MAX_HEALTH.get());
        assertEquals(List.of(), BanditConfig.BANDIT_EXTRA_DROPS.get());
        assertTrue(BanditConfig.CAN_STEAL.get());
        // The corrected defaults are also written back, so the file text holds 20.0 and an empty
        // list again while keeping the valid 0.25.
        String fixed = Files.readString(file);
        assertTrue(fixed.contains("banditMaxHealth = 20.0") && fixed.contains("banditExtraDrops = []") && fixed.contains("stealChance = 0.25"));
    }

    private static void assertResource(String name) {
        // Looked up on the test class loader, so each file must be on the class path; the message
        // names the missing one.
        assertNotNull(LoadingTest.class.getClassLoader().getResource(name), name);
    }
}
