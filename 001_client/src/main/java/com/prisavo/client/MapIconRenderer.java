/*
 * Keeps one MapItemRenderer per map id and draws maps through them. submit and flush both look up
 * the renderer for an id, creating it on first use or handing new map data to an existing one.
 * submit then renders it, and flush marks it dirty. close and closeAll close every renderer and
 * empty the map, so a later call for the same id creates a fresh renderer.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Iterator;

public final class MapIconRenderer implements AutoCloseable {
   private static final ResourceLocation mapIconsLocation;
   public static final BlockRenderType iconTexture;
   private final Int2ObjectMap<MapItemRenderer> renderers = new Int2ObjectOpenHashMap<>();
   private static final int atlasHeight = 128;
   private static final int atlasWidth = 128;
   public final SpriteCacheRegistry renderBuffers;

   public MapIconRenderer(SpriteCacheRegistry renderBuffers) {
      this.renderBuffers = renderBuffers;
   }

   public void submit(PoseStack posestack, Renderable multibuffersource, int mapId, MapItemSavedData mapItemSavedData, boolean active, int packedLight) {
      this.getOrCreateRenderer(mapId, mapItemSavedData).render(posestack, multibuffersource, active, packedLight);
   }

   private MapItemRenderer getOrCreateRenderer(int mapId, MapItemSavedData data) {
      // A single compute call covers both cases. For example, a first call for id 5 builds a new
      // renderer. A later call for id 5 keeps that renderer and only swaps in the passed data.
      return this.renderers.compute(mapId, (mapId2, mapRenderer) -> {
         if (mapRenderer == null) {
            return new MapItemRenderer(this, mapId2, data);
         } else {
            mapRenderer.setMapData(data);
            return mapRenderer;
         }
      });
   }

   public void closeAll() {
      Iterator iterator = this.renderers.values().iterator();

      while(iterator.hasNext()) {
         MapItemRenderer mapRenderer = (MapItemRenderer)iterator.next();
         mapRenderer.close();
      }

      // The map is cleared after each renderer is closed, so a closed renderer cannot be handed
      // out again.
      this.renderers.clear();
   }

   public void flush(int mapId, MapItemSavedData data) {
      MapItemRenderer mapRenderer = this.getOrCreateRenderer(mapId, data);
      // If no renderer exists for the id, one is created here before it is marked dirty.
      mapRenderer.markDirty();
   }

   @Override
   public void close() {
      this.closeAll();
   }

   static {
      mapIconsLocation = new ResourceLocation("textures/map/map_icons.png");
      iconTexture = BlockRenderType.getText(mapIconsLocation);
   }
}
