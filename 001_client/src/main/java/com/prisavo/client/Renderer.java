/*
 * Draws a renderable at x, y, z; postRender defaults to nothing.
 */
package com.prisavo.client;

public interface Renderer {
   void render(
      PoseStack poseStack,
      Renderable renderable,
      double x,
      double y,
      double z
   );

   default void postRender() {
   }
}
