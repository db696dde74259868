/*
 * Renderer whose three factors, each 1.0 until setScale is called, multiply the red, green and
 * blue passed on to the base render while alpha passes through unchanged. For example,
 * setScale(0.5, 1, 1) halves the red channel.
 */
package com.prisavo.client;

public abstract class ScaledModelPart extends ModelBackedRenderer {

   public void setScale(float x, float y, float z) {
      this.scaleX = x;
      this.scaleY = y;
      this.scaleZ = z;
   }

   @Override
   public void renderInto(PoseStack poseStack, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
      super.renderInto(poseStack, buffer, light, overlay, this.scaleX * red, this.scaleY * green, this.scaleZ * blue, alpha);
   }

   private float scaleX = 1.0F;
   private float scaleY = 1.0F;
   private float scaleZ = 1.0F;
}
