/*
 * Holds per-kind structure placement settings plus an optional stronghold setting, decodable
 * through CODEC. The boolean constructor starts from a mutable copy of DEFAULT_STRUCTURES and
 * picks DEFAULT_STRONGHOLD or none, while the codec constructor keeps the decoded map as given.
 * Class initialisation builds the defaults and checks that every registered kind has an entry, so
 * registering a kind without one makes loading this class fail.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public final class StructureSettings {
   /**
    * The "stronghold" field is optional and decodes to null when absent. The "structures" field is
    * required and keyed by entries of Registries.STRUCTURE_FEATURES, where Feature3 registers its kinds.
    */
   public static final Codec CODEC = RecordCodecBuilder.create((inputs) -> {
      return inputs.group(ScatterConfig.CODEC.optionalFieldOf("stronghold").forGetter((settings) -> {
    	  return Optional.ofNullable(((StructureSettings) settings).stronghold);
      }), Codec.simpleMap(Registries.STRUCTURE_FEATURES, StructureConfig.CODEC, Registries.STRUCTURE_FEATURES).fieldOf("structures").forGetter((settings) -> {
    	  return ((StructureSettings) settings).structures;
      })).apply(inputs, (BiFunction<Optional, Map, StructureSettings>) StructureSettings::new);
   });
   @Nullable
   private final ScatterConfig stronghold;
   private final Map structures;
public static final ScatterConfig DEFAULT_STRONGHOLD;
public static final ImmutableMap DEFAULT_STRUCTURES;

/**
 * Returns the stored map itself, so changes through it show up in getStructureConfig.
 */
public Map getStructures() {
      return this.structures;
   }

   public StructureSettings(boolean b) {
      // A HashMap copy, so edits on one instance leave the shared immutable defaults untouched.
      this.structures = Maps.newHashMap(DEFAULT_STRUCTURES);
      this.stronghold = b ? DEFAULT_STRONGHOLD : null;
   }

   @Nullable
   public StructureConfig getStructureConfig(Feature3 structureFeature) {
      // Null for a kind without an entry.
      return (StructureConfig)this.structures.get(structureFeature);
   }

   @Nullable
   public ScatterConfig getStronghold() {
      return this.stronghold;
   }

   public StructureSettings(Optional stronghold, Map map) {
      // An empty Optional becomes a null stronghold, matching the optional field in CODEC.
      this.stronghold = (ScatterConfig)stronghold.orElse((ScatterConfig)null);
      this.structures = map;
   }

   /**
    * Plain settings (the code gives none) for the other named kinds Feature3 registers, so the check
    * below holds for them: the most common spacing and separation above (32, 8), and a salt from the
    * kind's registered name, so no two share one.
    */
   private static Map plainDefaults(Feature3... kinds) {
      Map map = Maps.newLinkedHashMap();
      for (Feature3 kind : kinds) {
         // Masking with Integer.MAX_VALUE clears the sign bit so the salt is never negative, e.g.
         // a hashCode of -5 becomes 2147483643.
         map.put(kind, new StructureConfig(32, 8, kind.getName().hashCode() & Integer.MAX_VALUE));
      }
      return map;
   }

   static {
      // ImmutableMap's builder rejects duplicate keys on build, so a kind listed both here and in
      // plainDefaults fails initialisation.
      DEFAULT_STRUCTURES = ImmutableMap.builder().put(Feature3.STRUCTURE_1, new StructureConfig(32, 8, 10387312)).put(Feature3.STRUCTURE_2, new StructureConfig(32, 8, 14357617)).put(Feature3.STRUCTURE_3, new StructureConfig(32, 8, 14357618)).put(Feature3.STRUCTURE_4, new StructureConfig(32, 8, 14357619)).put(Feature3.STRUCTURE_5, new StructureConfig(32, 8, 14357620)).put(Feature3.STRUCTURE_6, new StructureConfig(32, 8, 165745296)).put(Feature3.STRUCTURE_7, new StructureConfig(1, 0, 0)).put(Feature3.STRUCTURE_8, new StructureConfig(32, 5, 10387313)).put(Feature3.STRUCTURE_9, new StructureConfig(20, 11, 10387313)).put(Feature3.STRUCTURE_10, new StructureConfig(80, 20, 10387319)).put(Feature3.STRUCTURE_11, new StructureConfig(1, 0, 0)).put(Feature3.STRUCTURE_12, new StructureConfig(1, 0, 0)).put(Feature3.STRUCTURE_13, new StructureConfig(40, 15, 34222645)).put(Feature3.STRUCTURE_14, new StructureConfig(24, 4, 165745295)).put(Feature3.STRUCTURE_15, new StructureConfig(20, 8, 14357621)).put(Feature3.STRUCTURE_16, new StructureConfig(27, 4, 30084232)).put(Feature3.STRUCTURE_17, new StructureConfig(27, 4, 30084232)).put(Feature3.STRUCTURE_18, new StructureConfig(2, 1, 14357921)).putAll(plainDefaults(Feature3.STRONGHOLD, Feature3.SWAMP_HUT, Feature3.OCEAN_RUIN, Feature3.SHIPWRECK, Feature3.BURIED_TREASURE, Feature3.MONSTER_STRUCTURE, Feature3.ENTITY_COUNTER, Feature3.structure, Feature3.structureA, Feature3.structureB, Feature3.structureC, Feature3.structureD, Feature3.MONUMENT, Feature3.MANSION, Feature3.ALL, Feature3.NONE)).build();

      // Runs after the map is built, over every registered kind; the first missing one throws with
      // its registry key.
      for (Feature3 structureFeature : (Iterable<Feature3>) Registries.STRUCTURE_FEATURES) {
         if (!DEFAULT_STRUCTURES.containsKey(structureFeature)) {
            throw new IllegalStateException("Structure feature without default settings: " + Registries.STRUCTURE_FEATURES.getKey(structureFeature));
         }
      }

      // Assigned last, after the check; nothing earlier in this initialiser reads it.
      DEFAULT_STRONGHOLD = new ScatterConfig(32, 3, 128);
   }
}
