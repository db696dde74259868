/*
 * Holds one shared VertexBuilder, sized 2097152 by default. getInstance returns it only after
 * RenderStateManager.checkState passes for isDeferring. release marks the builder's touched blocks
 * visible when any are recorded, closes the current primitive, and then hands the builder to
 * BufferUploader for upload on the render thread. end, finish and finishPrimitive all go through
 * release.
 */
package com.prisavo.client;

public final class BufferPool {

   private static final int SMALL_BUFFER = 2097152;
   private static final int LARGE_BUFFER = 8388608;
   private final VertexBuilder buffer;
   private static final BufferPool INSTANCE = new BufferPool();

   public VertexBuilder getBuffer() {
      return this.buffer;
   }

   public VertexBuilder getBuilder() {
      return this.buffer;
   }

   public BufferPool() {
      this(SMALL_BUFFER);
   }

   public static BufferPool getInstance() {
      RenderStateManager.checkState(RenderStateManager::isDeferring);
      return INSTANCE;
   }

   public void release() {
      // touchedBlocks may be null, and then no culling state is changed.
      if (this.buffer.touchedBlocks != null) {
         CullingState.markAllVisible(this.buffer.touchedBlocks);
      }

      this.buffer.finishPrimitive();
      BufferUploader.uploadOnRenderThread(this.buffer);
   }

   public void end() {
      this.release();
   }

   /**
    * The weather pass's name for release.
    */
   public void finish() {
      this.release();
   }

   public void finishPrimitive() {
      this.release();
   }

   public BufferPool(int size) {
      this.buffer = new VertexBuilder(size);
   }
}
