/*
 * Loads the bandits mod for the client, builds a renderer for each entity type it registers, then
 * loads it again for the dedicated server and runs one scripted scene in a new ServerLevel. The
 * scene lays a 65 by 65 floor, adds a player holding 8 iron ingots and a chest holding 6 emeralds,
 * then repeats the bandit type's natural spawn-rule check at (0, 64, 0) and ticks the level after
 * each refusal. When a check passes it creates one leader and gathers every mob whose type is in
 * the "bandits" namespace as the group. Over 1200 further ticks it prints each new sound and each
 * fall in the player's iron or the chest's emeralds, then reports every group member's state.
 */
package example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.com.bandits.BanditEntity;
import org.com.bandits.Bandits;

/**
 * Does the host's part, and no more: loads the mod through the stand-in's loader on both sides, builds a small flat
 * world with a player carrying iron ingots and a chest of emeralds, makes natural spawn attempts for a bandit group
 * as the game's spawner would until one passes, ticks a minute of game time and prints what happened.
 */
public final class BanditsExample {
    /**
     * First open layer above the floor: stone fills SURFACE - 2 and grass fills SURFACE - 1, so
     * the player, chest and spawn point all sit at SURFACE itself.
     */
    private static final int SURFACE = 64;

    private BanditsExample() {
    }

