package com.prisavo.client;

/**
 * Wraps a BufferBuilder and rescales only the texture coordinates given to vertex and quad. Every
 * other call goes to the wrapped builder unchanged.
 */
public final class ScaledVertexConsumer extends DelegatingWrapper implements BufferBuilder {

   private final ExtraPoint scale;
   private final BufferBuilder delegate2;

   @Override
   public BufferBuilder vertex(float u, float v) {
      // u and v are multiplied by 16 before scaleU/scaleV, so 0.5 reaches the scale as 8.
      return this.delegate2.vertex(this.scale.scaleU(u * 16F), this.scale.scaleV(v * 16F));
   }

   @Override
   public void endVertex() {
      this.delegate2.endVertex();
   }

   @Override
   public BufferBuilder uv(int u, int v) {
      return this.delegate2.uv(u, v);
   }

   @Override
   public BufferBuilder color(int r, int g, int b, int alpha) {
      return this.delegate2.color(r, g, b, alpha);
   }

   public ScaledVertexConsumer(BufferBuilder delegate, ExtraPoint scale) {
      super(delegate);
      // The scale is marked visible at construction, and only while CullingState is active.
      if (CullingState.isActive()) {
         CullingState.markVisible(scale);
      }
      this.delegate2 = delegate;
      this.scale = scale;
   }

   @Override
   public void setLight(int first, int second, int third, int fourth) {
      this.delegate2.setLight(first, second, third, fourth);
   }

   @Override
   public void quad(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int light, int overlay, float normalX, float normalY, float normalZ) {
      // Same 16x pre-multiplication as vertex. Position, colour, light and normal pass through
      // unchanged.
      this.delegate2.quad(x, y, z, red, green, blue, alpha, this.scale.scaleU(u * 16F), this.scale.scaleV(v * 16F), light, overlay, normalX, normalY, normalZ);
   }

   @Override
   public void flush() {
      this.delegate2.flush();
   }

   @Override
   public BufferBuilder position(double x, double y, double z) {
      return this.delegate2.position(x, y, z);
   }

   @Override
   public BufferBuilder normal(float x, float y, float z) {
      return this.delegate2.normal(x, y, z);
   }

   @Override
   public BufferBuilder lightmap(int block, int sky) {
      return this.delegate2.lightmap(block, sky);
   }
}
