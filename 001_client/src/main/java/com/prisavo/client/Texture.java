/*
 * Contract for a bindable texture that exposes its id, size and target.
 */
package com.prisavo.client;

public interface Texture {
    int getId();
    void bind();
    int getSize();
    default int getTarget() {
        return 3553;
    }
}
