/*
 * Named pool of PoolElement entries with a fallback pool name. Each element and weight pair is
 * expanded into that many copies in expanded, so a uniform pick, a shuffle and size all work over
 * that flat list and favour heavier elements. CODEC reads name, fallback and elements with weights
 * from 1 to 150, and the largest element height is computed once and cached.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrays;

import java.util.List;
import java.util.Random;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WeightedEntries {
   private static final Logger LOGGER = LogManager.getLogger();
   public static final Codec CODEC;
   public static final Codec LIST_CODEC;
   /**
    * Same value as the initial cachedMaxValue, marking the height as not yet computed.
    */
   private static final int UNCOMPUTED = -2147483648;
   private final ResourceLocation name;
   private final List elements;
   private final List expanded;
   private final ResourceLocation fallback;
   private int cachedMaxValue = Integer.MIN_VALUE;

   /**
    * Takes the Y span of each non-empty element's bounding box at the origin without rotation and
    * keeps the largest, or 0 when there is none. The first result is cached, so later calls ignore
    * their structureManager.
    */
   public int computeMaxValue(StructureManager structureManager) {
      if (this.cachedMaxValue == Integer.MIN_VALUE) {
         this.cachedMaxValue = (Integer)this.expanded.stream().filter((element) -> {
            return element != EmptyPoolElement.INSTANCE;
         }).mapToInt((element) -> {
            return ((PoolElement)element).getBoundingBox(structureManager, BlockPos.ORIGIN, Rotation3.NONE).getYSpan();
         }).max().orElse(0);
      }

      return this.cachedMaxValue;
   }

   /**
    * Keeps elements as given for the codec. Weights 3 and 1 give four expanded entries, so pick
    * chooses the first element three times in four; a weight of 0 or less adds no copies.
    */
   public WeightedEntries(ResourceLocation name, ResourceLocation fallback, List elements) {
      this.name = name;
      this.elements = elements;
      this.expanded = Lists.newArrayList();

      for (Pair entry : (List<Pair>) elements) {
         PoolElement element = (PoolElement)entry.getFirst();

         for(int i = 0; i < ((Integer)entry.getSecond()).intValue(); ++i) {
            this.expanded.add(element);
         }
      }

      this.fallback = fallback;
   }

   public WeightedEntries(ResourceLocation name, ResourceLocation fallback, List elements, ShapeType projection) {
      this.name = name;
      this.elements = Lists.newArrayList();
      this.expanded = Lists.newArrayList();

      for (Pair entry : (List<Pair>) elements) {
         // Each pair's first value is a function that turns the projection into an element, and
         // the built pairs replace the input list.
         PoolElement element = (PoolElement)((Function)entry.getFirst()).apply(projection);
         this.elements.add(Pair.of(element, (Integer)entry.getSecond()));

         for(int i = 0; i < ((Integer)entry.getSecond()).intValue(); ++i) {
            this.expanded.add(element);
         }
      }

      this.fallback = fallback;
   }

   public PoolElement pick(Random random) {
      // Random.nextInt throws IllegalArgumentException when expanded is empty.
      return (PoolElement)this.expanded.get(random.nextInt(this.expanded.size()));
   }

   public ResourceLocation getFallback() {
      return this.fallback;
   }

   public int size() {
      return this.expanded.size();
   }

   public List shuffled(Random random) {
      return ImmutableList.copyOf((PoolElement[])ObjectArrays.shuffle((PoolElement[])this.expanded.toArray(new PoolElement[0]), random));
   }

   public ResourceLocation getName() {
      return this.name;
   }

   static {
      CODEC = RecordCodecBuilder.create((builder) -> {
         return builder.group(ResourceLocation.CODEC.fieldOf("name").forGetter(WeightedEntries::getName), ResourceLocation.CODEC.fieldOf("fallback").forGetter(WeightedEntries::getFallback), Codec.mapPair(PoolElement.CODEC.fieldOf("element"), Codec.intRange(1, 150).fieldOf("weight")).codec().listOf().fieldOf("elements").forGetter((pool) -> {
            return ((WeightedEntries)pool).elements;
         })).apply(builder, (Function3)(poolName, poolFallback, poolElements) -> new WeightedEntries((ResourceLocation)poolName, (ResourceLocation)poolFallback, (List)poolElements));
      });
      LIST_CODEC = BiomeCodecs.registryCodec(Registries.STRUCTURE_POOL, CODEC);
   }
}
