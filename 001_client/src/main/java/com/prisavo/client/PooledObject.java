package com.prisavo.client;

import javax.annotation.Nullable;

import org.lwjgl.openal.AL10;

/**
 * One OpenAL source, handed out by a ResourcePool.
 */
public final class PooledObject {
    private final int source;
    private boolean destroyed;

    private PooledObject(int source) {
        this.source = source;
    }

    /**
     * Null when OpenAL gives no further source, e.g. once the driver's limit is reached.
     */
    @Nullable
    public static PooledObject create() {
        int[] ids = new int[1];
        // Clears an error left by an earlier call, so only this allocation is checked.
        AL10.alGetError();
        AL10.alGenSources(ids);
        return AL10.alGetError() == AL10.AL_NO_ERROR ? new PooledObject(ids[0]) : null;
    }

    /**
     * Frees the source; later calls do nothing.
     */
    public void destroy() {
        if (!this.destroyed) {
            this.destroyed = true;
            AL10.alDeleteSources(new int[]{this.source});
        }
    }
}
