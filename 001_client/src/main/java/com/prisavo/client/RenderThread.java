/*
 * Static helpers for the render thread, built on GLFW, LWJGL and OSHI: they start GLFW and its
 * nanosecond timer, swap error callbacks, detect the CPU, report GL, LWJGL and monitor details,
 * and draw debug axes. Several methods first call RenderStateManager.checkState with isInitialized
 * or isRenderThread, so they must be reached at the right setup stage or on the right thread. The
 * one piece of shared state is cpuName, which detectCpu writes and getCpuName reads. initGlfwTimer
 * hands a callback to RenderStateManager, and replaceErrorCallback later swaps out whichever
 * callback is installed and frees it.
 */
package com.prisavo.client;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Version;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWErrorCallbackI;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;

@NonnullDefault
public final class RenderThread {

   private static final Logger logger = LogManager.getLogger();

   /**
    * Null until detectCpu succeeds; while it is null, getCpuName substitutes a fallback string.
    */
   private static String cpuName;

   /**
    * Gets the detected CPU description, or a fallback string if it has not been detected.
    */
   public static String getCpuName() {
      if (cpuName == null) {
         return MobSpawnUtil.decryptString("");
      }
      return cpuName;
   }

   public static boolean isEnabled() {
      return true;
   }

   /**
    * Reads GLFW's close flag for the window's native handle; unlike most methods here it makes no
    * thread or state check.
    */
   public static boolean isWindowClosing(final Window window) {
      return GLFW.glfwWindowShouldClose(window.getHandle());
   }

   public static boolean isSupportedPlatform() {
      if (Platform.isUnsupported()) {
         return false;
      }
      return true;
   }

   /**
    * Runs the action on the value and hands the same value back, so setup can happen inside an
    * expression.
    */
   public static <T> T tap(T value, Consumer<? super T> action) {
      action.accept(value);
      return value;
   }

   /**
    * The Supplier is raw, so the result comes back as Object and callers must cast it.
    */
   public static Object supply(Supplier supplier) {
      return supplier.get();
   }

   /**
    * Needs the initialized state. GL capabilities go to GlStateCache first, and GL debug output is
    * enabled last with the given verbosity and synchronous flag.
    */
   public static void detectCpu(int debugVerbosity, boolean synchronous) {
      RenderStateManager.checkState(RenderStateManager::isInitialized);
      GlStateCache.initCapabilities(GL.getCapabilities());

      // CPU detection is best-effort; on failure the name stays unset.
      try {
         final SystemInfo systeminfo = new SystemInfo();
         CentralProcessor processor = systeminfo.getHardware().getProcessor();
         // The format receives the logical processor count and the processor name, and replaceAll
         // then rewrites the formatted text.
         cpuName = String.format(GoalPackages.decryptString(""), processor.getLogicalProcessorCount(), processor.getProcessorIdentifier().getName()).replaceAll(MobSpawnUtil.decryptString(""), GoalPackages.decryptString(""));
      } catch (Throwable throwable) {
      }

      // This line is still reached when CPU detection throws, because the catch swallows any
      // Throwable, Errors included.
      GlDebugOutput.enable(debugVerbosity, synchronous);
   }

   public static LongSupplier initGlfwTimer() {
      RenderStateManager.checkState(RenderStateManager::isInitialized);

      // Any GLFW failure reported through Window's handler becomes an IllegalStateException that
      // carries the code and the message.
      Window.setErrorHandler((code, message) -> {
         throw new IllegalStateException(String.format(MobSpawnUtil.decryptString(""), code, message));
      });

      // Collects the messages raised while glfwInit runs, so they can go into the failure
      // exception or be logged afterwards.
      List<String> list = Lists.newArrayList();
      GLFWErrorCallback glfwerrorcallback = GLFW.glfwSetErrorCallback((error, descriptionPointer) -> {
         list.add(String.format(GoalPackages.decryptString(""), error, descriptionPointer));
      });

      if (!GLFW.glfwInit()) {
         // On failure, every collected message is joined into the exception text.
         throw new IllegalStateException("" + Joiner.on(GoalPackages.decryptString("")).join(list));
      } else {
         // GLFW time is in seconds; the supplier yields nanoseconds.
         LongSupplier longsupplier = () -> {
            // For example, 1.5 seconds becomes 1500000000 nanoseconds, and the cast truncates any
            // fraction left over.
            return (long)(GLFW.glfwGetTime() * 1.0E9D);
         };

         // Init succeeded, but any errors raised on the way are still logged one by one.
         for(String s : list) {
            logger.error(MobSpawnUtil.decryptString(""), s);
         }

         // glfwSetErrorCallback returned the callback installed before the collecting lambda, and
         // that earlier callback is what RenderStateManager stores; the lambda stays installed.
         RenderStateManager.setErrorCallback(glfwerrorcallback);
         return longsupplier;
      }
   }

