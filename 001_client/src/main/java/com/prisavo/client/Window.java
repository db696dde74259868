package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

/**
 * The game window: a GLFW window with an OpenGL context made current on the creating thread.
 * Sizes are in framebuffer pixels; the GUI works in scaled units, the largest whole scale that
 * still leaves at least 320 by 240 units.
 */
public final class Window implements AutoCloseable {
    private static final int MIN_GUI_WIDTH = 320;
    private static final int MIN_GUI_HEIGHT = 240;
    private final Minecraft minecraft;
    private final long handle;
    private int framebufferWidth;
    private int framebufferHeight;
    private int screenWidth;
    private int screenHeight;
    private int guiScale = 1;

    public Window(Minecraft minecraft, MonitorManager monitors, ScreenSize size, @Nullable String videoModeName, String title) {
        this.minecraft = minecraft;
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_OPENGL_API);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        int width = size.width;
        int height = size.height;
        long monitorHandle = MemoryUtil.NULL;
        if (size.fullscreen) {
            MonitorModes monitor = monitors.getMonitor(0L);
            if (monitor != null) {
                VideoMode mode = monitor.findModeOrCurrent(VideoMode.parse(videoModeName));
                width = mode.getWidth();
                height = mode.getHeight();
                monitorHandle = monitor.getHandle();
            }
        }
        this.handle = GLFW.glfwCreateWindow(width, height, title, monitorHandle, MemoryUtil.NULL);
        if (this.handle == MemoryUtil.NULL) {
            throw new IllegalStateException("Failed to create the game window");
        }
        GLFW.glfwMakeContextCurrent(this.handle);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(1);
        this.refreshSize();
        GLFW.glfwSetFramebufferSizeCallback(this.handle, (window, newWidth, newHeight) -> {
            this.refreshSize();
            this.minecraft.onWindowResized();
        });
    }

    /**
     * Has GLFW errors reported to the handler as code and description.
     */
    public static void setErrorHandler(BiConsumer<Integer, String> handler) {
        GLFWErrorCallback previous = GLFW.glfwSetErrorCallback((code, description) -> handler.accept(code, GLFWErrorCallback.getDescription(description)));
        if (previous != null) {
            previous.free();
        }
    }

    private void refreshSize() {
        int[] width = new int[1];
        int[] height = new int[1];
        GLFW.glfwGetFramebufferSize(this.handle, width, height);
        this.framebufferWidth = Math.max(1, width[0]);
        this.framebufferHeight = Math.max(1, height[0]);
        GLFW.glfwGetWindowSize(this.handle, width, height);
        this.screenWidth = width[0];
        this.screenHeight = height[0];
        int scale = 1;
        while (this.framebufferWidth / (scale + 1) >= MIN_GUI_WIDTH && this.framebufferHeight / (scale + 1) >= MIN_GUI_HEIGHT) {
            ++scale;
        }
        this.guiScale = scale;
    }

    public long getHandle() {
        return this.handle;
    }

    public boolean isClosed() {
        return GLFW.glfwWindowShouldClose(this.handle);
    }

    public int getWidth() {
        return this.framebufferWidth;
    }

    public int getHeight() {
        return this.framebufferHeight;
    }

    public int getFramebufferWidth() {
        return this.framebufferWidth;
    }

    public int getFramebufferHeight() {
        return this.framebufferHeight;
    }

    /**
     * The window's size in screen coordinates, which differ from pixels on high density screens.
     */
    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public double getGuiScale() {
        return this.guiScale;
    }

    public int getGuiScaledWidth() {
        return MathUtils.ceil((double) this.framebufferWidth / this.guiScale);
    }

    public int getGuiScaledHeight() {
        return MathUtils.ceil((double) this.framebufferHeight / this.guiScale);
    }

    public int getScaledWidth() {
        return this.getGuiScaledWidth();
    }

    public int getScaledHeight() {
        return this.getGuiScaledHeight();
    }

    @Override
    public void close() {
        GLFW.glfwDestroyWindow(this.handle);
    }
}
