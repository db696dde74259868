/*
 * Collects files through a zip FileSystem opened on a sibling temp path. The add methods copy a
 * single file, a directory tree or UTF-8 text under the archive root, and each turns IOException
 * into UncheckedIOException. The zip is only written out when close() shuts the file system and
 * then renames the temp file, so every add must happen before close.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes files into a temporary zip archive that is moved to the target path on close.
 */
public final class ZipArchiveWriter implements Closeable {
   private static final Logger logger = LogManager.getLogger();
   private final FileSystem zipFileSystem;
   private final Path targetPath;
   private final Path tempPath;

   public ZipArchiveWriter(Path path) {
      this.targetPath = path;
      // A target "save.zip" gets the temp file "save.zip_tmp" in the same directory.
      this.tempPath = path.resolveSibling(path.getFileName().toString() + "_tmp");

      try {
         this.zipFileSystem = Util.zipProvider.newFileSystem(this.tempPath, ImmutableMap.of("create", "true"));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void addToArchive(Path source) {
      try {
         Path root = this.zipFileSystem.getPath(File.separator);
         if (Files.isRegularFile(source)) {
            // A lone file is stored at the archive root by its name, so "/a/b/c.txt" becomes
            // "/c.txt".
            Path target = root.resolve(source.getParent().relativize(source).toString());
            Files.copy(source, target);
         } else {
            // Only regular files are copied, at unlimited depth; folders come from their files'
            // parents, so empty folders are left out.
            try (Stream<Path> stream = Files.find(source, Integer.MAX_VALUE, (p, attributes) -> attributes.isRegularFile())) {
               for (Path file : stream.collect(Collectors.toList())) {
                  Path target;
                  // Paths are made relative to source, so "/d/x/y.txt" under "/d" lands at
                  // "/x/y.txt".
                  Files.createDirectories((target = root.resolve(source.relativize(file).toString())).getParent());
                  Files.copy(file, target);
               }
            }
         }

      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void addFile(Path target, File file) {
      try {
         Path root = this.zipFileSystem.getPath(File.separator);
         // The path is re-resolved through its string because a default-filesystem Path cannot be
         // resolved against a zip Path.
         target = root.resolve(target.toString());
         Files.createDirectories(target.getParent());
         Files.copy(file.toPath(), target);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public void addText(Path target, String text) {
      try {
         Path root = this.zipFileSystem.getPath(File.separator);
         target = root.resolve(target.toString());
         Files.createDirectories(target.getParent());
         Files.write(target, text.getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   @Override
   public void close() {
      try {
         this.zipFileSystem.close();
         // Without replace options, the move fails if the target already exists.
         Files.move(this.tempPath, this.targetPath);
         logger.info("Compressed to {}", this.targetPath);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
