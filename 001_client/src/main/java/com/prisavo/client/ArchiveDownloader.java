package com.prisavo.client;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * State of one world download, shared with the progress listeners: the flags they set and read,
 * the file a downloaded resource pack is copied to, and the step that unpacks a downloaded world
 * (a gzip tar) into a new folder of the saves.
 */
public final class ArchiveDownloader {
    public static final Logger logger = LogManager.getLogger();

    public volatile boolean cancelled;
    public volatile boolean failed;
    /** Set once the download is complete and unpacking has begun. */
    public volatile boolean stopped;
    /** Set once the resource pack has been checked and copied into place. */
    public volatile boolean unavailable;
    /** Where a downloaded resource pack goes. */
    public final File extractedDir;

    public ArchiveDownloader(File resourcePackTarget) {
        this.extractedDir = resourcePackTarget;
    }

    /**
     * Unpacks the downloaded world into a new folder of the saves named after the world (with
     * " (n)" added while that name is taken). The archive's top folder is dropped, so its content
     * becomes the world folder. The downloaded file is deleted afterwards.
     */
    public void extract(String worldName, File archiveFile, DownloadListener saves) throws IOException {
        String base = worldName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        if (base.isEmpty()) {
            // Plain folder name for a world without a usable name.
            base = "World";
        }
        Path dir;
        try (Archive archive = saves.openArchive(saves.freeName(base))) {
            dir = archive.archiveRoot;
        }
        try (InputStream file = Files.newInputStream(archiveFile.toPath());
             TarArchiveInputStream tar = new TarArchiveInputStream(new GzipCompressorInputStream(new BufferedInputStream(file)))) {
            Files.createDirectories(dir);
            TarArchiveEntry entry;
            while ((entry = tar.getNextTarEntry()) != null) {
                String entryName = entry.getName();
                int slash = entryName.indexOf('/');
                String relative = slash < 0 ? entryName : entryName.substring(slash + 1);
                if (relative.isEmpty()) {
                    continue;
                }
                Path target = dir.resolve(relative).normalize();
                if (!target.startsWith(dir)) {
                    throw new IOException("Archive entry outside the world folder: " + entryName);
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(tar, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } finally {
            Files.deleteIfExists(archiveFile.toPath());
        }
        logger.info("Unpacked downloaded world into {}", dir);
    }
}
