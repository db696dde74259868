/*
 * Structure processor that keeps each block with a probability equal to the integrity value, which
 * the codec stores under the field "integrity" and defaults to 1.0 when absent.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

import javax.annotation.Nullable;

public final class IntegrityProcessor extends StructureProcessor {
  public static final Codec CODEC = Codec.FLOAT.fieldOf("integrity").orElse(1.0F).xmap(IntegrityProcessor::new, processor -> processor.integrity).codec();
  private final float integrity;

  @Override
  public StructureProcessorType getType() {
    return StructureProcessorType.INTEGRITY;
  }

  @Override
  @Nullable
  public StructureBlockInfo processBlock(BlockAccess world, BlockPos pos, BlockPos pivot, StructureBlockInfo structureBlockInfo, StructureBlockInfo structureBlockInfo2, SettingsBuilder structurePlacementData) {
    Random random = structurePlacementData.createRandom(structureBlockInfo2.pos);
    // Returning null drops the block, and at 1.0 or above no draw decides the outcome; for
    // example, integrity 0.25 keeps a block only when the draw is at most 0.25.
    return (this.integrity >= 1.0F || random.nextFloat() <= this.integrity) ? structureBlockInfo2 : null;
  }

  public IntegrityProcessor(float integrity) {
    this.integrity = integrity;
  }
}
