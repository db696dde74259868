package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import javax.annotation.Nullable;

/**
 * A namespaced name, written and parsed as "namespace:path". A name without a namespace gets the
 * default one. The namespace may hold [a-z0-9_.-], the path also '/'; anything else is refused
 * with a ClientRuntimeException.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";
    /**
     * Encodes as the "namespace:path" string.
     */
    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString).stable();
    private static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType(() -> "Invalid ID");
    protected final String namespace;
    protected final String path;

    protected ResourceLocation(String[] parts) {
        this.namespace = parts[0] == null || parts[0].isEmpty() ? DEFAULT_NAMESPACE : parts[0];
        this.path = parts[1];
        if (!isValidNamespace(this.namespace)) {
            throw new ClientRuntimeException("Non [a-z0-9_.-] character in namespace of location: " + this.namespace + ':' + this.path);
        }
        if (!isValidPath(this.path)) {
            throw new ClientRuntimeException("Non [a-z0-9/._-] character in path of location: " + this.namespace + ':' + this.path);
        }
    }

    public ResourceLocation(String location) {
        this(splitNamespace(location, NAMESPACE_SEPARATOR));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace, path});
    }

    public static ResourceLocation of(String location, char separator) {
        return new ResourceLocation(splitNamespace(location, separator));
    }

    public static ResourceLocation parse(String location) {
        return new ResourceLocation(location);
    }

    public static ResourceLocation create(String location) {
        return new ResourceLocation(location);
    }

    /**
     * Null where the text is no valid location.
     */
    @Nullable
    public static ResourceLocation tryParse(String location) {
        try {
            return new ResourceLocation(location);
        } catch (ClientRuntimeException e) {
            return null;
        }
    }

    public static DataResult<ResourceLocation> read(String location) {
        try {
            return DataResult.success(new ResourceLocation(location));
        } catch (ClientRuntimeException e) {
            return DataResult.error("Not a valid resource location: " + location + " " + e.getMessage());
        }
    }

    /**
     * Reads the location at the reader's cursor, up to the first character no location holds.
     */
    public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isAllowedInResourceLocation(reader.peek())) {
            reader.skip();
        }
        String location = reader.getString().substring(start, reader.getCursor());
        try {
            return new ResourceLocation(location);
        } catch (ClientRuntimeException e) {
            reader.setCursor(start);
            throw ERROR_INVALID.createWithContext(reader);
        }
    }

    public static boolean isAllowedInResourceLocation(char c) {
        return c == ':' || c == '/' || isValidNamespaceChar(c);
    }

    /**
     * Splits at the first separator into {namespace, path}; the namespace is the default one where
     * the text has no separator or starts with it.
     */
    public static String[] splitNamespace(String location, char separator) {
        String[] parts = new String[]{DEFAULT_NAMESPACE, location};
        int i = location.indexOf(separator);
        if (i >= 0) {
            parts[1] = location.substring(i + 1);
            if (i >= 1) {
                parts[0] = location.substring(0, i);
            }
        }
        return parts;
    }

    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '/' || isValidNamespaceChar(c))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidNamespace(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            if (!isValidNamespaceChar(namespace.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidNamespaceChar(char c) {
        return c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9';
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + NAMESPACE_SEPARATOR + this.path;
    }

    public String asString() {
        return this.toString();
    }

    /**
     * The path alone for the default namespace, else namespace:path.
     */
    public String toShortString() {
        return DEFAULT_NAMESPACE.equals(this.namespace) ? this.path : this.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation other = (ResourceLocation) o;
        return this.namespace.equals(other.namespace) && this.path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int i = this.namespace.compareTo(other.namespace);
        return i != 0 ? i : this.path.compareTo(other.path);
    }
}
