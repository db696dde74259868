package com.prisavo.client;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

/**
 * Writes a value as its index where the ops compress maps, else as its serialized name, and reads
 * it back the same way.
 */
public final class IndexedCodec<E extends StringRepresentable> implements PrimitiveCodec<E> {
   private final ToIntFunction<E> toInt;
   private final IntFunction<E> byIndex;
   private final Function<? super String, ? extends E> keyFunction;

   public IndexedCodec(ToIntFunction<E> toInt, IntFunction<E> byIndex, Function<? super String, ? extends E> keyFunction) {
      this.toInt = toInt;
      this.byIndex = byIndex;
      this.keyFunction = keyFunction;
   }

   @Override
   public <T> T write(DynamicOps<T> ops, E value) {
      return ops.compressMaps() ? ops.createInt(this.toInt.applyAsInt(value)) : ops.createString(value.getSerializedName());
   }

   @Override
   public <T> DataResult<E> read(DynamicOps<T> ops, T input) {
      return ops.compressMaps() ? ops.getNumberValue(input).map((number) -> {
         return this.byIndex.apply(number.intValue());
      }) : ops.getStringValue(input).flatMap((name) -> {
         E value = this.keyFunction.apply(name);
         return value != null ? DataResult.success(value) : DataResult.error("Unknown element name: " + name);
      });
   }

   @Override
   public String toString() {
      return "IndexedCodec[" + this.keyFunction + "]";
   }
}
