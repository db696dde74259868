/*
 * Deletes a directory tree through a file-tree walk: each file is deleted as it is visited and
 * each directory after its contents, except that the root path is skipped as a file. When the walk
 * leaves the archive's own root directory, the archive's file system is closed and the root path
 * is removed before that directory itself is deleted.
 */
package com.prisavo.client;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

public final class DeleteDirectoryVisitor extends SimpleFileVisitor {
    public final Archive archive;

    public final Path root;

    public DeleteDirectoryVisitor(Archive archive, Path root) {
        this.archive = archive;
        this.root = root;
    }

    @Override
    public FileVisitResult visitFile(Object file, BasicFileAttributes attributes) throws IOException {
        return this.deleteFile((Path)file, attributes);
    }

    public FileVisitResult deleteFile(Path file, BasicFileAttributes attributes) throws IOException {
        // The root is left alone here because it can only be removed once the archive's file
        // system has been closed.
        if(!file.equals(root)) {
            ArchiveStorage.LOGGER.debug("Deleting {}", file);
            Files.delete(file);
        }

        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(Object dir, IOException exception) throws IOException {
        return this.deleteDirectory((Path)dir, exception);
    }

    public FileVisitResult deleteDirectory(Path dir, IOException exception) throws IOException {
        // Rethrowing the listing error ends the walk rather than trying to delete a directory
        // whose contents may still be there.
        if(exception != null) {
            throw exception;
        } else {
            if(dir.equals(archive.archiveRoot)) {
                archive.fileSystem.close();
                Files.deleteIfExists(root);
            }

            Files.delete(dir);
            return FileVisitResult.CONTINUE;
        }
    }
}
