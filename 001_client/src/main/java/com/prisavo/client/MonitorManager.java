package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.function.LongFunction;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

/**
 * The monitors GLFW reports, each with its video modes, kept up to date while monitors are
 * plugged in and out.
 */
public final class MonitorManager {
    private final Long2ObjectMap<MonitorModes> monitors = new Long2ObjectOpenHashMap<>();
    private final LongFunction<MonitorModes> monitorCreator;

    public MonitorManager(LongFunction<MonitorModes> monitorCreator) {
        this.monitorCreator = monitorCreator;
        GLFW.glfwSetMonitorCallback((monitor, event) -> {
            if (event == GLFW.GLFW_CONNECTED) {
                this.monitors.put(monitor, this.monitorCreator.apply(monitor));
            } else if (event == GLFW.GLFW_DISCONNECTED) {
                this.monitors.remove(monitor);
            }
        });
        org.lwjgl.PointerBuffer handles = GLFW.glfwGetMonitors();
        if (handles != null) {
            for (int i = 0; i < handles.limit(); ++i) {
                long monitor = handles.get(i);
                this.monitors.put(monitor, monitorCreator.apply(monitor));
            }
        }
    }

    /**
     * The monitor for the GLFW handle; 0 gives the primary monitor, null if there is none.
     */
    @Nullable
    public MonitorModes getMonitor(long monitor) {
        if (monitor == 0L) {
            monitor = GLFW.glfwGetPrimaryMonitor();
        }
        return this.monitors.get(monitor);
    }

    public void shutdown() {
        org.lwjgl.glfw.GLFWMonitorCallback callback = GLFW.glfwSetMonitorCallback(null);
        if (callback != null) {
            callback.free();
        }
        this.monitors.clear();
    }
}
