/*
 * Draws world overlays from two lists filled by addMarker and addBox and pruned at the start of
 * each render. Each marker is resolved through SpawnLocator.findFor and drawn in three passes: a
 * line cube sized by its priority, a thin filled column, and two text labels. Each box becomes a
 * small filled box with its hand's name. Render state is set before each pass; depth writes are
 * off for labels and boxes and turned back on at the end.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class TrailRenderer implements Renderer {
   private final Minecraft game;
   private final List<ExpiringTicket> boxes = Lists.newArrayList();
   private final List<SpawnLocator> markers = Lists.newArrayList();

   public TrailRenderer(Minecraft game) {
      this.game = game;
   }

   @Override
   public void render(PoseStack poseStack, Renderable renderable, double cameraX, double cameraY, double cameraZ) {
      ClientLevel clientlevel = this.game.level;
      // With no level, nothing is drawn and every pending marker and box is dropped.
      if (clientlevel == null) {
         this.boxes.clear();
         this.markers.clear();
      } else {
         // Only the camera's x and z are used; y is fixed at 0 for the range check below.
         BlockPos blockpos = new BlockPos(cameraX, 0.0, cameraZ);
         // Pruning runs before drawing, so this frame skips expired boxes and markers whose
         // isWithinRange returns true.
         this.boxes.removeIf(ExpiringTicket::isExpired);
         this.markers.removeIf(marker -> marker.isWithinRange(clientlevel, blockpos));
         RenderStateManager.resetViewport();
         RenderStateManager.enableAlpha();
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.setDefaultBlend();
         BufferBuilder lineConsumer = renderable.resolve(BlockRenderType.getLines());

         // A marker whose findFor is empty is skipped in this pass and both later ones; findFor is
         // called again in each pass.
         for(SpawnLocator locator : this.markers) {
            locator.findFor(clientlevel)
               .ifPresent(
                  origin -> {
                     // The cube reaches priority blocks each way, e.g. priority 2 at (10, 64, -3)
                     // gives corners (8, 62, -5) and (12, 66, -1).
                     int minX = origin.getX() - locator.getPriority();
                     int minY = origin.getY() - locator.getPriority();
                     int minZ = origin.getZ() - locator.getPriority();
                     int maxX = origin.getX() + locator.getPriority();
                     int maxY = origin.getY() + locator.getPriority();
                     int maxZ = origin.getZ() + locator.getPriority();
                     Vector3f vector3f = new Vector3f(1.0F, 1.0F, 0.0F);
                     // Negated camera coordinates move world positions into camera-relative space.
                     LevelRenderer.renderShape(
                        poseStack,
                        lineConsumer,
                        RegionOps.fromBounds(new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ)),
                        -cameraX,
                        -cameraY,
                        -cameraZ,
                        vector3f.getX(),
                        vector3f.getY(),
                        vector3f.getZ(),
                        0.35F
                     );
                  }
               );
         }

         RenderStateManager.setCurrentShader(GameRenderer::getColorShader);
         BufferPool tesselator = BufferPool.getInstance();
         VertexBuilder bufferbuilder1 = tesselator.getBuffer();
         // One buffer collects the columns of all markers and is flushed once by finishPrimitive
         // after the loop.
         bufferbuilder1.begin(DrawMode.BOX_FILL, ShapeTables.POSITION_COLOR);

         for(SpawnLocator locator : this.markers) {
            locator.findFor(clientlevel)
               .ifPresent(
                  origin -> {
                     Vector3f vector3f = new Vector3f(1.0F, 1.0F, 0.0F);
                     // A column 0.5 wide and 1 tall centered on the origin's integer x and z, e.g.
                     // x 9.75 to 10.25 and y 64 to 65 for the origin above.
                     LevelRenderer.addFilledBox(
                        bufferbuilder1,
                        (double)((float)origin.getX() - 0.25F) - cameraX,
                        origin.getY() - cameraY,
                        (double)((float)origin.getZ() - 0.25F) - cameraZ,
                        (double)((float)origin.getX() + 0.25F) - cameraX,
                        origin.getY() - cameraY + 1.0,
                        (double)((float)origin.getZ() + 0.25F) - cameraZ,
                        vector3f.getX(),
                        vector3f.getY(),
                        vector3f.getZ(),
                        0.35F
                     );
                  }
               );
         }

         tesselator.finishPrimitive();
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.setDefaultBlend();
         RenderStateManager.setLineWidth(2.0F);
         // Depth writes stay off through the labels and boxes and are restored after the box loop.
         RenderStateManager.setDepthWrite(false);

         for(SpawnLocator locator : this.markers) {
            locator.findFor(clientlevel).ifPresent(origin -> {
               // Two labels sit 1.8 and 1.5 above the origin; the lower one shows its coordinates.
               DebugDrawing.drawText(
                  "Listener Origin",
                  origin.getX(),
                  origin.getY() + 1.8F,
                  origin.getZ(),
                  -1,
                  0.025F
               );
               DebugDrawing.drawText(
                  new BlockPos(origin).toString(),
                  origin.getX(),
                  origin.getY() + 1.5F,
                  origin.getZ(),
                  -6959665,
                  0.025F
               );
            });
         }

         // Each box reaches 0.2 each way on x and z, and from 0.2 below to 0.7 above the stored
         // position; the hand name is drawn 0.85 above it.
         for(ExpiringTicket ticket : this.boxes) {
            Vector3 vec3 = ticket.position;
            double d6 = 0.2F;
            double d0 = vec3.x - 0.2F;
            double d1 = vec3.y - 0.2F;
            double d2 = vec3.z - 0.2F;
            double d3 = vec3.x + 0.2F;
            double d4 = vec3.y + 0.2F + 0.5;
            double d5 = vec3.z + 0.2F;
            BoundingBox aabb = new BoundingBox(d0, d1, d2, d3, d4, d5);
            renderFilledBox(aabb, 1.0F, 1.0F, 1.0F, 0.2F);
            DebugDrawing.drawText(ticket.hand.getName(), vec3.x, vec3.y + 0.85F, vec3.z, -7564911, 0.0075F);
         }

         RenderStateManager.setDepthWrite(true);
         RenderStateManager.clearBuffers();
         RenderStateManager.disableBlend();
      }
   }

   /**
    * Does nothing until the main camera is initialized, and offsets by that camera's position
    * rather than by render's camera arguments.
    */
   private static void renderFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
      EntityCamera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
      if (camera.isInitialized()) {
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.setDefaultBlend();
         DebugDrawing.drawFilledBox(box.moveBy(camera.getPosition().negate()), red, green, blue, alpha);
      }
   }

   /**
    * The marker stays until render prunes it or the level becomes null.
    */
   public void addMarker(TypedEntry entry, int priority) {
      this.markers.add(new SpawnLocator(entry, priority));
   }

   public void addBox(Hand hand, BlockPos pos) {
      // Stamped with Util.getMillis() when added; ExpiringTicket.isExpired decides later removal.
      this.boxes.add(new ExpiringTicket(Util.getMillis(), hand, Vector3.ofBlockCenterXZ(pos)));
   }
}
