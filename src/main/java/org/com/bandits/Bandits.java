/*
 * Registers the mod's content with Forge and wires up its setup events. Three deferred registers
 * hold four bandit entity types, one spawn egg per type and six sound events. The constructor
 * attaches them to the mod event bus, registers the common config and hooks up the creative-tab
 * listener. The nested ModEvents class then gives each type its attributes and spawn placement
 * rule when Forge fires those events. It reads the types through RegistryObject.get(), so it
 * relies on the registers having been attached in the constructor.
 */
package org.com.bandits;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Bandits.MODID)
public class Bandits {
    /**
     * Passed to every register as the mod id, used in the sound and model-layer ids, and compared
     * against registry keys in BanditRelations.
     */
    public static final String MODID = "bandits";
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * Each builder supplier runs when the entity registry fires. All four types share the MONSTER
     * category and the 0.6F by 1.95F size arguments. The id string passed to m_20712_ repeats
     * MODID plus the register name, so the two must be changed together.
     */
    public static final RegistryObject<EntityType<BanditEntity>> BANDIT = ENTITY_TYPES.register("bandit",
            () -> EntityType.Builder.<BanditEntity>m_20704_(BanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("bandits:bandit"));
    public static final RegistryObject<EntityType<ArcherBanditEntity>> ARCHER_BANDIT = ENTITY_TYPES.register("archer_bandit",
            () -> EntityType.Builder.<ArcherBanditEntity>m_20704_(ArcherBanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("bandits:archer_bandit"));
    public static final RegistryObject<EntityType<AxemanBanditEntity>> AXEMAN_BANDIT = ENTITY_TYPES.register("axeman_bandit",
            () -> EntityType.Builder.<AxemanBanditEntity>m_20704_(AxemanBanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("bandits:axeman_bandit"));
    public static final RegistryObject<EntityType<CrossbowBanditEntity>> CROSSBOW_BANDIT = ENTITY_TYPES.register("crossbow_bandit",
            () -> EntityType.Builder.<CrossbowBanditEntity>m_20704_(CrossbowBanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("bandits:crossbow_bandit"));

    /**
     * The egg takes the RegistryObject as a supplier, so building the egg does not need the entity
     * type resolved yet. All four eggs share the first colour 0x593A27 and differ only in the
     * second.
     */
    public static final RegistryObject<Item> AXEMAN_BANDIT_SPAWN_EGG = ITEMS.register("axeman_bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(AXEMAN_BANDIT, 0x593A27, 0x6B6B6B, new Item.Properties()));
    public static final RegistryObject<Item> BANDIT_SPAWN_EGG = ITEMS.register("bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(BANDIT, 0x593A27, 0x8A1414, new Item.Properties()));
    public static final RegistryObject<Item> ARCHER_BANDIT_SPAWN_EGG = ITEMS.register("archer_bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(ARCHER_BANDIT, 0x593A27, 0x3E5F8A, new Item.Properties()));
    public static final RegistryObject<Item> CROSSBOW_BANDIT_SPAWN_EGG = ITEMS.register("crossbow_bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(CROSSBOW_BANDIT, 0x593A27, 0x465A78, new Item.Properties()));

    /**
     * The registry name and the SoundEvent id come from the same string, so bandit_hurt becomes
     * bandits:bandit_hurt for both.
     */
    public static final RegistryObject<SoundEvent> BANDIT_AMBIENT = registerSound("bandit_ambient");
    public static final RegistryObject<SoundEvent> BANDIT_ATTACK = registerSound("bandit_attack");
    public static final RegistryObject<SoundEvent> BANDIT_DEATH = registerSound("bandit_death");
    public static final RegistryObject<SoundEvent> BANDIT_ESCAPE = registerSound("bandit_escape");
    public static final RegistryObject<SoundEvent> BANDIT_HURT = registerSound("bandit_hurt");
    public static final RegistryObject<SoundEvent> BANDIT_TAUNT = registerSound("bandit_taunt");

    /**
     * The supplier captures name, so each SoundEvent is created only when the sound registry
     * fires.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(MODID, name)));
    }

    public Bandits() {
        // The registers must be attached to the mod bus during construction; without these calls
        // their entries are never created and every RegistryObject.get() here has nothing to
        // return.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(bus);
        ITEMS.register(bus);
        SOUND_EVENTS.register(bus);
        // Registered as a COMMON config, so BanditConfig.SPEC values such as the ally list load on
        // both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BanditConfig.SPEC);
        bus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab keyed CreativeModeTabs.f_256731_ receives the eggs, in the order accepted
        // below; every other tab passes through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(BANDIT_SPAWN_EGG);
            event.accept(ARCHER_BANDIT_SPAWN_EGG);
            event.accept(CROSSBOW_BANDIT_SPAWN_EGG);
            event.accept(AXEMAN_BANDIT_SPAWN_EGG);
        }
    }

    /**
     * Subscribed to the mod bus through the annotation, so these static handlers need no manual
     * registration in the constructor.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        @SubscribeEvent
        public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
            // Each of the four registered types gets its own class's attribute builder, finished
            // by m_22265_.
            event.put(BANDIT.get(), BanditEntity.createAttributes().m_22265_());
            event.put(ARCHER_BANDIT.get(), ArcherBanditEntity.createAttributes().m_22265_());
            event.put(CROSSBOW_BANDIT.get(), CrossbowBanditEntity.createAttributes().m_22265_());
            event.put(AXEMAN_BANDIT.get(), AxemanBanditEntity.createAttributes().m_22265_());
        }

        @SubscribeEvent
        public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
            // All four types spawn ON_GROUND against the MOTION_BLOCKING_NO_LEAVES heightmap, each
            // with its own class's spawn check. REPLACE discards any placement already set for the
            // type instead of combining with it.
            event.register(BANDIT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    BanditEntity::checkBanditSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ARCHER_BANDIT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    ArcherBanditEntity::checkArcherBanditSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(CROSSBOW_BANDIT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    CrossbowBanditEntity::checkCrossbowBanditSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(AXEMAN_BANDIT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    AxemanBanditEntity::checkAxemanBanditSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        }
    }
}
