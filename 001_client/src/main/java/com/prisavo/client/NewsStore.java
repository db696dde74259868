package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the news status (the last news link seen and whether it is still unread) in a JSON file in
 * the game directory, so it survives a restart. A missing or unreadable file reads as a fresh
 * status: no link, nothing unread. The file name is a plain one of this client's own.
 */
public final class NewsStore {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String FILE_NAME = "news_status.json";
    private static final Gson GSON = new Gson();

    private File getFile() {
        return new File(Minecraft.getInstance().gameDirectory, FILE_NAME);
    }

    public UnreadNewsStatus load() {
        File file = this.getFile();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                UnreadNewsStatus status = GSON.fromJson(reader, UnreadNewsStatus.class);
                if (status != null) {
                    return status;
                }
            } catch (IOException | JsonParseException e) {
                LOGGER.warn("Could not read the news status from {}", file, e);
            }
        }
        return new UnreadNewsStatus();
    }

    public void save(UnreadNewsStatus status) {
        File file = this.getFile();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(status, writer);
        } catch (IOException e) {
            LOGGER.warn("Could not write the news status to {}", file, e);
        }
    }
}
