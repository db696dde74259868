package com.prisavo.client;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryUtil;

/**
 * Static render helpers that touch the render queue before and after drawing, plus a clock read
 * from GLFW.
 */
public final class RenderHelper {
   /**
    * tickDelta is not used. The queue getter is called only for its side effect, and its result is
    * discarded.
    */
   public static void beginRender(RenderState queue, float tickDelta) {
      queue.getDrainQueue();
   }

   public static void zeroMemory() {
      MemoryUtil.memSet(0L, 0, 1L);
   }

   public static void endRender(RenderState queue, float tickDelta) {
      queue.getActiveQueue();
   }

   public static double getTime() {
      // Seconds since GLFW was initialized, as a double.
      return GLFW.glfwGetTime();
   }
}
