// Stand-in for the Forge class net.minecraftforge.fml.common.Loader: holds only what the mod uses.
package net.minecraftforge.fml.common;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Host part: finds @Mod and @Mod.EventBusSubscriber classes in the classpath's class files, builds the mods,
 * fills their @SidedProxy fields, registers the subscribers, posts the registry events and then the
 * lifecycle events to each mod's @Mod.EventHandler methods.
 */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    private static final byte[] MOD = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static Loader instance() { return INSTANCE; }

    public Map<String, ModContainer> getIndexedModList() { return Collections.unmodifiableMap(mods); }

    public void loadMods(Side side, File runDir) {
        FMLCommonHandler.instance().setSide(side);
        ClassLoader cl = Loader.class.getClassLoader();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : scan()) {
            Class<?> c;
            try { c = Class.forName(name, false, cl); } catch (ClassNotFoundException | LinkageError e) { continue; }
            Mod info = c.getAnnotation(Mod.class);
            // A second mod with the same modid silently replaces the first here, whereas Forge
            // stops loading and reports the duplicate mods.
            if (info != null) mods.put(info.modid(), new ModContainer(info, construct(c, side)));
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) subscribers.add(c);
        }
        for (Class<?> c : subscribers) MinecraftForge.EVENT_BUS.register(c);
        ForgeRegistries.BLOCKS.getKeys(); // makes sure every registry exists before the events
        for (ForgeRegistry<?> r : ForgeRegistry.all()) postRegister(r);
        File configDir = new File(runDir, "config");
        // Only pre-init, init and post-init reach the mods here, whereas Forge also sends a
        // construction event before them and a load-complete event after post-init.
        for (ModContainer m : mods.values()) fire(m, new FMLPreInitializationEvent(configDir, m.getModId()));
        for (ModContainer m : mods.values()) fire(m, new FMLInitializationEvent());
        for (ModContainer m : mods.values()) fire(m, new FMLPostInitializationEvent());
    }

    /** Host: called once the server's vanilla commands exist. */
    public void serverStarting(MinecraftServer server) {
        for (ModContainer m : mods.values()) fire(m, new FMLServerStartingEvent(server));
    }

    private static <T extends IForgeRegistryEntry<T>> void postRegister(ForgeRegistry<T> r) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(r.getRegistryName(), r));
    }

    private static Object construct(Class<?> c, Side side) {
        try {
            for (Field f : c.getDeclaredFields()) {
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy == null || !Modifier.isStatic(f.getModifiers())) continue;
                String name = side.isClient() ? proxy.clientSide() : proxy.serverSide();
                f.setAccessible(true);
                f.set(null, Class.forName(name, true, c.getClassLoader()).getDeclaredConstructor().newInstance());
            }
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load mod " + c.getName(), e);
        }
    }

    private static void fire(ModContainer m, Object event) {
        for (Method method : m.mod.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(Mod.EventHandler.class) || method.getParameterCount() != 1
                    || method.getParameterTypes()[0] != event.getClass()) continue;
            method.setAccessible(true);
            try {
                method.invoke(m.mod, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Names of the classpath classes whose class file mentions @Mod or @Mod.EventBusSubscriber. */
    private static List<String> scan() {
        Set<String> found = new TreeSet<>();
        // Only the JVM classpath is searched here, whereas Forge also finds mod jars in the mods
        // folder of the game directory.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path p = Paths.get(entry);
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> files = Files.walk(p)) {
                        for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".class"))::iterator)
                            if (marked(Files.readAllBytes(f))) found.add(className(p.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(p)) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (!e.getName().endsWith(".class")) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                if (marked(in.readAllBytes())) found.add(className(e.getName()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot scan " + entry, e);
            }
        }
        return new ArrayList<>(found);
    }

    private static String className(String path) { return path.substring(0, path.length() - 6).replace('/', '.'); }

    private static boolean marked(byte[] bytes) { return contains(bytes, MOD) || contains(bytes, SUBSCRIBER); }

    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }
}
