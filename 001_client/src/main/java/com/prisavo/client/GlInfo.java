/*
 * Static helpers that read the GL vendor, renderer and version strings through GlStateCache,
 * report the CPU name, and allocate and release native memory with LWJGL.
 */
package com.prisavo.client;

import static org.lwjgl.opengl.GL11.GL_RENDERER;
import static org.lwjgl.opengl.GL11.GL_VENDOR;
import static org.lwjgl.opengl.GL11.GL_VERSION;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryUtil;

public final
class GlInfo
{
    /**
     * Does nothing with the callback it receives.
     */
    public static
    void ignore(final GlDebugCallback glMessageCallback2)
    {
    }

    public static
    String getSystemInfo()
    {
        return RenderThread.getCpuName();
    }

    public static
    String getGlVendor()
    {
        return GlStateCache.getString(GL_VENDOR);
    }

    public static
    String getGlRenderer()
    {
        return GlStateCache.getString(GL_RENDERER);
    }

    public static
    String getGlVersion()
    {
        return GlStateCache.getString(GL_VERSION);
    }

    public static
    ByteBuffer allocateBuffer(int size)
    {
        // memAlloc returns off-heap memory that isn't zeroed or garbage collected, so each buffer
        // must be released with freeBuffer.
        return MemoryUtil.memAlloc(size);
    }

    public static
    void freeBuffer(Buffer buffer)
    {
        MemoryUtil.memFree(buffer);
    }
}
