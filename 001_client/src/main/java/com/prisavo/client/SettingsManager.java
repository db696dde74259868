/*
 * Loads and stores an UnreadNewsStatus as JSON in a file under the game directory. Static methods
 * do the work, and load and save expose them as instance methods. Reading falls back to a new
 * default status when the file cannot be read or parses to null. Writing swallows IOException, so
 * a failed save is not reported to the caller.
 */
package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

public final class SettingsManager {
    private static final String fileName;
    private static final GsonCodec gson;

    private static File getSettingsFile() {
        return new File(Minecraft.getInstance().gameDirectory, BadIndexException.decodeText(""));
    }

    public static UnreadNewsStatus readSettings() {
        File file = getSettingsFile();
        try {
            String json = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            UnreadNewsStatus status;
            // A null parse result is replaced by a fresh default instead of being returned.
            return (status = (UnreadNewsStatus) gson.parseJson(json, UnreadNewsStatus.class)) != null ? status : new UnreadNewsStatus();
        } catch (IOException e) {
            return new UnreadNewsStatus();
        }
    }

    public UnreadNewsStatus load() {
        return readSettings();
    }

    public void save(UnreadNewsStatus status) {
        writeSettings(status);
    }

    public static void writeSettings(UnreadNewsStatus status) {
        File file = getSettingsFile();
        try {
            String json = gson.serializeJson(status);
            FileUtils.writeStringToFile(file, json, StandardCharsets.UTF_8);
        } catch (IOException e) {
        }

    }

    public SettingsManager() {
    }

    static {
        fileName = UpdateBatch.decryptString("");
        gson = new GsonCodec();
    }
}
