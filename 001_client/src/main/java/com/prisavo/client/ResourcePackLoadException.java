/*
 * A runtime exception that keeps the resource pack that failed, using the pack's name as its
 * message and wrapping the underlying cause.
 */
package com.prisavo.client;

public final class ResourcePackLoadException extends RuntimeException {
    private final ResourcePack error;

    /**
     * Returns the pack, not the cause; use getCause for that.
     */
    public ResourcePack getError() {
        return this.error;
    }

    public ResourcePackLoadException(ResourcePack element, Throwable error) {
        super(element.getName(), error);
        this.error = element;
    }
}
