/*
 * Draws sky-light numbers around the camera position. Each block in a 21-block cube whose sky
 * light is below 15 gets its level as a coloured label. Each section the cube touches gets one
 * larger label showing the light engine's sky value for that section.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Iterator;

public final class PathCostRenderer implements Renderer {
   private final Minecraft minecraft;
   private static final int range = 10;

   @Override
   public void render(PoseStack poseStack, Renderable renderable, double x, double y, double z) {
      Level level = minecraft.level;
      RenderStateManager.clearDepthBuffer();
      RenderStateManager.setDefaultBlend();
      RenderStateManager.resetViewport();
      BlockPos center = new BlockPos(x, y, z);
      LongSet sections = new LongOpenHashSet();
      // The offsets of -10 and +10 are inclusive, so 21 × 21 × 21 = 9261 positions are visited.
      Iterator iterator = BlockPos.betweenClosed(center.offsetBy(-10, -10, -10), center.offsetBy(10, 10, 10)).iterator();

      // sky light of each block around the camera, plus one label per section
      while(iterator.hasNext()) {
         BlockPos pos = (BlockPos)iterator.next();
         int skyLight = level.getLightFor(LightType.SKY, pos);
         // The hue rises as sky light falls: light 15 gives 0.16, light 6 gives 9/15 × 0.5 + 0.16
         // = 0.46, and light 0 gives 0.66.
         int color = MathUtils.hsvToRgb((float)(15 - skyLight) / 15.0F * 0.5F + 0.16F, 0.9F, 0.9F);
         long section;
         // add returns true only the first time a section key is seen, so each section is labelled
         // once, at offset 8 on each axis within it.
         if (sections.add(section = PackedSectionPos.toSectionLong(pos.asLong()))) {
            DebugDrawing.drawScaledLabel(level.getLevelData2().getLightEngine().getLightValue(LightType.SKY, PackedSectionPos.fromLong(section)), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackX(section), 8), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackY(section), 8), PackedSectionPos.toBlockWithOffset(PackedSectionPos.unpackZ(section), 8), 16711680, 0.3F);
         }

         if (skyLight != 15) {
            DebugDrawing.drawString(String.valueOf(skyLight), (double)pos.getX() + 0.5D, (double)pos.getY() + 0.25D, (double)pos.getZ() + 0.5D, color);
         }
      }

      RenderStateManager.clearBuffers();
   }

   public PathCostRenderer(Minecraft minecraft) {
      super();
      this.minecraft = minecraft;
   }
}
