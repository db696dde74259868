/*
 * Wraps a BufferBuilder so that vertices reach it with only a position, one fixed colour and
 * texture coordinates. The colour is given at construction, and per-vertex colour, overlay, light
 * and normal calls are accepted and dropped. A vertex can arrive as chained calls, where vertex
 * and uv are held in fields until endVertex sends them, or as one addVertex call. Every other
 * builder operation and transform goes straight to the delegate.
 */
package com.prisavo.client;

public final class ForwardingVertexBuilder extends AbstractColorFilter {
   private final BufferBuilder delegate;
   private double posX;
   private double posY;
   private double posZ;
   private float u;
   private float v;

   public ForwardingVertexBuilder(BufferBuilder delegate, int red, int green, int blue, int alpha) {
      this.delegate = delegate;
      // Calls super explicitly because this class overrides defaultColor with a no-op, and calling
      // that override would discard the colour.
      super.defaultColor(red, green, blue, alpha);
   }

   /**
    * Nothing to clear: the held position and uv are overwritten by the next vertex and uv calls.
    */
   @Override
   public void reset() {
   }

   @Override
   public BufferBuilder vertex(double x, double y, double z) {
      // Only stores the position; nothing reaches the delegate until endVertex.
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      return this;
   }

   @Override
   public BufferBuilder color(int red, int green, int blue, int alpha) {
      // Returning this keeps a chained call on the wrapper, so the fixed colour still wins at
      // endVertex.
      return this;
   }

   /**
    * Ignored, so a caller cannot replace the colour set at construction.
    */
   @Override
   public void defaultColor(int red, int green, int blue, int alpha) {
   }

   @Override
   public BufferBuilder uv(float u, float v) {
      this.u = u;
      this.v = v;
      return this;
   }

   /**
    * Overlay and light values are dropped because the delegate receives only position, colour and
    * uv.
    */
   @Override
   public BufferBuilder overlayCoords(int overlayU, int overlayV) {
      return this;
   }

   @Override
   public BufferBuilder uv2(int lightU, int lightV) {
      return this;
   }

   // The given colour is ignored; the default colour is forwarded instead
   @Override
   public void addVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlayUV, int lightmapUV, float normalX, float normalY, float normalZ) {
      // Overlay, lightmap and normal arguments are dropped as well, and u and v come from the
      // arguments rather than the held fields.
      this.delegate.vertex(x, y, z).color(this.red, this.green, this.blue, this.alpha).uv(u, v).endVertex();
   }

   @Override
   public BufferBuilder normal(float normalX, float normalY, float normalZ) {
      return this;
   }

   /**
    * Sends the held position and uv with the fixed colour; if uv was not called since the last
    * vertex, the previous u and v are reused.
    */
   @Override
   public void endVertex() {
      this.delegate.vertex(this.posX, this.posY, this.posZ).color(this.red, this.green, this.blue, this.alpha).uv(this.u, this.v).endVertex();
   }

   // The builder's extra state is the delegate's.

   @Override
   public void setPosition(float x, float y, float z) {
      this.delegate.setPosition(x, y, z);
   }

   @Override
   public int[] getRange(int first, int second, int third, int fourth) {
      return this.delegate.getRange(first, second, third, fourth);
   }

   @Override
   public float[] getValues(float first, float second, float third, float fourth) {
      return this.delegate.getValues(first, second, third, fourth);
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.delegate.setEnabled(enabled);
   }

   @Override
   public boolean isEnabled() {
      return this.delegate.isEnabled();
   }

   @Override
   public void begin(DrawMode mode, ElementFormat format) {
      this.delegate.begin(mode, format);
   }

   @Override
   public CompileContext getOrCreateBuilder(BlockState state, BlockPos pos) {
      return this.delegate.getOrCreateBuilder(state, pos);
   }

   @Override
   public BlockRenderType getListener() {
      return this.delegate.getListener();
   }

   @Override
   public void setListener(BlockRenderType renderType) {
      this.delegate.setListener(renderType);
   }

   @Override
   public RenderBufferManager getVertexFormat() {
      return this.delegate.getVertexFormat();
   }

   @Override
   public void markRecord(AtlasSprite sprite) {
      this.delegate.markRecord(sprite);
   }

   @Override
   public void addRecord(AtlasSprite sprite) {
      this.delegate.addRecord(sprite);
   }

   @Override
   public Vector3f transformPoint(Vector3f point) {
      return this.delegate.transformPoint(point);
   }

   @Override
   public Vector3f transformNormal(float x, float y, float z) {
      return this.delegate.transformNormal(x, y, z);
   }

   @Override
   public void setSamplers(MotionTracker[] samplers) {
      this.delegate.setSamplers(samplers);
   }

}
