package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BlockStateArgumentParser implements CommandArgumentParser2 {
   @Override
   public BlockStateEntry2 parse(ParticleType context, StringReader reader) throws CommandSyntaxException {
      reader.expect(' ');
      BlockStateParser blockStateParser = new BlockStateParser(reader, false);
      return new BlockStateEntry2(context, blockStateParser.parse(false).getState());
   }

   @Override
   public BlockStateEntry2 parseContext(ParticleType context, ExtendedByteBuf buf) {
      return new BlockStateEntry2(context, (BlockState)CustomBlock.BLOCK_STATE_REGISTRY.byId(buf.readVarInt()));
   }
}
