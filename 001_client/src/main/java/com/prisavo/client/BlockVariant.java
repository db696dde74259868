package com.prisavo.client;

/**
 * Each constant pairs a block with its ParticleTypes source. Both are fixed when the constant is
 * created.
 */
public enum BlockVariant
{
   BARRIER(Blocks2.BARRIER, ParticleTypes.BARRIER), LIGHT(Blocks2.LIGHT, ParticleTypes.LIGHT);

   public final Source material;
   public final CustomBlock block;

   BlockVariant(CustomBlock block, Source material)
   {
      this.block = block;
      this.material = material;
   }
}