   /**
    * Draws up to three axis lines from the origin, each length units long, in two passes: a black
    * pass at width 4.0, then a coloured pass at width 2.0 on top (x red, y green, z light blue),
    * so each axis shows as a coloured line with a dark border. For example, length 16 with only
    * yAxis set emits (0,0,0) to (0,16,0) in each pass. Texturing, depth writes and culling are off
    * while drawing and are restored at the end.
    */
   public static void drawAxes(int length, boolean xAxis, boolean yAxis, boolean zAxis) {
       RenderStateManager.checkState(RenderStateManager::isRenderThread);
       GlStateCache.disableTextureUnit();
       GlStateCache.setDepthMask(false);
       GlStateCache.disableCull();
       RenderStateManager.setCurrentShader(GameRenderer::getLinesTarget);
       BufferPool buffersource = RenderStateManager.getRenderContext();
       VertexBuilder vertexconsumer = buffersource.getBuffer();
       RenderStateManager.setLineWidth(4.0F);
      vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorNormalFormat);
      if (xAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(0, 0, 0, 255).normal(1.0F, 0.0F, 0.0F).endVertex();
         vertexconsumer.vertex((double)length, 0.0D, 0.0D).createVertexPart(0, 0, 0, 255).normal(1.0F, 0.0F, 0.0F).endVertex();
      }

      if (yAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(0, 0, 0, 255).normal(0.0F, 1.0F, 0.0F).endVertex();
         vertexconsumer.vertex(0.0D, (double)length, 0.0D).createVertexPart(0, 0, 0, 255).normal(0.0F, 1.0F, 0.0F).endVertex();
      }

      if (zAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(0, 0, 0, 255).normal(0.0F, 0.0F, 1.0F).endVertex();
         vertexconsumer.vertex(0.0D, 0.0D, (double)length).createVertexPart(0, 0, 0, 255).normal(0.0F, 0.0F, 1.0F).endVertex();
      }

       // Releases the black batch before the width drops to 2.0, so the two passes are drawn at
       // different widths.
       buffersource.release();
       RenderStateManager.setLineWidth(2.0F);
      vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorNormalFormat);
      if (xAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(255, 0, 0, 255).normal(1.0F, 0.0F, 0.0F).endVertex();
         vertexconsumer.vertex((double)length, 0.0D, 0.0D).createVertexPart(255, 0, 0, 255).normal(1.0F, 0.0F, 0.0F).endVertex();
      }

      if (yAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(0, 255, 0, 255).normal(0.0F, 1.0F, 0.0F).endVertex();
         vertexconsumer.vertex(0.0D, (double)length, 0.0D).createVertexPart(0, 255, 0, 255).normal(0.0F, 1.0F, 0.0F).endVertex();
      }

      if (zAxis) {
         vertexconsumer.vertex(0.0D, 0.0D, 0.0D).createVertexPart(127, 127, 255, 255).normal(0.0F, 0.0F, 1.0F).endVertex();
         vertexconsumer.vertex(0.0D, 0.0D, (double)length).createVertexPart(127, 127, 255, 255).normal(0.0F, 0.0F, 1.0F).endVertex();
      }

       buffersource.release();
       // Resets the width to 1.0 and re-enables state in the reverse order from how it was
       // disabled.
       RenderStateManager.setLineWidth(1.0F);
       GlStateCache.enableCull();
       GlStateCache.setDepthMask(true);
       GlStateCache.enableTextureUnit();
   }

   public static void replaceErrorCallback(GLFWErrorCallbackI callback) {
      RenderStateManager.checkState(RenderStateManager::isInitialized);
      // glfwSetErrorCallback returns the callback installed before, or null, and that callback's
      // native memory is freed here.
      GLFWErrorCallback glfwerrorcallback = GLFW.glfwSetErrorCallback(callback);
      if (glfwerrorcallback != null) {
         glfwerrorcallback.free();
      }

   }

   public static String getGlInfo() {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      // With no current GL context there is nothing to query, so a fallback string is returned
      // instead.
      if (GLFW.glfwGetCurrentContext() == 0L) {
         return MobSpawnUtil.decryptString("");
      }
      // Concatenates three strings queried through GlStateCache.getString, with empty separators
      // between them.
      return GlStateCache.getString(7937) + "" + GlStateCache.getString(7938) + "" + GlStateCache.getString(7936);
   }

   public static String getLwjglVersion() {
      RenderStateManager.checkState(RenderStateManager::isInitialized);
      return Version.getVersion();
   }

   /**
    * Returns the refresh rate of the monitor the provided window is on,
    * falling back to the primary monitor.
    *
    * @param window The window to check the refresh rate for.
    *
    * @return The refresh rate, or 0 if no video mode is available
    */
   public static int getRefreshRate(Window window) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      long monitor = GLFW.glfwGetWindowMonitor(window.getHandle());

      // A windowed-mode window has no monitor and reports 0, so the primary monitor is used
      // instead.
      if (monitor == 0L) {
         monitor = GLFW.glfwGetPrimaryMonitor();
      }

      GLFWVidMode glfwvidmode = monitor == 0L ? null : GLFW.glfwGetVideoMode(monitor);
      return glfwvidmode == null ? 0 : glfwvidmode.refreshRate();
   }
}
