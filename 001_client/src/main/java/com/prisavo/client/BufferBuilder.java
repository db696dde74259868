package com.prisavo.client;

/**
 * Takes vertices one attribute at a time (position, colour, texture, overlay, light, normal)
 * and closes each with endVertex.
 */
public interface BufferBuilder {
   BufferBuilder vertex(double x, double y, double z);

   BufferBuilder color(int red, int green, int blue, int alpha);

   BufferBuilder uv(float u, float v);

   BufferBuilder overlayCoords(int u, int v);

   BufferBuilder uv2(int u, int v);

   BufferBuilder normal(float x, float y, float z);

   void endVertex();

   void defaultColor(int red, int green, int blue, int alpha);

   void reset();

   default BufferBuilder color(float red, float green, float blue, float alpha) {
      return this.color((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F), (int)(alpha * 255.0F));
   }

   default BufferBuilder overlayCoords(int packed) {
      return this.overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF);
   }

   default BufferBuilder uv2(int packed) {
      return this.uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF);
   }

   default BufferBuilder light(int packed) {
      return this.uv2(packed);
   }

   default BufferBuilder createVertexPart(int red, int green, int blue, int alpha) {
      return this.color(red, green, blue, alpha);
   }

   default BufferBuilder addPointTexture(float u, float v) {
      return this.uv(u, v);
   }

   default BufferBuilder texture(float u, float v) {
      return this.uv(u, v);
   }

   default BufferBuilder tex(float u, float v) {
      return this.uv(u, v);
   }

   default void addVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
      this.vertex(x, y, z);
      this.color(red, green, blue, alpha);
      this.uv(u, v);
      this.overlayCoords(overlay);
      this.uv2(light);
      this.normal(normalX, normalY, normalZ);
      this.endVertex();
   }

   default BufferBuilder addVertex(float x, float y, float z) {
      return this.vertex(x, y, z);
   }

   default BufferBuilder setColor(float red, float green, float blue, float alpha) {
      return this.color(red, green, blue, alpha);
   }

   default BufferBuilder setNormal(float x, float y, float z) {
      return this.normal(x, y, z);
   }

   // Extra state a builder may keep: a position shared by the vertices of a block, scratch colour
   // arrays, and whether sprite records are kept.

   void setPosition(float x, float y, float z);

   int[] getRange(int first, int second, int third, int fourth);

   float[] getValues(float first, float second, float third, float fourth);

   void setEnabled(boolean enabled);

   boolean isEnabled();

   default void addVertexPos(float x, float y, float z) {
      this.setPosition(x, y, z);
   }

   default int[] packIntColor(int red, int green, int blue, int alpha) {
      return this.getRange(red, green, blue, alpha);
   }

   default float[] packFloatColor(float red, float green, float blue, float alpha) {
      return this.getValues(red, green, blue, alpha);
   }

   default void setDeferring(boolean value) {
      this.setEnabled(value);
   }

   default boolean hasRecords() {
      return this.isEnabled();
   }

   // A builder's state as the vertex-buffer builder keeps it. VertexBuilder implements every one
   // of them.

   /** Starts a new batch of primitives of this mode in this vertex layout. */
   void begin(DrawMode mode, ElementFormat format);

   /** The per-block compile context, made for the first block and reset for each later one. */
   CompileContext getOrCreateBuilder(BlockState state, BlockPos pos);

   /** The render type the current batch is built for. */
   BlockRenderType getListener();

   void setListener(BlockRenderType renderType);

   /** The buffer set this builder belongs to. */
   RenderBufferManager getVertexFormat();

   /** The sprite the following quads are drawn from (their texture coordinates are mapped through it). */
   void markRecord(AtlasSprite sprite);

   /** Records the sprite of the quad being written now. */
   void addRecord(AtlasSprite sprite);

   Vector3f transformPoint(Vector3f point);

   Vector3f transformNormal(float x, float y, float z);

   void setSamplers(MotionTracker[] samplers);

   /**
    * The first builder when this one joins two (Combinators.combine makes a CompositeCuboidBuilder,
    * which overrides this); a builder on its own joins none.
    */
   default BufferBuilder getFirst() {
      return null;
   }

   /** PartModel's name for getFirst: it joins that builder again with its own render type's buffer. */
   default BufferBuilder getParent() {
      return this.getFirst();
   }

   /** The position is transformed by the matrix first. */
   default BufferBuilder vertex(Matrix4 matrix, float x, float y, float z) {
      Vector4 position = new Vector4(x, y, z, 1.0F);
      position.transform(matrix);
      return this.vertex(position.getX(), position.getY(), position.getZ());
   }

   /** The normal is turned by the pose's normal matrix first. */
   default BufferBuilder normal(RotationMatrix3 matrix, float x, float y, float z) {
      Vector3f normal = new Vector3f(x, y, z);
      normal.transform(matrix);
      return this.normal(normal.getX(), normal.getY(), normal.getZ());
   }

   default BufferBuilder overlay(int packed) {
      return this.overlayCoords(packed);
   }

   default BufferBuilder overlay(int u, int v) {
      return this.overlayCoords(u, v);
   }

   /**
    * The overlay-texture coordinates (DynamicLightTexture), under the name EntityRenderDispatcher:92
    * gives them; its chain then writes the light with light(..), as the other chains do with
    * overlayCoords(..).uv2(..).
    */
   default BufferBuilder lightmap(int packed) {
      return this.overlayCoords(packed);
   }

   /** One baked quad in one colour, every corner unshaded and lit alike. */
   default void putQuad(PoseEntry pose, BakedQuad quad, float red, float green, float blue, int light, int overlay) {
      this.putBulkData(pose, quad, new float[]{1.0F, 1.0F, 1.0F, 1.0F}, red, green, blue, new int[]{light, light, light, light}, overlay, false);
   }

   /**
    * Writes the four corners of a baked quad: position through the pose, colour = tint times the
    * corner's shade (times the quad's own vertex colour when readColor is set), the quad's texture
    * coordinates, the corner's light, and the face normal turned by the pose.
    * Vertex data layout (FaceBakery.putVertex): x, y, z, colour, u, v at ints 0..5 of each quarter.
    */
   default void putBulkData(PoseEntry pose, BakedQuad quad, float[] shades, float red, float green, float blue, int[] lights, int overlay, boolean readColor) {
      int[] data = quad.getVertexData();
      int stride = data.length / 4;
      Direction3 face = quad.getDirection();
      Vector3f normal = new Vector3f(face.getStepX(), face.getStepY(), face.getStepZ());
      normal.transform(pose.getSecond());
      Matrix4 matrix = pose.getFirst();
      for (int corner = 0; corner < 4; corner++) {
         int offset = corner * stride;
         float r = red * shades[corner];
         float g = green * shades[corner];
         float b = blue * shades[corner];
         if (readColor) {
            // The colour int holds the bytes red, green, blue, alpha from the low byte up.
            int color = data[offset + 3];
            r *= (color & 255) / 255.0F;
            g *= (color >> 8 & 255) / 255.0F;
            b *= (color >> 16 & 255) / 255.0F;
         }
         this.vertex(matrix, Float.intBitsToFloat(data[offset]), Float.intBitsToFloat(data[offset + 1]), Float.intBitsToFloat(data[offset + 2]))
            .color(r, g, b, 1.0F)
            .uv(Float.intBitsToFloat(data[offset + 4]), Float.intBitsToFloat(data[offset + 5]))
            .overlayCoords(overlay)
            .uv2(lights[corner])
            .normal(normal.getX(), normal.getY(), normal.getZ())
            .endVertex();
      }
   }

   // The names the fluid renderer, the model boxes and the delegating builders use for the members above.

   default void setSprite(AtlasSprite sprite) {
      this.markRecord(sprite);
   }

   default void setListener(AtlasSprite sprite) {
      this.markRecord(sprite);
   }

   default void addListener(AtlasSprite sprite) {
      this.addRecord(sprite);
   }

   default void setTrackers(MotionTracker[] samplers) {
      this.setSamplers(samplers);
   }

   default void setItems(MotionTracker[] samplers) {
      this.setSamplers(samplers);
   }

   default Vector3f transform(Vector3f point) {
      return this.transformPoint(point);
   }

   default Vector3f computeVertex(float x, float y, float z) {
      return this.transformNormal(x, y, z);
   }

   default BlockRenderType getStorage() {
      return this.getListener();
   }

   default void setHandler(BlockRenderType renderType) {
      this.setListener(renderType);
   }

   default RenderBufferManager getState() {
      return this.getVertexFormat();
   }

}
