/*
 * Rewrites each chunk's Level Biomes array from a flat 16x16 layout into 1024 entries: a 4x4 layer
 * of cells repeated 64 times. makeRule builds one rule for the input schema's chunk type that
 * opens the Level field and edits its untyped remainder. Chunks without an int Biomes list pass
 * through unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.IntStream;

public final class LeavesBiomeFix extends DataFix {
    public LeavesBiomeFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType);
    }
    public TypeRewriteRule makeRule() {
        Type chunkType = this.getInputSchema().getType(TypeReferences.CHUNK);
        OpticFinder levelFinder = chunkType.findField("Level");
        return this.fixTypeEverywhereTyped("Leaves fix", chunkType, chunk -> chunk.updateTyped(levelFinder, level -> level.update(DSL.remainderFinder(), data -> {
                Optional biomeStream = data.get("Biomes").asIntStreamOpt().result();
                // A missing Biomes entry or one that is not an int list gives no result from
                // asIntStreamOpt, so the data is returned as it was.
                if (!biomeStream.isPresent()) {
                    return data;
                }

                int[] oldBiomes = ((IntStream)biomeStream.get()).toArray();
                // 1024 is 16 cells per layer times 64 layers; only the first 16 are computed here.
                int[] newBiomes = new int[1024];

                // Sample the centre of each 4x4 cell of the old 16x16 layout
                for (int x = 0; x < 4; ++x) {
                    for (int z = 0; z < 4; ++z) {
                        // For x=1, z=2: sourceIndex=(4+2)<<4=96, columnOffset=8+2=10, and
                        // 96|10=106, so old entry 106 (row 6, column 10 of 16) fills new slot
                        // 1<<2|2=6; the OR acts as addition because the column is below 16.
                        int sourceIndex = x << 2;
                        int columnOffset = z << 2;
                        sourceIndex += 2;
                        sourceIndex <<= 4;
                        sourceIndex |= (columnOffset += 2);
                        // The largest index read is 238 (x=z=3), so an old array of 239 or more
                        // entries never hits the -1 fallback, while a shorter one gets -1 instead
                        // of an exception.
                        newBiomes[x << 2 | z] = sourceIndex < oldBiomes.length ? oldBiomes[sourceIndex] : -1;
                    }
                }

                // Repeat the first layer for every vertical section
                for (int section = 1; section < 64; ++section) {
                    // Copies slots 0-15 into each following block of 16, up to 1008-1023, so every
                    // layer holds the same biomes.
                    System.arraycopy(newBiomes, 0, newBiomes, section * 16, 16);
                }

                return data.set("Biomes", data.createIntList(Arrays.stream(newBiomes)));
            })));
    }
}
