/*
 * Turns serialized data into a Brain using a codec built once from the two collections given at
 * construction. On failure it logs the error and falls back to an empty brain built from the same
 * collections.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;

import java.util.Collection;

public final class ResultParser {
   private final Codec codec;
   private final Collection firstCollection;
   private final Collection secondCollection;

   public ResultParser(Collection first, Collection second) {
      this.firstCollection = first;
      this.secondCollection = second;
      this.codec = Brain.codec(first, second);
   }

   public Brain parse(Dynamic dynamic) {
      // resultOrPartial logs any error through Brain.LOGGER and keeps a partial result when one
      // exists. Only when there is no result at all does it build an empty brain, with an empty
      // list and a supplier returning this same codec.
      return (Brain)this.codec.parse(dynamic).resultOrPartial(Brain.LOGGER::error).orElseGet(() -> new Brain(this.firstCollection, this.secondCollection, ImmutableList.of(), () -> this.codec));
   }

   /**
    * Same as parse; the mobs ask for their brain under this name.
    */
   public Brain createBrain(Dynamic dynamic) {
      return this.parse(dynamic);
   }

   /**
    * Same as parse.
    */
   public Brain makeBrain(Dynamic dynamic) {
      return this.parse(dynamic);
   }
}
