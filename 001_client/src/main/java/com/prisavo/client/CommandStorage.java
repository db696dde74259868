package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.stream.Stream;

public final class CommandStorage {
    private final SavedDataStorage storageSource;
    private final Map<String, NbtContainer> storages = Maps.newHashMap();
    private static final String KEY_PREFIX = "command_storage_";

    public Stream<ResourceLocation> entries() {
        return this.storages
                .entrySet()
                .stream()
                .flatMap(entry -> entry.getValue().streamKeys(entry.getKey()));
    }

    public CompoundTag get(ResourceLocation identifier) {
        String string = identifier.getNamespace();
        NbtContainer nbtContainer = this.storageSource.getOrLoad(tag -> this.getOrCreate(string).readNbt(tag), CommandStorage.keyFor(string));
        if (nbtContainer != null) {
            return nbtContainer.getEntry(identifier.getPath());
        }
        return new CompoundTag();
    }

    public void set(ResourceLocation identifier, CompoundTag compound) {
        String string = identifier.getNamespace();
        this.storageSource.computeIfAbsent(tag -> this.getOrCreate(string).readNbt(tag), () -> this.getOrCreate(string), CommandStorage.keyFor(string)).setEntry(identifier.getPath(), compound);
    }


    public static String decryptString(String str) {
        {
            // The calling class and method name form the key
            StackTraceElement stackTraceElement = new RuntimeException().getStackTrace()[1];

            StringBuffer stringBuffer = new StringBuffer(stackTraceElement.getClassName());
            stringBuffer.append(stackTraceElement.getMethodName());
            String key = stringBuffer.toString();

            int s = key.length() - 1;
            int a = 2 << 3 ^ 2, b = 4 << 4 ^ 1;
            int p = str.length() - 1, c = s;
            char[] decryptedString = new char[str.length()];
            // Walks backwards, two characters per key character
            while (p >= 0) {
                decryptedString[p] = (char) (b ^ (str.charAt(p) ^ key.charAt(c)));
                p--;
                if (p < 0) break;
                decryptedString[p] = (char) (a ^ (str.charAt(p) ^ key.charAt(c)));
                p--;
                if (--c < 0) c = s;
            }

            return new String(decryptedString);
        }
    }

    private NbtContainer getOrCreate(String key) {
        NbtContainer nbtContainer = new NbtContainer();
        this.storages.put(key, nbtContainer);
        return nbtContainer;
    }

    private static String keyFor(String key) {
        return KEY_PREFIX + key;
    }


    public CommandStorage(SavedDataStorage dataStorage) {
        this.storageSource = dataStorage;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String resolve(String s) {
        return s;
    }
}
