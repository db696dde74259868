/*
 * Keeps a texture's id and its blur and mipmap flags, and writes filter parameters to the graphics
 * state only when the flags change or on the first call after construction or releaseId. getId
 * fills glId from TextureUtil2 while it is -1, and bind and setFilterInternal use that id on the
 * render thread. setFilterSaved remembers the previous flags for restoreFilter, and releaseId
 * clears glId and the initialized flag; subclasses supply load.
 */
package com.prisavo.client;

import java.io.IOException;
import java.util.concurrent.Executor;

public abstract class AbstractTexture implements AutoCloseable {
   public static final int NO_ID = -1;
   public int glId = -1;
   private boolean initialized;
   public IntTriple blurState;

   public void loadAsync(TextureManager manager, ResourceIndex rm, ResourceLocation name, Executor exec) {
      manager.register(name, this);
   }

   /**
    * Calling this twice before restoreFilter overwrites the first saved pair.
    */
   public void setFilterSaved(boolean blurIn, boolean mipmapIn) {
      savedBlur = blur;
      savedMipmap = mipmap;
      setFilterInternal(blurIn, mipmapIn);
   }

   public abstract void load(ResourceIndex res) throws IOException;

   public int getId() {
      RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
      if (glId == -1) {
         glId = TextureUtil2.getMaxTextureSize();
      }
      return glId;
   }

   public void bind() {
      // Off the render or recording thread, the bind is queued for the render thread instead of
      // running directly.
      if (!RenderStateManager.isRecordingOrMain()) {
         RenderStateManager.runOnRenderThread(() -> GlStateCache.bindTexture(getId()));
      } else {
         GlStateCache.bindTexture(getId());
      }
   }

   public void restoreFilter() {
      setFilterInternal(savedBlur, savedMipmap);
   }

   public void setFilterInternal(boolean blurIn, boolean mipmapIn) {
      boolean blur=blurIn;
      boolean mipmap=mipmapIn;
      RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
      // Example: two calls with (true, false) write parameters once; after releaseId the next call
      // writes them again because initialized is false.
      if (!initialized || this.blur != blur || this.mipmap != mipmap) {
         initialized = true;
         this.blur = blur;
         this.mipmap = mipmap;
         int i;
         int j;
         AbstractTexture tex = this;
         if (blur) {
            i = mipmap ? 9987 : 9729;
            j = 9729;
         } else {
            int k = ClientState.getMinFilter();
            i = mipmap ? k : 9728;
            j = 9728;
         }

         GlStateCache.bindTexture(tex.getId());
         bind();
         GlStateCache.texParameteri('\u0de1', 10241, i);
         GlStateCache.texParameteri('\u0de1', 10240, j);
      }

   }

   public IntTriple createSnapshot() {
      return TextureUtils.getOrCreateTextureSet(this);
   }

   @Override
   public void close() {}

   public void releaseId() {
      // When queued from another thread, initialized is reset even if glId is already -1; on the
      // render thread nothing happens in that case.
      if (!RenderStateManager.isRenderThread()) {
         RenderStateManager.runOnRenderThread(() -> {
            TextureUtils.releaseTexture(this, glId);
            initialized = false;
            if (glId != -1) {
               TextureUtil2.bindTexture(glId);
               glId = -1;
            }

         });
      } else if (glId != -1) {
         TextureUtils.releaseTexture(this, glId);
         initialized = false;
         TextureUtil2.bindTexture(glId);
         glId = -1;
      }

   }

   private boolean savedBlur;
   private boolean savedMipmap;
   public boolean blur;
   public boolean mipmap;
}
