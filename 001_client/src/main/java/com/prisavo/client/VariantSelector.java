/*
 * Picks a replacement model for an item stack from a list of overrides, each a set of conditions
 * on property values. The constructor gathers the distinct property locations into models, bakes
 * each override (null when it resolves to the parent), and stores the entries in reverse order of
 * the list. selectModel computes one weight per property for the stack, returns the first entry
 * whose conditions match, and otherwise returns the model passed in. Lists of more than 65
 * overrides also get a FastIndex, which is consulted first and told about each match.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class VariantSelector {

   /**
    * Has no entries, so selectModel returns the model it was given.
    */
   public static final VariantSelector EMPTY = new VariantSelector();
   private final PredicateSet[] entries;
   private final ResourceLocation[] models;
   private FastIndex fastIndex;
   /**
    * Static, so it is shared by every selector. It is written only when ClientState.isLegacyMode()
    * is true, and then holds the texture of the last matched entry, or null.
    */
   public static ResourceLocation lastSprite = null;

   public @Nullable PlacementRule2 selectModel(final PlacementRule2 p_173465_, final ItemStack p_173466_, final @Nullable ClientLevel p_173467_, final @Nullable LivingEntity p_173468_, final int seed) {
      boolean trackSprite = ClientState.isLegacyMode();
      if (trackSprite) {
         lastSprite = null;
      }

      // With no entries, the caller's model p_173465_ is returned unchanged.
      if (this.entries.length != 0) {
       Integer integer;
       // A cached index skips the weight computation. An index out of range, or an entry with no
       // baked model, yields p_173465_. A null lookup falls through to the full scan below.
       if (this.fastIndex != null && (integer = this.fastIndex.lookup(p_173466_, p_173467_, p_173468_)) != null) {
            int i = integer;
            if (i >= 0 && i < this.entries.length) {
               if (trackSprite) {
                  lastSprite = this.entries[i].texture;
               }

               PlacementRule2 uncompiledBakedModel;
               if ((uncompiledBakedModel = this.entries[i].condition) != null) {
                  return uncompiledBakedModel;
               }
            }

            return p_173465_;
         } else {
          Item item = p_173466_.getItem();
          // weights[j] belongs to models[j]. Properties the item does not have get
          // NEGATIVE_INFINITY.
          float[] weights = new float[this.models.length];

          for(int j = 0; j < weights.length; ++j) {
           SpawnWeightProvider unclampedModelPredicateProvider;
              if ((unclampedModelPredicateProvider = ItemPredicates.getProperty(item, this.models[j])) != null) {
                 weights[j] = unclampedModelPredicateProvider.computeWeight(p_173466_, p_173467_, p_173468_, seed);
              } else {
                 weights[j] = Float.NEGATIVE_INFINITY;
              }
           }

           // The first match in entries order wins. Because the constructor reversed the list, the
           // last override in the source list takes priority.
           for(int k = 0; k < this.entries.length; ++k) {
            PredicateSet indexedCondition;
               if ((indexedCondition = this.entries[k]).matches(weights)) {
                PlacementRule2 matchedModel = indexedCondition.condition;
                  if (trackSprite) {
                     lastSprite = indexedCondition.texture;
                  }

                  if (this.fastIndex != null) {
                     // The matched index k goes to the cache; on the fast path, lookup returns
                     // that same kind of entries index.
                     this.fastIndex.recordHit(p_173466_, p_173467_, p_173468_, k);
                  }

                  // A null baked model means the override resolved to the parent, so the caller's
                  // model is used.
                  if (matchedModel == null) {
                     return p_173465_;
                  }

                  return matchedModel;
               }
            }

            return p_173465_;
         }
      } else {
         return p_173465_;
      }
   }

   public VariantSelector(final Baker baker, final ContainerSource loader, final Function modelGetter, final List overrides) {
      // Uses the baker's own sprite getter as the fourth argument.
      this(baker, loader, modelGetter, baker.getSpriteGetter()::resolve, overrides);
   }

   private @Nullable PlacementRule2 bakeEntry(final Baker baker, final ContainerSource parent, final Function modelGetter, final Function spriteGetter, final SpriteGroup override) {
    ContainerSource spriteIdentifier = (ContainerSource)modelGetter.apply(override.getLocation());
      // Returns null when the override's model equals parent, so at selection time that entry
      // falls back to the caller's model.
      return Objects.equals(spriteIdentifier, parent) ? null : baker.bake(override.getLocation(), ModelRotation.X0_Y0, spriteGetter);
   }

   public VariantSelector(final Baker baker, final ContainerSource parent, final Function modelGetter, final Function spriteGetter, final List<SpriteGroup> overrides) {
      // Each distinct property location gets one slot, in first-seen order. For example,
      // conditions on a, b, then a again give models [a, b].
      this.models = (ResourceLocation[])overrides.stream().flatMap(SpriteGroup::streamEntries).map(WeightedPredicate::getLocation).distinct().toArray((i) -> {
         return new ResourceLocation[i];
      });
    Object2IntMap object2IntMap = new Object2IntOpenHashMap();

      for(int i = 0; i < this.models.length; ++i) {
         object2IntMap.put(this.models[i], i);
      }

    List list = Lists.newArrayList();

      // Walks the overrides backwards, so entries[0] is the last override in the list.
      for(int i = overrides.size() - 1; i >= 0; --i) {
       SpriteGroup multipartModelSelector = overrides.get(i);
       PlacementRule2 bakedModel = this.bakeEntry(baker, parent, modelGetter, spriteGetter, multipartModelSelector);
       IndexedCondition[] indexedPredicates = (IndexedCondition[])multipartModelSelector.streamEntries().map((entry) -> {
          // Every location is found, because models was built from these same entries; each
          // condition records its property's slot with its value.
          int j = object2IntMap.getInt(entry.getLocation());
          return new IndexedCondition(j, entry.getValue());
       }).toArray((size) -> {
          return new IndexedCondition[size];
       });
         list.add(new PredicateSet(indexedPredicates, bakedModel));
         ((PredicateSet)list.get(list.size() - 1)).texture = multipartModelSelector.getLocation();
      }

      this.entries = (PredicateSet[])list.toArray(new PredicateSet[0]);
      // Large override lists get a lookup cache.
      if (overrides.size() > 65) {
         this.fastIndex = FastIndex.build(overrides);
      }

   }

   /**
    * Used only for EMPTY; fastIndex stays null.
    */
   private VariantSelector() {
      this.entries = new PredicateSet[0];
      this.models = new ResourceLocation[0];
   }
}
