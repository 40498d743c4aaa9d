// Example host: plays Forge's mod loader for this project.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Only the dist is checked when registering subscribers, whereas Forge's loader also requires the
 * annotation's modid to match the mod being loaded.
 */
public final class ModLoader {
    /** The stand-in compiles into the same classes folder as the mod; these are not the mod's. */
    private static final List<String> NOT_MOD = List.of(
            "net/minecraft/", "net/minecraftforge/", "com/mojang/", "top/theillusivec4/", "dev/kosmx/", "host/");

    private ModLoader() {
    }

    /** Finds the mod's classes, constructs its @Mod class(es), then registers its event subscribers. */
    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Set<Path> roots = modRoots(loader);
        Set<String> names = new TreeSet<>();
        for (Path root : roots) {
            System.out.println("[loader] mod classes in " + root);
            names.addAll(classNames(root));
        }
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : names) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (c.isAnnotationPresent(Mod.class)) mods.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
        }
        for (Class<?> c : mods) {
            ModLoadingContext.get().activeModId = c.getAnnotation(Mod.class).value();
            construct(c);
            System.out.println("[loader] constructed " + c.getName());
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(s.value()).contains(dist)) {
                System.out.println("[loader] subscriber " + c.getName() + " skipped on " + dist);
                continue;
            }
            s.bus().bus().get().register(c);
            System.out.println("[loader] subscriber " + c.getName() + " on " + s.bus() + " bus");
        }
    }

    /** Loads each registered config from configDir and posts ModConfigEvent.Loading on the mod bus. */
    public static void loadConfigs(Path configDir) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
            System.out.println("[loader] config " + config.getFileName() + " loaded");
        }
    }

    private static void construct(Class<?> c) {
        try {
            c.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot construct " + c.getName(), e);
        }
    }

    /** The class path folders holding META-INF/mods.toml. */
    private static Set<Path> modRoots(ClassLoader loader) {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                // Only folder roots are found, since class path entries inside jars have jar: URLs
                // and are skipped; Forge also loads mods from jar files.
                if ("file".equals(url.getProtocol())) roots.add(Paths.get(url.toURI()).getParent().getParent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /** Binary names of the .class files under a folder, less the stand-in's packages. */
    private static List<String> classNames(Path root) {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.map(p -> root.relativize(p).toString().replace(java.io.File.separatorChar, '/'))
                    .filter(f -> f.endsWith(".class") && NOT_MOD.stream().noneMatch(f::startsWith))
                    .map(f -> f.substring(0, f.length() - ".class".length()).replace('/', '.'))
                    .toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
