/*
 * Draws an entity's item stack as a scaled, camera-facing ground item, then calls the parent
 * renderer. render casts the entity to ItemHolder3, so every entity given to this renderer must
 * implement it. The tall flag also forces full block light.
 */
package com.prisavo.client;

public final class LayeredMobRenderer extends AbstractMobRenderer {

   /**
    * Camera distance below which an entity in its first two ticks is not drawn.
    */
   private static final float SHADOW_THRESHOLD = 12.25F;
   private final ItemRenderer model;
   private final float scale;
   private final boolean tall;

   @Override
   public int getBlockLight(final Entity entity, final BlockPos pos) {
      // Tall renderers report block light 15 at any position; all others use the parent's value.
      return this.tall ? 15 : super.getBlockLight(entity, pos);
   }

   @Override
   public ResourceLocation createModel(final Entity entity) {
      return MaterialTexture.DEFAULT_TEXTURE;
   }

   public LayeredMobRenderer(final RenderBundle bundle, final float scale, final boolean tall) {
      super(bundle);
      this.model = bundle.getLayerSet();
      this.scale = scale;
      this.tall = tall;
   }

   public LayeredMobRenderer(final RenderBundle bundle) {
      this(bundle, 1.0F, false);
   }

   @Override
   public void render(final Entity entity, final float yaw, final float partialTicks, final PoseStack poseStack, final Renderable buffers, final int light) {
      // Skipped only right after spawning while the camera is very close.
      if (entity.tickCount >= 2 || !(this.dispatcher.getDistanceToCamera(entity) < SHADOW_THRESHOLD)) {
         poseStack.pushPose();
         // The scale is applied before the camera orientation. With the one-argument constructor
         // it is 1.0, which leaves the size unchanged.
         poseStack.scale(this.scale, this.scale, this.scale);
         poseStack.mulPose(this.dispatcher.cameraOrientation());
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
         this.model.renderStatic(((ItemHolder3)entity).getStack(), ItemDisplayContext.GROUND, light, DynamicLightTexture.DEFAULT_LIGHT, poseStack, buffers, entity.getId());
         poseStack.popPose();
         super.render(entity, yaw, partialTicks, poseStack, buffers, light);
      }
   }
}
