package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The saves folder: one sub-folder per world. It opens a world's archive by folder name and
 * lists the summaries of all worlds that can be read.
 */
public final class DownloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Path baseDir;

    public DownloadListener(Path baseDir) {
        this.baseDir = baseDir;
    }

    /** Opens the world stored in the folder of that name; the caller closes it. */
    public Archive openArchive(String name) throws IOException {
        return new Archive(this.baseDir.resolve(name));
    }

    /** The folder name, with " (n)" added while a folder of that name is taken. */
    public String freeName(String base) {
        String name = base;
        for (int n = 1; Files.exists(this.baseDir.resolve(name)); ++n) {
            name = base + " (" + n + ")";
        }
        return name;
    }

    /**
     * The summaries of the worlds in the saves folder. A world whose data cannot be read is
     * logged and left out; a missing saves folder gives an empty list.
     */
    public List<WorldSummary> fetchLevelSummaries() throws ClientException {
        List<WorldSummary> summaries = Lists.newArrayList();
        if (!Files.isDirectory(this.baseDir)) {
            return summaries;
        }
        try (DirectoryStream<Path> folders = Files.newDirectoryStream(this.baseDir, Files::isDirectory)) {
            for (Path folder : folders) {
                String name = folder.getFileName().toString();
                try (Archive archive = this.openArchive(name)) {
                    WorldSummary summary = archive.getSummary();
                    if (summary != null) {
                        summaries.add(summary);
                    }
                } catch (IOException e) {
                    LOGGER.warn("Failed to read world {}", name, e);
                }
            }
        } catch (IOException e) {
            throw new ClientException("Couldn't list the saves folder: " + e.getMessage());
        }
        return summaries;
    }
}
