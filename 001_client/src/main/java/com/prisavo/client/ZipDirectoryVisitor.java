/*
 * A file tree visitor that copies each visited file into an open zip stream. Each entry is named
 * by targetDir joined with the file's path relative to the archive's backupRoot, and files named
 * session.lock are skipped. The visitor opens and closes entries but never closes the stream
 * itself.
 */
package com.prisavo.client;

import com.google.common.io.Files;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipDirectoryVisitor extends SimpleFileVisitor{
    public final Archive source;
    public final ZipOutputStream zipStream;
    public final Path targetDir;

    public ZipDirectoryVisitor(Archive archive, Path target, ZipOutputStream stream) {
        this.source = archive;
        this.targetDir = target;
        this.zipStream = stream;
    }

    @Override
    public FileVisitResult visitFile(Object file, BasicFileAttributes attributes) throws IOException {
        return this.addFileToZip((Path) file, attributes);
    }

    public FileVisitResult addFileToZip(Path file, BasicFileAttributes attributes) throws IOException {
        String s;
        // endsWith on a Path compares whole name elements, so only a file named exactly
        // session.lock matches.
        if(file.endsWith("session.lock") ) {
            return FileVisitResult.CONTINUE;
        }
        s = this.targetDir.resolve(this.source.backupRoot.relativize(file)).toString();
        // Zip entry names use forward slashes, so backslashes are replaced; for example
        // dir\level.dat becomes dir/level.dat.
        s = s.replace('\\', '/');
        ZipEntry zipentry = new ZipEntry(s);
        this.zipStream.putNextEntry(zipentry);
        Files.asByteSource(file.toFile()).copyTo(this.zipStream);
        // Each entry is closed before the next file is visited, so the next putNextEntry starts a
        // new entry.
        this.zipStream.closeEntry();
        return FileVisitResult.CONTINUE;
    }
}
