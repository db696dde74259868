/*
 * Renders sign block entities: a board model chosen by wood type, with the stick visible only on
 * standing signs, then four lines of text. Text is drawn only within a squared distance derived
 * from window height and field of view. Glowing text is lit at a fixed light value and may be
 * outlined in a darkened copy of the dye colour. Models are built once per wood type in the
 * constructor and looked up by the block's wood type while rendering.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class SignRenderer implements EntityDataHolder {
   private static final int MAX_TEXT_RANGE = 10;
   /**
    * Immutable map from every wood type to its model, built in the constructor and read in
    * renderSign.
    */
   private final Map signModels;
   private static final int DEFAULT_TEXT_COLOR = -988212;
   private static final String STICK_PART_NAME = "stick";
   public static final int SIGN_TEXT_OFFSET = 90;
   private final TextRenderer textRenderer;
   /**
    * Squared distance limit for drawing text; it starts at 64 squared and is replaced by
    * updateMaxRenderDistance.
    */
   private static double maxRenderDistanceSq = 4096.0;
   private static final int LIGHT_THRESHOLD;

   private static boolean shouldRenderText(SignBlockEntity sign) {
      // While DebugLabels.active is set, no text is drawn. With ClientState.enumFlag set, text is
      // always drawn; otherwise it is drawn only within the distance limit.
      if (DebugLabels.active) {
         return false;
      } else if (!ClientState.enumFlag) {
         BlockPos pos = sign.getPos();
         return Minecraft.getInstance().getCameraEntity().distanceToSqr(pos.getX(), pos.getY(), pos.getZ()) <= maxRenderDistanceSq;
      } else {
         return true;
      }
   }

   private static int getTextColor(SignBlockEntity sign) {
      int color = sign.getColor().getTextureColor();
      if (ClientState.isRenderRegions()) {
         color = ColorAdjuster.adjustColor(color);
      }

      // Each channel is scaled by 0.4 and packed with zero alpha, so red 200 becomes 80; black
      // glowing text returns the fixed constant instead.
      double factor = 0.4;
      int blue = (int)(NativeImageBuffer.extractBlue(color) * 0.4);
      int green = (int)(NativeImageBuffer.extractGreen(color) * 0.4);
      int red = (int)(NativeImageBuffer.extractRed(color) * 0.4);
      return color == DyeColor.BLACK.getTextureColor() && sign.getGlowingText() ? -988212 : NativeImageBuffer.packArgb(0, red, green, blue);
   }

   public static StickItemRenderer createSignModel(ContextHolder context, WoodType woodType) {
      return new StickItemRenderer(context.bakeLayer(ModelPart.signLayer(woodType)));
   }

   // Glowing text gets an outline when it is black, seen through a spyglass in first person, or close to the camera.
   private static boolean isTextDark(SignBlockEntity sign, int color) {
      if (color == DyeColor.BLACK.getTextureColor()) {
         return true;
      } else {
         Minecraft minecraft = Minecraft.getInstance();
         AbstractClientPlayer player = minecraft.player;
         if (player != null && minecraft.options.getCameraType().isFirstPerson() && player.isScoping()) {
            return true;
         }

         Entity camera = minecraft.getCameraEntity();
         // LIGHT_THRESHOLD is 16 squared, so this means within 16 units of the block centre.
         return camera != null && camera.distanceToSqr(Vector3.ofBlockCenter(sign.getPos())) < LIGHT_THRESHOLD;
      }
   }

   public static void updateMaxRenderDistance() {
      Minecraft minecraft = Minecraft.getInstance();
      // Example: a 1080-pixel-high window at fov 70 gives 1.5*1080/70 ≈ 23.1, stored as about 535.
      // The floor of 16 applies to short windows or a wide fov.
      double fov = ClientState.clampDouble(minecraft.options.fov, 1.0, 120.0);
      double distance = Math.max(1.5 * minecraft.getWindow().getHeight() / fov, 16.0);
      maxRenderDistanceSq = distance * distance;
   }

   public static WoodType getSignMaterial(CustomBlock block) {
      // Any block that is not an AbstractCauldronBlock falls back to oak.
      if (block instanceof AbstractCauldronBlock) {
         return ((AbstractCauldronBlock)block).getBehavior();
      } else {
         return WoodType.oak;
      }
   }

   /**
    * The wood type of a sign block, getSignMaterial under the name the sign editor asks by.
    */
   public static WoodType getSignType(CustomBlock block) {
      return getSignMaterial(block);
   }

   public void renderSign(SignBlockEntity sign, float partialTick, PoseStack poseStack, Renderable bufferSource, int packedLight, int packedOverlay) {
      BlockState state = sign.getBlockState();
      poseStack.pushPose();
      float modelScale = 0.6666667F;
      WoodType woodType = getSignMaterial(state.getBlock());
      StickItemRenderer model = (StickItemRenderer)this.signModels.get(woodType);
      PoseStack rotatedStack;
      if (state.getBlock() instanceof SignPostBlock) {
         poseStack.translate(0.5, 0.5, 0.5);
         // Standing signs have 16 rotation steps of 22.5 degrees each, so step 4 gives -90 degrees
         // about Y.
         float rotation = -(((Integer)state.getValue(StandingSignBlock.ROTATION)) * 360 / 16.0F);
         rotatedStack = poseStack;
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(rotation));
         model.stickPart.visible = true;
      } else {
         poseStack.translate(0.5, 0.5, 0.5);
         float rotation = -((Direction3)state.getValue(WallPanel.FACING)).toYRot();
         rotatedStack = poseStack;
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(rotation));
         // After rotating, wall signs shift down 0.3125 and back 0.4375 along z, and their stick
         // is hidden.
         poseStack.translate(0.0, -0.3125, -0.4375);
         model.stickPart.visible = false;
      }

      rotatedStack.pushPose();
      // The negative y and z scale flips the model while shrinking it to two thirds.
      poseStack.scale(0.6666667F, -0.6666667F, -0.6666667F);
      ShulkerTexture material = SignMaterials.forWood(woodType);
      BufferBuilder buffer = material.buffer(bufferSource, model::renderType);
      model.modelRoot.render(poseStack, buffer, packedLight, packedOverlay);
      poseStack.popPose();
      if (shouldRenderText(sign)) {
         partialTick = 0.010416667F;
         // Text space is 1/96 of a unit with y flipped, raised above the centre and moved forward
         // along z.
         poseStack.translate(0.0, 0.3333333432674408, 0.046666666865348816);
         poseStack.scale(0.010416667F, -0.010416667F, 0.010416667F);
         int darkColor = getTextColor(sign);
         packedOverlay = 20;
         // Each line keeps only its first wrapped segment within 90 units; text that splits into
         // nothing becomes OrderedText.EMPTY.
         OrderedText[] lines = sign.getRenderedLines(Minecraft.getInstance().isTextFilteringEnabled(), (text) -> {
            List split = this.textRenderer.splitLines(text, 90);
            return split.isEmpty() ? OrderedText.EMPTY : (OrderedText)split.get(0);
         });
         int textColor;
         boolean outlined;
         int light;
         // Glowing text uses the dye colour at a fixed light and is outlined per isTextDark; plain
         // text uses the darkened colour at the block's own light.
         if (sign.getGlowingText()) {
            textColor = sign.getColor().getTextureColor();
            if (ClientState.isRenderRegions()) {
               textColor = ColorAdjuster.adjustColor(textColor);
            }

            outlined = isTextDark(sign, textColor);
            light = 15728880;
         } else {
            textColor = darkColor;
            outlined = false;
            light = packedLight;
         }

         // Four lines at y = -20, -10, 0 and 10, each centred by shifting left by half its width.
         for(int line = 0; line < 4; ++line) {
            OrderedText text = lines[line];
            float x = -this.textRenderer.measureGlyph(text) / 2;
            if (outlined) {
               this.textRenderer.drawOutlinedGlyph(text, x, line * 10 - 20, textColor, darkColor, poseStack.last().pose(), bufferSource, light);
            } else {
               this.textRenderer.drawGlyphPlain(text, x, line * 10 - 20, textColor, false, poseStack.last().pose(), bufferSource, false, 0, light);
            }
         }
      }

      poseStack.popPose();
   }

   public static RegionFactory createSignLayer() {
      RecipeHolder holder = new RecipeHolder();
      TreeNodeBuilder root = holder.getRecipes();
      // The board is a 24x12x2 box at texture offset 0,0 and the stick a 2x14x2 box at 0,14, both
      // on a 64x32 texture.
      root.addChild("sign", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-12.0F, -14.0F, -1.0F, 24.0F, 12.0F, 2.0F), FloatBox.EMPTY);
      root.addChild("stick", EffectBuilder.create().setSize(0, 14).addUnnamedEntry(-1.0F, -2.0F, -1.0F, 2.0F, 14.0F, 2.0F), FloatBox.EMPTY);
      return RegionFactory.of(holder, 64, 32);
   }

   @Override
   public void renderItem(BlockEntity blockEntity, float partialTick, PoseStack poseStack, Renderable bufferSource, int packedLight, int packedOverlay) {
      // The cast assumes only sign block entities reach this renderer.
      SignBlockEntity sign = (SignBlockEntity)blockEntity;
      this.renderSign(sign, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
   }

   public SignRenderer(RecipeBundle context) {
      this.signModels = (Map)WoodType.stream().collect(ImmutableMap.toImmutableMap((woodType) -> {
         return woodType;
      }, (woodType) -> {
         return new StickItemRenderer(context.getSlotInfo(ModelPart.signLayer(woodType)));
      }));
      this.textRenderer = context.getResult();
   }

   static {
      // 16 squared, 256, compared with the squared camera distance in isTextDark.
      LIGHT_THRESHOLD = MathUtils.squareInt(16);
   }
}
