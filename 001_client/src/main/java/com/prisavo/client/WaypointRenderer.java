/*
 * Draws text labels for lists of entries grouped under int keys. Callers fill the map with
 * putEntries and drop lists with removeEntry. render labels each entry within 160 of the camera
 * position taken with y set to 0. postRender clears the whole map, so entries show only in frames
 * where they were put again.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public final class WaypointRenderer implements Renderer {
   private final Minecraft context;
   /**
    * Holds the callers' lists directly, since HashMap.put does not copy them; putting under an
    * existing key replaces the old list.
    */
   private final Map<Integer, List<TrackedEntry>> entriesByKey = Maps.newHashMap();
   private static final int RANGE = 160;

   public WaypointRenderer(Minecraft context) {
      this.context = context;
   }

   @Override
   public void render(PoseStack poseStack, Renderable renderable, double cameraX, double cameraY, double cameraZ) {
      EntityCamera camera = this.context.gameRenderer.getMainCamera();
      RenderStateManager.clearDepthBuffer();
      RenderStateManager.setDefaultBlend();
      RenderStateManager.resetViewport();
      BlockPos blockpos = new BlockPos(camera.getPosition().x, 0.0, camera.getPosition().z);
      // Entries in one list stack upward by 0.25 per index, e.g. index 1 at (4, 70, -8) is
      // labelled at (4.5, 72.25, -7.5); lists under different keys can overlap at one position.
      this.entriesByKey.forEach((key, entries) -> {
         for(int i = 0; i < entries.size(); ++i) {
            TrackedEntry debugentry = entries.get(i);
            if (blockpos.closerThan(debugentry.position, 160.0)) {
               double d0 = (double)debugentry.position.getX() + 0.5;
               double d1 = (double)debugentry.position.getY() + 2.0 + (double)i * 0.25;
               double d2 = (double)debugentry.position.getZ() + 0.5;
               // Persistent entries get one color and all others another.
               int j = debugentry.isPersistent ? -16711936 : -3355444;
               DebugDrawing.drawLabel(debugentry.label, d0, d1, d2, j);
            }
         }
      });
      RenderStateManager.enableAlpha();
      RenderStateManager.clearBuffers();
   }

   @Override
   public void postRender() {
      this.entriesByKey.clear();
   }

   public void removeEntry(int key) {
      this.entriesByKey.remove(key);
   }

   public void putEntries(int key, List<TrackedEntry> entries) {
      this.entriesByKey.put(key, entries);
   }
}
