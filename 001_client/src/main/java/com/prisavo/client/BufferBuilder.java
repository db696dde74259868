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
}
