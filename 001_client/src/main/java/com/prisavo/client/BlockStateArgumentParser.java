/*
 * Reads block-state particle data either from command text or from a network buffer.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BlockStateArgumentParser implements CommandArgumentParser2 {
   @Override
   public BlockParticleData parse(ParticleType context, StringReader reader) throws CommandSyntaxException {
      // A single space must separate the particle type from its block state; otherwise expect
      // throws a syntax error.
      reader.expect(' ');
      BlockStateParser blockStateParser = new BlockStateParser(reader, false);
      return new BlockParticleData(context, blockStateParser.parse(false).getState());
   }

   @Override
   public BlockParticleData parseContext(ParticleType context, ExtendedByteBuf buf) {
      // The buffer carries the state as a var-int id in the block state registry.
      return new BlockParticleData(context, (BlockState)CustomBlock.BLOCK_STATE_REGISTRY.byId(buf.readVarInt()));
   }
}
