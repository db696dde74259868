package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Keyable;

import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

public interface StringRepresentable {
   String getSerializedName();

   static Keyable createKeyable(final StringRepresentable[] values) {
      return new ArrayKeyable(values);
   }

   static <E extends Enum<E> & StringRepresentable> Codec<E> createEnumCodec(Supplier<E[]> values, Function<? super String, ? extends E> keyFunction) {
      // The array is read once, when the codec is built. Decoding looks up that array by ordinal,
      // so an index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
      E[] nonNullArray = values.get();
      return createIndexedCodec(Enum::ordinal, (index) -> {
         return nonNullArray[index];
      }, keyFunction);
   }

   static <E extends StringRepresentable> Codec<E> createIndexedCodec(ToIntFunction<E> toInt, IntFunction<E> byIndex, Function<? super String, ? extends E> keyFunction) {
      return new IndexedCodec(toInt, byIndex, keyFunction);
   }

}
