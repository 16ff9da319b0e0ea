// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Forge's part in loading one @Mod class on one side. */
public class ModLoader {
    private final IEventBus modBus;
    private final Map<Class<?>, Event> posted = new HashMap<>();
    private final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> tabs = new HashMap<>();

    private ModLoader(IEventBus modBus) {
        this.modBus = modBus;
    }

    /**
     * Constructs the mod with a fresh mod bus, registers its {@code @Mod.EventBusSubscriber} classes of the side,
     * loads its configs from {@code gameDir/config/} (written with the defaults when absent), then posts the
     * registry, attribute, spawn-placement and creative-tab events, and on the client the renderer events.
     */
    public static ModLoader load(Class<?> modClass, Dist dist, Path gameDir) {
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) {
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        }
        String modId = annotation.value();
        IEventBus modBus = new EventBus();
        // FORGE-bus subscribers are registered on this local bus, which nothing posts to and which
        // is dropped after loading; in Forge they go on the game-wide MinecraftForge.EVENT_BUS.
        IEventBus forgeBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        ModLoadingContext.get().begin(modId);
        construct(modClass);
        ModLoader loader = new ModLoader(modBus);

        for (Class<?> subscriber : subscribers(modClass)) {
            Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            boolean ours = sub.modid().isEmpty() || sub.modid().equals(modId);
            if (ours && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(subscriber);
            }
        }

        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getModId().equals(modId)) {
                try {
                    config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }

        // Only these events are posted; Forge's loading also posts setup events such as
        // FMLCommonSetupEvent, whose listeners never run here.
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            loader.post(new RegisterEvent(registry));
        }
        loader.post(new EntityAttributeCreationEvent());
        loader.post(new SpawnPlacementRegisterEvent());
        CreativeModeTabs.tabKeys().forEach(tab -> loader.post(new BuildCreativeModeTabContentsEvent(tab)));
        if (dist == Dist.CLIENT) {
            loader.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            loader.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return loader;
    }

    /** The last event of this type that the loader posted. */
    public <E extends Event> E posted(Class<E> type) {
        return type.cast(posted.get(type));
    }

    /** The creative-tab event the loader posted for this tab. */
    public BuildCreativeModeTabContentsEvent tabContents(ResourceKey<CreativeModeTab> tab) {
        return tabs.get(tab);
    }

    private void post(Event event) {
        modBus.post(event);
        posted.put(event.getClass(), event);
        if (event instanceof BuildCreativeModeTabContentsEvent tab) {
            tabs.put(tab.getTabKey(), tab);
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            throw new IllegalStateException("Failed to construct " + modClass, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass, e);
        }
    }

    /** Classes with {@code @Mod.EventBusSubscriber}: nested in the mod class, or in its package tree on disk or in its jar. */
    private static Set<Class<?>> subscribers(Class<?> modClass) {
        Set<Class<?>> found = new LinkedHashSet<>();
        List<Class<?>> candidates = new ArrayList<>(List.of(modClass));
        for (int i = 0; i < candidates.size(); i++) {
            candidates.addAll(Arrays.asList(candidates.get(i).getDeclaredClasses()));
        }
        // Besides nested classes, only the mod class's package and below are searched; Forge finds
        // subscribers anywhere in the mod's jar through its annotation scan, so a subscriber
        // outside this package is missed here.
        String packagePath = modClass.getPackageName().replace('.', '/');
        for (String name : classFiles(modClass, packagePath)) {
            try {
                candidates.add(Class.forName(name, false, modClass.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable on this side
            }
        }
        for (Class<?> candidate : candidates) {
            if (candidate.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                found.add(candidate);
            }
        }
        return found;
    }

    private static List<String> classFiles(Class<?> modClass, String packagePath) {
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                Path dir = root.resolve(packagePath);
                try (Stream<Path> files = Files.walk(dir)) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .filter(n -> n.endsWith(".class"))
                            .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(e -> e.getName())
                            .filter(n -> n.startsWith(packagePath + "/") && n.endsWith(".class"))
                            .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
                }
            }
        } catch (IOException | URISyntaxException | NullPointerException e) {
            // no readable code source: only the nested classes are searched
        }
        return names;
    }
}