    public static void main(String[] args) {
        // An empty path resolves against the working directory, so the config path printed below
        // lies under wherever the program is started.
        Path gameDir = Path.of("");
        ModLoader client = ModLoader.load(Bandits.class, Dist.CLIENT, gameDir);
        // Renderers get their models through this context, so it is built from the layer
        // definitions posted while the mod loaded, before any renderer is created.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(
                client.posted(EntityRenderersEvent.RegisterLayerDefinitions.class).layerDefinitions);
        client.posted(EntityRenderersEvent.RegisterRenderers.class).createRenderers(context).forEach((type, renderer) ->
                System.out.println("Client side: " + key(type) + " renderer " + renderer.getClass().getSimpleName()));
        // This second load's ModLoader is not kept; the scene below does not read any server-side
        // event.
        ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, gameDir);
        System.out.println("Server side: config read from " + gameDir.toAbsolutePath().resolve("config/bandits-common.toml").normalize());

        // Both loops run from -32 to 32 inclusive, giving 65 columns each way, 4225 columns of two
        // blocks.
        ServerLevel level = new ServerLevel();
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlockAndUpdate(new BlockPos(x, SURFACE - 2, z), Blocks.STONE.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, SURFACE - 1, z), Blocks.GRASS_BLOCK.defaultBlockState());
            }
        }
        // A fresh random UUID is used on every run, so the profile is never the same twice.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.m_7678_(12.5D, SURFACE, 0.5D, 0.0F, 0.0F);
        player.m_150109_().add(new ItemStack(Items.IRON_INGOT, 8));
        level.m_7967_(player);
        BlockPos chestPos = new BlockPos(-10, SURFACE, 0);
        level.setBlockAndUpdate(chestPos, Blocks.CHEST.defaultBlockState());
        // The chest's block entity is handled as a Container, so count reads it the same way it
        // reads the player's inventory.
        Container chest = (Container) level.m_7702_(chestPos);
        chest.setItem(0, new ItemStack(Items.EMERALD, 6));
        System.out.println("World: flat grass, player Steve at (12, 64, 0) with 8 iron ingots, a chest at (-10, 64, 0) with 6 emeralds");

        // The game's spawner makes a natural spawn attempt every tick; each is refused or passed by the type's rules.
        EntityType<BanditEntity> type = Bandits.BANDIT.get();
        BlockPos spawnPos = new BlockPos(0, SURFACE, 0);
        // attempts starts at 1 and the postfix check compares the old value: if every check is
        // refused, the 1200th refusal prints and returns after 1199 ticks; on a pass, attempts
        // holds the number of the passing check.
        int attempts = 1;
        while (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, spawnPos, level.m_213780_())) {
            if (attempts++ == 1200) {
                System.out.println("A minute of natural spawn attempts for " + key(type) + " were all refused by its spawn rules.");
                return;
            }
            level.tick();
        }
        // Only the leader is created here; the scan below takes every "bandits" mob in the level,
        // so members added while the leader is set up or added are counted too.
        BanditEntity leader = type.m_20615_(level);
        leader.m_7678_(spawnPos.m_123341_() + 0.5D, SURFACE, spawnPos.m_123343_() + 0.5D, 0.0F, 0.0F);
        leader.m_6518_(level, new DifficultyInstance(level.m_46791_()), MobSpawnType.NATURAL, null, null);
        level.m_7967_(leader);

        List<Mob> group = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            // key gives "namespace:path", so split(":")[0] is the namespace; a type with no
            // registry key gives "null", which fails the comparison.
            if (entity instanceof Mob mob && "bandits".equals(key(mob.m_6095_()).split(":")[0])) {
                group.add(mob);
            }
        }
        // Sorting by entity id fixes the print order so it is the same in every report that
        // follows.
        group.sort(Comparator.comparingInt(Entity::getId));
        System.out.println("Natural spawn attempt " + attempts + " at (0, 64, 0) passed: a group of " + group.size() + " spawned");
        for (Mob mob : group) {
            System.out.println("  " + name(mob) + " equipment: " + equipment(mob));
        }

        // Baselines for change detection; sounds is the index of the first entry in
        // level.playedSounds not yet printed.
        int iron = count(player.m_150109_(), Items.IRON_INGOT);
        int emeralds = count(chest, Items.EMERALD);
        int sounds = 0;
        // 1200 ticks at 20 ticks per second make one minute; tick / 20.0 gives seconds, so tick 30
        // prints as 1.50s.
        for (int tick = 1; tick <= 1200; tick++) {
            level.tick();
            // Starts from the last printed index, so each sound prints once, in the order it was
            // recorded.
            for (; sounds < level.playedSounds.size(); sounds++) {
                Level.PlayedSound sound = level.playedSounds.get(sounds);
                System.out.printf("  %5.2fs sound %s%n", tick / 20.0D, sound.sound().getLocation());
            }
            int ironNow = count(player.m_150109_(), Items.IRON_INGOT);
            // Only a net change since the previous report is printed, and the baseline moves to
            // the new count so the next loss is measured from there.
            if (ironNow != iron) {
                System.out.printf("  %5.2fs Steve lost %d iron ingot(s) to a bandit (%d left)%n", tick / 20.0D, iron - ironNow, ironNow);
                iron = ironNow;
            }
            int emeraldsNow = count(chest, Items.EMERALD);
            if (emeraldsNow != emeralds) {
                System.out.printf("  %5.2fs the chest lost %d emerald(s) to a bandit (%d left)%n", tick / 20.0D, emeralds - emeraldsNow, emeraldsNow);
                emeralds = emeraldsNow;
            }
        }

        System.out.println("After one minute:");
        System.out.println("  Steve: " + (player.m_6084_() ? "alive, health " + player.m_21223_() : "dead") + ", " + iron + " iron ingot(s)");
        System.out.println("  chest: " + emeralds + " emerald(s)");
        for (Mob mob : group) {
            // A removed mob is reported as killed only for RemovalReason.KILLED; any other removal
            // reason is reported as fled and despawned.
            String state = mob.m_213877_() ? (mob.getRemovalReason() == Entity.RemovalReason.KILLED ? "killed" : "fled and despawned")
                    : "still here at " + String.format("(%.0f, %.0f, %.0f)", mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
            System.out.println("  " + name(mob) + ": " + state);
        }
    }

    /**
     * String.valueOf turns a missing registry key into the text "null" instead of failing.
     */
    private static String key(EntityType<?> type) {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type));
    }

    private static String name(Mob mob) {
        return key(mob.m_6095_()) + " #" + mob.getId();
    }

    /**
     * A LinkedHashMap keeps EquipmentSlot declaration order in the printed map; stacks for which
     * m_41619_ is true are left out.
     */
    private static Map<String, String> equipment(Mob mob) {
        Map<String, String> slots = new LinkedHashMap<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = mob.getItemBySlot(slot);
            if (!stack.m_41619_()) {
                slots.put(slot.name().toLowerCase(), String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
            }
        }
        return slots;
    }

    /**
     * Adds up the sizes of every slot whose item is the same instance as item, so 5 and 3 ingots
     * in two slots count as 8.
     */
    private static int count(Container container, Item item) {
        int total = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41720_() == item) {
                total += stack.m_41613_();
            }
        }
        return total;
    }
}
