/*
 * Turns a plain map item into a filled map centred on the nearest instance of a target feature,
 * searching from the loot origin. It marks that spot with a decoration and names the map after the
 * feature. A stack that is not a map is returned untouched, and so is any stack whose context
 * lacks an origin or has no such feature within the search radius. getDependencies declares the
 * origin parameter that modify reads.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Locale;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ExplorerMapFunction extends ConditionalLootFunction {
   public static final String DEFAULT_FEATURE_ID = "mansion";
   public static final Feature3 DEFAULT_DESTINATION;
   public static final MapDecorationType DEFAULT_FEATURE;
   public static final byte DEFAULT_ZOOM = 2;
   public static final int DEFAULT_SEARCH_RADIUS = 50;
   public final Feature3 destination;
   public final byte zoom;
   public final boolean skipKnownPositions;
   public final int searchRadius;
   public final MapDecorationType feature;
   public static final Logger LOGGER;

   public ItemStack modify(ItemStack stack, LootContext3 context) {
      if (!stack.isItem(ItemRegistry.MAP)) {
         return stack;
      } else {
         Vector3 origin;
         ServerLevel level;
         BlockPos featurePos;
         // The origin parameter is read first. Only if it is present is the level searched, within
         // searchRadius and optionally skipping already-known positions, for the nearest
         // destination. The search result is also null-checked.
         if ((origin = (Vector3)context.findParam(ComponentKeys.ORIGIN)) != null && (featurePos = (level = context.getLevelInfo()).findNearestFeature(this.destination, new BlockPos(origin), this.searchRadius, this.skipKnownPositions)) != null) {
            ItemStack map;
            // Creates a map stack centred on the feature's X and Z at this zoom, then fills its
            // colours from the level before the marker is added.
            FilledMapItem.updateMapColors(level, map = FilledMapItem.createMapStack(level, featurePos.getX(), featurePos.getZ(), this.zoom, true, true));
            // Places a decoration of type feature at the found position, under the id "+".
            MapItemSavedData.saveDecoration(map, featurePos, "+", this.feature);
            // Builds the translation key from the lowercased feature name. Locale.ROOT keeps the
            // key independent of the default locale, so letters such as "I" do not change under a
            // Turkish locale.
            map.setHoverName(new TranslatableComponent("filled_map." + this.destination.getName().toLowerCase(Locale.ROOT)));
            return map;
         } else {
            return stack;
         }
      }
   }

   public Set getDependencies() {
      return ImmutableSet.of(ComponentKeys.ORIGIN);
   }

   static {
      DEFAULT_FEATURE = MapDecorationType.MANSION;
      LOGGER = LogManager.getLogger();
      DEFAULT_DESTINATION = Feature3.ENTITY_COUNTER;
   }

   public static Builder builder() {
      return new Builder();
   }

   public LootItemFunctionType getOutput() {
      return Constants.EXPLORER_MAP;
   }

   public ExplorerMapFunction(Condition[] conditions, Feature3 destination, MapDecorationType feature, byte zoom, int searchRadius, boolean skipKnownPositions) {
      super(conditions);
      this.destination = destination;
      this.feature = feature;
      this.zoom = zoom;
      this.searchRadius = searchRadius;
      this.skipKnownPositions = skipKnownPositions;
   }
}
