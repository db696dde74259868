package com.prisavo.client;

public final class WrappedException2 extends RuntimeException {
    private final ResourcePack error;

    public ResourcePack getError() {
        return this.error;
    }

    public WrappedException2(ResourcePack element, Throwable error) {
        super(element.getName(), error);
        this.error = element;
    }
}
