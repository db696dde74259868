/*
 * Draws a firework rocket entity by rendering its item stack in the ground display context, turned
 * toward the camera, and then calls the parent renderer. render casts the entity and hands off to
 * renderBanner. renderBanner pushes a pose, applies the camera rotation and a half turn about Y,
 * adds extra turns for rockets shot at an angle, draws the item, and pops the pose before calling
 * super.render. The static helper forwards pattern drawing to BannerRenderHelper with glint off.
 */
package com.prisavo.client;

public final class BannerRenderer extends AbstractMobRenderer {

   /**
    * Item renderer taken from the bundle's layer set, and used to draw the rocket's stack.
    */
   private final ItemRenderer model;

   @Override
   public void render(final Entity entity, final float yaw, final float partialTicks, final PoseStack poseStack, final Renderable buffers, final int light) {
      // The cast means only FireworkRocketEntity instances may reach this renderer; any other
      // entity type throws ClassCastException.
      this.renderBanner((FireworkRocketEntity)entity, yaw, partialTicks, poseStack, buffers, light);
   }

   public void renderBanner(final FireworkRocketEntity rocket, final float yaw, final float partialTicks, final PoseStack poseStack, final Renderable buffers, final int light) {
      poseStack.pushPose();
      poseStack.mulPose(this.dispatcher.cameraRotation());
      poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
      // Angled rockets get a half turn about Z, another half turn about Y, then a quarter turn
      // about X, all on top of the camera-facing pose.
      if (rocket.isShotAtAngle()) {
         poseStack.mulPose(Vector3f.UNIT_Z.asSegment(180.0F));
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
         poseStack.mulPose(Vector3f.UNIT_X.asSegment(90.0F));
      }

      this.model.renderStatic(rocket.getStack(), ItemDisplayContext.GROUND, light, DynamicLightTexture.DEFAULT_LIGHT, poseStack, buffers, rocket.getId());
      // The pose is popped before super.render, so the camera and angle rotations do not carry
      // over into the parent's drawing.
      poseStack.popPose();
      super.render(rocket, yaw, partialTicks, poseStack, buffers, light);
   }

   @Override
   public ResourceLocation createModel(final Entity entity) {
      return this.getTexture((FireworkRocketEntity)entity);
   }

   public ResourceLocation getTexture(final FireworkRocketEntity rocket) {
      // Every rocket gets the same default texture, whatever its state.
      return MaterialTexture.DEFAULT_TEXTURE;
   }

   /**
    * The loom preview's form of BannerRenderHelper.renderPatterns: the plate and its patterns,
    * without glint.
    */
   public static void renderPatterns(final PoseStack poseStack, final Renderable buffers, final int light, final int overlay, final PartModel plate, final MaterialKey material, final boolean banner, final java.util.List patterns) {
      BannerRenderHelper.renderPatterns(poseStack, buffers, light, overlay, plate, material, banner, patterns, false);
   }

   public BannerRenderer(final RenderBundle bundle) {
      super(bundle);
      this.model = bundle.getLayerSet();
   }

   /**
    * The banner's layer: its "flag", "pole" and "bar" parts. Missing art, blank placeholder: the
    * code gives no cubes for them nor a texture size (the layer takes 64 by 64).
    */
   public static RegionFactory createBodyLayer() {
      RecipeHolder mesh = new RecipeHolder();
      mesh.getRecipes().addChild("flag", EffectBuilder.create(), FloatBox.EMPTY);
      mesh.getRecipes().addChild("pole", EffectBuilder.create(), FloatBox.EMPTY);
      mesh.getRecipes().addChild("bar", EffectBuilder.create(), FloatBox.EMPTY);
      return RegionFactory.of(mesh, 64, 64);
   }
}
