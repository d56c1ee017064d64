// Stand-in for the Minecraft class net.minecraft.world.storage.MapStorage: holds only what the mod uses.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/** Saved data of one save, kept in <world>/data/<name>.dat; one instance per name. */
public class MapStorage {
    private final File dataDir;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    /** Host-internal: storage reading and writing files in the given data folder (null: memory only). */
    public MapStorage(File dataDir) { this.dataDir = dataDir; }

    public synchronized WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null) return data;
        File file = dataDir == null ? null : new File(dataDir, name + ".dat");
        if (file == null || !file.isFile()) return null;
        // A read failure throws here; the real MapStorage logs it and carries on.
        try {
            data = type.getConstructor(String.class).newInstance(name);
            NBTTagCompound root = CompressedStreamTools.readFile(file);
            data.func_76184_a(root.func_74775_l("data"));
        } catch (IOException | ReflectiveOperationException e) {
            throw new RuntimeException("Could not load saved data " + file, e);
        }
        loaded.put(name, data);
        return data;
    }

    public synchronized void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** Host-internal: writes every dirty entry with func_189551_b and marks it clean. */
    public synchronized void saveAllData() {
        if (dataDir == null) return;
        for (WorldSavedData data : loaded.values()) {
            if (!data.func_76188_b()) continue;
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            try {
                CompressedStreamTools.writeFile(root, new File(dataDir, data.field_76190_i + ".dat"));
            } catch (IOException e) {
                throw new RuntimeException("Could not save data " + data.field_76190_i, e);
            }
            data.func_76186_a(false);
        }
    }
}
