/*
 * Adapter around a BufferBuilder that remaps UVs through an AtlasSprite. On construction it also
 * reports the sprite to CullingState while culling is active, so wrapping a builder counts as the
 * sprite being seen. The overrides other than uv and addVertex forward their arguments untouched
 * to the same builder that was given to the superclass.
 */
package com.prisavo.client;

/**
 * Wraps a BufferBuilder and rescales only the texture coordinates given to uv and addVertex. Every
 * other call goes to the wrapped builder unchanged.
 */
public final class ScaledVertexConsumer extends DelegatingWrapper implements BufferBuilder {

   private final AtlasSprite scale;
   /**
    * The same builder that is passed to super, kept here so the overrides can call it directly.
    */
   private final BufferBuilder delegate2;

   @Override
   public BufferBuilder uv(float u, float v) {
      // UVs are multiplied by 16 before the sprite maps them, so u = 0.5 reaches scaleU as 8.
      return this.delegate2.uv(this.scale.scaleU(u * 16F), this.scale.scaleV(v * 16F));
   }

   @Override
   public void endVertex() {
      this.delegate2.endVertex();
   }

   @Override
   public BufferBuilder overlayCoords(int u, int v) {
      return this.delegate2.overlayCoords(u, v);
   }

   @Override
   public BufferBuilder color(int r, int g, int b, int alpha) {
      return this.delegate2.color(r, g, b, alpha);
   }

   public ScaledVertexConsumer(BufferBuilder delegate, AtlasSprite scale) {
      super(delegate);
      // The sprite is flagged only while culling is active, once for each wrapper created.
      if (CullingState.isActive()) {
         CullingState.markVisible(scale);
      }
      this.delegate2 = delegate;
      this.scale = scale;
   }

   @Override
   public void defaultColor(int first, int second, int third, int fourth) {
      this.delegate2.defaultColor(first, second, third, fourth);
   }

   @Override
   public void addVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int light, int overlay, float normalX, float normalY, float normalZ) {
      // Same 16x pre-multiplication as uv. Position, colour, light and normal pass through
      // unchanged.
      this.delegate2.addVertex(x, y, z, red, green, blue, alpha, this.scale.scaleU(u * 16F), this.scale.scaleV(v * 16F), light, overlay, normalX, normalY, normalZ);
   }

   @Override
   public void reset() {
      this.delegate2.reset();
   }

   @Override
   public BufferBuilder vertex(double x, double y, double z) {
      return this.delegate2.vertex(x, y, z);
   }

   @Override
   public BufferBuilder normal(float x, float y, float z) {
      return this.delegate2.normal(x, y, z);
   }

   @Override
   public BufferBuilder uv2(int block, int sky) {
      return this.delegate2.uv2(block, sky);
   }
}
