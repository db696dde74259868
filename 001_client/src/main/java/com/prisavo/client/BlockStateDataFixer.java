/*
 * Wraps one data-fixer value that holds a block palette and packed states. The constructor checks
 * the schema's block state type, copies the palette values and an integer version from the
 * remainder, then unpacks the BlockStates longs unless needsRemap says otherwise. Subclasses read
 * unpacked states through getStateId, and rewrite writes the packed data and palette back.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public abstract class BlockStateDataFixer {

   public static final String NAME_KEY = "Name";
   public static final String PROPERTIES_KEY = "Properties";
   public static final String BLOCK_STATES_KEY = "BlockStates";
   private final Type blockStateType;
   public final OpticFinder paletteFinder;
   public final int dataVersion;
   public final List<Dynamic<?>> palette;
   @Nullable
   public PackedIntArray blockStates;

   public BlockStateDataFixer(Typed blockBoblFolder, Schema schema) {
      blockStateType = DSL.named(TypeReferences.BLOCK_STATE.typeName(), DSL.remainderType());
      paletteFinder = DSL.fieldFinder("Palette", DSL.list(blockStateType));
      // Fails fast when the schema's block state type differs from the named remainder type that
      // the palette finder is built on.
      if (!Objects.equals(schema.getType(TypeReferences.BLOCK_STATE), blockStateType)) {
         throw new IllegalStateException("Block state type is not what was expected.");
      } else {
         // Keeps only the second element of each pair, the state's dynamic value; a missing
         // palette gives an empty immutable list.
         palette = (List) blockBoblFolder.getOptional(paletteFinder).map((states) -> {
            return (List) ((List<Pair>) states).stream().map(Pair::getSecond).collect(Collectors.toList());
         }).orElse(ImmutableList.of());
         Dynamic<?> remainder = (Dynamic) blockBoblFolder.get(DSL.remainderFinder());
         dataVersion = remainder.get("").asInt(0);
         // needsRemap is called from this constructor before any subclass fields are initialised,
         // so overrides must not depend on them.
         readBlockStates(remainder);
      }
   }

   public void readBlockStates(Dynamic dynamic) {
      if (needsRemap()) {
         blockStates = null;
      } else {
         long[] longs = dynamic.get("BlockStates").asLongStream().toArray();
         // Bits per entry are ceil(log2(palette size)) but at least 4: 20 palette entries give 5
         // bits and 3 entries give 4. Exactly 4096 values are unpacked.
         int size = Math.max(4, DataFixUtils.ceillog2(palette.size()));
         blockStates = new PackedIntArray(size, 4096, longs);
      }

   }

   public int encodeState(String id, boolean flag, int data) {
      // Packs a block id above the low 5 bits: bit 4 is the flag and bits 0-3 hold data, so data
      // must stay below 16. Example: id 3, flag set, data 2 gives 96 | 16 | 2 = 114.
      return BlockIdMap.BLOCK_IDS.get(id) << 5 | (flag ? 16 : 0) | data;
   }

   public boolean isEmpty() {
      return blockStates == null;
   }

   public abstract boolean needsRemap();

   public int getStateId(int blockId) {
      // Valid only when isEmpty is false; otherwise blockStates is null.
      return blockStates.getValue(blockId);
   }

   public Typed rewrite(Typed blockBlobFolder) {
      if (isEmpty()) {
         return blockBlobFolder;
      } else {
         // Writes the packed longs back and re-wraps each palette value as a pair tagged with the
         // block state type name, mirroring how the constructor unwrapped them.
         return blockBlobFolder.update(DSL.remainderFinder(), (remainder) -> {
            return remainder.set("BlockStates", remainder.createLongList(Arrays.stream(blockStates.getData())));
         }).set(paletteFinder, (List) palette.stream().map((state) -> {
            return Pair.of(TypeReferences.BLOCK_STATE.typeName(), state);
         }).collect(Collectors.toList()));
      }
   }

   public int getDataVersion() {
      return dataVersion;
   }
}
