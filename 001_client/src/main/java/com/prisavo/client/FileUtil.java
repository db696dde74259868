package com.prisavo.client;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import org.apache.commons.io.FilenameUtils;

/**
 * Path checks for files named by resource locations, so a name cannot reach outside its folder.
 */
public final class FileUtil {
    // Characters that no file system in use accepts in a file name.
    private static final String FORBIDDEN_NAME_CHARS = "<>:\"|?*\\";

    private FileUtil() {
    }

    /**
     * Folds "." and ".." segments of a '/'-separated path; a path that climbs above its start stays as it was.
     */
    public static String normalizePath(String path) {
        String normalized = FilenameUtils.normalize(path, true);
        return normalized == null ? path : normalized;
    }

    public static boolean isNormalized(Path path) {
        return path.normalize().equals(path);
    }

    /**
     * Every part of the path must be a usable file name: not empty and free of forbidden and control characters.
     */
    public static boolean isAllowed(Path path) {
        for (Path part : path) {
            String name = part.toString();
            if (name.isEmpty()) {
                return false;
            }
            for (char c : name.toCharArray()) {
                if (c < ' ' || FORBIDDEN_NAME_CHARS.indexOf(c) >= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Resolves a '/'-separated path below the folder, the suffix added to its last part; empty, "." and
     * ".." parts are refused.
     */
    public static Path resolveSafe(Path folder, String path, String suffix) {
        String[] parts = path.split("/", -1);
        Path result = folder;
        for (int i = 0; i < parts.length; ++i) {
            String part = parts[i];
            if (part.isEmpty() || part.equals(".") || part.equals("..")) {
                throw new InvalidPathException(path, "Invalid path part");
            }
            result = result.resolve(i == parts.length - 1 ? part + suffix : part);
        }
        return result;
    }
}
