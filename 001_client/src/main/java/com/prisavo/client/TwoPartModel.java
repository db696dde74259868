/*
 * A model made of two groups of parts, body parts and head parts, rendered in that order. When the
 * inherited mirrored flag is set, each group is drawn inside its own push and pop of the pose
 * stack with its own scale and offset. Otherwise both groups are drawn with the caller's pose
 * unchanged.
 */
package com.prisavo.client;

import java.util.function.Function;

public abstract class TwoPartModel extends ModelPartState {
   private final boolean scaleHead;
   private final float babyYHeadOffset;
   private final float babyZHeadOffset;
   private final float babyHeadScale;
   private final float babyBodyScale;
   private final float babyBodyYOffset;

   public TwoPartModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset) {
      // Defaults to a head scale divisor of 2, a body scale divisor of 2 and a body offset of 24.
      this(scaleHead, babyYHeadOffset, babyZHeadOffset, 2.0F, 2.0F, 24.0F);
   }

   public TwoPartModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, float babyBodyYOffset) {
      // Uses the entity cutout outlined render type unless another is given.
      this((Function<ResourceLocation, BlockRenderType>)BlockRenderType::getEntityCutoutOutlined, scaleHead, babyYHeadOffset, babyZHeadOffset, babyHeadScale, babyBodyScale, babyBodyYOffset);
   }

   public TwoPartModel(Function renderType, boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, float babyBodyYOffset) {
      super(renderType);
      this.scaleHead = scaleHead;
      this.babyYHeadOffset = babyYHeadOffset;
      this.babyZHeadOffset = babyZHeadOffset;
      this.babyHeadScale = babyHeadScale;
      this.babyBodyScale = babyBodyScale;
      this.babyBodyYOffset = babyBodyYOffset;
   }

   public TwoPartModel() {
      // No head scaling, with head offsets of 5 and 2.
      this(false, 5.0F, 2.0F);
   }

   @Override
   public void renderInto(PoseStack poseStack, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
      if (this.mirrored) {
         poseStack.pushPose();
         if (this.scaleHead) {
            // With babyHeadScale 2, the scale is 1.5 / 2 = 0.75.
            float headScale = 1.5F / this.babyHeadScale;
            poseStack.scale(headScale, headScale, headScale);
         }

         // The offsets are in sixteenths and are applied after the scale, so 5 becomes 0.3125
         // before scaling.
         poseStack.translate((double)0.0F, this.babyYHeadOffset / 16.0F, this.babyZHeadOffset / 16.0F);
         // The first pass applies the head scale and offsets to getBodyParts.
         Iterable<PartModel> bodyParts = this.getBodyParts();
         bodyParts.forEach((part) -> part.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
         // Popping here undoes the first pass's transform before the second pass sets its own, and
         // leaves the caller's stack as it was.
         poseStack.popPose();
         poseStack.pushPose();
         // With the defaults, the scale is 1 / 2 = 0.5 and the offset is 24 / 16 = 1.5, applied to
         // getHeadParts.
         float bodyScale = 1.0F / this.babyBodyScale;
         poseStack.scale(bodyScale, bodyScale, bodyScale);
         poseStack.translate((double)0.0F, this.babyBodyYOffset / 16.0F, (double)0.0F);
         Iterable<PartModel> headParts = this.getHeadParts();
         headParts.forEach((part) -> part.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
         poseStack.popPose();
      } else {
         // With mirrored unset, both groups render with no added transform.
         Iterable<PartModel> parts = this.getBodyParts();
         parts.forEach((part) -> part.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
         parts = this.getHeadParts();
         parts.forEach((part) -> part.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
      }

   }

   public abstract Iterable getBodyParts();

   public abstract Iterable getHeadParts();
}
